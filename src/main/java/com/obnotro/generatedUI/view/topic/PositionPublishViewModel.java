/*
 * Holds the state behind the position-publishing screen: four BehaviorSubjects, three of strings
 * and one integer flag, plus nested models for the navigation bar and the position list. The
 * subjects change by emitting through their setters, while the nested models change by swapping
 * the reference.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class PositionPublishViewModel extends BaseViewModel {

protected BehaviorSubject<String> goPublish = BehaviorSubject.create();
protected BehaviorSubject<String> contentEdit = BehaviorSubject.create();
protected BehaviorSubject<String> note = BehaviorSubject.create();
protected BehaviorSubject<Integer> finishFlag = BehaviorSubject.create();
/**
 * Created eagerly, so getHeader and getPositionList return a usable model before any setter is
 * called.
 */
protected NavigationBarViewModel header = new NavigationBarViewModel();
protected ListViewModel positionList = new ListViewModel();


public BehaviorSubject<String> getGoPublish() {
    return this.goPublish;
}
public void setGoPublish(String goPublish) {
    this.goPublish.onNext(goPublish);
}

public BehaviorSubject<String> getContentEdit() {
    return this.contentEdit;
}
public void setContentEdit(String contentEdit) {
    this.contentEdit.onNext(contentEdit);
}

public BehaviorSubject<String> getNote() {
    return this.note;
}
public void setNote(String note) {
    this.note.onNext(note);
}

public BehaviorSubject<Integer> getFinishFlag() {
    return this.finishFlag;
}
public void setFinishFlag(Integer finishFlag) {
    this.finishFlag.onNext(finishFlag);
}

public NavigationBarViewModel getHeader() {
    return this.header;
}
/**
 * Replaces the reference. A holder already bound to the old model keeps it until bindViewModel is
 * called again.
 */
public void setHeader(NavigationBarViewModel header) {
    this.header = header;
}

public ListViewModel getPositionList() {
    return this.positionList;
}
public void setPositionList(ListViewModel positionList) {
    this.positionList = positionList;
}
}
