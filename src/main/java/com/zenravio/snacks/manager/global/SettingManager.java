/*
 * Provides cache settings work off the main thread. loadFromDisk reads the disk cache size on a
 * new thread and hands it back on the main thread. clearDiskCache empties the cache on a new
 * thread and gives no callback. Callers share one lazily created instance.
 */
package com.zenravio.snacks.manager.global;

import android.os.Handler;
import android.os.Looper;

import com.zenravio.snacks.model.dao.cache.DataDiskProvider;

public class SettingManager {
    private static SettingManager instance;

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        if (instance == null) {
            instance = new SettingManager();
        }
        return instance;
    }

    /**
     * Bound to the main looper, so listener callbacks posted through it run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadFromDisk(final SettingManager.ResultListener listener) {
        new Thread(new Runnable() {
            public void run() {
                final String data = DataDiskProvider.getInstance().getCacheSize();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Always reports success with an empty message; the size string arrives as
                        // the Object argument.
                        listener.onResult(true, "", data);
                    }
                });
            }
        }).start();
    }

    public void clearDiskCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataDiskProvider.getInstance().clearCache();
            }
        }).start();
    }


    public interface ResultListener {
        void onResult(boolean success, String errmsg, Object arg);
    }
}
