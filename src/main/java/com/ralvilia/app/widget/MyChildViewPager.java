/*
 * Keeps the down point and compares it on up with the last point, measured against the system
 * touch slop, to tell a tap from a drag. Every down and move asks the parent not to intercept, so
 * the parent cannot take over a drag. Every event still reaches super, so paging works as usual.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager nested in a scrolling parent (a list header or another pager): it keeps the parent
 * from taking its touches, and reports a tap (a touch that ends where it began) with the current
 * page to its OnSingleTouchListener.
 */
public class MyChildViewPager extends ViewPager {

	private final PointF downP = new PointF();
	private final PointF curP = new PointF();
	/**
	 * Touch slop in pixels for this display; a tap must stay strictly inside it on both axes.
	 */
	private final int touchSlop;
	private OnSingleTouchListener onSingleTouchListener;

	public MyChildViewPager(Context context) {
		this(context, null);
	}

	public MyChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Always take the gesture, so the pager sees the up event and can tell a tap.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		curP.x = ev.getX();
		curP.y = ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downP.x = ev.getX();
				downP.y = ev.getY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				// E.g. with a slop of 16, down at (100, 200) and up at (110, 205) differ by 10 and
				// 5, so this is a tap; the listener gets getCurrentItem() before super handles the
				// up.
				if (Math.abs(downP.x - curP.x) < touchSlop && Math.abs(downP.y - curP.y) < touchSlop) {
					onSingleTouch();
				}
				break;
		}
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Pointer index errors on multi-touch are ignored.
			return true;
		}
	}

	private void onSingleTouch() {
		if (onSingleTouchListener != null) {
			onSingleTouchListener.onSingleTouch(getCurrentItem());
		}
	}

	public interface OnSingleTouchListener {
		void onSingleTouch(int position);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}
}
