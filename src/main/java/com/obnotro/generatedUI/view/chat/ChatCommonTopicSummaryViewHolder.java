/*
 * Finds the circle name, title, content and image views of a topic summary inside a chat message
 * once, at construction, and exposes them through getters.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated class of ChatCommonTopicSummaryView
 */
public class ChatCommonTopicSummaryViewHolder extends BaseViewHolder{
	TextView circleName;
	TextView title;
	TextView content;
	ImageView image;

	/**
	 * Each lookup is cast to TextView or ImageView, so the layout must match these ids and types
	 * or construction throws ClassCastException.
	 */
	public ChatCommonTopicSummaryViewHolder(Context context, View view) {
		super(context, view);
		circleName = (TextView)view.findViewById(R.id.circle_name);
		title = (TextView)view.findViewById(R.id.title);
		content = (TextView)view.findViewById(R.id.content);
		image = (ImageView)view.findViewById(R.id.image);
	}

	public TextView getCircleName(){ return this.circleName; }	
	public TextView getTitle(){ return this.title; }	
	public TextView getContent(){ return this.content; }	
	public ImageView getImage(){ return this.image; }	
	/**
	 * Requires a ChatCommonTopicSummaryViewModel; any other type makes the cast throw
	 * ClassCastException.
	 */
	public void bindViewModel(Object m){
		ChatCommonTopicSummaryViewModel model = (ChatCommonTopicSummaryViewModel)m;
	}
}
