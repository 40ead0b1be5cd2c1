/*
 * Finds a search bar's cancel label, cancel button area and keyword input in the given root view
 * and exposes them through getters. Binding only requires the data to be a
 * CommonSearchBarViewModel and throws ClassCastException otherwise. CommonSearchPageViewHolder
 * builds this holder for its search bar and binds it.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CommonSearchBarViewHolder extends BaseViewHolder {
    TextView cancelText;
    View rlCancelBtn;
    EditText keywords;

    public CommonSearchBarViewHolder(Context context, View rootView) {
        super(context, rootView);
        cancelText = (TextView)rootView.findViewById(R.id.cancel_text);
        rlCancelBtn = rootView.findViewById(R.id.rl_cancel_btn);
        keywords = (EditText)rootView.findViewById(R.id.keywords);
    }

    public TextView getCancelText() {
        return cancelText;
    }

    public View getRlCancelBtn() {
        return rlCancelBtn;
    }

    public EditText getKeywords() {
        return keywords;
    }

    @Override
    public void bindViewModel(Object data) {
        CommonSearchBarViewModel viewModel = (CommonSearchBarViewModel)data;
    }

}
