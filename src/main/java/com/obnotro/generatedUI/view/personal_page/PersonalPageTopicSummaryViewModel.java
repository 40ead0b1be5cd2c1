/*
 * Holds the display state for one topic entry on a personal page, with each field in its own
 * RxJava BehaviorSubject so views can subscribe and see updates. A BehaviorSubject replays its
 * latest value to each new subscriber, so a value set before a view binds still reaches it. A
 * subject made with create() emits nothing until its first onNext. fromModel builds a new instance
 * from a CircleTopic, and applyFrom pushes the same fields into an instance that already exists.
 * Both copy the same nine fields and leave all the other subjects untouched.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.CircleTopic;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Each field pairs a getter that returns the subject itself with a setter that calls onNext on it,
 * so the subject objects are never replaced.
 */
public class PersonalPageTopicSummaryViewModel extends BaseViewModel{
    /**
     * Neither fromModel nor applyFrom sets userId, so it stays empty unless setUserId is called.
     */
    protected BehaviorSubject<Long> userId = BehaviorSubject.create();
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    /**
     * Takes the raw value of CircleTopic.getCreatedAt; any formatting for display happens
     * elsewhere.
     */
    protected BehaviorSubject<Long> tvCreateAt = BehaviorSubject.create();
    protected BehaviorSubject<String> ivAvatar = BehaviorSubject.create();
    protected BehaviorSubject<String> tvUserName = BehaviorSubject.create();
    protected BehaviorSubject<String> tvOrganization = BehaviorSubject.create();
    /**
     * Filled from CircleTopic.getTag, so it holds a number, not a drawable or a URL.
     */
    protected BehaviorSubject<Integer> ivTopicTag = BehaviorSubject.create();
    protected BehaviorSubject<Integer> topicType = BehaviorSubject.create();
    /**
     * Raw List that receives getImages exactly as returned, with no copy and no element type.
     */
    protected BehaviorSubject<List> images = BehaviorSubject.create();
    protected BehaviorSubject<String> ivLectureLabel = BehaviorSubject.create();
    /**
     * These image slots are never filled from the images list here. A caller must set each one
     * directly.
     */
    protected BehaviorSubject<String> ivImgOne = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgTwoFirst = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgTwoSecond = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgThreeFirst = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgThreeSecond = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgThreeThird = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgFourFirst = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgFourSecond = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgFourThird = BehaviorSubject.create();
    protected BehaviorSubject<String> ivImgFourForth = BehaviorSubject.create();
    /**
     * videoUrl is filled from getVideoURL, but ivVideoUrl is not set by either mapping method.
     */
    protected BehaviorSubject<String> videoUrl = BehaviorSubject.create();
    protected BehaviorSubject<String> ivVideoPreview = BehaviorSubject.create();
    protected BehaviorSubject<String> ivVideoUrl = BehaviorSubject.create();
    protected BehaviorSubject<String> ivLecturePreview = BehaviorSubject.create();
    protected BehaviorSubject<String> ivLectureTag = BehaviorSubject.create();
    /**
     * Like the lecture, long-text, avatar, user name and organization fields, article gets no
     * value from CircleTopic here.
     */
    protected BehaviorSubject<List> article = BehaviorSubject.create();
    protected BehaviorSubject<String> ivLongTextImg = BehaviorSubject.create();
    protected BehaviorSubject<String> tvLongTextTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> subtitle = BehaviorSubject.create();
    protected BehaviorSubject<String> tvContent = BehaviorSubject.create();

