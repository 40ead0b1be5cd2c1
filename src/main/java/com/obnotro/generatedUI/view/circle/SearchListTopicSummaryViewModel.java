/*
 * Carries one topic search result as a set of BehaviorSubjects, one per shown or identifying
 * value, so subscribers receive the latest value and each later change. fromModel builds a fresh
 * instance from a CircleTopic. applyFrom pushes the same fields into an existing instance, which
 * reaches subscribers that are already attached. Both copy seven values. topicType and
 * circleTopicObject are set only through their own setters.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.CircleTopic;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class SearchListTopicSummaryViewModel extends BaseViewModel {
    /**
     * Each subject comes from create() with no default, so a subscriber sees nothing until the
     * matching setter runs.
     */
    protected BehaviorSubject<String> title = BehaviorSubject.create();
protected BehaviorSubject<String> content = BehaviorSubject.create();
protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
protected BehaviorSubject<Integer> topicType = BehaviorSubject.create();
protected BehaviorSubject<Boolean> ivEssence = BehaviorSubject.create();
protected BehaviorSubject<String> tvCircle = BehaviorSubject.create();
protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
protected BehaviorSubject<String> tvLabel = BehaviorSubject.create();
/**
 * This is a raw List, so no element type is fixed here.
 */
protected BehaviorSubject<List> circleTopicObject = BehaviorSubject.create();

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

public BehaviorSubject<Integer> getTopicType(){
      return topicType;
    }

    public void setTopicType(Integer topicType){
      this.topicType.onNext(topicType);
    }

public BehaviorSubject<Boolean> getIvEssence(){
      return ivEssence;
    }

    public void setIvEssence(Boolean ivEssence){
      this.ivEssence.onNext(ivEssence);
    }

public BehaviorSubject<String> getTvCircle(){
      return tvCircle;
    }

    public void setTvCircle(String tvCircle){
      this.tvCircle.onNext(tvCircle);
    }

public BehaviorSubject<Long> getCircleId(){
      return circleId;
    }

    public void setCircleId(Long circleId){
      this.circleId.onNext(circleId);
    }

public BehaviorSubject<String> getTvLabel(){
      return tvLabel;
    }

    public void setTvLabel(String tvLabel){
      this.tvLabel.onNext(tvLabel);
    }

public BehaviorSubject<List> getCircleTopicObject(){
      return circleTopicObject;
    }

    public void setCircleTopicObject(List circleTopicObject){
      this.circleTopicObject.onNext(circleTopicObject);
    }


   /**
    * The new subjects have no subscribers yet, but a BehaviorSubject keeps its last value, so a
    * view that binds later still receives it. For example, a topic titled "Weekend hike" leaves
    * title replaying "Weekend hike" to its first subscriber.
    */
   public static SearchListTopicSummaryViewModel fromModel(CircleTopic o){
        SearchListTopicSummaryViewModel m = new SearchListTopicSummaryViewModel();
                        m.setTitle(o.getTitle());
                                // content takes the topic's brief content, not a full body.
                                m.setContent(o.getBriefContent());
                                m.setTopicId(o.getTopicId());
                                m.setIvEssence(o.isEssence());
                                m.setTvCircle(o.getCircleName());
                                m.setCircleId(o.getCircleId());
                                m.setTvLabel(o.getLabel());
                        return m;
    }

    /**
     * Reuses this instance's subjects instead of making new ones, so a view that has already
     * subscribed sees the new topic without rebinding. topicType and circleTopicObject keep
     * whatever values they had before.
     */
    public void applyFrom(CircleTopic o){
                        setTitle(o.getTitle());
                                setContent(o.getBriefContent());
                                setTopicId(o.getTopicId());
                                setIvEssence(o.isEssence());
                                setTvCircle(o.getCircleName());
                                setCircleId(o.getCircleId());
                                setTvLabel(o.getLabel());
                    }

}
