/*
 * Carries the data of one task summary as RxJava BehaviorSubjects, one per property. Each setter
 * calls onNext on its subject instead of replacing the field, so a subscriber taken from a getter
 * keeps receiving updates and a late subscriber first receives the most recent value; a subject
 * that was never set emits nothing on subscription. The String subjects portrait, taskTitle,
 * taskDesc, taskTime and tvTaskLabel share their names with views of TaskSummaryViewHolder, while
 * the rest hold identifiers, counts, times and flags.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TaskSummaryViewModel extends BaseViewModel {
    /**
     * Task identifiers are Long, as is taskGroupId, so ids beyond the int range fit.
     */
    protected BehaviorSubject<Long> taskId = BehaviorSubject.create();

    public BehaviorSubject<Long> getTaskId() {
        return taskId;
    }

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
     * Integer subject with no range check here, so any value passed to the setter reaches
     * subscribers unchanged.
     */
    protected BehaviorSubject<Integer> jionCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getJionCount() {
        return jionCount;
    }

    public void setJionCount(Integer jionCount) {
        this.jionCount.onNext(jionCount);
    }

    /**
     * closeAt and timestamp are Long, while completedAt further down is Integer; values moved
     * between them must stay within the narrower Integer range.
     */
    protected BehaviorSubject<Long> closeAt = BehaviorSubject.create();

    public BehaviorSubject<Long> getCloseAt() {
        return closeAt;
    }

    public void setCloseAt(Long closeAt) {
        this.closeAt.onNext(closeAt);
    }

    protected BehaviorSubject<Long> timestamp = BehaviorSubject.create();

    public BehaviorSubject<Long> getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp.onNext(timestamp);
    }

    /**
     * Until setIsAvailable runs, subscribers receive nothing at all, so they only react once a
     * first value has been pushed.
     */
    protected BehaviorSubject<Boolean> isAvailable = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable.onNext(isAvailable);
    }

    protected BehaviorSubject<String> label = BehaviorSubject.create();

    public BehaviorSubject<String> getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label.onNext(label);
    }

    protected BehaviorSubject<String> desc = BehaviorSubject.create();

    public BehaviorSubject<String> getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc.onNext(desc);
    }

    protected BehaviorSubject<Integer> completeCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(Integer completeCount) {
        this.completeCount.onNext(completeCount);
    }

    /**
     * userId and topicId are Integer here, whereas TaskTopicSummaryViewModel keeps topicId as
     * Long; moving an id between the two models needs a conversion.
     */
    protected BehaviorSubject<Integer> userId = BehaviorSubject.create();

    public BehaviorSubject<Integer> getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId.onNext(userId);
    }

    protected BehaviorSubject<Integer> topicId = BehaviorSubject.create();

    public BehaviorSubject<Integer> getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId.onNext(topicId);
    }

    /**
     * Integer, unlike planCompletedAt and closeAt which are Long, so a Long value above 2147483647
     * cannot be stored here without narrowing.
     */
    protected BehaviorSubject<Integer> completedAt = BehaviorSubject.create();

    public BehaviorSubject<Integer> getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(Integer completedAt) {
        this.completedAt.onNext(completedAt);
    }

    protected BehaviorSubject<Long> planCompletedAt = BehaviorSubject.create();

    public BehaviorSubject<Long> getPlanCompletedAt() {
        return planCompletedAt;
    }

    public void setPlanCompletedAt(Long planCompletedAt) {
        this.planCompletedAt.onNext(planCompletedAt);
    }

    protected BehaviorSubject<Integer> completeOrder = BehaviorSubject.create();

    public BehaviorSubject<Integer> getCompleteOrder() {
        return completeOrder;
    }

    public void setCompleteOrder(Integer completeOrder) {
        this.completeOrder.onNext(completeOrder);
    }

    /**
     * A bare Integer; no allowed values are defined or checked in this class.
     */
    protected BehaviorSubject<Integer> status = BehaviorSubject.create();

    public BehaviorSubject<Integer> getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status.onNext(status);
    }

    /**
     * This and the following String subjects carry display values whose names match the views held
     * by TaskSummaryViewHolder.
     */
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();

    public BehaviorSubject<String> getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait.onNext(portrait);
    }

    protected BehaviorSubject<String> taskTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle.onNext(taskTitle);
    }

    protected BehaviorSubject<String> taskDesc = BehaviorSubject.create();

    public BehaviorSubject<String> getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc.onNext(taskDesc);
    }

    protected BehaviorSubject<String> taskTime = BehaviorSubject.create();

    public BehaviorSubject<String> getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime.onNext(taskTime);
    }

    protected BehaviorSubject<String> tvTaskLabel = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTaskLabel() {
        return tvTaskLabel;
    }

    public void setTvTaskLabel(String tvTaskLabel) {
        this.tvTaskLabel.onNext(tvTaskLabel);
    }

}
