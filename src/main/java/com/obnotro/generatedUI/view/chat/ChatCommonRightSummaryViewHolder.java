/*
 * Looks up the text and image views of a right-side chat user summary once, at construction, and
 * exposes them through getters for callers to fill in.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated class of ChatCommonRightSummaryView
 */
public class ChatCommonRightSummaryViewHolder extends BaseViewHolder{
	TextView createAt;
	TextView name;
	TextView identity;
	TextView club;
	ImageView sex;
	View medalContainer;

	/**
	 * Each findViewById result is cast to its widget type, so the layout must use those types for
	 * these ids or construction fails with ClassCastException. An id missing from view leaves that
	 * field null.
	 */
	public ChatCommonRightSummaryViewHolder(Context context, View view) {
		super(context, view);
		createAt = (TextView)view.findViewById(R.id.create_at);
		name = (TextView)view.findViewById(R.id.name);
		identity = (TextView)view.findViewById(R.id.identity);
		club = (TextView)view.findViewById(R.id.club);
		sex = (ImageView)view.findViewById(R.id.sex);
		medalContainer = (View)view.findViewById(R.id.medal_container);
	}

	public TextView getCreateAt(){ return this.createAt; }	
	public TextView getName(){ return this.name; }	
	public TextView getIdentity(){ return this.identity; }	
	public TextView getClub(){ return this.club; }	
	public ImageView getSex(){ return this.sex; }	
	public View getMedalContainer(){ return this.medalContainer; }	
	/**
	 * The argument must be a ChatCommonRightSummaryViewModel, otherwise the cast throws
	 * ClassCastException.
	 */
	public void bindViewModel(Object m){
		ChatCommonRightSummaryViewModel model = (ChatCommonRightSummaryViewModel)m;
	}
}
