/*
 * Finds the notice text view once, at construction, and exposes it through getNotice.
 * bindViewModel only casts its argument to NoticeSummaryViewModel and throws ClassCastException
 * for any other type.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class NoticeSummaryViewHolder extends BaseViewHolder {
    TextView notice; 
    public TextView getNotice() { return notice; }


    public NoticeSummaryViewHolder(Context c, View v) {
        super(c, v);
        notice = (TextView)v.findViewById(R.id.notice);

    }

    @Override
    public void bindViewModel(Object object) {
        NoticeSummaryViewModel viewModel = (NoticeSummaryViewModel)object;

    }
}
