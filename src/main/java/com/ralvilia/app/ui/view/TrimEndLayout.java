package com.ralvilia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a single row from the left. A child that would run past the right edge
 * is not shown, nor is any child after it, so the row is trimmed at its end instead of wrapping.
 */
public class TrimEndLayout extends ViewGroup {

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
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int usedWidth = 0;
        int rowHeight = 0;
        boolean trimmed = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (trimmed || widthMode != MeasureSpec.UNSPECIFIED && usedWidth + w > maxWidth) {
                trimmed = true;
                continue;
            }
            usedWidth += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST && usedWidth > maxWidth
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = resolveSize(rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        boolean trimmed = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (trimmed || x + w > right) {
                // Laid out empty, so nothing past the end is drawn.
                trimmed = true;
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w;
        }
    }
}
