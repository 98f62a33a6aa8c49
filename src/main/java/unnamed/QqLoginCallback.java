/*
 * Receives the QQ SDK login result for QqShareHandler. A non-empty JSON result is stored as the
 * access token, and if that token is usable the handler goes on to fetch the user profile. Every
 * other outcome reports failure to the caller's ShareCallback, with a message string from the
 * bound Activity.
 */
package unnamed;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginCallback implements IUiListener {

    final QqShareHandler qq;
    final ShareCallback callback;

    QqLoginCallback(QqShareHandler qq, ShareCallback callback) {
        this.qq = qq;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        callback.onResult( false, ((Activity)qq.activityRef.get()).getString(ShareStrings.sc_login_cancel));
    }

    @Override
    public void onComplete(Object result) {
        if (result == null)
            callback.onResult(false,  ((Activity)qq.activityRef.get()).getString(ShareStrings.sc_login_failed));
        else {
            JSONObject json = (JSONObject) result;
            // An empty JSON object counts as a failed login, the same as a null result.
            if (json != null && json.length() == 0) {
                callback.onResult(false,  ((Activity)qq.activityRef.get()).getString(ShareStrings.sc_login_failed));
                return;
            }

            // The callback is handed on to fetchUserInfo, so this path itself never reports
            // success.
            if (!qq.saveAccessToken((JSONObject) result))
                callback.onResult(false,  ((Activity)qq.activityRef.get()).getString(ShareStrings.sc_login_failed));
            else
                qq.fetchUserInfo(callback);
        }
    }

    @Override
    public void onError(UiError error) {
        callback.onResult(false, error.toString());
    }
}
