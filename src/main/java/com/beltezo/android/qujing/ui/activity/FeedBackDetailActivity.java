/*
 * Shows the rider's feedback records in a list. Creating the screen binds the views, asks the
 * presenter for the records and stamps the current time as the last reply date. The presenter then
 * calls back onFeedBackDetailSuccess or an error callback, which fills the shared data list and a
 * new adapter or shows a toast. The other interface callbacks do nothing here.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.FeedBackRecordList;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.qujing.presenter.FeedBackPresenter;
import com.beltezo.android.qujing.ui.adapter.FeedBackDetailAdapter;
import com.beltezo.android.qujing.ui.iview.IFeedBackView;
import com.beltezo.android.qujing.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity<FeedBackPresenter> implements IFeedBackView {

    private ListView feedback_list;
    private FeedBackDetailAdapter feedBackDetailAdapter;
    /**
     * Backing list handed to each new adapter; it is cleared at the start of every success
     * callback, so records never pile up across loads.
     */
    private List<FeedBackRecordList> datas = new ArrayList<>();
    private ImageView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        initTitle("反馈记录", true);
        initView();
        getAll();
        // Saved as soon as the page opens, before the records arrive, so the stamp is the time of
        // viewing rather than of loading.
        BusSharePre.setLastReplyDate(DateTimeUtil.getCurrentTime());
    }

    private void initView() {
        feedback_list = findViewById(R.id.feedback_list);
        empty = findViewById(R.id.iv_empty);
    }

    private void getAll() {
        presenter.getFeedBackDetail();
    }

    @Override
    public void onFeedBackDetailSuccess(JsonPassengerFeedBackRecordModel model) {
        hideLoading();
        datas.clear();
        // On a failed result the list has already been cleared, and only the server message is
        // toasted; the empty image keeps whatever visibility it had.
        if (model.success) {
            // For example, zero records shows the empty image and still installs an adapter over
            // the empty list.
            if (model.results.feedbackRecordList.size() > 0) {
                datas.addAll(model.results.feedbackRecordList);
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
            feedBackDetailAdapter = new FeedBackDetailAdapter(this, 0, datas);
            feedback_list.setAdapter(feedBackDetailAdapter);
        } else {
            showToast(model.msg);
        }
    }

    @Override
    public void onFeedBackDetailError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onNewFeedbackReplyCountError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onNewFeedbackReplyCountSuccess(int count) {

    }

    @Override
    public void onFeedbackError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void showHint(String msg) {

    }

    @Override
    public void onSuccessContent(JsonBaseModel model) {

    }
}
