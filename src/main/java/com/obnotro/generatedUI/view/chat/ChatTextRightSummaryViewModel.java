/*
 * Holds the state of a right-side text chat row. It has the same scalar BehaviorSubjects as the
 * left-side text row plus msgStatus and failedMsgModel, and three child view models, including a
 * MsgStatusAreaViewModel for the status area. fromModel builds a new instance from a ChatMessage
 * and applyFrom emits into this instance's subjects; both copy the same six fields. portrait,
 * msgStatus and failedMsgModel are filled only through their setters.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.MsgStatusAreaViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class ChatTextRightSummaryViewModel extends BaseViewModel{

	protected BehaviorSubject<String> portrait = BehaviorSubject.create();
	protected BehaviorSubject<Long> messageId = BehaviorSubject.create();		
	protected BehaviorSubject<String> content = BehaviorSubject.create();		
	protected BehaviorSubject<Boolean> active = BehaviorSubject.create();		
	protected BehaviorSubject<Long> toUserId = BehaviorSubject.create();		
	protected BehaviorSubject<String> toUserName = BehaviorSubject.create();		
	protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();		
	/**
	 * Created empty, so a subscriber gets no status until setMsgStatus runs once.
	 */
	protected BehaviorSubject<Integer> msgStatus = BehaviorSubject.create();		
	/**
	 * Uses the raw List type, so element types are unchecked wherever this list is read.
	 */
	protected BehaviorSubject<List> failedMsgModel = BehaviorSubject.create();		
	protected ChatCommonRightSummaryViewModel commonArea = new ChatCommonRightSummaryViewModel();	 
	/**
	 * Child view models are plain fields. setStatusArea swaps the object, and
	 * ChatTextRightSummaryViewHolder.bindViewModel reads the current one each time it runs.
	 */
	protected MsgStatusAreaViewModel statusArea = new MsgStatusAreaViewModel();	 
	protected ChatCommonDialogSummaryViewModel dialog = new ChatCommonDialogSummaryViewModel();	 

	public ChatTextRightSummaryViewModel(){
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
	public BehaviorSubject<Integer> getMsgStatus(){
		return msgStatus;
	}
	
	public void setMsgStatus(Integer value){
		msgStatus.onNext(value);
	}	
	public BehaviorSubject<List> getFailedMsgModel(){
		return failedMsgModel;
	}
	
	public void setFailedMsgModel(List value){
		failedMsgModel.onNext(value);
	}	
	public ChatCommonRightSummaryViewModel getCommonArea(){
		return commonArea;
	}
	
	public void setCommonArea(ChatCommonRightSummaryViewModel value){
		this.commonArea = value;
	}	
	public MsgStatusAreaViewModel getStatusArea(){
		return statusArea;
	}
	
	public void setStatusArea(MsgStatusAreaViewModel value){
		this.statusArea = value;
	}	
	public ChatCommonDialogSummaryViewModel getDialog(){
		return dialog;
	}
	
	public void setDialog(ChatCommonDialogSummaryViewModel value){
		this.dialog = value;
	}	

	/**
	 * Copies only the six message fields, with content taken from getComment(). The child view
	 * models keep their field-initializer defaults.
	 */
	public static ChatTextRightSummaryViewModel fromModel(ChatMessage model){
		ChatTextRightSummaryViewModel viewModel = new ChatTextRightSummaryViewModel();
		viewModel.setMessageId(model.getMessageId());
		viewModel.setContent(model.getComment());
		viewModel.setActive(model.isActive());
		viewModel.setToUserId(model.getToUserId());
		viewModel.setToUserName(model.getToUserName());
		viewModel.setPraiseCount(model.getPraiseCount());
		return viewModel;
	}
	
	/**
	 * Updates the existing subjects, so bound subscribers receive the new values one by one in
	 * this order. The children, msgStatus, failedMsgModel and portrait are left unchanged.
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
