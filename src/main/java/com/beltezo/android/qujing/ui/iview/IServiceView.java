/*
 * Service screen contract: it exposes a Context to its caller and receives service info, a banner
 * list and a live weather result.
 */
package com.beltezo.android.qujing.ui.iview;

import android.content.Context;

import com.amap.api.services.weather.LocalWeatherLive;
import com.beltezo.android.qujing.bean.BannerBean;
import com.beltezo.android.qujing.model.result.JsonServiceInfoResult;

import java.util.List;

public interface IServiceView {

    Context getContext();

    void onGetInfo(JsonServiceInfoResult info);

    void onBanner(List<BannerBean> result);

    void onWeather(LocalWeatherLive liveResult);
}
