/*
 * A reduced reply view model that holds four Reply fields in BehaviorSubjects, each replaying its
 * latest value to subscribers. fromModel fills a new instance, and applyFrom fills an existing
 * one.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Reply;

import rx.subjects.BehaviorSubject;

public class TopicReplyViewModel extends BaseViewModel {
    
    protected BehaviorSubject<String> userName = BehaviorSubject.create();
    
    protected BehaviorSubject<String> message = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> replyId = BehaviorSubject.create();
    
    protected BehaviorSubject<String> replyUserName = BehaviorSubject.create();
    
    public BehaviorSubject<String> getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName.onNext(userName);
    }
    
    public BehaviorSubject<String> getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message.onNext(message);
    }
    
    public BehaviorSubject<Long> getReplyId() {
        return replyId;
    }
    
    public void setReplyId(Long replyId) {
        this.replyId.onNext(replyId);
    }
    
    public BehaviorSubject<String> getReplyUserName() {
        return replyUserName;
    }
    
    public void setReplyUserName(String replyUserName) {
        this.replyUserName.onNext(replyUserName);
    }
    
    /**
     * Takes only the user name, content, reply id and reply name from the Reply; the other Reply
     * fields that TopicReplyDetailViewModel copies are not kept here.
     */
    public static TopicReplyViewModel fromModel(Reply o) {
        TopicReplyViewModel m = new TopicReplyViewModel();
        
        m.setUserName(o.getUser_name());
        m.setMessage(o.getContent());
        m.setReplyId(o.getReply_id());
        m.setReplyUserName(o.getReply_name());
    
        return m;
    }
    
    /**
     * Pushes into the existing subjects, so anything already subscribed through the getters is
     * notified. Each setter emits before the next one runs.
     */
    public void applyFrom(Reply o) {
        
        setUserName(o.getUser_name());
        setMessage(o.getContent());
        setReplyId(o.getReply_id());
        setReplyUserName(o.getReply_name());
    
    }
}
