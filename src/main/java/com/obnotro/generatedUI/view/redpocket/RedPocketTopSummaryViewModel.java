/*
 * Holds the top-summary row as BehaviorSubjects, filled from a RedPackage: avatar URL, title,
 * detail, an isSelf flag, packet count, total amount, and the received count and amount. fromModel
 * creates a fresh instance. applyFrom pushes a new RedPackage into an existing one, so its current
 * subscribers receive the values.
 */
package com.obnotro.generatedUI.view.redpocket;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.RedPackage;

import rx.subjects.BehaviorSubject;

public class RedPocketTopSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<String> ivAvatar =  BehaviorSubject.create();
    public BehaviorSubject<String> getIvAvatar() {
        return ivAvatar;
    }
    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar.onNext(ivAvatar);
    }
    protected BehaviorSubject<String> tvTitle =  BehaviorSubject.create();
    public BehaviorSubject<String> getTvTitle() {
        return tvTitle;
    }
    public void setTvTitle(String tvTitle) {
        this.tvTitle.onNext(tvTitle);
    }
    protected BehaviorSubject<String> tvDetail =  BehaviorSubject.create();
    public BehaviorSubject<String> getTvDetail() {
        return tvDetail;
    }
    public void setTvDetail(String tvDetail) {
        this.tvDetail.onNext(tvDetail);
    }
    /**
     * Neither fromModel nor applyFrom sets this flag, so it stays empty until setIsSelf is called,
     * and subscribers get no value before then.
     */
    protected BehaviorSubject<Boolean> isSelf =  BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsSelf() {
        return isSelf;
    }
    public void setIsSelf(Boolean isSelf) {
        this.isSelf.onNext(isSelf);
    }
    /**
     * The boxed Integer and Double types allow null, which onNext passes on as a value.
     */
    protected BehaviorSubject<Integer> number =  BehaviorSubject.create();
    public BehaviorSubject<Integer> getNumber() {
        return number;
    }
    public void setNumber(Integer number) {
        this.number.onNext(number);
    }
    protected BehaviorSubject<Double> totalAmount =  BehaviorSubject.create();
    public BehaviorSubject<Double> getTotalAmount() {
        return totalAmount;
    }
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount.onNext(totalAmount);
    }
    protected BehaviorSubject<Integer> receivedNumber =  BehaviorSubject.create();
    public BehaviorSubject<Integer> getReceivedNumber() {
        return receivedNumber;
    }
    public void setReceivedNumber(Integer receivedNumber) {
        this.receivedNumber.onNext(receivedNumber);
    }
    protected BehaviorSubject<Double> receivedAmount =  BehaviorSubject.create();
    public BehaviorSubject<Double> getReceivedAmount() {
        return receivedAmount;
    }
    public void setReceivedAmount(Double receivedAmount) {
        this.receivedAmount.onNext(receivedAmount);
    }

    /**
     * Copies seven fields in order, avatar first and received amount last; a null model throws
     * NullPointerException at getAvatarUrl().
     */
    public static RedPocketTopSummaryViewModel fromModel(RedPackage model) {
        RedPocketTopSummaryViewModel viewModel = new RedPocketTopSummaryViewModel();
        viewModel.setIvAvatar(model.getAvatarUrl());
        viewModel.setTvTitle(model.getFromInfo());
        viewModel.setTvDetail(model.getFromInfo());
        viewModel.setNumber(model.getNumber());
        viewModel.setTotalAmount(model.getTotalAmount());
        viewModel.setReceivedNumber(model.getReceivedNumber());
        viewModel.setReceivedAmount(model.getReceivedAmount());

        return viewModel;
    }

    /**
     * Reuses this instance, so a holder subscribed to its subjects picks up each new value without
     * rebinding. Each of the seven setters emits on its own, so an observer combining number and
     * receivedNumber can briefly see a new number paired with an old received number.
     */
    public void applyFrom(RedPackage model){
        setIvAvatar(model.getAvatarUrl());
        setTvTitle(model.getFromInfo());
        setTvDetail(model.getFromInfo());
        setNumber(model.getNumber());
        setTotalAmount(model.getTotalAmount());
        setReceivedNumber(model.getReceivedNumber());
        setReceivedAmount(model.getReceivedAmount());

    }
}
