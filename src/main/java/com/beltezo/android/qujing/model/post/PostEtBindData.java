/*
 * Payload of PostEtBindModel: employee name, employee number and identity code.
 */
package com.beltezo.android.qujing.model.post;

public class PostEtBindData extends PostBaseData {

    public String employeeName;
    public String employeeNo;//工号
    public String idCode;//身份码

}
