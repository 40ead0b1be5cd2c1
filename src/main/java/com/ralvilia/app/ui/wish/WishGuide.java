/*
 * Runs a five-page swipeable guide in a ViewPager and ends the activity once the last page is
 * accepted. The first four pages report button taps through onGuideBtnClick, which moves the pager
 * forward one page. The fifth page reports acceptance through onWishesAccepted, which returns
 * RESULT_OK. onPageSelected keeps currentPage in step with both swipes and button moves, and tells
 * the newly shown page to replay its entrance. Before the last page replays, it receives the
 * selectedAge held by page three.
 */
package com.ralvilia.app.ui.wish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.WishGuidePagerAdapter;
import com.ralvilia.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WishGuide extends BaseActivity implements WishGuidePageBase.WishGuideClickListener, WishGuidePageBase.AcceptWishesListener, ViewPager.OnPageChangeListener
{
    private ViewPager mViewPager;
    private WishGuidePagerAdapter adapter;
    List<Fragment> fragmentList;
    /**
     * Mirrors the pager position; it is moved forward here on button taps and overwritten in
     * onPageSelected after swipes.
     */
    private int currentPage = 0;
    private WishGuidePageBase pageOne = new WishGuidePageOne();
    private WishGuidePageBase pageTwo = new WishGuidePageTwo();
    private WishGuidePageBase pageThree = new WishGuidePageThree();
    private WishGuidePageBase pageFour = new WishGuidePageFour();
    private WishGuidePageBase pageFive = new WishGuidePageFive();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_wish_wish_guide);

        mViewPager = (ViewPager) findViewById(R.id.pager);

        fragmentList = new ArrayList<Fragment>();
        pageOne.setClickListener(this);
        pageTwo.setClickListener(this);
        pageThree.setClickListener(this);
        pageFour.setClickListener(this);
        // Only the last page gets the accept listener, so it is the only page that can finish the
        // activity.
        pageFive.setAcceptWishesListener(this);

        fragmentList.add(pageOne);
        fragmentList.add(pageTwo);
        fragmentList.add(pageThree);
        fragmentList.add(pageFour);
        fragmentList.add(pageFive);

        adapter = new WishGuidePagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onGuideBtnClick() {
        // With five pages the guard allows advancing only while currentPage is below 4: from 3 it
        // moves to 4, and from 4 it does nothing.
        if (currentPage < fragmentList.size() - 1) {
            mViewPager.setCurrentItem(++currentPage, true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onWishesAccepted() {
        // Hands back the same intent that started the activity as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // The cast holds because every entry added in onCreate is a WishGuidePageBase.
        WishGuidePageBase fragment = (WishGuidePageBase) fragmentList.get(position);
        if (position == fragmentList.size() - 1) {
            // Copies selectedAge from page three into the last page before it is shown.
            fragment.selectedAge = pageThree.selectedAge;
        }

        fragment.onPageSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
