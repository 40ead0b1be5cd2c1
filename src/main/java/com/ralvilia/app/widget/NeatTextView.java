/*
 * ini does all the line breaking up front and stores the lines and the line height. onMeasure
 * sizes the view from them, and onDraw draws one line per lineHeight from the top padding. Until
 * ini runs, the view's height is only its padding.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws text broken into lines character by character at a given width, so mixed Chinese and
 * Latin text fills each line to the edge. ini sets the text, width, size and colour and resizes
 * the view to the lines it needs.
 */
public class NeatTextView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<String> lines = new ArrayList<String>();
	private int textWidth;
	private float lineHeight;

	public NeatTextView(Context context) {
		super(context);
	}

	public NeatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NeatTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void ini(String text, int width, float textSize, int textColor) {
		this.textWidth = width;
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		Paint.FontMetrics fm = paint.getFontMetrics();
		lineHeight = fm.descent - fm.ascent + fm.leading;
		lines.clear();
		if (text != null) {
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				// Each newline ends a line, so "a\n\nb" gives "a", "", "b"; a trailing newline
				// adds no empty last line.
				if (c == '\n') {
					lines.add(line.toString());
					line.setLength(0);
					continue;
				}
				// E.g. width 100 with 40 px chars: "ab" is 80 and "ab" plus "c" would be 120, so
				// "ab" is stored and "c" starts the next line. The length check puts a char wider
				// than width on a line of its own, without an empty line before it.
				if (line.length() > 0 && paint.measureText(line.toString() + c) > width) {
					lines.add(line.toString());
					line.setLength(0);
				}
				line.append(c);
			}
			if (line.length() > 0) {
				lines.add(line.toString());
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = (int) Math.ceil(lines.size() * lineHeight) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// ascent is negative, so this puts the top of the first line's glyphs at the top padding.
		float y = getPaddingTop() - paint.getFontMetrics().ascent;
		for (String line : lines) {
			canvas.drawText(line, getPaddingLeft(), y, paint);
			y += lineHeight;
		}
	}
}
