/*
 * Exposes each field of a circle topic as a BehaviorSubject, so a subscriber gets the latest value
 * as soon as it subscribes and then every later change. fromModel builds a new instance from a
 * SquareItemCircleTopic. applyFrom pushes the same mapping into an existing instance, so views
 * already subscribed see the new values without resubscribing. topicId and userId are mapped as
 * well, though the holder has no views for them.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.SquareItemCircleTopic;

import rx.subjects.BehaviorSubject;

public class TopicCircleViewModel extends BaseViewModel {
   
     /**
      * Each subject starts empty, so a subscriber receives nothing for a field until its setter
      * has been called at least once.
      */
     protected BehaviorSubject<String> userPortrait = BehaviorSubject.create();
    public BehaviorSubject<String> getUserPortrait() {
        return userPortrait;
    }
    public void setUserPortrait(String value) {
        this.userPortrait.onNext(value);
    }

    protected BehaviorSubject<String> userName = BehaviorSubject.create();
    public BehaviorSubject<String> getUserName() {
        return userName;
    }
    public void setUserName(String value) {
        this.userName.onNext(value);
    }

    protected BehaviorSubject<String> organization = BehaviorSubject.create();
    public BehaviorSubject<String> getOrganization() {
        return organization;
    }
    public void setOrganization(String value) {
        this.organization.onNext(value);
    }

    protected BehaviorSubject<String> hrLevel = BehaviorSubject.create();
    public BehaviorSubject<String> getHrLevel() {
        return hrLevel;
    }
    public void setHrLevel(String value) {
        this.hrLevel.onNext(value);
    }

    /**
     * Kept as a raw Long rather than display text; any formatting for the publishedAt TextView has
     * to happen where this subject is consumed.
     */
    protected BehaviorSubject<Long> publishedAt = BehaviorSubject.create();
    public BehaviorSubject<Long> getPublishedAt() {
        return publishedAt;
    }
    public void setPublishedAt(Long value) {
        this.publishedAt.onNext(value);
    }

    protected BehaviorSubject<String> ctTitle = BehaviorSubject.create();
    public BehaviorSubject<String> getCtTitle() {
        return ctTitle;
    }
    public void setCtTitle(String value) {
        this.ctTitle.onNext(value);
    }

    protected BehaviorSubject<String> ctContent = BehaviorSubject.create();
    public BehaviorSubject<String> getCtContent() {
        return ctContent;
    }
    public void setCtContent(String value) {
        this.ctContent.onNext(value);
    }

    protected BehaviorSubject<String> ctImage = BehaviorSubject.create();
    public BehaviorSubject<String> getCtImage() {
        return ctImage;
    }
    public void setCtImage(String value) {
        this.ctImage.onNext(value);
    }

    protected BehaviorSubject<String> fromInfo = BehaviorSubject.create();
    public BehaviorSubject<String> getFromInfo() {
        return fromInfo;
    }
    public void setFromInfo(String value) {
        this.fromInfo.onNext(value);
    }

    /**
     * An Integer, not text; whoever binds it to the commentCount TextView must convert it, because
     * TextView.setText(int) would treat the number as a resource id.
     */
    protected BehaviorSubject<Integer> commentCount = BehaviorSubject.create();
    public BehaviorSubject<Integer> getCommentCount() {
        return commentCount;
    }
    public void setCommentCount(Integer value) {
        this.commentCount.onNext(value);
    }

    
    /**
     * No matching view in the holder, so this and userId serve only code that reads the subjects
     * directly.
     */
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }
    public void setTopicId(Long value) {
        this.topicId.onNext(value);
    }
    
    protected BehaviorSubject<Long> userId = BehaviorSubject.create();
    public BehaviorSubject<Long> getUserId() {
        return userId;
    }
    public void setUserId(Long value) {
        this.userId.onNext(value);
    }
    
    /**
     * A null item throws NullPointerException at the first getter. Model names differ from field
     * names: extra feeds organization, circleName feeds fromInfo and uid feeds userId. Keep this
     * mapping identical to applyFrom.
     */
    public static TopicCircleViewModel fromModel(SquareItemCircleTopic item){
         TopicCircleViewModel result = new TopicCircleViewModel();
    
        result.setUserPortrait(item.getAvatarUrl());
        result.setUserName(item.getUsername());
        result.setOrganization(item.getExtra());
        result.setPublishedAt(item.getPublishedAt());
        result.setCtTitle(item.getTitle());
        result.setCtContent(item.getContent());
        result.setCtImage(item.getImageUrl());
        result.setFromInfo(item.getCircleName());
        result.setCommentCount(item.getCommentCount());
        result.setTopicId(item.getTopicId());
        result.setUserId(item.getUid());
    
        return result;
    }
    
    /**
     * Reuses the existing subjects, so subscribers stay attached. Each setter emits on its own, so
     * a subscriber to several fields sees eleven separate emissions per call, including for values
     * that did not change.
     */
    public void applyFrom(SquareItemCircleTopic item){
    
        this.setUserPortrait(item.getAvatarUrl());
        this.setUserName(item.getUsername());
        this.setOrganization(item.getExtra());
        this.setPublishedAt(item.getPublishedAt());
        this.setCtTitle(item.getTitle());
        this.setCtContent(item.getContent());
        this.setCtImage(item.getImageUrl());
        this.setFromInfo(item.getCircleName());
        this.setCommentCount(item.getCommentCount());
        this.setTopicId(item.getTopicId());
        this.setUserId(item.getUid());
    
    }
    
   
    
}
