/*
 * Finds the content text view and the iv_is_right image view of one exam option row and exposes
 * them through getters. bindViewModel only casts its argument to OnlineExamOptionSummaryViewModel,
 * so an argument of another type throws ClassCastException.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

public class OnlineExamOptionSummaryViewHolder extends BaseViewHolder {
	TextView content;
	ImageView ivIsRight;

	public OnlineExamOptionSummaryViewHolder(Context context,View rootView) {
		super(context, rootView);

		content = (TextView)rootView.findViewById(com.ralvilia.app.R.id.content);
		ivIsRight = (ImageView)rootView.findViewById(com.ralvilia.app.R.id.iv_is_right);

	}

	public TextView getContent() {
		return content;
	}
	public ImageView getIvIsRight() {
		return ivIsRight;
	}


	public void bindViewModel(Object _viewModel) {
		OnlineExamOptionSummaryViewModel viewModel = (OnlineExamOptionSummaryViewModel)_viewModel;

	}

}
