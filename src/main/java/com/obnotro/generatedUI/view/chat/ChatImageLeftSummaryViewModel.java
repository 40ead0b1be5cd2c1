/*
 * Models a left-side chat image message. Its own fields are BehaviorSubjects, and it owns two
 * plain sub-models, a ChatCommonLeftSummaryViewModel for the sender area and a
 * ChatCommonDialogSummaryViewModel for the dialog, which the view holder binds to its nested
 * holders. fromModel and applyFrom copy fields from a ChatMessage.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Auto-generated class of ChatImageLeftSummaryView
 */
public class ChatImageLeftSummaryViewModel extends BaseViewModel {
	/**
	 * portrait, ivImage and imageInfo are never filled from ChatMessage by fromModel or applyFrom;
	 * they stay empty until their setters run.
	 */
	protected BehaviorSubject<String> portrait = BehaviorSubject.create();
	protected BehaviorSubject<String> ivImage = BehaviorSubject.create();
	protected BehaviorSubject<Long> messageId = BehaviorSubject.create();
	protected BehaviorSubject<List> imageInfo = BehaviorSubject.create();
	protected BehaviorSubject<Boolean> active = BehaviorSubject.create();
	protected BehaviorSubject<Long> toUserId = BehaviorSubject.create();
	protected BehaviorSubject<String> toUserName = BehaviorSubject.create();
	protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();
	/**
	 * Created eagerly, so getCommonArea and getDialog return a usable model unless a caller passes
	 * null to the matching setter.
	 */
	protected ChatCommonLeftSummaryViewModel commonArea = new ChatCommonLeftSummaryViewModel();
	protected ChatCommonDialogSummaryViewModel dialog = new ChatCommonDialogSummaryViewModel();

	public BehaviorSubject<String> getPortrait() { return portrait; }
	public void setPortrait(String portrait) {
		this.portrait.onNext(portrait);
	}
	public BehaviorSubject<String> getIvImage() { return ivImage; }
	public void setIvImage(String ivImage) {
		this.ivImage.onNext(ivImage);
	}
	public BehaviorSubject<Long> getMessageId() { return messageId; }
	public void setMessageId(Long messageId) {
		this.messageId.onNext(messageId);
	}
	public BehaviorSubject<List> getImageInfo() { return imageInfo; }
	public void setImageInfo(List imageInfo) {
		this.imageInfo.onNext(imageInfo);
	}
	public BehaviorSubject<Boolean> getActive() { return active; }
	public void setActive(Boolean active) {
		this.active.onNext(active);
	}
	public BehaviorSubject<Long> getToUserId() { return toUserId; }
	public void setToUserId(Long toUserId) {
		this.toUserId.onNext(toUserId);
	}
	public BehaviorSubject<String> getToUserName() { return toUserName; }
	public void setToUserName(String toUserName) {
		this.toUserName.onNext(toUserName);
	}
	public BehaviorSubject<Integer> getPraiseCount() { return praiseCount; }
	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount.onNext(praiseCount);
	}
	public ChatCommonLeftSummaryViewModel getCommonArea() { return commonArea; }
	/**
	 * Replaces the reference instead of pushing values, so a holder already bound to the old
	 * sub-model keeps observing it until the outer model is bound again.
	 */
	public void setCommonArea(ChatCommonLeftSummaryViewModel commonArea) {
		this.commonArea = commonArea;
	}
	public ChatCommonDialogSummaryViewModel getDialog() { return dialog; }
	/**
	 * Same as setCommonArea: the replacement reaches a view holder only on its next bindViewModel
	 * call.
	 */
	public void setDialog(ChatCommonDialogSummaryViewModel dialog) {
		this.dialog = dialog;
	}
	/**
	 * Copies messageId, active (from isActive), toUserId, toUserName and praiseCount. The
	 * commonArea and dialog sub-models stay as freshly created, empty models for the caller to
	 * fill.
	 */
	public static ChatImageLeftSummaryViewModel fromModel(ChatMessage from) {
		ChatImageLeftSummaryViewModel model = new ChatImageLeftSummaryViewModel();
		model.setMessageId(from.getMessageId());
		model.setActive(from.isActive());
		model.setToUserId(from.getToUserId());
		model.setToUserName(from.getToUserName());
		model.setPraiseCount(from.getPraiseCount());
		return model;
	}
	/**
	 * Updates the same five subjects in place and leaves the sub-models and the other fields as
	 * they were.
	 */
	public void applyFrom(ChatMessage from) {
		setMessageId(from.getMessageId());
		setActive(from.isActive());
		setToUserId(from.getToUserId());
		setToUserName(from.getToUserName());
		setPraiseCount(from.getPraiseCount());
	}
}
