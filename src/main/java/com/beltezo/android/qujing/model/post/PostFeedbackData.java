/*
 * Payload of PostFeedbackModel: text content and a list of image URLs.
 */
package com.beltezo.android.qujing.model.post;

import java.util.List;

public class PostFeedbackData extends PostBaseData {

    public String content;
    public List<String> imgUrls;

}
