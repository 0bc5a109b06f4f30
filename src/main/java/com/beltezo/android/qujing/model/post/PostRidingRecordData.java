package com.beltezo.android.qujing.model.post;

/**
 * Paging parameters; row and page both read 0 when left unset.
 */
public class PostRidingRecordData {
	/**
	 * 乘坐记录row : 查询行数 page : 查询页数
	 */	
	public int row;
	
	public int page;
}
