/*
 * Row holder for a company-name entry; it finds the name TextView in the row layout and exposes
 * it.
 */
package com.obnotro.generatedUI.view.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CompanyNameViewHolder extends BaseViewHolder {
    TextView name;

    public CompanyNameViewHolder(Context context, View rootView) {
        super(context, rootView);
        name = (TextView) rootView.findViewById(R.id.name);
    }

    public TextView getName() {
        return this.name;
    }

    /**
     * The cast makes any model other than a CompanyNameViewModel throw ClassCastException; the
     * TextView is not filled here.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        CompanyNameViewModel vm = (CompanyNameViewModel) viewModel;
    }
}
