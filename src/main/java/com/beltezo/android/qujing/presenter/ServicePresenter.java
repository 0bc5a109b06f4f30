/*
 * Supplies the service screen with banners, service info and live weather. Banners and info go
 * through signed requests to two business objects. Weather goes through the AMap WeatherSearch
 * with this presenter registered as its listener, so the result comes back in
 * onWeatherLiveSearched. Here cancel() forwards to both business objects, unlike the other
 * presenters shown. Failures of the banner and info requests are ignored.
 */
package com.beltezo.android.qujing.presenter;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.impl.BannerBizImpl;
import com.beltezo.android.qujing.biz.impl.ServiceBizImpl;
import com.beltezo.android.qujing.biz.inter.BannerBiz;
import com.beltezo.android.qujing.biz.inter.ServiceBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBannerModel;
import com.beltezo.android.qujing.model.post.PostServiceInfoModel;
import com.beltezo.android.qujing.model.result.JsonBannerModel;
import com.beltezo.android.qujing.model.result.JsonServiceInfoModel;
import com.beltezo.android.qujing.ui.iview.IServiceView;
import com.beltezo.android.qujing.ui.views.PBToast;

public class ServicePresenter extends BasePresenter<IServiceView> implements WeatherSearch.OnWeatherSearchListener {

    private BannerBiz bannerBiz;
    private ServiceBiz serviceBiz;

    public ServicePresenter() {
        bannerBiz = new BannerBizImpl();
        serviceBiz = new ServiceBizImpl();
    }

    public void getBanner() {
        PostBannerModel postBannerModel = new PostBannerModel();
        // Banner type 5 is requested here, where the index screen uses type 0. Only the bannerList
        // inside results reaches the view.
        postBannerModel.datas.type = 5;
        postBannerModel.sign();
        bannerBiz.getBanner(postBannerModel, new OnPostListener<JsonBannerModel>() {
            @Override
            public void onSuccess(JsonBannerModel data) {
                if (mView != null)
                    mView.onBanner(data.results.bannerList);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    public void getInfo() {
        PostServiceInfoModel model = new PostServiceInfoModel();
        model.sign();
        serviceBiz.getServiceInfo(model, new OnPostListener<JsonServiceInfoModel>() {
            @Override
            public void onSuccess(JsonServiceInfoModel data) {
                // Only data.results reaches the view.
                if (mView != null)
                    mView.onGetInfo(data.results);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    public void getWeather(String city) {
        // WEATHER_TYPE_LIVE asks for current conditions, so the answer arrives through
        // onWeatherLiveSearched and not the forecast callback.
        WeatherSearchQuery query = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch weatherSearch = null;
        try {
            weatherSearch = new WeatherSearch(mView.getContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // If the constructor threw, weatherSearch is still null and the method returns without any
        // request or message.
        if (weatherSearch == null)
            return;
        // The listener is registered before searchWeatherAsyn starts, so the result has somewhere
        // to go.
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(query);
        // A new WeatherSearch is built on each call, so repeated calls start separate searches.
        weatherSearch.searchWeatherAsyn();
    }

    @Override
    public void cancel() {
        bannerBiz.cancel();
        serviceBiz.cancel();
    }


    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Any code other than success is ignored with no message. A success whose result or live
        // data is null shows a short error toast instead.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                if (mView != null)
                    mView.onWeather(weatherlive);
            } else if (mView != null) {
                PBToast.showShortToast(mView.getContext(), this.getString(R.string.add_erro_tips));
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }
}
