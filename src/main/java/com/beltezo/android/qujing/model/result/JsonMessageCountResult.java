/*
 * Result payload holding one int count, which is 0 unless a value is assigned.
 */
package com.beltezo.android.qujing.model.result;

public class JsonMessageCountResult {

	/**
	 * 查询到的未接收的消息总数,没有未查看的消息或查询失败,默认值0失败，返回“0”
	 */
	public int count;
}
