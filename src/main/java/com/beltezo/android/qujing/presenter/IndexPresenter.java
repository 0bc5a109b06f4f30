/*
 * Presenter for the index screen. Each public method builds a request model, fills its datas
 * fields, signs it and hands it to a business object, then routes the outcome to the IIndexView
 * held in the inherited mView. Results reach the view only while mView is non-null and are dropped
 * otherwise, except the new-message count, which is still written to BusSharePre. getBanner
 * differs because its caller supplies the listener. insertCount and readNewsCount send read-count
 * updates and show nothing to the view.
 */
package com.beltezo.android.qujing.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.beltezo.android.qujing.biz.impl.BannerBizImpl;
import com.beltezo.android.qujing.biz.impl.IndexImpl;
import com.beltezo.android.qujing.biz.impl.MainImpl;
import com.beltezo.android.qujing.biz.impl.MyMessageBizImpl;
import com.beltezo.android.qujing.biz.inter.BannerBiz;
import com.beltezo.android.qujing.biz.inter.IndexBiz;
import com.beltezo.android.qujing.biz.inter.MainBiz;
import com.beltezo.android.qujing.biz.inter.MyMessageBiz;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBannerModel;
import com.beltezo.android.qujing.model.post.PostCommonInformationGainModel;
import com.beltezo.android.qujing.model.post.PostInserCountModel;
import com.beltezo.android.qujing.model.post.PostNewMessageModel;
import com.beltezo.android.qujing.model.post.PostNewsReadCountModel;
import com.beltezo.android.qujing.model.post.PostServiceInfoModel;
import com.beltezo.android.qujing.model.result.JsonBannerModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonCommonInformationGainModel;
import com.beltezo.android.qujing.model.result.JsonMessageCountModel;
import com.beltezo.android.qujing.model.result.JsonServiceInfoModel;
import com.beltezo.android.qujing.ui.iview.IIndexView;

public class IndexPresenter extends BasePresenter<IIndexView> {

    /**
     * The business objects are created once in the constructor and reused by every request.
     */
    private BannerBiz bannerBiz;
    private IndexBiz indexBiz;
    public MainBiz mainBiz;

    public IndexPresenter() {
        bannerBiz = new BannerBizImpl();
        indexBiz = new IndexImpl();
        mainBiz = new MainImpl();
    }

    /**
     * The caller's listener is passed straight through, so the result never touches mView here.
     * The banner request always asks for type 0.
     */
    public void getBanner(OnPostListener<JsonBannerModel> listener) {
        PostBannerModel postBannerModel = new PostBannerModel();
        postBannerModel.datas.type = 0;
        postBannerModel.sign();
        bannerBiz.getBanner(postBannerModel, listener);
    }

    /**
     * No listener is given, so the request is sent and its outcome is never reported back to this
     * presenter.
     */
    public void insertCount(int id) {
        PostInserCountModel model = new PostInserCountModel();
        model.datas.id = id;
        model.sign();
        indexBiz.insertNewsReadCount(model);
    }

    /**
     * page, row and tagId go out unchanged; for example getNews(1, 10, 3) asks for page 1 of 10
     * items under tag 3. Only data.results is passed on to the view.
     */
    public void getNews(int page, int row, int tagId) {
        PostCommonInformationGainModel model = new PostCommonInformationGainModel();
        model.datas.page = page;
        model.datas.row = row;
        model.datas.tagId = tagId;
        model.sign();
        indexBiz.getCommonNews(model, new OnPostListener<JsonCommonInformationGainModel>() {
            @Override
            public void onSuccess(JsonCommonInformationGainModel data) {
                if (mView != null)
                    mView.getCommonInformationGainSuccess(data.results);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.getCommonInformationGainError(error);
            }
        });
    }


    /**
     * 获取新消息数量
     */
    public void getNewMessage() {
        // TextUtils.isEmpty treats null and "" alike, so with no stored user id no request is sent
        // at all.
        if (TextUtils.isEmpty(BusSharePre.getUserId()))
            return;
        PostNewMessageModel model = new PostNewMessageModel();
        model.datas.passengerId = BusSharePre.getUserId();
        model.datas.lastNewestId = BusSharePre.getLastMessageId();
        model.sign();
        MyMessageBiz biz = new MyMessageBizImpl();
        biz.getNewMessageCount(model, new OnPostListener<JsonMessageCountModel>() {
            @Override
            public void onSuccess(JsonMessageCountModel data) {
                if (mView != null) {
                    // Any positive count turns the notice on. A count of 3 gives showNotice(true),
                    // and a count of 0 gives showNotice(false).
                    if (data.results.count > 0)
                        mView.showNotice(true);
                    else mView.showNotice(false);
                }
                // This runs outside the mView check, so the count is stored even when no view is
                // attached.
                BusSharePre.setNewMessageCount(data.results.count);
            }

            @Override
            public void onFailue(String error) {
                // Failures are only logged, and the view's notice state is left as it was.
                Log.e("getNewMsgError", error);
            }
        });
    }

    public void getInfo() {
        PostServiceInfoModel model = new PostServiceInfoModel();
        model.sign();
        // A failed info request is ignored, so the view keeps whatever it showed before.
        indexBiz.getServiceInfo(model, new OnPostListener<JsonServiceInfoModel>() {
            @Override
            public void onSuccess(JsonServiceInfoModel data) {
                if (mView == null)
                    return;
                mView.onGetInfo(data.results);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    /**
     * Both callbacks are empty, so any result or error is discarded. The id is a String here,
     * unlike the int id in insertCount.
     */
    public void readNewsCount(String id) {
        PostNewsReadCountModel model = new PostNewsReadCountModel();
        model.datas.id = id;
        model.sign();
        indexBiz.saveNewsReadCount(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel data) {

            }

            @Override
            public void onFailue(String error) {

            }
        });
    }


    /**
     * This is empty, so requests already sent still complete and reach mView if it is set.
     */
    @Override
    public void cancel() {

    }


}
