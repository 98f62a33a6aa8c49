/*
 * Reads and writes values in the same preferences file as PrefUtil: search history, the launch
 * image window and path, login fields, nickname and avatar, and the sets of collected goods and
 * subject ids. Each setter uses apply(), so the in-memory value changes at once and the disk write
 * follows asynchronously. open() passes a url to whichever activity handles ACTION_VIEW.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/** Preferences of search history, launch image, login and profile, and locally known collected goods/subjects; open() hands a url to the system. */
public class TaobaoNavigator {

    private static final String COLLECT_GOODS = "collect_goods";
    private static final String COLLECT_SUBJECTS = "collect_subjects";

    private static SharedPreferences prefs(Context context) {
        return PrefUtil.prefs(context);
    }

    public static String getSearchHistory(Context context) {
        // With no saved history, the placeholder text comes back rather than null or an empty
        // string, so callers see it as a real value.
        return prefs(context).getString("search_history", "No History Search Word");
    }

    public static void saveSearchHistory(Context context, String history) {
        prefs(context).edit().putString("search_history", history).apply();
    }

    public static void clearSearchHistory(Context context) {
        prefs(context).edit().remove("search_history").apply();
    }

    /**
     * Both launch times default to 0 when unset and are boxed from the long that is read.
     */
    public static Long getLaunchStartTime(Context context) {
        return prefs(context).getLong("launch_start_time", 0);
    }

    public static Long getLaunchEndTime(Context context) {
        return prefs(context).getLong("launch_end_time", 0);
    }

    public static String getLaunchImagePath(Context context) {
        return prefs(context).getString("launch_image_path", null);
    }

    public static void setLaunchStartTime(Context context, Long time) {
        prefs(context).edit().putLong("launch_start_time", time).apply();
    }

    public static void setLaunchEndTime(Context context, Long time) {
        prefs(context).edit().putLong("launch_end_time", time).apply();
    }

    public static void setLaunchImagePath(Context context, String path) {
        prefs(context).edit().putString("launch_image_path", path).apply();
    }

    public static void saveLoginInfo(Context context, String uid, String wsKey) {
        PrefUtil.saveUidAndWsKey(context, uid, wsKey);
    }

    /**
     * Removes only user, nickname and avatar. The uid and wskey written by saveLoginInfo stay in
     * place.
     */
    public static void clearLogin(Context context) {
        prefs(context).edit().remove("user").remove("nickname").remove("avatar").apply();
    }

    /** Forgets the collected goods and subjects of the user who was logged in. */
    public static void resetSession() {
        // Uses the app context rather than a caller's, so it can run without an activity.
        prefs(AppUtil.getContext()).edit().remove(COLLECT_GOODS).remove(COLLECT_SUBJECTS).apply();
    }

    public static void saveNickname(String nickname) {
        prefs(AppUtil.getContext()).edit().putString("nickname", nickname).apply();
    }

    public static void saveAvatar(String avatar) {
        prefs(AppUtil.getContext()).edit().putString("avatar", avatar).apply();
    }

    public static void addCollectGoods(Context context, int goodsId) {
        updateIds(context, COLLECT_GOODS, goodsId, true);
    }

    public static void removeCollectGoods(Context context, int goodsId) {
        updateIds(context, COLLECT_GOODS, goodsId, false);
    }

    public static void removeCollectedGoods(Context context, int goodsId) {
        updateIds(context, COLLECT_GOODS, goodsId, false);
    }

    public static void notifyGoodsCollectRemoved(Context context, int goodsId) {
        updateIds(context, COLLECT_GOODS, goodsId, false);
    }

    public static void removeCollectedSubject(Context context, int subjectId) {
        updateIds(context, COLLECT_SUBJECTS, subjectId, false);
    }

    public static void notifySubjectCollectRemoved(Context context, int subjectId) {
        updateIds(context, COLLECT_SUBJECTS, subjectId, false);
    }

    /**
     * Ids are stored as strings in a string set. The stored set is copied into a new HashSet
     * before it changes, because a set returned by getStringSet must not be modified. Adding an id
     * that is already there, or removing one that is missing, leaves the set as it was. For
     * example, {"3"} with 5 added becomes {"3","5"}, and removing 7 keeps it unchanged.
     */
    private static void updateIds(Context context, String key, int id, boolean add) {
        Set<String> ids = new HashSet<String>(prefs(context).getStringSet(key, new HashSet<String>()));
        if (add) {
            ids.add(String.valueOf(id));
        } else {
            ids.remove(String.valueOf(id));
        }
        prefs(context).edit().putStringSet(key, ids).apply();
    }

    public static void open(Activity activity, String url) {
        // Uri.parse does not validate the url. If no installed app handles it, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
