/*
 * Request layer for the index screen. Each method takes a post model and an OnPostListener typed
 * with the matching result model, and returns nothing, so results reach the caller only through
 * the listener. It covers service info, banners, common news and saving a news read count.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBannerModel;
import com.beltezo.android.qujing.model.post.PostCommonInformationGainModel;
import com.beltezo.android.qujing.model.post.PostNewsReadCountModel;
import com.beltezo.android.qujing.model.post.PostServiceInfoModel;
import com.beltezo.android.qujing.model.result.JsonBannerModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonCommonInformationGainModel;
import com.beltezo.android.qujing.model.result.JsonServiceInfoModel;

public interface IndexFragmentBiz {

    void getServiceInfo(PostServiceInfoModel req, OnPostListener<JsonServiceInfoModel> listener);

    void getBanner(PostBannerModel req, OnPostListener<JsonBannerModel> listener);

    void getCommonNews(PostCommonInformationGainModel req, OnPostListener<JsonCommonInformationGainModel> listener);

    void saveNewsReadCount(PostNewsReadCountModel req, OnPostListener<JsonBaseModel> listener);

}
