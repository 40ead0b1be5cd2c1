package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.CircleMessage;

import rx.subjects.BehaviorSubject;

/**
 * Observable state of one circle message in the unread list. Each subject replays its latest value
 * to new subscribers and emits nothing until first set.
 */
public class TopicUnreadMsgViewModel extends BaseViewModel {

    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    
    protected BehaviorSubject<Integer> contentType = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> userId = BehaviorSubject.create();
    
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();
    
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    
    protected BehaviorSubject<String> content = BehaviorSubject.create();
    
    protected BehaviorSubject<Integer> commentType = BehaviorSubject.create();
    
    protected BehaviorSubject<String> commentContent = BehaviorSubject.create();
    
    /**
     * Filled from the message's createdAt as a raw Long, with no formatting here.
     */
    protected BehaviorSubject<Long> time = BehaviorSubject.create();
    
    protected BehaviorSubject<Boolean> isRead = BehaviorSubject.create();
    
        /**
         * replyPic, replyMsg and praiseIcon are never filled by fromModel or applyFrom. They hold
         * a value only after their own setters are called.
         */
        protected BehaviorSubject<String> replyPic = BehaviorSubject.create();
        protected BehaviorSubject<String> replyMsg = BehaviorSubject.create();
    
        protected BehaviorSubject<String> praiseIcon = BehaviorSubject.create();

    public BehaviorSubject<Long> getTopicId(){
        return topicId;
    }

    public void setTopicId(Long value){
        topicId.onNext(value);
    }
    
    public BehaviorSubject<Integer> getContentType(){
        return contentType;
    }

    public void setContentType(Integer value){
        contentType.onNext(value);
    }
    
    public BehaviorSubject<Long> getUserId(){
        return userId;
    }

    public void setUserId(Long value){
        userId.onNext(value);
    }
    
    public BehaviorSubject<String> getPortrait(){
        return portrait;
    }

    public void setPortrait(String value){
        portrait.onNext(value);
    }
    
    public BehaviorSubject<String> getName(){
        return name;
    }

    public void setName(String value){
        name.onNext(value);
    }
    
    public BehaviorSubject<String> getContent(){
        return content;
    }

    public void setContent(String value){
        content.onNext(value);
    }
    
    public BehaviorSubject<Integer> getCommentType(){
        return commentType;
    }

    public void setCommentType(Integer value){
        commentType.onNext(value);
    }
    
    public BehaviorSubject<String> getCommentContent(){
        return commentContent;
    }

    public void setCommentContent(String value){
        commentContent.onNext(value);
    }
    
    public BehaviorSubject<Long> getTime(){
        return time;
    }

    public void setTime(Long value){
        time.onNext(value);
    }
    
    public BehaviorSubject<Boolean> getIsRead(){
        return isRead;
    }

    public void setIsRead(Boolean value){
        isRead.onNext(value);
    }
    
        public BehaviorSubject<String> getReplyPic(){
            return replyPic;
        }
    
        public void setReplyPic(String value){
            replyPic.onNext(value);
        }
    
        public BehaviorSubject<String> getReplyMsg(){
            return replyMsg;
        }
    
    
        public void setReplyMsg(String value){
            replyMsg.onNext(value);
        }
        
    
        public BehaviorSubject<String> getPraiseIcon(){
            return praiseIcon;
        }
    
        public void setPraiseIcon(String value){
            praiseIcon.onNext(value);
        }
    
    
    /**
     * Creates a fresh instance, so every subscriber starts from this message. Names differ from
     * the model: portrait comes from avatarUrl, name from userName, and time from createdAt.
     */
    public static TopicUnreadMsgViewModel fromModel(CircleMessage circleMessage) {
        TopicUnreadMsgViewModel viewModel = new TopicUnreadMsgViewModel();


        viewModel.setTopicId(circleMessage.getTopicId());
        
        viewModel.setContentType(circleMessage.getContentType());
        
        viewModel.setUserId(circleMessage.getUserId());
        
        viewModel.setPortrait(circleMessage.getAvatarUrl());
        
        viewModel.setName(circleMessage.getUserName());
        
        viewModel.setContent(circleMessage.getContent());
        
        viewModel.setCommentType(circleMessage.getCommentType());
        
        viewModel.setCommentContent(circleMessage.getCommentContent());
        
        viewModel.setTime(circleMessage.getCreatedAt());
        
        viewModel.setIsRead(circleMessage.isIsRead());
        

        
        return viewModel;
    }

    /**
     * Rebinds this instance to another message with the same mapping as fromModel. Subjects are
     * updated one by one in this order, ending with isRead, so an observer of several subjects can
     * see a partial update. The reply and praise subjects keep any earlier values.
     */
    public void applyFrom(CircleMessage circleMessage) {


            setTopicId(circleMessage.getTopicId());
        
        setContentType(circleMessage.getContentType());
        
        setUserId(circleMessage.getUserId());
        
        setPortrait(circleMessage.getAvatarUrl());
        
        setName(circleMessage.getUserName());
        
        setContent(circleMessage.getContent());
        
        setCommentType(circleMessage.getCommentType());
        
        setCommentContent(circleMessage.getCommentContent());
        
        setTime(circleMessage.getCreatedAt());
        
        setIsRead(circleMessage.isIsRead());
        

        
    }
}
