/*
 * A holder for the result-title row that looks up the rate text view in the row's root view.
 * Binding accepts only an OnlineExamResultTitleSummaryViewModel.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

// 依赖模型：OnlineExamResultTitleSummaryViewModel
	// 依赖属性的成员变量：tvRate,
public class OnlineExamResultTitleSummaryViewHolder extends BaseViewHolder {
    TextView tvRate;
    public TextView getTvRate() {
        return tvRate;
    }

	public OnlineExamResultTitleSummaryViewHolder(Context c, View v) {
		super(c, v);
        // 给成员变量赋UI实例
        tvRate = (TextView) v.findViewById(R.id.tv_rate);
	}

	/**
	 * The method only casts the argument; a different type throws ClassCastException, and no text
	 * is set on tvRate here.
	 */
	@Override
    public void bindViewModel(Object object) {
        OnlineExamResultTitleSummaryViewModel model = (OnlineExamResultTitleSummaryViewModel)object;
	}
	
}
