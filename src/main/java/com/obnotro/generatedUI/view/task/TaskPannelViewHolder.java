/*
 * Shows a panel title and a nested ListViewHolder on the pannel_task_list child, whose rows are
 * either task summaries or empty-task summaries. bindViewModel forwards TaskPannelViewModel's
 * pannel list model to that nested list. The title text view is only exposed through its getter.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.ralvilia.app.R;

public class TaskPannelViewHolder extends BaseViewHolder {

    TextView tvTitle;
    ListViewHolder pannelTaskList;

    public TaskPannelViewHolder(Context context, View view) {
        super(context, view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        pannelTaskList = new ListViewHolder(context, view.findViewById(R.id.pannel_task_list));
        // Key 1 is a task summary row; key 2 is an empty summary row whose model carries a
        // randomTopicGroupId.
        pannelTaskList.registerViewAndModel(1, R.layout.layout_task_task_summary, com.obnotro.generatedUI.view.task.TaskSummaryViewHolder.class, com.obnotro.generatedUI.view.task.TaskSummaryViewModel.class);
        pannelTaskList.registerViewAndModel(2, R.layout.layout_task_task_empty_summary, com.obnotro.generatedUI.view.task.TaskEmptySummaryViewHolder.class, com.obnotro.generatedUI.view.task.TaskEmptySummaryViewModel.class);

    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ListViewHolder getPannelTaskList() {
        return pannelTaskList;
    }

    public <T extends ListViewHolder> void setPannelTaskList(Class<T> c) {
        try {
            // The replacement is built on rootView with no row registrations and stays unbound
            // until the next bindViewModel call. If construction throws, the old list is kept.
            unbindViewModel();
            pannelTaskList = c.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindViewModel(Object vm) {
        TaskPannelViewModel viewModel = (TaskPannelViewModel) vm;

        pannelTaskList.bindViewModel(viewModel.getPannelTaskList());

    }


}
