/*
 * String codes for task scenes, each value spelled the same as its constant's name.
 */
package com.beltezo.android.qujing.integralCenter;

public class MkScoreConstants {

    public static final String QRCODE_PAY_BUS = "QRCODE_PAY_BUS";
    /** 开启能量商城。 */
    public static final String OPEN_MALL = "OPEN_MALL";
    public static final String OPEN_APP = "OPEN_APP";
    /** 浏览路况页面。 */
    public static final String WATCH_INFO = "WATCH_INFO";
    /** 打开搜索公交页面。 */
    public static final String SEARCH_BUS = "SEARCH_BUS";
    public static final String IMG = "IMG";


}
