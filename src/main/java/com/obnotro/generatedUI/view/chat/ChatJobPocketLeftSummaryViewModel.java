/*
 * Holds the state of a left-side job-pocket chat item as BehaviorSubjects, one per field, with
 * nested view models for the shared left area and the dialog. Setters push values with onNext, so
 * subscribers update and a late subscriber gets the latest value. fromModel creates an instance
 * from a ChatMessage and applyFrom refreshes an existing one with the same two fields.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class ChatJobPocketLeftSummaryViewModel extends BaseViewModel {
    //portrait
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();
    public BehaviorSubject<String> getPortrait() {return portrait;}
    public void setPortrait(String portrait) {this.portrait.onNext(portrait);}
    //messageId
    protected BehaviorSubject<Long> messageId = BehaviorSubject.create();
    public BehaviorSubject<Long> getMessageId() {return messageId;}
    public void setMessageId(Long messageId) {this.messageId.onNext(messageId);}
    //praiseCount
    protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();
    public BehaviorSubject<Integer> getPraiseCount() {return praiseCount;}
    public void setPraiseCount(Integer praiseCount) {this.praiseCount.onNext(praiseCount);}
    //title
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    public BehaviorSubject<String> getTitle() {return title;}
    public void setTitle(String title) {this.title.onNext(title);}
    //desc
    protected BehaviorSubject<String> desc = BehaviorSubject.create();
    public BehaviorSubject<String> getDesc() {return desc;}
    public void setDesc(String desc) {this.desc.onNext(desc);}
    //info
    protected BehaviorSubject<String> info = BehaviorSubject.create();
    public BehaviorSubject<String> getInfo() {return info;}
    public void setInfo(String info) {this.info.onNext(info);}
    //model
    protected BehaviorSubject<List> model = BehaviorSubject.create();
    public BehaviorSubject<List> getModel() {return model;}
    public void setModel(List model) {this.model.onNext(model);}

    /**
     * Replacing a nested model through its setter does not notify anything already bound to the
     * old instance.
     */
    protected ChatCommonLeftSummaryViewModel commonArea= new ChatCommonLeftSummaryViewModel();
    public ChatCommonLeftSummaryViewModel getCommonArea() {return commonArea;}
    public void setCommonArea(ChatCommonLeftSummaryViewModel commonArea) {this.commonArea=commonArea;}

    protected ChatCommonDialogSummaryViewModel dialog= new ChatCommonDialogSummaryViewModel();
    public ChatCommonDialogSummaryViewModel getDialog() {return dialog;}
    public void setDialog(ChatCommonDialogSummaryViewModel dialog) {this.dialog=dialog;}

    /**
     * Copies only messageId and praiseCount; a null message throws NullPointerException.
     */
    public static ChatJobPocketLeftSummaryViewModel fromModel(ChatMessage o){
        ChatJobPocketLeftSummaryViewModel m= new ChatJobPocketLeftSummaryViewModel();
        m.setMessageId(o.getMessageId());
        m.setPraiseCount(o.getPraiseCount());
        return m;
    }

    /**
     * Re-emits messageId and praiseCount on the existing subjects, so current subscribers see them
     * even when the values are unchanged.
     */
    public void applyFrom(ChatMessage o) {
        setMessageId(o.getMessageId());
        setPraiseCount(o.getPraiseCount());
    }
}