    /**
     * Getters expose the live subject, so a caller can subscribe to it or push values into it
     * without using the setter.
     */
    public BehaviorSubject<Long> getUserId() { return  userId; }
    public void setUserId(Long userId) {  this.userId.onNext(userId); }
    public BehaviorSubject<Long> getTopicId() { return  topicId; }
    public void setTopicId(Long topicId) {  this.topicId.onNext(topicId); }
    public BehaviorSubject<Long> getTvCreateAt() { return  tvCreateAt; }
    public void setTvCreateAt(Long tvCreateAt) {  this.tvCreateAt.onNext(tvCreateAt); }
    public BehaviorSubject<String> getIvAvatar() { return  ivAvatar; }
    public void setIvAvatar(String ivAvatar) {  this.ivAvatar.onNext(ivAvatar); }
    public BehaviorSubject<String> getTvUserName() { return  tvUserName; }
    public void setTvUserName(String tvUserName) {  this.tvUserName.onNext(tvUserName); }
    public BehaviorSubject<String> getTvOrganization() { return  tvOrganization; }
    public void setTvOrganization(String tvOrganization) {  this.tvOrganization.onNext(tvOrganization); }
    public BehaviorSubject<Integer> getIvTopicTag() { return  ivTopicTag; }
    public void setIvTopicTag(Integer ivTopicTag) {  this.ivTopicTag.onNext(ivTopicTag); }
    public BehaviorSubject<Integer> getTopicType() { return  topicType; }
    public void setTopicType(Integer topicType) {  this.topicType.onNext(topicType); }
    public BehaviorSubject<List> getImages() { return  images; }
    public void setImages(List images) {  this.images.onNext(images); }
    public BehaviorSubject<String> getIvLectureLabel() { return  ivLectureLabel; }
    public void setIvLectureLabel(String ivLectureLabel) {  this.ivLectureLabel.onNext(ivLectureLabel); }
    public BehaviorSubject<String> getIvImgOne() { return  ivImgOne; }
    public void setIvImgOne(String ivImgOne) {  this.ivImgOne.onNext(ivImgOne); }
    public BehaviorSubject<String> getIvImgTwoFirst() { return  ivImgTwoFirst; }
    public void setIvImgTwoFirst(String ivImgTwoFirst) {  this.ivImgTwoFirst.onNext(ivImgTwoFirst); }
    public BehaviorSubject<String> getIvImgTwoSecond() { return  ivImgTwoSecond; }
    public void setIvImgTwoSecond(String ivImgTwoSecond) {  this.ivImgTwoSecond.onNext(ivImgTwoSecond); }
    public BehaviorSubject<String> getIvImgThreeFirst() { return  ivImgThreeFirst; }
    public void setIvImgThreeFirst(String ivImgThreeFirst) {  this.ivImgThreeFirst.onNext(ivImgThreeFirst); }
    public BehaviorSubject<String> getIvImgThreeSecond() { return  ivImgThreeSecond; }
    public void setIvImgThreeSecond(String ivImgThreeSecond) {  this.ivImgThreeSecond.onNext(ivImgThreeSecond); }
    public BehaviorSubject<String> getIvImgThreeThird() { return  ivImgThreeThird; }
    public void setIvImgThreeThird(String ivImgThreeThird) {  this.ivImgThreeThird.onNext(ivImgThreeThird); }
    public BehaviorSubject<String> getIvImgFourFirst() { return  ivImgFourFirst; }
    public void setIvImgFourFirst(String ivImgFourFirst) {  this.ivImgFourFirst.onNext(ivImgFourFirst); }
    public BehaviorSubject<String> getIvImgFourSecond() { return  ivImgFourSecond; }
    public void setIvImgFourSecond(String ivImgFourSecond) {  this.ivImgFourSecond.onNext(ivImgFourSecond); }
    public BehaviorSubject<String> getIvImgFourThird() { return  ivImgFourThird; }
    public void setIvImgFourThird(String ivImgFourThird) {  this.ivImgFourThird.onNext(ivImgFourThird); }
    public BehaviorSubject<String> getIvImgFourForth() { return  ivImgFourForth; }
    public void setIvImgFourForth(String ivImgFourForth) {  this.ivImgFourForth.onNext(ivImgFourForth); }
    public BehaviorSubject<String> getVideoUrl() { return  videoUrl; }
    public void setVideoUrl(String videoUrl) {  this.videoUrl.onNext(videoUrl); }
    public BehaviorSubject<String> getIvVideoPreview() { return  ivVideoPreview; }
    public void setIvVideoPreview(String ivVideoPreview) {  this.ivVideoPreview.onNext(ivVideoPreview); }
    public BehaviorSubject<String> getIvVideoUrl() { return  ivVideoUrl; }
    public void setIvVideoUrl(String ivVideoUrl) {  this.ivVideoUrl.onNext(ivVideoUrl); }
    public BehaviorSubject<String> getIvLecturePreview() { return  ivLecturePreview; }
    public void setIvLecturePreview(String ivLecturePreview) {  this.ivLecturePreview.onNext(ivLecturePreview); }
    public BehaviorSubject<String> getIvLectureTag() { return  ivLectureTag; }
    public void setIvLectureTag(String ivLectureTag) {  this.ivLectureTag.onNext(ivLectureTag); }
    public BehaviorSubject<List> getArticle() { return  article; }
    public void setArticle(List article) {  this.article.onNext(article); }
    public BehaviorSubject<String> getIvLongTextImg() { return  ivLongTextImg; }
    public void setIvLongTextImg(String ivLongTextImg) {  this.ivLongTextImg.onNext(ivLongTextImg); }
    public BehaviorSubject<String> getTvLongTextTitle() { return  tvLongTextTitle; }
    public void setTvLongTextTitle(String tvLongTextTitle) {  this.tvLongTextTitle.onNext(tvLongTextTitle); }
    public BehaviorSubject<String> getTvTitle() { return  tvTitle; }
    public void setTvTitle(String tvTitle) {  this.tvTitle.onNext(tvTitle); }
    public BehaviorSubject<String> getSubtitle() { return  subtitle; }
    public void setSubtitle(String subtitle) {  this.subtitle.onNext(subtitle); }
    public BehaviorSubject<String> getTvContent() { return  tvContent; }
    public void setTvContent(String tvContent) {  this.tvContent.onNext(tvContent); }

