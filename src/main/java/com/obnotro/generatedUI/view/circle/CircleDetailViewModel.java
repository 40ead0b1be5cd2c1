/*
 * Holds the state of a circle detail screen as reactive values. Each string or boolean field is an
 * RxJava BehaviorSubject that a setter feeds with onNext and a getter hands out for subscribing,
 * so a view that subscribes later still gets the latest value. The navigation bar and the topic
 * list are nested view models held as plain fields.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class CircleDetailViewModel extends BaseViewModel {

    /**
     * Subjects start with no value, so a subscriber sees nothing until the matching setter runs
     * once. After that, each new subscriber first gets the most recent value.
     */
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    protected BehaviorSubject<String> createCircle = BehaviorSubject.create();
    protected BehaviorSubject<String> createCircleTopic = BehaviorSubject.create();
    protected BehaviorSubject<String> createCircleVideo = BehaviorSubject.create();
    protected BehaviorSubject<String> createUploadVideo = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isJoined = BehaviorSubject.create();
    protected BehaviorSubject<String> topicCombineTitle = BehaviorSubject.create();
    /**
     * Unlike the subjects, the nested models are replaced by plain assignment in their setters, so
     * a holder already bound to the old instance gets no signal of the swap.
     */
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel circleTopicList = new ListViewModel();
    public BehaviorSubject<String> getTitle(){
        return title;
    }
    /**
     * Each call is a new emission, so setting the same title twice delivers it twice to live
     * subscribers.
     */
    public void setTitle( String title) {
        this.title.onNext(title);
    }
    public BehaviorSubject<String> getCreateCircle(){
        return createCircle;
    }
    public void setCreateCircle( String createCircle) {
        this.createCircle.onNext(createCircle);
    }
    public BehaviorSubject<String> getCreateCircleTopic(){
        return createCircleTopic;
    }
    public void setCreateCircleTopic( String createCircleTopic) {
        this.createCircleTopic.onNext(createCircleTopic);
    }
    public BehaviorSubject<String> getCreateCircleVideo(){
        return createCircleVideo;
    }
    public void setCreateCircleVideo( String createCircleVideo) {
        this.createCircleVideo.onNext(createCircleVideo);
    }
    public BehaviorSubject<String> getCreateUploadVideo(){
        return createUploadVideo;
    }
    public void setCreateUploadVideo( String createUploadVideo) {
        this.createUploadVideo.onNext(createUploadVideo);
    }
    public BehaviorSubject<Boolean> getIsJoined(){
        return isJoined;
    }
    public void setIsJoined( Boolean isJoined) {
        this.isJoined.onNext(isJoined);
    }
    public BehaviorSubject<String> getTopicCombineTitle(){
        return topicCombineTitle;
    }
    public void setTopicCombineTitle( String topicCombineTitle) {
        this.topicCombineTitle.onNext(topicCombineTitle);
    }
    public NavigationBarViewModel getHeader() {
        return header;
    }
    public void setHeader( NavigationBarViewModel header) {
        this.header = header;
    }
    public ListViewModel getCircleTopicList() {
        return circleTopicList;
    }
    public void setCircleTopicList( ListViewModel circleTopicList) {
        this.circleTopicList = circleTopicList;
    }
}
