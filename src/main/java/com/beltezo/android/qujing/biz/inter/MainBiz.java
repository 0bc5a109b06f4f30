/*
 * Declares a wallet lookup and a black-list check, each answered through a typed listener, with
 * cancel from BaseBiz.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostAdBlackListModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonAdBlackModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;

public interface MainBiz extends BaseBiz {

    /**
     * 获取我的钱包信息
     */
    void cloudMyWallet(PostPassengerMyWalletModel postModel, OnPostListener<JsonCloudMyWalletModel> listener);

    /**
     * 判断是否为小黑屋
     */
    void getAdBlack(PostAdBlackListModel  postModel, OnPostListener<JsonAdBlackModel> listener);
}
