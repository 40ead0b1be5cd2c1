package com.ralvilia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of square image cells for a post's pictures: one picture is shown alone at its own aspect
 * (setOneImageWidthHeight, at most the full width), two or four go two to a row, any other count
 * three to a row. setLoadImage makes the cells and hands them to the caller, who loads the images.
 */
public class FlowImageLayout extends ViewGroup {

	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;
	private int oneImageWidth = 0;
	private int oneImageHeight = 0;
	private final List<ImageView> images = new ArrayList<ImageView>();

	public FlowImageLayout(Context context) {
		super(context);
	}

	public FlowImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		requestLayout();
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
		requestLayout();
	}

	/** The picture's own size, used when there is only one. */
	public void setOneImageWidthHeight(int width, int height) {
		this.oneImageWidth = width;
		this.oneImageHeight = height;
		requestLayout();
	}

	/**
	 * Replaces the cells with count new image views and passes them, in order, to the listener.
	 */
	public void setLoadImage(int count, OnImageLayoutFinishListener listener) {
		removeAllViews();
		images.clear();
		for (int i = 0; i < count; i++) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			images.add(image);
			addView(image);
		}
		if (listener != null) {
			listener.layoutFinish(new ArrayList<ImageView>(images));
		}
	}

	private int getColumns(int count) {
		if (count == 1) {
			return 1;
		}
		return (count == 2 || count == 4) ? 2 : 3;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		int contentWidth = width - getPaddingLeft() - getPaddingRight();
		int count = getChildCount();
		int height = getPaddingTop() + getPaddingBottom();
		if (count == 1) {
			int w = contentWidth;
			int h = contentWidth;
			if (oneImageWidth > 0 && oneImageHeight > 0) {
				w = Math.min(oneImageWidth, contentWidth);
				h = w * oneImageHeight / oneImageWidth;
			}
			getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			height += h;
		} else if (count > 1) {
			int columns = getColumns(count);
			int cell = (contentWidth - horizontalSpacing * (columns - 1)) / columns;
			int rows = (count + columns - 1) / columns;
			for (int i = 0; i < count; i++) {
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
			}
			height += rows * cell + (rows - 1) * verticalSpacing;
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		int columns = getColumns(count);
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int row = i / columns;
			int column = i % columns;
			int left = getPaddingLeft() + column * (child.getMeasuredWidth() + horizontalSpacing);
			int top = getPaddingTop() + row * (child.getMeasuredHeight() + verticalSpacing);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	public interface OnImageLayoutFinishListener {
		void layoutFinish(List<ImageView> images);
	}
}
