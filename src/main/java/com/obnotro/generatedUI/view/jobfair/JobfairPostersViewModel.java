/*
 * Holds the state of the posters screen as BehaviorSubjects: four icon strings, a title and a
 * collected flag. Setters push values through onNext, and getters expose the subjects for
 * subscribing. A subscriber receives the latest value on subscription, or nothing if no setter has
 * run yet.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class JobfairPostersViewModel extends BaseViewModel {
    protected BehaviorSubject<String> backIcon;
    protected BehaviorSubject<String> posterListIcon;
    protected BehaviorSubject<String> collectedIcon;
    protected BehaviorSubject<String> jobfairDetailIcon;
    protected BehaviorSubject<String> title;
    /**
     * This Boolean flag is kept apart from collectedIcon. The two are separate subjects, and
     * setting one does not update the other.
     */
    protected BehaviorSubject<Boolean> isCollected;

    public JobfairPostersViewModel() {
        super();
        backIcon = BehaviorSubject.create();
        posterListIcon = BehaviorSubject.create();
        collectedIcon = BehaviorSubject.create();
        jobfairDetailIcon = BehaviorSubject.create();
        title = BehaviorSubject.create();
        isCollected = BehaviorSubject.create();
    }

    public BehaviorSubject<String> getBackIcon() {
        return backIcon;
    }

    /**
     * Icons are carried as strings; this model does no loading or lookup of images.
     */
    public void setBackIcon(String backIcon) {
        this.backIcon.onNext(backIcon);
    }

    public BehaviorSubject<String> getPosterListIcon() {
        return posterListIcon;
    }

    public void setPosterListIcon(String posterListIcon) {
        this.posterListIcon.onNext(posterListIcon);
    }

    public BehaviorSubject<String> getCollectedIcon() {
        return collectedIcon;
    }

    public void setCollectedIcon(String collectedIcon) {
        this.collectedIcon.onNext(collectedIcon);
    }

    public BehaviorSubject<String> getJobfairDetailIcon() {
        return jobfairDetailIcon;
    }

    public void setJobfairDetailIcon(String jobfairDetailIcon) {
        this.jobfairDetailIcon.onNext(jobfairDetailIcon);
    }

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    public BehaviorSubject<Boolean> getIsCollected() {
        return isCollected;
    }

    /**
     * Emits on every call, including a repeat of the current value, because BehaviorSubject does
     * not filter duplicates.
     */
    public void setIsCollected(Boolean isCollected) {
        this.isCollected.onNext(isCollected);
    }
    
}
