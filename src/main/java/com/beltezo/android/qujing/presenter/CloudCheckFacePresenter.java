/*
 * Sends face data to the server through one CheckFaceBiz: EtBind binds an employee's name, number
 * and photo URL, and checkFace submits an image for checking. Both sign the model after filling
 * it. Each passes the whole response or the failure message to the view, returning early if the
 * view has been detached.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.BindFaceImpl;
import com.beltezo.android.qujing.biz.inter.CheckFaceBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBindFaceModel;
import com.beltezo.android.qujing.model.post.PostCheckFaceModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.ui.iview.IBindFaceView;

public class CloudCheckFacePresenter extends BasePresenter<IBindFaceView> {

    /**
     * Typed as CheckFaceBiz but built as BindFaceImpl, which serves both the bind and the check
     * requests.
     */
    public CheckFaceBiz qrPayCheckFaceBiz = new BindFaceImpl();

    public void EtBind(String employeeName, String employeeNo, String photoUrl) {
        PostBindFaceModel postBindFaceModel = new PostBindFaceModel();
        postBindFaceModel.datas.employeeName = employeeName;
        postBindFaceModel.datas.employeeNo = employeeNo;
        postBindFaceModel.datas.photoUrl = photoUrl;
        postBindFaceModel.sign();
        qrPayCheckFaceBiz.bindFace(postBindFaceModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                // Returns early instead of wrapping the call, with the same effect as the null
                // checks in the other presenters.
                if (mView == null) return;
                mView.BindFaceSuccess(jsonBaseModel);
            }

            @Override
            public void onFailue(String msg) {
                if (mView == null) return;
                mView.BindFaceFailed(msg);
            }
        });
    }


    public void checkFace(String image) {
        PostCheckFaceModel postCheckFaceModel = new PostCheckFaceModel();
        // image is sent as a String, in whatever encoding the caller produced.
        postCheckFaceModel.datas.image = image;
        postCheckFaceModel.sign();
        qrPayCheckFaceBiz.checkFace(postCheckFaceModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView == null) return;
                mView.CheckFaceSuccess(jsonBaseModel);
            }

            @Override
            public void onFailue(String msg) {
                if (mView == null) return;
                mView.CheckFaceFailed(msg);
            }
        });
    }


    @Override
    public void cancel() {
    }
}
