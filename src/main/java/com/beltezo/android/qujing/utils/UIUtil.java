package com.beltezo.android.qujing.utils;

import java.math.BigDecimal;

public class UIUtil {

    /**
     * An amount of yuan with at most two decimals and no trailing zeros: 10.0 gives "10", 9.5 "9.5".
     */
    public static String getFriendlyMoney(double money) {
        return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
