/*
 * Holds the state of the jobfair overview screen. Text and image fields are RxJava
 * BehaviorSubjects, and the header, notice list and two containers are nested models. Each setX
 * pushes its value with onNext, so subscribers of getX see every change and a late subscriber gets
 * the latest value at once. The subjects are created empty, so a subscriber that arrives before
 * the first set receives nothing. Nested models are plain references: setting one replaces the
 * object without emitting anything, and JobfairOverviewViewHolder.bindViewModel reads them when it
 * runs.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class JobfairOverviewViewModel extends BaseViewModel {
    protected BehaviorSubject<String> expression;
    protected BehaviorSubject<String> message;
    protected BehaviorSubject<String> apply;
    protected BehaviorSubject<String> telephoneMessage;
    protected BehaviorSubject<String> boothNumber;
    protected BehaviorSubject<String> totalResume;
    /**
     * Uses the raw List type, so element types are not checked. No widget in
     * JobfairOverviewViewHolder corresponds to it.
     */
    protected BehaviorSubject<List> otherCompanyActivity;
    protected NavigationBarViewModel header;
    protected ListViewModel noticeList;
    protected ContainerViewModel collectCompany;
    protected ContainerViewModel visitNumbers;

    /**
     * The subjects start without a value. The nested models are created here, so their getters
     * return non-null unless a setter stores null.
     */
    public JobfairOverviewViewModel() {
        super();
        expression = BehaviorSubject.create();
        message = BehaviorSubject.create();
        apply = BehaviorSubject.create();
        telephoneMessage = BehaviorSubject.create();
        boothNumber = BehaviorSubject.create();
        totalResume = BehaviorSubject.create();
        otherCompanyActivity = BehaviorSubject.create();
        header = new NavigationBarViewModel();
        noticeList = new ListViewModel();
        collectCompany = new ContainerViewModel();
        visitNumbers = new ContainerViewModel();
    }

    public BehaviorSubject<String> getExpression() {
        return expression;
    }

    /**
     * The value is emitted to current subscribers and becomes the one replayed to later
     * subscribers. The subject field itself is only assigned in the constructor, so existing
     * subscriptions keep working across calls.
     */
    public void setExpression(String expression) {
        this.expression.onNext(expression);
    }

    public BehaviorSubject<String> getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message.onNext(message);
    }

    public BehaviorSubject<String> getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply.onNext(apply);
    }

    public BehaviorSubject<String> getTelephoneMessage() {
        return telephoneMessage;
    }

    public void setTelephoneMessage(String telephoneMessage) {
        this.telephoneMessage.onNext(telephoneMessage);
    }

    public BehaviorSubject<String> getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber.onNext(boothNumber);
    }

    public BehaviorSubject<String> getTotalResume() {
        return totalResume;
    }

    public void setTotalResume(String totalResume) {
        this.totalResume.onNext(totalResume);
    }

    public BehaviorSubject<List> getOtherCompanyActivity() {
        return otherCompanyActivity;
    }

    /**
     * Emits the list reference as given. Each call emits, even when it repeats the current value.
     */
    public void setOtherCompanyActivity(List otherCompanyActivity) {
        this.otherCompanyActivity.onNext(otherCompanyActivity);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    /**
     * Swaps the reference only. JobfairOverviewViewHolder reads this in bindViewModel, so a new
     * model reaches the header holder only through the next bind.
     */
    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ListViewModel noticeList) {
        this.noticeList = noticeList;
    }

    public ContainerViewModel getCollectCompany() {
        return collectCompany;
    }

    public void setCollectCompany(ContainerViewModel collectCompany) {
        this.collectCompany = collectCompany;
    }

    public ContainerViewModel getVisitNumbers() {
        return visitNumbers;
    }

    public void setVisitNumbers(ContainerViewModel visitNumbers) {
        this.visitNumbers = visitNumbers;
    }
    
}
