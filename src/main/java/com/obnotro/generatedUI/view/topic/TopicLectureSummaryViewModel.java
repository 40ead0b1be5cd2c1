/*
 * Holds a lecture summary row's data as BehaviorSubjects: a Long topic id, background URL and
 * image strings, a list of label strings, and the start time, join count and title as strings.
 * Setters push values with onNext, and getters return the subjects so views can subscribe and get
 * the latest value and every later one. The topic id and title accessors override the
 * superclass's, so code holding a TopicBaseSummaryViewModel reaches the subjects created here.
 */
package com.obnotro.generatedUI.view.topic;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * TopicLectureSummary 界面的 ViewModel
 */
public class TopicLectureSummaryViewModel extends TopicBaseSummaryViewModel {
    //id
    protected BehaviorSubject<Long> topicId;
    //背景url
    protected BehaviorSubject<String> bgUrl;
    //背景图
    protected BehaviorSubject<String> bgImg;
    //标签
    protected BehaviorSubject<List<String>> labels;
    //时间
    protected BehaviorSubject<String> tvStartTime;
    //参与人数
    protected BehaviorSubject<String> tvJoinCount;
    //标题
    protected BehaviorSubject<String> title;

    public TopicLectureSummaryViewModel() {
        super();
        topicId = BehaviorSubject.create();
        bgUrl = BehaviorSubject.create();
        bgImg = BehaviorSubject.create();
        labels = BehaviorSubject.create();
        tvStartTime = BehaviorSubject.create();
        tvJoinCount = BehaviorSubject.create();
        title = BehaviorSubject.create();
    }

    /**
     * Because this override returns this class's own subject, setTopicId and getTopicId work on
     * the same subject whatever static type the caller uses.
     */
    @Override
    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }

    @Override
    public void setTopicId(Long topicId) {
        this.topicId.onNext(topicId);
    }

    public BehaviorSubject<String> getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl.onNext(bgUrl);
    }

    public BehaviorSubject<String> getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg.onNext(bgImg);
    }

    public BehaviorSubject<List<String>> getLabels() {
        return labels;
    }

    /**
     * Takes a raw List, so element types are not checked at compile time. The list object itself
     * is emitted, not a copy, so changing it after this call changes what subscribers already
     * hold.
     */
    public void setLabels(List labels) {
        this.labels.onNext(labels);
    }

    public BehaviorSubject<String> getTvStartTime() {
        return tvStartTime;
    }

    public void setTvStartTime(String tvStartTime) {
        this.tvStartTime.onNext(tvStartTime);
    }

    public BehaviorSubject<String> getTvJoinCount() {
        return tvJoinCount;
    }

    public void setTvJoinCount(String tvJoinCount) {
        this.tvJoinCount.onNext(tvJoinCount);
    }

    @Override
    public BehaviorSubject<String> getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title.onNext(title);
    }
}
