/*
 * Plain holder for one feedback record; picList starts as an empty list rather than null.
 */
package com.beltezo.android.qujing.bean;

import java.util.ArrayList;
import java.util.List;

public class FeedBackRecordList {

    public String content;
    public String createDate;
    public List<String > picList = new ArrayList<>();
    public String replyContent;
}
