/*
 * Keeps the fields of a brief topic shown inside a chat as BehaviorSubjects, each replaying its
 * latest value to new subscribers and emitting later changes. fromModel turns a BriefTopic into a
 * new model, and applyFrom writes the same six fields into an existing one, so subscribed views
 * update without being rebound.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.BriefTopic;

import rx.subjects.BehaviorSubject;

/**
 * Auto-generated class of ChatCommonTopicSummaryView
 */
public class ChatCommonTopicSummaryViewModel extends BaseViewModel {
	protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
	protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
	protected BehaviorSubject<String> circleName = BehaviorSubject.create();
	protected BehaviorSubject<String> title = BehaviorSubject.create();
	protected BehaviorSubject<String> content = BehaviorSubject.create();
	protected BehaviorSubject<String> image = BehaviorSubject.create();
	/**
	 * Neither fromModel nor applyFrom copies a BriefTopic field into topicType, so it stays empty
	 * unless setTopicType is called.
	 */
	protected BehaviorSubject<Integer> topicType = BehaviorSubject.create();

	public BehaviorSubject<Long> getTopicId() { return topicId; }
	public void setTopicId(Long topicId) {
		this.topicId.onNext(topicId);
	}
	public BehaviorSubject<Long> getCircleId() { return circleId; }
	public void setCircleId(Long circleId) {
		this.circleId.onNext(circleId);
	}
	public BehaviorSubject<String> getCircleName() { return circleName; }
	public void setCircleName(String circleName) {
		this.circleName.onNext(circleName);
	}
	public BehaviorSubject<String> getTitle() { return title; }
	public void setTitle(String title) {
		this.title.onNext(title);
	}
	public BehaviorSubject<String> getContent() { return content; }
	public void setContent(String content) {
		this.content.onNext(content);
	}
	public BehaviorSubject<String> getImage() { return image; }
	public void setImage(String image) {
		this.image.onNext(image);
	}
	public BehaviorSubject<Integer> getTopicType() { return topicType; }
	public void setTopicType(Integer topicType) {
		this.topicType.onNext(topicType);
	}
	/**
	 * The topic's getImageUrl value goes into the image subject; the other five fields map by
	 * matching names. A null argument throws NullPointerException at the first getter.
	 */
	public static ChatCommonTopicSummaryViewModel fromModel(BriefTopic from) {
		ChatCommonTopicSummaryViewModel model = new ChatCommonTopicSummaryViewModel();
		model.setTopicId(from.getTopicId());
		model.setCircleId(from.getCircleId());
		model.setCircleName(from.getCircleName());
		model.setTitle(from.getTitle());
		model.setContent(from.getContent());
		model.setImage(from.getImageUrl());
		return model;
	}
	/**
	 * Leaves topicType untouched, so a value set earlier survives an update from a different
	 * topic.
	 */
	public void applyFrom(BriefTopic from) {
		setTopicId(from.getTopicId());
		setCircleId(from.getCircleId());
		setCircleName(from.getCircleName());
		setTitle(from.getTitle());
		setContent(from.getContent());
		setImage(from.getImageUrl());
	}
}
