/*
 * Serializable holder for one feedback entry, its image URLs and the service reply.
 */
package com.beltezo.android.qujing.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackDetail implements Serializable{
    public String time;

    public String userFeedBack;
    public List<String> imgUrl;
    public String serviceFeedBack;
}
