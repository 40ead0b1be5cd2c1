/*
 * onTouchEvent watches for a drag past an edge: a move down at the top or up at the bottom starts
 * a pull, the list is sent a cancel, and separate gives each row its translation. Moving back past
 * the starting point hands the gesture back to the list with a fresh down.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows spread apart when it is pulled past its top or bottom: each visible row
 * moves by the pull distance times its distance (in rows) from the edge being pulled, so gaps open
 * between them. On release the rows slide back together.
 */
public class PullSeparateListView extends ListView {

	/** A row moves this fraction of the pull per row of distance from the pulled edge. */
	private static final float SEPARATE_RATE = 0.1f;
	private static final int BACK_DURATION = 300;

	private float downY;
	private boolean pulling;
	private boolean pullFromTop;

	public PullSeparateListView(Context context) {
		super(context);
		// No overscroll glow, since the rows themselves show the pull.
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public PullSeparateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public PullSeparateListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * An empty list counts as being at the top and also at the bottom, so a pull can start either
	 * way.
	 */
	private boolean isAtTop() {
		return getChildCount() == 0
				|| (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
	}

	private boolean isAtBottom() {
		return getChildCount() == 0 || (getLastVisiblePosition() == getCount() - 1
				&& getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float delta = ev.getY() - downY;
				if (!pulling) {
					if (delta > 0 && isAtTop()) {
						pulling = true;
						pullFromTop = true;
						// delta is measured from where the pull began, not from the first touch,
						// so the rows start together.
						downY = ev.getY();
						// The cancel stops the list's own scrolling and pressed state while the
						// rows are spread.
						passToList(ev, MotionEvent.ACTION_CANCEL);
					} else if (delta < 0 && isAtBottom()) {
						pulling = true;
						pullFromTop = false;
						downY = ev.getY();
						passToList(ev, MotionEvent.ACTION_CANCEL);
					}
				} else {
					if ((pullFromTop && delta <= 0) || (!pullFromTop && delta >= 0)) {
						// Pushed back past the edge: rows close up and the list scrolls again.
						separate(0);
						pulling = false;
						// A fresh down makes the list start a new gesture here, so it scrolls from
						// this point and not from the old touch.
						passToList(ev, MotionEvent.ACTION_DOWN);
					} else {
						separate(delta);
						// Consumed, so the list doesn't scroll while the rows are spread.
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					for (int i = 0; i < getChildCount(); i++) {
						getChildAt(i).animate().translationY(0).setDuration(BACK_DURATION).start();
					}
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void passToList(MotionEvent ev, int action) {
		MotionEvent copy = MotionEvent.obtain(ev);
		copy.setAction(action);
		super.onTouchEvent(copy);
		copy.recycle();
	}

	private void separate(float delta) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// E.g. a 100 px pull from the top with 3 rows: distances 1, 2 and 3 give 10, 20 and 30
			// px, opening 10 px gaps. From the bottom the last row has distance 1, and the
			// negative delta moves rows up.
			int distance = pullFromTop ? i + 1 : count - i;
			child.setTranslationY(delta * SEPARATE_RATE * distance);
		}
	}
}
