/*
 * Holds the display state of one circle summary as fifteen BehaviorSubject streams, one per field,
 * so a bound view can subscribe and get the latest value at once, then every later change. Each
 * setter pushes a value with onNext, and each getter returns the subject itself, not a snapshot.
 * fromModel builds a new instance from a Circle. applyFrom pushes the same ten fields into an
 * existing instance, so subscribers already attached see the update.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Circle;

import rx.subjects.BehaviorSubject;

public class CircleSummaryViewModel extends BaseViewModel {
    /**
     * Created without an initial value, so a subscriber gets nothing from a subject until its
     * setter is first called; after that, each new subscriber gets the latest value.
     */
    protected BehaviorSubject<String> circleIcon = BehaviorSubject.create(); 
    protected BehaviorSubject<String> circleName = BehaviorSubject.create(); 
    protected BehaviorSubject<String> circleDescription = BehaviorSubject.create(); 
    protected BehaviorSubject<Integer> unreadCount = BehaviorSubject.create(); 
    protected BehaviorSubject<Integer> topicCount = BehaviorSubject.create(); 
    /**
     * This subject, ivCircleChecked and the three admin subjects are not filled by fromModel or
     * applyFrom; they get a value only through their own setters.
     */
    protected BehaviorSubject<String> ivShowDetail = BehaviorSubject.create(); 
    protected BehaviorSubject<Boolean> ivCircleChecked = BehaviorSubject.create(); 
    protected BehaviorSubject<Long> circleId = BehaviorSubject.create(); 
    protected BehaviorSubject<Boolean> joined = BehaviorSubject.create(); 
    protected BehaviorSubject<Integer> memberCount = BehaviorSubject.create(); 
    protected BehaviorSubject<String> circleNotice = BehaviorSubject.create(); 
    protected BehaviorSubject<Boolean> isAdmin = BehaviorSubject.create(); 
    protected BehaviorSubject<String> adminAvatar = BehaviorSubject.create(); 
    protected BehaviorSubject<String> adminName = BehaviorSubject.create(); 
    protected BehaviorSubject<String> adminContact = BehaviorSubject.create(); 

    /**
     * Returns the live subject: a subscriber receives the current icon and each later one, and a
     * caller holding it can also push values into it directly.
     */
    public BehaviorSubject<String> getCircleIcon() {
        return circleIcon;
    }

    /**
     * onNext delivers to current subscribers on the calling thread; passing the same value twice
     * emits it twice, since BehaviorSubject does not filter repeats.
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

    public BehaviorSubject<String> getCircleDescription() {
        return circleDescription;
    }

    public void setCircleDescription(String circleDescription) {
        this.circleDescription.onNext(circleDescription);
    }

    public BehaviorSubject<Integer> getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount.onNext(unreadCount);
    }

    public BehaviorSubject<Integer> getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(Integer topicCount) {
        this.topicCount.onNext(topicCount);
    }

    public BehaviorSubject<String> getIvShowDetail() {
        return ivShowDetail;
    }

    public void setIvShowDetail(String ivShowDetail) {
        this.ivShowDetail.onNext(ivShowDetail);
    }

    public BehaviorSubject<Boolean> getIvCircleChecked() {
        return ivCircleChecked;
    }

    public void setIvCircleChecked(Boolean ivCircleChecked) {
        this.ivCircleChecked.onNext(ivCircleChecked);
    }

    public BehaviorSubject<Long> getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId.onNext(circleId);
    }

    public BehaviorSubject<Boolean> getJoined() {
        return joined;
    }

    public void setJoined(Boolean joined) {
        this.joined.onNext(joined);
    }

    public BehaviorSubject<Integer> getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount.onNext(memberCount);
    }

    public BehaviorSubject<String> getCircleNotice() {
        return circleNotice;
    }

    public void setCircleNotice(String circleNotice) {
        this.circleNotice.onNext(circleNotice);
    }

    public BehaviorSubject<Boolean> getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin.onNext(isAdmin);
    }

    public BehaviorSubject<String> getAdminAvatar() {
        return adminAvatar;
    }

    public void setAdminAvatar(String adminAvatar) {
        this.adminAvatar.onNext(adminAvatar);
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

    /**
     * Copies ten Circle fields into a fresh instance in a fixed order; a null circle fails with
     * NullPointerException at the first getter. Because the subjects are new, views bound to an
     * older instance do not see these values.
     */
    public static CircleSummaryViewModel fromModel(Circle circle) {
        CircleSummaryViewModel cOut = new CircleSummaryViewModel();
        
        cOut.setCircleIcon(circle.getIcon());
        cOut.setCircleName(circle.getName());
        cOut.setCircleDescription(circle.getDesc());
        cOut.setUnreadCount(circle.getUnreadCount());
        cOut.setTopicCount(circle.getTopicCount());
        cOut.setCircleId(circle.getCircleId());
        cOut.setJoined(circle.isJoined());
        cOut.setMemberCount(circle.getMemberCount());
        cOut.setCircleNotice(circle.getNotice());
        cOut.setIsAdmin(circle.isIsAdmin());
        
        return cOut;
    }

    /**
     * Pushes the same ten fields into this instance's existing subjects, so attached subscribers
     * receive each new value one field at a time, in the order below; for example, a view
     * combining name and memberCount can briefly see the new name with the old count.
     */
    public void applyFrom(Circle circle) {
        this.setCircleIcon(circle.getIcon());
        this.setCircleName(circle.getName());
        this.setCircleDescription(circle.getDesc());
        this.setUnreadCount(circle.getUnreadCount());
        this.setTopicCount(circle.getTopicCount());
        this.setCircleId(circle.getCircleId());
        this.setJoined(circle.isJoined());
        this.setMemberCount(circle.getMemberCount());
        this.setCircleNotice(circle.getNotice());
        this.setIsAdmin(circle.isIsAdmin());
        
   }
}
