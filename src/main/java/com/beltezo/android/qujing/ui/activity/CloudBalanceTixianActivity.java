/*
 * Shows the wallet balance passed in by the caller and a list of withdrawable transfers fetched by
 * the presenter, and lets the user withdraw one of them. getWithdrawListSuccess creates the
 * adapter. Tapping a row checks only that row and selects the button, and clicking the selected
 * button sends doWithDrawCash for each checked transfer. The presenter reports back through
 * startDraw, which closes this screen and opens CloudTixianAcitivity with isTixianSuccess, or
 * through drawError, which shows the message.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.Transfers;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerTransferOrderListModel;
import com.beltezo.android.qujing.presenter.CloudtixianPresenter;
import com.beltezo.android.qujing.ui.adapter.CloudBalanceAdapter;
import com.beltezo.android.qujing.ui.iview.ICloudtixianView;
import com.beltezo.android.qujing.ui.views.MyListView;
import com.beltezo.android.qujing.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudBalanceTixianActivity extends BaseActivity<CloudtixianPresenter> implements AdapterView.OnItemClickListener, ICloudtixianView {

    private TextView balance_tv;
    private MyListView mylistview;
    private ScrollView scrollView;
    private TextView  tixian_btn;
    /**
     * Replaced by the presenter's list in getWithdrawListSuccess and handed to the new adapter
     * there.
     */
    private List<Transfers> transfers = new ArrayList<>();
    /**
     * Null until getWithdrawListSuccess runs. onItemClick and the button only touch it after a row
     * has been tapped, and a row needs the adapter to exist.
     */
    private CloudBalanceAdapter adapter;
    private double walletAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_balance_tixian);
        initView();
        initData();
    }

    private void initView() {
        mylistview  = findViewById(R.id.mylistview);
        scrollView  = findViewById(R.id.scrollView);
        tixian_btn  = findViewById(R.id.tixian_btn);
        balance_tv  = findViewById(R.id.balance_tv);
    }

    private void initData() {
        // Defaults to 0 when the caller passes no walletAmount extra.
        walletAmount = this.getIntent().getDoubleExtra("walletAmount", 0);
        balance_tv.setText(CommonUtils.doubleToString(walletAmount));
        presenter.getWithdrawList();

        initTitle("余额提现", true, false);

        mylistview.setOnItemClickListener(this);
        tixian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is armed only after a row tap selects it, and startDraw disarms it
                // again.
                if (tixian_btn.isSelected()) {
                    // onItemClick leaves exactly the tapped row checked, so after a tap this loop
                    // sends one request; the amount is passed as a string built by concatenation.
                    for (int i = 0; i < adapter.transfers.size(); i++) {
                        if (adapter.transfers.get(i).isCheck()){
                            Log.e("CloudBalanceTixianActiv", adapter.transfers.get(i).orderNumber);
                            Log.e("CloudBalanceTixianActiv", adapter.transfers.get(i).orderAmount+"");
                            showLoading("提现中",false);
                            presenter. doWithDrawCash( adapter.transfers.get(i).orderAmount+"", adapter.transfers.get(i).orderNumber);
                        }
                    }

                }


            }
        });
    }


    public class Bean {
        private int chongzhi;
        private int tixian;
        private boolean check;

        public Bean(int chongzhi, int tixian, boolean check) {
            this.chongzhi = chongzhi;
            this.tixian = tixian;
            this.check = check;
        }

        public int getChongzhi() {
            return chongzhi;
        }

        public void setChongzhi(int chongzhi) {
            this.chongzhi = chongzhi;
        }

        public int getTixian() {
            return tixian;
        }

        public void setTixian(int tixian) {
            this.tixian = tixian;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }


    }

    @Override
    public CloudtixianPresenter initPresenter() {
        return new CloudtixianPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Single choice: the tapped position is checked and every other row is unchecked, so
        // tapping row 2 of 4 leaves rows 0, 1 and 3 unchecked.
        for (int i = 0; i < adapter.transfers.size(); i++) {
            if (position == i) {
                adapter.transfers.get(i).setCheck(true);
            } else {
                adapter.transfers.get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
        tixian_btn.setSelected(true);
    }

    @Override
    public void getWithdrawListSuccess(JsonPassengerTransferOrderListModel model) {
        transfers = model.results.transfers;
        adapter = new CloudBalanceAdapter(this,transfers);
        mylistview.setAdapter(adapter);

        // Brings the ScrollView back to the top once the list has been filled.
        scrollView.fullScroll(ScrollView.FOCUS_UP);


    }

    @Override
    public void getWithdrawListError(String message) {

    }

    /**
     * Success path: disarms the button, asks for a fresh list, closes this screen and opens the
     * result screen with isTixianSuccess set to true.
     */
    @Override
    public void startDraw(JsonBaseModel result) {
        hideLoading();
        tixian_btn.setSelected(false);
        presenter.getWithdrawList();
        finish();
        Intent intent = new Intent(this , CloudTixianAcitivity.class);
        intent.putExtra("isTixianSuccess",true);
        startActivity(intent);
    }

    @Override
    public void drawError(String message) {
        // Closes the loading dialog opened by the button click and shows the presenter's message;
        // the button stays armed for another attempt.
        hideLoading();
        showToast(message);

    }
}
