/*
 * Holds the state of one user row in a club member search as BehaviorSubjects: a user id, an
 * existence flag, a checked flag, and the avatar, name, organization and signature strings.
 * Setters push values through onNext, and getters return the subjects so observers can subscribe
 * and receive the latest value.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ClubSearchUserSummaryViewModel extends BaseViewModel{
    /**
     * userId and isExist have no matching view in ClubSearchUserSummaryViewHolder. The other five
     * subjects share their names with that holder's views.
     */
    protected BehaviorSubject<Long> userId = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isExist = BehaviorSubject.create();
    /**
     * Holds a Boolean for the check image's state, while ivAvatar below carries a String rather
     * than an image.
     */
    protected BehaviorSubject<Boolean> ivCheck = BehaviorSubject.create();
    protected BehaviorSubject<String> ivAvatar = BehaviorSubject.create();
    protected BehaviorSubject<String> tvUserName = BehaviorSubject.create();
    protected BehaviorSubject<String> tvOrganization = BehaviorSubject.create();
    protected BehaviorSubject<String> tvSignature = BehaviorSubject.create();

    public ClubSearchUserSummaryViewModel() {
        super();
    }

    public BehaviorSubject<Long> getUserId(){
        return this.userId;
    }
    public void setUserId(Long userId){
        this.userId.onNext(userId);
    }
    public BehaviorSubject<Boolean> getIsExist(){
        return this.isExist;
    }
    public void setIsExist(Boolean isExist){
        this.isExist.onNext(isExist);
    }
    public BehaviorSubject<Boolean> getIvCheck(){
        return this.ivCheck;
    }
    public void setIvCheck(Boolean ivCheck){
        this.ivCheck.onNext(ivCheck);
    }
    public BehaviorSubject<String> getIvAvatar(){
        return this.ivAvatar;
    }
    public void setIvAvatar(String ivAvatar){
        this.ivAvatar.onNext(ivAvatar);
    }
    public BehaviorSubject<String> getTvUserName(){
        return this.tvUserName;
    }
    public void setTvUserName(String tvUserName){
        this.tvUserName.onNext(tvUserName);
    }
    public BehaviorSubject<String> getTvOrganization(){
        return this.tvOrganization;
    }
    public void setTvOrganization(String tvOrganization){
        this.tvOrganization.onNext(tvOrganization);
    }
    public BehaviorSubject<String> getTvSignature(){
        return this.tvSignature;
    }
    public void setTvSignature(String tvSignature){
        this.tvSignature.onNext(tvSignature);
    }
}
