// Stand-in for the Weibo SDK (com.sina.weibo.sdk): signing out, which Weibo confirms.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {

    private final String appKey;
    private final Oauth2AccessToken token;

    public LogoutAPI(Context context, String appKey, Oauth2AccessToken token) {
        this.appKey = appKey;
        this.token = token;
    }

    /**
     * Sends no request, unlike the real SDK's network call, and just posts a success answer.
     */
    public void logout(RequestListener listener) {
        Log.i("Weibo", "logout appKey=" + appKey + " uid=" + token.getUid());
        UsersAPI.answer(listener, "{\"result\":\"true\"}");
    }
}
