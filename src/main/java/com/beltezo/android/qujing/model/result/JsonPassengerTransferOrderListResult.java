/*
 * Result payload that holds a list of Transfers entries under the name transfers.
 */
package com.beltezo.android.qujing.model.result;

import com.beltezo.android.qujing.bean.Transfers;

import java.util.List;

public class JsonPassengerTransferOrderListResult extends JsonBaseResult {

	public List<Transfers> transfers;
}
