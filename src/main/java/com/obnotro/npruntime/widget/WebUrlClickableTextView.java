/*
 * A text view that makes links out of http and https URLs each time its text is set. A URL becomes
 * a link when a space or the end of the text follows it. A click starts the WebView activity with
 * the URL and the title field, which is read when the click happens.
 */
package com.obnotro.npruntime.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.common.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URLs followed by a space or ending the text become links; the click opens the app's WebView
 * activity, passing the URL and the current title.
 */
public class WebUrlClickableTextView extends WeChatEmojiconTextView{

	/**
	 * Default title. onClick reads this field when the link is clicked, not when the span is
	 * built.
	 */
	private String webViewTitle="大角";
	public void setWebViewTile(String title){
		webViewTitle = title;
		setText(getText());
	}
	public WebUrlClickableTextView(Context context) {
		super(context);
		init();
	}

	public WebUrlClickableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	
	
	public WebUrlClickableTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	

	private void init(){
		// Link spans respond to taps only when LinkMovementMethod handles touch events.
		setMovementMethod(LinkMovementMethod.getInstance());
		setText(getText());
	}
	

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// Null or empty text is passed on unchanged, with no spans.
		if(text == null ||text.length() == 0){
			super.setText(text, type);
			return;
		}
		SpannableString spannableString = new SpannableString(text);
		Pattern pattern = Pattern.compile("(http|https)://[a-z0-9A-Z./?_=&:-]+(?= |$)");
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			final String url = spannableString.subSequence(matcher.start(),
					matcher.end()).toString();
			URLSpan span = new URLSpan(matcher.group()){
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getContext(),WebView.class);
					intent.putExtra("title", webViewTitle);
					intent.putExtra("url", url);
					getContext().startActivity(intent);
				}
			};
			spannableString.setSpan(span, matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
		}
		super.setText(spannableString, type);
		
	}
}
