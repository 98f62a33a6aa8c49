package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenravio.snacks.data.bean.User;

/** The app's preferences: login uid/wskey, saved user, guide flag, avatar upload state and plain longs. */
public class PrefUtil {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("snacks", Context.MODE_PRIVATE);
    }

    /** "0" when nobody is logged in. */
    public static String getUserId(Context context) {
        return prefs(context).getString("uid", "0");
    }

    public static String getWsKey(Context context) {
        return prefs(context).getString("wskey", "");
    }

    public static void saveUidAndWsKey(Context context, String uid, String wsKey) {
        prefs(context).edit().putString("uid", uid).putString("wskey", wsKey).apply();
    }

    public static void saveUser(Context context, User user) {
        prefs(context).edit().putString("user", new Gson().toJson(user)).apply();
    }

    public static boolean isFirstLaunch(Context context) {
        return !prefs(context).getBoolean("guide_shown", false);
    }

    public static void setGuideShown(Context context) {
        prefs(context).edit().putBoolean("guide_shown", true).apply();
    }

    /** 0: show the user's avatar; 1: upload the photo at getPhotoUploadPath. */
    public static int getPhotoUploadState(Context context) {
        return prefs(context).getInt("photo_upload_state", 0);
    }

    public static String getPhotoUploadPath(Context context) {
        return prefs(context).getString("photo_upload_path", null);
    }

    /** -1 when nothing is stored under the key. */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, -1);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
