/*
 * Declares two lookups on top of BaseBiz: one whose listener receives a JsonCardListModel and one
 * whose listener receives a JsonEtCardStatusModel. Both return void, so results reach callers only
 * through the listener.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostGetCardListModel;
import com.beltezo.android.qujing.model.post.PostGetEtCardStatusModel;
import com.beltezo.android.qujing.model.result.JsonCardListModel;
import com.beltezo.android.qujing.model.result.JsonEtCardStatusModel;

public interface ChooseCardBiz extends BaseBiz {
    /**
     * 我的卡包
     */
    void getCardList(PostGetCardListModel  postModel, OnPostListener<JsonCardListModel> listener);

    /**
     * 判断用户ET状态
     */
    void getEtCardStatus(PostGetEtCardStatusModel  postModel, OnPostListener<JsonEtCardStatusModel> listener);

}
