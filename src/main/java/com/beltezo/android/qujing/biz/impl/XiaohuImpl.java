/*
 * Issues four requests to the address from Dictionarys.rootUrl(), each posting its own model as
 * JSON and parsing the reply into the matching result class. Every method follows the same path. A
 * Runnable passed to runInBackground performs the post and parse, and runInUI then delivers
 * onSuccess or onFailue according to the reply's success flag, unless the stored Future has been
 * cancelled. All four share one future field, and cancel and isCancelled both act on that field.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.biz.inter.XiaohuBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostCommonRuleModel;
import com.beltezo.android.qujing.model.post.PostXiaohuBankModel;
import com.beltezo.android.qujing.model.post.PostXiaohuInfoModel;
import com.beltezo.android.qujing.model.post.PostXiaohuModel;
import com.beltezo.android.qujing.model.result.JsonCommonRuleModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuBankModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuInfoModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuModel;

import java.util.concurrent.Future;

public class XiaohuImpl extends BaseImpl implements XiaohuBiz {

    /**
     * Holds the Future of the latest request only; starting another request replaces it, so cancel
     * and isCancelled act on that newest one.
     */
    Future future;

    @Override
    public void cancel() {
        // The null check covers cancel being called before any request has started.
        if(future!=null){
            // Passing true lets a running task be interrupted; the cancelled state also makes a
            // pending UI callback return without calling the listener.
            future.cancel(true);
        }
    }

    /**
     * Overrides BaseImpl's isCancelled with the cancelled state of the stored Future.
     */
    @Override
    protected boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public void xiaohu(final PostXiaohuModel model, final OnPostListener<JsonXiaohuModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonXiaohuModel jsonModel = getHttpConnectRest().fromJson(result, JsonXiaohuModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field at callback time, so if cancel ran after the post
                            // finished but before this callback, the listener is still skipped.
                            if (future.isCancelled()) return;

                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // Literal text rather than a string resource; xiaohu and xiaohuBank share this
                    // message, while xiaohuInfo and getCommonRule use a different one.
                    onError(listener, "操作失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as xiaohu, with the bank model and result class.
     */
    @Override
    public void xiaohuBank(final PostXiaohuBankModel model, final OnPostListener<JsonXiaohuBankModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonXiaohuBankModel jsonModel = getHttpConnectRest().fromJson(result, JsonXiaohuBankModel.class);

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
                    onError(listener, "操作失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow, parsing into JsonXiaohuInfoModel.
     */
    @Override
    public void xiaohuInfo(final PostXiaohuInfoModel model, final OnPostListener<JsonXiaohuInfoModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonXiaohuInfoModel jsonModel = getHttpConnectRest().fromJson(result, JsonXiaohuInfoModel.class);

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
                    onError(listener, "获取信息失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow; the request and its reply use the common rule models rather than a Xiaohu pair.
     */
    @Override
    public void getCommonRule(final PostCommonRuleModel model, final OnPostListener<JsonCommonRuleModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonCommonRuleModel jsonModel = getHttpConnectRest().fromJson(result, JsonCommonRuleModel.class);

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
                    // Only HttpPostException is caught here, and the fixed message goes to the
                    // listener through onError.
                    onError(listener, "获取信息失败");
                    e.printStackTrace();
                }
            }
        });
    }
}
