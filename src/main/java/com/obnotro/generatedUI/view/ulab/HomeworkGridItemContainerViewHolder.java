/*
 * Looks up the grid area as a plain View, not a ListViewHolder, so binding sends no data into it.
 * bindViewModel only casts its argument to HomeworkGridItemContainerViewModel.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class HomeworkGridItemContainerViewHolder extends BaseViewHolder {

	View gridList;

	public HomeworkGridItemContainerViewHolder(Context context, View view) {
		super( context, view );
			gridList = view.findViewById( R.id.grid_list );
	}

	public View getGridList() {
		return gridList;
	}



	@Override
	public void bindViewModel( Object _viewModel )
	{
		HomeworkGridItemContainerViewModel viewModel = (HomeworkGridItemContainerViewModel) _viewModel;
	}




}
