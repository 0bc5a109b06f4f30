/*
 * Loads the data for a cloud card screen through five independent requests: wallet info, card
 * status, bus tickets, a xiaohu call and the wallet rule text. Each method builds and signs a post
 * model, sends it through MyWalletBiz, ChooseCardBiz or XiaohuBiz, and forwards the reply to a
 * matching view method if the view is still attached. Only getCommonRule sets a request field; the
 * others sign a model with no datas set here. Every failure except those in getQuan reaches a
 * matching view method.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.ChooseCardImpl;
import com.beltezo.android.qujing.biz.impl.MyWalletImpl;
import com.beltezo.android.qujing.biz.impl.XiaohuImpl;
import com.beltezo.android.qujing.biz.inter.ChooseCardBiz;
import com.beltezo.android.qujing.biz.inter.MyWalletBiz;
import com.beltezo.android.qujing.biz.inter.XiaohuBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostCommonRuleModel;
import com.beltezo.android.qujing.model.post.PostGetBusTicketModel;
import com.beltezo.android.qujing.model.post.PostGetEtCardStatusModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.post.PostXiaohuModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonCommonRuleModel;
import com.beltezo.android.qujing.model.result.JsonEtCardStatusModel;
import com.beltezo.android.qujing.model.result.JsonGetTicketModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuModel;
import com.beltezo.android.qujing.ui.iview.ICloudCardView;

public class CloudCardPresenter extends BasePresenter<ICloudCardView> {

    /**
     * Public and created per instance; myWalletBiz serves both getMyWallet and getQuan, and
     * xiaohuBiz serves both xiaohu and getCommonRule.
     */
    public MyWalletBiz myWalletBiz = new MyWalletImpl();
    public XiaohuBiz xiaohuBiz = new XiaohuImpl();
    public ChooseCardBiz chooseCardBiz = new ChooseCardImpl();

    /**
     * 获取钱包信息
     */
    public void getMyWallet() {

        PostPassengerMyWalletModel postMyWalletModel = new PostPassengerMyWalletModel();
        postMyWalletModel.sign();
        myWalletBiz.cloudMyWallet(postMyWalletModel, new OnPostListener<JsonCloudMyWalletModel>() {
            @Override
            public void onSuccess(JsonCloudMyWalletModel jsonCloudMyWalletModel) {
                if (mView != null) {
                    // The whole response model goes to the view, unlike getCommonRule, which
                    // passes only results.
                    mView.getMyWalletSuccess(jsonCloudMyWalletModel);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.getMyWalletFailed(msg);
                }
            }
        });

    }


    /**
     * Queries card status through chooseCardBiz, the only request here that uses it; success
     * passes the whole model.
     */
    public void getEtCardStatus() {
        PostGetEtCardStatusModel postGetEtCardStatusModel = new PostGetEtCardStatusModel();
        postGetEtCardStatusModel.sign();
        chooseCardBiz.getEtCardStatus(postGetEtCardStatusModel, new OnPostListener<JsonEtCardStatusModel>() {
            @Override
            public void onSuccess(JsonEtCardStatusModel jsonEtCardStatusModel) {
                if (mView != null) {
                    mView.getEtCardStatusSuccess(jsonEtCardStatusModel);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.getEtCardStatusFailed(msg);
                }
            }
        });
    }


    /**
     * 获取车票
     */
    public void getQuan() {
        PostGetBusTicketModel postGetBusTicketModel = new PostGetBusTicketModel();
        postGetBusTicketModel.sign();
        myWalletBiz.getTicket(postGetBusTicketModel, new OnPostListener<JsonGetTicketModel>() {
            @Override
            public void onSuccess(JsonGetTicketModel jsonGetTicketModel) {
                if (mView != null) {
                    mView.getBusTicketSuccess(jsonGetTicketModel);
                }
            }

            @Override
            public void onFailue(String msg) {

            }
        });
    }

    /**
     * Sends a signed PostXiaohuModel with nothing set on it; success and failure each go to their
     * own view method.
     */
    public void xiaohu() {
        PostXiaohuModel postXiaohuModel = new PostXiaohuModel();
        postXiaohuModel.sign();
        xiaohuBiz.xiaohu(postXiaohuModel, new OnPostListener<JsonXiaohuModel>() {
            @Override
            public void onSuccess(JsonXiaohuModel jsonXiaohuModel) {
                if (mView != null) {
                    mView.xiaohuSuccess(jsonXiaohuModel);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.xiaohuFailed(msg);
                }
            }
        });
    }

    public void getCommonRule() {
        PostCommonRuleModel postCommonRuleModel = new PostCommonRuleModel();
        // The rule type is fixed, so this method always asks for the wallet rule; only the reply's
        // results reach the view.
        postCommonRuleModel.datas.ruleType = "WALLET_RULE";
        postCommonRuleModel.sign();
        xiaohuBiz.getCommonRule(postCommonRuleModel, new OnPostListener<JsonCommonRuleModel>() {
            @Override
            public void onSuccess(JsonCommonRuleModel jsonCommonRuleModel) {
                if (mView != null) {
                    mView.getCommonRuleSuccess(jsonCommonRuleModel.results);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.getCommonRuleError(msg);
                }
            }
        });
    }


    @Override
    public void cancel() {
    }
}
