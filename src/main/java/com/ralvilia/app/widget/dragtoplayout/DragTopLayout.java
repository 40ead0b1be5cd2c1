/*
 * ViewDragHelper does the dragging. Its callback lets only the content be captured, clamps the
 * content's top between 0 and the top view's height (plus a third of the layout's height with
 * over-drag), and records each new top in contentTop, which onLayout uses to place the content. On
 * release, settleCapturedViewAt animates to 0 or topViewHeight, advanced frame by frame in
 * computeScroll.
 */
package com.ralvilia.app.widget.dragtoplayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two children: a top view (first) and a content view (second) laid out under it. The content
 * can be dragged up over the top view until it fills the layout (collapsed), and down again to
 * show the top view (expanded); released, it settles at the nearer end, or the end it was flung
 * to. Once collapsed, a drag is taken from the content only while the OnGiveUpTouchEventListener
 * says so (e.g. when the content's list is scrolled to its top). With over-drag on, the content
 * can be pulled past the top view's height and springs back.
 */
public class DragTopLayout extends FrameLayout {

    public interface OnGiveUpTouchEventListener {
        boolean giveUpTouchEvent(MotionEvent event);
    }

    private final ViewDragHelper dragHelper;
    private View topView;
    private View dragContentView;
    private int topViewHeight;
    /**
     * -1 means not placed yet, so the first layout puts the content just under the top view; 0 is
     * collapsed and topViewHeight is expanded.
     */
    private int contentTop = -1;
    private boolean overDrag = true;
    private OnGiveUpTouchEventListener giveUpTouchEventListener;
    private float downY;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == dragContentView;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Example: a 300 px top view in a 1200 px layout allows up to 700 with over-drag,
                // otherwise 300.
                int max = overDrag ? topViewHeight + getHeight() / 3 : topViewHeight;
                return Math.max(0, Math.min(max, top));
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // ViewDragHelper reads this range when checking whether a move passes the touch
                // slop and when timing a settle.
                return topViewHeight;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                contentTop = top;
                // onLayout places the content at contentTop, so the layout must be redone for the
                // new position to stay on the next pass.
                requestLayout();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int top;
                // A downward fling, or a still release past halfway, expands. Example: with a 300
                // px top view, a still release at 160 goes to 300 and at 140 goes to 0. Any upward
                // velocity collapses, and an over-dragged release springs back to 300.
                if (yvel > 0 || (yvel == 0 && contentTop > topViewHeight / 2)) {
                    top = topViewHeight;
                } else {
                    top = 0;
                }
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
                ViewCompat.postInvalidateOnAnimation(DragTopLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            throw new RuntimeException("Content view must contains two child views at least.");
        }
        // The child order sets the roles: the first child is the top view and the second is the
        // content.
        topView = getChildAt(0);
        dragContentView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dragContentView != null) {
            // The content is as tall as the layout, so it fills it when collapsed.
            dragContentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (topView == null || dragContentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Read on every layout, so a change in the top view's height moves the expanded position.
        topViewHeight = topView.getMeasuredHeight();
        if (contentTop < 0) {
            contentTop = topViewHeight;
        }
        // The top view stays fixed; the content slides over it.
        topView.layout(0, 0, right - left, topViewHeight);
        dragContentView.layout(0, contentTop, right - left, contentTop + dragContentView.getMeasuredHeight());
    }

    public void setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener giveUpTouchEventListener) {
        this.giveUpTouchEventListener = giveUpTouchEventListener;
    }

    @Override
    public void computeScroll() {
        // Advances a running settle by one frame and asks for another frame until it finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The press position is kept to tell an upward move from a downward one while
            // collapsed.
            downY = ev.getY();
        }
        // The helper sees every event before the early returns below, so its gesture state stays
        // complete.
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        boolean collapsed = contentTop <= 0;
        if (collapsed) {
            // Collapsed, only a downward drag that the content gives up is taken; anything else
            // scrolls the content.
            if (giveUpTouchEventListener != null && !giveUpTouchEventListener.giveUpTouchEvent(ev)) {
                return false;
            }
            // Moving up or staying level leaves the events with the content, so it can scroll.
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() <= downY) {
                return false;
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper; returning true keeps the rest of the gesture coming
        // here.
        dragHelper.processTouchEvent(event);
        return true;
    }
}
