/*
 * Shows paged wallet detail rows fetched with RidingRecordPresenter.getChongzhiDetail, second
 * argument 2, inside a SmartRefreshLayout. Pull-to-refresh asks for page 1 and load-more for the
 * next page. The success callback then clears or appends to datas, which is the list the adapter
 * displays, and sets the empty view and the load-more state. page and isRefreshOrLoadMore record
 * which kind of request is in flight, so both callbacks can finish the right indicator. The
 * riding-record callbacks do nothing here.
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
import com.beltezo.android.qujing.ui.adapter.CloudCardDetailedAdapter;
import com.beltezo.android.qujing.ui.iview.IRidingRecordView;
import com.beltezo.android.qujing.ui.views.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChargeChongzhiFragment extends BaseFragment<RidingRecordPresenter> implements IRidingRecordView {
    private SmartRefreshLayout mLayout;
    private MyListView myListView;
    private CloudCardDetailedAdapter mAdapter;
    /**
     * Handed to the adapter in initData; the success callback edits this same list in place and
     * then notifies the adapter.
     */
    private List<WalletDetails> datas = new ArrayList<WalletDetails>();
    private RelativeLayout nodata_rl;
    private int page = 1;
    /**
     * Page size: a response shorter than this is taken as the last page.
     */
    private int row = 10;

    private boolean isRefreshOrLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_charge_withdraw_detail);
        // initView must run first so the listeners and adapter have their views, and initData must
        // run before refresh so the adapter exists when the first response arrives.
        initView(view);
        initData();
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
        mAdapter = new CloudCardDetailedAdapter(getActivity(), 2, datas);
        myListView.setAdapter(mAdapter);
    }

    private void initView(View v) {
        mLayout = v.findViewById(R.id.smartLayout);
        myListView = v.findViewById(R.id.bus_listview);
        nodata_rl = v.findViewById(R.id.nodata_rl);
    }


    /**
     * 顶部刷新，加载第一页立即
     */
    private void refresh() {
        // Tells the callbacks to finish the refresh indicator rather than the load-more one.
        isRefreshOrLoadMore = false;
        page = 1;
        // The list is cleared in the success callback, where the adapter is notified, so a failed
        // refresh keeps the rows.
        presenter.getChongzhiDetail(page, 2);
    }

    /**
     * 底部加载，加载下一页
     */
    private void load() {
        isRefreshOrLoadMore = true;
        // page is advanced before the request and rolled back on failure, so the next load asks
        // for the same page again.
        page++;
        presenter.getChongzhiDetail(page, 2);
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

    }

    @Override
    public void getChongzhiDetailSuccess(JsonPassengerMyWalletDeatilModel jsonSucceedModel) {
        // Example: a load-more returning 7 rows is below row 10, so the footer finishes with no
        // more data; 10 rows finishes it normally.
        if (isRefreshOrLoadMore) {
            if (jsonSucceedModel.results.walletDetails.size() < row) {
                mLayout.finishLoadMoreWithNoMoreData();
            } else {
                mLayout.finishLoadMore();
            }
        } else {
            mLayout.finishRefresh();
            datas.clear();
        }
        // Later pages that return nothing keep the list and its earlier rows visible; only an
        // empty first page switches to the no-data view.
        if (page == 1 && jsonSucceedModel.results.walletDetails.size() == 0) {//page==1 这个条件很重要
            nodata_rl.setVisibility(View.VISIBLE);
            myListView.setVisibility(View.GONE);
        } else {
            nodata_rl.setVisibility(View.GONE);
            myListView.setVisibility(View.VISIBLE);
        }
        // Re-evaluated on every success, so a full first page after a refresh turns load-more back
        // on even if a short page had turned it off.
        if (jsonSucceedModel.results.walletDetails.size() < row) {
            mLayout.setEnableLoadMore(false);
        } else {
            mLayout.setEnableLoadMore(true);
        }
        for (int i = 0; i < jsonSucceedModel.results.walletDetails.size(); i++) {
            datas.add(jsonSucceedModel.results.walletDetails.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getChongzhiDetailFailed(String msg) {
        // The refresh or load-more indicator is finished, and a failed page is asked for again.
        if (isRefreshOrLoadMore) {
            // Example: a load-more of page 3 fails, page drops back to 2, and the next load asks
            // for 3 again.
            page--;
            mLayout.finishLoadMore();
        } else {
            mLayout.finishRefresh();
        }
        showToast(msg);
    }
}
