/*
 * Holds a list screen's state: a subject with the whole list, a string subject for the selection,
 * and nested models for the search bar and the list. The subject setters emit through onNext; the
 * nested-model setters only replace the reference, and SchoolViewHolder reads those references
 * when bindViewModel runs.
 */
package com.obnotro.generatedUI.view.school;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationSearchBarViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class SchoolViewModel extends BaseViewModel {

    /**
     * Raw List type: element types are not checked, so any list can be emitted and readers must
     * cast its elements.
     */
    protected BehaviorSubject<List> all = BehaviorSubject.create();

    protected BehaviorSubject<String> selectSchool = BehaviorSubject.create();

    protected NavigationSearchBarViewModel header;

    protected ListViewModel body;

    public SchoolViewModel() {
        header = new NavigationSearchBarViewModel();
        body = new ListViewModel();
    }

    public BehaviorSubject<List> getAll() {
        return all;
    }

    public void setAll(List value) {
        this.all.onNext(value);
    }

    public BehaviorSubject<String> getSelectSchool() {
        return selectSchool;
    }

    public void setSelectSchool(String value) {
        this.selectSchool.onNext(value);
    }

    public NavigationSearchBarViewModel getHeader() {
        return header;
    }

    /**
     * Replacing the model does not reach a holder bound earlier; bind again to hand it the new
     * one.
     */
    public void setHeader(NavigationSearchBarViewModel value) {
        this.header = value;
    }

    public ListViewModel getBody() {
        return body;
    }

    public void setBody(ListViewModel value) {
        this.body = value;
    }

}
