/*
 * Loads data for an index screen (banner pictures, common news and service info) and saves a news
 * read count. Each request runs in a runInBackground task. The task posts its model as JSON to
 * Dictionarys.rootUrl(), parses the reply into a result class and passes it through runInUI to the
 * listener: onSuccess when the reply's success flag is set, onFailue with its msg otherwise. An
 * HttpPostException ends in onError. The four methods store their task in one shared future field,
 * and every UI callback checks that field before delivering.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBannerModel;
import com.beltezo.android.qujing.model.post.PostCommonInformationGainModel;
import com.beltezo.android.qujing.model.post.PostNewsReadCountModel;
import com.beltezo.android.qujing.model.post.PostServiceInfoModel;
import com.beltezo.android.qujing.model.result.JsonBannerModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonCommonInformationGainModel;
import com.beltezo.android.qujing.model.result.JsonServiceInfoModel;
import com.beltezo.android.qujing.ui.iview.IndexFragmentBiz;

import java.util.concurrent.Future;

public class IndexFragmentImpl extends BaseImpl implements IndexFragmentBiz {
    /**
     * Shared by all four request methods. Only the latest assignment survives, and earlier tasks
     * are no longer reachable from here.
     */
    protected Future future;

    @Override
    public void getBanner(final PostBannerModel model, final OnPostListener<JsonBannerModel> listener) {
        // Replaces any earlier task in future. An earlier request keeps running, and its UI
        // callback will then check this newer task's cancel state instead of its own.
        future=runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // All operations post to the same root URL, so the server can only tell them
                    // apart from the fields of the model sent as the body.
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // Parsing happens here on the background thread, so a slow or large reply
                    // never blocks the UI.
                    final JsonBannerModel jsonModel = getHttpConnectRest().fromJson(json, JsonBannerModel.class);

                    // Listener calls are posted to the UI thread so that they can update views
                    // directly.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field at delivery time. If the most recently stored task
                            // was cancelled, the reply is dropped without any listener call.
                            if (future.isCancelled()) return;
                            // A false success flag still means the post itself worked; the
                            // server's msg is what the listener gets.
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    // A failed post reports a banner-specific string resource; the exception is
                    // only printed.
                    onError(listener, getString(R.string.get_pic_erro));
                    e.printStackTrace();

                }

            }
        });
    }

    @Override
    public void getCommonNews(final PostCommonInformationGainModel model, final OnPostListener<JsonCommonInformationGainModel> listener) {
        future=runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same shared URL as the banner request; only the model's contents differ.
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),
                            model);
                    // Gives the listener a typed news result instead of raw JSON.
                    final JsonCommonInformationGainModel jsonModel = getHttpConnectRest().fromJson(json, JsonCommonInformationGainModel.class);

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
                    // Each method has its own error resource, so a failure message names the data
                    // that could not be loaded.
                    onError(listener, getString(R.string.get_new_failed));

                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getServiceInfo(final PostServiceInfoModel model, final OnPostListener<JsonServiceInfoModel> listener) {
        future=runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),
                            model);
                    // Parsed into the service-info result, which onSuccess receives whole.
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
                    // Service-info failures use a server-data error resource.
                    onError(listener, getString(R.string.get_server_data_erro_tips));
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void saveNewsReadCount(final PostNewsReadCountModel model, final OnPostListener<JsonBaseModel> listener) {
        // Also overwrites future, so any request still in flight now checks this task when it
        // delivers.
        future=runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),
                           model);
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
                    // Here the listener gets the exception's own error message instead of a string
                    // resource, unlike the other three methods in this class.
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
