/*
 * Serializable holder for a title, content text and a creation date string.
 */
package com.beltezo.android.qujing.bean;

import java.io.Serializable;

public class TravelInfo implements Serializable {

    public String content;
    public String createDate;
    public String title;



}
