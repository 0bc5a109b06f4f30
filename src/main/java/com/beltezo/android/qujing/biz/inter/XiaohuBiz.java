/*
 * Declares four requests sharing BaseBiz's cancel: two recharge requests on one payment channel,
 * one for non-bank payment and one for bank cards, a recharge status query, and a rules text
 * lookup for the wallet. Each has its own post and result model.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostCommonRuleModel;
import com.beltezo.android.qujing.model.post.PostXiaohuBankModel;
import com.beltezo.android.qujing.model.post.PostXiaohuInfoModel;
import com.beltezo.android.qujing.model.post.PostXiaohuModel;
import com.beltezo.android.qujing.model.result.JsonCommonRuleModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuBankModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuInfoModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuModel;

public interface XiaohuBiz extends BaseBiz{
    /**
     * 欣云支付通道，微信、支付宝充值
     */
     void xiaohu(PostXiaohuModel postModel,OnPostListener<JsonXiaohuModel> listener);

    /**
     * 欣云支付通道，银联充值
     */
    void xiaohuBank(PostXiaohuBankModel postModel,OnPostListener<JsonXiaohuBankModel> listener);

    /**
     * 欣云支付通道，查询充值状态
     */
    void xiaohuInfo(PostXiaohuInfoModel postModel,OnPostListener<JsonXiaohuInfoModel> listener);

    /**
     * 我的钱包 ：充值、提现说明
     * 我的包钱包：提现说明
     */
    void getCommonRule(PostCommonRuleModel postModel,OnPostListener<JsonCommonRuleModel> listener);
}
