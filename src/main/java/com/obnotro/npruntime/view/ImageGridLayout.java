/*
 * Arranges child views in a grid of equal square cells, with the column count and gaps read from
 * XML attributes. onMeasure derives the cell size from the width it is offered and stores each
 * child's top-left offset in that child's LayoutParams. onLayout then places every child at the
 * stored offset with the cell size, so it relies on a measure pass having run first. The measured
 * height comes only from the number of rows, not from the height spec.
 */
package com.obnotro.npruntime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.apimodel.R;

public class ImageGridLayout extends ViewGroup{

    public ImageGridLayout(Context context) {
        super(context);
    }

    /**
     * Used when the column_number attribute is absent; columnNumber must stay positive because
     * onMeasure divides by it.
     */
    private static final int DEFAUT_COLUMN_NUMBER = 6;
    int columnNumber;
    int horizontalSpace;
    int verticalSpace;
    int childWidth;
    int childHeight;

    public ImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public ImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The spacing values are read with getInt, so they are raw pixel counts with no dimension
        // conversion; recycle in finally returns the TypedArray even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageGridLayout, 0, 0);
        try {
            columnNumber = typedArray.getInt(R.styleable.ImageGridLayout_column_number, DEFAUT_COLUMN_NUMBER);
            horizontalSpace = typedArray.getInt(R.styleable.ImageGridLayout_horizontal_space, 0);
            verticalSpace = typedArray.getInt(R.styleable.ImageGridLayout_vertical_space, 0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Carries the offset that onMeasure computes for each child, relative to this view, for
     * onLayout to read back.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int left = 0;
        public int top = 0;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ImageGridLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ImageGridLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ImageGridLayout.LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children whose params fail this check are given converted params through
        // generateLayoutParams(p), which keeps the casts in onMeasure and onLayout valid.
        return p instanceof ImageGridLayout.LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rwidth = MeasureSpec.getSize(widthMeasureSpec);
        int rheight = MeasureSpec.getSize(heightMeasureSpec);

        // Gaps sit before, between and after the columns. Example: width 720, 6 columns and gap 10
        // give (720 - 70) / 6 = 108 after integer division.
        childWidth = (rwidth - (columnNumber + 1)*horizontalSpace)/columnNumber;
        childHeight = childWidth;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            ImageGridLayout.LayoutParams lParams = (ImageGridLayout.LayoutParams) child.getLayoutParams();


            // Rows use childWidth as their pitch because cells are square. Example with 6 columns,
            // cell 108 and gap 10: child 7 is in column 1 and row 1, so left = 108 + 2*10 = 128.
            lParams.left = (i % columnNumber)*childWidth + (i % columnNumber + 1)*horizontalSpace;
            lParams.top = (i / columnNumber)*childWidth + (i / columnNumber + 1)*verticalSpace;
        }

        int viewGroupWidth = rwidth;
        // A single short row shrinks to fit its children: 3 children give 3 * (108 + 10) = 354.
        if(childCount < columnNumber){
            viewGroupWidth = childCount*(childWidth + horizontalSpace);
        }
        // Rows round up, so 7 children in 6 columns make 2 rows, each one cell plus one vertical
        // gap high.
        int viewGroupHeight = (childCount/columnNumber + (childCount % columnNumber == 0 ? 0 : 1))*(childWidth + verticalSpace);
        this.setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ImageGridLayout.LayoutParams lParams = (ImageGridLayout.LayoutParams) child.getLayoutParams();
            // The children's own measured sizes are ignored here; each is forced to the cell size.
            child.layout(lParams.left, lParams.top, lParams.left + childWidth, lParams.top + childHeight);
        }
    }
}
