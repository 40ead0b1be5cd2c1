/*
 * Holds the state of one job fair summary row as RxJava BehaviorSubjects. Each setter pushes a
 * value with onNext, and each getter returns the subject itself, so a view that subscribes gets
 * the latest value at once and then every later one. All subjects start with no value, so a
 * subscriber sees nothing until the first set call. The progress bar is a nested view model held
 * in a plain field rather than in a subject.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class JobfairSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<Long> jobfairId =  BehaviorSubject.create();
    protected BehaviorSubject<String> banner =  BehaviorSubject.create();
    protected BehaviorSubject<Integer> bannerHeight =  BehaviorSubject.create();
    protected BehaviorSubject<Integer> bannerWidth =  BehaviorSubject.create();
    protected BehaviorSubject<String> collectIcon =  BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isCollected =  BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isCollecting =  BehaviorSubject.create();
    protected BehaviorSubject<Integer> companyApplyStatus =  BehaviorSubject.create();
    /**
     * Created eagerly, so getProgressBar returns a usable model before any set call. Replacing it
     * with setProgressBar notifies no one, so any view still holding the old instance keeps using
     * it.
     */
    protected JobfairProgressBarViewModel progressBar = new JobfairProgressBarViewModel();

    /**
     * Returns the subject rather than its value, so callers can subscribe to it or push values
     * into it directly without going through the setter.
     */
    public BehaviorSubject<Long> getJobfairId() {
        return jobfairId;
    }

    public void setJobfairId(Long jobfairId) {
        this.jobfairId.onNext(jobfairId);
    }

    public BehaviorSubject<String> getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner.onNext(banner);
    }

    public BehaviorSubject<Integer> getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(Integer bannerHeight) {
        this.bannerHeight.onNext(bannerHeight);
    }

    public BehaviorSubject<Integer> getBannerWidth() {
        return bannerWidth;
    }

    public void setBannerWidth(Integer bannerWidth) {
        this.bannerWidth.onNext(bannerWidth);
    }

    public BehaviorSubject<String> getCollectIcon() {
        return collectIcon;
    }

    public void setCollectIcon(String collectIcon) {
        this.collectIcon.onNext(collectIcon);
    }

    public BehaviorSubject<Boolean> getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Boolean isCollected) {
        this.isCollected.onNext(isCollected);
    }

    public BehaviorSubject<Boolean> getIsCollecting() {
        return isCollecting;
    }

    public void setIsCollecting(Boolean isCollecting) {
        this.isCollecting.onNext(isCollecting);
    }

    public BehaviorSubject<Integer> getCompanyApplyStatus() {
        return companyApplyStatus;
    }

    public void setCompanyApplyStatus(Integer companyApplyStatus) {
        this.companyApplyStatus.onNext(companyApplyStatus);
    }

    public JobfairProgressBarViewModel getProgressBar() {
        return this.progressBar;
    }

    public void setProgressBar(JobfairProgressBarViewModel progressBar) {
        this.progressBar = progressBar;
    }

}
