/*
 * The strip's state lives in currentPosition and currentPositionOffset, written by the three pager
 * callbacks and read by onDraw, which places the block between the current tab and the next.
 * Adding or removing tabs rebinds every click listener with its new index and reapplies the
 * selected state. setViewPager may come before or after addTab, because both reapply the
 * selection.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ralvilia.app.R;

/**
 * Row of tab views over a ViewPager, with a sliding block under the current tab that follows the
 * pager as it scrolls. Tabs are any views added with addTab, in page order; the current one is
 * set selected (so a title's state colour list shows it). Tapping a tab tells the
 * OnClickTabListener (while getCurrentPosition still gives the old page) and then turns the pager
 * to that page. Tabs share the width equally when they fit, and scroll sideways when they don't.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabsLayout;
	private ViewPager viewPager;
	private int currentPosition;
	/**
	 * Last x passed to scrollTo, so the strip is not scrolled again to the same position.
	 */
	private int lastOffset;
	/**
	 * Fraction from 0 to 1 of the way from currentPosition toward the next page, taken from
	 * onPageScrolled.
	 */
	private float currentPositionOffset;
	private Drawable slidingBlockDrawable;
	private final int slidingBlockHeight;
	private OnClickTabListener onClickTabListener;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Stretches the tab row to the strip's width when the tabs are narrower, so the weights
		// set in addTab have room to share.
		setFillViewport(true);
		// ViewGroups skip onDraw by default; without this the sliding block would never be drawn.
		setWillNotDraw(false);
		// 2 dp in pixels, e.g. 6 px at density 3; the cast truncates.
		slidingBlockHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
		slidingBlockDrawable = context.getResources().getDrawable(R.drawable.tab_sliding_block);
		tabsLayout = new LinearLayout(context);
		tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(this);
		currentPosition = viewPager.getCurrentItem();
		selectedTab(currentPosition);
	}

	public void addTab(View tabView) {
		addTab(tabView, tabsLayout.getChildCount());
	}

	private void addTab(View tabView, int index) {
		// Weight 1 on every tab splits the width left over after their own widths equally among
		// them.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		tabsLayout.addView(tabView, index, lp);
		// Indices shift after an insert, so every tab's listener is rebuilt to report and select
		// its new place.
		resetTabClicks();
		selectedTab(currentPosition);
		requestLayout();
	}

	/** Removes count tabs from index on. */
	public void removeTab(int index, int count) {
		tabsLayout.removeViews(index, count);
		// E.g. 5 tabs with current 4: removing 3 from index 2 leaves 2 tabs, so current becomes 1;
		// with none left it becomes 0.
		if (currentPosition >= tabsLayout.getChildCount()) {
			currentPosition = Math.max(0, tabsLayout.getChildCount() - 1);
		}
		resetTabClicks();
		selectedTab(currentPosition);
		requestLayout();
	}

	public void removeAllTab() {
		tabsLayout.removeAllViews();
		currentPosition = 0;
		requestLayout();
	}

	private void resetTabClicks() {
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			final int index = i;
			final View tab = tabsLayout.getChildAt(i);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onClickTabListener != null) {
						onClickTabListener.onClickTab(tab, index);
					}
					if (viewPager != null) {
						viewPager.setCurrentItem(index, true);
					}
				}
			});
		}
	}

	private void selectedTab(int position) {
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			tabsLayout.getChildAt(i).setSelected(i == position);
		}
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Picks the sliding block's look: the theme-coloured block (true) or the light one (false),
	 * for strips that sit on a coloured background.
	 */
	public void changeSlidingBlockDrawable(boolean useDefault) {
		slidingBlockDrawable = getResources().getDrawable(useDefault ? R.drawable.tab_sliding_block
				: R.drawable.tab_sliding_block_light);
		invalidate();
	}

	public void setOnClickTabListener(OnClickTabListener onClickTabListener) {
		this.onClickTabListener = onClickTabListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsLayout.getChildCount() == 0 || slidingBlockDrawable == null) {
			return;
		}
		// Clamped because currentPosition follows the pager, which may have more pages than there
		// are tabs.
		View currentTab = tabsLayout.getChildAt(Math.min(currentPosition, tabsLayout.getChildCount() - 1));
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// Between pages the block moves toward the next tab by the scroll offset.
		if (currentPositionOffset > 0f && currentPosition < tabsLayout.getChildCount() - 1) {
			View nextTab = tabsLayout.getChildAt(currentPosition + 1);
			// E.g. current tab spans 0..100 and the next 100..250; at offset 0.5 the block spans
			// 50..175.
			left = left + currentPositionOffset * (nextTab.getLeft() - left);
			right = right + currentPositionOffset * (nextTab.getRight() - right);
		}
		int bottom = getHeight();
		slidingBlockDrawable.setBounds((int) left, bottom - slidingBlockHeight, (int) right, bottom);
		slidingBlockDrawable.draw(canvas);
	}

	private void scrollToChild(int position, int offset) {
		if (tabsLayout.getChildCount() == 0 || position >= tabsLayout.getChildCount()) {
			return;
		}
		// Puts the tab's left edge plus the offset at the strip's left edge; HorizontalScrollView
		// clamps this to its scroll range.
		int newScrollX = tabsLayout.getChildAt(position).getLeft() + offset;
		if (newScrollX != lastOffset) {
			lastOffset = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPosition = position;
		currentPositionOffset = positionOffset;
		if (position < tabsLayout.getChildCount()) {
			// The offset is the share of this tab's width that matches the drag, so the strip
			// scrolls along with the pager.
			scrollToChild(position, (int) (positionOffset * tabsLayout.getChildAt(position).getWidth()));
		}
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		currentPositionOffset = 0f;
		// The selected state follows the chosen page here, not the drag reported to
		// onPageScrolled.
		selectedTab(position);
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
			// Once the pager settles, the position and scroll snap to its current item with no
			// offset.
			currentPosition = viewPager.getCurrentItem();
			currentPositionOffset = 0f;
			scrollToChild(currentPosition, 0);
			invalidate();
		}
	}

	public interface OnClickTabListener {
		void onClickTab(View tab, int index);
	}
}
