/*
 * Paging payload: tagId, page and row are ints, each 0 unless set.
 */
package com.beltezo.android.qujing.model.post;

public class PostCommonInformationGainData {

    public int tagId;
    public int page;
    public int row;

}
