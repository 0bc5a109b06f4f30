/*
 * Builds the service hall screen: an image carousel, a rotating notice strip, travel and lost-item
 * lists, a weather line and shortcut tiles that open web pages or outside apps. onCreateView sizes
 * the carousel and fills it from the in-memory banner cache or asks the presenter, then requests
 * the info lists. The presenter answers through the IServiceView callbacks onBanner, onGetInfo and
 * onWeather, which write into the bound views. The banners and noticeList fields are shared
 * between those callbacks and the click listeners, which index into them by the tapped position.
 * Weather is requested again on every onResume, and the presenter is cancelled in onDestroy.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.weather.LocalWeatherLive;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.BannerBean;
import com.beltezo.android.qujing.bean.Notice;
import com.beltezo.android.qujing.common.DataMemeryInstance;
import com.beltezo.android.qujing.common.H5Url;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.model.result.JsonServiceInfoResult;
import com.beltezo.android.qujing.presenter.ServicePresenter;
import com.beltezo.android.qujing.ui.activity.MainActivity;
import com.beltezo.android.qujing.ui.activity.NoticeDetailActivity;
import com.beltezo.android.qujing.ui.activity.WebviewActivity;
import com.beltezo.android.qujing.ui.iview.IServiceView;
import com.beltezo.android.qujing.ui.views.IndexFragmentNoticeView;
import com.beltezo.android.qujing.ui.views.LostInfoView;
import com.beltezo.android.qujing.ui.views.TravelInfoView;
import com.beltezo.android.qujing.utils.DateTimeUtil;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment<ServicePresenter> implements IServiceView {

    @BindView(R.id.weather)
    AppCompatTextView weatherTx;
    /**
     * Set in onAttach by casting the host activity; isInstall uses its package manager, so the
     * fragment must be hosted by a MainActivity.
     */
    private MainActivity mainActivity;
    @BindView(R.id.travel_info_layout)
    TravelInfoView travelLayout;
    @BindView(R.id.lost_view)
    LostInfoView lostView;
    @BindView(R.id.train_ll)
    LinearLayout train_ll;

    /**
     * The tapped position indexes noticeList, which onGetInfo replaces, so a tap opens the detail
     * screen for the notice in that slot and passes its title, createDate and content as extras.
     */
    private void setNotice() {
        noticeView.setListener(new IndexFragmentNoticeView.onTextSwitcherItemClick() {

            @Override
            public void onItemClick(int position) {
                // With no notices loaded the tap does nothing, so taps that come before onGetInfo
                // are ignored.
                if (noticeList.isEmpty() || noticeList.size() <= 0) {

                } else {
                    Session.UMClickEvent("首页-公告信息-" + noticeList.get(position).title);
                    Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                    intent.putExtra("title", noticeList.get(position).title);
                    intent.putExtra("createDate", noticeList.get(position).createDate);
                    intent.putExtra("content", noticeList.get(position).content);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Image URLs go to the carousel in the same order as banners, so a click position maps back to
     * the matching BannerBean; start must come after all the other settings.
     */
    private void setBanner() {
        List<String> images = new ArrayList<>();
        for (BannerBean bean : banners) {
            images.add(bean.imgUrl);
        }
        banner_new.setImages(images);
        //设置图片加载器
        banner_new.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Empty paths are skipped and leave the view blank; FIT_XY together with Picasso's
                // fit stretches each image to the carousel's ratio-derived size.
                if (!TextUtils.isEmpty(path.toString())) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.get().load(path.toString())
                            .fit()
                            .noFade()
                            .into(imageView);
                }
            }
        });
        //设置轮播间隔
        banner_new.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）

        banner_new.setIndicatorGravity(BannerConfig.CENTER);
        //设置banner动画效果
        banner_new.setBannerAnimation(Transformer.Default);
        banner_new.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //加入友盟埋点
                Session.UMClickEvent("服务大厅-轮播图-" + banners.get(position).title);
                // The target is chosen by prefix: tel opens the dialer, any other non-http scheme
                // goes to an outside app, and http or https opens the in-app web view. An empty
                // clickUrl only records the click.
                if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
                    if (banners.get(position).clickUrl.startsWith("tel")) {
                        String phoneNumber = banners.get(position).clickUrl.replace("//", "");
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber));
                        startActivity(dialIntent);
                    } else if (!banners.get(position).clickUrl.startsWith("http")) {
                        // The intent is started only when isInstall finds an activity that can
                        // handle it, so a scheme with no handler does nothing instead of throwing.
                        Uri uri = Uri.parse(banners.get(position).clickUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //当前设备是否安装启动的app
                        if (isInstall(it)) {
                            startActivity(it);
                        }
                    } else {
                        WebviewActivity.build(getActivity(),
                                banners.get(position).clickUrl, getString(R.string.app_name));
                    }
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner_new.start();
    }

    /**
     * True when at least one activity can handle the intent under default-category matching.
     */
    private boolean isInstall(Intent it) {
        return mainActivity.getPackageManager().queryIntentActivities(it,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Notices shown in the strip; after onGetInfo it holds at most ten.
     */
    private List<Notice> noticeList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
    }

    @BindView(R.id.banner_new)
    Banner banner_new;
    @BindView(R.id.notice_view)
    IndexFragmentNoticeView noticeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, R.layout
                .activity_service_fragment);
        ButterKnife.bind(getActivity());
        initTitle("服务大厅", false);
        // The height keeps a 280:750 ratio to the screen width. With a width of 1080 px it is
        // 1080*280/750 = 403 px after integer division.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //按比例设置banner高度
        params.height = Session.screenWidth * 280 / 750;
        banner_new.setLayoutParams(params);
        // Key 5 is this screen's slot in the shared banner cache. A hit skips the request; on a
        // miss, onBanner fills the cache later.
        if (DataMemeryInstance.getInstance().banners.containsKey(5)) {
            banners = DataMemeryInstance.getInstance().banners.get(5);
            setBanner();
        } else {
            presenter.getBanner();
        }
        // The notice tap handler is registered before getInfo, so it is in place when the data
        // arrives.
        setNotice();
        presenter.getInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so the line follows the city currently held in Session.
        presenter.getWeather(Session.currentCity.cityName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work so that no callbacks reach views that are being
        // torn down.
        presenter.cancel();
    }

    /**
     * Carousel data in position order; it starts empty and is replaced from the cache or by
     * onBanner.
     */
    private List<BannerBean> banners = new ArrayList<>();

    /**
     * The see-all-lost and lost-item tiles share one target. The bus and train tiles open external
     * URLs with ACTION_VIEW in whichever app handles them.
     */
    @OnClick({R.id.see_all_lost, R.id.see_all_travel, R.id.shiwu_ll, R.id.qichepiao_ll,
            R.id.train_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.see_all_lost:
            case R.id.shiwu_ll:
                Session.UMClickEvent("服务大厅-失物招领");
                WebviewActivity.build(getActivity(), H5Url.SHIWUZHAOLING, "失物招领");
                break;
            case R.id.see_all_travel:
                Session.UMClickEvent("服务大厅-出行信息");
                WebviewActivity.build(getActivity(),
                        "https://h5.citybus.example/qujing/chuxing/allInfoPage.html", "出行信息");
                break;
            case R.id.qichepiao_ll:
                Session.UMClickEvent("首页-汽车票");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://m.ctrip.com/webapp/bus/?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_BUS_SID");
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.train_ll:
                Session.UMClickEvent("首页-火车票");
                // Reuses the intent and uri variables declared in the previous case, since all
                // cases of a switch share one scope.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                uri = Uri.parse("https://m.ctrip.com/webapp/train/?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_TRAIN_SID");
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public ServicePresenter initPresenter() {
        return new ServicePresenter();
    }


    @Override
    public void onWeather(LocalWeatherLive weatherLive) {
        // Produces a line such as 3月5日, then the weekday, city, 18℃ and the weather text,
        // separated by spaces. The date comes from the device clock and the rest from the weather
        // result.
        String date = DateTimeUtil.formatDatetime(System.currentTimeMillis(), "M月d日");
        String week = DateTimeUtil.getWeek();
        String city = weatherLive.getCity();
        String temperature = weatherLive.getTemperature();
        String weather = weatherLive.getWeather();
        weatherTx.setText(date + " " + week + " " + city + " " + temperature + "℃ " +
                weather + " ");
    }

    @Override
    public void onBanner(List<BannerBean> bannerBeanList) {
        // A null or empty result is ignored, so the carousel keeps what it showed and the cache
        // stays unset, which lets the next creation request again.
        if (bannerBeanList != null && bannerBeanList.size() > 0) {
            DataMemeryInstance.getInstance().banners.put(5, bannerBeanList);
            // Reading the list back from the cache makes banners the same list that the cache
            // holds.
            banners = DataMemeryInstance.getInstance().banners.get(5);
            setBanner();
        }
    }

    @Override
    public void onGetInfo(JsonServiceInfoResult data) {
        travelLayout.setData(data.infoList);
        lostView.setDatas(data.lostList);
        // The strip is hidden when there are no notices.
        if (data.announcementList.size() > 0) {
            noticeView.setVisibility(View.VISIBLE);
            // More than ten notices are cut to the first ten with subList, which is a view backed
            // by the result's list.
            if (data.announcementList.size() > 10) {
                noticeList = data.announcementList.subList(0, 10);
                noticeView.setData(noticeList);
                noticeView.noticeView.setInAnimation(getContext(), R.anim.push_down_in);
                noticeView.noticeView.setOutAnimation(getContext(), R.anim.push_down_out);
            } else if (data.announcementList.size() == 1) {
                noticeList = data.announcementList;
                noticeView.setData(data.announcementList);
                noticeView.noticeView.setOutAnimation(null);
                noticeView.noticeView.setInAnimation(null);
            } else {
                noticeList = data.announcementList;
                noticeView.setData(data.announcementList);
                noticeView.noticeView.setInAnimation(getContext(), R.anim.push_down_in);
                noticeView.noticeView.setOutAnimation(getContext(), R.anim.push_down_out);
            }
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

}
