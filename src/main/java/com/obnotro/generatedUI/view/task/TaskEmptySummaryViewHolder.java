/*
 * Finds the single pick-task button of an empty-summary row once, in the constructor, and exposes
 * it through a getter. bindViewModel only casts to TaskEmptySummaryViewModel and sets nothing on
 * the button.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TaskEmptySummaryViewHolder extends BaseViewHolder {

    Button btnPickTask;

    public TaskEmptySummaryViewHolder(Context context, View view) {
        super(context, view);

        btnPickTask = (Button) view.findViewById(R.id.btn_pick_task);

    }

    public Button getBtnPickTask() {
        return btnPickTask;
    }

    @Override
    public void bindViewModel(Object vm) {
        TaskEmptySummaryViewModel viewModel = (TaskEmptySummaryViewModel) vm;

    }


}
