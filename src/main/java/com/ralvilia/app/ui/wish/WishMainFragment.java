/*
 * Fragment showing two ViewPager tabs, the wish wall and the user's own wishes, plus a create
 * button and an overlay guide shown until it has been completed once. onCreateView finds the
 * views, builds the tab adapter and both child fragments, and forwards unread-count changes from
 * the own-wishes tab on the UI thread to that tab's notify dot and to the listener set through
 * setOnUnreadCountChangedListener. A RESULT_OK from the label picker switches to the own-wishes
 * tab; a RESULT_OK from the guide hides the overlay and stores a flag in shared preferences so
 * that shouldShowWishGuide returns false from then on.
 */
package com.ralvilia.app.ui.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obnotro.app.ui.base.IRefreshable;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.interfaces.OnUnreadCountChangedListener;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

public class WishMainFragment extends BaseFragment implements IRefreshable {

    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabStrip;
    private ViewPageFragmentAdapter mTabsAdapter;

    private final String TAB_TITLE_WISH_WALL = "心愿墙";
    private final String TAB_TITLE_MINE_WISH = "我的";

    /**
     * Receives unread counts for the footer; it may stay null, so notifyFootbarUnreadCount checks
     * before calling.
     */
    private OnUnreadCountChangedListener unreadCountChangedListener;

    private WishWall wishWallFragment;//心愿墙fragment
    private WishFragment mineWishFragment;//个人心愿fragment

    private RelativeLayout wishGuideContainer;//引导层
    private ImageView startWishGuideBtn;
    private ImageView createBtn;

    /**
     * Request code for the guide activity, checked in onActivityResult.
     */
    private final int REQUEST_CODE_TO_WISH_FRAGMENT = 1;

    public void setOnUnreadCountChangedListener(OnUnreadCountChangedListener l) {
        this.unreadCountChangedListener = l;
    }

    /**
     * 是否应该显示心愿引导页，判断标准：sp中没有记录或者为false
     */
    private boolean shouldShowWishGuide() {
        // A missing key reads as false, so the guide shows until the flag has been stored as true.
        return !sp.getSp().getBoolean("sp_wish_guide_shown_flag", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wish_main_fragment, container, false);

        initView(v);

        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);

        wishWallFragment = new WishWall();
        mineWishFragment = new WishFragment();

        mTabsAdapter.addTab(TAB_TITLE_WISH_WALL, R.color.color_msg_box_slide_title, R.layout.viewpage_fragment_tab_item_with_small_notify_point, wishWallFragment);
        mTabsAdapter.addTab(TAB_TITLE_MINE_WISH, R.color.color_msg_box_slide_title, R.layout.viewpage_fragment_tab_item_with_small_notify_point, mineWishFragment);
        // A limit of 3 with only two tabs keeps both child fragments alive while switching.
        mViewPager.setOffscreenPageLimit(3);

        mineWishFragment.setOnUnreadCountChangedListener(new OnUnreadCountChangedListener() {
            @Override
            public void onUnreadCountChanged(final int unreadCount) {

                // The isAdded check avoids calling getActivity on a detached fragment, and posting
                // to the UI thread lets the callback arrive on any thread before views are
                // touched.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //显示未读小红点
                            mTabsAdapter.setNotifyPointVisibility(TAB_TITLE_MINE_WISH, unreadCount > 0 ? View.VISIBLE : View.GONE);
                            //同时通知底栏未读数
                            notifyFootbarUnreadCount(unreadCount);
                        }
                    });
                }
            }
        });
        return v;
    }

    private void initView(View v) {
        mTabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.pager_tabstrip);
        mViewPager = (ViewPager) v.findViewById(R.id.pager);
        wishGuideContainer = (RelativeLayout) v.findViewById(R.id.rl_start_guide_container);
        startWishGuideBtn = (ImageView) v.findViewById(R.id.iv_start_btn);
        createBtn = (ImageView) v.findViewById(R.id.create_btn);

        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(WishMainFragment.this.getActivity(), "wish_fragment_create_wish");
                // Opens the label picker in create mode; its success result switches to the
                // own-wishes tab in onActivityResult.
                WishLabel.actionStart(WishMainFragment.this.getActivity(), WishLabel.ACTION_TYPE_CREATE_WISH, SysConstant.REQUEST_CODE_TO_WISH_LABEL);
            }
        });

        initGuide();
    }

    private void initGuide() {
        if (shouldShowWishGuide()) {
            wishGuideContainer.setVisibility(View.VISIBLE);
            // Returning true consumes every touch, so the tabs underneath can't be used while the
            // guide is shown.
            wishGuideContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            startWishGuideBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(WishMainFragment.this.getActivity(), "wish_fragment_wish_guide_start_btn");
                    // Started through the hosting activity, using REQUEST_CODE_TO_WISH_FRAGMENT.
                    getActivity().startActivityForResult(new Intent(getActivity(), WishGuide.class), REQUEST_CODE_TO_WISH_FRAGMENT);
                }
            });
        }
    }

    @Override
    public void refresh(String[] params) {

    }

    private void notifyFootbarUnreadCount(int unreadCount) {
        if (unreadCountChangedListener != null) {
            unreadCountChangedListener.onUnreadCountChanged(unreadCount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SysConstant.REQUEST_CODE_TO_WISH_LABEL && resultCode == Activity.RESULT_OK) {
            // Index 1 is the own-wishes tab, the second tab added in onCreateView.
            mViewPager.setCurrentItem(1);//跳转到我的心愿页
        } else if (requestCode == REQUEST_CODE_TO_WISH_FRAGMENT && resultCode == Activity.RESULT_OK) {
            wishGuideContainer.setVisibility(View.GONE);
            // Storing true makes shouldShowWishGuide return false, so the overlay is not shown
            // again.
            sp.updateSp("sp_wish_guide_shown_flag", true);
        }
    }
}
