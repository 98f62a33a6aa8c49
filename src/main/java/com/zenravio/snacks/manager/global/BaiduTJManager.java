package com.zenravio.snacks.manager.global;

import android.content.Context;

import com.baidu.mobstat.StatService;

/** Sends Baidu statistics events; the event name is also its label. */
public class BaiduTJManager {

    private static final BaiduTJManager instance = new BaiduTJManager();

    public static BaiduTJManager getInstance() {
        return instance;
    }

    public void onEvent(Context context, String event) {
        StatService.onEvent(context, event, event);
    }
}
