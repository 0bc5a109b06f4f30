/*
 * Sends either a face bind or a face check request as JSON on the session executor, parses the
 * reply as a plain JsonBaseModel, and posts to the UI handler to report onSuccess or onFailue from
 * its success flag. A failed post is reported through onError with a fixed message for each
 * method. Both methods write the one future field that their UI callbacks read.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.biz.inter.CheckFaceBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBindFaceModel;
import com.beltezo.android.qujing.model.post.PostCheckFaceModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;

import java.util.concurrent.Future;

public class BindFaceImpl extends BaseImpl implements CheckFaceBiz {

    /**
     * Holds the task of whichever of bindFace or checkFace was called last, so a bind callback
     * checks the later check task's state if both are in flight.
     */
    Future future;

    @Override
    public void bindFace(final PostBindFaceModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String objStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(objStr, JsonBaseModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (future.isCancelled()) return;
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // Fixed literal message rather than a string resource.
                    onError(listener, "绑定失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as bindFace; only the request model and the failure text differ.
     */
    @Override
    public void checkFace(final PostCheckFaceModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String objStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(objStr, JsonBaseModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (future.isCancelled()) return;
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, "人脸比对失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Leaves the task and future alone, and the base isCancelled() returns false, so callbacks
     * still arrive after this is called.
     */
    @Override
    public void cancel() {

    }
}
