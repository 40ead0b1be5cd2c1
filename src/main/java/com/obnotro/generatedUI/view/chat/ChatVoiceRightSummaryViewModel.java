/*
 * Holds the display state of a voice chat message with the same eight message fields as
 * ChatVoiceLeftSummaryViewModel, plus two more subjects, msgStatus and failedMsgModel, and a
 * nested MsgStatusAreaViewModel. Each field is an RxJava BehaviorSubject that replays its latest
 * value to new subscribers and emits every later setter call. fromModel creates an instance from a
 * ChatMessage and applyFrom refreshes an existing one.
 * ChatVoiceRightSummaryViewHolder.bindViewModel reads commonArea, statusArea and dialog from it.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.MsgStatusAreaViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class ChatVoiceRightSummaryViewModel extends BaseViewModel {
	 /**
	  * No start value: subscribers see nothing until a setter runs. Neither fromModel nor
	  * applyFrom sets portrait, ivVoicePlayBtn, isPlaying, msgStatus or failedMsgModel.
	  */
	 protected BehaviorSubject<String> portrait = BehaviorSubject.create(); 	
	 protected BehaviorSubject<String> ivVoicePlayBtn = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Integer> voiceSeconds = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Boolean> isPlaying = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Long> messageId = BehaviorSubject.create(); 	
	 protected BehaviorSubject<String> voiceUrl = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Boolean> isVoiceChecked = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Boolean> active = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Long> toUserId = BehaviorSubject.create(); 	
	 protected BehaviorSubject<String> toUserName = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Integer> msgStatus = BehaviorSubject.create(); 	
	 /**
	  * Raw List type, so elements are unchecked. The subject holds the list reference passed to
	  * setFailedMsgModel and emits that same object.
	  */
	 protected BehaviorSubject<List> failedMsgModel = BehaviorSubject.create(); 	
	 /**
	  * These nested view models are read by ChatVoiceRightSummaryViewHolder.bindViewModel only at
	  * bind time. Replacing one through its setter therefore reaches the view only at the next
	  * bind.
	  */
	 protected ChatCommonRightSummaryViewModel commonArea = new ChatCommonRightSummaryViewModel(); 
	 protected MsgStatusAreaViewModel statusArea = new MsgStatusAreaViewModel(); 
	 protected ChatCommonDialogSummaryViewModel dialog = new ChatCommonDialogSummaryViewModel(); 

	 public BehaviorSubject<String> getPortrait() {
		return portrait;
	 }
		public void setPortrait(String portrait) {
			this.portrait.onNext(portrait);
	 }

	 public BehaviorSubject<String> getIvVoicePlayBtn() {
		return ivVoicePlayBtn;
	 }
		public void setIvVoicePlayBtn(String ivVoicePlayBtn) {
			this.ivVoicePlayBtn.onNext(ivVoicePlayBtn);
	 }

	 public BehaviorSubject<Integer> getVoiceSeconds() {
		return voiceSeconds;
	 }
		public void setVoiceSeconds(Integer voiceSeconds) {
			this.voiceSeconds.onNext(voiceSeconds);
	 }

	 public BehaviorSubject<Boolean> getIsPlaying() {
		return isPlaying;
	 }
		public void setIsPlaying(Boolean isPlaying) {
			this.isPlaying.onNext(isPlaying);
	 }

	 public BehaviorSubject<Long> getMessageId() {
		return messageId;
	 }
		public void setMessageId(Long messageId) {
			this.messageId.onNext(messageId);
	 }

	 public BehaviorSubject<String> getVoiceUrl() {
		return voiceUrl;
	 }
		public void setVoiceUrl(String voiceUrl) {
			this.voiceUrl.onNext(voiceUrl);
	 }

	 public BehaviorSubject<Boolean> getIsVoiceChecked() {
		return isVoiceChecked;
	 }
		public void setIsVoiceChecked(Boolean isVoiceChecked) {
			this.isVoiceChecked.onNext(isVoiceChecked);
	 }

	 public BehaviorSubject<Boolean> getActive() {
		return active;
	 }
		public void setActive(Boolean active) {
			this.active.onNext(active);
	 }

	 public BehaviorSubject<Long> getToUserId() {
		return toUserId;
	 }
		public void setToUserId(Long toUserId) {
			this.toUserId.onNext(toUserId);
	 }

	 public BehaviorSubject<String> getToUserName() {
		return toUserName;
	 }
		public void setToUserName(String toUserName) {
			this.toUserName.onNext(toUserName);
	 }

	 public BehaviorSubject<Integer> getPraiseCount() {
		return praiseCount;
	 }
		public void setPraiseCount(Integer praiseCount) {
			this.praiseCount.onNext(praiseCount);
	 }

	 public BehaviorSubject<Integer> getMsgStatus() {
		return msgStatus;
	 }
		public void setMsgStatus(Integer msgStatus) {
			this.msgStatus.onNext(msgStatus);
	 }

	 public BehaviorSubject<List> getFailedMsgModel() {
		return failedMsgModel;
	 }
		public void setFailedMsgModel(List failedMsgModel) {
			this.failedMsgModel.onNext(failedMsgModel);
	 }

	 public ChatCommonRightSummaryViewModel getCommonArea() {
		return commonArea;
	 }
	 public void setCommonArea(ChatCommonRightSummaryViewModel commonArea) {
			this.commonArea = commonArea;
	 }

	 public MsgStatusAreaViewModel getStatusArea() {
		return statusArea;
	 }
	 public void setStatusArea(MsgStatusAreaViewModel statusArea) {
			this.statusArea = statusArea;
	 }

	 public ChatCommonDialogSummaryViewModel getDialog() {
		return dialog;
	 }
	 public void setDialog(ChatCommonDialogSummaryViewModel dialog) {
			this.dialog = dialog;
	 }

	/**
	 * Copies eight fields onto a new instance, taking voiceUrl from the message's comment.
	 * msgStatus and failedMsgModel stay without a value, so they get data only through explicit
	 * setter calls.
	 */
	public static ChatVoiceRightSummaryViewModel fromModel(ChatMessage o) {
		ChatVoiceRightSummaryViewModel m = new ChatVoiceRightSummaryViewModel();
		m.setVoiceSeconds(o.getVoiceSeconds());
		m.setMessageId(o.getMessageId());
		m.setVoiceUrl(o.getComment());
		m.setIsVoiceChecked(o.isIsVoiceChecked());
		m.setActive(o.isActive());
		m.setToUserId(o.getToUserId());
		m.setToUserName(o.getToUserName());
		m.setPraiseCount(o.getPraiseCount());
		return m;
	}

	/**
	 * Re-emits the same eight fields into the existing subjects, so current subscribers update in
	 * place, and values are pushed even when equal to the previous ones. Example: praiseCount
	 * going from 3 to 4 reaches every current subscriber of getPraiseCount() without a new
	 * subscription.
	 */
	public void applyFrom(ChatMessage o) {
		setVoiceSeconds(o.getVoiceSeconds());
		setMessageId(o.getMessageId());
		setVoiceUrl(o.getComment());
		setIsVoiceChecked(o.isIsVoiceChecked());
		setActive(o.isActive());
		setToUserId(o.getToUserId());
		setToUserName(o.getToUserName());
		setPraiseCount(o.getPraiseCount());
	}

}
