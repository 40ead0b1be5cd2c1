/*
 * Looks up the four child views of a search bar layout by id once, in the constructor, and exposes
 * them through getters, so callers attach listeners and content themselves.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SimpleSearchBarViewHolder extends BaseViewHolder {

    View llMainContainer;
    ImageView ivSearchIcon;
    View rlCancelBtn;
    EditText keywords;

    public SimpleSearchBarViewHolder(Context context, View view) {
        super(context, view);

        // findViewById returns null when the inflated layout lacks the id, and the matching getter
        // then returns null.
        llMainContainer = view.findViewById(R.id.ll_main_container);
        ivSearchIcon = (ImageView) view.findViewById(R.id.iv_search_icon);
        rlCancelBtn = view.findViewById(R.id.rl_cancel_btn);
        keywords = (EditText) view.findViewById(R.id.keywords);

    }

    public View getLlMainContainer() {
        return llMainContainer;
    }

    public ImageView getIvSearchIcon() {
        return ivSearchIcon;
    }

    public View getRlCancelBtn() {
        return rlCancelBtn;
    }

    public EditText getKeywords() {
        return keywords;
    }

    @Override
    public void bindViewModel(Object vm) {
        // Any model of another type fails this cast with ClassCastException; nothing from the
        // model's subjects is applied to the views here.
        SimpleSearchBarViewModel viewModel = (SimpleSearchBarViewModel) vm;

    }


}
