/*
 * Hosts the settings screen by placing a SettingFragment into its layout's setting_container.
 */
package com.zenravio.snacks.view.module.person.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseActivity;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new SettingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.setting_container, fragment).commit();
        }
    }
}