    /**
     * Creates a model and emits nine topic fields into it. Because the subjects are new, there are
     * no subscribers yet, and each value is replayed when a view later subscribes. A null argument
     * throws NullPointerException on the first getter call.
     */
    public static PersonalPageTopicSummaryViewModel fromModel(CircleTopic o) {
        PersonalPageTopicSummaryViewModel m = new PersonalPageTopicSummaryViewModel();
        // The mapping is one-to-one. For example, getBriefContent goes to tvContent and
        // getVideoThumbUrl goes to ivVideoPreview.
        m.setTopicId(o.getTopicId());
        m.setTvCreateAt(o.getCreatedAt());
        m.setIvTopicTag(o.getTag());
        m.setImages(o.getImages());
        m.setVideoUrl(o.getVideoURL());
        m.setIvVideoPreview(o.getVideoThumbUrl());
        m.setTvTitle(o.getTitle());
        m.setSubtitle(o.getSubtitle());
        m.setTvContent(o.getBriefContent());
        return m;
    }

    /**
     * Refreshes an instance that is already bound. Each setter emits at once to current
     * subscribers, one field at a time, so observers can briefly see new values next to old ones
     * until the last setter runs.
     */
    public void applyFrom(CircleTopic o) {
        // Keep this field list in step with fromModel, so a rebuilt model and a refreshed model
        // end up with the same fields filled.
        this.setTopicId(o.getTopicId());
        this.setTvCreateAt(o.getCreatedAt());
        this.setIvTopicTag(o.getTag());
        this.setImages(o.getImages());
        this.setVideoUrl(o.getVideoURL());
        this.setIvVideoPreview(o.getVideoThumbUrl());
        this.setTvTitle(o.getTitle());
        this.setSubtitle(o.getSubtitle());
        this.setTvContent(o.getBriefContent());
    }
}
