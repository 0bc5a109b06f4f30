/*
 * Fetches two kinds of record lists from the server, one driven by PostRidingRecordModel and one
 * by PostPassengerMyWalletDetailModel, and delivers each parsed reply to a listener on the UI
 * thread. Both methods post their model as JSON to Dictionarys.rootUrl() on a background task. On
 * the UI thread they skip the reply if the shared future was cancelled, and otherwise call
 * onSuccess or onFailue by the success flag.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.RidingRecordBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.qujing.model.post.PostRidingRecordModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletDeatilModel;
import com.beltezo.android.qujing.model.result.JsonRidingRecordModel;

import java.util.concurrent.Future;

public class RidingRecordImpl extends BaseImpl implements RidingRecordBiz {
	/**
	 * Shared by both methods; starting one request replaces the other's Future, so cancel() stops
	 * only the latest.
	 */
	Future future;

	@Override
	public void cancel() {
		if (future != null) {
			// true allows the running request thread to be interrupted; the cancelled flag also
			// makes any later UI callback return early.
			future.cancel(true);
		}
	}

	@Override
	protected boolean isCancelled() {
		return future.isCancelled();
	}

	@Override
	public void getRidingRecord(final PostRidingRecordModel model,
			final OnPostListener<JsonRidingRecordModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonRidingRecordModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonRidingRecordModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							// Checked on the UI thread, after the reply is parsed, so a cancel
							// that lands while the POST is in flight still suppresses the
							// callback.
							if (future.isCancelled()) {
								return;
							}
							if (jsonModel.success) {
								listener.onSuccess(jsonModel);
							} else {
								listener.onFailue(jsonModel.msg);
							}
						}
					});
				} catch (HttpPostException e) {
					onError(listener, getString(R.string.get_data_erro));
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void getChongzhiRecord(
			final PostPassengerMyWalletDetailModel model,
			final OnPostListener<JsonPassengerMyWalletDeatilModel> listener) {

		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonPassengerMyWalletDeatilModel jsonModel = getHttpConnectRest()
							.fromJson(result,
									JsonPassengerMyWalletDeatilModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (future.isCancelled()) {
								return;
							}
							if (jsonModel.success) {
								listener.onSuccess(jsonModel);
							} else {
								listener.onFailue(jsonModel.msg);
							}
						}
					});
				} catch (HttpPostException e) {
					// Uses the same get_data_erro text as getRidingRecord, so the listener cannot
					// tell the two failures apart by message.
					onError(listener, getString(R.string.get_data_erro));
					e.printStackTrace();
				}
			}
		});
	}

}
