/*
 * Shows paged wallet detail rows from RidingRecordPresenter.getChongzhiDetail, second argument 1,
 * in a SmartRefreshLayout through CloudCardXiaofeiAdapter. Refresh resets page to 1 and load-more
 * advances it. getChongzhiDetailSuccess finishes the matching indicator, clears datas on a
 * refresh, appends the new rows, toggles the no-data view and load-more, and notifies the adapter.
 * A failed riding-record request only shows a toast.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.WalletDetails;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletDeatilModel;
import com.beltezo.android.qujing.model.result.JsonRidingRecordModel;
import com.beltezo.android.qujing.presenter.RidingRecordPresenter;
import com.beltezo.android.qujing.ui.adapter.CloudCardXiaofeiAdapter;
import com.beltezo.android.qujing.ui.iview.IRidingRecordView;
import com.beltezo.android.qujing.ui.views.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CloudXiaofeiFragment extends BaseFragment<RidingRecordPresenter> implements IRidingRecordView {
    private SmartRefreshLayout mLayout;
    private MyListView myListView;
    private CloudCardXiaofeiAdapter mAdapter;
    private RelativeLayout nodata_rl;
    private int page = 1;
    /**
     * Page size; a response with fewer rows than this ends paging.
     */
    private int row = 10;

    private boolean isRefreshOrLoadMore = false;
    /**
     * The same list instance the adapter reads, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<WalletDetails> datas = new ArrayList<WalletDetails>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_consumer_detail);
        initView(view);
        initData();
        // Order matters: views are found, then listeners and adapter are set, then page 1 is
        // requested; presenter already exists because BaseFragment creates it in onAttach.
        refresh();
        return view;
    }

    private void initData() {
        mLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                load();
            }
        });
        mAdapter = new CloudCardXiaofeiAdapter(getActivity(), datas);
        myListView.setAdapter(mAdapter);
    }

    /**
     * 顶部刷新，加载第一页立即
     */
    private void refresh() {
        isRefreshOrLoadMore = false;
        // Resetting page here also discards earlier load-more progress, so the first load-more
        // after a refresh asks for page 2.
        page = 1;
        presenter.getChongzhiDetail(page, 1);
    }

    /**
     * 底部加载，加载下一页
     */
    private void load() {
        isRefreshOrLoadMore = true;
        // page is advanced before the request and rolled back if the request fails.
        page++;
        presenter.getChongzhiDetail(page, 1);
    }

    private void initView(View v) {
        mLayout = v.findViewById(R.id.smartLayout);
        myListView = v.findViewById(R.id.bus_listview);
        nodata_rl = v.findViewById(R.id.nodata_rl);
    }


    @Override
    public RidingRecordPresenter initPresenter() {
        return new RidingRecordPresenter();
    }


    @Override
    public void getRidingRecordSuccess(JsonRidingRecordModel jsonSucceedModel) {
    }

    @Override
    public void getRidingRecordFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void getChongzhiDetailSuccess(JsonPassengerMyWalletDeatilModel jsonSucceedModel) {
        if (isRefreshOrLoadMore) {
            // Example: on load-more, 10 rows finish the footer normally, while 4 rows finish it
            // with no more data.
            if (jsonSucceedModel.results.walletDetails.size() < row) {
                mLayout.finishLoadMoreWithNoMoreData();
            } else {
                mLayout.finishLoadMore();
            }
        } else {
            mLayout.finishRefresh();
            datas.clear();
        }
        // An empty response on a later page leaves the rows already shown in place.
        if (page == 1 && jsonSucceedModel.results.walletDetails.size() == 0) {//page==1 这个条件很重要
            nodata_rl.setVisibility(View.VISIBLE);
            myListView.setVisibility(View.GONE);
        } else {
            nodata_rl.setVisibility(View.GONE);
            myListView.setVisibility(View.VISIBLE);
        }
        // Example: a refresh returning 3 rows disables load-more; one returning 10 enables it.
        if (jsonSucceedModel.results.walletDetails.size() < row) {
            mLayout.setEnableLoadMore(false);
        } else {
            mLayout.setEnableLoadMore(true);
        }
        for (int i = 0; i < jsonSucceedModel.results.walletDetails.size(); i++) {
            // Results are appended. On a refresh the list was cleared above.
            datas.add(jsonSucceedModel.results.walletDetails.get(i));
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * On failure the refresh or load-more indicator is finished and a failed page is asked for
     * again.
     */
    @Override
    public void getChongzhiDetailFailed(String msg) {
        if (isRefreshOrLoadMore) {
            // Example: a failed request for page 4 sets page back to 3, so the next load() asks
            // for page 4 again.
            page--;
            mLayout.finishLoadMore();
        } else {
            mLayout.finishRefresh();
        }
        showToast(msg);
    }

}
