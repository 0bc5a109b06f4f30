/*
 * Loads a card list, a card status and wallet data for a card-choosing screen, each as one request
 * and one reply. Every request method builds a Post model with no caller data, calls sign() on it,
 * and hands it to chooseCardBiz or mainBiz with an OnPostListener. That listener forwards the
 * success payload or the failure reason to the matching pair of mView methods. The methods share
 * only the two biz fields and mView, so they can be called in any order.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.ChooseCardImpl;
import com.beltezo.android.qujing.biz.impl.MainImpl;
import com.beltezo.android.qujing.biz.inter.ChooseCardBiz;
import com.beltezo.android.qujing.biz.inter.MainBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostGetCardListModel;
import com.beltezo.android.qujing.model.post.PostGetEtCardStatusModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonCardListModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonEtCardStatusModel;
import com.beltezo.android.qujing.ui.iview.IChooseCardListView;

public class CloudChooseCardPresenter extends BasePresenter<IChooseCardListView> {
    /**
     * Card list and card status requests go through this object, while wallet data goes through
     * mainBiz.
     */
    public ChooseCardBiz chooseCardBiz = new ChooseCardImpl();
    public MainBiz mainBiz = new MainImpl();

    /**
     * Has an empty body, so requests already sent still call back; the mView checks in each
     * listener keep those late replies away from a missing view.
     */
    @Override
    public void cancel() {

    }


    public void isEmp() {

    }

    /**
     * Success passes the JsonCardListModel unchanged to getCardListSuccess, and failure passes the
     * reason string to getCardListFailed.
     */
    public void getCardList() {
        PostGetCardListModel model = new PostGetCardListModel();
        model.sign();
        chooseCardBiz.getCardList(model, new OnPostListener<JsonCardListModel>() {
            @Override
            public void onSuccess(JsonCardListModel jsonCardListModel) {
                // Returning early when mView is null drops a reply that arrives with no view,
                // instead of throwing a NullPointerException.
                if (mView == null) {
                    return;
                }
                mView.getCardListSuccess(jsonCardListModel);
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.getCardListFailed(reason);
            }
        });
    }

    /**
     * Has the same shape as getCardList but goes through getEtCardStatus, so both lookups can be
     * fired together and each reports to its own pair of view methods.
     */
    public void getEtCardStatus() {
        PostGetEtCardStatusModel model = new PostGetEtCardStatusModel();
        model.sign();
        chooseCardBiz.getEtCardStatus(model, new OnPostListener<JsonEtCardStatusModel>() {
            @Override
            public void onSuccess(JsonEtCardStatusModel jsonEtCardStatusModel) {
                if (mView == null) {
                    return;
                }
                mView.getEtCardStatusSuccess(jsonEtCardStatusModel);
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.getEtCardStatusFailed(reason);
            }
        });
    }

    /**
     * Fetches wallet data through mainBiz and reports it. Nothing is set on the model before
     * sign().
     */
    public void getMyWallet() {
        PostPassengerMyWalletModel model = new PostPassengerMyWalletModel();
        model.sign();
        mainBiz.cloudMyWallet(model, new OnPostListener<JsonCloudMyWalletModel>() {
            @Override
            public void onSuccess(JsonCloudMyWalletModel jsonCloudMyWalletModel) {
                if (null != mView) {
                    mView.getMyWalletSuccess(jsonCloudMyWalletModel);
                }
            }

            @Override
            public void onFailue(String reason) {
                if (null != mView) {
                    mView.getMyWalletFailed(reason);
                }
            }
        });
    }

}
