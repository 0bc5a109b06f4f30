package com.beltezo.android.qujing.model.result;

import java.io.Serializable;

/**
 * Response envelope; the Json*Model classes extend it and add a results field.
 */
public class JsonBaseModel implements Serializable {
	/**
	 * 时间戳
	 */
	public long timestamp;
	/**
	 * 服务器状态码		0-正常	-1-用户重复登录
	 */
	public int msgCode;
	/**
	 * 服务器提示信息，请求成功返回“提示信息”
	 */
	public String msg;
	/**
	 * 请求是否成功
	 */
	public boolean success;
	/**
	 * 签名
	 */
	public String sign;
}
