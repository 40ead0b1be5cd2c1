/*
 * Hosts three lecture pages in a ViewPager with a sliding tab strip, starting on the middle tab.
 * onCreateView builds the pages and the adapter. Selecting a page logs an analytics event and
 * swaps the title image to match its position. onResume and onPause bind and unbind the model and
 * bracket analytics page timing under "circle_recommend".
 */
package com.ralvilia.app.ui.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.ui.base.IRefreshable;
import com.obnotro.generatedUI.view.circle.LectureFragmentViewHolder;
import com.obnotro.generatedUI.view.circle.LectureFragmentViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import rx.subscriptions.CompositeSubscription;

public class LectureFragment extends Fragment implements IRefreshable {

    /**
     * New page instances are created on every onCreateView call.
     */
    private PageLectureFragment pageLectureFg;
    private PageActivityFragment pageActivityFg;
    private PageJoinedFragment pageJoinedFg;

    private LectureFragmentViewHolder viewHolder;
    private LectureFragmentViewModel model = new LectureFragmentViewModel();

    private CompositeSubscription subscription = new CompositeSubscription();

    private ViewPager mViewPager;
    private ViewPageFragmentAdapter mTabsAdapter;
    private PagerSlidingTabStrip mTabStrip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new LectureFragmentViewHolder(getActivity(), inflater.inflate(R.layout.layout_circle_lecture_fragment, container, false));

        pageLectureFg = new PageLectureFragment();
        pageActivityFg = new PageActivityFragment();
        pageJoinedFg = new PageJoinedFragment();

        mTabStrip = (PagerSlidingTabStrip) viewHolder.getPagerTabstrip();
        mViewPager = (ViewPager) viewHolder.getPager();

        // Pages are attached through this fragment's child fragment manager.
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);

        // Tab order fixes the positions (0 activity, 1 lecture, 2 joined) that the switch in
        // onPageSelected depends on.
        mTabsAdapter.addTab("活动", R.color.color_lecture_slide_title, R.layout.viewpage_fragment_tab_item_with_text_nofity_point, pageActivityFg);
        mTabsAdapter.addTab("微讲座", R.color.color_lecture_slide_title, R.layout.viewpage_fragment_tab_item_with_text_nofity_point, pageLectureFg);
        mTabsAdapter.addTab("我参与的", R.color.color_lecture_slide_title, R.layout.viewpage_fragment_tab_item_with_text_nofity_point, pageJoinedFg);
        // A limit of 4 is more than the three tabs need on either side of the current one, so
        // every page stays alive once it has been created.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Opens on position 1, the lecture tab.
        mViewPager.setCurrentItem(1);

        return viewHolder.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page is timed only while this fragment is
        // resumed.
        MobclickAgent.onPageStart("circle_recommend");
        viewHolder.bindViewModel(model);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        subscription.clear();
        MobclickAgent.onPageEnd("circle_recommend");
    }

    @Override
    public void refresh(String[] args) {
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each case logs its own event and sets the title image; any position outside 0–2
            // changes nothing.
            switch (position) {
                case 0:
                    MobclickAgent.onEvent(getActivity(), "lecture_fragment_activity_page");
                    viewHolder.getIvLectureTitle().setImageResource(R.drawable.icon_lecture_title_left);
                    break;
                case 1:
                    MobclickAgent.onEvent(getActivity(), "lecture_fragment_lecture_page");
                    viewHolder.getIvLectureTitle().setImageResource(R.drawable.icon_lecture_title_center);
                    break;
                case 2:
                    MobclickAgent.onEvent(getActivity(), "lecture_fragment_joined_page");
                    viewHolder.getIvLectureTitle().setImageResource(R.drawable.icon_lecture_title_right);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
