/*
 * Looks up one plain View in a description row and exposes it by getter. bindViewModel casts its
 * argument to HomeworkDescSummaryViewModel, which throws ClassCastException for any other type.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class HomeworkDescSummaryViewHolder extends BaseViewHolder {

	View showMore;

	public HomeworkDescSummaryViewHolder(Context context, View view) {
		super( context, view );
			showMore = view.findViewById( R.id.show_more );
	}

	public View getShowMore() {
		return showMore;
	}



	@Override
	public void bindViewModel( Object _viewModel )
	{
		HomeworkDescSummaryViewModel viewModel = (HomeworkDescSummaryViewModel) _viewModel;
	}




}
