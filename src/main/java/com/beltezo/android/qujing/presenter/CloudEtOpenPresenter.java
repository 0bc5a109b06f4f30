/*
 * Submits two employee-linked requests for an Et open screen: a face binding with a photo URL and
 * an Et binding with an ID code. Each method copies its three arguments into the model's datas and
 * calls sign() only after all fields are set. It then sends the model through its own biz object.
 * The listener forwards the JsonBaseModel or the failure reason to the view pair named after the
 * request, and does nothing when mView is null.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.BindFaceImpl;
import com.beltezo.android.qujing.biz.impl.EtOpenImpl;
import com.beltezo.android.qujing.biz.inter.CheckFaceBiz;
import com.beltezo.android.qujing.biz.inter.EtOpenBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBindFaceModel;
import com.beltezo.android.qujing.model.post.PostEtBindModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.ui.iview.IEtOpenView;

public class CloudEtOpenPresenter extends BasePresenter<IEtOpenView> {
    public EtOpenBiz qrPayEtOpenBiz = new EtOpenImpl();
    public CheckFaceBiz qrPayCheckFaceBiz = new BindFaceImpl();

    @Override
    public void cancel() {

    }


    /**
     * The arguments go in unchecked, so null or empty strings are sent as given; the outcome
     * reaches BindFaceSuccess or BindFaceFailed.
     */
    public void EtBindFace(String employeeName, String employeeNo, String photoUrl) {
        PostBindFaceModel model = new PostBindFaceModel();
        model.datas.employeeName = employeeName;
        model.datas.employeeNo = employeeNo;
        model.datas.photoUrl = photoUrl;
        model.sign();
        qrPayCheckFaceBiz.bindFace(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView == null) {
                    return;
                }
                mView.BindFaceSuccess(jsonBaseModel);
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.BindFaceFailed(reason);
            }
        });
    }

    /**
     * Sends employeeName and employeeNo like EtBindFace but sends idCode in place of photoUrl, and
     * goes through qrPayEtOpenBiz rather than qrPayCheckFaceBiz.
     */
    public void EtBind(String employeeName, String employeeNo, String idCode) {
        PostEtBindModel model = new PostEtBindModel();
        model.datas.employeeName = employeeName;
        model.datas.employeeNo = employeeNo;
        model.datas.idCode = idCode;
        model.sign();
        qrPayEtOpenBiz.EtOpen(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView == null) {
                    return;
                }
                mView.EtBindSuccess(jsonBaseModel);
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.EtBindFailed(reason);
            }
        });
    }

}
