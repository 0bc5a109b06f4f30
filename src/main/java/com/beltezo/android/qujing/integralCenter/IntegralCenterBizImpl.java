/*
 * Reports a finished points-center task to the server off the main thread. The request model is
 * posted as JSON and the reply is parsed into JsonBaseModel. The listener is then called on the UI
 * thread with either the success model or the server's message.
 */
package com.beltezo.android.qujing.integralCenter;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.biz.impl.BaseImpl;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.integralCenter.model.post.PostIntegralCenterModel;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.result.JsonBaseModel;

import java.util.concurrent.Future;

public class IntegralCenterBizImpl extends BaseImpl {
    public static IntegralCenterBizImpl instance;

    /**
     * The instance is created lazily on the first call and then shared by every caller.
     */
    public static IntegralCenterBizImpl getInstance() {
        if (null == instance)
            instance = new IntegralCenterBizImpl();
        return instance;
    }

    Future future;
    @Override
    public void cancel() {

    }

    public void taskComplete(PostIntegralCenterModel model, OnPostListener<JsonBaseModel> listener) {
        // The returned Future is kept so the UI callback can skip delivery once the task is
        // cancelled.
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                final JsonBaseModel jsonModel;
                try {
                    String jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonBaseModel.class);
                    // Parsing happens on the background thread, and only the listener call is
                    // moved to the UI thread.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (future.isCancelled())
                                return;
                            if (jsonModel.success)
                                listener.onSuccess(jsonModel);
                            else
                                listener.onFailue(jsonModel.msg);
                        }
                    });
                } catch (HttpPostException e) {
                    // Only a failed post is caught; it goes to onError with a fixed data-error
                    // text.
                    onError(listener, "数据错误");
                    e.printStackTrace();
                }
            }
        });
    }
}
