/*
 * Holds the state of a left-side recommended-topic chat item as BehaviorSubjects, one per field,
 * with nested view models for the shared left area, the topic container and the dialog. Setters
 * emit with onNext, so observers update at once and a late subscriber still gets the latest value.
 * fromModel creates an instance from a ChatMessage, and applyFrom pushes the same four fields into
 * an existing instance.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import rx.subjects.BehaviorSubject;

public class ChatRecommendTopicLeftSummaryViewModel extends BaseViewModel {
    //portrait
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();
    public BehaviorSubject<String> getPortrait() {return portrait;}
    public void setPortrait(String portrait) {this.portrait.onNext(portrait);}
    //messageId
    protected BehaviorSubject<Long> messageId = BehaviorSubject.create();
    public BehaviorSubject<Long> getMessageId() {return messageId;}
    public void setMessageId(Long messageId) {this.messageId.onNext(messageId);}
    //toUserId
    protected BehaviorSubject<Long> toUserId = BehaviorSubject.create();
    public BehaviorSubject<Long> getToUserId() {return toUserId;}
    public void setToUserId(Long toUserId) {this.toUserId.onNext(toUserId);}
    //toUserName
    protected BehaviorSubject<String> toUserName = BehaviorSubject.create();
    public BehaviorSubject<String> getToUserName() {return toUserName;}
    public void setToUserName(String toUserName) {this.toUserName.onNext(toUserName);}
    //praiseCount
    protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();
    public BehaviorSubject<Integer> getPraiseCount() {return praiseCount;}
    public void setPraiseCount(Integer praiseCount) {this.praiseCount.onNext(praiseCount);}

    protected ChatCommonLeftSummaryViewModel commonArea= new ChatCommonLeftSummaryViewModel();
    public ChatCommonLeftSummaryViewModel getCommonArea() {return commonArea;}
    public void setCommonArea(ChatCommonLeftSummaryViewModel commonArea) {this.commonArea=commonArea;}

    /**
     * Created with the instance; replacing it through setTopicContainer notifies nothing already
     * bound to the old instance.
     */
    protected ChatCommonTopicSummaryViewModel topicContainer= new ChatCommonTopicSummaryViewModel();
    public ChatCommonTopicSummaryViewModel getTopicContainer() {return topicContainer;}
    public void setTopicContainer(ChatCommonTopicSummaryViewModel topicContainer) {this.topicContainer=topicContainer;}

    protected ChatCommonDialogSummaryViewModel dialog= new ChatCommonDialogSummaryViewModel();
    public ChatCommonDialogSummaryViewModel getDialog() {return dialog;}
    public void setDialog(ChatCommonDialogSummaryViewModel dialog) {this.dialog=dialog;}

    /**
     * Copies messageId, toUserId, toUserName and praiseCount; unlike the image variant there is no
     * active field to copy. A null message throws NullPointerException.
     */
    public static ChatRecommendTopicLeftSummaryViewModel fromModel(ChatMessage o){
        ChatRecommendTopicLeftSummaryViewModel m= new ChatRecommendTopicLeftSummaryViewModel();
        m.setMessageId(o.getMessageId());
        m.setToUserId(o.getToUserId());
        m.setToUserName(o.getToUserName());
        m.setPraiseCount(o.getPraiseCount());
        return m;
    }

    /**
     * Re-emits the same four fields on this instance's subjects, so bound subscribers update
     * without a rebind.
     */
    public void applyFrom(ChatMessage o) {
        setMessageId(o.getMessageId());
        setToUserId(o.getToUserId());
        setToUserName(o.getToUserName());
        setPraiseCount(o.getPraiseCount());
    }
}
