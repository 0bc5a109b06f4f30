/*
 * Runs the screen for one of two electronic bus cards, chosen by the isCloudCard intent extra and
 * later confirmed by whichever presenter callback succeeds. The screen shows a payment QR code,
 * wallet or employee details, and action rows. onCreate loads the user's cached CloudCardEntity
 * and sets up the views. initData picks the card mode and registers the local payment-result
 * receiver. onResume starts a Timer that fetches a QR code from PMP at once and then every 60
 * seconds, and onPause cancels it. Shared fields carry data between callbacks: the timer pair, the
 * last-refresh time, the wallet amounts and the cached entity. The payment receiver, the presenter
 * callbacks and the click handler read and rewrite them.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.beltezo.android.mobilepaysdk.PMP;
import com.beltezo.android.mobilepaysdk.http.QrcodeCallback;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.db.dao.CloudCardDao;
import com.beltezo.android.qujing.db.dao.VerifyCloudDao;
import com.beltezo.android.qujing.db.entity.CloudCardEntity;
import com.beltezo.android.qujing.db.entity.VerifyCloudEntity;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletResult;
import com.beltezo.android.qujing.model.result.JsonCommonRuleResult;
import com.beltezo.android.qujing.model.result.JsonEtCardStatusModel;
import com.beltezo.android.qujing.model.result.JsonGetTicketModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuModel;
import com.beltezo.android.qujing.presenter.CloudCardPresenter;
import com.beltezo.android.qujing.ui.dialog.CloudNoTixianDialog;
import com.beltezo.android.qujing.ui.dialog.CloudXiaohuDialog;
import com.beltezo.android.qujing.ui.dialog.MyWalletErrorDialog;
import com.beltezo.android.qujing.ui.dialog.MyWalletSuccessDialog;
import com.beltezo.android.qujing.ui.iview.ICloudCardView;
import com.beltezo.android.qujing.ui.views.ProgressCommonWheel;
import com.beltezo.android.qujing.utils.AndroidUtil;
import com.beltezo.android.qujing.utils.CommonUtils;
import com.beltezo.android.qujing.utils.QRCodeUtil;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * 电子卡的界面 包括曲靖电子公交普通卡，交建集团职工电子卡
 */
