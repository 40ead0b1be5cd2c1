/*
 * Models one topic discussion entry for TopicSummaryViewHolder. Thirty-one BehaviorSubjects carry
 * its scalar and list fields and replay their latest value to new subscribers. Four plain fields
 * hold the child view models for the company section, the position section and the two reply
 * lists. Setters on the subjects emit through onNext, while setters on the child fields only
 * replace the reference. fromModel fills nine subjects from a DiscussMessage into a new instance,
 * and applyFrom pushes the same nine into an existing one; every other subject stays without a
 * value until its setter is called.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class TopicSummaryViewModel extends BaseViewModel {
    
    /**
     * Subjects start empty, so a subscriber gets its first value only after a setter or applyFrom
     * has run. RxJava 1 accepts null through onNext, and a null is then replayed like any other
     * value.
     */
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();
    
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    
    protected BehaviorSubject<String> companyName = BehaviorSubject.create();
    
    protected BehaviorSubject<String> positonName = BehaviorSubject.create();
    
    protected BehaviorSubject<String> level = BehaviorSubject.create();
    
    /**
     * status and type are Integers, and no meaning is enforced on them here; any value, including
     * null, is accepted.
     */
    protected BehaviorSubject<Integer> status = BehaviorSubject.create();
    
    protected BehaviorSubject<Boolean> certified = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> createAt = BehaviorSubject.create();
    
    protected BehaviorSubject<String> content = BehaviorSubject.create();
    
    /**
     * A raw List, so the element type is not checked when a value is set.
     */
    protected BehaviorSubject<List> discussImages = BehaviorSubject.create();
    
    protected BehaviorSubject<String> commentIcon = BehaviorSubject.create();
    
    protected BehaviorSubject<String> praiseIcon = BehaviorSubject.create();
    
    protected BehaviorSubject<String> shareIcon = BehaviorSubject.create();
    
    /**
     * A String, not a number, and nothing in this class derives it from the praises list, so a
     * caller that changes praises must also set this.
     */
    protected BehaviorSubject<String> praiseCount = BehaviorSubject.create();
    
    protected BehaviorSubject<List> praises = BehaviorSubject.create();
    
    protected BehaviorSubject<String> moreComment = BehaviorSubject.create();
    
    protected BehaviorSubject<Boolean> isPraise = BehaviorSubject.create();
    
    protected BehaviorSubject<List> replies = BehaviorSubject.create();
    
    /**
     * discussId comes from the DiscussMessage, but circleTopicId and hrId do not, so a summary
     * built by fromModel has no value for those two until they are set.
     */
    protected BehaviorSubject<Long> discussId = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> circleTopicId = BehaviorSubject.create();
    
    protected BehaviorSubject<Long> hrId = BehaviorSubject.create();
    
    protected BehaviorSubject<Integer> type = BehaviorSubject.create();
    
    /**
     * shareUrl is filled by fromModel and applyFrom, but shareIcon is not and needs its own setter
     * call.
     */
    protected BehaviorSubject<String> shareUrl = BehaviorSubject.create();
    
    protected BehaviorSubject<String> deleteButton = BehaviorSubject.create();
    
    protected BehaviorSubject<Boolean> deleted = BehaviorSubject.create();
    
    protected BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.HR>> hr = BehaviorSubject.create();
    
    protected BehaviorSubject<String> day = BehaviorSubject.create();
    
    protected BehaviorSubject<String> month = BehaviorSubject.create();
    
    /**
     * newDay, day and month are set only through their setters; nothing in this class computes
     * them from createAt.
     */
    protected BehaviorSubject<Boolean> newDay = BehaviorSubject.create();
    
    protected BehaviorSubject<String> praiseCountNew = BehaviorSubject.create();
    
    protected BehaviorSubject<String> commentCountNew = BehaviorSubject.create();
    
    /**
     * Child view models are plain fields created eagerly, and they are non-null unless a setter
     * passes null. TopicSummaryViewHolder.bindViewModel reads them through the getters.
     */
    protected TopicCompanyViewModel companyView = new TopicCompanyViewModel();
    
    protected TopicPositionViewModel positionView = new TopicPositionViewModel();
    
    /**
     * replyList and replyDetailList are separate from the replies subject. fromModel and applyFrom
     * set only replies, so these lists stay as they are unless a caller fills or replaces them.
     */
    protected ListViewModel replyList = new ListViewModel();
    
    protected ListViewModel replyDetailList = new ListViewModel();
    
    /**
     * Each getter returns the subject itself, not its value, so callers can subscribe to it or
     * call onNext on it directly.
     */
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
    
    public BehaviorSubject<String> getCompanyName() {
        return companyName;
    }
    
    public void setCompanyName(String companyName) {
        this.companyName.onNext(companyName);
    }
    
    public BehaviorSubject<String> getPositonName() {
        return positonName;
    }
    
    public void setPositonName(String positonName) {
        this.positonName.onNext(positonName);
    }
    
    public BehaviorSubject<String> getLevel() {
        return level;
    }
    
    public void setLevel(String level) {
        this.level.onNext(level);
    }
    
    public BehaviorSubject<Integer> getStatus() {
        return status;
    }
    
    public void setStatus(Integer status) {
        this.status.onNext(status);
    }
    
    public BehaviorSubject<Boolean> getCertified() {
        return certified;
    }
    
    public void setCertified(Boolean certified) {
        this.certified.onNext(certified);
    }
    
    public BehaviorSubject<Long> getCreateAt() {
        return createAt;
    }
    
    public void setCreateAt(Long createAt) {
        this.createAt.onNext(createAt);
    }
    
    public BehaviorSubject<String> getContent() {
        return content;
    }
    
    public void setContent(String content) {
        this.content.onNext(content);
    }
    
    public BehaviorSubject<List> getDiscussImages() {
        return discussImages;
    }
    
    public void setDiscussImages(List discussImages) {
        this.discussImages.onNext(discussImages);
    }
    
    public BehaviorSubject<String> getCommentIcon() {
        return commentIcon;
    }
    
    public void setCommentIcon(String commentIcon) {
        this.commentIcon.onNext(commentIcon);
    }
    
    public BehaviorSubject<String> getPraiseIcon() {
        return praiseIcon;
    }
    
    public void setPraiseIcon(String praiseIcon) {
        this.praiseIcon.onNext(praiseIcon);
    }
    
    public BehaviorSubject<String> getShareIcon() {
        return shareIcon;
    }
    
    public void setShareIcon(String shareIcon) {
        this.shareIcon.onNext(shareIcon);
    }
    
    public BehaviorSubject<String> getPraiseCount() {
        return praiseCount;
    }
    
    public void setPraiseCount(String praiseCount) {
        this.praiseCount.onNext(praiseCount);
    }
    
    public BehaviorSubject<List> getPraises() {
        return praises;
    }
    
    public void setPraises(List praises) {
        this.praises.onNext(praises);
    }
    
    public BehaviorSubject<String> getMoreComment() {
        return moreComment;
    }
    
    public void setMoreComment(String moreComment) {
        this.moreComment.onNext(moreComment);
    }
    
    public BehaviorSubject<Boolean> getIsPraise() {
        return isPraise;
    }
    
    public void setIsPraise(Boolean isPraise) {
        this.isPraise.onNext(isPraise);
    }
    
    public BehaviorSubject<List> getReplies() {
        return replies;
    }
    
    public void setReplies(List replies) {
        this.replies.onNext(replies);
    }
    
    public BehaviorSubject<Long> getDiscussId() {
        return discussId;
    }
    
    public void setDiscussId(Long discussId) {
        this.discussId.onNext(discussId);
    }
    
    public BehaviorSubject<Long> getCircleTopicId() {
        return circleTopicId;
    }
    
    public void setCircleTopicId(Long circleTopicId) {
        this.circleTopicId.onNext(circleTopicId);
    }
    
    public BehaviorSubject<Long> getHrId() {
        return hrId;
    }
    
    public void setHrId(Long hrId) {
        this.hrId.onNext(hrId);
    }
    
    public BehaviorSubject<Integer> getType() {
        return type;
    }
    
    public void setType(Integer type) {
        this.type.onNext(type);
    }
    
    public BehaviorSubject<String> getShareUrl() {
        return shareUrl;
    }
    
    public void setShareUrl(String shareUrl) {
        this.shareUrl.onNext(shareUrl);
    }
    
    public BehaviorSubject<String> getDeleteButton() {
        return deleteButton;
    }
    
    public void setDeleteButton(String deleteButton) {
        this.deleteButton.onNext(deleteButton);
    }
    
    public BehaviorSubject<Boolean> getDeleted() {
        return deleted;
    }
    
    public void setDeleted(Boolean deleted) {
        this.deleted.onNext(deleted);
    }
    
    public BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.HR>> getHr() {
        return hr;
    }
    
    /**
     * The field is typed as a list of HR, but this setter accepts a raw List and pushes it
     * unchecked. A list with any other element type fails only when a subscriber reads an item as
     * HR and the cast throws.
     */
    public void setHr(List hr) {
        this.hr.onNext(hr);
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
    
    public BehaviorSubject<Boolean> getNewDay() {
        return newDay;
    }
    
    public void setNewDay(Boolean newDay) {
        this.newDay.onNext(newDay);
    }
    
    public BehaviorSubject<String> getPraiseCountNew() {
        return praiseCountNew;
    }
    
    public void setPraiseCountNew(String praiseCountNew) {
        this.praiseCountNew.onNext(praiseCountNew);
    }
    
    public BehaviorSubject<String> getCommentCountNew() {
        return commentCountNew;
    }
    
    public void setCommentCountNew(String commentCountNew) {
        this.commentCountNew.onNext(commentCountNew);
    }
    
    public TopicCompanyViewModel getCompanyView() {
        return companyView;
    }
    
    /**
     * Replacing a child swaps the reference without emitting anything, unlike the subject setters,
     * so a holder that is already bound must be bound again to receive the new child.
     */
    public void setCompanyView(TopicCompanyViewModel companyView) {
        this.companyView = companyView;
    }
    
    public TopicPositionViewModel getPositionView() {
        return positionView;
    }
    
    public void setPositionView(TopicPositionViewModel positionView) {
        this.positionView = positionView;
    }
    
    public ListViewModel getReplyList() {
        return replyList;
    }
    
    public void setReplyList(ListViewModel replyList) {
        this.replyList = replyList;
    }
    
    public ListViewModel getReplyDetailList() {
        return replyDetailList;
    }
    
    public void setReplyDetailList(ListViewModel replyDetailList) {
        this.replyDetailList = replyDetailList;
    }
    
    /**
     * Copies nine fields: creation time, content, images, praises, praise flag, replies,
     * discussion id, type and share URL. Portrait, name, company and the other display subjects
     * stay empty, and all four child models stay freshly created, for the caller to set.
     */
    public static TopicSummaryViewModel fromModel(DiscussMessage o) {
        TopicSummaryViewModel m = new TopicSummaryViewModel();
        
        m.setCreateAt(o.getCreated_at());
        m.setContent(o.getContent());
        m.setDiscussImages(o.getImages());
        m.setPraises(o.getPraises());
        m.setIsPraise(o.isIs_praise());
        m.setReplies(o.getReplies());
        m.setDiscussId(o.getDiscuss_id());
        m.setType(o.getType());
        m.setShareUrl(o.getShare_url());
    
        return m;
    }
    
    /**
     * Emits into the existing subjects one after another, so current subscribers see each new
     * value at once. A subscriber that combines, for example, content and replies can briefly see
     * the new content with the old replies. Subjects not listed here, and the child models, keep
     * their current values.
     */
    public void applyFrom(DiscussMessage o) {
        
        setCreateAt(o.getCreated_at());
        setContent(o.getContent());
        setDiscussImages(o.getImages());
        setPraises(o.getPraises());
        setIsPraise(o.isIs_praise());
        setReplies(o.getReplies());
        setDiscussId(o.getDiscuss_id());
        setType(o.getType());
        setShareUrl(o.getShare_url());
    
    }
}
