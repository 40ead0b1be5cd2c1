/*
 * Finds a list title bar's divide line and title text in the given root view and exposes them
 * through getters. Binding throws ClassCastException unless the data is a ListTitleBarViewModel.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ListTitleBarViewHolder extends BaseViewHolder {
    View divideLine;
    TextView title;

    public ListTitleBarViewHolder(Context context, View rootView) {
        super(context, rootView);
        divideLine = rootView.findViewById(R.id.divide_line);
        title = (TextView)rootView.findViewById(R.id.title);
    }

    public View getDivideLine() {
        return divideLine;
    }

    public TextView getTitle() {
        return title;
    }

    @Override
    public void bindViewModel(Object data) {
        ListTitleBarViewModel viewModel = (ListTitleBarViewModel)data;
    }

}
