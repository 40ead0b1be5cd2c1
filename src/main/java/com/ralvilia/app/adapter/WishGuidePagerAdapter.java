/*
 * Serves a prebuilt list of fragments to a ViewPager, one per page, by position.
 */
package com.ralvilia.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The wish guide's pages, one fragment each.
 */
public class WishGuidePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public WishGuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The FragmentManager keeps the fragments it has added, so this is asked for a page only
        // when that page has no fragment yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
