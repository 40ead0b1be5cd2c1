/*
 * Holds the display state of one recommended circle as a set of RxJava BehaviorSubjects, one per
 * field, so views can subscribe and receive the latest value. Each subject is created empty in the
 * initializer block, and a subscriber gets nothing until the matching setter pushes a value. Data
 * comes from a Circle either through fromModel, which builds a new instance, or through applyFrom,
 * which pushes into the subjects of an existing instance.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Circle;

import rx.subjects.BehaviorSubject;

public class CircleRecommendSummaryViewModel extends BaseViewModel {
    protected BehaviorSubject<String> circleIcon;

    protected BehaviorSubject<String> circleName;
    /**
     * circleDesc and desc below are both filled from the same Circle.getDesc() value by fromModel
     * and applyFrom, so each subject carries the same text after either call.
     */
    protected BehaviorSubject<String> circleDesc;
    protected BehaviorSubject<Integer> unreadCount;

    protected BehaviorSubject<String> notice;
    protected BehaviorSubject<Integer> memberCount;
    /**
     * adminName, adminContact and adminAvatar are filled by neither fromModel nor applyFrom, so
     * they stay empty unless their setters are called directly.
     */
    protected BehaviorSubject<String> adminName;
    protected BehaviorSubject<String> adminContact;

    protected BehaviorSubject<String> adminAvatar;

    protected BehaviorSubject<Boolean> isJoined;
    protected BehaviorSubject<Long> circleId;

    protected BehaviorSubject<Boolean> isAdmin;
    protected BehaviorSubject<String> desc;

    public BehaviorSubject<String> getCircleIcon() {
        return circleIcon;
    }

    /**
     * Each setter pushes the value with onNext instead of replacing the subject. Anything that
     * subscribed through the getter keeps its subscription and sees the new value.
     */
    public void setCircleIcon(String circleIcon) {
        this.circleIcon.onNext(circleIcon);
    }

    public BehaviorSubject<String> getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName.onNext(circleName);
    }

    public BehaviorSubject<String> getCircleDesc() {
        return circleDesc;
    }

    public void setCircleDesc(String circleDesc) {
        this.circleDesc.onNext(circleDesc);
    }

    public BehaviorSubject<Integer> getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount.onNext(unreadCount);
    }

    public BehaviorSubject<String> getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice.onNext(notice);
    }

    public BehaviorSubject<Integer> getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount.onNext(memberCount);
    }

    public BehaviorSubject<String> getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName.onNext(adminName);
    }

    public BehaviorSubject<String> getAdminContact() {
        return adminContact;
    }

    public void setAdminContact(String adminContact) {
        this.adminContact.onNext(adminContact);
    }

    public BehaviorSubject<String> getAdminAvatar() {
        return adminAvatar;
    }

    public void setAdminAvatar(String adminAvatar) {
        this.adminAvatar.onNext(adminAvatar);
    }

    public BehaviorSubject<Boolean> getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(Boolean isJoined) {
        this.isJoined.onNext(isJoined);
    }

    public BehaviorSubject<Long> getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId.onNext(circleId);
    }

    public BehaviorSubject<Boolean> getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin.onNext(isAdmin);
    }

    public BehaviorSubject<String> getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc.onNext(desc);
    }

    {
        // An instance initializer runs before any constructor body, so every subject exists before
        // fromModel or applyFrom calls a setter on it. If a subject were left null here, its
        // setter would throw NullPointerException.
        circleIcon = BehaviorSubject.create();
        circleName = BehaviorSubject.create();
        circleDesc = BehaviorSubject.create();
        unreadCount = BehaviorSubject.create();
        notice = BehaviorSubject.create();
        memberCount = BehaviorSubject.create();
        adminName = BehaviorSubject.create();
        adminContact = BehaviorSubject.create();
        adminAvatar = BehaviorSubject.create();
        isJoined = BehaviorSubject.create();
        circleId = BehaviorSubject.create();
        isAdmin = BehaviorSubject.create();
        desc = BehaviorSubject.create();
    }

    /**
     * Creates a fresh model and pushes ten Circle values into it, leaving the three admin subjects
     * empty. A null data argument fails with NullPointerException at the first getter call.
     */
    public static CircleRecommendSummaryViewModel fromModel(Circle data) {
        CircleRecommendSummaryViewModel model = new CircleRecommendSummaryViewModel();
        model.setCircleIcon(data.getIcon());
        model.setCircleName(data.getName());
        model.setCircleDesc(data.getDesc());
        model.setUnreadCount(data.getUnreadCount());
        model.setNotice(data.getNotice());
        model.setMemberCount(data.getMemberCount());
        model.setIsJoined(data.isJoined());
        model.setCircleId(data.getCircleId());
        model.setIsAdmin(data.isIsAdmin());
        model.setDesc(data.getDesc());
        return model;
    }

    /**
     * Reuses this instance, so existing subscribers receive the new values in place. Every subject
     * emits again on each call, even when the value has not changed, and the order of emissions
     * follows the order of the setter calls.
     */
    public void applyFrom(Circle data) {
        this.setCircleIcon(data.getIcon());
        this.setCircleName(data.getName());
        this.setCircleDesc(data.getDesc());
        this.setUnreadCount(data.getUnreadCount());
        this.setNotice(data.getNotice());
        this.setMemberCount(data.getMemberCount());
        this.setIsJoined(data.isJoined());
        this.setCircleId(data.getCircleId());
        this.setIsAdmin(data.isIsAdmin());
        this.setDesc(data.getDesc());
    }
}
