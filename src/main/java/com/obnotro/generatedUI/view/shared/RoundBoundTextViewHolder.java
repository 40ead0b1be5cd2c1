/*
 * Finds a single TextView with the id text in the given root view and exposes it through getText.
 * Binding throws ClassCastException unless the data is a RoundBoundTextViewModel.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class RoundBoundTextViewHolder extends BaseViewHolder {
    TextView text;

    public RoundBoundTextViewHolder(Context context, View rootView) {
        super(context, rootView);
        text = (TextView)rootView.findViewById(R.id.text);
    }

    public TextView getText() {
        return text;
    }

    @Override
    public void bindViewModel(Object data) {
        RoundBoundTextViewModel viewModel = (RoundBoundTextViewModel)data;
    }

}
