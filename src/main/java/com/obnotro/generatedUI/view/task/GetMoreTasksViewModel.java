/*
 * Holds four display strings and a raw List of tasks as BehaviorSubjects, plus a plain
 * ListViewModel field for the nested list that GetMoreTasksViewHolder binds. The subjects replay
 * their latest value to new subscribers, while itemList is a plain object reference.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class GetMoreTasksViewModel extends BaseViewModel {

    protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTitle() {
        return tvTitle;
    }


    public  void  setTvTitle(String value) {
        tvTitle.onNext(value);
    }

    protected BehaviorSubject<String> tvDesc = BehaviorSubject.create();

    public BehaviorSubject<String> getTvDesc() {
        return tvDesc;
    }


    public  void  setTvDesc(String value) {
        tvDesc.onNext(value);
    }

    protected BehaviorSubject<String> tvButton = BehaviorSubject.create();

    public BehaviorSubject<String> getTvButton() {
        return tvButton;
    }


    public  void  setTvButton(String value) {
        tvButton.onNext(value);
    }

    protected BehaviorSubject<String> ivGetMoreTasks = BehaviorSubject.create();

    public BehaviorSubject<String> getIvGetMoreTasks() {
        return ivGetMoreTasks;
    }


    public  void  setIvGetMoreTasks(String value) {
        ivGetMoreTasks.onNext(value);
    }

    /**
     * setTasks only emits on this subject; it does not fill itemList.
     */
    protected BehaviorSubject<List> tasks = BehaviorSubject.create();

    public BehaviorSubject<List> getTasks() {
        return tasks;
    }


    public  void  setTasks(List value) {
        tasks.onNext(value);
    }

    /**
     * Created eagerly, so getItemList returns a non-null model unless setItemList was given null.
     */
    protected ListViewModel itemList = new com.obnotro.generatedUI.view.base.ListViewModel();

    public ListViewModel getItemList() {
        return itemList;
    }


    /**
     * Replacing itemList swaps the field only; a holder that is already bound keeps the old
     * ListViewModel until bindViewModel is called again.
     */
    public  void  setItemList(ListViewModel value) {
        itemList = value;
    }

}
