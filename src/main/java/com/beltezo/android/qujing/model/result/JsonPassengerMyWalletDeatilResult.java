/*
 * Paged wallet detail payload: the passenger id, the page number and the row count sit alongside
 * that page's walletDetails list.
 */
package com.beltezo.android.qujing.model.result;

import com.beltezo.android.qujing.bean.WalletDetails;

import java.util.List;

public class JsonPassengerMyWalletDeatilResult extends JsonBaseResult {

	// 乘客ID
	public String passengerId;

	// 当前页码
	public int page;

	// 行数
	public int row;

	public List<WalletDetails> walletDetails;

}
