/*
 * Application startup that turns off both logging switches, initializes CacheManager and AppUtil,
 * registers the device with AppUtil, then starts AlibabaSDK initialization asynchronously with a
 * SnacksInitListener.
 */
package com.zenravio.snacks.app;

import android.app.Application;

import com.alibaba.sdk.android.AlibabaSDK;

import unnamed.AppUtil;
import unnamed.CacheManager;
import unnamed.LogUtils;
import unnamed.SnacksInitListener;

public class Snacks extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.setDebugEnabled(false);
        LogUtils.setReleaseEnabled(false);
        CacheManager.init(this);
        AppUtil.init(this);
        AppUtil.getInstance().registerDevice();
        AlibabaSDK.asyncInit(this, new SnacksInitListener(this));
    }
}
