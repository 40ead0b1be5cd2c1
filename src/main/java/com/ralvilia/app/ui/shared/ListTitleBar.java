/*
 * Binds a list title bar: createModel builds a ListTitleBarViewModel from a title and a divider
 * flag, and bindViewModel, which overrides the generated holder's method, copies that model into
 * the divider and title views.
 */
package com.ralvilia.app.ui.shared;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.shared.ListTitleBarViewHolder;
import com.obnotro.generatedUI.view.shared.ListTitleBarViewModel;
import com.ralvilia.app.common.StringUtils;

public class ListTitleBar extends ListTitleBarViewHolder {

    public ListTitleBar(Context context, View parent) {
        super(context, parent);
    }

    @Override
    public void bindViewModel(Object data) {
        // The data must be a ListTitleBarViewModel whose divider flag holds a non-null Boolean,
        // because it is cast and unboxed below.
        ListTitleBarViewModel model = (ListTitleBarViewModel)data;

        if ((boolean) model.getHasDivideLine().getValue()) {
            getDivideLine().setVisibility(View.VISIBLE);
        } else {
            getDivideLine().setVisibility(View.GONE);
        }

        // An empty title hides the view instead of leaving an empty gap in the bar.
        if (!StringUtils.isEmpty(model.getTitle().getValue())) {
            getTitle().setText(model.getTitle().getValue());
            getTitle().setVisibility(View.VISIBLE);
        } else {
            getTitle().setVisibility(View.GONE);
        }
    }

    /**
     * 创建title bar的view model
     * @param title
     * @param hasDivideLine
     * @return
     */
    public static ListTitleBarViewModel createModel(String title, boolean hasDivideLine) {
        ListTitleBarViewModel model = new ListTitleBarViewModel();
        model.setTitle(title);
        model.setHasDivideLine(hasDivideLine);
        return model;
    }
}
