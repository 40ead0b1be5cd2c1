/*
 * Observable state for a circle banner. Fourteen BehaviorSubjects cover the joined and new-post
 * flags, the member count, the banner image and its size, the circle id, name and notice, the
 * admin details and an is-last flag. Each subject is created once in the constructor and kept for
 * the model's life. Each setter emits through onNext, so a subscriber gets the latest value when
 * it subscribes and every later one after that.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class CircleBannerViewModel extends BaseViewModel {

    public CircleBannerViewModel() {
        super();
        // No subject gets a default value, so a subscriber sees nothing for a field until its
        // setter runs.
        joined = BehaviorSubject.create();
        memberCount = BehaviorSubject.create();
        banner = BehaviorSubject.create();
        newPost = BehaviorSubject.create();
        bannerWidth = BehaviorSubject.create();
        bannerHeight = BehaviorSubject.create();
        circleId = BehaviorSubject.create();
        circleName = BehaviorSubject.create();
        circleNotice = BehaviorSubject.create();
        isAdmin = BehaviorSubject.create();
        adminAvatar = BehaviorSubject.create();
        adminName = BehaviorSubject.create();
        adminContact = BehaviorSubject.create();
        isLast = BehaviorSubject.create();
    }

    protected BehaviorSubject<Boolean> joined;

    public BehaviorSubject<Boolean> getJoined() {
        return joined;
    }

    public void setJoined(Boolean joined) {
        this.joined.onNext(joined);
    }

    /**
     * The member count is carried as a String, so any number formatting happens before
     * setMemberCount is called.
     */
    protected BehaviorSubject<String> memberCount;

    public BehaviorSubject<String> getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount.onNext(memberCount);
    }

    protected BehaviorSubject<String> banner;

    public BehaviorSubject<String> getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner.onNext(banner);
    }

    protected BehaviorSubject<Boolean> newPost;

    public BehaviorSubject<Boolean> getNewPost() {
        return newPost;
    }

    public void setNewPost(Boolean newPost) {
        this.newPost.onNext(newPost);
    }

    /**
     * Width and height are separate subjects, and setting one emits without the other. Code that
     * needs both at once has to combine the two streams itself.
     */
    protected BehaviorSubject<Integer> bannerWidth;

    public BehaviorSubject<Integer> getBannerWidth() {
        return bannerWidth;
    }

    public void setBannerWidth(Integer bannerWidth) {
        this.bannerWidth.onNext(bannerWidth);
    }

    protected BehaviorSubject<Integer> bannerHeight;

    public BehaviorSubject<Integer> getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(Integer bannerHeight) {
        this.bannerHeight.onNext(bannerHeight);
    }

    protected BehaviorSubject<Long> circleId;

    public BehaviorSubject<Long> getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId.onNext(circleId);
    }

    protected BehaviorSubject<String> circleName;

    public BehaviorSubject<String> getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName.onNext(circleName);
    }

    protected BehaviorSubject<String> circleNotice;

    public BehaviorSubject<String> getCircleNotice() {
        return circleNotice;
    }

    public void setCircleNotice(String circleNotice) {
        this.circleNotice.onNext(circleNotice);
    }

    /**
     * isAdmin and the three admin fields are independent subjects; nothing here keeps them
     * consistent with each other.
     */
    protected BehaviorSubject<Boolean> isAdmin;

    public BehaviorSubject<Boolean> getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin.onNext(isAdmin);
    }

    protected BehaviorSubject<String> adminAvatar;

    public BehaviorSubject<String> getAdminAvatar() {
        return adminAvatar;
    }

    public void setAdminAvatar(String adminAvatar) {
        this.adminAvatar.onNext(adminAvatar);
    }

    protected BehaviorSubject<String> adminName;

    public BehaviorSubject<String> getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName.onNext(adminName);
    }

    protected BehaviorSubject<String> adminContact;

    public BehaviorSubject<String> getAdminContact() {
        return adminContact;
    }

    public void setAdminContact(String adminContact) {
        this.adminContact.onNext(adminContact);
    }

    /**
     * isLast is set from outside; this model does not work it out from any list position.
     */
    protected BehaviorSubject<Boolean> isLast;

    public BehaviorSubject<Boolean> getIsLast() {
        return isLast;
    }

    public void setIsLast(Boolean isLast) {
        this.isLast.onNext(isLast);
    }

}
