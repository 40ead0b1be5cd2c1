package com.ralvilia.app.widget.ExpandableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView of ExpandableLayoutItem rows: tapping a row opens its content and closes the row open
 * before; tapping the open row closes it. Only one row is open at a time, and the open position
 * survives row recycling.
 */
public class ExpandableLayoutListView extends ListView {

	private int openPosition = -1;

	public ExpandableLayoutListView(Context context) {
		super(context);
		init();
	}

	public ExpandableLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExpandableLayoutListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Recycled rows show the open state of the position they now hold.
				for (int i = 0; i < getChildCount(); i++) {
					ExpandableLayoutItem item = findItem(getChildAt(i));
					if (item != null) {
						if (firstVisibleItem + i == openPosition) {
							if (!item.isOpened()) {
								item.show();
							}
						} else if (item.isOpened()) {
							item.hide();
						}
					}
				}
			}
		});
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		ExpandableLayoutItem item = findItem(view);
		if (item != null) {
			for (int i = 0; i < getChildCount(); i++) {
				ExpandableLayoutItem other = findItem(getChildAt(i));
				if (other != null && other != item && other.isOpened()) {
					other.hide();
				}
			}
			if (item.isOpened()) {
				item.hide();
				openPosition = -1;
			} else {
				item.show();
				openPosition = position;
			}
		}
		return super.performItemClick(view, position, id);
	}

	private static ExpandableLayoutItem findItem(View view) {
		if (view instanceof ExpandableLayoutItem) {
			return (ExpandableLayoutItem) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ExpandableLayoutItem found = findItem(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
