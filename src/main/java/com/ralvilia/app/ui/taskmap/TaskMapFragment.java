/*
 * Hosts two tabs in a ViewPager, the task feed and a second fragment, and passes refreshes and a
 * notification flag on to them and to a listener. onCreateView creates both children, adds them to
 * the tab adapter and links the left tab's accept callback to refresh(null) on the right one.
 * refresh and handleNotifyData both report hasNotify to the listener when one is set.
 */
package com.ralvilia.app.ui.taskmap;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.ui.base.IRefreshable;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.mine.discovery.DiscoveryGridViewItemsInfoManager;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.ralvilia.generatedAPI.API.notification.AllUnreadMessage;

public class TaskMapFragment extends BaseFragment implements IRefreshable {
	private PagerSlidingTabStrip mTabStrip;
	private ViewPageFragmentAdapter mTabsAdapter;
	private ViewPager mViewPager;

	private TaskLeftFragment taskLeftFragment;

	private TaskRightFragment taskRightFragment;

	private Listener listener = null;
	
	public void setListener (Listener l) {
		this.listener = l;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View view = inflater.inflate(R.layout.task_map, container, false);
		taskLeftFragment = new TaskLeftFragment();
		taskRightFragment = new TaskRightFragment();
		mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);
		// With only two tabs, a limit of four keeps both pages alive while the user switches
		// between them.
		mViewPager.setOffscreenPageLimit(4);
		mTabsAdapter.addTab("大家在做啥", R.color.color_circle_detail_slide_title, R.layout.viewpage_fragment_tab_item_with_text_nofity_point, taskLeftFragment);
		mTabsAdapter.addTab("更美的自己", R.color.color_circle_detail_slide_title,  R.layout.viewpage_fragment_tab_item_with_text_nofity_point, taskRightFragment);

		taskLeftFragment.setOnMoreTasksAcceptedListener(new TaskLeftFragment.OnMoreTasksAcceptedListener() {
			@Override
			public void onTasksAccepted() {
				taskRightFragment.refresh(null);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Reports the notification flag first, then hands params to each child that has been created;
	 * before onCreateView both children are null and are skipped.
	 */
	@Override
	public void refresh(String[] params) {
		if (listener != null) {
			listener.onNotify(hasNotify());
		}
		if (taskLeftFragment != null) {
			taskLeftFragment.refresh(params);
		}
		if (taskRightFragment != null) {
			taskRightFragment.refresh(params);
		}
	}
	
	/**
	 * Stores the notification timestamps from the unread result before telling the listener.
	 */
	public void handleNotifyData(AllUnreadMessage result) {
		DiscoveryGridViewItemsInfoManager
				.updateNotifyTs(result);
		if (listener != null) {
			listener.onNotify(hasNotify());
		}
	}

	/**
	 * Returns false in every case, so listeners are always told there is nothing new.
	 */
	private boolean hasNotify() {
		return false;
	}
	
	
	public interface Listener {
		/**
		 * 是否有新通知
		 */
		void onNotify(boolean hasNotify);
	}

    /**
     * Panel type codes stored in each TaskPannelViewModel. TaskLeftFragment uses 1 for the
     * time-limited panel and 2 for the recent-task panel.
     */
    public static final int TIME_LIMITED_TASK_PANEL = 1;
    public static final int RECENT_TASK_PANEL = 2;
    public static final int ACCEPTED_TASK_PANEL = 3;
    public static final int COMPLETED_TASK_PANEL = 4;
    public static final int OVERTIME_TASK_PANEL = 5;

}
