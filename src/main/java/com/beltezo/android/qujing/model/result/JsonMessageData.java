/*
 * One message entry: id, title, content and creation date as sent, plus an isload flag that starts
 * false in every new instance.
 */
package com.beltezo.android.qujing.model.result;

public class JsonMessageData {

	/**
	 * 发送成功，返回“发送成功”
	 * 消息Id,消息标题,消息内容,消息创建时间
	 * 失败，返回“”
	 */
	public int id;
	public String title;
	public String content;
	public String createDate;
	
	public boolean isload = false;//判断是否展开
}
