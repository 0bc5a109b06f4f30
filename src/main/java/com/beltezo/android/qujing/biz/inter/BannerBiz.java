/*
 * Declares two requests, a banner fetch and a splash image fetch, each pairing a post model with a
 * listener typed to its own JSON result model, on top of BaseBiz.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBannerModel;
import com.beltezo.android.qujing.model.post.PostSplashImageModel;
import com.beltezo.android.qujing.model.result.JsonBannerModel;
import com.beltezo.android.qujing.model.result.JsonSplashImageModel;

public interface BannerBiz extends BaseBiz{

    void getBanner(PostBannerModel postModel, OnPostListener<JsonBannerModel> listener);

    void getSplashImage(PostSplashImageModel postModel, OnPostListener<JsonSplashImageModel> listener);

    /**
     * Redeclared with the same signature as in BaseBiz, so it adds no new contract for
     * implementing classes.
     */
    @Override
    void cancel();
}
