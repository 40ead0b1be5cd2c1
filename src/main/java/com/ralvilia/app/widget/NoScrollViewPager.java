/*
 * A ViewPager whose swiping can be switched off, either by the layout attribute read in the
 * constructor or later through setNoScroll.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralvilia.app.R;

public class NoScrollViewPager extends ViewPager {

	private boolean noScroll = false;
	
	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	public NoScrollViewPager(Context context) {
		this(context,null);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(attrs != null){
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NoScrollViewPager);
			if(array != null){
				// Index 0 is the first attribute of the NoScrollViewPager styleable; it defaults
				// to false when the attribute is absent.
				this.noScroll = array.getBoolean(0, false);
				array.recycle();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (noScroll)
			return false;
		else
			return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false in both touch methods stops the pager from paging, and touches still
		// reach the child pages.
		if (noScroll)
			return false;
		else
			return super.onInterceptTouchEvent(event);
	}
}
