// Stand-in for the Getui push SDK (com.igexin.sdk): initialising is only logged.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i("Getui", "initialize " + context.getPackageName());
    }
}
