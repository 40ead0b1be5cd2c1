/*
 * Holds display state for a right-side recommend-topic chat row. Scalar fields are RxJava
 * BehaviorSubjects that replay their latest value to each new subscriber, and three child view
 * models mirror the holder's nested areas. fromModel builds a fresh instance from a ChatMessage.
 * applyFrom pushes the same four fields into existing subjects, so current subscribers see the
 * change. Only setPortrait emits into the portrait subject.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import rx.subjects.BehaviorSubject;

public class ChatRecommendTopicRightSummaryViewModel extends BaseViewModel{

	/**
	 * Created without an initial value, so a subscriber receives nothing until the first onNext.
	 */
	protected BehaviorSubject<String> portrait = BehaviorSubject.create();
	protected BehaviorSubject<Long> messageId = BehaviorSubject.create();		
	protected BehaviorSubject<Long> toUserId = BehaviorSubject.create();		
	protected BehaviorSubject<String> toUserName = BehaviorSubject.create();		
	protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();		
	/**
	 * Child view models are plain references, not subjects. Their setters replace the object, and
	 * ChatRecommendTopicRightSummaryViewHolder.bindViewModel uses whichever object is here when it
	 * runs.
	 */
	protected ChatCommonRightSummaryViewModel commonArea = new ChatCommonRightSummaryViewModel();	 
	protected ChatCommonTopicSummaryViewModel topicContainer = new ChatCommonTopicSummaryViewModel();	 
	protected ChatCommonDialogSummaryViewModel dialog = new ChatCommonDialogSummaryViewModel();	 

	public ChatRecommendTopicRightSummaryViewModel(){
		super();
	}
	
	public BehaviorSubject<String> getPortrait(){
		return portrait;
	}
	
	public void setPortrait(String value){
		portrait.onNext(value);
	}	
	public BehaviorSubject<Long> getMessageId(){
		return messageId;
	}
	
	public void setMessageId(Long value){
		messageId.onNext(value);
	}	
	public BehaviorSubject<Long> getToUserId(){
		return toUserId;
	}
	
	public void setToUserId(Long value){
		toUserId.onNext(value);
	}	
	public BehaviorSubject<String> getToUserName(){
		return toUserName;
	}
	
	public void setToUserName(String value){
		toUserName.onNext(value);
	}	
	public BehaviorSubject<Integer> getPraiseCount(){
		return praiseCount;
	}
	
	public void setPraiseCount(Integer value){
		praiseCount.onNext(value);
	}	
	public ChatCommonRightSummaryViewModel getCommonArea(){
		return commonArea;
	}
	
	public void setCommonArea(ChatCommonRightSummaryViewModel value){
		this.commonArea = value;
	}	
	public ChatCommonTopicSummaryViewModel getTopicContainer(){
		return topicContainer;
	}
	
	public void setTopicContainer(ChatCommonTopicSummaryViewModel value){
		this.topicContainer = value;
	}	
	public ChatCommonDialogSummaryViewModel getDialog(){
		return dialog;
	}
	
	public void setDialog(ChatCommonDialogSummaryViewModel value){
		this.dialog = value;
	}	

	/**
	 * Copies messageId, toUserId, toUserName and praiseCount. The child view models stay as the
	 * defaults created by the field initializers.
	 */
	public static ChatRecommendTopicRightSummaryViewModel fromModel(ChatMessage model){
		ChatRecommendTopicRightSummaryViewModel viewModel = new ChatRecommendTopicRightSummaryViewModel();
		viewModel.setMessageId(model.getMessageId());
		viewModel.setToUserId(model.getToUserId());
		viewModel.setToUserName(model.getToUserName());
		viewModel.setPraiseCount(model.getPraiseCount());
		return viewModel;
	}
	
	/**
	 * Unlike fromModel, this reuses the instance, so each subject emits its new value to views
	 * already subscribed. Child view models are not touched.
	 */
	public void applyFrom(ChatMessage model){		
		setMessageId(model.getMessageId());
		setToUserId(model.getToUserId());
		setToUserName(model.getToUserName());
		setPraiseCount(model.getPraiseCount());
	}

}
