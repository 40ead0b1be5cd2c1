/*
 * Holds one major summary row's subject, name, check icon and sort letters as four string
 * BehaviorSubjects that start empty. Setters emit with onNext and getters return the subjects, so
 * a subscriber gets the most recent value first.
 */
package com.obnotro.generatedUI.view.major;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class MajorSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<String> subject =  BehaviorSubject.create();
    protected BehaviorSubject<String> name =  BehaviorSubject.create();
    protected BehaviorSubject<String> checkIcon =  BehaviorSubject.create();
    /**
     * Has no matching view in MajorSummaryViewHolder, which finds only the subject, name, check
     * icon and main subject views.
     */
    protected BehaviorSubject<String> sortLetters =  BehaviorSubject.create();

    public BehaviorSubject<String> getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject.onNext(subject);
    }

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String name) {
        this.name.onNext(name);
    }

    public BehaviorSubject<String> getCheckIcon() {
        return checkIcon;
    }

    public void setCheckIcon(String checkIcon) {
        this.checkIcon.onNext(checkIcon);
    }

    public BehaviorSubject<String> getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters.onNext(sortLetters);
    }

}
