/*
 * Caches the views of a task summary row, looked up once in the constructor and read through
 * getters; bindViewModel casts its argument to TaskSummaryViewModel.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TaskSummaryViewHolder extends BaseViewHolder {
    ImageView portrait;
    public ImageView getPortrait() {return portrait;}

    TextView taskTitle;
    public TextView getTaskTitle() {return taskTitle;}

    TextView taskDesc;
    public TextView getTaskDesc() {return taskDesc;}

    TextView taskTime;
    public TextView getTaskTime() {return taskTime;}

    /**
     * Typed as a plain View so any layout class can back the label container.
     */
    View llTaskLabel;
    public View getLlTaskLabel() {return llTaskLabel;}

    TextView tvTaskLabel;
    public TextView getTvTaskLabel() {return tvTaskLabel;}


    /**
     * Each lookup searches only under v; an id absent there yields null, and a widget of the wrong
     * class throws ClassCastException here rather than at first use.
     */
    public TaskSummaryViewHolder(Context c, View v) {
        super(c, v);
        portrait = (ImageView) v.findViewById(R.id.portrait);
        taskTitle = (TextView) v.findViewById(R.id.task_title);
        taskDesc = (TextView) v.findViewById(R.id.task_desc);
        taskTime = (TextView) v.findViewById(R.id.task_time);
        llTaskLabel = v.findViewById(R.id.ll_task_label);
        tvTaskLabel = (TextView) v.findViewById(R.id.tv_task_label);
    }

    @Override
    public void bindViewModel(Object vm) {
        TaskSummaryViewModel viewModel = (TaskSummaryViewModel)vm;
    }
}
