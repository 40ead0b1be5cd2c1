// Stand-in for the emojicon library's text field (com.rockerhieu.emojicon.EmojiconEditText): an
// EditText that emojis are typed into (Android draws the emoji characters itself).
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * There are no emoji images here, while the library's field draws its own at emojiconSize.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
