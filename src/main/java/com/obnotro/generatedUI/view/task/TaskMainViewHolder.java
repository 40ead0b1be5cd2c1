/*
 * Builds the task screen from a mask view, a nested GetMoreTasksViewHolder and a
 * RefreshListViewHolder with three row kinds. bindViewModel passes TaskMainViewModel's
 * ListViewModel to the list and its GetMoreTasksViewModel to the nested holder, which binds its
 * own item list in turn. A single call therefore reaches both levels.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.ralvilia.app.R;

public class TaskMainViewHolder extends BaseViewHolder {

    View taskMask;

    GetMoreTasksViewHolder getTask;
    RefreshListViewHolder taskList;

    public TaskMainViewHolder(Context context, View view) {
        super(context, view);

        taskMask = view.findViewById(R.id.task_mask);

        // The nested holder is built on the get_task child, so its ids are looked up only inside
        // that subtree.
        getTask = new GetMoreTasksViewHolder(context, view.findViewById(R.id.get_task));
        taskList = new RefreshListViewHolder(context, view.findViewById(R.id.task_list));
        // Keys 1, 2 and 3 register the panel, topic summary title and topic summary layouts, each
        // with its holder and model classes.
        taskList.registerViewAndModel(1, R.layout.layout_task_task_pannel, com.obnotro.generatedUI.view.task.TaskPannelViewHolder.class, com.obnotro.generatedUI.view.task.TaskPannelViewModel.class);
        taskList.registerViewAndModel(2, R.layout.layout_task_task_topic_summary_title, com.obnotro.generatedUI.view.task.TaskTopicSummaryTitleViewHolder.class, com.obnotro.generatedUI.view.task.TaskTopicSummaryTitleViewModel.class);
        taskList.registerViewAndModel(3, R.layout.layout_task_task_topic_summary, com.obnotro.generatedUI.view.task.TaskTopicSummaryViewHolder.class, com.obnotro.generatedUI.view.task.TaskTopicSummaryViewModel.class);

    }

    public View getTaskMask() {
        return taskMask;
    }

    public RefreshListViewHolder getTaskList() {
        return taskList;
    }

    public <T extends RefreshListViewHolder> void setTaskList(Class<T> c) {
        try {
            // Unbinds first, then builds the replacement reflectively on rootView without the
            // constructor's row registrations. If construction throws, the old holder stays in
            // place.
            unbindViewModel();
            taskList = c.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public GetMoreTasksViewHolder getGetTask() {
        return getTask;
    }

    public <T extends GetMoreTasksViewHolder> void setGetTask(Class<T> c) {
        try {
            // Same sequence for the nested holder: it is unbound, rebuilt on rootView instead of
            // the get_task child, and unbound until the next bindViewModel call.
            unbindViewModel();
            getTask = c.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindViewModel(Object vm) {
        TaskMainViewModel viewModel = (TaskMainViewModel) vm;

        // The list is bound before the nested holder; each receives the object the model holds at
        // this moment.
        taskList.bindViewModel(viewModel.getTaskList());
        getTask.bindViewModel(viewModel.getGetTask());

    }


}
