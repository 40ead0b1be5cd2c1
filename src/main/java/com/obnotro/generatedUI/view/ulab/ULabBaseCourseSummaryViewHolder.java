/*
 * A holder for a course summary that looks up no views and only casts the bound object to
 * ULabBaseCourseSummaryViewModel.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

// 依赖模型：ULabBaseCourseSummaryViewModel
public class ULabBaseCourseSummaryViewHolder extends BaseViewHolder {
    
	public ULabBaseCourseSummaryViewHolder(Context c, View v) {
		super(c, v);
	}

	@Override
    public void bindViewModel(Object object) {
        ULabBaseCourseSummaryViewModel model = (ULabBaseCourseSummaryViewModel)object;
	}
	
}
