/*
 * Builds its single fragment by reflection on first creation and finds the restored one after
 * recreation; activity results and back presses are then forwarded to that fragment.
 */
package com.zenravio.snacks.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import unnamed.ShareManager;

/** Hosts the BaseFragment class named by the Class extra "fragment"; the other extras are its arguments. */
public class BaseSwitchActivity extends BaseActivity {

    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On recreation the fragment manager has already re-added the fragment, so it is
            // looked up here rather than added a second time.
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            return;
        }
        Bundle args = getIntent().getExtras();
        Class<?> fragmentClass = (Class<?>) args.getSerializable("fragment");
        // Removed so that the fragment's arguments hold only its own extras.
        args.remove("fragment");
        try {
            fragment = (BaseFragment) fragmentClass.newInstance();
        } catch (Exception e) {
            // A class that is not a BaseFragment, or that has no public no-argument constructor,
            // ends the launch here.
            throw new RuntimeException(e);
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.dispatchActivityResult(this, requestCode, resultCode, data);
        // Requests the fragment started itself (index in the high bits) were delivered by super.
        if ((requestCode >> 16) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Sent as a synthetic back-key release, which the default onKeyDown turns into finish.
        fragment.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
