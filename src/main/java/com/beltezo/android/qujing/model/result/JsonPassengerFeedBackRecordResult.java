/*
 * Result payload that holds a list of FeedBackRecordList entries under the name
 * feedbackRecordList.
 */
package com.beltezo.android.qujing.model.result;

import com.beltezo.android.qujing.bean.FeedBackRecordList;

import java.util.List;

public class JsonPassengerFeedBackRecordResult extends JsonBaseResult {
	public List<FeedBackRecordList> feedbackRecordList;
}
