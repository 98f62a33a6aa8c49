// Stand-in for the Weibo SDK (com.sina.weibo.sdk): reading a user's profile.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

    private final String appKey;
    private final Oauth2AccessToken token;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
        this.appKey = appKey;
        this.token = token;
    }

    /**
     * Makes no network call, unlike the real API; the profile is built from the uid alone.
     */
    public void show(long uid, RequestListener listener) {
        Log.i("Weibo", "users/show appKey=" + appKey + " token=" + token.getToken() + " uid=" + uid);
        answer(listener, "{\"id\":" + uid + ",\"idstr\":\"" + uid + "\",\"screen_name\":\"weibo_" + uid
                + "\",\"profile_image_url\":\"/img/weibo_" + uid + ".png\"}");
    }

    static void answer(final RequestListener listener, final String response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("Weibo", "answers " + response);
                listener.onComplete(response);
            }
        });
    }
}
