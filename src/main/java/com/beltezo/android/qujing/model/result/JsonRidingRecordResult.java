/*
 * Only the nested order bean is declared: one order row with a time, detail text, a discount
 * amount as a double and an isComment flag, each behind a getter and a setter.
 */
package com.beltezo.android.qujing.model.result;

/**
 * The rider's ride-code orders. Only the order bean's accessors are read.
 */
public class JsonRidingRecordResult {

	public static class QrCodePayOrderListBean {

		private String orderTime;

		private String detail;

		/**
		 * A double, so a missing discount reads as 0.0.
		 */
		private double discountAmount;

		/**
		 * 0 not yet commented
		 */
		private int isComment;

		public String getOrderTime() {
			return orderTime;
		}

		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public double getDiscountAmount() {
			return discountAmount;
		}

		public void setDiscountAmount(double discountAmount) {
			this.discountAmount = discountAmount;
		}

		public int getIsComment() {
			return isComment;
		}

		public void setIsComment(int isComment) {
			this.isComment = isComment;
		}
	}
}
