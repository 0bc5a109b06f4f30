/*
 * Base for the general request models. The field initializers read the device id, app version,
 * brand, model and city code, and the constructor adds the stored user id. lat and lng start at 0
 * and from starts at 1. sign() signs this whole object, while the deprecated setSign signs only
 * the object passed to it.
 */
package com.beltezo.android.qujing.model.post;

import com.beltezo.android.mobilepaysdk.encryption.HFSignUtils;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.utils.AndroidUtil;

public class PostBaseModel {

    public final String deviceId = AndroidUtil.getDeviceId();
    public final String appVersion = AndroidUtil.getVersionName(Session.mContext);
    public final String deviceBrand = AndroidUtil.getDeviceBrand(Session.mContext);
    public final String deviceModel = AndroidUtil.getDeviceModel();
    /**
     * The build time of the object, not the send time.
     */
    public long timestamp = System.currentTimeMillis();
    public double lat = 0;
    public double lng = 0;
    public int from = 1;
    public String cityCode = Dictionarys.CITY_CODE;
    public String appId = "YOUR_APP_ID";
    public String userId;
    public String sign;

    public PostBaseModel(){
        userId = BusSharePre.getUserId();
    }

    @Deprecated
    public void setSign(Object baseData){
        this.sign = HFSignUtils.getSign(baseData);
    }

    public void sign(){
        this.sign = HFSignUtils.getSign(this);
    }

}
