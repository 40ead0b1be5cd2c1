/*
 * Turns text containing bracketed emoticon names into a SpannableString in which those names are
 * drawn as images, and lists emoticon codes for a picker. toSpannableString finds candidate tokens
 * with PATTERN and converts each one through FaceText.text2code. It then drops the leading
 * backslash to get a drawable name and covers the token with a square ImageSpan of 23 dp.
 * faceTexts and DEL_FACE are static and filled once when the class loads.
 */
package com.ralvilia.app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */
public class FaceTextUtils {
	/** 表情包正则 */
	public static final String PATTERN = "\\[(([\u4e00-\u9fa5]{1,3})|([A-Z]{2}))\\]";
	/** 表情退格图标 */
	public static final FaceText DEL_FACE = new FaceText("\\f199");
	/**
	 * Holds 109 entries. There are five groups of twenty codes, \f001 to \f100, and one group of
	 * three, \f101 to \f103. The single DEL_FACE instance is appended after each group, six times
	 * in all. Codes \f101 to \f103 have no name in FaceText, so getText returns them unchanged.
	 */
	public static final List<FaceText> faceTexts = new ArrayList<FaceText>();

	static {
		faceTexts.add(new FaceText("\\f001"));
		faceTexts.add(new FaceText("\\f002"));
		faceTexts.add(new FaceText("\\f003"));
		faceTexts.add(new FaceText("\\f004"));
		faceTexts.add(new FaceText("\\f005"));
		faceTexts.add(new FaceText("\\f006"));
		faceTexts.add(new FaceText("\\f007"));
		faceTexts.add(new FaceText("\\f008"));
		faceTexts.add(new FaceText("\\f009"));
		faceTexts.add(new FaceText("\\f010"));
		faceTexts.add(new FaceText("\\f011"));
		faceTexts.add(new FaceText("\\f012"));
		faceTexts.add(new FaceText("\\f013"));
		faceTexts.add(new FaceText("\\f014"));
		faceTexts.add(new FaceText("\\f015"));
		faceTexts.add(new FaceText("\\f016"));
		faceTexts.add(new FaceText("\\f017"));
		faceTexts.add(new FaceText("\\f018"));
		faceTexts.add(new FaceText("\\f019"));
		faceTexts.add(new FaceText("\\f020"));
		faceTexts.add(DEL_FACE);

		faceTexts.add(new FaceText("\\f021"));
		faceTexts.add(new FaceText("\\f022"));
		faceTexts.add(new FaceText("\\f023"));
		faceTexts.add(new FaceText("\\f024"));
		faceTexts.add(new FaceText("\\f025"));
		faceTexts.add(new FaceText("\\f026"));
		faceTexts.add(new FaceText("\\f027"));
		faceTexts.add(new FaceText("\\f028"));
		faceTexts.add(new FaceText("\\f029"));
		faceTexts.add(new FaceText("\\f030"));
		faceTexts.add(new FaceText("\\f031"));
		faceTexts.add(new FaceText("\\f032"));
		faceTexts.add(new FaceText("\\f033"));
		faceTexts.add(new FaceText("\\f034"));
		faceTexts.add(new FaceText("\\f035"));
		faceTexts.add(new FaceText("\\f036"));
		faceTexts.add(new FaceText("\\f037"));
		faceTexts.add(new FaceText("\\f038"));
		faceTexts.add(new FaceText("\\f039"));
		faceTexts.add(new FaceText("\\f040"));
		faceTexts.add(DEL_FACE);

		faceTexts.add(new FaceText("\\f041"));
		faceTexts.add(new FaceText("\\f042"));
		faceTexts.add(new FaceText("\\f043"));
		faceTexts.add(new FaceText("\\f044"));
		faceTexts.add(new FaceText("\\f045"));
		faceTexts.add(new FaceText("\\f046"));
		faceTexts.add(new FaceText("\\f047"));
		faceTexts.add(new FaceText("\\f048"));
		faceTexts.add(new FaceText("\\f049"));
		faceTexts.add(new FaceText("\\f050"));
		faceTexts.add(new FaceText("\\f051"));
		faceTexts.add(new FaceText("\\f052"));
		faceTexts.add(new FaceText("\\f053"));
		faceTexts.add(new FaceText("\\f054"));
		faceTexts.add(new FaceText("\\f055"));
		faceTexts.add(new FaceText("\\f056"));
		faceTexts.add(new FaceText("\\f057"));
		faceTexts.add(new FaceText("\\f058"));
		faceTexts.add(new FaceText("\\f059"));
		faceTexts.add(new FaceText("\\f060"));
		faceTexts.add(DEL_FACE);

		faceTexts.add(new FaceText("\\f061"));
		faceTexts.add(new FaceText("\\f062"));
		faceTexts.add(new FaceText("\\f063"));
		faceTexts.add(new FaceText("\\f064"));
		faceTexts.add(new FaceText("\\f065"));
		faceTexts.add(new FaceText("\\f066"));
		faceTexts.add(new FaceText("\\f067"));
		faceTexts.add(new FaceText("\\f068"));
		faceTexts.add(new FaceText("\\f069"));
		faceTexts.add(new FaceText("\\f070"));
		faceTexts.add(new FaceText("\\f071"));
		faceTexts.add(new FaceText("\\f072"));
		faceTexts.add(new FaceText("\\f073"));
		faceTexts.add(new FaceText("\\f074"));
		faceTexts.add(new FaceText("\\f075"));
		faceTexts.add(new FaceText("\\f076"));
		faceTexts.add(new FaceText("\\f077"));
		faceTexts.add(new FaceText("\\f078"));
		faceTexts.add(new FaceText("\\f079"));
		faceTexts.add(new FaceText("\\f080"));
		faceTexts.add(DEL_FACE);

		faceTexts.add(new FaceText("\\f081"));
		faceTexts.add(new FaceText("\\f082"));
		faceTexts.add(new FaceText("\\f083"));
		faceTexts.add(new FaceText("\\f084"));
		faceTexts.add(new FaceText("\\f085"));
		faceTexts.add(new FaceText("\\f086"));
		faceTexts.add(new FaceText("\\f087"));
		faceTexts.add(new FaceText("\\f088"));
		faceTexts.add(new FaceText("\\f089"));
		faceTexts.add(new FaceText("\\f090"));
		faceTexts.add(new FaceText("\\f091"));
		faceTexts.add(new FaceText("\\f092"));
		faceTexts.add(new FaceText("\\f093"));
		faceTexts.add(new FaceText("\\f094"));
		faceTexts.add(new FaceText("\\f095"));
		faceTexts.add(new FaceText("\\f096"));
		faceTexts.add(new FaceText("\\f097"));
		faceTexts.add(new FaceText("\\f098"));
		faceTexts.add(new FaceText("\\f099"));
		faceTexts.add(new FaceText("\\f100"));
		faceTexts.add(DEL_FACE);

		faceTexts.add(new FaceText("\\f101"));
		faceTexts.add(new FaceText("\\f102"));
		faceTexts.add(new FaceText("\\f103"));
		faceTexts.add(DEL_FACE);
	}

