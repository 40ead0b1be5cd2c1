/*
 * Carries the state of a left-side text chat row as RxJava BehaviorSubjects, each replaying its
 * latest value to new subscribers, plus child view models for the common area and dialog.
 * fromModel and applyFrom copy the same six ChatMessage fields. fromModel builds a new instance,
 * while applyFrom emits into existing subjects so bound views update in place. The message text
 * comes from ChatMessage.getComment().
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import rx.subjects.BehaviorSubject;

public class ChatTextLeftSummaryViewModel extends BaseViewModel{

	/**
	 * Not written by fromModel or applyFrom; only setPortrait emits into it.
	 */
	protected BehaviorSubject<String> portrait = BehaviorSubject.create();
	protected BehaviorSubject<Long> messageId = BehaviorSubject.create();		
	protected BehaviorSubject<String> content = BehaviorSubject.create();		
	/**
	 * Receives ChatMessage.isActive() in both fromModel and applyFrom.
	 */
	protected BehaviorSubject<Boolean> active = BehaviorSubject.create();		
	protected BehaviorSubject<Long> toUserId = BehaviorSubject.create();		
	protected BehaviorSubject<String> toUserName = BehaviorSubject.create();		
	protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();		
	/**
	 * A plain reference. A replacement set through setCommonArea reaches the holder only when
	 * ChatTextLeftSummaryViewHolder.bindViewModel next reads it.
	 */
	protected ChatCommonLeftSummaryViewModel commonArea = new ChatCommonLeftSummaryViewModel();	 
	protected ChatCommonDialogSummaryViewModel dialog = new ChatCommonDialogSummaryViewModel();	 

	public ChatTextLeftSummaryViewModel(){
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
	public BehaviorSubject<String> getContent(){
		return content;
	}
	
	public void setContent(String value){
		content.onNext(value);
	}	
	public BehaviorSubject<Boolean> getActive(){
		return active;
	}
	
	public void setActive(Boolean value){
		active.onNext(value);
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
	public ChatCommonLeftSummaryViewModel getCommonArea(){
		return commonArea;
	}
	
	public void setCommonArea(ChatCommonLeftSummaryViewModel value){
		this.commonArea = value;
	}	
	public ChatCommonDialogSummaryViewModel getDialog(){
		return dialog;
	}
	
	public void setDialog(ChatCommonDialogSummaryViewModel value){
		this.dialog = value;
	}	

	/**
	 * Example: a message whose getComment() is "hi" yields a view model whose content subject
	 * replays "hi" to any later subscriber.
	 */
	public static ChatTextLeftSummaryViewModel fromModel(ChatMessage model){
		ChatTextLeftSummaryViewModel viewModel = new ChatTextLeftSummaryViewModel();
		viewModel.setMessageId(model.getMessageId());
		viewModel.setContent(model.getComment());
		viewModel.setActive(model.isActive());
		viewModel.setToUserId(model.getToUserId());
		viewModel.setToUserName(model.getToUserName());
		viewModel.setPraiseCount(model.getPraiseCount());
		return viewModel;
	}
	
	/**
	 * Emits in the same order as fromModel: id, content, active, recipient id and name, then
	 * praise count. A subscriber watching several subjects therefore sees them change one at a
	 * time, in that order.
	 */
	public void applyFrom(ChatMessage model){		
		setMessageId(model.getMessageId());
		setContent(model.getComment());
		setActive(model.isActive());
		setToUserId(model.getToUserId());
		setToUserName(model.getToUserName());
		setPraiseCount(model.getPraiseCount());
	}

}
