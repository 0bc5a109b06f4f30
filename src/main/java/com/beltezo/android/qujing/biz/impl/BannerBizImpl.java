/*
 * Runs JSON POSTs to Dictionarys.rootUrl() on the session executor, one for banners and one for
 * the splash image, and posts each parsed reply to the UI handler, where the listener gets
 * onSuccess or onFailue from the reply's success flag. Both methods store their task in the one
 * future field, and cancel() and isCancelled() act on that field. A cancel therefore silences
 * whichever request was started last on both the result path and the error path.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.BannerBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBannerModel;
import com.beltezo.android.qujing.model.post.PostSplashImageModel;
import com.beltezo.android.qujing.model.result.JsonBannerModel;
import com.beltezo.android.qujing.model.result.JsonSplashImageModel;

import java.util.concurrent.Future;

public class BannerBizImpl extends BaseImpl implements BannerBiz {

    /**
     * Shared by both requests: if getBanner and then getSplashImage start before the first
     * finishes, this holds the splash task, and cancelling it also makes the banner callback skip
     * delivery, since that callback reads this field too.
     */
    Future future;

    @Override
    public void getBanner(final PostBannerModel model, final OnPostListener<JsonBannerModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String objStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBannerModel jsonModel = getHttpConnectRest().fromJson(objStr, JsonBannerModel.class);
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
                    onError(listener, Session.mContext.getString(R.string.get_pic_erro));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getSplashImage(final PostSplashImageModel model, final OnPostListener<JsonSplashImageModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String objStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonSplashImageModel jsonModel = getHttpConnectRest().fromJson(objStr, JsonSplashImageModel.class);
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
                    onError(listener, Session.mContext.getString(R.string.get_pic_erro));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Passing false lets a running HTTP call finish; only the posted callbacks see the cancel.
        // On a task that has already completed, cancel fails and isCancelled stays false, so a
        // result already posted is still delivered.
        if (future != null) future.cancel(false);
    }

    /**
     * Overrides the base check so onError also drops failures after cancel(); it reads the task
     * started last.
     */
    @Override
    protected boolean isCancelled() {
        return future.isCancelled();
    }
}
