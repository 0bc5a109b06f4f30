/*
 * Payload for binding a photo: employee name, employee number and photo URL.
 */
package com.beltezo.android.qujing.model.post;

public class PostBindFaceData extends PostBaseData {

    public String employeeName;
    public String employeeNo;//工号
    public String photoUrl;

}
