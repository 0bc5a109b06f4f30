/*
 * Wallet-detail paging payload; row starts at 10, and page and type start at 0.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerMyWalletDetailData {

    public int page;
    public int row = 10;
    public int type;
}
