/*
 * A vertical number picker that draws three rows (the value in the middle, its neighbours above
 * and below) and changes the value from touch. The fields mMinValue, mMaxValue and mValue are
 * shared by the setters, the drawing and the touch handling. Every value change goes through
 * setValueInternal, which wraps or clamps the new value. Only the touch path (changeValueByOne)
 * asks for the listener to be called. onDraw reads the same state on every invalidate and works
 * out the neighbour rows as it draws, so they are never stored.
 */
package com.ralvilia.app.widget.numpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical number wheel showing the value with its neighbours above and below. Dragging moves
 * one step per row height (down shows smaller values); a tap above the middle row steps down, a
 * tap below it steps up. Past either end the value wraps round when wrapSelectorWheel is on (the
 * default), else it stops. Changes made by the user are reported to the OnValueChangeListener;
 * setValue reports nothing.
 */
public class NumberPicker extends View {

	/**
	 * The view height is split evenly among these rows, and the middle row (index 1) holds the
	 * current value.
	 */
	private static final int SELECTOR_WHEEL_ITEM_COUNT = 3;

	/**
	 * The min and max setters keep mMinValue <= mValue <= mMaxValue, moving the other bound or the
	 * value as needed, and they never notify the listener.
	 */
	private int mMinValue = 0;
	private int mMaxValue = 0;
	private int mValue = 0;
	private boolean mWrapSelectorWheel = true;
	private String[] mDisplayedValues;
	private OnValueChangeListener mOnValueChangeListener;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mDividerPaint = new Paint();
	private float mDownY;
	/**
	 * The y at which the last step was counted during a drag; the distance from it decides when
	 * the next step happens.
	 */
	private float mLastStepY;
	/**
	 * Set once a drag has stepped at least once, so that the release is not also taken as a tap.
	 */
	private boolean mMoved;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Text size and divider width are given in dp and scaled by the screen density, so they
		// look the same size on every screen.
		float density = context.getResources().getDisplayMetrics().density;
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(18 * density);
		mDividerPaint.setColor(Color.parseColor("#ff8c00"));
		mDividerPaint.setStrokeWidth(density);
	}

	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}

	public interface Formatter {
		String format(int value);
	}

	public void setOnValueChangedListener(OnValueChangeListener onValueChangedListener) {
		mOnValueChangeListener = onValueChangedListener;
	}

	public int getValue() {
		return mValue;
	}

	public void setValue(int value) {
		setValueInternal(value, false);
	}

	public int getMinValue() {
		return mMinValue;
	}

	public void setMinValue(int minValue) {
		// For example, with min 0, max 5 and value 2, setMinValue(8) gives min 8, max 8 and value
		// 8.
		mMinValue = minValue;
		if (mMaxValue < mMinValue) {
			mMaxValue = mMinValue;
		}
		if (mValue < mMinValue) {
			mValue = mMinValue;
		}
		invalidate();
	}

	public int getMaxValue() {
		return mMaxValue;
	}

	public void setMaxValue(int maxValue) {
		mMaxValue = maxValue;
		if (mMinValue > mMaxValue) {
			mMinValue = mMaxValue;
		}
		if (mValue > mMaxValue) {
			mValue = mMaxValue;
		}
		invalidate();
	}

	/** Labels shown instead of the numbers: entry 0 is shown for the min value, and so on. */
	public void setDisplayedValues(String[] displayedValues) {
		mDisplayedValues = displayedValues;
		invalidate();
	}

	public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
		mWrapSelectorWheel = wrapSelectorWheel;
		invalidate();
	}

	/** A value out of range wraps round (wrap on) or is clamped to the nearer end (wrap off). */
	private void setValueInternal(int current, boolean notifyChange) {
		// Compares the raw requested value before any wrapping, so a request equal to the current
		// value does nothing and makes no redraw.
		if (mValue == current) {
			return;
		}
		if (mWrapSelectorWheel) {
			current = getWrappedSelectorIndex(current);
		} else {
			// Without wrap the value is clamped: with range 0..9, a request for 10 stays at 9, and
			// setValueInternal then reports nothing because the value did not change.
			current = Math.max(current, mMinValue);
			current = Math.min(current, mMaxValue);
		}
		int previous = mValue;
		mValue = current;
		// The listener hears only a real change, and only when notifyChange is true; setValue
		// always passes false.
		if (notifyChange && previous != current && mOnValueChangeListener != null) {
			mOnValueChangeListener.onValueChange(this, previous, current);
		}
		invalidate();
	}

	private int getWrappedSelectorIndex(int selectorIndex) {
		// When the range holds a single value, every index maps to it, which also keeps the modulo
		// below from acting on a range of one.
		if (mMaxValue == mMinValue) {
			return mMinValue;
		}
		if (selectorIndex > mMaxValue) {
			// For range 0..9, index 10 gives 0 + 1 % 10 - 1 = 0, so stepping up from the max lands
			// on the min.
			return mMinValue + (selectorIndex - mMaxValue) % (mMaxValue - mMinValue + 1) - 1;
		} else if (selectorIndex < mMinValue) {
			// For range 0..9, index -1 gives 9 - 1 % 10 + 1 = 9, so stepping down from the min
			// lands on the max.
			return mMaxValue - (mMinValue - selectorIndex) % (mMaxValue - mMinValue + 1) + 1;
		}
		return selectorIndex;
	}

	private void changeValueByOne(boolean increment) {
		setValueInternal(increment ? mValue + 1 : mValue - 1, true);
	}

	private String label(int value) {
		if (mDisplayedValues != null) {
			// Labels are indexed from the min value. With min 5, value 7 shows entry 2; an index
			// outside the array falls back to the number itself.
			int index = value - mMinValue;
			if (index >= 0 && index < mDisplayedValues.length) {
				return mDisplayedValues[index];
			}
		}
		return String.valueOf(value);
	}

	private int getRowHeight() {
		// The height is at least 1 pixel. A zero row height before layout would make the drag loop
		// in onTouchEvent never end, because abs(dy) >= 0 is always true.
		return Math.max(1, getHeight() / SELECTOR_WHEEL_ITEM_COUNT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = resolveSize((int) (64 * density), widthMeasureSpec);
		// The wanted height is 48 dp per row, 144 dp in all, and resolveSize lets the parent's
		// measure spec override it.
		int height = resolveSize((int) (48 * density) * SELECTOR_WHEEL_ITEM_COUNT, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int rowHeight = getRowHeight();
		float x = getWidth() / 2f;
		for (int row = 0; row < SELECTOR_WHEEL_ITEM_COUNT; row++) {
			// Row 0 shows mValue - 1, row 1 shows mValue and row 2 shows mValue + 1. Without wrap,
			// a neighbour past either end is left blank.
			int value = mValue + row - 1;
			if (value < mMinValue || value > mMaxValue) {
				if (!mWrapSelectorWheel) {
					continue;
				}
				value = getWrappedSelectorIndex(value);
			}
			mPaint.setColor(row == 1 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
			// Moving the baseline by half of (descent + ascent) centres the glyphs vertically
			// inside the row, not just the baseline.
			float y = rowHeight * row + rowHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
			canvas.drawText(label(value), x, y, mPaint);
		}
		// The two divider lines mark the top and bottom of the middle row.
		canvas.drawLine(0, rowHeight, getWidth(), rowHeight, mDividerPaint);
		canvas.drawLine(0, rowHeight * 2, getWidth(), rowHeight * 2, mDividerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		int rowHeight = getRowHeight();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = event.getY();
				mLastStepY = mDownY;
				mMoved = false;
				if (getParent() != null) {
					// Asks the parent not to steal the gesture, so a scrolling container does not
					// take over a vertical drag on the picker.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				// Measured from the last step point, not from the down point, so each row of
				// travel counts once. For example, with a 48 px row a 100 px drag down makes two
				// decrements and carries 4 px over.
				float dy = event.getY() - mLastStepY;
				// Each full row dragged is one step: dragging down brings the smaller value above
				// into the middle.
				while (Math.abs(dy) >= rowHeight) {
					mMoved = true;
					changeValueByOne(dy < 0);
					mLastStepY += dy < 0 ? -rowHeight : rowHeight;
					dy = event.getY() - mLastStepY;
				}
				return true;
			case MotionEvent.ACTION_UP:
				// A drag shorter than one row leaves mMoved false, so the release is treated as a
				// tap at the point where the finger lifted.
				if (!mMoved) {
					float y = event.getY();
					// A tap on the top row shows the smaller value, a tap on the bottom row shows
					// the larger one, and a tap on the middle row does nothing.
					if (y < rowHeight) {
						changeValueByOne(false);
					} else if (y > rowHeight * 2) {
						changeValueByOne(true);
					}
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				return true;
		}
		return super.onTouchEvent(event);
	}
}
