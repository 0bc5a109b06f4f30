/*
 * Sends account requests to the server, each with its own post model: login, avatar update,
 * logout, SMS code, mobile verification and bound-mobile update. Results reach a listener on the
 * UI thread. Each method posts its model as JSON to Dictionarys.rootUrl() on a background task and
 * parses the reply. The UI thread then either drops it when the stored Future is cancelled or
 * calls onSuccess or onFailue according to the success flag. All methods write the same future
 * field, so a later call replaces the task an earlier call's UI check will read.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.UserBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostLoginModel;
import com.beltezo.android.qujing.model.post.PostSmsCodeModel;
import com.beltezo.android.qujing.model.post.PostUpdateAvatarModel;
import com.beltezo.android.qujing.model.post.PostUpdateBindMobileModel;
import com.beltezo.android.qujing.model.post.PostVerifyMobileModel;
import com.beltezo.android.qujing.model.post.PostZhuxiaoModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonLoginModel;

import java.util.concurrent.Future;

public class UserBizImpl extends BaseImpl implements UserBiz {

	/**
	 * Most recent request's Future; every method assigns it, and every UI callback reads it at
	 * delivery time.
	 */
	Future future;

	@Override
	public void login(final PostLoginModel model,
			final OnPostListener<JsonLoginModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {

				try {

					// Blocks the background task until the server replies; the result string is
					// then parsed as JsonLoginModel.
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonLoginModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonLoginModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							// The field may by now hold a later request's Future, since each call
							// overwrites it, and this check uses whatever is stored.
							if (future.isCancelled()) {
								return;
							}
							// success true passes the full JsonLoginModel to onSuccess; false
							// passes only its msg to onFailue.
							if (jsonModel.success) {
								listener.onSuccess(jsonModel);
							} else {
								listener.onFailue(jsonModel.msg);
							}
						}
					});

				} catch (HttpPostException e) {
					// A failed POST means no reply was parsed, so the listener receives the
					// login_error resource text through onError.
					onError(listener, getString(R.string.login_error));
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void updateAvatar(final PostUpdateAvatarModel model,
			final OnPostListener<JsonBaseModel> listener) {
		// Same request model and same change_avatar_erro_tips text as
		// MySettingBizImpl.updateAvatar.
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

	@Override
	public void cancel() {}

	@Override
	public void logout(final PostZhuxiaoModel model,
			final OnPostListener<JsonBaseModel> listener) {
		// The reply is parsed as the plain JsonBaseModel, whose success and msg alone decide which
		// callback runs.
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
					// A network failure here reports load_erro_tips through onError.
					onError(listener, getString(R.string.load_erro_tips));
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void getSmsCode(final PostSmsCodeModel model,
			final OnPostListener<JsonBaseModel> listener) {
		
		// Replaces the stored Future, so from now on the UI checks of any still-pending earlier
		// request read this new task's state.
		future=runInBackground(new Runnable() {
			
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
					// send_sms_code_error is reported only for an HttpPostException; a reply with
					// success false goes to onFailue with the server's msg.
					onError(listener, getString(R.string.send_sms_code_error));
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void verifyMobile(final PostVerifyMobileModel model,
			final OnPostListener<JsonBaseModel> listener) {
		// Same flow as getSmsCode with a PostVerifyMobileModel; failure reports
		// check_phnoe_num_erro_tips.
		future=runInBackground(new Runnable() {
			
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
					onError(listener, getString(R.string.check_phnoe_num_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void updateBindMobile(final PostUpdateBindMobileModel model,
			final OnPostListener<JsonBaseModel> listener) {
		// Posts a PostUpdateBindMobileModel and reports change_bing_phone_erro_tips if the POST
		// throws HttpPostException.
		future=runInBackground(new Runnable() {
			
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
							// A cancelled stored Future suppresses both callbacks even if the
							// server accepted the change.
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
					onError(listener, getString(R.string.change_bing_phone_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}

}
