package com.ralvilia.app.widget.ExpandableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row in two parts, laid out top to bottom: its first child is the header, always shown;
 * its second child is the content, shown only while the item is open. Rows of an
 * ExpandableLayoutListView use it as (or inside) their root view.
 */
public class ExpandableLayoutItem extends LinearLayout {

	private boolean isOpened = false;

	public ExpandableLayoutItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ExpandableLayoutItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View content = getContentLayout();
		if (content != null) {
			content.setVisibility(isOpened ? VISIBLE : GONE);
		}
	}

	public View getContentLayout() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	public boolean isOpened() {
		return isOpened;
	}

	public void show() {
		isOpened = true;
		View content = getContentLayout();
		if (content != null) {
			content.setVisibility(VISIBLE);
		}
	}

	public void hide() {
		isOpened = false;
		View content = getContentLayout();
		if (content != null) {
			content.setVisibility(GONE);
		}
	}
}
