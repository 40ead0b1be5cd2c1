/*
 * Wraps a divider row's root view without looking up any child views; binding only casts the data
 * to ListItemDividerViewModel, which throws ClassCastException for any other type.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

public class ListItemDividerViewHolder extends BaseViewHolder {

    public ListItemDividerViewHolder(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void bindViewModel(Object data) {
        ListItemDividerViewModel viewModel = (ListItemDividerViewModel)data;
    }

}
