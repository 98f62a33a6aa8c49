/*
 * Pages a fixed list of fragments in a ViewPager: the count is the list size, and each position
 * returns the fragment at that index. The list is held by reference from the caller, so it must be
 * non-null and each position must lie inside it.
 */
package com.zenravio.snacks.view.module.specialselling;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SpecialViewpagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments = null;

    public SpecialViewpagerAdapter(FragmentManager fm,
                                   List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
