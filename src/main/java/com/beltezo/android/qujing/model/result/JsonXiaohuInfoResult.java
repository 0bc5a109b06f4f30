/*
 * A reply bean that keeps its money and date values as strings exactly as set, so a caller must
 * parse amount before computing with it.
 */
package com.beltezo.android.qujing.model.result;

/**
 * A closing request being processed: the refund and the bank details it goes to.
 */
public class JsonXiaohuInfoResult {

	/**
	 * A string, unlike the wallet model's double amounts; compare or add it only after parsing.
	 */
	private String amount;

	private String name;

	private String bankName;

	private String cardNo;

	private String createDate;

	/**
	 * 1 closed, otherwise being processed
	 */
	private int status;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * An absent status leaves 0, which the rule above counts as being processed rather than
	 * closed.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
