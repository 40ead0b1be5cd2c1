/*
 * Carries the data of one topic summary row as BehaviorSubjects, one per property, with setters
 * that push values through onNext so existing subscribers see each change and new ones receive the
 * latest value. Identifiers are Long, display text String, and topic type and image size Integer.
 * Subjects such as portrait, userName, taskTitle, topicImage, ivVideoPreview, ivVideoUrl,
 * topicTitle, tvCount and tvTaskLabel share names with views in TaskTopicSummaryViewHolder;
 * taskId, taskGroupId, topicId, topicType, topicImageWidth, topicImageHeight and videoThumbUrl
 * have no view of the same name.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TaskTopicSummaryViewModel extends BaseViewModel {
    protected BehaviorSubject<Long> taskId = BehaviorSubject.create();

    public BehaviorSubject<Long> getTaskId() {
        return taskId;
    }

    /**
     * Like every setter here it emits on the existing subject without comparing values, so calling
     * it twice with the same id notifies subscribers twice.
     */
    public void setTaskId(Long taskId) {
        this.taskId.onNext(taskId);
    }

    protected BehaviorSubject<Long> taskGroupId = BehaviorSubject.create();

    public BehaviorSubject<Long> getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(Long taskGroupId) {
        this.taskGroupId.onNext(taskGroupId);
    }

    /**
     * Long here but Integer in TaskSummaryViewModel, so copying a topic id across needs a
     * conversion, and values above the int range would not survive it.
     */
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();

    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId.onNext(topicId);
    }

    protected BehaviorSubject<String> portrait = BehaviorSubject.create();

    public BehaviorSubject<String> getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait.onNext(portrait);
    }

    protected BehaviorSubject<String> userName = BehaviorSubject.create();

    public BehaviorSubject<String> getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName.onNext(userName);
    }

    protected BehaviorSubject<String> userDesc = BehaviorSubject.create();

    public BehaviorSubject<String> getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc.onNext(userDesc);
    }

    protected BehaviorSubject<String> taskTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle.onNext(taskTitle);
    }

    /**
     * A bare Integer with no defined or checked values in this class; subscribers must interpret
     * it themselves.
     */
    protected BehaviorSubject<Integer> topicType = BehaviorSubject.create();

    public BehaviorSubject<Integer> getTopicType() {
        return topicType;
    }

    public void setTopicType(Integer topicType) {
        this.topicType.onNext(topicType);
    }

    protected BehaviorSubject<String> topicImage = BehaviorSubject.create();

    public BehaviorSubject<String> getTopicImage() {
        return topicImage;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage.onNext(topicImage);
    }

    /**
     * Width and height are separate subjects, so a subscriber combining them may first see one
     * updated and the other still old or absent; neither is checked for zero or negative values.
     */
    protected BehaviorSubject<Integer> topicImageWidth = BehaviorSubject.create();

    public BehaviorSubject<Integer> getTopicImageWidth() {
        return topicImageWidth;
    }

    public void setTopicImageWidth(Integer topicImageWidth) {
        this.topicImageWidth.onNext(topicImageWidth);
    }

    protected BehaviorSubject<Integer> topicImageHeight = BehaviorSubject.create();

    public BehaviorSubject<Integer> getTopicImageHeight() {
        return topicImageHeight;
    }

    public void setTopicImageHeight(Integer topicImageHeight) {
        this.topicImageHeight.onNext(topicImageHeight);
    }

    protected BehaviorSubject<String> ivVideoPreview = BehaviorSubject.create();

    public BehaviorSubject<String> getIvVideoPreview() {
        return ivVideoPreview;
    }

    public void setIvVideoPreview(String ivVideoPreview) {
        this.ivVideoPreview.onNext(ivVideoPreview);
    }

    protected BehaviorSubject<String> ivVideoUrl = BehaviorSubject.create();

    public BehaviorSubject<String> getIvVideoUrl() {
        return ivVideoUrl;
    }

    public void setIvVideoUrl(String ivVideoUrl) {
        this.ivVideoUrl.onNext(ivVideoUrl);
    }

    /**
     * Kept apart from ivVideoPreview, so the two are set independently and neither setter touches
     * the other.
     */
    protected BehaviorSubject<String> videoThumbUrl = BehaviorSubject.create();

    public BehaviorSubject<String> getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl.onNext(videoThumbUrl);
    }

    protected BehaviorSubject<String> topicTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle.onNext(topicTitle);
    }

    /**
     * Holds the count already as a String, so any number formatting has to happen before
     * setTvCount is called.
     */
    protected BehaviorSubject<String> tvCount = BehaviorSubject.create();

    public BehaviorSubject<String> getTvCount() {
        return tvCount;
    }

    public void setTvCount(String tvCount) {
        this.tvCount.onNext(tvCount);
    }

    protected BehaviorSubject<String> tvTaskLabel = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTaskLabel() {
        return tvTaskLabel;
    }

    public void setTvTaskLabel(String tvTaskLabel) {
        this.tvTaskLabel.onNext(tvTaskLabel);
    }

}
