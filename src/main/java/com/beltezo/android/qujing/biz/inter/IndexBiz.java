/*
 * Declares three listener-based requests for service info, common news and saving a news read
 * count, plus insertNewsReadCount, the only method here that takes no listener.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostCommonInformationGainModel;
import com.beltezo.android.qujing.model.post.PostInserCountModel;
import com.beltezo.android.qujing.model.post.PostNewsReadCountModel;
import com.beltezo.android.qujing.model.post.PostServiceInfoModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonCommonInformationGainModel;
import com.beltezo.android.qujing.model.result.JsonServiceInfoModel;

public interface IndexBiz extends BaseBiz{

     void getServiceInfo(PostServiceInfoModel postModel, OnPostListener<JsonServiceInfoModel> listener);

     void getCommonNews(PostCommonInformationGainModel postModel, OnPostListener<JsonCommonInformationGainModel> listener);

     /*************** 常用信息阅读点击记录 ********************************/
     void saveNewsReadCount(PostNewsReadCountModel postModel, OnPostListener<JsonBaseModel> listener);

     /**************** 数据库记录 **************************************/
    void insertNewsReadCount(PostInserCountModel insertModel);
}
