/*
 * Payload carrying the phone that getMkScoreH5Url was given.
 */
package com.beltezo.android.qujing.integralCenter.model.post;

import java.io.Serializable;

public class PostMkScoreH5Data implements Serializable {
    public String phone;
}
