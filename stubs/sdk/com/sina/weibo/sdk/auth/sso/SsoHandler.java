// Stand-in for the Weibo SDK (com.sina.weibo.sdk): an installed Weibo whose user confirms sign-in.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private static int logins;

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Unlike the real SDK, which opens Weibo or a web page for the user, this posts a made-up uid
     * and token straight to onComplete.
     */
    public void authorize(final WeiboAuthListener listener) {
        int n;
        synchronized (SsoHandler.class) {
            n = ++logins;
        }
        Log.i("Weibo", "authorize " + authInfo);
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(5000000000L + n));
        values.putString("access_token", "token-" + authInfo.getAppKey() + "-" + n);
        values.putString("expires_in", "157679999");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("Weibo", "answers " + values);
                listener.onComplete(values);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.i("Weibo", "authorizeCallBack " + requestCode + " " + resultCode);
    }
}
