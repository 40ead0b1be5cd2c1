/*
 * Holds the state of one topic summary item as twenty-nine independent RxJava BehaviorSubjects of
 * strings, numbers, ids, flags and a list. Every field has a getter that returns the subject
 * itself and a setter that pushes a value into it with onNext. Code that subscribes through a
 * getter therefore receives the latest value and each later change. No field is derived from
 * another and no setter checks its input; the class only stores and relays values.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Each getter and setter pair works on its own subject, so fields can be set in any order or only
 * in part. A subscriber to one field is not notified when another field changes.
 */
public class NewTopicSummaryViewModel extends BaseViewModel {

/**
 * Every subject here is created without an initial value, so a subscriber gets nothing for a field
 * until that field's setter is first called. After that, each new subscriber is given only the
 * most recent value, not the earlier ones.
 */
protected BehaviorSubject<Long> cardId = BehaviorSubject.create();
protected BehaviorSubject<String> ivLabel = BehaviorSubject.create();
protected BehaviorSubject<String> tvCardName = BehaviorSubject.create();
protected BehaviorSubject<Integer> cardBgResId = BehaviorSubject.create();
protected BehaviorSubject<Boolean> isShowCard = BehaviorSubject.create();
protected BehaviorSubject<Boolean> isShowLabel = BehaviorSubject.create();
protected BehaviorSubject<Boolean> isHideTopDivider = BehaviorSubject.create();
protected BehaviorSubject<Long> cardCircleId = BehaviorSubject.create();
protected BehaviorSubject<Long> cardTopicGroupId = BehaviorSubject.create();
protected BehaviorSubject<String> tvCircleName = BehaviorSubject.create();
protected BehaviorSubject<String> ivTopicImg = BehaviorSubject.create();
protected BehaviorSubject<String> ivVideoMask = BehaviorSubject.create();
protected BehaviorSubject<String> ivVideoPlay = BehaviorSubject.create();
protected BehaviorSubject<String> ivTopicLabel = BehaviorSubject.create();
protected BehaviorSubject<String> tvTopicTitle = BehaviorSubject.create();
protected BehaviorSubject<String> tvTopicContent = BehaviorSubject.create();
protected BehaviorSubject<String> tvLabel = BehaviorSubject.create();
protected BehaviorSubject<String> tvName = BehaviorSubject.create();
protected BehaviorSubject<String> tvDelete = BehaviorSubject.create();
protected BehaviorSubject<String> tvRecommendToSquare = BehaviorSubject.create();
/**
 * Counts are emitted exactly as passed in. No sign or range check happens here, so a negative or
 * very large value reaches subscribers unchanged.
 */
protected BehaviorSubject<Integer> tvPraiseCount = BehaviorSubject.create();
protected BehaviorSubject<Integer> tvBrowseCount = BehaviorSubject.create();
protected BehaviorSubject<Boolean> ivRecommend = BehaviorSubject.create();
protected BehaviorSubject<String> videoThumbUrl = BehaviorSubject.create();
protected BehaviorSubject<Integer> topicType = BehaviorSubject.create();
protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
protected BehaviorSubject<Long> circleId = BehaviorSubject.create();
protected BehaviorSubject<Boolean> isSquared = BehaviorSubject.create();
protected BehaviorSubject<List> article = BehaviorSubject.create();


/**
 * Returns the live subject, not a snapshot. A caller holding it can subscribe to it, and can also
 * call onNext on it directly, which has the same effect as the setter.
 */
public BehaviorSubject<Long> getCardId() {
    return this.cardId;
}
/**
 * Emits a new value instead of replacing the field, so subscriptions taken earlier from getCardId
 * stay attached and see the new value. Passing the same id twice emits it twice, because
 * BehaviorSubject does not drop repeated values.
 */
public void setCardId(Long cardId) {
    this.cardId.onNext(cardId);
}

public BehaviorSubject<String> getIvLabel() {
    return this.ivLabel;
}
public void setIvLabel(String ivLabel) {
    this.ivLabel.onNext(ivLabel);
}

public BehaviorSubject<String> getTvCardName() {
    return this.tvCardName;
}
public void setTvCardName(String tvCardName) {
    this.tvCardName.onNext(tvCardName);
}

public BehaviorSubject<Integer> getCardBgResId() {
    return this.cardBgResId;
}
public void setCardBgResId(Integer cardBgResId) {
    this.cardBgResId.onNext(cardBgResId);
}

public BehaviorSubject<Boolean> getIsShowCard() {
    return this.isShowCard;
}
public void setIsShowCard(Boolean isShowCard) {
    this.isShowCard.onNext(isShowCard);
}

public BehaviorSubject<Boolean> getIsShowLabel() {
    return this.isShowLabel;
}
public void setIsShowLabel(Boolean isShowLabel) {
    this.isShowLabel.onNext(isShowLabel);
}

public BehaviorSubject<Boolean> getIsHideTopDivider() {
    return this.isHideTopDivider;
}
public void setIsHideTopDivider(Boolean isHideTopDivider) {
    this.isHideTopDivider.onNext(isHideTopDivider);
}

public BehaviorSubject<Long> getCardCircleId() {
    return this.cardCircleId;
}
public void setCardCircleId(Long cardCircleId) {
    this.cardCircleId.onNext(cardCircleId);
}

public BehaviorSubject<Long> getCardTopicGroupId() {
    return this.cardTopicGroupId;
}
public void setCardTopicGroupId(Long cardTopicGroupId) {
    this.cardTopicGroupId.onNext(cardTopicGroupId);
}

public BehaviorSubject<String> getTvCircleName() {
    return this.tvCircleName;
}
public void setTvCircleName(String tvCircleName) {
    this.tvCircleName.onNext(tvCircleName);
}

public BehaviorSubject<String> getIvTopicImg() {
    return this.ivTopicImg;
}
public void setIvTopicImg(String ivTopicImg) {
    this.ivTopicImg.onNext(ivTopicImg);
}

public BehaviorSubject<String> getIvVideoMask() {
    return this.ivVideoMask;
}
public void setIvVideoMask(String ivVideoMask) {
    this.ivVideoMask.onNext(ivVideoMask);
}

public BehaviorSubject<String> getIvVideoPlay() {
    return this.ivVideoPlay;
}
public void setIvVideoPlay(String ivVideoPlay) {
    this.ivVideoPlay.onNext(ivVideoPlay);
}

public BehaviorSubject<String> getIvTopicLabel() {
    return this.ivTopicLabel;
}
public void setIvTopicLabel(String ivTopicLabel) {
    this.ivTopicLabel.onNext(ivTopicLabel);
}

public BehaviorSubject<String> getTvTopicTitle() {
    return this.tvTopicTitle;
}
public void setTvTopicTitle(String tvTopicTitle) {
    this.tvTopicTitle.onNext(tvTopicTitle);
}

public BehaviorSubject<String> getTvTopicContent() {
    return this.tvTopicContent;
}
public void setTvTopicContent(String tvTopicContent) {
    this.tvTopicContent.onNext(tvTopicContent);
}

public BehaviorSubject<String> getTvLabel() {
    return this.tvLabel;
}
public void setTvLabel(String tvLabel) {
    this.tvLabel.onNext(tvLabel);
}

public BehaviorSubject<String> getTvName() {
    return this.tvName;
}
public void setTvName(String tvName) {
    this.tvName.onNext(tvName);
}

public BehaviorSubject<String> getTvDelete() {
    return this.tvDelete;
}
public void setTvDelete(String tvDelete) {
    this.tvDelete.onNext(tvDelete);
}

public BehaviorSubject<String> getTvRecommendToSquare() {
    return this.tvRecommendToSquare;
}
public void setTvRecommendToSquare(String tvRecommendToSquare) {
    this.tvRecommendToSquare.onNext(tvRecommendToSquare);
}

public BehaviorSubject<Integer> getTvPraiseCount() {
    return this.tvPraiseCount;
}
public void setTvPraiseCount(Integer tvPraiseCount) {
    this.tvPraiseCount.onNext(tvPraiseCount);
}

public BehaviorSubject<Integer> getTvBrowseCount() {
    return this.tvBrowseCount;
}
public void setTvBrowseCount(Integer tvBrowseCount) {
    this.tvBrowseCount.onNext(tvBrowseCount);
}

public BehaviorSubject<Boolean> getIvRecommend() {
    return this.ivRecommend;
}
public void setIvRecommend(Boolean ivRecommend) {
    this.ivRecommend.onNext(ivRecommend);
}

public BehaviorSubject<String> getVideoThumbUrl() {
    return this.videoThumbUrl;
}
public void setVideoThumbUrl(String videoThumbUrl) {
    this.videoThumbUrl.onNext(videoThumbUrl);
}

public BehaviorSubject<Integer> getTopicType() {
    return this.topicType;
}
/**
 * Like the other setters, this calls onNext on the caller's thread and does no thread switching of
 * its own. Subscribers without their own scheduler are notified on that same thread before this
 * returns.
 */
public void setTopicType(Integer topicType) {
    this.topicType.onNext(topicType);
}

public BehaviorSubject<Long> getTopicId() {
    return this.topicId;
}
/**
 * The ids in this class are plain boxed Longs, and nothing here checks that topicId, circleId and
 * cardCircleId agree with one another.
 */
public void setTopicId(Long topicId) {
    this.topicId.onNext(topicId);
}

public BehaviorSubject<Long> getCircleId() {
    return this.circleId;
}
public void setCircleId(Long circleId) {
    this.circleId.onNext(circleId);
}

public BehaviorSubject<Boolean> getIsSquared() {
    return this.isSquared;
}
public void setIsSquared(Boolean isSquared) {
    this.isSquared.onNext(isSquared);
}

/**
 * Typed with the raw List, so the element type is unchecked and subscribers must cast elements
 * themselves.
 */
public BehaviorSubject<List> getArticle() {
    return this.article;
}
/**
 * Emits the list reference it receives, without copying it. Adding to or removing from that list
 * afterward changes what subscribers hold but emits no new value, so setArticle must be called
 * again to announce a change.
 */
public void setArticle(List article) {
    this.article.onNext(article);
}
}
