/*
 * Four BehaviorSubjects for a TopicStickTopSummary row, each replaying its latest value to new
 * subscribers. Setters emit into them, and getters return the subjects themselves. Unlike the
 * reply view models, nothing here copies from an API model, so every value arrives through the
 * setters.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class TopicStickTopSummaryViewModel extends BaseViewModel {
    
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    
    protected BehaviorSubject<String> tvLabel = BehaviorSubject.create();
    
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    
    /**
     * A raw List, so element types are not checked when a value is set, and subscribers must cast
     * the items themselves.
     */
    protected BehaviorSubject<List> circleTopicObject = BehaviorSubject.create();
    
    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }
    
    public void setTopicId(Long topicId) {
        this.topicId.onNext(topicId);
    }
    
    public BehaviorSubject<String> getTvLabel() {
        return tvLabel;
    }
    
    public void setTvLabel(String tvLabel) {
        this.tvLabel.onNext(tvLabel);
    }
    
    public BehaviorSubject<String> getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title.onNext(title);
    }
    
    public BehaviorSubject<List> getCircleTopicObject() {
        return circleTopicObject;
    }
    
    public void setCircleTopicObject(List circleTopicObject) {
        this.circleTopicObject.onNext(circleTopicObject);
    }
    
}
