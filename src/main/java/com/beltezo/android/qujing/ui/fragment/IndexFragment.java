/*
 * Builds the home screen: onCreateView binds the views, wires the news-list and notice click
 * handlers, loads the banner carousel and asks the presenter for news and notices, whose results
 * come back through the IIndexView callbacks further down. Each onResume asks again for the
 * unread-message state and starts an asynchronous AMap live-weather query, with this fragment as
 * the listener that fills the city and weather labels. A local broadcast receiver, registered in
 * onCreateView and unregistered in onDestroy, shares the unread-dot logic with showNotice.
 * onViewClicked sends taps on the shortcut tiles to web or native screens, and several of them
 * require a login first.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.BannerBean;
import com.beltezo.android.qujing.bean.CommonNews;
import com.beltezo.android.qujing.bean.Notice;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.DataMemeryInstance;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.integralCenter.MkScoreConstants;
import com.beltezo.android.qujing.integralCenter.server.MkScoreServerUtils;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.result.JsonBannerModel;
import com.beltezo.android.qujing.model.result.JsonCommonInformationGainResult;
import com.beltezo.android.qujing.model.result.JsonServiceInfoResult;
import com.beltezo.android.qujing.presenter.IndexPresenter;
import com.beltezo.android.qujing.ui.activity.CommonDsWebviewActivity;
import com.beltezo.android.qujing.ui.activity.LoginActivity;
import com.beltezo.android.qujing.ui.activity.MainActivity;
import com.beltezo.android.qujing.ui.activity.MyMessageActivity;
import com.beltezo.android.qujing.ui.activity.NewsAllActivity;
import com.beltezo.android.qujing.ui.activity.NewsWebviewActivity;
import com.beltezo.android.qujing.ui.activity.NoticeDetailActivity;
import com.beltezo.android.qujing.ui.activity.OldVersionActivity;
import com.beltezo.android.qujing.ui.activity.OnlineActivity;
import com.beltezo.android.qujing.ui.activity.SuishoupaiWebActivity;
import com.beltezo.android.qujing.ui.activity.WebviewActivity;
import com.beltezo.android.qujing.ui.activity.WebviewKefuActivity;
import com.beltezo.android.qujing.ui.activity.ZiyingWebviewActivity;
import com.beltezo.android.qujing.ui.adapter.CommonNewsAdaper;
import com.beltezo.android.qujing.ui.iview.IIndexView;
import com.beltezo.android.qujing.ui.views.MainNoticeView;
import com.beltezo.android.qujing.ui.views.MyListView;
import com.beltezo.android.qujing.utils.AndroidUtil;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment<IndexPresenter> implements IIndexView,
        WeatherSearch.OnWeatherSearchListener {

    private static final int LOCATION_PERMISSION = 1111;
    /**
     * Notices currently handed to noticeView; the notice click handler indexes into this list by
     * position, so onGetInfo always replaces it together with the setData call.
     */
    private List<Notice> noticeList = new ArrayList<>();
    @BindView(R.id.notice_view)
    MainNoticeView noticeView;
    /**
     * Set once in onAttach by casting the host; it serves as the context for the weather search
     * and the package query, and for runOnUiThread and saoma. A host that is not a MainActivity
     * makes the cast throw ClassCastException.
     */
    MainActivity mainActivity;


    @Override
    public IndexPresenter initPresenter() {
        return new IndexPresenter();
    }

    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.search_bar)
    TextView search_bar;
    @BindView(R.id.shangcheng_ll)
    LinearLayout shangcheng_ll;
    @BindView(R.id.quanyi_ll)
    LinearLayout quanyi_ll;
    @BindView(R.id.lv_news)
    MyListView lvNews;
    @BindView(R.id.tv_news_all)
    TextView tvNewsAll;
    @BindView(R.id.baoche)
    LinearLayout baoche;
    @BindView(R.id.custom_bus)
    LinearLayout custom_bus;
    @BindView(R.id.live_bus)
    LinearLayout live_bus;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    @BindView(R.id.tv_city_weather)
    TextView tv_city_weather;

    /**
     * Unread-message dot, toggled both by the local broadcast receiver and by showNotice.
     */
    @BindView(R.id.iv_main_message_newest)
    ImageView iv_main_message_newest;

    //逻辑代码 ===================================================================================
    private CommonNewsAdaper mNewsAdapter;
    /**
     * Replaced by the list cached under key 0; setBanner builds the image list from it in the same
     * order, so banner click positions index straight into it.
     */
    private List<BannerBean> banners = new ArrayList<>();
    /**
     * The adapter is created with this list, but getCommonInformationGainSuccess later reassigns
     * the field and passes the new list to setNewData, so the item click handler always reads the
     * list currently on screen.
     */
    private List<CommonNews> mNewsList = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and getBanner dereference the bound views directly, so they run only after the
        // base call has produced the layout.
        View view = super.onCreateView(inflater, container, R.layout.fragment_index);
        initView();
        getBanner();
        getNews();
        getNotice();

        // The action string must match the one used by whoever sends the broadcast; the
        // registration is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("SHOW_MESSAGE_RED_POINT_INDEX"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume rather than once, so returning from another screen updates the
        // unread dot and the weather for the current city.
        presenter.getNewMessage();
        getWeather();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * A missing "showRed" extra defaults to false and so hides the dot, the same rule that
     * showNotice applies.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isShowRed = intent.getBooleanExtra("showRed", false);
            if (isShowRed) {
                iv_main_message_newest.setVisibility(View.VISIBLE);
            } else {
                iv_main_message_newest.setVisibility(View.GONE);
            }
        }
    };

    private void initView() {
        setNotice();
        mNewsAdapter = new CommonNewsAdaper(mNewsList, getActivity());
        lvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.notifyDataSetChanged();
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Session.UMClickEvent("首页-资讯");
                //跳到NewsWebviewActivity：infoType 为 1 时用 getClientUrl()，否则按资讯 id 拼接详情地址
                if (mNewsList.get(position).getInfoType() == 1) {
                    NewsWebviewActivity.build(getActivity(), mNewsList.get(position).getClientUrl(), mNewsList.get(position).getTitle());
                } else {
                    NewsWebviewActivity.build(getActivity(), "https://h5.transit-portal.example/qujing/newthings/newthings.html?id=" + mNewsList.get(position).getId(), mNewsList.get(position).getTitle());
                }
                // Reports the item as read after opening it; the id is turned into a String by
                // concatenation, e.g. id 42 becomes "42".
                presenter.readNewsCount(mNewsList.get(position).getId() + "");

            }
        });
    }

    private void setNotice() {
        noticeView.setListener(new MainNoticeView.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns before indexing when no notices have arrived yet, so a tap before
                // onGetInfo cannot index an empty list.
                if (noticeList.isEmpty() || noticeList.size() == 0) {
                    return;
                }
                // The analytics event name carries the tapped notice's title.
                Session.UMClickEvent("首页-公告信息-" + noticeList.get(position).title);
                //跳到NoticeDetailActivity   标题：title   时间：createDate    内容：content
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("title", noticeList.get(position).title);
                intent.putExtra("createDate", noticeList.get(position).createDate);
                intent.putExtra("content", noticeList.get(position).content);
                startActivity(intent);

            }

            @Override
            public void onItemContent(Notice notice) {

            }
        });

    }


    private void getNotice() {
        presenter.getInfo();
    }


    private void getNews() {
        presenter.getNews(1, 5, 1);
    }

    private void getWeather() {
        // Falls back to a fixed city name when the session city name is empty, so the query always
        // has a city.
        String cityName = !TextUtils.isEmpty(Session.currentCity().cityName) ? Session.currentCity().cityName : "牡丹江市";

        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        WeatherSearch mweathersearch = null;
        // The WeatherSearch constructor can throw AMapException; in that case no query is sent and
        // the weather labels keep whatever text they had.
        try {
            mweathersearch = new WeatherSearch(mainActivity);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        // Registering this fragment as the listener makes the asynchronous result arrive in
        // onWeatherLiveSearched.
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    private void getBanner() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Keeps a 750:280 aspect ratio with integer arithmetic, e.g. a screen width of 1080 gives
        // 1080 * 280 / 750 = 302400 / 750 = 403 after truncation.
        params.height = Session.screenWidth * 280 / 750;
        bannerView.setLayoutParams(params);

        // Banners are cached under key 0 in the DataMemeryInstance map; once it is filled, later
        // view creations reuse it without another presenter request.
        if (DataMemeryInstance.getInstance().banners.containsKey(0)) {
            banners = DataMemeryInstance.getInstance().banners.get(0);
            setBanner();
        } else {
            presenter.getBanner(new OnPostListener<JsonBannerModel>() {
                @Override
                public void onSuccess(JsonBannerModel t) {
                    // Skips the update when the bound banner view is null, so a late response does
                    // not touch a missing view.
                    if (bannerView == null) {
                        return;
                    }
                    // Stores into the cache first and reads back, so the field and the cache hold
                    // the same list.
                    DataMemeryInstance.getInstance().banners.put(0, t.results.bannerList);
                    banners = DataMemeryInstance.getInstance().banners.get(0);
                    setBanner();
                }

                @Override
                public void onFailue(String msg) {

                }
            });
        }
    }

    private void setBanner() {
        // URLs are added in banner order so that the carousel position of an image matches its
        // BannerBean in banners.
        List<String> strList = new ArrayList<>();
        for (BannerBean banner : banners) {
            strList.add(banner.imgUrl);
        }
        bannerView.setImages(strList);
        bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // An empty path loads nothing and leaves the image view as it is.
                if (!TextUtils.isEmpty(path.toString())) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.get().load(path.toString()).fit().noFade().into(imageView);
                }
            }
        });
        // Five seconds between slides.
        bannerView.setDelayTime(5000);
        bannerView.setIndicatorGravity(BannerConfig.CENTER);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Session.UMClickEvent("首页-轮播图" + banners.get(position).title);
                // The click is still recorded, but a banner without a clickUrl goes nowhere.
                if (TextUtils.isEmpty(banners.get(position).clickUrl)) {
                    return;
                }
                if (banners.get(position).clickUrl.startsWith("tel")) {
                    String tel = banners.get(position).clickUrl.replace("//", "");
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                    startActivity(intent);
                } else if (!banners.get(position).clickUrl.startsWith("http")) {
                    Uri uri = Uri.parse(banners.get(position).clickUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (isInstall(intent)) {
                        startActivity(intent);
                    }

                } else {
                    WebviewActivity.build(getActivity(), banners.get(position).clickUrl, getString(R.string.app_name));
                }
            }
        });
        bannerView.start();
    }

    /**
     * True when PackageManager finds at least one activity that accepts the intent under
     * MATCH_DEFAULT_ONLY.
     */
    private boolean isInstall(Intent intent) {
        PackageManager packageManager = mainActivity.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfos.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void getCommonInformationGainSuccess(JsonCommonInformationGainResult jsonCommonInformationGainResult) {
        // The server list replaces the field rather than being copied into it. A null or empty
        // result leaves the adapter an empty list.
        mNewsList.clear();
        mNewsList = jsonCommonInformationGainResult.information;
        if (mNewsList == null || mNewsList.size() == 0) {
            mNewsList = new ArrayList<>();
            mNewsAdapter.setNewData(mNewsList);
            return;
        }
        // Shows at most five items; subList returns a view backed by the server list, e.g. eight
        // results keep indices 0 to 4.
        if (mNewsList.size() > 5) {
            mNewsList = mNewsList.subList(0, 5);
        }
        mNewsAdapter.setNewData(mNewsList);
    }

    @Override
    public void getCommonInformationGainError(String error) {
        // A failed news request only shows the error text, and the list keeps its current items.
        showToast(error);
    }


    @Override
    public void onGetInfo(JsonServiceInfoResult serviceInfoResult) {
        // Drops the result when the bound notice view is null.
        if (noticeView == null) {
            return;
        }
        if (serviceInfoResult.announcementList.size() > 0) {
            noticeView.setVisibility(View.VISIBLE);
            // More than ten notices are cut to the first ten, and noticeList is set to that same
            // sublist so click positions match what is displayed.
            if (serviceInfoResult.announcementList.size() > 10) {

                noticeList = serviceInfoResult.announcementList.subList(0, 10);
                noticeView.setData(noticeList);
                noticeView.noticeView.setInAnimation(getContext(), R.anim.push_down_in);
                noticeView.noticeView.setOutAnimation(getContext(), R.anim.push_down_out);
            } else if (serviceInfoResult.announcementList.size() == 1) {
                noticeList = serviceInfoResult.announcementList;
                noticeView.setData(serviceInfoResult.announcementList);
                noticeView.noticeView.setOutAnimation(null);
                noticeView.noticeView.setInAnimation(null);
            } else {
                noticeList = serviceInfoResult.announcementList;
                noticeView.setData(serviceInfoResult.announcementList);
                noticeView.noticeView.setInAnimation(getContext(), R.anim.push_down_in);
                noticeView.noticeView.setOutAnimation(getContext(), R.anim.push_down_out);
            }
        } else {
            // An empty announcement list hides the whole notice strip.
            noticeView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // The labels change only for the success code with a non-null live result; any other
        // outcome leaves their previous text.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                String weather = weatherlive.getWeather();
                String temperature = weatherlive.getTemperature();//获取温度
                tv_city_name.setText(weatherlive.getCity());
                // Produces text such as "Sunny 20℃ " from weather "Sunny" and temperature "20",
                // ending in a trailing space.
                tv_city_weather.setText(weather +
                        " " + temperature + "℃ ");
            }
        }

    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int rCode) {

    }

    @Override
    public void showNotice(boolean isShowRed) {
        if (isShowRed) {
            iv_main_message_newest.setVisibility(View.VISIBLE);
        } else {
            iv_main_message_newest.setVisibility(View.GONE);
        }
    }


    /**
     * One handler for thirteen view ids; each case records its own event and chooses its target
     * screen.
     */
    @OnClick({R.id.shangcheng_ll, R.id.search_bar, R.id.baoche, R.id.tv_news_all, R.id.custom_bus, R.id.live_bus, R.id.quanyi_ll,
            R.id.suishoupai, R.id.cloud_card, R.id.ai_kefu, R.id.old_verson, R.id.rl_message,R.id.online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ai_kefu:
                Session.UMClickEvent("首页-智能客服");
                WebviewKefuActivity.build(getActivity(), "https://cschat.antcloud.com.cn/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=SCE01234156", "智能客服");
                break;
            case R.id.cloud_card:
                // Scanning is handed to the host activity's saoma.
                mainActivity.saoma();
                break;
            case R.id.suishoupai:
                // When not logged in, this case starts LoginActivity directly, while most other
                // gated cases call goLogin.
                if (isLogin()) {
                    // The page gets the user id, device id, app version and app id as query
                    // parameters.
                    SuishoupaiWebActivity.build(getActivity(), "https://h5.transit-portal.example/qujing/ssp/index.html#/home?userId=" + BusSharePre.getUserId() + "&deviceId=" + BusSharePre.getDeviceId() + "&appVersion=" + AndroidUtil.getAppVersion(Session.mContext) + "&appId=" + "YOUR_APP_ID", "文明随手拍");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.quanyi_ll:
                Session.UMClickEvent("首页-权益中心");
                if (isLogin()) {
                    // MkScoreServerUtils.getMkScoreH5Url runs on a new background thread; a
                    // non-empty result is shown as a toast through runOnUiThread, and an empty
                    // result shows nothing.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String result = MkScoreServerUtils.getMkScoreH5Url(mainActivity, BusSharePre.getUserMobile());
                            if (!TextUtils.isEmpty(result)) {
                                mainActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(result);

                                    }
                                });
                            }
                        }
                    }).start();

                } else {
                    goLogin();
                }
                break;
            case R.id.live_bus:
                WebviewActivity.build(mainActivity, "https://web.chelaile.net.cn/wwd/index?src=app_qujing", "实时公交");
                break;
            case R.id.search_bar:
                // The search bar only records the analytics event and does not navigate.
                Session.UMClickEvent("首页-搜索");

                break;

            case R.id.baoche:
                Session.UMClickEvent("首页-包车服务");
                if (isLogin()) {
                    CommonDsWebviewActivity.build(getActivity(), "https://h5.transit-portal.example/qujing/baoche/index.html#/carList?appId=YOUR_APP_ID", "包车", false, false);
                } else {
                    goLogin();
                }
                break;
            case R.id.custom_bus:
                Session.UMClickEvent("首页-定制公交");
                if (isLogin()) {
                    // The custom-bus page URL carries the user id, the session city's code, name
                    // and coordinates, and the device id.
                    CommonDsWebviewActivity.build(getActivity(), "https://h5.transit-portal.example/qujing/customBus/index.html?userid=" + BusSharePre.getUserId() + "&cityCode=" + Session.currentCity.cityCode + "&cityName=" +
                            Session.currentCity.cityName + "&lat=" + Session.currentCity.latitude + "&lng=" +
                            Session.currentCity.longitude + "&deviceId=" + AndroidUtil.getDeviceId() + "&appId=YOUR_APP_ID", "定制公交", false, false);
                } else {
                    goLogin();
                }
                break;


            case R.id.shangcheng_ll:
                // Points for opening the mall are added only when a user id is stored, but the
                // mall page opens whether or not the user is logged in.
                if (!TextUtils.isEmpty(BusSharePre.getUserId())) {
                    MkScoreServerUtils.addScore(getActivity(), MkScoreConstants.OPEN_MALL, BusSharePre.getUserMobile());
                }
                Session.UMClickEvent("首页-商城");
                Intent intent = new Intent(getActivity(), ZiyingWebviewActivity.class);
                intent.putExtra("title", "自营商城");
                intent.putExtra("url", "https://mall.transit-portal.example/saas/retail/0000000000000/0/goods/list/vwif?parentId=000000000000&id=000000000000&classifyname=%E6%9B%B2%E9%9D%96%E4%B8%93%E5%8C%BA&storeId=0000000000000");
                startActivity(intent);
                break;

            case R.id.tv_news_all:
                startActivity(new Intent(getActivity(), NewsAllActivity.class));
                Session.UMClickEvent("首页-资讯-查看全部");
                break;
            case R.id.old_verson:
                if (isLogin()) {
                    // Saves the old-version flag before opening OldVersionActivity.
                    BusSharePre.setOldVersion(1);
                    startActivity(new Intent(mainActivity, OldVersionActivity.class));
                } else {
                    startActivity(new Intent(mainActivity, LoginActivity.class));
                }
                break;
            case R.id.rl_message:
                Session.UMClickEvent("首页-消息中心");
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                } else {
                    goLogin();
                }
                break;
            // Opens OnlineActivity with no login check.
            case R.id.online:
                startActivity(new Intent(getActivity(), OnlineActivity.class));
                break;
        }

    }

    /**
     * Casts the current activity on every call, unlike the mainActivity field, which is cast once
     * in onAttach.
     */
    MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
