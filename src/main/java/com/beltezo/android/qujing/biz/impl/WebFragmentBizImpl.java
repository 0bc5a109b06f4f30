/*
 * Fetches a news URL by posting the request model as JSON to a fixed endpoint and parsing the
 * reply into a JsonNewsUrlModel. The post and parse run in the Runnable given to runInBackground.
 * The Future it returns is stored and tested on the runInUI side before the listener is called.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.WebFragmentBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostNewsUrlModel;
import com.beltezo.android.qujing.model.result.JsonNewsUrlModel;

import java.util.concurrent.Future;

public class WebFragmentBizImpl extends BaseImpl implements WebFragmentBiz {

    /**
     * Replaced by each getNewsUrl call; the UI callback reads it so that results are dropped after
     * cancellation.
     */
    Future future;

    @Override
    public void getNewsUrl(final PostNewsUrlModel model,
                           final OnPostListener<JsonNewsUrlModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {

                try {

                    String result=getHttpConnectRest().httpPostWithJSON("https://news.transit.example:8802/", model);
                    final JsonNewsUrlModel jsonModel = getHttpConnectRest().fromJson( result,JsonNewsUrlModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if(future.isCancelled()) return;

                            // A parsed reply with success false goes to onFailue with the server's
                            // msg, while a failed post goes to onError with the get_news_error
                            // resource instead.
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    onError(listener, getString(R.string.get_news_error));
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void cancel() {

    }
}
