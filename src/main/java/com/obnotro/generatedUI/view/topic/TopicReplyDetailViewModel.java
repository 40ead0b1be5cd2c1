/*
 * Holds the fields of one detailed reply as RxJava 1 BehaviorSubjects, and each of these replays
 * its latest value to any new subscriber. Each setter pushes a value into its subject, and each
 * getter returns the subject itself, so views subscribe to it rather than read a value. fromModel
 * builds a fresh instance from a Reply. applyFrom pushes a Reply into an existing instance, so
 * subscribers that are already attached see the change.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Reply;

import rx.subjects.BehaviorSubject;

public class TopicReplyDetailViewModel extends BaseViewModel {
    
    /**
     * Created with no default value, so a subscriber receives nothing from this subject, or from
     * any other subject here, until its setter has run once.
     */
    protected BehaviorSubject<String> userName = BehaviorSubject.create();
    
    protected BehaviorSubject<String> message = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> replyId = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> createAt = BehaviorSubject.create();
    
    protected BehaviorSubject<String> userAvatar = BehaviorSubject.create();
    
    protected BehaviorSubject<String> replyUserName = BehaviorSubject.create();
    
    protected BehaviorSubject<Integer> replyUid = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> userId = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> hrId = BehaviorSubject.create();
    
    public BehaviorSubject<String> getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        // onNext emits synchronously to current subscribers before it returns. RxJava 1 subjects
        // accept null, so a null name is emitted and replayed like any other value.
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
    
    public BehaviorSubject<Long> getCreateAt() {
        return createAt;
    }
    
    public void setCreateAt(Long createAt) {
        this.createAt.onNext(createAt);
    }
    
    public BehaviorSubject<String> getUserAvatar() {
        return userAvatar;
    }
    
    public void setUserAvatar(String userAvatar) {
        this.userAvatar.onNext(userAvatar);
    }
    
    public BehaviorSubject<String> getReplyUserName() {
        return replyUserName;
    }
    
    public void setReplyUserName(String replyUserName) {
        this.replyUserName.onNext(replyUserName);
    }
    
    public BehaviorSubject<Integer> getReplyUid() {
        return replyUid;
    }
    
    public void setReplyUid(Integer replyUid) {
        this.replyUid.onNext(replyUid);
    }
    
    public BehaviorSubject<Long> getUserId() {
        return userId;
    }
    
    public void setUserId(Long userId) {
        this.userId.onNext(userId);
    }
    
    public BehaviorSubject<Long> getHrId() {
        return hrId;
    }
    
    public void setHrId(Long hrId) {
        this.hrId.onNext(hrId);
    }
    
    /**
     * Copies nine Reply fields into a new instance. No subscriber can exist yet, so only the last
     * value in each subject matters, and the order of these calls has no visible effect.
     */
    public static TopicReplyDetailViewModel fromModel(Reply o) {
        TopicReplyDetailViewModel m = new TopicReplyDetailViewModel();
        
        m.setUserName(o.getUser_name());
        m.setMessage(o.getContent());
        m.setReplyId(o.getReply_id());
        m.setCreateAt(o.getCreatetime());
        m.setUserAvatar(o.getAvatar_file());
        m.setReplyUserName(o.getReply_name());
        m.setReplyUid(o.getReply_uid());
        m.setUserId(o.getUser_id());
        m.setHrId(o.getHr_id());
    
        return m;
    }
    
    /**
     * Each setter emits at once. A subscriber that combines several of these subjects can
     * therefore see the new userName next to the old message and ids until the later setters run.
     * The Reply must be non-null, or the first getter call throws a NullPointerException.
     */
    public void applyFrom(Reply o) {
        
        setUserName(o.getUser_name());
        setMessage(o.getContent());
        setReplyId(o.getReply_id());
        setCreateAt(o.getCreatetime());
        setUserAvatar(o.getAvatar_file());
        setReplyUserName(o.getReply_name());
        setReplyUid(o.getReply_uid());
        setUserId(o.getUser_id());
        setHrId(o.getHr_id());
    
    }
}
