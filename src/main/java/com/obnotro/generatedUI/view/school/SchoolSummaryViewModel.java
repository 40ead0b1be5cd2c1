/*
 * Holds one list row's values as four BehaviorSubjects, each fed by its setter through onNext; a
 * new subscriber first receives the latest value, then each later one.
 */
package com.obnotro.generatedUI.view.school;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class SchoolSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<String> provinceName = BehaviorSubject.create();

    protected BehaviorSubject<String> name = BehaviorSubject.create();

    protected BehaviorSubject<String> checkIcon = BehaviorSubject.create();

    /**
     * sortLetters has no widget in SchoolSummaryViewHolder; it is only stored and emitted to
     * subscribers.
     */
    protected BehaviorSubject<String> sortLetters = BehaviorSubject.create();

    public SchoolSummaryViewModel() {
    }

    public BehaviorSubject<String> getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String value) {
        this.provinceName.onNext(value);
    }

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String value) {
        this.name.onNext(value);
    }

    public BehaviorSubject<String> getCheckIcon() {
        return checkIcon;
    }

    /**
     * The value is a String, while the row holder shows it in an ImageView, so any mapping from
     * string to image happens in a subscriber.
     */
    public void setCheckIcon(String value) {
        this.checkIcon.onNext(value);
    }

    public BehaviorSubject<String> getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String value) {
        this.sortLetters.onNext(value);
    }

}
