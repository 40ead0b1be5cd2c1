/*
 * Holds the state of a summary header as RxJava BehaviorSubjects, one per value. A subscriber gets
 * the latest value as soon as it subscribes, and then every later change. Each setter pushes its
 * argument with onNext, and each getter returns the subject itself for subscribing rather than a
 * current value. fromModel builds a fresh instance from a HomepageUserInfo, and applyFrom pushes
 * the same eleven fields into an existing instance so that current subscribers see the update.
 * Neither of them touches ivBg, tvUserName, ivSex, tvLevel, badgeIcons or medalSetting.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.HomepageUserInfo;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class PersonalPageTopSummaryViewModel extends BaseViewModel {

    /**
     * Each subject is created without an initial value, so a subscriber receives nothing until the
     * first onNext. From then on it receives the most recent value immediately on subscribing.
     */
    protected BehaviorSubject<String> ivBg = BehaviorSubject.create();

    protected BehaviorSubject<String> ivAvatar = BehaviorSubject.create();

    /**
     * fromModel and applyFrom feed both ivCertificate and hasCertified from isHasCertified, so
     * after either call the two subjects carry the same value.
     */
    protected BehaviorSubject<Boolean> ivCertificate = BehaviorSubject.create();

    /**
     * tvUserName and userName are separate subjects; fromModel and applyFrom push the user name
     * only into userName.
     */
    protected BehaviorSubject<String> tvUserName = BehaviorSubject.create();
    protected BehaviorSubject<String> userName = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isHr = BehaviorSubject.create();

    protected BehaviorSubject<Integer> ivSex = BehaviorSubject.create();

    protected BehaviorSubject<String> tvClubName = BehaviorSubject.create();

    protected BehaviorSubject<String> tvLevel = BehaviorSubject.create();

    /**
     * Raw List type, so the element type is unchecked and subscribers must cast each item
     * themselves.
     */
    protected BehaviorSubject<List> badgeIcons = BehaviorSubject.create();

    protected BehaviorSubject<String> medalSetting = BehaviorSubject.create();

    protected BehaviorSubject<String> tvSignature = BehaviorSubject.create();

    protected BehaviorSubject<Boolean> hasCertified = BehaviorSubject.create();

    protected BehaviorSubject<Integer> tvFansCount = BehaviorSubject.create();

    protected BehaviorSubject<Integer> tvFavoriteCount = BehaviorSubject.create();

    protected BehaviorSubject<Integer> tvClubCount = BehaviorSubject.create();

    protected BehaviorSubject<Integer> tvTopicCount = BehaviorSubject.create();

    //getter and setters

    public BehaviorSubject<String> getIvBg(){
        return ivBg;
    }

    /**
     * No field is stored. The value is emitted straight to the subject, so calling the setter
     * twice with an equal value emits it twice to every subscriber.
     */
    public void setIvBg(String ivBgEx){
        ivBg.onNext(ivBgEx);
    }

    public BehaviorSubject<String> getIvAvatar(){
        return ivAvatar;
    }

    public void setIvAvatar(String ivAvatarEx){
        ivAvatar.onNext(ivAvatarEx);
    }

    public BehaviorSubject<Boolean> getIvCertificate(){
        return ivCertificate;
    }

    public void setIvCertificate(Boolean ivCertificateEx){
        ivCertificate.onNext(ivCertificateEx);
    }

    public BehaviorSubject<String> getTvUserName(){
        return tvUserName;
    }

    public void setTvUserName(String tvUserNameEx){
        tvUserName.onNext(tvUserNameEx);
    }

    public BehaviorSubject<String> getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName.onNext(userName);
    }

    public BehaviorSubject<Boolean> getIsHr() {
        return isHr;
    }

    public void setIsHr(Boolean isHr) {
        this.isHr.onNext(isHr);
    }

    public BehaviorSubject<Integer> getIvSex(){
        return ivSex;
    }

    public void setIvSex(Integer ivSexEx){
        ivSex.onNext(ivSexEx);
    }

    public BehaviorSubject<String> getTvClubName(){
        return tvClubName;
    }

    public void setTvClubName(String tvClubNameEx){
        tvClubName.onNext(tvClubNameEx);
    }

    public BehaviorSubject<String> getTvLevel(){
        return tvLevel;
    }

    public void setTvLevel(String tvLevelEx){
        tvLevel.onNext(tvLevelEx);
    }

    public BehaviorSubject<List> getBadgeIcons(){
        return badgeIcons;
    }

    public void setBadgeIcons(List badgeIconsEx){
        badgeIcons.onNext(badgeIconsEx);
    }

    public BehaviorSubject<String> getMedalSetting(){
        return medalSetting;
    }

    public void setMedalSetting(String medalSettingEx){
        medalSetting.onNext(medalSettingEx);
    }

    public BehaviorSubject<String> getTvSignature(){
        return tvSignature;
    }

    public void setTvSignature(String tvSignatureEx){
        tvSignature.onNext(tvSignatureEx);
    }

    public BehaviorSubject<Boolean> getHasCertified(){
        return hasCertified;
    }

    public void setHasCertified(Boolean hasCertifiedEx){
        hasCertified.onNext(hasCertifiedEx);
    }

    public BehaviorSubject<Integer> getTvFansCount(){
        return tvFansCount;
    }

    public void setTvFansCount(Integer tvFansCountEx){
        tvFansCount.onNext(tvFansCountEx);
    }

    public BehaviorSubject<Integer> getTvFavoriteCount(){
        return tvFavoriteCount;
    }

    public void setTvFavoriteCount(Integer tvFavoriteCountEx){
        tvFavoriteCount.onNext(tvFavoriteCountEx);
    }

    public BehaviorSubject<Integer> getTvClubCount(){
        return tvClubCount;
    }

    public void setTvClubCount(Integer tvClubCountEx){
        tvClubCount.onNext(tvClubCountEx);
    }

    public BehaviorSubject<Integer> getTvTopicCount(){
        return tvTopicCount;
    }

    public void setTvTopicCount(Integer tvTopicCountEx){
        tvTopicCount.onNext(tvTopicCountEx);
    }

    /**
     * Builds a new instance whose subjects already hold the copied values, so a subscriber
     * attached afterwards receives them at once. A null modelEx throws NullPointerException at the
     * first getter call, before anything is returned.
     */
    public static PersonalPageTopSummaryViewModel fromModel(HomepageUserInfo modelEx) {
        PersonalPageTopSummaryViewModel topSummaryViewModel = new PersonalPageTopSummaryViewModel();
        topSummaryViewModel.setIvAvatar(modelEx.getAvatarFile());
        topSummaryViewModel.setIvCertificate(modelEx.isHasCertified());
        topSummaryViewModel.setUserName(modelEx.getUserName());
        topSummaryViewModel.setIsHr(modelEx.isIsHr());
        topSummaryViewModel.setTvClubName(modelEx.getClubLabel());
        topSummaryViewModel.setTvSignature(modelEx.getSignature());
        // Second use of isHasCertified, after setIvCertificate above; the same Boolean goes to
        // both subjects.
        topSummaryViewModel.setHasCertified(modelEx.isHasCertified());
        topSummaryViewModel.setTvFansCount(modelEx.getFansCount());
        topSummaryViewModel.setTvFavoriteCount(modelEx.getFavoriteCount());
        topSummaryViewModel.setTvClubCount(modelEx.getClubCount());
        topSummaryViewModel.setTvTopicCount(modelEx.getTopicCount());
        return topSummaryViewModel;
    }

    /**
     * Reuses the existing subjects, so views already subscribed update in place. Each setter emits
     * on its own, so a subscriber that combines several subjects can briefly see a mix of old and
     * new values between these calls. It copies the same eleven fields in the same order as
     * fromModel.
     */
    public void applyFrom(HomepageUserInfo userInfo) {
        setIvAvatar(userInfo.getAvatarFile());
        setIvCertificate(userInfo.isHasCertified());
        setUserName(userInfo.getUserName());
        setIsHr(userInfo.isIsHr());
        setTvClubName(userInfo.getClubLabel());
        setTvSignature(userInfo.getSignature());
        setHasCertified(userInfo.isHasCertified());
        setTvFansCount(userInfo.getFansCount());
        setTvFavoriteCount(userInfo.getFavoriteCount());
        setTvClubCount(userInfo.getClubCount());
        setTvTopicCount(userInfo.getTopicCount());
    }
}
