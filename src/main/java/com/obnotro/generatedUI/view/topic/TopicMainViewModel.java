/*
 * Holds the topic home screen's state: BehaviorSubjects for whether a banner is present, the last
 * message id and the circle unread count, plus a ListViewModel for the topic list created in the
 * constructor. Setters push values into the subjects, and getters return the subjects so each
 * subscriber gets the latest pushed value. TopicMainViewHolder.bindViewModel passes on only
 * topicList, and the three subjects are reached through their getters.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

/**
  * TopicMain 界面的 ViewModel
  */
public class TopicMainViewModel extends BaseViewModel {
    //是否有banner
    protected BehaviorSubject<Boolean> hasBanner;
    //最后的消息id
    protected BehaviorSubject<Long> lastMessageId;
    //圈子未读消息数
    protected BehaviorSubject<Integer> circleUnreadCount;
    //主题列表
    protected ListViewModel topicList;

    public TopicMainViewModel() {
        super();
        hasBanner = BehaviorSubject.create();
        lastMessageId = BehaviorSubject.create();
        circleUnreadCount = BehaviorSubject.create();
        topicList = new ListViewModel();
    }

    public BehaviorSubject<Boolean> getHasBanner() {
        return hasBanner;
    }

    /**
     * Each call emits, even when the value repeats. A subscriber arriving later sees only the
     * latest value, and before the first call it sees nothing.
     */
    public void setHasBanner(Boolean hasBanner) {
        this.hasBanner.onNext(hasBanner);
    }

    public BehaviorSubject<Long> getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(Long lastMessageId) {
        this.lastMessageId.onNext(lastMessageId);
    }

    public BehaviorSubject<Integer> getCircleUnreadCount() {
        return circleUnreadCount;
    }

    public void setCircleUnreadCount(Integer circleUnreadCount) {
        this.circleUnreadCount.onNext(circleUnreadCount);
    }

    public ListViewModel getTopicList() {
        return topicList;
    }

    /**
     * Swaps the list reference without notifying anyone. TopicMainViewHolder.bindViewModel reads
     * getTopicList when it runs, so call it again after a swap.
     */
    public void setTopicList(ListViewModel topicList) {
        this.topicList = topicList;
    }
}
