/*
 * Changes only the height spec: whatever limit the parent gives is replaced by one AT_MOST spec,
 * so the sum of the rows becomes the list's height.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures every row and takes their full height, for use inside a ScrollView or
 * another list: it never scrolls by itself.
 */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest AT_MOST size makes ListView add up the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted right by two because MeasureSpec keeps the mode in the top two bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
