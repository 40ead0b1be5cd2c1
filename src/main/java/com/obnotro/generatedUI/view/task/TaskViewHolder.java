/*
 * Minimal row holder that caches no child views; bindViewModel casts its argument to
 * TaskViewModel, so any other type throws ClassCastException.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

public class TaskViewHolder extends BaseViewHolder {

    public TaskViewHolder(Context c, View v) {
        super(c, v);
    }

    @Override
    public void bindViewModel(Object vm) {
        TaskViewModel viewModel = (TaskViewModel)vm;
    }
}
