// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect): the QQ user profile request.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Sends no request to QQ, unlike the real SDK; the nickname and picture URL are built from the
     * openid.
     */
    public void getUserInfo(final IUiListener listener) {
        final String openId = token.getOpenId();
        Log.i("QQ", "getUserInfo openid=" + openId + " token=" + token.getAccessToken());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("nickname", "QQ " + openId);
                    answer.put("figureurl_qq_2", "/img/qq_" + openId + ".png");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                Log.i("QQ", "answers " + answer);
                listener.onComplete(answer);
            }
        });
    }
}
