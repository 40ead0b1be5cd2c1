/*
 * Looks up the widgets of one homework summary row once, in the constructor, and exposes them
 * through getters so other code can fill them. findViewById returns null for any id absent from
 * the inflated layout, so a getter can return null.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

public class HomeworkVerticalItemSummaryViewHolder extends BaseViewHolder {
	ImageView avatar;
	TextView name;
	TextView recommendWork;
	View llScoreContainer;
	TextView score;
	TextView unit;

	public HomeworkVerticalItemSummaryViewHolder(Context context,View rootView) {
		super(context, rootView);

		avatar = (ImageView)rootView.findViewById(com.ralvilia.app.R.id.avatar);
		name = (TextView)rootView.findViewById(com.ralvilia.app.R.id.name);
		recommendWork = (TextView)rootView.findViewById(com.ralvilia.app.R.id.recommend_work);
		llScoreContainer = (View)rootView.findViewById(com.ralvilia.app.R.id.ll_score_container);
		score = (TextView)rootView.findViewById(com.ralvilia.app.R.id.score);
		unit = (TextView)rootView.findViewById(com.ralvilia.app.R.id.unit);

	}

	public ImageView getAvatar() {
		return avatar;
	}
	public TextView getName() {
		return name;
	}
	public TextView getRecommendWork() {
		return recommendWork;
	}
	public View getLlScoreContainer() {
		return llScoreContainer;
	}
	public TextView getScore() {
		return score;
	}
	public TextView getUnit() {
		return unit;
	}


	/**
	 * The cast throws ClassCastException unless the argument is a
	 * HomeworkVerticalItemSummaryViewModel; no subject of that model is subscribed to in this
	 * method.
	 */
	public void bindViewModel(Object _viewModel) {
		HomeworkVerticalItemSummaryViewModel viewModel = (HomeworkVerticalItemSummaryViewModel)_viewModel;

	}

}
