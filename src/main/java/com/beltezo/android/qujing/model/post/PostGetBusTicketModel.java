/*
 * Request with reqType MarketingGetVoucher; its datas starts at page 1, row 10.
 */
package com.beltezo.android.qujing.model.post;

public class PostGetBusTicketModel extends PostBaseModel {

    public final String reqType = "MarketingGetVoucher";

    public PostGetBusTicketData datas = new PostGetBusTicketData();

}
