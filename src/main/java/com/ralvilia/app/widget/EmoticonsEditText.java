package com.ralvilia.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ralvilia.app.common.FaceTextUtils;

/**
 * EditText that shows face labels such as "[微笑]" as their images; the text itself keeps the
 * labels, so getText() returns them as typed.
 */
public class EmoticonsEditText extends EditText {

	public EmoticonsEditText(Context context) {
		super(context);
	}

	public EmoticonsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!TextUtils.isEmpty(text)) {
			super.setText(FaceTextUtils.toSpannableString(getContext(), text), type);
		} else {
			super.setText(text, type);
		}
	}
}
