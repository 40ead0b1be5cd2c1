/*
 * Holds one circle's summary as twelve BehaviorSubjects, each with a setter that pushes into it
 * and a getter that returns the subject for subscribers. fromModel and applyFrom both copy the
 * same eight values from a Circle, in the same order. fromModel builds a fresh instance. applyFrom
 * pushes into this instance's existing subjects, so views that are already subscribed see the new
 * values without rebinding.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Circle;

import rx.subjects.BehaviorSubject;

public class SquareCircleSummaryViewModel extends BaseViewModel {
    /**
     * Every subject here starts with no value. A subscriber receives nothing until the first
     * setter call, and after that it gets the latest value as soon as it subscribes.
     */
    protected BehaviorSubject<String> ivRecommend = BehaviorSubject.create();
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    protected BehaviorSubject<Integer> unreadCount = BehaviorSubject.create();
    protected BehaviorSubject<String> notice = BehaviorSubject.create();
    protected BehaviorSubject<Integer> memberCount = BehaviorSubject.create();
    protected BehaviorSubject<String> adminName = BehaviorSubject.create();
    protected BehaviorSubject<String> adminContact = BehaviorSubject.create();
    protected BehaviorSubject<String> adminAvatar = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isJoined = BehaviorSubject.create();
    protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isAdmin = BehaviorSubject.create();
    protected BehaviorSubject<String> desc = BehaviorSubject.create();

    public BehaviorSubject<String> getIvRecommend() {
        return ivRecommend;
    }

    public void setIvRecommend(String ivRecommend) {
        this.ivRecommend.onNext(ivRecommend);
    }

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String name) {
        this.name.onNext(name);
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

    /**
     * Reads name, unread count, notice, member count, joined flag, circle id, admin flag and
     * description directly from o, so o must be non-null. ivRecommend, adminName, adminContact and
     * adminAvatar are not written, so those subjects stay empty on the returned model.
     */
    static public SquareCircleSummaryViewModel fromModel(Circle o) {
        SquareCircleSummaryViewModel m = new SquareCircleSummaryViewModel();
        m.setName(o.getName());
        m.setUnreadCount(o.getUnreadCount());
        m.setNotice(o.getNotice());
        m.setMemberCount(o.getMemberCount());
        m.setIsJoined(o.isJoined());
        m.setCircleId(o.getCircleId());
        m.setIsAdmin(o.isIsAdmin());
        m.setDesc(o.getDesc());
        return m;
    }

    /**
     * Unlike fromModel, this keeps the existing subjects, so each setter emits to current
     * subscribers one after another. A subscriber to name sees the new name before unreadCount
     * changes, so an observer combining several subjects can briefly see old and new values mixed.
     * ivRecommend, adminName, adminContact and adminAvatar keep whatever values they last held.
     */
    public void applyFrom(Circle o) {
        setName(o.getName());
        setUnreadCount(o.getUnreadCount());
        setNotice(o.getNotice());
        setMemberCount(o.getMemberCount());
        setIsJoined(o.isJoined());
        setCircleId(o.getCircleId());
        setIsAdmin(o.isIsAdmin());
        setDesc(o.getDesc());
    }
}
