/*
 * Result payload that holds the list of JsonMessageData entries.
 */
package com.beltezo.android.qujing.model.result;

import java.util.List;

public class JsonMessageResult {

	/**
	 * 查询到的消息列表
	 */
	public List<JsonMessageData> messages;
}
