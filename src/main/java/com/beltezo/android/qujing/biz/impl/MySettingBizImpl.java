/*
 * Sends account-setting requests to the server: user info, a user-info update and an avatar
 * update. Each outcome reaches a listener on the UI thread. Every method follows the same path. It
 * posts its model as JSON to Dictionarys.rootUrl() on a background task and parses the reply into
 * its result type. Then it hands off to the UI thread, which drops the reply if the stored task
 * was cancelled and otherwise routes it by the success flag.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.MySettingBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBaseModel;
import com.beltezo.android.qujing.model.post.PostUpdateAvatarModel;
import com.beltezo.android.qujing.model.post.PostUpdateUserInfoModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonUserInfoModel;

import java.util.concurrent.Future;

public class MySettingBizImpl extends BaseImpl implements MySettingBiz {


	/**
	 * Holds the Future of the most recently started request; each call overwrites it, so only the
	 * latest task is tracked.
	 */
	Future future;

	@Override
	public void getUserInfo(final PostBaseModel model,
			final OnPostListener<JsonUserInfoModel> listener) {

		future = runInBackground(new Runnable() {
			@Override
			public void run() {

				try {

					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonUserInfoModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonUserInfoModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							// The field is read when this UI runnable runs, not when the request
							// began, so the check sees whichever task was stored last.
							if (future.isCancelled()) {
								return;
							}
							// The server's success flag picks the callback: true passes the whole
							// parsed model to onSuccess, false passes only its msg to onFailue.
							if (jsonModel.success) {
								listener.onSuccess(jsonModel);
							} else {
								listener.onFailue(jsonModel.msg);
							}
						}
					});
				} catch (HttpPostException e) {
					// An HttpPostException is caught on the background thread before any model is
					// parsed, so the listener gets this fixed resource text through onError
					// instead.
					onError(listener, getString(R.string.get_user_info_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void cancel() {

	}

	@Override
	public void updateUserInfo(final PostUpdateUserInfoModel model,
			final OnPostListener<JsonBaseModel> listener) {
		future = runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonBaseModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonBaseModel.class);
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
					onError(listener, getString(R.string.change_user_info_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void updateAvatar(final PostUpdateAvatarModel model,
			final OnPostListener<JsonBaseModel> listener) {
		// Posts a PostUpdateAvatarModel and reuses the change_avatar_erro_tips text, the same pair
		// UserBizImpl.updateAvatar uses.
		future = runInBackground(new Runnable() {
			@Override
			public void run() {

				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonBaseModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonBaseModel.class);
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
					onError(listener, getString(R.string.change_avatar_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}

}
