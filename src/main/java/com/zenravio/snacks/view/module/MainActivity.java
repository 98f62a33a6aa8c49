/*
 * Shows one of four page fragments above a radio tab bar, pairing each tab with a fragment class
 * by array index. Each page is created once, tagged with its class's simple name, and after that
 * only hidden or shown. Entry extras on the launching intent or on any new intent choose the
 * checked tab. Some activity results are passed to the visible page, and some send the user back
 * to the home tab.
 */
package com.zenravio.snacks.view.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.module.home.HomeFragment;
import com.zenravio.snacks.view.module.person.PersonFragment;
import com.zenravio.snacks.view.module.specialselling.SpecialSellFragment;
import com.zenravio.snacks.view.module.subject.SubjectPageFragment;

import unnamed.MainActivityCallback;
import unnamed.ServiceContactManager;
import unnamed.ShareManager;

/**
 * The main screen: the Home, Special sell, Discovery and Me pages above a tab bar. The extras
 * entry_home_scence, entry_special_selling and entry_home_page pick the page.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Must match PAGES in order and length, since onCheckedChanged pairs the two by index.
     */
    private static final int[] TABS = { R.id.main_tab_home, R.id.main_tab_special_sell,
            R.id.main_tab_discovery, R.id.main_tab_person };
    private static final Class<?>[] PAGES = { HomeFragment.class, SpecialSellFragment.class,
            SubjectPageFragment.class, PersonFragment.class };

    private RadioGroup tabs;
    /**
     * The page switched to last; forwarded results go to it, and it stays null until a tab change
     * has run.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Skipped on recreation, where the fragment manager restores the pages; current then stays
        // null until the tab changes.
        if (savedInstanceState == null) {
            tabs.check(entryTab(getIntent(), R.id.main_tab_home));
        }
        ServiceContactManager.getInstance().requestContact(new MainActivityCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ShareManager.dispatchNewIntent(this, intent);
        // Without entry_home_scence the current tab is passed back, and RadioGroup ignores a check
        // of the id that is already checked, so no switch happens.
        tabs.check(entryTab(intent, tabs.getCheckedRadioButtonId()));
    }

    /** entry_home_scence asks for a page: special sell, or home when entry_home_page is set. */
    private static int entryTab(Intent intent, int tab) {
        if (!intent.getBooleanExtra("entry_home_scence", false)) {
            return tab;
        }
        if (intent.getBooleanExtra("entry_special_selling", false)) {
            return R.id.main_tab_special_sell;
        }
        return intent.getBooleanExtra("entry_home_page", false) ? R.id.main_tab_home : tab;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Each unselected page is hidden and the selected one is added or shown in the same
        // transaction, so only the selected page stays visible.
        for (int i = 0; i < TABS.length; i++) {
            String tag = PAGES[i].getSimpleName();
            Fragment page = manager.findFragmentByTag(tag);
            if (TABS[i] != checkedId) {
                if (page != null) {
                    transaction.hide(page);
                }
            } else if (page == null) {
                current = Fragment.instantiate(this, PAGES[i].getName());
                transaction.add(R.id.main_content, current, tag);
            } else {
                current = page;
                transaction.show(page);
            }
        }
        // commitNow applies the switch before returning, so current matches the visible page right
        // away.
        transaction.commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.dispatchActivityResult(this, requestCode, resultCode, data);
        // 3: cart or orders opened by a page through this activity ("go home" answers 3);
        // 200: the Me page's gallery pick; 819: a subject's detail opened from the discovery page.
        if ((requestCode == 3 || requestCode == 200 || requestCode == 819) && current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
        // A page's own request carries its index in the high bits.
        if ((requestCode & 0xffff) == 3 && resultCode == 3) {
            // Example: a page's request 3 arrives with high bits set, say 0x10003; masking with
            // 0xffff leaves 3, so a result of 3 switches back to the home tab.
            tabs.check(R.id.main_tab_home);
        }
    }
}
