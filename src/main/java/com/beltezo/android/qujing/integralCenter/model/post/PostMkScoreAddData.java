/*
 * Payload that requestAddScore fills with its type, as scene, and phone.
 */
package com.beltezo.android.qujing.integralCenter.model.post;

import java.io.Serializable;

public class PostMkScoreAddData implements Serializable {
    public String scene;
    public String phone;
}
