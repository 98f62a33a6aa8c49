/*
 * Receives the third-party authorization result and then sends the platform user's details to the
 * server through registerWithCode. On success it shows the loading dialog again for that second
 * request, maps the platform to a numeric login type and passes the open id, nickname, avatar URL
 * and access token. AuthResultCallback handles the reply. On failure it shows the platform's
 * message.
 */
package unnamed;

import android.app.Activity;

class ThirdPartyLoginCallback implements ShareCallback {
	final LoginManager manager;
	final SharePlatform platform;

	ThirdPartyLoginCallback(LoginManager manager, SharePlatform platform) {
		this.manager = manager;
		this.platform = platform;
	}

	public void onResult(boolean success, String string) {
		manager.hideLoading();
		if (success) {
			// showLoading sets isLoading again, so no other login can start while the server
			// request is pending.
			manager.showLoading();
			ShareHandler handler = ShareManager.getHandler(platform, (Activity) manager.context);
			LoginInfo loginInfo = handler.getUserInfo();
			int loginType;
			if (platform == SharePlatform.QQ) {
				loginType = 1;
			} else if (platform == SharePlatform.WEIXIN) {
				loginType = 2;
			} else if (platform == SharePlatform.SINA) {
				loginType = 3;
			} else {
				// Any platform other than these three is sent as type 0.
				loginType = 0;
			}

			String nickName = loginInfo.getNickname();
			String imgUrl = loginInfo.getHeadImgUrl();
			String accessToken = loginInfo.getAccessToken();
			String openId = loginInfo.getOpenId();
			manager.loginService.registerWithCode(loginType, openId, nickName, imgUrl, accessToken, new AuthResultCallback(this));
		} else {
			DialogUtils.showToast(manager.context, string);
		}
	}

}
