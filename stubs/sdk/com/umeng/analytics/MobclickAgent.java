// Stand-in for the Umeng analytics SDK (com.umeng.analytics): events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", "onEvent " + eventId);
    }

    public static void onPageStart(String page) {
        Log.i("Umeng", "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i("Umeng", "onPageEnd " + page);
    }
}
