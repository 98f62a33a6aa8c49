// Stand-in for the Weibo SDK (com.sina.weibo.sdk): posting a status, which Weibo accepts.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

import java.util.Date;

public class StatusesAPI {

    private static long statuses = 4000000000000000L;

    private final String appKey;
    private final Oauth2AccessToken token;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken token) {
        this.appKey = appKey;
        this.token = token;
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        Log.i("Weibo", "update appKey=" + appKey + " uid=" + token.getUid() + " text=" + content + " lat=" + lat + " lon=" + lon);
        created(content, listener);
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        Log.i("Weibo", "upload appKey=" + appKey + " uid=" + token.getUid() + " text=" + content
                + " image=" + bitmap.getWidth() + "x" + bitmap.getHeight() + " lat=" + lat + " lon=" + lon);
        created(content, listener);
    }

    /**
     * Nothing reaches Weibo, unlike the real API: the answer is built here, with an id taken from
     * a process-wide counter.
     */
    private void created(String content, RequestListener listener) {
        long id;
        synchronized (StatusesAPI.class) {
            id = ++statuses;
        }
        UsersAPI.answer(listener, "{\"created_at\":\"" + new Date() + "\",\"id\":" + id
                + ",\"text\":" + JSONObject.quote(content) + "}");
    }
}
