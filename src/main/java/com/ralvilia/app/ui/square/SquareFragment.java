/*
 * Hosts a two-tab pager, one tab holding a TopicFragment and one a CircleRecommend, under a header
 * with a search area and a message-box area that shows a new-message badge. onCreateView must run
 * first: it inflates the layout, finds the pager and tab strip, and builds the adapter and both
 * child fragments. onResume binds the view model and subscribes to the header clicks and the
 * message count. onPause unbinds and drops those subscriptions, so each resume starts with exactly
 * one set. The badge count enters through OnNewMessage, the callback registered with
 * TopicFragment, and is reset to zero when the message box is opened and again when it returns.
 */
package com.ralvilia.app.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obnotro.generatedUI.view.topic.SquareViewHolder;
import com.obnotro.generatedUI.view.topic.SquareViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnUnreadCountChangedListener;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.circle.CircleRecommend;
import com.ralvilia.app.ui.circle.CircleSearch;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SquareFragment extends BaseFragment implements TopicFragment.Listener, OnUnreadCountChangedListener{
    /**
     * Created in onCreateView; onResume and onPause dereference it, so both rely on the view
     * having been created first.
     */
    private SquareViewHolder viewHolder;
    /**
     * Built with the fragment rather than with its view, so the count survives the view being
     * recreated.
     */
    private SquareViewModel model = new SquareViewModel();

    private ViewPager mViewPager;
	private PagerSlidingTabStrip mTabStrip;
	private ViewPageFragmentAdapter mTabsAdapter;

    private TopicFragment topicFragment;
    private CircleRecommend circleFragment;

	/**
	 * The tab titles double as keys for setNotifyPointVisibility, so the title passed there must
	 * match the one given to addTab exactly.
	 */
	private final String TAB_TITLE_SQUARE = "青年汇";
	private final String TAB_TITLE_CIRCLE = "圈子";

    /**
     * Collects every subscription made in onResume so that onPause can drop them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * May stay null; each forwarded click checks it when it happens, so it can be set before or
     * after the view is created.
     */
    private TopicFragment.OnSquareItemClickListener onSquareItemClickListener = null;

    public void setOnSquareItemClickListener(TopicFragment.OnSquareItemClickListener listener) {
        onSquareItemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new SquareViewHolder(getActivity(), inflater.inflate(R.layout.layout_topic_square, container, false));
        initView(viewHolder.getRootView());

        // The adapter takes the strip and pager, so initView must already have filled them in.
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);
        topicFragment = new TopicFragment();
        topicFragment.setListener(this);
        // Relays TopicFragment's square item clicks to the externally set listener, and drops them
        // while none is set.
        topicFragment.setOnSquareItemClickListener(new TopicFragment.OnSquareItemClickListener() {
            @Override
            public void onULabClicked(long classId) {
                if (onSquareItemClickListener != null) {
                    onSquareItemClickListener.onULabClicked(classId);
                }
            }

            @Override
            public void onWishWallClicked() {
                if (onSquareItemClickListener != null) {
                    onSquareItemClickListener.onWishWallClicked();
                }
            }
        });
        circleFragment = CircleRecommend.newInstance(true);
        mTabsAdapter.addTab(TAB_TITLE_SQUARE, R.color.color_circle_detail_slide_title, R.layout.viewpage_fragment_tab_item_with_small_notify_point,
                topicFragment);

        mTabsAdapter.addTab(TAB_TITLE_CIRCLE, R.color.color_circle_detail_slide_title, R.layout.viewpage_fragment_tab_item_with_small_notify_point,
                circleFragment);

        // With only two tabs, a limit of 3 keeps the pages of both child fragments retained while
        // the user switches between them.
        mViewPager.setOffscreenPageLimit(3);
        // A positive unread count shows the dot on the circle tab and zero or less hides it, e.g.
        // 3 gives VISIBLE and 0 gives GONE.
        circleFragment.setOnUnreadCountChangadListener(new OnUnreadCountChangedListener() {
            @Override
            public void onUnreadCountChanged(int unreadCount) {
                mTabsAdapter.setNotifyPointVisibility(TAB_TITLE_CIRCLE,
                        unreadCount > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // This applies to the host activity's whole window and stays in effect after this fragment
        // goes away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return viewHolder.getRootView();
    }

	private void initView(View v) {
        mTabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.pager_tabstrip);
        mViewPager = (ViewPager) v.findViewById(R.id.pager);
	}

    @Override
    public void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);

        // These handlers are added on each resume and cleared in onPause, so repeated pause/resume
        // cycles never stack duplicate click handlers.
        subscriptions.add(RxView.clicks(viewHolder.getHeaderLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "square_search_bar");

                Intent it = new Intent(getActivity(), CircleSearch.class);
                startActivity(it);
                UIHelper.myTransitionShow(getActivity(), 7);
            }

        }));

        subscriptions.add(RxView.clicks(viewHolder.getHeaderRightArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!ac.isNetworkConnected()) {
                    toast("网络已断开,请重新尝试连接网络...");
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "square_msg_box");
                Intent mIntent=new Intent(getActivity(), UnreadMsgBox.class);
                // Request code 1 is matched in onActivityResult; the badge is also cleared right
                // away, without waiting for the result.
                startActivityForResult(mIntent, 1);
                OnNewMessage(0);

            }

        }));

        subscriptions.add(model.getNewMessageCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer newMessageCount) {
                // Counts above 99 are capped in the text, so 5 shows "5" and 120 shows "99+"; zero
                // or a negative count hides the badge.
                if (newMessageCount > 0) {
                    viewHolder.getNewMessageCount().setVisibility(View.VISIBLE);
                    viewHolder.getNewMessageCount().setText(newMessageCount > 99 ? "99+" : "" + newMessageCount);
                } else
                    viewHolder.getNewMessageCount().setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // clear() unsubscribes everything but leaves the composite usable, which the next onResume
        // needs; unsubscribe() would make every later add be unsubscribed at once.
        subscriptions.clear();
    }

    @Override
    public void OnNewMessage(int num) {
        model.setNewMessageCount(num);
    }

    /**
     * Applies the same rule as the listener set on circleFragment: a positive count shows the
     * circle tab's dot.
     */
    @Override
    public void onUnreadCountChanged(int unreadCount) {
        mTabsAdapter.setNotifyPointVisibility(TAB_TITLE_CIRCLE,
                unreadCount > 0 ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent d) {
        // Request code 1 is handled here and never reaches the child fragments; every other result
        // is passed to both of them.
        if (requestCode == 1) {
            // 在消息盒中点击回复，修改未读消息数量为0，便于取消消息提示.
            OnNewMessage(0);
        } else {
            topicFragment.onActivityResult(requestCode,resultCode,d);
            circleFragment.onActivityResult(requestCode,resultCode,d);
        }
    }

}
