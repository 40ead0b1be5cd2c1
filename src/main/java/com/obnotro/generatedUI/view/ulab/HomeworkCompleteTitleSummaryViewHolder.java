/*
 * Looks up the single image view of a title row and exposes it by getter. bindViewModel only casts
 * its argument to HomeworkCompleteTitleSummaryViewModel, throwing ClassCastException for any other
 * type.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class HomeworkCompleteTitleSummaryViewHolder extends BaseViewHolder {

	ImageView ivRandomBtn;

	public HomeworkCompleteTitleSummaryViewHolder(Context context, View view) {
		super( context, view );
			ivRandomBtn = (ImageView) view.findViewById( R.id.iv_random_btn );
	}

	public ImageView getIvRandomBtn() {
		return ivRandomBtn;
	}



	@Override
	public void bindViewModel( Object _viewModel )
	{
		HomeworkCompleteTitleSummaryViewModel viewModel = (HomeworkCompleteTitleSummaryViewModel) _viewModel;
	}




}
