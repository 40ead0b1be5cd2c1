/*
 * Finds the class_name text view of one class summary row and exposes it; bindViewModel only casts
 * its argument to MyClassesSummaryViewModel, which throws ClassCastException for any other type.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

public class MyClassesSummaryViewHolder extends BaseViewHolder {
	TextView className;

	public MyClassesSummaryViewHolder(Context context,View rootView) {
		super(context, rootView);

		className = (TextView)rootView.findViewById(com.ralvilia.app.R.id.class_name);

	}

	public TextView getClassName() {
		return className;
	}


	public void bindViewModel(Object _viewModel) {
		MyClassesSummaryViewModel viewModel = (MyClassesSummaryViewModel)_viewModel;

	}

}
