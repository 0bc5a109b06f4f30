/*
 * One serializable banner entry with an image address, a title and a click address.
 */
package com.beltezo.android.qujing.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public String imgUrl;
    public String title;
    public String clickUrl;
}
