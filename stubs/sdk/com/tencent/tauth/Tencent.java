// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect): an installed QQ whose user confirms sign-in and share.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    static final String TAG = "QQ";
    private static int logins;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        Log.i(TAG, "createInstance appId=" + appId);
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        Log.i(TAG, "setAccessToken " + accessToken + " expiresIn=" + expiresIn);
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        Log.i(TAG, "setOpenId " + openId);
        token.setOpenId(openId);
    }

    /**
     * Only logs, unlike the real SDK, which needs it to pass results to the listener; here login
     * and share answer by themselves.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    /**
     * No QQ app or web page opens, unlike the real SDK: a made-up openid and token go to
     * onComplete.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        int n;
        synchronized (Tencent.class) {
            n = ++logins;
        }
        Log.i(TAG, "login appId=" + token.getAppId() + " scope=" + scope);
        JSONObject answer = new JSONObject();
        try {
            answer.put("openid", "openid-" + token.getAppId() + "-" + n);
            answer.put("access_token", "token-" + token.getAppId() + "-" + n);
            answer.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, answer);
    }

    /**
     * Reports success with ret 0 without opening QQ, unlike the real SDK.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "shareToQQ " + params);
        answer(listener, shareDone());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "shareToQzone " + params);
        answer(listener, shareDone());
    }

    public void logout(Context context) {
        Log.i(TAG, "logout " + token.getOpenId());
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    private static JSONObject shareDone() {
        try {
            return new JSONObject().put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(final IUiListener listener, final Object response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "answers " + response);
                listener.onComplete(response);
            }
        });
    }
}
