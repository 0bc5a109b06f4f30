/*
 * Hosts the four tab fragments and the ride-code entry. tabs and fragments are index-aligned
 * arrays: index 0 home, 1 service, 2 news, 3 the rider's page. showTab is the only place that
 * switches between them, tracking the shown index in current. A local broadcast with action
 * "QUANYIZHONGXIN" and an int "type" lets another screen trigger the ride code, the news tab or
 * web pages here. On each resume a logged-in rider's message, feedback and ad-blacklist state is
 * refreshed, and the results go to Session flags and stored preferences.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.model.result.JsonAdBlackResult;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonMessageCountModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedbackReplyCountModel;
import com.beltezo.android.qujing.presenter.MainPresenter;
import com.beltezo.android.qujing.ui.fragment.IndexFragment;
import com.beltezo.android.qujing.ui.fragment.ServiceFragment;
import com.beltezo.android.qujing.ui.fragment.UserFragment;
import com.beltezo.android.qujing.ui.fragment.WebFragment;
import com.beltezo.android.qujing.ui.iview.IMainView;
import com.beltezo.android.qujing.utils.IntentBuilder;

/**
 * The main screen: its tabs (home, service hall, news, the rider's own page) and the ride code.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IMainView, View.OnClickListener {

    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    /** A task of the points page (IntegralCenterWebActivity): 1 the ride code, 2 news, 3 live buses, 4 the mall. */
    BroadcastReceiver quanyiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "type" reads as 0 and matches no case, so such a broadcast is ignored.
            switch (intent.getIntExtra("type", 0)) {
                case 1:
                    saoma();
                    break;
                case 2:
                    // 2 is the news tab's index in tabs and fragments.
                    showTab(2);
                    break;
                case 3:
                    WebviewActivity.build(MainActivity.this, "https://web.chelaile.net.cn/wwd/index?src=app_qujing", "实时公交");
                    break;
                case 4:
                    IntentBuilder.newBuilder(MainActivity.this, ZiyingWebviewActivity.class).extra("title", "自营商城")
                            .extra("url", "https://mall.transit-portal.example/saas/retail/0000000000000/0/goods/list/vwif?parentId=000000000000&id=000000000000&classifyname=%E6%9B%B2%E9%9D%96%E4%B8%93%E5%8C%BA&storeId=0000000000000")
                            .start();
                    break;
            }
        }
    };

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tab_index), findViewById(R.id.tab_service),
                findViewById(R.id.tab_news), findViewById(R.id.tab_user)};
        fragments = new Fragment[]{new IndexFragment(), new ServiceFragment(), new WebFragment(), new UserFragment()};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
        // Registered after tabs and fragments exist, since the receiver may call showTab straight
        // away.
        LocalBroadcastManager.getInstance(this).registerReceiver(quanyiReceiver, new IntentFilter("QUANYIZHONGXIN"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Local broadcasts are only unregistered here, so the receiver stays live for the whole
        // life of the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(quanyiReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counters are refetched after returning from any screen; a
        // logged-out rider sends no requests.
        if (isLogin()) {
            presenter.getNewMessage(BusSharePre.getUserId());
            presenter.getNewFeedBack(BusSharePre.getUserId());
            presenter.isAdBlackList(BusSharePre.getUserMobile());
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view back to its index; only tab views have this listener.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        // Re-selecting the shown tab does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, when current is -1.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // A fragment is added once and afterwards only shown or hidden, so each tab keeps its
        // state. For example, going from tab 0 to 2 the first time hides fragment 0 and adds
        // fragment 2; going back to 0 hides 2 and shows 0.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        // Allowing state loss lets a switch triggered after the state is saved, such as one from
        // the broadcast, commit without throwing.
        transaction.commitAllowingStateLoss();
        tabs[index].setSelected(true);
        current = index;
    }

    /**
     * The rider's page starts the avatar's camera, gallery and crop from here: their results are its.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the rider's page receives the result, whatever the request code.
        fragments[3].onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The ride code, after login.
     */
    public void saoma() {
        if (isLogin()) {
            // The wallet is fetched first; only its success callback opens card-type selection,
            // and a failure is shown as a toast.
            presenter.getMyWallet();
        } else {
            IntentBuilder.newBuilder(this, LoginActivity.class).start();
        }
    }

    @Override
    public void getNewMessageSuccess(JsonMessageCountModel result) {
        // Any count above zero raises the flag; the count itself is stored as well.
        Session.hasNewMessage = result.results.count > 0;
        BusSharePre.setNewMessageCount(result.results.count);
    }

    @Override
    public void getNewFeedBackSuccess(JsonPassengerFeedbackReplyCountModel result) {
        Session.hasNewFeekMessage = result.results.newReplyCount > 0;
        BusSharePre.setNewFeedMessageCount(result.results.newReplyCount);
    }

    @Override
    public void adBlack(JsonAdBlackResult result) {
        // Only respCode 1 marks the rider as blacklisted; any other code clears the flag.
        Session.isAdBlackList = result.respCode == 1;
        BusSharePre.setAdBlack(Session.isAdBlackList);
    }

    @Override
    public void getMyWalletSuccess(JsonCloudMyWalletModel bean) {
        IntentBuilder.newBuilder(this, CloudChooseCardTypeActivity.class).start();
    }

    @Override
    public void getMyWalletFailed(String error) {
        showToast(error);
    }
}
