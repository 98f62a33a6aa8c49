/*
 * Saves platform login tokens in SharedPreferences, one file per platform named wx, sina and qq,
 * with keys that carry the same prefix. Each save also records the save time in seconds as the
 * keep time, which isSinaTokenValid uses to judge expiry. Saves and clears return silently on a
 * null context, and writes use commit, so they finish before the method returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 对认证凭证的管理
 */
public class TokenStore {

    /**
     * 保存微信accesstoken的值
     *
     * @param context 上下文
     * @param aToken  accessToken
     */
    public static void saveWxToken(Context context, WxAccessToken aToken) {
        if (context == null || aToken == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("wx",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("wx_openid", aToken.getOpenId());
        editor.putString("wx_access_token", aToken.getAccessToken());
        editor.putLong("wx_expires_in", aToken.getExpiresIn());
        editor.putString("wx_refresh_token", aToken.getRefreshToken());
        editor.putString("wx_scope", aToken.getScope());
        // Seconds, not milliseconds; loadWxToken does not read this key back.
        editor.putLong("wx_keep_time", System.currentTimeMillis() / 1000);
        editor.commit();
    }

    /**
     * Never returns null: missing keys come back as empty strings and an expiry of 0, so a caller
     * such as WeixinHelper.fetchUserInfo gets empty query values when nothing was saved. The
     * context must be non-null.
     */
    public static WxAccessToken loadWxToken(Context context) {
        WxAccessToken aToken = new WxAccessToken();

        SharedPreferences preferences = context.getSharedPreferences("wx", Context.MODE_APPEND);

        aToken.setOpenId(preferences.getString("wx_openid", ""));
        aToken.setExpiresIn(preferences.getLong("wx_expires_in", 0));
        aToken.setAccessToken(preferences.getString("wx_access_token", ""));
        aToken.setRefreshToken(preferences.getString("wx_refresh_token", ""));
        aToken.setScope(preferences.getString("wx_scope", ""));
        return aToken;
    }

    public static void clearWxToken(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("wx",
                Context.MODE_APPEND);
        // Removes every key in the wx file, including the keep time.
        preferences.edit().clear().commit();
    }

    public static Oauth2AccessToken loadSinaToken(Context context) {
        if (context == null) {
            return null;
        }
        // Values that were never saved load as an empty uid and token and an expiry time of 0.
        Oauth2AccessToken aToken = new Oauth2AccessToken();
        SharedPreferences preferences = context.getSharedPreferences("sina",
                Context.MODE_APPEND);

        aToken.setUid(preferences.getString("sina_uid", ""));
        aToken.setToken(preferences.getString("sina_access_token", ""));
        aToken.setExpiresTime(preferences.getLong("sina_expires_in", 0));
        return aToken;
    }

    public static void saveSinaToken(Context context, Oauth2AccessToken aToken) {
        if (context == null || aToken == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("sina",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sina_uid", aToken.getUid());
        editor.putString("sina_access_token", aToken.getToken());
        // Stored under the expires_in key and compared as a number of seconds in isSinaTokenValid.
        editor.putLong("sina_expires_in", aToken.getExpiresTime());
        editor.putLong("sina_keep_time", System.currentTimeMillis() / 1000);
        editor.commit();
    }

    public static void clearSinaToken(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("sina",
                Context.MODE_APPEND);
        preferences.edit().clear().commit();
    }

    /**
     * Valid while the seconds since the save are below the stored expiry. Example: saved at 1000
     * with expiry 7200, a check at 5000 gives 4000 < 7200, so true; at 9000 it gives 8000, so
     * false. With nothing saved both reads are 0, and the current time minus 0 is never below 0,
     * so the result is false. The context must be non-null.
     */
    public static boolean isSinaTokenValid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sina", Context.MODE_PRIVATE);
        long keepTime = sharedPreferences.getLong("sina_keep_time", 0);
        long expiredTime = sharedPreferences.getLong("sina_expires_in", 0);
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime - keepTime < expiredTime) {
            //有效期
            return true;
        } else {
            return false;
        }
    }

    public static void saveQqToken(Context context, QqAccessToken aToken) {
        if (context == null || aToken == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("qq",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("qq_openid", aToken.getOpenId());
        editor.putString("qq_access_token", aToken.getAccessToken());
        editor.putLong("qq_expires_in", aToken.getExpiresIn());
        editor.putLong("qq_keep_time", System.currentTimeMillis() / 1000);
        editor.commit();
    }

    public static void clearQqToken(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("qq",
                Context.MODE_APPEND);
        preferences.edit().clear().commit();
    }
}
