/*
 * Arranges child views in a grid of square cells with a fixed column count and optional gaps, read
 * from the ImageGridLayout styleable. onMeasure works out the cell size from the offered width,
 * stores each child's top-left corner in that child's LayoutParams and sizes the group to the rows
 * in use. onLayout then places each child at its stored corner with the shared cell size, so it
 * depends on a measure pass having run first.
 */
package com.ralvilia.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralvilia.app.R;

public class ImageGridLayout extends ViewGroup {
    private final static int DEFAUT_COLUMN_NUMBER = 6;
    int columnNumber;
    int horizontalSpace;
    int verticalSpace;

    int childWidth;
    int childHeight;

    public ImageGridLayout(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public ImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Attributes are read by styleable index: 0 is the column count (default 6), and 1 and 2 are
     * the horizontal and vertical gaps in pixels (default 0). The TypedArray is recycled even if a
     * read throws.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray type = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageGridLayout, 0, 0);
        try {
            columnNumber = type.getInt(0, DEFAUT_COLUMN_NUMBER);
            horizontalSpace = type.getInt(1, 0);
            verticalSpace = type.getInt(2, 0);
        } finally {
            type.recycle();
        }
    }

    /**
     * Grids created in code get the default column count and no gaps.
     */
    public ImageGridLayout(Context context) {
        super(context);
        columnNumber = DEFAUT_COLUMN_NUMBER;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Rejecting other params makes the framework convert them through generateLayoutParams(p), so
     * the casts in onMeasure and onLayout always hold.
     */
    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cell width leaves a gap before each column and after the last one. With 720 px, 6
        // columns and 10 px gaps, (720 - 7*10) / 6 gives 108, and integer division drops the
        // remainder.
        int rwidth = MeasureSpec.getSize(widthMeasureSpec);
        int rheight = MeasureSpec.getSize(heightMeasureSpec);

        // param needed to keep children square

        childWidth = (rwidth - (columnNumber + 1) * horizontalSpace) / columnNumber;
        childHeight = childWidth;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lParams = (LayoutParams) child.getLayoutParams();
            // For child 7 in 6 columns, i%6 = 1 and i/6 = 1, so left = 108 + 2*10 = 128. Top uses
            // the cell width as the row height.
            lParams.left = i % columnNumber * childWidth + (i % columnNumber + 1) * horizontalSpace;
            lParams.top = i / columnNumber * childWidth + (i / columnNumber + 1) * verticalSpace;
        }

        int viewGroupWidth = rwidth;
        // When there is only one partial row, the width shrinks to the children plus one gap each.
        // Otherwise the full offered width is kept.
        if (childCount < columnNumber) {
            viewGroupWidth = childCount * (childWidth + horizontalSpace);
        }
        // The row count is rounded up, so 7 children in 6 columns give 2 rows, each a cell plus
        // one vertical gap.
        int viewGroupHeight = (childCount / columnNumber + (childCount % columnNumber == 0 ? 0 : 1)) * (childWidth + verticalSpace);

        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            LayoutParams lParams = (LayoutParams) child.getLayoutParams();
            // Every child gets exactly the cell size, whatever it measured itself as.
            child.layout(lParams.left, lParams.top, lParams.left + childWidth, lParams.top + childHeight);
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left = 0;
        public int top = 0;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
