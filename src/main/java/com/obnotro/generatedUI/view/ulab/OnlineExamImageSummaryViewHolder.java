/*
 * Finds the iv image view of one exam image row and exposes it; bindViewModel casts its argument
 * to OnlineExamImageSummaryViewModel, which throws ClassCastException for any other type.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

public class OnlineExamImageSummaryViewHolder extends BaseViewHolder {
	ImageView iv;

	public OnlineExamImageSummaryViewHolder(Context context,View rootView) {
		super(context, rootView);

		iv = (ImageView)rootView.findViewById(com.ralvilia.app.R.id.iv);

	}

	public ImageView getIv() {
		return iv;
	}


	public void bindViewModel(Object _viewModel) {
		OnlineExamImageSummaryViewModel viewModel = (OnlineExamImageSummaryViewModel)_viewModel;

	}

}
