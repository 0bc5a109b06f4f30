/*
 * Declares one request that looks up a news URL through a listener; it does not extend BaseBiz, so
 * it has no cancel.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostNewsUrlModel;
import com.beltezo.android.qujing.model.result.JsonNewsUrlModel;

public interface WebFragmentBiz {

    /**
     * 通过id获取新闻url
     */
    void getNewsUrl(PostNewsUrlModel postModel, OnPostListener<JsonNewsUrlModel> listener);
}
