/*
 * Root contract that gives every request interface extending it a shared cancel operation.
 */
package com.beltezo.android.qujing.biz.inter;

public interface BaseBiz {

     void cancel();

}
