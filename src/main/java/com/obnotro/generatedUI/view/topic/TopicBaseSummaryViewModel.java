/*
 * Holds the display state of one topic summary as RxJava BehaviorSubjects, so each setter stores
 * the newest value and pushes it to current subscribers, and a late subscriber still gets that
 * value on subscribing. CircleTopic data comes in two ways: fromModel builds a fresh instance, and
 * applyFrom pushes new values into an existing instance and its live subscribers. The label area
 * and bottom area view models are plain fields, not subjects, so replacing them notifies nobody.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.CircleTopic;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class TopicBaseSummaryViewModel extends BaseViewModel {
    /**
     * Each subject starts with no value, so a subscriber receives nothing until the matching
     * setter runs, not a default such as 0 or false.
     */
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
    /**
     * This subject, titleLeftImg, isSquared, cardModel and circleTopicObject are not filled by
     * fromModel or applyFrom, so they stay empty unless a caller sets them directly.
     */
    protected BehaviorSubject<Boolean> isShowResLabel = BehaviorSubject.create();
    protected BehaviorSubject<String> titleLeftImg = BehaviorSubject.create();
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    protected BehaviorSubject<String> content = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isEssence = BehaviorSubject.create();
    protected BehaviorSubject<String> badgeIcon = BehaviorSubject.create();
    protected BehaviorSubject<Integer> pvCount = BehaviorSubject.create();
    protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isSquared = BehaviorSubject.create();
    /**
     * Raw List types: element types are not checked here, so subscribers must cast the elements
     * themselves.
     */
    protected BehaviorSubject<List> cardModel = BehaviorSubject.create();
    protected BehaviorSubject<List> circleTopicObject = BehaviorSubject.create();
    /**
     * Created eagerly, so getTopArea and getBottomArea return non-null objects unless a caller
     * passes null to the matching setter.
     */
    protected TopicLabelPartSummaryViewModel topArea = new TopicLabelPartSummaryViewModel();
    protected TopicBottomPartSummaryViewModel bottomArea = new TopicBottomPartSummaryViewModel();// 底部区域ViewModel

    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }

    public void setTopicId(Long _value) {
        // onNext both records the value as the latest and emits it to current subscribers at once,
        // on the caller's thread.
        topicId.onNext(_value);
    }
    public BehaviorSubject<Long> getCircleId() {
        return circleId;
    }

    public void setCircleId(Long _value) {
        circleId.onNext(_value);
    }
    public BehaviorSubject<Boolean> getIsShowResLabel() {
        return isShowResLabel;
    }

    public void setIsShowResLabel(Boolean _value) {
        isShowResLabel.onNext(_value);
    }
    public BehaviorSubject<String> getTitleLeftImg() {
        return titleLeftImg;
    }

    public void setTitleLeftImg(String _value) {
        titleLeftImg.onNext(_value);
    }
    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String _value) {
        title.onNext(_value);
    }
    public BehaviorSubject<String> getContent() {
        return content;
    }

    public void setContent(String _value) {
        content.onNext(_value);
    }
    public BehaviorSubject<Boolean> getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(Boolean _value) {
        isEssence.onNext(_value);
    }
    public BehaviorSubject<String> getBadgeIcon() {
        return badgeIcon;
    }

    public void setBadgeIcon(String _value) {
        badgeIcon.onNext(_value);
    }
    public BehaviorSubject<Integer> getPvCount() {
        return pvCount;
    }

    public void setPvCount(Integer _value) {
        pvCount.onNext(_value);
    }
    public BehaviorSubject<Integer> getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer _value) {
        praiseCount.onNext(_value);
    }
    public BehaviorSubject<Boolean> getIsSquared() {
        return isSquared;
    }

    public void setIsSquared(Boolean _value) {
        isSquared.onNext(_value);
    }
    public BehaviorSubject<List> getCardModel() {
        return cardModel;
    }

    public void setCardModel(List _value) {
        cardModel.onNext(_value);
    }
    public BehaviorSubject<List> getCircleTopicObject() {
        return circleTopicObject;
    }

    public void setCircleTopicObject(List _value) {
        circleTopicObject.onNext(_value);
    }
    public TopicLabelPartSummaryViewModel getTopArea() {
        return topArea;
    }

    /**
     * Plain assignment: a holder already bound to the previous topArea keeps observing that old
     * object.
     */
    public void setTopArea(TopicLabelPartSummaryViewModel model) {
        topArea = model;
    }
    public TopicBottomPartSummaryViewModel getBottomArea() {
        return bottomArea;
    }

    public void setBottomArea(TopicBottomPartSummaryViewModel model) {
        bottomArea = model;
    }

    /**
     * The content comes from the topic's brief content, not its full text. A null topic throws
     * NullPointerException at the first getter call.
     */
    public static TopicBaseSummaryViewModel fromModel(CircleTopic o) {
        TopicBaseSummaryViewModel m = new TopicBaseSummaryViewModel();
        m.setTopicId(o.getTopicId());
        m.setCircleId(o.getCircleId());
        m.setTitle(o.getTitle());
        m.setContent(o.getBriefContent());
        m.setIsEssence(o.isEssence());
        m.setBadgeIcon(o.getBadgeIcon());
        m.setPvCount(o.getPvCount());
        m.setPraiseCount(o.getPraiseCount());
        return m;
    }
    /**
     * Each setter emits as soon as it is called, so a subscriber that combines several subjects
     * may briefly see the new topicId with the old title and counts.
     */
    public void applyFrom(CircleTopic o) {
        setTopicId(o.getTopicId());
        setCircleId(o.getCircleId());
        setTitle(o.getTitle());
        setContent(o.getBriefContent());
        setIsEssence(o.isEssence());
        setBadgeIcon(o.getBadgeIcon());
        setPvCount(o.getPvCount());
        setPraiseCount(o.getPraiseCount());
    }


}
