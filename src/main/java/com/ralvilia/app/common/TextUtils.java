/*
 * Text helpers for views: colour and size spans appended to TextViews, HTML turned into plain
 * text, and case-insensitive keyword highlighting. It also gives a length filter that reports cut
 * input with a toast, and a watcher that keeps decimal input to two places. Everything is static,
 * and the filter and watcher hold only the values passed in.
 */
package com.ralvilia.app.common;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's own text helpers (spans, HTML to text, input limits). Files that import it write
 * android.text.TextUtils out in full.
 */
public class TextUtils {

    /**
     * Appends text to the view, coloured from start to end.
     */
    public static void setColorAndSizeSpan(TextView tv, CharSequence text, int start, int end, int color) {
        SpannableString ss = new SpannableString(text);
        // start and end count within text, not within what the view already shows, because the
        // span is set before the append.
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(ss);
    }

    /**
     * Appends text to the view, coloured and scaled by size (1 = unchanged) from start to end.
     */
    public static void setColorAndSizeSpan(TextView tv, CharSequence text, int start, int end, int color, float size) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(ss);
    }

    /**
     * HTML to its plain text; null gives "".
     */
    public static String fromHtmlToString(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString();
    }

    /**
     * HTML to plain text without the blank lines that paragraphs leave at its end; null gives "".
     */
    public static String fromHtmlToStringOne(String html) {
        String text = fromHtmlToString(html);
        int end = text.length();
        // Only newlines are stripped, so trailing spaces stay; "a\n\n" becomes "a".
        while (end > 0 && (text.charAt(end - 1) == '\n')) {
            end--;
        }
        return text.substring(0, end);
    }

    /**
     * text with every occurrence of keyword (ignoring case) in color. A null text gives "", an
     * empty keyword leaves the text plain.
     */
    public static SpannableString matcherSearchKeywords(int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (text == null || keyword == null || keyword.length() == 0) {
            return ss;
        }
        // Both sides are lower-cased so matching ignores case, while the spans land on the
        // original text at the same indexes.
        String lowerText = text.toLowerCase();
        String lowerKey = keyword.toLowerCase();
        int index = lowerText.indexOf(lowerKey);
        while (index >= 0) {
            ss.setSpan(new ForegroundColorSpan(color), index, index + lowerKey.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: "aaa" with keyword
            // "aa" colours only the first two chars.
            index = lowerText.indexOf(lowerKey, index + lowerKey.length());
        }
        return ss;
    }

    /**
     * Limits input to max characters; input beyond it is cut and a toast says the limit.
     */
    public static InputFilter[] createInputFilter(final Context context, final int max) {
        return new InputFilter[]{new InputFilter.LengthFilter(max) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when the input fits, and the cut text (possibly "")
                // when it does not, so the toast shows only when something was dropped. For
                // example, with max 10, nine chars present and a paste of three, one char is kept
                // and the toast shows.
                CharSequence out = super.filter(source, start, end, dest, dstart, dend);
                if (out != null && context != null) {
                    Toast.makeText(context, "最多输入" + max + "个字", Toast.LENGTH_SHORT).show();
                }
                return out;
            }
        }};
    }

    /**
     * Keeps the field a decimal number with at most two decimals: a third decimal is cut, and a
     * leading "." becomes "0.".
     */
    public static TextWatcher decimalNumberWatcher(final EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.startsWith(".")) {
                    // The insert calls afterTextChanged again with the new text "0.", and that
                    // pass does the decimal check, so this pass stops here.
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf('.');
                // text.length() - dot - 1 counts the digits after the point: "1.234" has 3, so
                // delete(4, 5) leaves "1.23". The delete triggers one more pass, which finds two
                // digits and does nothing.
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                }
            }
        };
    }
}
