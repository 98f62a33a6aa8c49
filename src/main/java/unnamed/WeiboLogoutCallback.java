/*
 * Interprets the Weibo logout API response. Only a JSON body whose result field equals true,
 * ignoring case, clears the stored Weibo token and reports success. Empty bodies, other values,
 * parse errors and SDK exceptions all report logout failure to the caller.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboLogoutCallback implements RequestListener {

    final WeiboShareHandler weibo;
    final ShareCallback callback;

    WeiboLogoutCallback(WeiboShareHandler weibo, ShareCallback callback) {
        this.weibo = weibo;
        this.callback = callback;
    }

    @Override
    public void onComplete(String response) {
        // An empty or null body is treated as failure before any parsing.
        if (TextUtils.isEmpty(response)) {
            callback.onResult(false,
                    ((Activity) weibo.activityRef.get()).getString(ShareStrings.sc_logout_failed));
        } else {
            try {
                JSONObject obj = new JSONObject(response);
                String value = obj.getString("result");

                if ("true".equalsIgnoreCase(value)) {
                    // The token is cleared only after the server confirms, so a failed logout
                    // keeps the local session.
                    TokenStore.clearSinaToken(weibo.activityRef.get());
                    String success = ((Activity) weibo.activityRef.get())
                            .getString(ShareStrings.sc_logout_success);
                    callback.onResult(true, success);
                } else {
                    String failed = ((Activity) weibo.activityRef.get())
                            .getString(ShareStrings.sc_logout_failed);
                    callback.onResult(false, failed);
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "result" key is printed and reported as failure.
                e.printStackTrace();
                callback.onResult(false,
                        ((Activity) weibo.activityRef.get()).getString(ShareStrings.sc_logout_failed));
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        callback.onResult(false,
                ((Activity) weibo.activityRef.get()).getString(ShareStrings.sc_logout_failed));
    }
}
