/*
 * Setters clamp their values and call postInvalidate, which works off the UI thread. onDraw turns
 * progress and secondProgress into sweeps of 360 × value / max and places the two text lines
 * around the centre.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with two fills out of max: progress (green) from the top clockwise, then the second
 * progress (red) right after it. The middle shows the pre text over the percentage of progress.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float roundWidth;
	private int max = 100;
	private int progress;
	private int secondProgress;
	private String preText = "";

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		roundWidth = 8 * density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.parseColor("#333333"));
		textPaint.setTextSize(16 * density);
	}

	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
		postInvalidate();
	}

	public synchronized void setProgress(int progress) {
		// Clamped to 0..max.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	public synchronized void setSecondProgress(int secondProgress) {
		// Clamped to what progress leaves, so set progress first: with max 100 and progress 70, a
		// request of 50 gives 30.
		this.secondProgress = Math.max(0, Math.min(secondProgress, max - progress));
		postInvalidate();
	}

	public void setPreText(String preText) {
		this.preText = preText == null ? "" : preText;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float half = roundWidth / 2;
		// The ring sits in the top-left square of the smaller side, inset by half the stroke so
		// the stroke stays inside the view.
		oval.set(half, half, size - half, size - half);
		paint.setColor(Color.parseColor("#e5e5e5"));
		canvas.drawArc(oval, 0, 360, false, paint);
		if (max > 0) {
			float first = 360f * progress / max;
			paint.setColor(Color.parseColor("#37b571"));
			// -90 starts at the top, since 0 degrees points right; progress 25 of 100 sweeps 90
			// degrees.
			canvas.drawArc(oval, -90, first, false, paint);
			paint.setColor(Color.parseColor("#fe5124"));
			canvas.drawArc(oval, -90 + first, 360f * secondProgress / max, false, paint);
		}
		// The long product keeps large progress from overflowing an int; with max 0 the percentage
		// is 0.
		int percent = max > 0 ? (int) ((long) progress * 100 / max) : 0;
		float lineHeight = textPaint.descent() - textPaint.ascent();
		// preText's baseline sits one descent above the centre, so its text ends at the middle;
		// the percentage is one line lower.
		canvas.drawText(preText, size / 2, size / 2 - textPaint.descent(), textPaint);
		canvas.drawText(percent + "%", size / 2, size / 2 + lineHeight - textPaint.descent(), textPaint);
	}
}
