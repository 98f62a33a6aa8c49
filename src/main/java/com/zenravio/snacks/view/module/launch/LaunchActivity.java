/*
 * Splash screen. It starts the push manager, sets the launch background and asks
 * LaunchScreenManager for a launch image over it. When opened by a VIEW intent, it keeps the
 * intent's url query parameter in pendingUrl. It then posts a LaunchRunnable to run 1500 ms later.
 * The runnable and image callback reach pendingUrl and bgView through the static methods.
 */
package com.zenravio.snacks.view.module.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseActivity;
import com.igexin.sdk.PushManager;

import unnamed.LaunchImageCallback;
import unnamed.LaunchRunnable;
import unnamed.LaunchScreenManager;

@SuppressLint("NewApi") public class LaunchActivity extends BaseActivity {

    private Handler          handler;

    private String           pendingUrl;

    private View             bgView;

    private LaunchScreenManager  splashAd;

    public LaunchActivity() {
        super();
        // A Handler built with no arguments uses the looper of the constructing thread, so posted
        // runnables run there.
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);
        PushManager.getInstance().initialize(this.getApplicationContext());

        bgView = findViewById(R.id.launch_bg);
        bgView.setBackgroundResource(R.drawable.bg_launcher);
        showSplashAd();

        parseIntentUrl();

        scheduleJump();
    }

    private void parseIntentUrl() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only VIEW intents with data are read; a uri with ?url=X stores X, and any other start
        // leaves pendingUrl null.
        if(Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if(uri != null) {
                pendingUrl = uri.getQueryParameter("url");
            }
        }
    }

    private void scheduleJump() {
        // Runs LaunchRunnable 1500 milliseconds after onCreate.
        handler.postDelayed(new LaunchRunnable(this), 1500);
    }

    private void showSplashAd() {
        // Creates the manager only once per activity instance.
        if (splashAd == null) {
            splashAd = new LaunchScreenManager();
        }
        splashAd.showLaunchScreen(new LaunchImageCallback(this), bgView.getWidth(),
                bgView.getHeight());
    }

    // 供外部回调访问私有成员的入口
    public static String getPendingUrl(LaunchActivity activity) {
        return activity.pendingUrl;
    }

    public static View getBgView(LaunchActivity activity) {
        return activity.bgView;
    }
}
