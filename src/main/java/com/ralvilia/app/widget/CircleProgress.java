package com.ralvilia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress percent (0 to 100), with a text in its middle.
 */
public class CircleProgress extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float strokeWidth;
	private int progress;
	private String text = "";

	public CircleProgress(Context context) {
		this(context, null);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		strokeWidth = 4 * density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * density);
		textPaint.setColor(Color.parseColor("#ff8c00"));
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float half = strokeWidth / 2;
		oval.set(half, half, size - half, size - half);
		ringPaint.setColor(Color.parseColor("#e5e5e5"));
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		ringPaint.setColor(Color.parseColor("#ff8c00"));
		canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
		float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, size / 2, y, textPaint);
	}
}
