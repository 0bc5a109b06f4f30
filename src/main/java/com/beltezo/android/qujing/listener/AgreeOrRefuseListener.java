/*
 * Callback pair for a two-way choice: agree on acceptance, refuse on rejection.
 */
package com.beltezo.android.qujing.listener;

public interface AgreeOrRefuseListener {

    void agree();

    void refuse();

}
