/*
 * Holds the state of the major screen. BehaviorSubjects carry the two major lists, their letter
 * lists and the selected major, and four nested view models cover the navigation bar, the two
 * degree items and the body list. Setters on the subject fields emit through onNext, so current
 * subscribers see the change and later ones receive the latest value. Setters on the nested models
 * only replace the field and notify no one. The nested models are created eagerly, so their
 * getters return usable instances from construction.
 */
package com.obnotro.generatedUI.view.major;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class MajorViewModel extends BaseViewModel {

    /**
     * The two major list subjects use raw List, so their element types are not checked at compile
     * time. Each list subject starts unset and replays only its latest list.
     */
    protected BehaviorSubject<List> undergraduateMajorList =  BehaviorSubject.create();
    protected BehaviorSubject<List> juniorMajorList =  BehaviorSubject.create();
    /**
     * Starts empty, so a subscriber sees no selection until setSelectMajor is first called.
     */
    protected BehaviorSubject<String> selectMajor =  BehaviorSubject.create();
    protected BehaviorSubject<List<String>> undergraduateMajorLetters =  BehaviorSubject.create();
    protected BehaviorSubject<List<String>> juniorMajorLetters =  BehaviorSubject.create();
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected DegreeItemViewModel undergraduateMajor = new DegreeItemViewModel();
    protected DegreeItemViewModel juniorMajor = new DegreeItemViewModel();
    protected ListViewModel body = new ListViewModel();

    public BehaviorSubject<List> getUndergraduateMajorList() {
        return undergraduateMajorList;
    }

    public void setUndergraduateMajorList(List undergraduateMajorList) {
        this.undergraduateMajorList.onNext(undergraduateMajorList);
    }

    public BehaviorSubject<List> getJuniorMajorList() {
        return juniorMajorList;
    }

    public void setJuniorMajorList(List juniorMajorList) {
        this.juniorMajorList.onNext(juniorMajorList);
    }

    public BehaviorSubject<String> getSelectMajor() {
        return selectMajor;
    }

    public void setSelectMajor(String selectMajor) {
        this.selectMajor.onNext(selectMajor);
    }

    public BehaviorSubject<List<String>> getUndergraduateMajorLetters() {
        return undergraduateMajorLetters;
    }

    /**
     * Takes a raw List and passes it to a subject typed List<String>. The unchecked conversion is
     * allowed, so the elements are never checked to be strings.
     */
    public void setUndergraduateMajorLetters(List undergraduateMajorLetters) {
        this.undergraduateMajorLetters.onNext(undergraduateMajorLetters);
    }

    public BehaviorSubject<List<String>> getJuniorMajorLetters() {
        return juniorMajorLetters;
    }

    public void setJuniorMajorLetters(List juniorMajorLetters) {
        this.juniorMajorLetters.onNext(juniorMajorLetters);
    }

    public NavigationBarViewModel getHeader() {
        return this.header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public DegreeItemViewModel getUndergraduateMajor() {
        return this.undergraduateMajor;
    }

    /**
     * MajorViewHolder reads this model only inside bindViewModel, so a replacement set after
     * binding reaches the view at the next bind.
     */
    public void setUndergraduateMajor(DegreeItemViewModel undergraduateMajor) {
        this.undergraduateMajor = undergraduateMajor;
    }

    public DegreeItemViewModel getJuniorMajor() {
        return this.juniorMajor;
    }

    public void setJuniorMajor(DegreeItemViewModel juniorMajor) {
        this.juniorMajor = juniorMajor;
    }

    public ListViewModel getBody() {
        return this.body;
    }

    public void setBody(ListViewModel body) {
        this.body = body;
    }

}
