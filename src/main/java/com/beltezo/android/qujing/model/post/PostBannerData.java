/*
 * Banner request payload; type is an int, 0 unless set.
 */
package com.beltezo.android.qujing.model.post;

public class PostBannerData {

    public int type;

}
