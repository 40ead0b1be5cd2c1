/*
 * Carries one wish detail for a list row as BehaviorSubjects: four ids, a status, and the text and
 * button values the row shows. fromModel builds a new instance from a MyWishDetail, and applyFrom
 * refreshes an existing one with the same seven fields, so subscribers already attached see the
 * new values. wishStatus and ivCompleteButton stay without a value, and their subscribers receive
 * nothing, until their setters are called.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.MyWishDetail;

import rx.subjects.BehaviorSubject;

public class MyWishLabelDetailSummaryViewModel extends BaseViewModel {

    /**
     * The four id subjects have no widget in MyWishLabelDetailSummaryViewHolder; they only carry
     * the row's identity.
     */
    protected BehaviorSubject<Long> wishDetailId = BehaviorSubject.create();
    protected BehaviorSubject<Long> wishLabelId = BehaviorSubject.create();
    protected BehaviorSubject<Long> wishGroupId = BehaviorSubject.create();
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    protected BehaviorSubject<Integer> wishStatus = BehaviorSubject.create();
    protected BehaviorSubject<String> tvContent = BehaviorSubject.create();
    /**
     * notifyPoint is an Integer subject while the holder's notifyPoint is a TextView, so whoever
     * shows it must turn the number into text first. TextView.setText(int) would treat the number
     * as a string resource id.
     */
    protected BehaviorSubject<Integer> notifyPoint = BehaviorSubject.create();
    protected BehaviorSubject<String> tvCompleteTime = BehaviorSubject.create();
    protected BehaviorSubject<String> ivCompleteButton = BehaviorSubject.create();

    public BehaviorSubject<Long> getWishDetailId() {
        return this.wishDetailId;
    }
    public void setWishDetailId(Long wishDetailId) {
        this.wishDetailId.onNext(wishDetailId);
    }

    public BehaviorSubject<Long> getWishLabelId() {
        return this.wishLabelId;
    }
    public void setWishLabelId(Long wishLabelId) {
        this.wishLabelId.onNext(wishLabelId);
    }

    public BehaviorSubject<Long> getWishGroupId() {
        return this.wishGroupId;
    }
    public void setWishGroupId(Long wishGroupId) {
        this.wishGroupId.onNext(wishGroupId);
    }

    public BehaviorSubject<Long> getTopicId() {
        return this.topicId;
    }
    public void setTopicId(Long topicId) {
        this.topicId.onNext(topicId);
    }

    public BehaviorSubject<Integer> getWishStatus() {
        return this.wishStatus;
    }
    public void setWishStatus(Integer wishStatus) {
        this.wishStatus.onNext(wishStatus);
    }

    public BehaviorSubject<String> getTvContent() {
        return this.tvContent;
    }
    public void setTvContent(String tvContent) {
        this.tvContent.onNext(tvContent);
    }

    public BehaviorSubject<Integer> getNotifyPoint() {
        return this.notifyPoint;
    }
    public void setNotifyPoint(Integer notifyPoint) {
        this.notifyPoint.onNext(notifyPoint);
    }

    public BehaviorSubject<String> getTvCompleteTime() {
        return this.tvCompleteTime;
    }
    public void setTvCompleteTime(String tvCompleteTime) {
        this.tvCompleteTime.onNext(tvCompleteTime);
    }

    public BehaviorSubject<String> getIvCompleteButton() {
        return this.ivCompleteButton;
    }
    public void setIvCompleteButton(String ivCompleteButton) {
        this.ivCompleteButton.onNext(ivCompleteButton);
    }

    public static MyWishLabelDetailSummaryViewModel fromModel(MyWishDetail o) {
        MyWishLabelDetailSummaryViewModel m = new MyWishLabelDetailSummaryViewModel();


        m.setWishDetailId(o.getWishDetailId());


        m.setWishLabelId(o.getWishLabelId());


        m.setWishGroupId(o.getWishGroupId());


        m.setTopicId(o.getTopicId());


        /*no need to apply property for wishStatus*/

        m.setTvContent(o.getContent());


        // notifyPoint takes the detail's unread count: a detail whose getUnreadCount() returns 3
        // makes getNotifyPoint() emit 3.
        m.setNotifyPoint(o.getUnreadCount());


        // The completion-time text is the ready-made time description from the model; no date
        // formatting is done here.
        m.setTvCompleteTime(o.getTimeDesc());


        /*no need to apply property for ivCompleteButton*/

        return m;
    }

    public void applyFrom(MyWishDetail o) {


        // Emits on the existing subjects in the same order as fromModel, so subscribers see the
        // ids before the content. Each setter emits even if the value is unchanged.
        setWishDetailId(o.getWishDetailId());


        setWishLabelId(o.getWishLabelId());


        setWishGroupId(o.getWishGroupId());


        setTopicId(o.getTopicId());


        /*no need to apply property for wishStatus*/

        setTvContent(o.getContent());


        setNotifyPoint(o.getUnreadCount());


        setTvCompleteTime(o.getTimeDesc());


        /*no need to apply property for ivCompleteButton*/

    }


}
