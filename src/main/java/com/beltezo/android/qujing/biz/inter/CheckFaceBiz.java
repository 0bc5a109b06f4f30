/*
 * Declares a face check request and a face binding request, both answering through a listener
 * typed to the shared JsonBaseModel, and inherits cancel from BaseBiz.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBindFaceModel;
import com.beltezo.android.qujing.model.post.PostCheckFaceModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;

public interface CheckFaceBiz extends BaseBiz{
    /**
     * 人脸验证
     */
    void checkFace(PostCheckFaceModel model,OnPostListener<JsonBaseModel> listener);


    /**
     * 绑定人脸信息
     */
    void bindFace(PostBindFaceModel postBindFaceModel,OnPostListener<JsonBaseModel> listener);

}
