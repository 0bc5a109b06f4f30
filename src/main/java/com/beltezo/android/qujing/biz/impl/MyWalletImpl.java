/*
 * Sends wallet-related requests to the server, one per method, each with its own post model and
 * result type, and reports results to a listener on the UI thread. Every method posts its model as
 * JSON to Dictionarys.rootUrl() in a background task and parses the reply into its result class.
 * On the UI thread it drops the reply when the stored Future is cancelled, or else calls onSuccess
 * or onFailue according to the success flag. One future field is shared by all requests, so
 * cancel() and isCancelled() act on whichever request was started last.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.MyWalletBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostDrawCashModel;
import com.beltezo.android.qujing.model.post.PostGetBusTicketModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletPayModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonGetTicketModel;
import com.beltezo.android.qujing.model.result.JsonMyDrawCashModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletPayModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletRechargeModel;

import java.util.concurrent.Future;

public class MyWalletImpl extends BaseImpl implements MyWalletBiz {

	/**
	 * Latest request's Future, replaced by every method call and read by cancel(), isCancelled()
	 * and each UI callback.
	 */
	Future future;

	@Override
	public void cloudMyWallet(final PostPassengerMyWalletModel model,
			final OnPostListener<JsonCloudMyWalletModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {

				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonCloudMyWalletModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonCloudMyWalletModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							// Skips the listener entirely when the stored task has been cancelled,
							// so neither onSuccess nor onFailue fires after cancel().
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
	public void getDrawMoney(final PostDrawCashModel model,
			final OnPostListener<JsonMyDrawCashModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);

					final JsonMyDrawCashModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonMyDrawCashModel.class);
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
					// The error text here is a literal string in the code rather than a resource
					// lookup through getString.
					onError(listener, "查询失败，请检查网络");
					e.printStackTrace();

				}
			}
		});
	}

	@Override
	public void walletPay(
			final PostPassengerMyWalletPayModel model,
			final OnPostListener<JsonPassengerMyWalletPayModel> listener) {

		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);

					final JsonPassengerMyWalletPayModel jsonModel = getHttpConnectRest()
							.fromJson(result,
									JsonPassengerMyWalletPayModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (future.isCancelled()) {
								return;
							}

							// success true sends the full JsonPassengerMyWalletPayModel to
							// onSuccess; false sends only its msg to onFailue.
							if (jsonModel.success) {
								listener.onSuccess(jsonModel);
							} else {
								listener.onFailue(jsonModel.msg);
							}
						}
					});
				} catch (HttpPostException e) {
					// The text is looked up through Session.mContext rather than getString.
					// walletPay and passengerMyWalletRecharge both report pay_failed_tips, so the
					// message alone does not say which request failed.
					onError(listener, Session.mContext.getString(R.string.pay_failed_tips));
					e.printStackTrace();

				}
			}
		});
	}

	@Override
	public void passengerMyWalletRecharge(
			final PostPassengerMyWalletRechargeModel model,
			final OnPostListener<JsonPassengerMyWalletRechargeModel> listener) {

		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {

					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonPassengerMyWalletRechargeModel jsonModel = getHttpConnectRest()
							.fromJson(result,
									JsonPassengerMyWalletRechargeModel.class);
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
					onError(listener, Session.mContext.getString(R.string.pay_failed_tips));
					e.printStackTrace();

				}
			}
		});
	}

	@Override
	public void cancel() {

		// The null check covers cancel() being called before any request has stored a Future.
		if (future != null) {
			// Passing true lets Future.cancel interrupt the background thread if the request is
			// already running. Either way the Future is marked cancelled, so a UI runnable that
			// runs afterwards returns without calling the listener.
			future.cancel(true);
		}

	}

	@Override
	protected boolean isCancelled() {
		// Reports only on the task currently stored in the field; earlier requests that a later
		// call replaced are not seen here.
		return future.isCancelled();
	}

	@Override
	public void getTicket(final PostGetBusTicketModel model,
			final OnPostListener<JsonGetTicketModel> listener) {

		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {

					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonGetTicketModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonGetTicketModel.class);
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
					// This failure text is also a literal string rather than a resource.
					onError(listener, "获取失败");
					e.printStackTrace();

				}

			}
		});
	}
}
