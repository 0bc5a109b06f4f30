package com.beltezo.android.qujing.bean;

/**
 * One news item of CommonInformationGain: infoType 1 opens its clientUrl, any other type the
 * detail page of its id.
 */
public class CommonNews {
    public int id;
    public String title;
    public int infoType;
    public String clientUrl;
    public String sendDate;
    public String imgUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getInfoType() {
        return infoType;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