	/**
	 * 将传入的字符串根据正则表达式转换为表情图标文字
	 * 
	 * @param context
	 *            应用程序环境上下文
	 * @param charSequence
	 *            将转换的字符串
	 * @return 转换后的表情文字字符串
	 */
	public static SpannableString toSpannableString(Context context, CharSequence charSequence) {
		String text;
		SpannableString spannable;
		Pattern pattern;
		// TextUtils.isEmpty treats both null and length zero as empty, so either case yields the
		// new empty SpannableString from the else branch.
		if (!TextUtils.isEmpty(charSequence)) {
			text = charSequence.toString();
			spannable = new SpannableString(charSequence);
			// CASE_INSENSITIVE lets "[ok]" match, but text2code compares case-sensitively and
			// returns it unchanged, so the resource name becomes "ok]". getIdentifier then gives 0
			// for a name with no drawable, getDrawable throws NotFoundException, and the token
			// stays plain text.
			pattern = Pattern.compile(PATTERN, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(charSequence);

			Resources res = context.getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			float scale = dm.density;
			// Converts 23 dp to pixels with rounding. At density 2.0, 23 * 2.0 + 0.5 = 46.5
			// truncates to 46; at density 1.5, 34.5 + 0.5 gives 35.
			int itemSize = (int) (23 * scale + 0.5f);
			Drawable emojiDrawable;
			ImageSpan span;
			// Index where the next indexOf search begins. It moves to the last character of each
			// handled match, so repeated tokens are located in order.
			int start = 0;
			int end;
			while (matcher.find()) {
				String tempText = matcher.group();
				// 图片占位文字不转换
				if ("[图片]".equals(tempText)) {
					// Skipping leaves start unchanged, so the next search still covers the text
					// after this placeholder.
					continue;
				}

				// For "[微笑]", text2code gives \f001, and substring(1) removes the backslash to
				// leave "f001", the name passed to getIdentifier.
				tempText = FaceText.text2code(tempText).substring(1);
				try {
					emojiDrawable = res.getDrawable(res.getIdentifier(tempText,
							"drawable", context.getPackageName()));

					span = null;
					if (emojiDrawable != null) {
						// Bounds are set before wrapping because ImageSpan sizes the image from
						// them, and a Drawable's bounds start out empty. Using itemSize on both
						// sides makes every emoticon square.
						emojiDrawable.setBounds(0, 0, itemSize, itemSize);

						span = new ImageSpan(emojiDrawable);
					}
				} catch (Resources.NotFoundException e) {
					// A missing resource only leaves this token unconverted; the loop goes on to
					// the next match.
					span = null;
					Log.e("FaceTextUtils", e.getMessage(), e);
				}

				// Searches the plain String copy from start onward. With "[微笑][微笑]", the first
				// token is at 0 and ends at 4, start becomes 3, and the second search from 3 finds
				// index 4.
				int tempStart = text.indexOf(matcher.group(), start);
				end = tempStart + matcher.group().length();
				// The span is attached only when the token was found and a drawable loaded.
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the image.
				if (tempStart >= 0 && span != null) {
					spannable.setSpan(span, tempStart, end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				start = end - 1;
			}

		} else {
			spannable = new SpannableString("");
		}

		return spannable;
	}

}
