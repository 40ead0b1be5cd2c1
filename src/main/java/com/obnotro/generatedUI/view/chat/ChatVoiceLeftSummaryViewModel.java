/*
 * Holds the display state of a voice chat message as RxJava BehaviorSubjects, one per field, so
 * each subscriber gets the latest value at once and then every later change. fromModel builds a
 * new instance from a ChatMessage, and applyFrom pushes a newer message into the same subjects, so
 * anything already subscribed sees the update without subscribing again. Both copy the same eight
 * fields, while portrait, ivVoicePlayBtn and isPlaying are filled only by their setters.
 * commonArea and dialog are nested view models for shared parts of the row.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import rx.subjects.BehaviorSubject;

public class ChatVoiceLeftSummaryViewModel extends BaseViewModel {
	 /**
	  * Created without a start value, so a subscriber gets nothing until the first setter call.
	  * Every setter below emits through onNext rather than replacing the subject, which keeps
	  * existing subscriptions valid.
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
	 /**
	  * Nested view models are plain references, not subjects: setCommonArea and setDialog swap the
	  * object, and nothing here notifies code that already took the old one.
	  */
	 protected ChatCommonLeftSummaryViewModel commonArea = new ChatCommonLeftSummaryViewModel(); 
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

	 public ChatCommonLeftSummaryViewModel getCommonArea() {
		return commonArea;
	 }
	 public void setCommonArea(ChatCommonLeftSummaryViewModel commonArea) {
			this.commonArea = commonArea;
	 }

	 public ChatCommonDialogSummaryViewModel getDialog() {
		return dialog;
	 }
	 public void setDialog(ChatCommonDialogSummaryViewModel dialog) {
			this.dialog = dialog;
	 }

	/**
	 * Sets eight subjects on a fresh instance, and voiceUrl is taken from the message's comment
	 * field. Example: a message with voiceSeconds 12 leaves getVoiceSeconds() replaying 12 to its
	 * first subscriber.
	 */
	public static ChatVoiceLeftSummaryViewModel fromModel(ChatMessage o) {
		ChatVoiceLeftSummaryViewModel m = new ChatVoiceLeftSummaryViewModel();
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
	 * Makes the same eight assignments as fromModel but on this instance, so a row already
	 * subscribed keeps its subscriptions. Each field re-emits, even when the value is unchanged.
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
