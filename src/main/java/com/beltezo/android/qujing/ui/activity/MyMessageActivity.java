/*
 * Pages through the rider's messages with one shared state. page, loading and more are read by the
 * scroll listener and updated by the presenter's two callbacks. A scroll to the end sets loading
 * and asks for the next page. The callbacks clear loading, append the page or roll page back on
 * error, and show the empty view while nothing is loaded.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.model.result.JsonMessageData;
import com.beltezo.android.qujing.model.result.JsonMessageResult;
import com.beltezo.android.qujing.presenter.MyMessagePresenter;
import com.beltezo.android.qujing.ui.adapter.MessageAdapter;
import com.beltezo.android.qujing.ui.iview.IMyMessageView;
import com.beltezo.android.qujing.ui.views.ListViewEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rider's messages, newest first, 10 a page: the next page loads when the list reaches its
 * end, until a short page. The first page keeps the newest message's id, so the home tab's red
 * dot counts only messages after it, and clears the dot.
 */
public class MyMessageActivity extends BaseActivity<MyMessagePresenter> implements IMyMessageView {

    private static final int ROW = 10;
    private final List<JsonMessageData> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListViewEmptyView emptyView;
    private int page = 1;
    /**
     * Starts true because the first page is already requested in onCreate, so scrolling cannot
     * send a second request before it returns.
     */
    private boolean loading = true;
    private boolean more = true;

    @Override
    public MyMessagePresenter initPresenter() {
        return new MyMessagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTitle("我的消息", true);
        ListView list = findViewById(R.id.list_view);
        emptyView = new ListViewEmptyView(this, list);
        list.setEmptyView(emptyView);
        adapter = new MessageAdapter(this, R.layout.adapter_message_layout, messages, getResources().getDisplayMetrics().widthPixels);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads when the last row is visible: with 10 rows, a first visible index of 4 and
                // 6 visible rows, 4+6 >= 10 asks for page 2. totalItemCount > 0 keeps an empty
                // list from triggering loads.
                if (!loading && more && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    // page is raised before the request, so the callbacks see the page that was
                    // asked for.
                    presenter.getMessageList(BusSharePre.getUserId(), ++page);
                }
            }
        });
        presenter.getMessageList(BusSharePre.getUserId(), page);
    }

    @Override
    public void onGetMessageList(JsonMessageResult result) {
        loading = false;
        List<JsonMessageData> got = result.messages == null ? new ArrayList<JsonMessageData>() : result.messages;
        // A full page of 10 allows another request; 7 or 0 results end paging.
        more = got.size() >= ROW;
        // Only the first page updates the stored id and clears the red dot, so later pages do not
        // overwrite the newest id with an older one.
        if (page == 1) {
            if (!got.isEmpty()) {
                BusSharePre.setLastMessageId(got.get(0).id);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SHOW_MESSAGE_RED_POINT_INDEX").putExtra("showRed", false));
        }
        messages.addAll(got);
        adapter.notifyDataSetChanged();
        // The empty view is shown only if nothing has been loaded across all pages.
        if (messages.isEmpty()) {
            emptyView.showEmpty("暂无消息");
        }
    }

    @Override
    public void onGetMessageError(String err) {
        loading = false;
        // Rolls back the raise made before the request, so the next scroll to the end asks for the
        // same page again.
        page--;
        showToast(err);
        if (messages.isEmpty()) {
            emptyView.showEmpty(err, R.drawable.ic_em_exception);
        }
    }
}
