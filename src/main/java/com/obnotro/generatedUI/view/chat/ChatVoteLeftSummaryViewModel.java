/*
 * Holds the state of a vote message as RxJava BehaviorSubjects. It also carries nested view models
 * for the common area, the dialog and a ListViewModel of vote options, which
 * ChatVoteLeftSummaryViewHolder binds to its option list. fromModel and applyFrom copy only
 * messageId and praiseCount from a ChatMessage. voteId, title, isVoted, optionIndex and portrait
 * take values only through their setters.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import rx.subjects.BehaviorSubject;

public class ChatVoteLeftSummaryViewModel extends BaseViewModel {
	 /**
	  * Subjects start empty, so a subscriber receives nothing until the matching setter calls
	  * onNext. Later calls re-emit to all current subscribers.
	  */
	 protected BehaviorSubject<String> portrait = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Long> messageId = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Long> voteId = BehaviorSubject.create(); 	
	 protected BehaviorSubject<String> title = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Boolean> isVoted = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Integer> optionIndex = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create(); 	
	 protected ChatCommonLeftSummaryViewModel commonArea = new ChatCommonLeftSummaryViewModel(); 
	 /**
	  * Plain reference rather than a subject: setVoteOptionList swaps the object, and the holder
	  * reads it through getVoteOptionList when bindViewModel runs.
	  */
	 protected ListViewModel voteOptionList = new ListViewModel(); 
	 protected ChatCommonDialogSummaryViewModel dialog = new ChatCommonDialogSummaryViewModel(); 

	 public BehaviorSubject<String> getPortrait() {
		return portrait;
	 }
		public void setPortrait(String portrait) {
			this.portrait.onNext(portrait);
	 }

	 public BehaviorSubject<Long> getMessageId() {
		return messageId;
	 }
		public void setMessageId(Long messageId) {
			this.messageId.onNext(messageId);
	 }

	 public BehaviorSubject<Long> getVoteId() {
		return voteId;
	 }
		public void setVoteId(Long voteId) {
			this.voteId.onNext(voteId);
	 }

	 public BehaviorSubject<String> getTitle() {
		return title;
	 }
		public void setTitle(String title) {
			this.title.onNext(title);
	 }

	 public BehaviorSubject<Boolean> getIsVoted() {
		return isVoted;
	 }
		public void setIsVoted(Boolean isVoted) {
			this.isVoted.onNext(isVoted);
	 }

	 public BehaviorSubject<Integer> getOptionIndex() {
		return optionIndex;
	 }
		public void setOptionIndex(Integer optionIndex) {
			this.optionIndex.onNext(optionIndex);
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

	 public ListViewModel getVoteOptionList() {
		return voteOptionList;
	 }
	 public void setVoteOptionList(ListViewModel voteOptionList) {
			this.voteOptionList = voteOptionList;
	 }

	 public ChatCommonDialogSummaryViewModel getDialog() {
		return dialog;
	 }
	 public void setDialog(ChatCommonDialogSummaryViewModel dialog) {
			this.dialog = dialog;
	 }

	/**
	 * Builds a new instance carrying only messageId and praiseCount. Example: a message with
	 * praise count 5 leaves getPraiseCount() replaying 5 to its first subscriber.
	 */
	public static ChatVoteLeftSummaryViewModel fromModel(ChatMessage o) {
		ChatVoteLeftSummaryViewModel m = new ChatVoteLeftSummaryViewModel();
		m.setMessageId(o.getMessageId());
		m.setPraiseCount(o.getPraiseCount());
		return m;
	}

	/**
	 * Updates the two copied subjects in place, so subscriptions made on this instance stay active
	 * and receive the new values.
	 */
	public void applyFrom(ChatMessage o) {
		setMessageId(o.getMessageId());
		setPraiseCount(o.getPraiseCount());
	}

}
