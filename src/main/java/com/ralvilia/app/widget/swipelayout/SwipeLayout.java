/*
 * A FrameLayout row that uses ViewDragHelper to slide its last child (the surface) left over its
 * first child (the bottom view). The drag helper captures only the surface and keeps it between
 * fully closed (left 0) and fully open (left equal to minus the bottom view's width). On release
 * it settles to one end through computeScroll. mOpen is updated when settling stops, and onLayout
 * reads it to keep an open row open. Because onTouchEvent takes every touch, the row itself passes
 * a tap on a closed row on to the enclosing AdapterView as an item click.
 */
package com.ralvilia.app.widget.swipelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;


/**
 * A list row whose top (surface) view can be dragged left to show the view under it (the bottom
 * view: the row's actions, e.g. delete). The bottom view is the first child, the surface the last.
 * Released more than half open it opens fully, else it closes. A tap on a closed row is the list's
 * item click.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    /**
     * Updated when the drag helper goes idle and by close(); onLayout uses it to put the surface
     * back after a relayout.
     */
    private boolean mOpen;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be dragged; the bottom view stays where onLayout puts it.
                return child == getSurfaceView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the surface within [-bottom width, 0]. With a 120 px bottom view, left
                // -200 becomes -120 and left 30 becomes 0, so the row never opens to the right.
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper start a horizontal drag. With fewer than two
                // children the range is 0, so the row never opens.
                return getDragDistance();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens and a rightward fling closes. With no speed, position
                // decides: with a 120 px bottom view, a surface at left -70 (70 > 60) opens.
                boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getDragDistance() / 2);
                mDragHelper.settleCapturedViewAt(open ? -getDragDistance() : 0, 0);
                // Starts the redraw cycle; computeScroll then keeps moving the surface until it
                // reaches its end point.
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    // Sets mOpen only when the surface has come to rest, so a relayout in the
                    // middle of a drag uses the last settled state.
                    mOpen = !isClosed();
                }
            }
        });
    }

    private View getSurfaceView() {
        // With one child that child is the surface; with none there is nothing to drag.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first places the children at their normal positions; the surface lies over
        // the bottom view at the left.
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            // The bottom view sits at the right edge, under the surface.
            int w = bottomView.getMeasuredWidth();
            // Keeps the vertical bounds that the FrameLayout gave the bottom view and moves it
            // only horizontally.
            bottomView.layout(getWidth() - getPaddingRight() - w, bottomView.getTop(),
                    getWidth() - getPaddingRight(), bottomView.getBottom());
        }
        View surface = getSurfaceView();
        if (surface != null && mOpen) {
            // A relayout keeps an open row open.
            surface.offsetLeftAndRight(-getDragDistance() - surface.getLeft());
        }
    }

    private boolean isClosed() {
        View surface = getSurfaceView();
        return surface == null || surface.getLeft() == 0;
    }

    /** Closes at once, without sliding (as a recycled row needs). */
    public void close() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Stops any settle still running, so that computeScroll cannot slide the surface back
        // after it has been reset.
        mDragHelper.abort();
        // Offsets by minus the current left, which puts the surface at left 0 at once, without
        // animation.
        surface.offsetLeftAndRight(-surface.getLeft());
        mOpen = false;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Moves the surface one frame towards its end point and asks for another frame until
        // settling is done.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts once the move is a drag on the surface; from then on the list must
        // not take the gesture.
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is given to the helper here as well, since this view takes the whole gesture
        // by returning true below.
        mDragHelper.processTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mDownX);
                // Once the finger has moved more sideways than down, beyond the touch slop, the
                // parent list is told not to scroll, so the drag stays with the row.
                if (dx > mTouchSlop && dx > Math.abs(event.getY() - mDownY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The row takes the touches, so a tap on a closed row is passed on as the list's
                // item click.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop
                        && isClosed()) {
                    performAdapterViewItemClick();
                }
                break;
        }
        return true;
    }

    private void performAdapterViewItemClick() {
        View row = this;
        ViewParent parent = getParent();
        // Climbs the ancestors until it reaches the AdapterView, keeping in row the direct child
        // of that AdapterView, which is what getPositionForView needs.
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> view = (AdapterView<?>) parent;
            int p = view.getPositionForView(row);
            // A row the adapter no longer maps, such as one being recycled, gives
            // INVALID_POSITION, and no click is made.
            if (p != AdapterView.INVALID_POSITION) {
                view.performItemClick(row, p, view.getItemIdAtPosition(p));
            }
        }
    }
}
