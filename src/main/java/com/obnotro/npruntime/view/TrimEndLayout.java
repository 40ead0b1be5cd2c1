/*
 * onMeasure measures children in order until one overflows the width and keeps the number that fit
 * in shownCount. onLayout, which Android runs after a measure pass, reads that count to place them
 * side by side from the left padding. The height and the wrapped width come only from the children
 * that fit.
 */
package com.obnotro.npruntime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, left to right. Children that no longer fit whole into the
 * width are left out at the end of the row, so the row is cut after its last whole child.
 */
public class TrimEndLayout extends ViewGroup {

    /**
     * Shared by the two passes: the index just past the last child that fit.
     */
    private int shownCount = 0;

    public TrimEndLayout(Context context) {
        super(context);
    }

    public TrimEndLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrimEndLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The spec width less horizontal padding; with UNSPECIFIED the limit is Integer.MAX_VALUE,
        // so every child fits.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int usedWidth = 0;
        int maxHeight = 0;
        shownCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first child that overflows ends the row, so narrower children after it are
            // hidden too. For example, with 300 available and widths 100, 120 and 90: totals 100
            // and 220 fit, 310 breaks, and two are shown.
            if (usedWidth + child.getMeasuredWidth() > available) {
                break;
            }
            usedWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            // Set to i + 1, so GONE children before i fall inside the count; onLayout skips them
            // by their visibility.
            shownCount = i + 1;
        }
        // EXACTLY keeps the parent's width; AT_MOST and UNSPECIFIED wrap the children that fit,
        // plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i < shownCount && child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else {
                // trimmed: takes no room and is not drawn
                child.layout(0, 0, 0, 0);
            }
        }
    }
}
