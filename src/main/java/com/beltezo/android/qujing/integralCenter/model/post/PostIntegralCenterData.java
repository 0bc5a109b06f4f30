/*
 * Holds the scene sent as datas by PostIntegralCenterModel.
 */
package com.beltezo.android.qujing.integralCenter.model.post;

import java.io.Serializable;

public class PostIntegralCenterData implements Serializable {
    public String scene;
}
