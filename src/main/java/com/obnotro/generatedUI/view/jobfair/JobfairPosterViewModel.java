/*
 * Holds one poster's state as BehaviorSubjects: image and number strings, a company id, an order
 * value and a collecting flag. Every setter forwards its value with onNext, so subscribers receive
 * each update and late subscribers get the latest one. Nothing is emitted before the first set,
 * because the subjects start empty.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class JobfairPosterViewModel extends BaseViewModel {
    protected BehaviorSubject<String> poster;
    protected BehaviorSubject<String> number;
    protected BehaviorSubject<Long> companyId;
    protected BehaviorSubject<Integer> posterOrder;
    protected BehaviorSubject<Boolean> isCollecting;

    public JobfairPosterViewModel() {
        super();
        poster = BehaviorSubject.create();
        number = BehaviorSubject.create();
        companyId = BehaviorSubject.create();
        posterOrder = BehaviorSubject.create();
        isCollecting = BehaviorSubject.create();
    }

    public BehaviorSubject<String> getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster.onNext(poster);
    }

    public BehaviorSubject<String> getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number.onNext(number);
    }

    public BehaviorSubject<Long> getCompanyId() {
        return companyId;
    }

    /**
     * companyId, posterOrder and isCollecting have no matching widget in JobfairPosterViewHolder.
     */
    public void setCompanyId(Long companyId) {
        this.companyId.onNext(companyId);
    }

    public BehaviorSubject<Integer> getPosterOrder() {
        return posterOrder;
    }

    public void setPosterOrder(Integer posterOrder) {
        this.posterOrder.onNext(posterOrder);
    }

    public BehaviorSubject<Boolean> getIsCollecting() {
        return isCollecting;
    }

    public void setIsCollecting(Boolean isCollecting) {
        // Each call emits, even a repeat of the current value, because BehaviorSubject does not
        // filter duplicates.
        this.isCollecting.onNext(isCollecting);
    }
    
}
