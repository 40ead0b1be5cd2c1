/*
 * Text view that turns web addresses in its text into tappable, colored links. A tap opens the
 * app's WebView screen with the URL and a title that can be set. Every text assignment passes
 * through the overridden setText, so the links are rebuilt whenever the text changes.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.app.ui.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUrlClickableTextView extends WeChatEmojiconTextView {

    public WebUrlClickableTextView(Context context) {
        super(context);
        init();
    }

    public WebUrlClickableTextView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public WebUrlClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Read when a link is tapped, so a new title also applies to links that were already built.
     */
    private String webViewTitle = "大角";

    public void setWebViewTile(String webViewTitle) {
        this.webViewTitle = webViewTitle;
        // Re-applies the current text, which rebuilds its link spans.
        setText(getText());
    }

    private void init() {
        // LinkMovementMethod routes taps on the spans to their onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text is passed through without scanning for links.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        final SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile("(http|https)://[a-z0-9A-Z./?_=&:-]+(?= |$)");
        Matcher m = pattern.matcher(text);

        while (m.find()) {
            // Captured for each match, so every link opens its own address.
            final String url = spannableString.subSequence(m.start(), m.end()).toString();
            // onClick is overridden, so the span's own URL is never opened. The url goes
            // to WebView instead.
            URLSpan urlSpan = new URLSpan(m.group()) {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getContext(), WebView.class);
                    intent.putExtra("title", webViewTitle);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);
                }
            };
            spannableString.setSpan(urlSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tints the same range with a fixed color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1d00ca")), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannableString, type);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Scrolling is intentionally disabled.
    }
}
