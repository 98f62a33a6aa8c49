/*
 * Saves, loads and clears login tokens for three providers in SharedPreferences, one file per
 * provider ("wx", "qq", "sina"). Each save also stores the save time in seconds as a keep time,
 * which isSinaTokenValid compares with the stored expiry. A load with no saved data gives a token
 * of empty strings and zeros, not null.
 */
package com.zenravio.social.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenravio.social.model.TencentAccessToken;
import com.zenravio.social.model.WxAccessToken;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessTokenManager {


    /**
     * Rebuilds a WxAccessToken from the "wx" file. Missing keys give "" or 0, so the caller always
     * gets an object and must check its fields. The saved keep time is not read back here. A null
     * ctx throws.
     */
    public static WxAccessToken loadWxToken(Context ctx) {
        WxAccessToken token = new WxAccessToken();
        SharedPreferences sp = ctx.getSharedPreferences("wx", Context.MODE_APPEND);
        // 读取保存的数据
        token.setOpenId(sp.getString("wx_openid", ""));
        token.setExpiresIn(sp.getLong("wx_expires_in", 0));
        token.setAccessToken(sp.getString("wx_access_token", ""));
        token.setRefreshToken(sp.getString("wx_refresh_token", ""));
        token.setScope(sp.getString("wx_scope", ""));

        return token;
    }

    /**
     * Writes the openid, token, expiry and keep time, replacing earlier values. A null ctx or
     * token returns without writing anything.
     */
    public static void saveQqToken(Context ctx, TencentAccessToken token) {
        if (ctx == null || token == null)
            return;

        SharedPreferences sp = ctx.getSharedPreferences("qq", Context.MODE_APPEND);
        SharedPreferences.Editor ed = sp.edit();

        ed.putString("qq_openid", token.getOpenId());
        ed.putString("qq_access_token", token.getAccessToken());
        ed.putLong("qq_expires_in", token.getExpiresIn());
        // The keep time is in whole seconds, so one saved at 1,700,000,000,500 ms is stored as
        // 1,700,000,000.
        ed.putLong("qq_keep_time", System.currentTimeMillis() / 1000);
        // commit() writes synchronously on the calling thread.
        ed.commit();
    }

    /**
     * Also stores the refresh token and scope, which only the WeChat load reads back.
     */
    public static void saveWxToken(Context ctx, WxAccessToken token) {
        if (ctx == null || token == null)
            return;

        SharedPreferences sp = ctx.getSharedPreferences("wx", Context.MODE_APPEND);
        SharedPreferences.Editor ed = sp.edit();

        ed.putString("wx_openid", token.getOpenId());
        ed.putString("wx_access_token", token.getAccessToken());
        ed.putLong("wx_expires_in", token.getExpiresIn());
        ed.putString("wx_refresh_token", token.getRefreshToken());
        ed.putString("wx_scope", token.getScope());
        ed.putLong("wx_keep_time", System.currentTimeMillis() / 1000);
        ed.commit();
    }

    /**
     * Stores getExpiresTime() under "sina_expires_in", which isSinaTokenValid reads as the token's
     * lifetime.
     */
    public static void saveSinaToken(Context ctx, Oauth2AccessToken token) {
        if (ctx == null || token == null)
            return;

        SharedPreferences sp = ctx.getSharedPreferences("sina", Context.MODE_APPEND);
        SharedPreferences.Editor ed = sp.edit();

        ed.putString("sina_uid", token.getUid());
        ed.putString("sina_access_token", token.getToken());
        ed.putLong("sina_expires_in", token.getExpiresTime());
        ed.putLong("sina_keep_time", System.currentTimeMillis() / 1000);
        ed.commit();
    }

    /**
     * Removes every key in the "wx" file, keep time included; clearQqToken and clearSinaToken do
     * the same for their files. Null ctx does nothing.
     */
    public static void clearWxToken(Context ctx) {
        if (ctx != null) {
            ctx.getSharedPreferences("wx", Context.MODE_APPEND).edit().clear().commit();
        }
    }


    /**
     * Returns null only for a null context; otherwise it returns a token whose missing fields are
     * "" and 0.
     */
    public static Oauth2AccessToken loadSinaToken(Context context) {
        if (context == null) {
            return null;
        } else {
            Oauth2AccessToken token = new Oauth2AccessToken();
            SharedPreferences sp = context.getSharedPreferences("sina", Context.MODE_APPEND);
            // 读取保存的数据
            token.setUid(sp.getString("sina_uid", ""));
            token.setToken(sp.getString("sina_access_token", ""));
            token.setExpiresTime(sp.getLong("sina_expires_in", 0));
            return token;
        }
    }

    /**
     * Has no null check, so a null context throws here.
     */
    public static boolean isSinaTokenValid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sina", Context.MODE_PRIVATE);
        long KeeptTime = prefs.getLong("sina_keep_time", 0);
        long validTime = prefs.getLong("sina_expires_in", 0);
        long nowTime = System.currentTimeMillis() / 1000;
        // Example: keep time 1000, expires_in 7200, now 5000 gives 4000 < 7200, so true. If
        // nothing was saved, both values are 0 and the result is false.
        return (nowTime - KeeptTime) < validTime;
    }

    public static void clearQqToken(Context ctx) {
        if (ctx != null) {
            ctx.getSharedPreferences("qq", Context.MODE_APPEND).edit().clear().commit();
        }
    }

    public static void clearSinaToken(Context ctx) {
        if (ctx != null) {
            ctx.getSharedPreferences("sina", Context.MODE_APPEND).edit().clear().commit();
        }
    }
}
