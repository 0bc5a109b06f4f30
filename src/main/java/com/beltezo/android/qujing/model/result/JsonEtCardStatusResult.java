/*
 * Result payload for a card's state. Unlike most payloads in this package, its seven fields are
 * private and are reached only through get and set pairs, which store and return each value
 * unchanged, with no checks. The dates are kept as strings, while rideCount and status are ints
 * that default to 0 when never set.
 */
package com.beltezo.android.qujing.model.result;

public class JsonEtCardStatusResult {
	/**
	 * 员工卡状态
	 */
	 private String expireDate;

	private String bindDate;

	private String employeeName;

	private String employeeNo;

	private String photoUrl;

	private int rideCount;

	private int status;

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getBindDate() {
		return bindDate;
	}

	public void setBindDate(String bindDate) {
		this.bindDate = bindDate;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int getRideCount() {
		return rideCount;
	}

	public void setRideCount(int rideCount) {
		this.rideCount = rideCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}


}
