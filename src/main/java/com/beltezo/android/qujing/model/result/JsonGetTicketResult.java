package com.beltezo.android.qujing.model.result;

import java.util.List;

/**
 * The rider's bus vouchers; the card screen shows a badge when there is any.
 */
public class JsonGetTicketResult {

	private List<Object> voucherList;

	public List<Object> getVoucherList() {
		return voucherList;
	}

	public void setVoucherList(List<Object> voucherList) {
		this.voucherList = voucherList;
	}
}
