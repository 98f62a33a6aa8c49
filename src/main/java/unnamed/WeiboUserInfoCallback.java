/*
 * Finishes a Weibo login by handling the profile response. A parsed User fills the nickname and
 * avatar in the handler's LoginInfo, the token is persisted, and the open id and token are copied
 * before success is reported to the login caller. Empty or unparseable responses and SDK
 * exceptions report failure.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

class WeiboUserInfoCallback implements RequestListener {

    final WeiboShareHandler weibo;
    final ShareCallback callback;

    WeiboUserInfoCallback(WeiboShareHandler weibo, ShareCallback callback) {
        this.weibo = weibo;
        this.callback = callback;
    }

    @Override
    public void onComplete(String response) {
        if (TextUtils.isEmpty(response))
            callback.onResult(false,
                    ((Activity) weibo.activityRef.get()).getString(ShareStrings.sc_getuserinfo_failed));
        else {
            User user = User.parse(response);
            if (user != null) {
                weibo.userInfo.setNickname(user.screen_name);
                weibo.userInfo.setHeadImgUrl(user.profile_image_url);
                // The token is saved only here, after the profile loads, so a login that fails
                // this step leaves the stored token unchanged.
                TokenStore.saveSinaToken(weibo.activityRef.get(), weibo.accessToken);
                weibo.userInfo.setOpenId(weibo.accessToken.getUid());
                weibo.userInfo.setAccessToken(weibo.accessToken.getToken());
                // This success is what WeiboLoginShareCallback and WeiboRetryCallback wait for
                // before posting.
                callback.onResult(
                        true,
                        ((Activity) weibo.activityRef.get())
                                .getString(ShareStrings.sc_getuserinfo_success));
            } else {
                callback.onResult(
                        false,
                        ((Activity) weibo.activityRef.get())
                                .getString(ShareStrings.sc_getuserinfo_failed));
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        callback.onResult(false, e.getMessage());
    }
}
