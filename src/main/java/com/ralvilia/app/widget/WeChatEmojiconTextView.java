/*
 * Overrides the two-argument setText that TextView's other setText calls go through, so every
 * non-empty text passes through FaceTextUtils.toSpannableString before it is shown.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvilia.app.common.FaceTextUtils;

/**
 * TextView that shows face labels such as "[微笑]" as their images. Spans already on the text
 * (links) are kept.
 */
public class WeChatEmojiconTextView extends TextView {

	public WeChatEmojiconTextView(Context context) {
		super(context);
	}

	public WeChatEmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeChatEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!TextUtils.isEmpty(text)) {
			super.setText(FaceTextUtils.toSpannableString(getContext(), text), type);
		} else {
			// Null and empty text skip the conversion and are passed on unchanged.
			super.setText(text, type);
		}
	}
}
