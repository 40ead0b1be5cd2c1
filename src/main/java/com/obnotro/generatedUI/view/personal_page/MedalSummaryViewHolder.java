/*
 * Finds the medal icon, check mark, name and grade views of one medal row in the constructor and
 * exposes them through getters; PersonalPageMedalGroupViewHolder registers this class for item
 * type 1 of its medal list. bindViewModel casts its argument to MedalSummaryViewModel, so any
 * other type throws ClassCastException.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class MedalSummaryViewHolder extends BaseViewHolder{
	ImageView medal;
	ImageView check;
	TextView medalName;
	TextView medalGrade;

	public MedalSummaryViewHolder(Context context, View rootView){
		super(context, rootView);
		medal = (ImageView) rootView.findViewById(R.id.medal);
		check = (ImageView) rootView.findViewById(R.id.check);
		medalName = (TextView) rootView.findViewById(R.id.medal_name);
		medalGrade = (TextView) rootView.findViewById(R.id.medal_grade);
	}

	public ImageView getMedal(){
		return medal;
	}

	public ImageView getCheck(){
		return check;
	}

	public TextView getMedalName(){
		return medalName;
	}

	public TextView getMedalGrade(){
		return medalGrade;
	}

	public void bindViewModel(Object object){
		MedalSummaryViewModel viewModel = (MedalSummaryViewModel) object;
	}
}
