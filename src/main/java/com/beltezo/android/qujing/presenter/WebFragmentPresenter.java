/*
 * Requests the news tab's address: getNewsUrl builds and signs a request model, hands it to the
 * biz layer, and relays the biz callback's success or failure to the attached view.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.WebFragmentBizImpl;
import com.beltezo.android.qujing.biz.inter.WebFragmentBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostNewsUrlModel;
import com.beltezo.android.qujing.model.result.JsonNewsUrlModel;
import com.beltezo.android.qujing.ui.iview.IWebFragmentView;

/**
 * Presenter for the news tab: asks for the hot-news address.
 */
public class WebFragmentPresenter extends BasePresenter<IWebFragmentView> {

    private WebFragmentBiz webFragmentBiz;

    public WebFragmentPresenter() {
        webFragmentBiz = new WebFragmentBizImpl();
    }

    public void getNewsUrl() {
        PostNewsUrlModel model = new PostNewsUrlModel();
        // sign() runs on the model before the biz call, so whatever it fills in is already there
        // when the request goes out.
        model.sign();
        webFragmentBiz.getNewsUrl(model, new OnPostListener<JsonNewsUrlModel>() {
            @Override
            public void onSuccess(JsonNewsUrlModel data) {
                // The view may be gone by the time the reply arrives; a null mView just drops the
                // result.
                if (mView != null)
                    mView.getNewsUrlSuccess(data);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.getNewsUrlFailed(error);
            }
        });
    }

    /**
     * Nothing is cancelled here: a reply that arrives later still reaches the callbacks above,
     * which skip a null view.
     */
    @Override
    public void cancel() {
    }
}
