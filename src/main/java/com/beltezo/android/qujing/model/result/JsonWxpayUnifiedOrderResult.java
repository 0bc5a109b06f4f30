/*
 * Unified-order payload kept entirely as strings, including pay_timestamp, with snake_case field
 * names; it carries return and result codes, error details, prepay and signing values, and the
 * orderNumber.
 */
package com.beltezo.android.qujing.model.result;

public class JsonWxpayUnifiedOrderResult extends JsonBaseResult {
    public String result_code;
	public String prepay_id;
	
	public String err_code_des;
	public String code_url;
	public String pay_nonce_str;
	public String mch_id;
	public String package_val;
	public String pay_timestamp;
	public String orderNumber;
	public String err_code;
	public String appid;
	public String return_msg;
	public String return_code;
	public String pay_sign;
}
