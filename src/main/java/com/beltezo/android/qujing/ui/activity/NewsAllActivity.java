/*
 * Lists all news items with paging. page, loading and more are shared between the scroll listener,
 * which asks for the next page, and the two callbacks, which append results or roll page back. A
 * tap opens the item in NewsWebviewActivity and reports it as read.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.CommonNews;
import com.beltezo.android.qujing.model.result.JsonCommonInformationGainResult;
import com.beltezo.android.qujing.model.result.JsonServiceInfoResult;
import com.beltezo.android.qujing.presenter.IndexPresenter;
import com.beltezo.android.qujing.ui.adapter.CommonNewsAdaper;
import com.beltezo.android.qujing.ui.iview.IIndexView;
import com.beltezo.android.qujing.ui.views.ListViewEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * All news, ROW a page: the next page loads when the list reaches its end, until a short page.
 * A tap opens the item as the home tab does.
 */
public class NewsAllActivity extends BaseActivity<IndexPresenter> implements IIndexView {

    private static final int ROW = 10;
    private final List<CommonNews> news = new ArrayList<>();
    private CommonNewsAdaper adapter;
    private ListViewEmptyView emptyView;
    private int page = 1;
    /**
     * Starts true because page 1 is requested at the end of onCreate, so scrolling cannot send a
     * duplicate first request.
     */
    private boolean loading = true;
    private boolean more = true;

    @Override
    public IndexPresenter initPresenter() {
        return new IndexPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTitle("资讯", true);
        ListView list = findViewById(R.id.list_view);
        emptyView = new ListViewEmptyView(this, list);
        list.setEmptyView(emptyView);
        adapter = new CommonNewsAdaper(news, this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so position indexes news directly.
                CommonNews item = news.get(position);
                // Type 1 items open their own client URL; every other type opens the news page
                // built from the item's id.
                if (item.getInfoType() == 1) {
                    NewsWebviewActivity.build(NewsAllActivity.this, item.getClientUrl(), item.getTitle());
                } else {
                    NewsWebviewActivity.build(NewsAllActivity.this, "https://h5.transit-portal.example/qujing/newthings/newthings.html?id=" + item.getId(), item.getTitle());
                }
                // Each tap reports the read, with the id passed as a string.
                presenter.readNewsCount(item.getId() + "");
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The same rule as the message list: with 20 rows, a first visible index of 14 and
                // 6 visible rows, 14+6 >= 20 requests page 3.
                if (!loading && more && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    presenter.getNews(++page, ROW, 1);
                }
            }
        });
        presenter.getNews(page, ROW, 1);
    }

    @Override
    public void getCommonInformationGainSuccess(JsonCommonInformationGainResult result) {
        loading = false;
        List<CommonNews> got = result.information == null ? new ArrayList<CommonNews>() : result.information;
        // Fewer than ROW results, including none, ends paging.
        more = got.size() >= ROW;
        news.addAll(got);
        adapter.notifyDataSetChanged();
        if (news.isEmpty()) {
            emptyView.showEmpty("暂无资讯");
        }
    }

    @Override
    public void getCommonInformationGainError(String error) {
        loading = false;
        // Undoes the raise made in the scroll listener, so the next scroll to the end retries the
        // same page.
        page--;
        showToast(error);
        if (news.isEmpty()) {
            emptyView.showEmpty(error, R.drawable.ic_em_exception);
        }
    }

    /**
     * The presenter serves the home tab as well; this screen requests only news, so this callback
     * and showNotice have nothing to do.
     */
    @Override
    public void onGetInfo(JsonServiceInfoResult result) {
    }

    @Override
    public void showNotice(boolean isCanDisplay) {
    }
}
