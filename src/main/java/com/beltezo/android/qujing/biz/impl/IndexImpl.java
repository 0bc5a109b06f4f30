/*
 * Each request method hands a Runnable to runInBackground and keeps the returned task in the one
 * shared future field. Three methods parse the reply and deliver it through runInUI: onSuccess
 * when the reply's success flag is set, onFailue with the server's msg otherwise, and onError when
 * the post throws HttpPostException. insertNewsReadCount posts without a listener and ignores the
 * reply. Every UI callback checks the shared field before calling the listener, so cancelling the
 * stored task silences whichever callbacks run afterwards.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.IndexBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostCommonInformationGainModel;
import com.beltezo.android.qujing.model.post.PostInserCountModel;
import com.beltezo.android.qujing.model.post.PostNewsReadCountModel;
import com.beltezo.android.qujing.model.post.PostServiceInfoModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonCommonInformationGainModel;
import com.beltezo.android.qujing.model.result.JsonServiceInfoModel;

import java.util.concurrent.Future;

/**
 * Index requests: service info, common news and news read counts. Each POSTs its model to
 * Dictionarys.rootUrl().
 */
public class IndexImpl extends BaseImpl implements IndexBiz {
    /**
     * Package-private and shared by every request method. Each call overwrites it, whether or not
     * the earlier task is finished.
     */
    Future future;


    @Override
    public void getCommonNews(final PostCommonInformationGainModel model, final OnPostListener<JsonCommonInformationGainModel> listener) {

        // The background task blocks on the post and parse; only the final callback touches the UI
        // thread.
        future = runInBackground(new Runnable() {
            @Override
            public void run() {

                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),
                            model);
                    // The reply is parsed before switching threads, so the UI runnable only reads
                    // the finished model.
                    final JsonCommonInformationGainModel jsonModel = getHttpConnectRest().fromJson(json, JsonCommonInformationGainModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {

                            // Checks the field, not this request's own task, so it follows
                            // whichever request was started last.
                            if (future.isCancelled()) return;

                            // A false flag means the server answered but refused; its msg goes to
                            // onFailue.
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    // A failed post reports a news-specific string resource, and the exception is
                    // only printed.
                    onError(listener, getString(R.string.get_news_error));

                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void insertNewsReadCount(final PostInserCountModel model) {
        // Even this listener-less request overwrites future. A later UI callback from another
        // request will therefore check this task's cancel state.
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The server's reply string is discarded, so the caller never learns whether
                    // the count was stored.
                    getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),
                            model);
                } catch (HttpPostException e) {

                    // A failed post is only printed. With no listener there is nobody to tell.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getServiceInfo(final PostServiceInfoModel model, final OnPostListener<JsonServiceInfoModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),
                            model);
                    // Parsed into the service-info result and handed to onSuccess whole.
                    final JsonServiceInfoModel jsonModel = getHttpConnectRest().fromJson(json, JsonServiceInfoModel.class);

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
                    // Uses the same server-data error resource as the service-info request in
                    // IndexFragmentImpl.
                    onError(listener, getString(R.string.get_server_data_erro_tips));
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void saveNewsReadCount(final PostNewsReadCountModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),
                            model);
                    // Parsed only as the base result, since the caller needs just the success flag
                    // and msg.
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A cancel of the latest stored task drops this result before any
                            // listener call.
                            if (future.isCancelled()) return;

                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // As in IndexFragmentImpl, the listener gets the exception's own message.
                    onError(listener, e.getErrorMessage());
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void cancel() {

    }
}
