package com.beltezo.android.qujing.common;

import com.beltezo.android.qujing.bean.BannerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data kept in memory for the life of the process.
 */
public class DataMemeryInstance {

    private static final DataMemeryInstance instance = new DataMemeryInstance();

    /**
     * Banners by their type (0 home, 5 service hall).
     */
    public final Map<Integer, List<BannerBean>> banners = new HashMap<>();

    public static DataMemeryInstance getInstance() {
        return instance;
    }
}
