/*
 * Pairs the task list's ListViewModel with the nested GetMoreTasksViewModel, both created eagerly.
 * The setters only swap fields, so a bound TaskMainViewHolder sees a new object only after
 * rebinding.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class TaskMainViewModel extends BaseViewModel {

    protected ListViewModel taskList = new ListViewModel();

    public ListViewModel getTaskList() {
        return taskList;
    }


    public  void  setTaskList(ListViewModel value) {
        taskList = value;
    }

    protected GetMoreTasksViewModel getTask = new GetMoreTasksViewModel();

    public GetMoreTasksViewModel getGetTask() {
        return getTask;
    }


    public  void  setGetTask(GetMoreTasksViewModel value) {
        getTask = value;
    }

}
