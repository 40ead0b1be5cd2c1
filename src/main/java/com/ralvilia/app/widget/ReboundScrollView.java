/*
 * Only the first child moves: during a pull it is laid out shifted by half the finger's travel
 * from its rest rectangle, which is recorded after every layout. On release it is laid back there
 * under a TranslateAnimation. Every event still goes on to ScrollView, so ordinary scrolling keeps
 * working.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView that can be pulled past its top or bottom edge (at half the finger's speed) and
 * springs back when released.
 */
public class ReboundScrollView extends ScrollView {

	private static final float MOVE_FACTOR = 0.5f;
	private static final int ANIM_TIME = 300;

	private View contentView;
	/**
	 * The content's rest position from the last layout pass; drags are offset from it, never from
	 * the moved position.
	 */
	private final Rect originalRect = new Rect();
	private boolean canPullDown = false;
	private boolean canPullUp = false;
	private boolean isMoved = false;
	private float startY;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Views added in code don't pass through onFinishInflate, so the child is also picked up
		// here.
		if (contentView == null && getChildCount() > 0) {
			contentView = getChildAt(0);
		}
		if (contentView == null) {
			return;
		}
		originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				canPullDown = isCanPullDown();
				canPullUp = isCanPullUp();
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!isMoved) {
					break;
				}
				// Springs back from where the content was dragged to.
				TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
				anim.setDuration(ANIM_TIME);
				contentView.startAnimation(anim);
				// getTop was read for the animation before this line puts the content back at
				// rest, so the animation runs from the dragged spot to rest.
				contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
				canPullDown = false;
				canPullUp = false;
				isMoved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!canPullDown && !canPullUp) {
					// A pull can start partway through a gesture once scrolling reaches an edge;
					// startY restarts there so the offset begins at 0.
					startY = ev.getY();
					canPullDown = isCanPullDown();
					canPullUp = isCanPullUp();
					break;
				}
				float nowY = ev.getY();
				int deltaY = (int) (nowY - startY);
				// When the content fits in the view, both flags hold and a drag either way moves
				// it.
				boolean shouldMove = (canPullDown && deltaY > 0) || (canPullUp && deltaY < 0)
						|| (canPullUp && canPullDown);
				if (shouldMove) {
					// E.g. a 100 px drag moves the content 50 px.
					int offset = (int) (deltaY * MOVE_FACTOR);
					contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right,
							originalRect.bottom + offset);
					isMoved = true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isCanPullDown() {
		return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
	}

	private boolean isCanPullUp() {
		// E.g. content 1000 px, view 600 px, scrolled 400: 1000 ≤ 1000, so the bottom has been
		// reached.
		return contentView.getHeight() <= getHeight() + getScrollY();
	}
}
