/*
 * Read request (CommonInformationRead) whose int id sits in a non-static inner class.
 */
package com.beltezo.android.qujing.model.post;

public class PostInserCountModel extends PostBaseModel {

    public final String reqType = "CommonInformationRead";

    public result datas = new result();

    public class result{
        public int id;
    }
}
