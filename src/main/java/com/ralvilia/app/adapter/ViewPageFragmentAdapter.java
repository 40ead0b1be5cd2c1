/*
 * Keeps a list of fragments for a ViewPager, with a matching tab view for each in a
 * PagerSlidingTabStrip. The constructor hooks the adapter to the pager and the pager to the strip,
 * so tabs can be added right after it. Each add or remove changes the fragment list and the strip
 * together, then calls notifyDataSetChanged. This keeps tab i paired with fragment i. Tabs built
 * from a caller-given layout also record their notify point by title, for the notify setters.
 */
package com.ralvilia.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 带标签标题的 Viewpage Fragments 
 */
@SuppressLint("Recycle")
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

	private final Context mContext;
	protected final PagerSlidingTabStrip mPagerStrip;
	private final ViewPager mViewPager;
	private final ArrayList<Fragment> mFrags = new ArrayList<Fragment>();
	/**
	 * Keyed by tab title, so a later tab with the same title replaces the earlier entry. Only the
	 * layout-taking addTab fills it.
	 */
	private Map<String,TextView> notifyPointMap = new HashMap<String,TextView>();
	
	public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pageStrip,
			ViewPager pager) {
		super(fm);
		mContext = pager.getContext();
		mPagerStrip = pageStrip;
		mViewPager = pager;
		mViewPager.setAdapter(this);
		mPagerStrip.setViewPager(mViewPager);
	}
	
	public void addTab(String title, Fragment frag) {
		mFrags.add(frag);
		addTabTitle(title);
	}

	public void addTab(String tabTitle, int titleColorStyle,
			int tabItemLayoutResId, Fragment frag) {
		mFrags.add(frag);
		addTabTitle(tabTitle, titleColorStyle, tabItemLayoutResId);
	}

	private void addTabTitle(String title, int titleColorStyle,
			int tabItemLayoutResId) {
		View tabView = LayoutInflater.from(mContext).inflate(tabItemLayoutResId, null, false);
		TextView mTitle = (TextView) tabView.findViewById(R.id.tab_title);
		mTitle.setText(title);

		// 为TextView设置ColorStateList
		ColorStateList csl = mContext.getResources().getColorStateList(titleColorStyle);
		mTitle.setTextColor(csl);
		TextView mNotifyPoint = (TextView) tabView.findViewById(R.id.tv_notify_point);
		notifyPointMap.put(title, mNotifyPoint);
		mPagerStrip.addTab(tabView);
		notifyDataSetChanged();
	}

	/**
	 * This form records no notify point, so the notify setters do nothing for titles added this
	 * way.
	 */
	private void addTabTitle(String title)	{
		View tabView = LayoutInflater.from(mContext).inflate(R.layout.viewpage_fragment_tab_item_with_text_nofity_point, null, false);
		TextView mTitle = (TextView) tabView.findViewById(R.id.tab_title);
		mTitle.setText(title);
		mPagerStrip.addTab(tabView);
		notifyDataSetChanged();
	}
	
	public void setNotifyCount(String tabTitle, int unreadCount) {
		TextView notifyPoint = notifyPointMap.get(tabTitle);
		if (notifyPoint != null) {
			// Counts 1 to 99 are shown as they are and 100 or more as "99+". A count of zero or
			// below hides the point, and an unknown title does nothing.
			if (unreadCount > 0) {
				notifyPoint.setVisibility(View.VISIBLE);
				notifyPoint.setText(unreadCount<100?String.valueOf(unreadCount):"99+");
			} else {
				notifyPoint.setVisibility(View.GONE);
			}
		}
	}
	
	public void setNotifyPointVisibility(String tabTitle, int visibility) {
		TextView notifyPoint = notifyPointMap.get(tabTitle);
		if (notifyPoint != null)
			notifyPoint.setVisibility(visibility);
	}
	
	public void remove() {
		remove(0);
	}
	
	public void remove(int index) {
		if (mFrags == null || mFrags.isEmpty())
			return;
		// Out-of-range indexes are clamped rather than rejected. With three tabs, -2 removes the
		// first and 7 removes the last.
		if (index < 0)
			index = 0;

		if (index >= mFrags.size()) {
			index = mFrags.size() - 1;
		}
		
		mFrags.remove(index);
		mPagerStrip.removeTab(index, 1);
		notifyDataSetChanged();
	}
	
	public void removeAll() {
		if (mFrags == null || mFrags.isEmpty())
			return;
		mPagerStrip.removeAllTab();
		mFrags.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFrags.size();
	}
	
	@Override  
	public int getItemPosition(Object object)   
	{   
	    // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged. Pages
	    // are therefore rebuilt after a removal instead of showing a stale fragment at a shifted
	    // position.
	    return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		return mFrags.get(position);
	}

}
