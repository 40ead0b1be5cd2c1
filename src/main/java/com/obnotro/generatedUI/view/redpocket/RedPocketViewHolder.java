/*
 * Binds the red-pocket screen's navigation bar. The constructor builds a NavigationBarViewHolder
 * from the R.id.header child, and bindViewModel passes it the header of a RedPocketViewModel.
 */
package com.obnotro.generatedUI.view.redpocket;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class RedPocketViewHolder extends BaseViewHolder {


    NavigationBarViewHolder header;
    public NavigationBarViewHolder getHeader() {
        return header;
    }
    /**
     * Unbinds, then builds a replacement of the given subclass through its public (Context, View)
     * constructor, passing the whole rootView. An exception leaves the previous header in place.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> type) {
        try {
            unbindViewModel();
            Constructor constructor = type.getConstructor(Context.class,View.class);
            header = (NavigationBarViewHolder) constructor.newInstance(context,rootView);
        }
        catch (Exception e) {
        }
    }


    public RedPocketViewHolder(Context context,View rootView) {
        super(context,rootView);
        header = new NavigationBarViewHolder(context,rootView.findViewById(R.id.header));
    }

    public void bindViewModel(Object model) {
        RedPocketViewModel subviewModel = (RedPocketViewModel)model;
        header.bindViewModel(subviewModel.getHeader());

    }
}
