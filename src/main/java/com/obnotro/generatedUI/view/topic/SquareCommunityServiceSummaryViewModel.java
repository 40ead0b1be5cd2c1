/*
 * Holds one community service entry as seven BehaviorSubjects, with setters that push values in
 * and getters that return the subjects. A CommunityService model is copied in either through
 * fromModel, which builds a new instance, or through applyFrom, which pushes into the existing
 * subjects so current subscribers see the change.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.CommunityService;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class SquareCommunityServiceSummaryViewModel extends BaseViewModel {
    protected BehaviorSubject<String> icon = BehaviorSubject.create();
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    protected BehaviorSubject<String> desc = BehaviorSubject.create();
    protected BehaviorSubject<Integer> actionType = BehaviorSubject.create();
    protected BehaviorSubject<Long> topicGroupId = BehaviorSubject.create();
    protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
    /**
     * Typed with a raw List, so the elements pushed here are not checked at compile time.
     */
    protected BehaviorSubject<List> createWebViewCxt = BehaviorSubject.create();

    public BehaviorSubject<String> getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon.onNext(icon);
    }

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    public BehaviorSubject<String> getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc.onNext(desc);
    }

    public BehaviorSubject<Integer> getActionType() {
        return actionType;
    }

    public void setActionType(Integer actionType) {
        this.actionType.onNext(actionType);
    }

    public BehaviorSubject<Long> getTopicGroupId() {
        return topicGroupId;
    }

    public void setTopicGroupId(Long topicGroupId) {
        this.topicGroupId.onNext(topicGroupId);
    }

    public BehaviorSubject<Long> getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId.onNext(circleId);
    }

    public BehaviorSubject<List> getCreateWebViewCxt() {
        return createWebViewCxt;
    }

    public void setCreateWebViewCxt(List createWebViewCxt) {
        this.createWebViewCxt.onNext(createWebViewCxt);
    }

    /**
     * Copies only the icon URL, into icon, and the title. desc, actionType, topicGroupId, circleId
     * and createWebViewCxt stay empty on the new model until their setters run.
     */
    static public SquareCommunityServiceSummaryViewModel fromModel(CommunityService o) {
        SquareCommunityServiceSummaryViewModel m = new SquareCommunityServiceSummaryViewModel();
        m.setIcon(o.getIconUrl());
        m.setTitle(o.getTitle());
        return m;
    }

    /**
     * Pushes icon and then title into the existing subjects. The other five subjects keep their
     * last values, so a reused model can still carry an id or action from an earlier entry.
     */
    public void applyFrom(CommunityService o) {
        setIcon(o.getIconUrl());
        setTitle(o.getTitle());
    }
}
