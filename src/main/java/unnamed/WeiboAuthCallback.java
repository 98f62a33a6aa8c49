/*
 * Handles the Weibo SSO authorization result. It parses the returned Bundle into an
 * Oauth2AccessToken stored on the handler, continues to the profile request when the session is
 * valid, and otherwise reports failure. Errors and cancellation also report failure, with a
 * localized message from the bound Activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {

    final WeiboShareHandler weibo;
    final ShareCallback callback;

    WeiboAuthCallback(WeiboShareHandler weibo, ShareCallback callback) {
        this.weibo = weibo;
        this.callback = callback;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        callback.onResult(false, ((Activity) weibo.activityRef.get())
                .getString(ShareStrings.sc_login_failed) + ":" + e.getMessage());
    }

    @Override
    public void onComplete(Bundle bundle) {
        // Written onto the handler before validation, because fetchUserInfo and
        // WeiboUserInfoCallback read the token from there.
        weibo.accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        if (weibo.accessToken == null) {
            callback.onResult(false, ((Activity) weibo.activityRef.get())
                    .getString(ShareStrings.sc_accesstoken_invalid));
        } else if (weibo.accessToken.isSessionValid()) {
            weibo.fetchUserInfo(callback);
        } else {
            // For an invalid session, the code value from the Bundle is appended when present,
            // giving the message followed by " code:" and that value.
            String errorCode = bundle.getString("code");
            String message = ((Activity) weibo.activityRef.get())
                    .getString(ShareStrings.sc_getaccessToken_failed);
            if (!TextUtils.isEmpty(errorCode)) {
                message = message + " code:" + errorCode;
            }
            callback.onResult(false, message);
        }
    }

    @Override
    public void onCancel() {
        callback.onResult(false, ((Activity) weibo.activityRef.get())
                .getString(ShareStrings.sc_login_cancel));
    }
}
