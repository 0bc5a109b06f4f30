/*
 * Holds newReplyCount, and also inherits bannerList and type from JsonBannerResult.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerFeedbackReplyCountResult extends JsonBannerResult {
	// 表示新回复的反馈记录数量
	public int newReplyCount;
}
