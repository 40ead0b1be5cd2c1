/*
 * Shows fragments in a ViewPager and ties the current page to a choice index. Pages sit in a map
 * keyed by insertion position, and the adapter reads that map for both getItem and getCount.
 * Selecting a page reports its position through chooseIndex, and gotoIndex moves the pager. The
 * adapter and page listener exist only when the view is a ViewPager and the context is a
 * FragmentActivity.
 */
package com.obnotro.generatedUI.view.base.choice;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerViewHolder extends ChoiceViewHolder {

    FragmentManager fragmentManager;
    /**
     * Keys always run from 0 to size minus one, because addPage only appends at key size().
     */
    Map<Integer, Fragment> fragmentMap = new HashMap<>();
    private ViewPager viewPager;
    private FragmentStatePagerAdapter viewPagerAdapter;

    public ViewPagerViewHolder(Context c, View v) {
        super(c, v);
        initViewPager(c, v);
    }


    @Override
    public void gotoIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    public void addPage(Fragment fragment) {
        // With two pages stored, the new fragment gets key 2 and the count becomes 3.
        // notifyDataSetChanged makes the pager read the new count.
        int position = fragmentMap.size();
        fragmentMap.put(position, fragment);
        if(viewPagerAdapter != null) {
            viewPagerAdapter.notifyDataSetChanged();
        }
    }
    private void initViewPager(Context c, View v) {
        if(v instanceof ViewPager) {
            viewPager = (ViewPager) v;
            // Without a FragmentActivity there is no support FragmentManager, so no adapter is
            // attached and addPage only stores fragments.
            if(c instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity) c).getSupportFragmentManager();
                viewPagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragmentMap.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragmentMap.size();
                    }
                };
                viewPager.setAdapter(viewPagerAdapter);
                // The scroll callbacks are left empty. Only a settled page selection is passed on
                // to the view model.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        chooseIndex(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }
}
