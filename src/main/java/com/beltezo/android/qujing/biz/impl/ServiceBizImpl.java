/*
 * Fetches service information from the server on a background task and delivers the parsed
 * JsonServiceInfoModel to a listener on the UI thread. Delivery happens unless the stored Future
 * was cancelled first.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.ServiceBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostServiceInfoModel;
import com.beltezo.android.qujing.model.result.JsonServiceInfoModel;

import java.util.concurrent.Future;

public class ServiceBizImpl extends BaseImpl implements ServiceBiz {

	Future future;

	@Override
	public void getServiceInfo(final PostServiceInfoModel model,
			final OnPostListener<JsonServiceInfoModel> listener) {

		future = runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonServiceInfoModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonServiceInfoModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							// If cancel() ran before this UI step, the reply is discarded and
							// neither callback fires.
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
					onError(listener, getString(R.string.get_server_data_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void cancel() {
		if (future != null) {
			// Passing false does not interrupt a request already in progress. It only marks the
			// Future cancelled, so the HTTP call may finish, but the UI runnable's isCancelled
			// check then skips the listener.
			future.cancel(false);
		}
	}

	@Override
	protected boolean isCancelled() {
		// Reflects the single stored Future, that of the latest getServiceInfo call.
		return future.isCancelled();
	}

}
