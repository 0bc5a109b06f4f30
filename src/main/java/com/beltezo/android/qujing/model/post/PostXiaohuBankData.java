package com.beltezo.android.qujing.model.post;

/**
 * All three fields are plain strings, null until assigned by the caller.
 */
public class PostXiaohuBankData extends PostBaseData{
	 /*
     *   String bankName;//银行名称
     *   String name;//持卡人姓名
     *   String bankCardNo;//银行卡号
     */
	public String bankName;
	public String name;
	public String bankCardNo;
}
