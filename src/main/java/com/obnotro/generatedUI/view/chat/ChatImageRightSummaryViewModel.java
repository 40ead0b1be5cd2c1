/*
 * Holds the state of an image chat message shown on the right side as RxJava BehaviorSubjects, one
 * per field, plus nested view models for the shared right area, the status area and the dialog.
 * Each setter pushes its value with onNext, so current subscribers receive it at once and a later
 * subscriber still gets the latest value. fromModel builds a fresh instance from a ChatMessage,
 * and applyFrom pushes the same ChatMessage fields into an existing instance so that observers
 * update in place.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.MsgStatusAreaViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class ChatImageRightSummaryViewModel extends BaseViewModel {
    //portrait
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();
    public BehaviorSubject<String> getPortrait() {return portrait;}
    public void setPortrait(String portrait) {this.portrait.onNext(portrait);}
    //ivImage
    protected BehaviorSubject<String> ivImage = BehaviorSubject.create();
    public BehaviorSubject<String> getIvImage() {return ivImage;}
    public void setIvImage(String ivImage) {this.ivImage.onNext(ivImage);}
    //messageId
    protected BehaviorSubject<Long> messageId = BehaviorSubject.create();
    public BehaviorSubject<Long> getMessageId() {return messageId;}
    public void setMessageId(Long messageId) {this.messageId.onNext(messageId);}
    //imageInfo
    protected BehaviorSubject<List> imageInfo = BehaviorSubject.create();
    public BehaviorSubject<List> getImageInfo() {return imageInfo;}
    public void setImageInfo(List imageInfo) {this.imageInfo.onNext(imageInfo);}
    //active
    protected BehaviorSubject<Boolean> active = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getActive() {return active;}
    public void setActive(Boolean active) {this.active.onNext(active);}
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
    //msgStatus
    protected BehaviorSubject<Integer> msgStatus = BehaviorSubject.create();
    public BehaviorSubject<Integer> getMsgStatus() {return msgStatus;}
    public void setMsgStatus(Integer msgStatus) {this.msgStatus.onNext(msgStatus);}
    //failedMsgModel
    protected BehaviorSubject<List> failedMsgModel = BehaviorSubject.create();
    public BehaviorSubject<List> getFailedMsgModel() {return failedMsgModel;}
    public void setFailedMsgModel(List failedMsgModel) {this.failedMsgModel.onNext(failedMsgModel);}

    /**
     * Nested view models are plain fields, not subjects: replacing one through its setter notifies
     * nothing already bound to the old instance.
     */
    protected ChatCommonRightSummaryViewModel commonArea= new ChatCommonRightSummaryViewModel();
    public ChatCommonRightSummaryViewModel getCommonArea() {return commonArea;}
    public void setCommonArea(ChatCommonRightSummaryViewModel commonArea) {this.commonArea=commonArea;}

    protected MsgStatusAreaViewModel statusArea= new MsgStatusAreaViewModel();
    public MsgStatusAreaViewModel getStatusArea() {return statusArea;}
    public void setStatusArea(MsgStatusAreaViewModel statusArea) {this.statusArea=statusArea;}

    protected ChatCommonDialogSummaryViewModel dialog= new ChatCommonDialogSummaryViewModel();
    public ChatCommonDialogSummaryViewModel getDialog() {return dialog;}
    public void setDialog(ChatCommonDialogSummaryViewModel dialog) {this.dialog=dialog;}

    /**
     * Copies messageId, active, toUserId, toUserName and praiseCount into a new instance; the
     * other subjects stay without a value and the nested models stay at their defaults. A null
     * message throws NullPointerException on the first getter call.
     */
    public static ChatImageRightSummaryViewModel fromModel(ChatMessage o){
        ChatImageRightSummaryViewModel m= new ChatImageRightSummaryViewModel();
        m.setMessageId(o.getMessageId());
        m.setActive(o.isActive());
        m.setToUserId(o.getToUserId());
        m.setToUserName(o.getToUserName());
        m.setPraiseCount(o.getPraiseCount());
        return m;
    }

    /**
     * Pushes the same five fields as fromModel into this instance, so each of those subjects emits
     * again even when its value has not changed.
     */
    public void applyFrom(ChatMessage o) {
        setMessageId(o.getMessageId());
        setActive(o.isActive());
        setToUserId(o.getToUserId());
        setToUserName(o.getToUserName());
        setPraiseCount(o.getPraiseCount());
    }
}
