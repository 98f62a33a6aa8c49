/*
 * Standalone host activity that creates the fragment class named in the "fragment" intent extra
 * and hands it the intent's extras as arguments. It forwards activity results first to
 * SocialComponent and then to that fragment. It forwards key presses to the fragment and new
 * intents to SocialComponent. It also attaches a sliding view for swipe gestures and registers
 * itself with ScreenActivityManager.
 */
package com.zenravio.snacks.view.module.person.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.base.BaseFragment;
import com.zenravio.snacks.view.util.ScreenActivityManager;
import com.zenravio.snacks.view.widget.SlidingFinishView;
import com.zenravio.social.manager.SocialComponent;

/**
 * 独立登陆页面
 */
public class LoginActivity extends BaseActivity {

    private SlidingFinishView slidingView;
    private BaseFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SocialComponent receives results first so that the social login callbacks finish before
        // the fragment reacts, for example before LoginFragment checks result code 291.
        SocialComponent.handleActivityResult(this, requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sliding view is inflated without a parent and attaches itself to this activity,
        // before setContentView runs.
        slidingView = (SlidingFinishView)LayoutInflater.from(this).inflate(R.layout.sliding_layout, null);
        slidingView.attachToActivity(this);

        setContentView(R.layout.fragment_container);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The class comes from a serializable extra and is cast without a check, so the caller
        // must pass a BaseFragment subclass that has a public no-argument constructor.
        Class<? extends BaseFragment> clazz
                = (Class<? extends BaseFragment>) intent.getSerializableExtra("fragment");
        try {
            fragment = clazz.newInstance();
            // All intent extras, including the "fragment" entry, become the fragment's arguments.
            fragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.right_in, R.anim.normal);
            // Added with add rather than replace, with a right-in enter animation and the normal
            // animation on exit.
            transaction.add(R.id.container, fragment)
                    .commit();
        } catch (InstantiationException e) {
            // If creation fails the error is only printed, fragment stays null, and the container
            // stays empty.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Registered with the screen manager on every creation.
        ScreenActivityManager.getInstance().pushActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment != null) {
            // The fragment's return value is ignored, so the activity always falls through to its
            // own key handling.
            fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SocialComponent.handleIntent(this, intent);
    }
}
