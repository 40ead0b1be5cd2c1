/*
 * Holds one personal-summary row as BehaviorSubjects for user id, avatar URL, user name,
 * organization and amount, filled from a UserPackageItem. fromModel builds a fresh instance for a
 * new row. applyFrom pushes new values into an existing instance, so its current subscribers see
 * them.
 */
package com.obnotro.generatedUI.view.redpocket;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.UserPackageItem;

import rx.subjects.BehaviorSubject;

public class RedPocketPersonalSummaryViewModel extends BaseViewModel {

    /**
     * The user id has no matching view in RedPocketPersonalSummaryViewHolder; it travels with the
     * row as data.
     */
    protected BehaviorSubject<Long> userId =  BehaviorSubject.create();
    public BehaviorSubject<Long> getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId.onNext(userId);
    }
    protected BehaviorSubject<String> ivAvatar =  BehaviorSubject.create();
    public BehaviorSubject<String> getIvAvatar() {
        return ivAvatar;
    }
    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar.onNext(ivAvatar);
    }
    protected BehaviorSubject<String> tvUserName =  BehaviorSubject.create();
    public BehaviorSubject<String> getTvUserName() {
        return tvUserName;
    }
    public void setTvUserName(String tvUserName) {
        this.tvUserName.onNext(tvUserName);
    }
    protected BehaviorSubject<String> tvOrganization =  BehaviorSubject.create();
    public BehaviorSubject<String> getTvOrganization() {
        return tvOrganization;
    }
    public void setTvOrganization(String tvOrganization) {
        this.tvOrganization.onNext(tvOrganization);
    }
    protected BehaviorSubject<Double> tvAmount =  BehaviorSubject.create();
    public BehaviorSubject<Double> getTvAmount() {
        return tvAmount;
    }
    public void setTvAmount(Double tvAmount) {
        this.tvAmount.onNext(tvAmount);
    }

    /**
     * Copies the five fields in order, user id first and amount last; a null model throws
     * NullPointerException at the first getter.
     */
    public static RedPocketPersonalSummaryViewModel fromModel(UserPackageItem model) {
        RedPocketPersonalSummaryViewModel viewModel = new RedPocketPersonalSummaryViewModel();
        viewModel.setUserId(model.getUserId());
        viewModel.setIvAvatar(model.getAvatarUrl());
        viewModel.setTvUserName(model.getUserName());
        viewModel.setTvOrganization(model.getOrganization());
        viewModel.setTvAmount(model.getAmount());

        return viewModel;
    }

    /**
     * Each setter calls onNext on its own, so a subscriber to all five subjects sees five separate
     * emissions rather than one combined update.
     */
    public void applyFrom(UserPackageItem model){
        setUserId(model.getUserId());
        setIvAvatar(model.getAvatarUrl());
        setTvUserName(model.getUserName());
        setTvOrganization(model.getOrganization());
        setTvAmount(model.getAmount());

    }
}
