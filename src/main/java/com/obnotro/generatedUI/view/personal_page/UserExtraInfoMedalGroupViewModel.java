/*
 * Model for one medal group: a name and a medals list, each in a BehaviorSubject.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class UserExtraInfoMedalGroupViewModel extends BaseViewModel{
    protected BehaviorSubject<String> groupName = BehaviorSubject.create();
    /**
     * Raw List that holds what setMedals passes, with no element type and no copy.
     */
    protected BehaviorSubject<List> medals = BehaviorSubject.create();

    public BehaviorSubject<String> getGroupName() { return  groupName; }
    public void setGroupName(String groupName) {  this.groupName.onNext(groupName); }
    public BehaviorSubject<List> getMedals() { return  medals; }
    public void setMedals(List medals) {  this.medals.onNext(medals); }

}
