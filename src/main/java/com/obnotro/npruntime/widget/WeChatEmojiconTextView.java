/*
 * Adds nothing to TextView: each constructor passes its arguments straight to the matching
 * TextView constructor, so it behaves as a plain TextView.
 */
package com.obnotro.npruntime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for chat text with emoji. The emoji travel as Unicode characters in the text and are
 * drawn by the platform's emoji font.
 */
public class WeChatEmojiconTextView extends TextView {

    public WeChatEmojiconTextView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from a layout XML file.
     */
    public WeChatEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeChatEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