public class CloudCardActivity extends BaseActivity<CloudCardPresenter> implements ICloudCardView, View.OnClickListener {
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.tv_expire_date)
    TextView tv_expire_date;
    @BindView(R.id.circleIndicator2)
    LinearLayout indicator;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.view_pager)
    ViewPager bannerAdViewPager;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.qr_scan_image)
    ImageView qr_scan_image;
    @BindView(R.id.qr_scan_text)
    TextView qr_scan_text;
    /**
     * System brightness read in keepScreenOn before the window is forced to full brightness;
     * onDestroy gives it back through resetScreenBrightness.
     */
    int screenBrightness;
    //钱包交易明细
    private List<JsonCloudMyWalletResult.WalletDetailsBean> walletDetails = new ArrayList<>();
    private LinearLayout no_money_ll;//没余额时的界面
    private RelativeLayout no_net_ll;//无网络时的界面
    LinearLayout qiehuan_ll;
    private LinearLayout chongzhi_ll;
    private LinearLayout tixian_ll;
    private LinearLayout mingxi_ll;
    private LinearLayout refresh_ll;
    private LinearLayout xiaohu_ll;
    private RelativeLayout cloud_card_bg_rl;
    private RelativeLayout qr_rl_bg;
    private ImageView qr_image;
    private TextView balance;
    private TextView card_number;
    private TextView user_name;
    private TextView tixian_tv;
    ImageView chengche_img;
    private ImageView et_head;
    private TextView et_name;
    private TextView et_count;
    /**
     * True for the wallet card, false for the employee card. It is set from the intent in initData
     * and overwritten by getMyWalletSuccess or getEtCardStatusSuccess, and it decides which status
     * request onResume sends.
     */
    private boolean isCloudCard;
    @BindView(R.id.card_name)
    TextView card_name;
    /**
     * The task and its timer are always cancelled together and replaced together. Every restart
     * path cancels both, nulls hfxQrTimer and then calls startTimerHfxQr, so only one refresh loop
     * runs at a time.
     */
    TimerTask hfxQrTask;
    Timer hfxQrTimer;
    private MyWalletErrorDialog msgAlertDialog;
    private MyWalletErrorDialog msgAlertDialogNerwork;
    private MyWalletErrorDialog msgAlertDialogQR;
    private String shuoming;
    private MyWalletSuccessDialog myWalletSuccessDialog;
    /**
     * Time of the last QR fetch, or of screen setup if none has happened. onClick ignores taps on
     * the QR image within 3000 ms of this value.
     */
    long time;
    /**
     * These three payment values and thisTimePay are filled by the receiver before
     * dialogPaySuccess runs, which reads them when it builds the dialog.
     */
    String basePrice;
    String voucherAmount;
    String thisTimePay;
    String myMoney;
    /**
     * Set only by getMyWalletSuccess and stays 0 until then. onClick uses both amounts to decide
     * whether the tixian and xiaohu rows act.
     */
    private double cloudBalance;
    private double transferingAmount;
    /**
     * 启动支付后接收回调的广播
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Handles payment results posted through LocalBroadcastManager. The receiver is registered
        // in initData and unregistered in onDestroy, so results arrive from setup until the
        // activity is destroyed.
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("CloudCardActivity", "收到了");
            if (TextUtils.equals("", intent.getAction())) {
                // 支付结果
                String code = intent.getStringExtra("code");
                // 扣费金额
                String amount = intent.getStringExtra("amount");
                // 原价
                basePrice = intent.getStringExtra("basePrice");
                // 优惠券额度
                voucherAmount = intent.getStringExtra("voucherAmount");
                //此次扣费
                thisTimePay=amount;
                // Branches on the result code carried in the "code" extra. Codes other than the
                // three listed cases are ignored.
                switch (code) {
                    case "1000":
                        // 支付成功
                        dialogPaySuccess();
                        // 先停掉正在运行的定时刷新，避免重复启动
                        // Only a running timer is restarted: paused, none runs and onResume starts one.
                        if (hfxQrTask != null) {
                            hfxQrTask.cancel();
                        }
                        if (hfxQrTimer != null) {
                            hfxQrTimer.cancel();
                            hfxQrTimer = null;
                            startTimerHfxQr();
                        }
                        break;
                    case "1001":
                        // 二维码无效
                        dialogQrError();
                        break;
                    case "1004":
                        // 余额不足，跳转充值
                        dialogMonryNotEnough();

                        break;
                    default:
                        break;
                }
            }
        }
    };
    private double walletAmount;
    LinearLayout cloud_card_yue_ll;
    LinearLayout cloud_card_name_ll;
    /**
     * Passed unchanged to PMP.getQrcode. It defaults to -1 when the intent has no "cardType"
     * extra.
     */
    private int cardType;
    ProgressCommonWheel progressCommonWheel;
    private int lastPosition = 1;    /* 是否改变了位置 */
    private boolean mIsChanged = false;
    private int mCurrentPagePosition = 1;
    /**
     * 存储到数据库的用户信息
     */
    private CloudCardEntity offlineShowMSG;

    /**
     * Created in onCreate before the presenter call, initView and any callback, because all of
     * them read or write the cached card rows through it.
     */
    private CloudCardDao cloudCardDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_card);
        // Colouring the status bar needs API 21 or higher. The catch keeps a failure here from
        // stopping screen setup.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cloudCardDao=new CloudCardDao(this);
        // Asks for the ride rule text. getCommonRuleSuccess stores it in shuoming and in the
        // cached entity, if one exists.
        presenter.getCommonRule();
        // initView must run first: initData calls methods on views that initView looks up, such as
        // qiehuan_ll and cloud_card_bg_rl.
        initView();
        initData();
        //保持屏幕常亮
        keepScreenOn();
    }
    /**
     * 初始化View
     */
    private void initView() {
        // This listener is replaced by the one set at the end of initView. The back button
        // therefore calls finish, and onClick has no case for it anyway.
        back.setOnClickListener(this);
        //切换内容
        cloud_card_bg_rl= findViewById(R.id.cloud_card_bg_rl);
        qr_rl_bg= findViewById(R.id.qr_rl_bg);
        chengche_img= findViewById(R.id.chengche_img);
        et_head= findViewById(R.id.et_head);
        et_count= findViewById(R.id.et_count);
        et_name= findViewById(R.id.et_name);
        cloud_card_yue_ll= findViewById(R.id.cloud_card_yue_ll);
        cloud_card_name_ll= findViewById(R.id.cloud_card_name_ll);
        //更多信息
        qiehuan_ll= findViewById(R.id.qiehuan_ll);
        chongzhi_ll= findViewById(R.id.chongzhi_ll);
        tixian_ll= findViewById(R.id.tixian_ll);
        xiaohu_ll= findViewById(R.id.xiaohu_ll);
        mingxi_ll= findViewById(R.id.mingxi_ll);
        no_money_ll= findViewById(R.id.no_money_ll);
        refresh_ll= findViewById(R.id.refresh_ll);
        //显示内容
        no_net_ll= findViewById(R.id.no_net_ll);
        tixian_tv= findViewById(R.id.tixian_tv);
        balance = findViewById(R.id.balance);
        user_name= findViewById(R.id.user_name);
        card_number= findViewById(R.id.card_number);
        qr_image = findViewById(R.id.qr_image);
        progressCommonWheel = findViewById(R.id.qr_loading);
        try {
            // Takes the first cached row for the current user as offline display data.
            // offlineShowMSG stays null when there is no row or the query throws, and the offline
            // branches then skip filling the name and card number.
            List<CloudCardEntity> all = cloudCardDao.findAll(BusSharePre.getUserId());
            if (all.size()>0){
                offlineShowMSG=all.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A later setOnClickListener on the same view replaces the earlier one, so this listener
        // is the one in effect.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    //是否显示中间信息
    private void isCloud (boolean isCloud){
        // Switches between the two middle layouts. true shows the name and balance rows of the
        // wallet card, and false shows the employee name, ride count and photo.
        if (isCloud){
            et_name.setVisibility(View.GONE);
            et_count.setVisibility(View.GONE);
            et_head.setVisibility(View.GONE);
            cloud_card_name_ll.setVisibility(View.VISIBLE);
            cloud_card_yue_ll.setVisibility(View.VISIBLE);
        }else {
            et_name.setVisibility(View.VISIBLE);
            et_count.setVisibility(View.VISIBLE);
            et_head.setVisibility(View.VISIBLE);
            cloud_card_name_ll.setVisibility(View.GONE);
            cloud_card_yue_ll.setVisibility(View.GONE);
        }
    }
    /**
     * The current system brightness must be saved before the window override replaces it, or
     * resetScreenBrightness would have nothing to restore.
     */
    protected void keepScreenOn() {
        screenBrightness = getScreenBrightness();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(params);
    }

    /**
     * Returns the system brightness setting, or 0 when the setting is missing because the
     * exception is swallowed.
     */
    protected int getScreenBrightness() {
        int brightness = 0;
        ContentResolver cr = getContentResolver();
        try {
            brightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return brightness;
    }
    /**
     * 重置屏幕亮度
     */

    void resetScreenBrightness() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Turns the saved system value into the 0 to 1 window scale. For example, 128 becomes 128
        // / 255 ≈ 0.502, and a saved 0 gives 0f.
        attributes.screenBrightness = screenBrightness / 255f;
        getWindow().setAttributes(attributes);
    }
    /**
     * Sets the mode-dependent title, background and action rows, registers the receiver, sizes the
     * two cards, and wires the click listeners.
     */
    private void initData() {
        //如果是企业
        if (BusSharePre.getIsEmp()){
            // The card switch row is shown only for users flagged as employees.
            qiehuan_ll.setVisibility(View.VISIBLE);
        }else {
            qiehuan_ll.setVisibility(View.GONE);
        }
        isCloudCard = getIntent().getBooleanExtra("isCloudCard", false);
        // -1 when the extra is absent; initQR passes this value straight to the SDK.
        cardType=getIntent().getIntExtra("cardType",-1);
        if (isCloudCard) {
            initTitle("曲靖电子公交普通卡", true, false);
            card_name.setText("曲靖电子公交普通卡");
            chongzhi_ll.setVisibility(View.VISIBLE);
            xiaohu_ll.setVisibility(View.VISIBLE);
            tixian_ll.setVisibility(View.VISIBLE);
            tv_expire_date.setVisibility(View.GONE);
            cloud_card_bg_rl.setBackgroundResource(R.drawable.cloud_cardbg);
        }else {
            initTitle("交建集团职工电子卡", true, false);
            card_name.setText("交建集团职工电子卡");
            chongzhi_ll.setVisibility(View.GONE);
            xiaohu_ll.setVisibility(View.GONE);
            tixian_ll.setVisibility(View.GONE);
            tv_expire_date.setVisibility(View.VISIBLE);
            cloud_card_bg_rl.setBackgroundResource(R.drawable.et_cardbg);
        }
        // Paired with the unregisterReceiver call in onDestroy. Registering here rather than in
        // onResume keeps results arriving while the screen is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(""));
        //图片宽度计算
        WindowManager wm = this.getWindowManager();
        // Both cards take the screen width minus a margin on each side. For example, if the width
        // is 1080 px and dip2px returns 45 for 15 dp, each card gets 1080 − 90 = 990 px.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cloud_card_bg_rl.getLayoutParams();
        linearParams.width = width - AndroidUtil.dip2px(this, 15) * 2;
        cloud_card_bg_rl.setLayoutParams(linearParams);
        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) qr_rl_bg.getLayoutParams();
        linearParams2.width = width - AndroidUtil.dip2px(this, 15) * 2;
        qr_rl_bg.setLayoutParams(linearParams2);
        // Sets the tap-throttle baseline, so taps on the QR image within the first 3 seconds are
        // also ignored.
        time=System.currentTimeMillis();
        qiehuan_ll.setOnClickListener(this);
        chongzhi_ll.setOnClickListener(this);
        tixian_ll.setOnClickListener(this);
        xiaohu_ll.setOnClickListener(this);
        mingxi_ll.setOnClickListener(this);
        qr_image.setOnClickListener(this);
        // This must come after setOnClickListener, which makes a view clickable again. The xiaohu
        // and mingxi rows stay inert until getMyWalletSuccess or getEtCardStatusSuccess turns them
        // back on.
        xiaohu_ll.setClickable(false);
        mingxi_ll.setClickable(false);

    }
    /**
     * Runs on every return to the screen. It restarts the 60-second QR loop that onPause stopped
     * and refreshes the card data when there is a network.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //显示内容
        if (AndroidUtil.isNetworkConnected(this)) {
            startTimerHfxQr();
            if (isCloudCard){
                presenter.getMyWallet();
            }else {
                presenter.getEtCardStatus();
            }
        }else {
            // 网络故障时直接获取动态二维码
            startTimerHfxQr();
        }
        // Fetches vouchers whatever the network state. getBusTicketSuccess uses the result only
        // for the wallet card.
        presenter.getQuan();
    }
    /**
     * 网络故障无法请求
     */
    private void dialogNetworkFailed() {
        String content = getString(R.string.network_failed);
        // The dialog is built once and reused, but its listener is set again on each call. The
        // show call is skipped while the dialog is already visible.
        if (msgAlertDialogNerwork == null) {
            msgAlertDialogNerwork = new MyWalletErrorDialog(this, R.drawable.ic_fail, getString(R.string.network_connect_erro), content, getString(R.string.refresh));
        }
        if (msgAlertDialogNerwork != null) {
            msgAlertDialogNerwork.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
                @Override
                public void onSubmit() {
                    // Refresh restarts the loop: it cancels the old task and timer, then starts a
                    // new timer whose first run fetches a code immediately.
                    if (hfxQrTask != null) {
                        hfxQrTask.cancel();
                    }
                    if (hfxQrTimer != null) {
                        hfxQrTimer.cancel();
                        hfxQrTimer = null;
                    }
                    //点击刷新
                    startTimerHfxQr();
                    msgAlertDialogNerwork.dismiss();
                }
            });
            if (!msgAlertDialogNerwork.isShowing()) {
                msgAlertDialogNerwork.show();
            }
        }
    }
    /**
     * 余额不足
     */
    private void dialogMonryNotEnough() {
        String content = getString(R.string.dialog_recharge);
        // msgAlertDialog is shared with dialogMonryNot, so whichever method runs first decides the
        // icon and title the user sees in both cases.
        if (msgAlertDialog == null) {
            msgAlertDialog = new MyWalletErrorDialog(this, R.drawable.ic_fail, getString(R.string.ticket_pay_error), content, getString(R.string.go_recharge));
        }
        if (msgAlertDialog != null) {
            msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
                @Override
                public void onSubmit() {

                    Intent intent = new Intent(CloudCardActivity.this, ChargeWebviewActivity.class);
                    startActivity(intent);
                }
            });
            // A dialog is not shown on an activity that is finishing.
            if (isFinishing()) {
                return;
            }
            if (!msgAlertDialog.isShowing()) {
                msgAlertDialog.show();
            }
        }
    }
    /**
     * 二维码无效
     */
    private void dialogQrError() {
        String content = getString(R.string.dialog_qr_error);
        if (msgAlertDialogQR == null) {
            // Built once with the QR-invalid strings; a second call only shows the same dialog
            // again if it is hidden.
            msgAlertDialogQR = new MyWalletErrorDialog(this, R.drawable.ic_fail,
                    getString(R.string.qr_code_not_work), content, getString(R.string.refresh));
        }
        if (msgAlertDialogQR != null) {
            // Confirming only dismisses the dialog. The QR loop is not restarted, so a new code
            // comes from the next timed run or a tap on the image.
            msgAlertDialogQR.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
                @Override
                public void onSubmit() {
                    msgAlertDialogQR.dismiss();
                }
            });
            if (isFinishing()) {
                return;
            }
            if (!msgAlertDialogQR.isShowing()) {
                msgAlertDialogQR.show();
            }
        }
    }

    /**
     * 扣费成功
     */
    private void dialogPaySuccess() {
        if (myWalletSuccessDialog == null || !myWalletSuccessDialog.isShowing()) {
            // Each ride builds its own dialog with its amounts, unless the last one is still open.
            myWalletSuccessDialog = new MyWalletSuccessDialog(this, R.drawable.ic_true, getString(R.string.ticket_pay_success), thisTimePay, basePrice, voucherAmount, getString(R.string.i_know));
        }
        if (myWalletSuccessDialog != null) {
            // Confirming closes both the dialog and this screen.
            myWalletSuccessDialog.setListener(new MyWalletSuccessDialog.OnSubmitBtnListener() {
                @Override
                public void onSubmit() {
                    myWalletSuccessDialog.dismiss();
                    finish();
                }
            });
            if (isFinishing()) {
                return;
            }
            if (!myWalletSuccessDialog.isShowing()) {
                myWalletSuccessDialog.show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop while the screen is not visible. The nulled hfxQrTimer is what
        // makes the receiver skip its restart while paused.
        if (hfxQrTask != null) {
            hfxQrTask.cancel();
        }
        if (hfxQrTimer != null) {
            hfxQrTimer.cancel();
            hfxQrTimer = null;
        }
    }

    /**
     * 获取动态二维码
     */
    private void initQR() {
        try {
            // Asks the SDK for a QR code for this user and card type. Both callbacks hand their UI
            // work to the main thread with runOnUiThread, because the refresh timer calls this
            // method from its own thread.
            PMP.getInstance().getQrcode(BusSharePre.getUserId(),cardType, new QrcodeCallback() {
                @Override
                public void onSuccess(String account, String qrCode) {
                    // Drops late results that arrive after the activity has started finishing.
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Offline, the name and card number come from the cached entity, and
                            // the balance shows the placeholder text.
                            if (!AndroidUtil.isNetworkConnected(CloudCardActivity.this)) {
                                if (offlineShowMSG!=null){
                                    user_name.setText(offlineShowMSG.getUserName());
                                    card_number.setText("NO." + offlineShowMSG.getUserCardNum());
                                }
                                balance.setText("加载中");
                            }
                            no_net_ll.setVisibility(View.GONE);
                            no_money_ll.setVisibility(View.GONE);
                            progressCommonWheel.setVisibility(View.GONE);
                            // Renders the code as a 600 by 600 bitmap and hides both the
                            // no-network and no-balance layouts.
                            qr_image.setImageBitmap(QRCodeUtil.createQRCodeBitmap(qrCode, 600, 600));
                            showQRImage(View.VISIBLE);
                        }
                    });
                    // Shows the refreshed state; startHfxText puts the tap-to-refresh hint back 3
                    // seconds later.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qr_scan_image.setVisibility(View.VISIBLE);
                            qr_scan_text.setVisibility(View.VISIBLE);
                            qr_scan_image.setImageResource(R.drawable.ic_qr_scan_ok);
                            qr_scan_text.setText("已刷新");
                        }
                    });
                    // Resets the tap throttle, so the user cannot force another fetch within 3
                    // seconds of this one.
                    time=System.currentTimeMillis();
                    startHfxText();
                }

                @Override
                public void onFailure(String oauth_token, int resultCode, String errorMessage) {
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The three failure branches each hide the QR image and the refresh
                            // row. The 30072 branch alone shows the no-balance layout and
                            // dialogMonryNot.
                            if (resultCode == 30072) {// 余额不足
                                no_money_ll.setVisibility(View.VISIBLE);
                                dialogMonryNot();
                                showQRImage(View.GONE);
                            } else if(resultCode==50006){
                                showToast(errorMessage);
                                showQRImage(View.GONE);
                            }else {
                                showToast(errorMessage);
                                no_net_ll.setVisibility(View.VISIBLE);
                                no_money_ll.setVisibility(View.GONE);
                                showQRImage(View.GONE);
                                dialogNetworkFailed();
                                if (offlineShowMSG!=null){
                                    user_name.setText(offlineShowMSG.getUserName());
                                    card_number.setText("NO." + offlineShowMSG.getUserCardNum());
                                }
                                balance.setText("加载中");
                            }
                            // Runs after every branch, so the spinner that startTimerHfxQr showed
                            // is always hidden again.
                            progressCommonWheel.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // An exception thrown while requesting from the SDK leads to the same offline layout
            // and refresh dialog as a failure callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    no_net_ll.setVisibility(View.VISIBLE);
                    dialogNetworkFailed();
                }
            });
            e.printStackTrace();
        }
    }
    private void dialogMonryNot() {
        // Acts only when msgAlertDialog has never been built. Once this method or
        // dialogMonryNotEnough has created it, later calls here do nothing and show nothing.
        if (msgAlertDialog == null) {
            String content = getString(R.string.dialog_recharge);
            msgAlertDialog = new MyWalletErrorDialog(this, R.drawable.ic_lack_of_balance, getString(R.string.money_less), content, getString(R.string.go_recharge));
            msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
                @Override
                public void onSubmit() {
                    Intent intent = new Intent(CloudCardActivity.this, ChargeWebviewActivity.class);
                    startActivity(intent);
                }
            });
            if (isFinishing()) {
                return;
            }
            msgAlertDialog.show();
        }
    }
    /**
     * 3秒后恢复为点击刷新二维码的提示
     */
    private void startHfxText() {
        // A plain thread sleeps for 3 seconds and then posts back to the UI. Each successful fetch
        // starts its own thread, so the hint is reset once for each fetch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Guards against the bound views no longer being set by the time the delay
                        // ends.
                        if (qr_scan_image == null || qr_scan_text == null) {
                            return;
                        }
                        qr_scan_image.setImageResource(R.drawable.ic_qr_scan);
                        qr_scan_text.setText("点击刷新二维码");
                    }
                });
            }
        }).start();
    }

    /**
     * The QR image and the refresh row are always shown or hidden together.
     */
    private void showQRImage(int visibility) {
        qr_image.setVisibility(visibility);
        refresh_ll.setVisibility(visibility);
    }

    @Override
    public CloudCardPresenter initPresenter() {
        return new CloudCardPresenter();
    }
    @Override
    public void getMyWalletSuccess(JsonCloudMyWalletModel model) {
        // A wallet reply switches the screen to wallet mode even if the intent asked for the
        // employee card.
        isCloudCard=true;
        isCloud(true);
        user_name.setText(model.results.getRealName());
        card_number.setText("NO."+model.results.getIcId());
        // The balance is formatted by CommonUtils.doubleToString and prefixed with the currency
        // sign.
        balance.setText("¥"+ CommonUtils.doubleToString(model.results.getWalletAmount()));
        // Caches the user id, card number and name so the offline branches in initQR can show
        // them. The entity is written through cloudCardDao.update.
        CloudCardEntity cloudCardEntity = new CloudCardEntity();
        cloudCardEntity.setUserId(BusSharePre.getUserId());
        cloudCardEntity.setUserCardNum(model.results.getIcId()+"");
        cloudCardEntity.setUserName(model.results.getRealName());
        // The server background image replaces the default only when a URL is present. The default
        // card background stays as the placeholder while it loads, and corners are rounded by 6
        // dp.
        if (!TextUtils.isEmpty(model.results.getWalletImg())){
            Picasso.get()
                    .load(model.results.getWalletImg())
                    .placeholder(R.drawable.cloud_cardbg)
                    .transform(new RoundedCornersTransformation(AndroidUtil.dip2px(this, 6), 0, RoundedCornersTransformation.CornerType.ALL))
                    .fit()
                    .noFade()
                    .into(img_bg);
        }
        try {
            cloudCardDao.update(cloudCardEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        cloudBalance=model.results.getWalletAmount();
        transferingAmount=model.results.getTransferingAmount();
        // Enables the xiaohu and mingxi rows that initData left unclickable.
        xiaohu_ll.setClickable(true);
        mingxi_ll.setClickable(true);
        // An empty detail list from the server keeps the previously held list instead of replacing
        // it.
        if (model.results.getWalletDetails().size()>0){
            walletDetails = model.results.getWalletDetails();
        }
        // The tixian amount line is shown only for a positive transferring amount, for example "¥"
        // followed by the formatted 12.5 when the amount is 12.5.
        if (model.results.getTransferingAmount() > 0) {
            tixian_tv.setVisibility(View.VISIBLE);
            tixian_tv.setText("提现中 ¥" + CommonUtils.doubleToString(model.results.getTransferingAmount()));
        } else {
            tixian_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void xiaohuSuccess(JsonXiaohuModel model) {
        // Marks the user's first verification row as not open and removes the cached card rows. On
        // SQLException the remaining local steps are skipped, but navigation still goes ahead.
        VerifyCloudDao verifyCloudDao=new VerifyCloudDao(Session.mContext);
        try {
            List<VerifyCloudEntity> verifyCloudEntities = verifyCloudDao.findAll(BusSharePre.getUserId());
            if (verifyCloudEntities.size()>0){
                VerifyCloudEntity verifyCloudEntity = verifyCloudEntities.get(0);
                verifyCloudEntity.isOpen=false;
                verifyCloudDao.update(verifyCloudEntity);
            }
            List<CloudCardEntity> cloudCardEntities = cloudCardDao.findAll(BusSharePre.getUserId());
            if (cloudCardEntities.size()>0){
                cloudCardDao.deleteAll(BusSharePre.getUserId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // When isExpire is 1, the follow-up screen opens for result with request code 100. Any
        // other value opens the success screen and closes this one.
        if (model.results.getIsExpire()==1){
            Intent intent=new Intent(this, CloudXiaohuAcitivity.class);
            startActivityForResult(intent, 100);
        }else {
            Intent intent = new Intent(this, CloudXiaohuSuccessActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        // Request code 100 is used both by the card-switch screen and by the xiaohu follow-up
        // screen, so RESULT_OK from either one closes this screen.
        super.onActivityResult(req, res, data);

        // 子页面返回成功后关闭当前界面
        if (res == RESULT_OK && req == 100) {
            finish();
        }
    }
    @Override
    public void xiaohuFailed(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void getCommonRuleSuccess(JsonCommonRuleResult model) {
        // The rule text is kept in memory and also written into the first cached card row, but
        // only if such a row already exists.
        shuoming=model.value.toString();
        try {
            List<CloudCardEntity> cloudCardEntities = cloudCardDao.findAll(BusSharePre.getUserId());
            if (cloudCardEntities.size()>0){
                CloudCardEntity entity = cloudCardEntities.get(0);
                entity.setTakeBusRule(model.value.toString());
                cloudCardDao.update(entity);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCommonRuleError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void getEtCardStatusSuccess(JsonEtCardStatusModel etCardJsonobjo) {
        hideLoading();
        // Status 0 and status 2 only show toasts, and status 1 fills the employee card. Any other
        // status changes nothing.
        if (etCardJsonobjo.results.getStatus() == 0) {
            showToast("尚未开通交建集团职工电子卡");
        } else if (etCardJsonobjo.results.getStatus() == 2) {
            showToast("交建集团职工电子卡正在审核中");
        } else {
            // Switches the screen to employee mode and enables only the mingxi row, leaving
            // xiaohu_ll unclickable.
            if (etCardJsonobjo.results.getStatus() == 1) {
                isCloudCard=false;
                initTitle("交建集团职工电子卡", true, false);
                card_name.setText("交建集团职工电子卡");
                cloud_card_bg_rl.setBackgroundResource(R.drawable.et_cardbg);
                isCloud(false);
                mingxi_ll.setClickable(true);
                et_name.setText(etCardJsonobjo.results.getEmployeeName()+" "+etCardJsonobjo.results.getEmployeeNo());
                et_count.setText("乘车次数: "+etCardJsonobjo.results.getRideCount());
                Picasso.get()
                        .load(etCardJsonobjo.results.getPhotoUrl())
                        .fit()
                        .noFade()
                        .into(et_head);
                tv_expire_date.setText("有效期至：" + etCardJsonobjo.results.getExpireDate());
            }
        }
    }

    @Override
    public void getEtCardStatusFailed(String errorMessage) {

    }

    @Override
    public void getBusTicketSuccess(JsonGetTicketModel busMdl) {
        // The voucher badge is updated only in wallet mode, and only a non-empty voucher list
        // shows it.
        if (isCloudCard){
            if (busMdl.results.getVoucherList().size()>0){
                chengche_img.setVisibility(View.VISIBLE);
            }else {
                chengche_img.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getMyWalletFailed(String errorMessage) {

    }

    void startTimerHfxQr() {
        // Each timer run first shows the spinner on the UI thread, then calls initQR from the
        // timer thread.
        hfxQrTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressCommonWheel.setVisibility(View.VISIBLE);
                        progressCommonWheel.spin();

                    }
                });
                initQR(); //获取动态二维码
                Log.e("CloudCardActivity", "自动刷新");
            }
        };
        hfxQrTimer = new Timer();
        // A delay of 0 fetches at once, and a period of 60,000 ms repeats the fetch every minute
        // until the timer is cancelled.
        hfxQrTimer.schedule(hfxQrTask, 0, 1000 * 60);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData and restores the brightness saved in
        // keepScreenOn.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        myWalletSuccessDialog=null;
        msgAlertDialog=null;
        resetScreenBrightness();
    }

    /**
     * Each network-dependent row shows a "check network" toast when offline instead of acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.qr_image:
                long currentTimeMillis = System.currentTimeMillis();
                // For example, a fetch at time 10,000 ms followed by a tap at 12,500 ms gives
                // 2,500 < 3,000, so the tap is ignored. A tap at 13,000 ms or later restarts the
                // loop and fetches at once.
                if (currentTimeMillis-time<3000){
                    return;
                }
                if (hfxQrTask != null) {
                    hfxQrTask.cancel();
                }
                if (hfxQrTimer != null) {
                    hfxQrTimer.cancel();
                    hfxQrTimer = null;
                }
                startTimerHfxQr();
                //点击更新二维码
                break;
            // Uses request code 100, so a RESULT_OK return from the card-switch screen closes this
            // screen in onActivityResult.
            case R.id.qiehuan_ll:
                //更换卡片
                startActivityForResult(new Intent(CloudCardActivity.this, CloudChooseCardTypeActivity.class), 100);
                break;
            case R.id.chongzhi_ll:
                //充值
                if (AndroidUtil.isNetworkConnected(this)) {
                    startActivity(new Intent(CloudCardActivity.this, ChargeWebviewActivity.class));
                }else {
                    showToast("请检查网络");
                }
                break;
            case R.id.tixian_ll:
                //提现
                if (AndroidUtil.isNetworkConnected(this)) {
                    // Opens the tixian screen with the balance as the "walletAmount" extra only
                    // when the balance is positive. A zero balance, or one not yet loaded, shows
                    // the info dialog instead.
                    if (cloudBalance>0){
                        Intent cloudBalanceTixianactivity = new Intent(CloudCardActivity.this, CloudBalanceTixianActivity.class);
                        //余额
                        cloudBalanceTixianactivity.putExtra("walletAmount",cloudBalance);
                        startActivity(cloudBalanceTixianactivity);
                    }else {
                        new CloudNoTixianDialog(CloudCardActivity.this,"您好像没有可以提现的余额哦~").show();
                    }
                }else {
                    showToast("请检查网络");
                }
                break;
            case R.id.xiaohu_ll:
                //销户
                if (AndroidUtil.isNetworkConnected(this)) {
                    CloudXiaohuDialog cloudXiaohuDialog = null;
                    // A positive balance gives dialog mode 1. Otherwise a pending transfer blocks
                    // the action with an info dialog, for example a balance of 0 with 5.0
                    // transferring. With neither, mode 2 is used.
                    if (cloudBalance > 0) {
                        //有余额
                        cloudXiaohuDialog = new CloudXiaohuDialog(CloudCardActivity.this, 1);
                    } else if (transferingAmount > 0) {
                        new CloudNoTixianDialog(CloudCardActivity.this, "您的卡内还有正在提现的金额,请提现成功后再销户。").show();
                    } else {
                        cloudXiaohuDialog = new CloudXiaohuDialog(CloudCardActivity.this, 2);
                    }
                    // No dialog is built in the pending-transfer case. When one is built,
                    // confirming it calls presenter.xiaohu, whose result arrives in xiaohuSuccess
                    // or xiaohuFailed.
                    if (cloudXiaohuDialog != null) {
                        cloudXiaohuDialog.setListener(new CloudXiaohuDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                presenter.xiaohu();
                            }
                        });
                        cloudXiaohuDialog.show();
                    }
                }else {
                    showToast("请检查网络");
                }
                break;
            case R.id.mingxi_ll:
                //钱包明细
                if (AndroidUtil.isNetworkConnected(this)) {
                    startActivity(new Intent(CloudCardActivity.this, CloudCardDetailedActivity.class));
                }else {
                    showToast("请检查网络");
                }
                break;
                default:break;
        }
    }
}
