// Stand-in for the Baidu statistics SDK (com.baidu.mobstat): events are only logged.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, 1);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        Log.i("Baidu", "onEvent " + eventId + " label=" + label + " acc=" + acc);
    }
}
