/*
 * A reply model with private fields behind public accessors: the amounts are doubles and isOpen is
 * an int flag, so absent values take Java's defaults.
 */
package com.beltezo.android.qujing.model.result;

import java.util.List;

/**
 * The rider's card wallet: owner, card number, balance and the amount being withdrawn.
 */
public class JsonCloudMyWalletResult {

	private String realName;

	private String icId;

	/**
	 * A double; an absent balance reads as 0.0.
	 */
	private double walletAmount;

	private String walletImg;

	/**
	 * An absent key leaves this at 0.0 and leaves isOpen at 0, and 0 means not opened.
	 */
	private double transferingAmount;

	/**
	 * WalletDetailsBean declares no fields, so its entries carry no data through this model.
	 */
	private List<WalletDetailsBean> walletDetails;

	/**
	 * 1 opened, 0 not opened
	 */
	private int isOpen;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIcId() {
		return icId;
	}

	public void setIcId(String icId) {
		this.icId = icId;
	}

	public double getWalletAmount() {
		return walletAmount;
	}

	public void setWalletAmount(double walletAmount) {
		this.walletAmount = walletAmount;
	}

	public String getWalletImg() {
		return walletImg;
	}

	public void setWalletImg(String walletImg) {
		this.walletImg = walletImg;
	}

	public double getTransferingAmount() {
		return transferingAmount;
	}

	public void setTransferingAmount(double transferingAmount) {
		this.transferingAmount = transferingAmount;
	}

	public List<WalletDetailsBean> getWalletDetails() {
		return walletDetails;
	}

	public void setWalletDetails(List<WalletDetailsBean> walletDetails) {
		this.walletDetails = walletDetails;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * A recent wallet entry.
	 */
	public static class WalletDetailsBean {
	}
}
