/*
 * Hosts three answer lists as tabs in a ViewPager: WaitAnswerFragment, AfterAnswerFragment and
 * MineAnswerFragment. onCreate binds the views and builds the tab adapter. It then starts a
 * profile request whose callback creates the three fragments and adds them as tabs in that order.
 * Selecting a page refreshes the fragment at that position, reselecting a tab forwards to the
 * current fragment, and refresh reaches every fragment that exists. Page analytics start in
 * onResume and end in onPause.
 */
package com.ralvilia.app.ui.disabusenew.hr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.common.interfaces.OnTabReselectListener;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.ralvilia.generatedAPI.API.hr.GetMyProfileMessage;
import com.umeng.analytics.MobclickAgent;

public class HrQuestionAnswer extends BaseActivity implements OnTabReselectListener, IRefreshable {

    @InjectView(R.id.pager_tabstrip)
    protected PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.pager)
    protected ViewPager mViewPager;
    protected ViewPageFragmentAdapter mTabsAdapter;

    private WaitAnswerFragment waitAnswerFragment;
    private AfterAnswerFragment afterAnswerFragment;
    private MineAnswerFragment mineAnswerFragment;

    @Override
    public void onCreate(Bundle onSavedInstance) {
        super.onCreate(onSavedInstance);
        setContentView(R.layout.qaa_main);
        // Must follow setContentView, because injection looks up the pager and tab strip in the
        // layout just set.
        ButterKnife.inject(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("答疑");

        ImageView leftBtn = (ImageView) findViewById(R.id.left_icon);
        leftBtn.setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        // A limit of 4 is above the two neighbours needed, so all three tab fragments stay
        // attached while switching pages.
        mViewPager.setOffscreenPageLimit(4);
        onSetupTabAdapter(mTabsAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Positions follow the order in which onSetupTabAdapter adds tabs: 0 is the
                // waiting list, 1 the after-answer list, and anything else the mine tab.
                switch (position) {
                    case 0:
                        waitAnswerFragment.refresh(null);
                        break;
                    case 1:
                        afterAnswerFragment.refresh(null);
                        break;
                    default:
                        // The mine tab's timestamp stays -1 until it gets a successful certified
                        // response, so only a real server value is stored before that tab reloads.
                        if (mineAnswerFragment.getSeverLastLoadingMyAnwserListTs() > 0) {
                            sp.setLastLoadingAnserQuestionMyAnwserListTs(mineAnswerFragment.getSeverLastLoadingMyAnwserListTs());
                        }
                        mineAnswerFragment.refresh(null);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("qaa_main");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("qaa_main");
    }

    /**
     * Tabs are only added inside the profile callback, and they are added whether or not the
     * request succeeds; a failure just shows its message first.
     */
    protected void onSetupTabAdapter(final ViewPageFragmentAdapter adapter) {
        {
            GetMyProfileMessage msg = new GetMyProfileMessage();
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetMyProfileMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetMyProfileMessage result) {
                    if (!success) {
                        toast(message);
                    }
                    // The string array needs at least three entries, one title per tab in index
                    // order.
                    String[] title = getResources().getStringArray(R.array.hr_qaa_channel);
                    waitAnswerFragment = WaitAnswerFragment.newInstance();
                    afterAnswerFragment = AfterAnswerFragment.newInstance();
                    // The pager goes to the mine tab so its empty-state button can switch to tab
                    // 0.
                    mineAnswerFragment = MineAnswerFragment.newInstance(mViewPager);
                    adapter.addTab(title[0], waitAnswerFragment);
                    adapter.addTab(title[1], afterAnswerFragment);
                    adapter.addTab(title[2], mineAnswerFragment);
                }
            });
        }
    }

    @Override
    public void onTabReselect() {
        try {
            int currentIndex = mViewPager.getCurrentItem();
            // Relies on the fragment manager's list order matching the tab order, so that the
            // pager index picks the visible fragment.
            Fragment currentFragment = getSupportFragmentManager().getFragments().get(currentIndex);
            if (currentFragment != null && currentFragment instanceof OnTabReselectListener) {
                OnTabReselectListener listener = (OnTabReselectListener)currentFragment;

                listener.onTabReselect();
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void refresh(String[] params) {
        // Each fragment is null until the profile callback has run, hence the checks.
        if(mineAnswerFragment!=null){
            mineAnswerFragment.refresh(params);
        }
        if(waitAnswerFragment!=null){
            waitAnswerFragment.refresh(params);
        }
        if(afterAnswerFragment!=null){
            afterAnswerFragment.refresh(params);
        }
    }
}
