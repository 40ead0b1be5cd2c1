/*
 * Holds the display state of one circle topic as RxJava BehaviorSubjects, each of which replays
 * its latest value to new subscribers and emits nothing until first set. fromModel builds a fresh
 * instance from a CircleTopic, and applyFrom pushes the same mapping into an existing instance so
 * views already subscribed receive the changes. Some values are derived rather than copied: the
 * label becomes a one-element list, and the praised and recommended flags come from timestamps.
 * Subjects not touched by either mapping stay empty until a caller sets them directly.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.CircleTopic;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class CircleTopicSummaryViewModel extends BaseViewModel {

	/**
	 * Each subject is protected and created per instance, so two view models never share a stream.
	 */
	protected BehaviorSubject<Long> userId = BehaviorSubject.create();;
	protected BehaviorSubject<Integer> topicType = BehaviorSubject.create();;
	/**
	 * day and month, like longTextTitle, longTextImg, praiseIcon, deleteButton, browseCountIcon,
	 * letterIcon, fakeBrowseCount, recommendToSquareButton, level, videoPreview, circleName and
	 * article, are not written by fromModel or applyFrom and stay empty unless set directly.
	 */
	protected BehaviorSubject<String> day = BehaviorSubject.create();;
	protected BehaviorSubject<String> month = BehaviorSubject.create();;
	/**
	 * createAt carries the topic's creation time while time carries its update time; both pass
	 * through unconverted.
	 */
	protected BehaviorSubject<Long> createAt = BehaviorSubject.create();;
	protected BehaviorSubject<String> portrait = BehaviorSubject.create();;
	protected BehaviorSubject<String> name = BehaviorSubject.create();;
	protected BehaviorSubject<Integer> unreadMsgNumber = BehaviorSubject.create();;
	protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();;
	protected BehaviorSubject<Long> time = BehaviorSubject.create();;
	protected BehaviorSubject<Boolean> ivEssence = BehaviorSubject.create();;
	protected BehaviorSubject<String> title = BehaviorSubject.create();;
	protected BehaviorSubject<String> subtitle = BehaviorSubject.create();;
	protected BehaviorSubject<String> content = BehaviorSubject.create();;
	protected BehaviorSubject<String> longTextTitle = BehaviorSubject.create();;
	protected BehaviorSubject<String> longTextImg = BehaviorSubject.create();;
	/**
	 * images is a raw List: its element type is not checked here, and whatever getImages returns
	 * is passed through.
	 */
	protected BehaviorSubject<List> images = BehaviorSubject.create();;
	protected BehaviorSubject<List<String>> topicLabels = BehaviorSubject.create();;
	protected BehaviorSubject<String> praiseIcon = BehaviorSubject.create();;
	protected BehaviorSubject<Long> praiseTime = BehaviorSubject.create();;
	protected BehaviorSubject<String> deleteButton = BehaviorSubject.create();;
	/**
	 * isPraised and isRecommended are derived from timestamps in the mappings rather than read
	 * from a flag on the model.
	 */
	protected BehaviorSubject<Boolean> isPraised = BehaviorSubject.create();;
	protected BehaviorSubject<String> browseCountIcon = BehaviorSubject.create();;
	protected BehaviorSubject<String> letterIcon = BehaviorSubject.create();;
	/**
	 * browseCount receives getPvCount() as given; no formatting happens before it reaches
	 * subscribers.
	 */
	protected BehaviorSubject<Integer> browseCount = BehaviorSubject.create();;
	/**
	 * fakeBrowseCount is a separate stream from browseCount; the mappings fill only browseCount.
	 */
	protected BehaviorSubject<Integer> fakeBrowseCount = BehaviorSubject.create();;
	protected BehaviorSubject<Long> topicId = BehaviorSubject.create();;
	protected BehaviorSubject<String> recommendToSquareButton = BehaviorSubject.create();;
	protected BehaviorSubject<Boolean> isRecommended = BehaviorSubject.create();;
	protected BehaviorSubject<String> organizationName = BehaviorSubject.create();;
	protected BehaviorSubject<String> level = BehaviorSubject.create();;
	protected BehaviorSubject<Boolean> isHr = BehaviorSubject.create();;
	protected BehaviorSubject<Boolean> certified = BehaviorSubject.create();;
	protected BehaviorSubject<String> videoUrl = BehaviorSubject.create();;
	protected BehaviorSubject<String> videoThumbUrl = BehaviorSubject.create();;
	protected BehaviorSubject<String> videoPreview = BehaviorSubject.create();;
	protected BehaviorSubject<String> circleName = BehaviorSubject.create();;
	protected BehaviorSubject<Long> circleId = BehaviorSubject.create();;
	protected BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.Article>> article = BehaviorSubject.create();;
    
    /**
     * Getters return the subject itself, not a snapshot: callers subscribe to it, and since a
     * subject is also an Observer, anything holding it can push values too.
     */
    public BehaviorSubject<Long> getUserId() {
        return userId;
    }
    /**
     * Each setter calls onNext, which delivers the value at once to current subscribers and keeps
     * it for later ones; setting null emits null rather than clearing the stored value.
     */
    public void setUserId(Long userId) {
        this.userId.onNext(userId);
    }
    public BehaviorSubject<Integer> getTopicType() {
        return topicType;
    }
    public void setTopicType(Integer topicType) {
        this.topicType.onNext(topicType);
    }
    public BehaviorSubject<String> getDay() {
        return day;
    }
    public void setDay(String day) {
        this.day.onNext(day);
    }
    public BehaviorSubject<String> getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month.onNext(month);
    }
    public BehaviorSubject<Long> getCreateAt() {
        return createAt;
    }
    public void setCreateAt(Long createAt) {
        this.createAt.onNext(createAt);
    }
    public BehaviorSubject<String> getPortrait() {
        return portrait;
    }
    public void setPortrait(String portrait) {
        this.portrait.onNext(portrait);
    }
    public BehaviorSubject<String> getName() {
        return name;
    }
    public void setName(String name) {
        this.name.onNext(name);
    }
    public BehaviorSubject<Integer> getUnreadMsgNumber() {
        return unreadMsgNumber;
    }
    public void setUnreadMsgNumber(Integer unreadMsgNumber) {
        this.unreadMsgNumber.onNext(unreadMsgNumber);
    }
    public BehaviorSubject<Integer> getPraiseCount() {
        return praiseCount;
    }
    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount.onNext(praiseCount);
    }
    public BehaviorSubject<Long> getTime() {
        return time;
    }
    public void setTime(Long time) {
        this.time.onNext(time);
    }
    public BehaviorSubject<Boolean> getIvEssence() {
        return ivEssence;
    }
    public void setIvEssence(Boolean ivEssence) {
        this.ivEssence.onNext(ivEssence);
    }
    public BehaviorSubject<String> getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title.onNext(title);
    }
    public BehaviorSubject<String> getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle.onNext(subtitle);
    }
    public BehaviorSubject<String> getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content.onNext(content);
    }
    public BehaviorSubject<String> getLongTextTitle() {
        return longTextTitle;
    }
    public void setLongTextTitle(String longTextTitle) {
        this.longTextTitle.onNext(longTextTitle);
    }
    public BehaviorSubject<String> getLongTextImg() {
        return longTextImg;
    }
    public void setLongTextImg(String longTextImg) {
        this.longTextImg.onNext(longTextImg);
    }
    public BehaviorSubject<List> getImages() {
        return images;
    }
    public void setImages(List images) {
        this.images.onNext(images);
    }
    public BehaviorSubject<List<String>> getTopicLabels() {
        return topicLabels;
    }
    /**
     * Accepts a raw List pushed into a List<String> subject, an unchecked conversion, so nothing
     * checks that the elements are Strings.
     */
    public void setTopicLabels(List topicLabels) {
        this.topicLabels.onNext(topicLabels);
    }
    public BehaviorSubject<String> getPraiseIcon() {
        return praiseIcon;
    }
    public void setPraiseIcon(String praiseIcon) {
        this.praiseIcon.onNext(praiseIcon);
    }
    public BehaviorSubject<Long> getPraiseTime() {
        return praiseTime;
    }
    public void setPraiseTime(Long praiseTime) {
        this.praiseTime.onNext(praiseTime);
    }
    public BehaviorSubject<String> getDeleteButton() {
        return deleteButton;
    }
    public void setDeleteButton(String deleteButton) {
        this.deleteButton.onNext(deleteButton);
    }
    public BehaviorSubject<Boolean> getIsPraised() {
        return isPraised;
    }
    public void setIsPraised(Boolean isPraised) {
        this.isPraised.onNext(isPraised);
    }
    public BehaviorSubject<String> getBrowseCountIcon() {
        return browseCountIcon;
    }
    public void setBrowseCountIcon(String browseCountIcon) {
        this.browseCountIcon.onNext(browseCountIcon);
    }
    public BehaviorSubject<String> getLetterIcon() {
        return letterIcon;
    }
    public void setLetterIcon(String letterIcon) {
        this.letterIcon.onNext(letterIcon);
    }
    public BehaviorSubject<Integer> getBrowseCount() {
        return browseCount;
    }
    public void setBrowseCount(Integer browseCount) {
        this.browseCount.onNext(browseCount);
    }
    public BehaviorSubject<Integer> getFakeBrowseCount() {
        return fakeBrowseCount;
    }
    public void setFakeBrowseCount(Integer fakeBrowseCount) {
        this.fakeBrowseCount.onNext(fakeBrowseCount);
    }
    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }
    public void setTopicId(Long topicId) {
        this.topicId.onNext(topicId);
    }
    public BehaviorSubject<String> getRecommendToSquareButton() {
        return recommendToSquareButton;
    }
    public void setRecommendToSquareButton(String recommendToSquareButton) {
        this.recommendToSquareButton.onNext(recommendToSquareButton);
    }
    public BehaviorSubject<Boolean> getIsRecommended() {
        return isRecommended;
    }
    public void setIsRecommended(Boolean isRecommended) {
        this.isRecommended.onNext(isRecommended);
    }
    public BehaviorSubject<String> getOrganizationName() {
        return organizationName;
    }
    public void setOrganizationName(String organizationName) {
        this.organizationName.onNext(organizationName);
    }
    public BehaviorSubject<String> getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this.level.onNext(level);
    }
    public BehaviorSubject<Boolean> getIsHr() {
        return isHr;
    }
    public void setIsHr(Boolean isHr) {
        this.isHr.onNext(isHr);
    }
    public BehaviorSubject<Boolean> getCertified() {
        return certified;
    }
    public void setCertified(Boolean certified) {
        this.certified.onNext(certified);
    }
    public BehaviorSubject<String> getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl.onNext(videoUrl);
    }
    public BehaviorSubject<String> getVideoThumbUrl() {
        return videoThumbUrl;
    }
    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl.onNext(videoThumbUrl);
    }
    public BehaviorSubject<String> getVideoPreview() {
        return videoPreview;
    }
    public void setVideoPreview(String videoPreview) {
        this.videoPreview.onNext(videoPreview);
    }
    public BehaviorSubject<String> getCircleName() {
        return circleName;
    }
    public void setCircleName(String circleName) {
        this.circleName.onNext(circleName);
    }
    public BehaviorSubject<Long> getCircleId() {
        return circleId;
    }
    public void setCircleId(Long circleId) {
        this.circleId.onNext(circleId);
    }
    public BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.Article>> getArticle() {
        return article;
    }
    /**
     * Takes a raw List, so the Article element type declared on the subject is not checked when a
     * value is set.
     */
    public void setArticle(List article) {
        this.article.onNext(article);
    }
    
    
    /**
     * Builds a new instance and fills it from the model. model.getUser() and model.getType() are
     * dereferenced without checks, so a topic with a null user or type throws NullPointerException
     * before any instance is returned.
     */
    public static CircleTopicSummaryViewModel fromModel(CircleTopic model) {
        CircleTopicSummaryViewModel vm = new CircleTopicSummaryViewModel();
        
        vm.setUserId(model.getUser().getUserId());
        // Stores the value field of the topic type, not the type object itself.
        vm.setTopicType(model.getType().value);
        vm.setCreateAt(model.getCreatedAt());
        vm.setPortrait(model.getUser().getAvatarFile());
        vm.setName(model.getUser().getUserName());
        vm.setUnreadMsgNumber(model.getUnreadCount());
        vm.setPraiseCount(model.getPraiseCount());
        // time takes the update time, not the creation time set above.
        vm.setTime(model.getUpdatedAt());
        vm.setIvEssence(model.isEssence());
        vm.setTitle(model.getTitle());
        vm.setSubtitle(model.getSubtitle());
        vm.setContent(model.getContent());
        vm.setImages(model.getImages());
        // Wraps the single label in an immutable one-element list, so label "x" gives ["x"]; a
        // null label gives a null list, not an empty one.
        vm.setTopicLabels(model.getLabel() == null ? null : java.util.Collections.singletonList(model.getLabel()));
        vm.setPraiseTime(model.getPraisedAt());
        // Any non-null praise time counts as praised, even 0.
        vm.setIsPraised(model.getPraisedAt() != null);
        vm.setBrowseCount(model.getPvCount());
        vm.setTopicId(model.getTopicId());
        // Recommended needs a positive squaredAt: null gives false because the null check
        // short-circuits before unboxing, 0 gives false, and any value above 0 gives true.
        vm.setIsRecommended(model.getSquaredAt() != null && model.getSquaredAt() > 0);
        vm.setOrganizationName(model.getUser().getOrganization());
        vm.setIsHr(model.getUser().isIsHr());
        vm.setCertified(model.getUser().isHasCertified());
        vm.setVideoUrl(model.getVideoURL());
        vm.setVideoThumbUrl(model.getVideoThumbUrl());
        vm.setCircleId(model.getCircleId());
        return vm;
    }
    
    /**
     * Same mapping as fromModel, but written into this instance's existing subjects so current
     * subscribers receive each new value; a change to one mapping is not reflected in the other.
     * Subjects the mapping skips keep their previous values.
     */
    public void applyFrom(CircleTopic model) {
        // Setters emit one by one in this order, so an observer combining several subjects sees
        // intermediate states where some fields are new and others old. With a null user the
        // method throws here before anything has changed, but with a null type it throws after
        // userId has already been updated.
        setUserId(model.getUser().getUserId());
        setTopicType(model.getType().value);
        setCreateAt(model.getCreatedAt());
        setPortrait(model.getUser().getAvatarFile());
        setName(model.getUser().getUserName());
        setUnreadMsgNumber(model.getUnreadCount());
        setPraiseCount(model.getPraiseCount());
        setTime(model.getUpdatedAt());
        setIvEssence(model.isEssence());
        setTitle(model.getTitle());
        setSubtitle(model.getSubtitle());
        setContent(model.getContent());
        setImages(model.getImages());
        setTopicLabels(model.getLabel() == null ? null : java.util.Collections.singletonList(model.getLabel()));
        setPraiseTime(model.getPraisedAt());
        setIsPraised(model.getPraisedAt() != null);
        setBrowseCount(model.getPvCount());
        setTopicId(model.getTopicId());
        setIsRecommended(model.getSquaredAt() != null && model.getSquaredAt() > 0);
        setOrganizationName(model.getUser().getOrganization());
        setIsHr(model.getUser().isIsHr());
        setCertified(model.getUser().isHasCertified());
        setVideoUrl(model.getVideoURL());
        setVideoThumbUrl(model.getVideoThumbUrl());
        setCircleId(model.getCircleId());
    }
}
