/*
 * Holds the state of one checkable topic row: the ivCheck flag, title, content and topic id. Each
 * value sits in a BehaviorSubject that starts empty and replays its latest value to new
 * subscribers.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TopicSearchSummaryViewModel extends BaseViewModel {
    protected BehaviorSubject<Boolean> ivCheck = BehaviorSubject.create();
protected BehaviorSubject<String> title = BehaviorSubject.create();
protected BehaviorSubject<String> content = BehaviorSubject.create();
/**
 * topicId has no matching view in TopicSearchSummaryViewHolder.
 */
protected BehaviorSubject<Long> topicId = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIvCheck(){
      return ivCheck;
    }

    /**
     * Each call emits, even when the value has not changed.
     */
    public void setIvCheck(Boolean ivCheck){
      this.ivCheck.onNext(ivCheck);
    }

public BehaviorSubject<String> getTitle(){
      return title;
    }

    public void setTitle(String title){
      this.title.onNext(title);
    }

public BehaviorSubject<String> getContent(){
      return content;
    }

    public void setContent(String content){
      this.content.onNext(content);
    }

public BehaviorSubject<Long> getTopicId(){
      return topicId;
    }

    public void setTopicId(Long topicId){
      this.topicId.onNext(topicId);
    }


}
