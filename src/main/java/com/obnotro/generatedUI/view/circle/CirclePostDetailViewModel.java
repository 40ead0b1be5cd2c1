/*
 * Holds the state of a circle post detail screen as RxJava BehaviorSubject fields, one per
 * displayed value, plus a nested navigation bar model and a reply list model. Each setter pushes
 * its value into the matching subject with onNext, so a subscriber gets the latest value when it
 * subscribes and every value after that. fromModel builds a fresh instance from a CircleTopic.
 * applyFrom pushes the same five topic fields into an existing instance, so views that already
 * subscribed are updated. Fields not filled from the topic stay empty until their setters are
 * called.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.CircleTopic;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class CirclePostDetailViewModel extends BaseViewModel {

    /**
     * Every subject is made with create() and no default value. A subscriber therefore receives
     * nothing for a field until its setter has been called at least once, and after that it gets
     * the most recent value as soon as it subscribes.
     */
    protected BehaviorSubject<Integer> lectureType = BehaviorSubject.create();
    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
    protected BehaviorSubject<Long> wishUserId = BehaviorSubject.create();
    protected BehaviorSubject<Long> userId = BehaviorSubject.create();
    protected BehaviorSubject<String> userName = BehaviorSubject.create();
    protected BehaviorSubject<String> avatarURL = BehaviorSubject.create();
    protected BehaviorSubject<Long> createAt = BehaviorSubject.create();
    protected BehaviorSubject<String> videoUrl = BehaviorSubject.create();
    protected BehaviorSubject<String> videoThumbUrl = BehaviorSubject.create();
    protected BehaviorSubject<String> videoPreview = BehaviorSubject.create();
    protected BehaviorSubject<String> videoBackIcon = BehaviorSubject.create();
    protected BehaviorSubject<String> videoShareIcon = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isPlayNextVoiceMsg = BehaviorSubject.create();
    /**
     * Filled from the topic's getNimChatroomId in both fromModel and applyFrom.
     */
    protected BehaviorSubject<Long> neteastChatRoomId = BehaviorSubject.create();
    protected BehaviorSubject<String> shareUserName = BehaviorSubject.create();
    /**
     * Raw List type: the element type is not checked here, so a subscriber has to cast each item
     * itself.
     */
    protected BehaviorSubject<List> images = BehaviorSubject.create();
    protected BehaviorSubject<Long> topicGroupId = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> hasPaid = BehaviorSubject.create();
    protected BehaviorSubject<String> ivAnimationBtn = BehaviorSubject.create();
    protected BehaviorSubject<String> ivSameWishBtn = BehaviorSubject.create();
    protected BehaviorSubject<String> ivLectureWalletBtn = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> canFinishLecture = BehaviorSubject.create();
    protected BehaviorSubject<String> tvPrice = BehaviorSubject.create();
    protected BehaviorSubject<String> tvShare = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvRemainCount = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> canShareJoin = BehaviorSubject.create();
    protected BehaviorSubject<String> createCircleTopic = BehaviorSubject.create();
    protected BehaviorSubject<String> createCircleVideo = BehaviorSubject.create();
    protected BehaviorSubject<String> createUploadVideo = BehaviorSubject.create();

    /**
     * Unlike the subjects, header and replyList are plain references, and replacing them through
     * their setters does not notify anyone holding the old object.
     */
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel replyList = new ListViewModel();
    /**
     * Getters return the subject itself, not a snapshot, so callers can subscribe to it and can
     * also push values through onNext directly, bypassing the setter.
     */
    public BehaviorSubject<Integer> getLectureType() {
        return lectureType;
    }

    /**
     * Setters store nothing in a field of their own; they only emit through the subject. Calling a
     * setter twice with the same value emits it twice to every subscriber.
     */
    public void setLectureType(Integer value) {
        this.lectureType.onNext(value);
    }

    public BehaviorSubject<Long> getTopicId() {
        return topicId;
    }

    public void setTopicId(Long value) {
        this.topicId.onNext(value);
    }

    public BehaviorSubject<Long> getWishUserId() {
        return wishUserId;
    }

    public void setWishUserId(Long value) {
        this.wishUserId.onNext(value);
    }

    public BehaviorSubject<Long> getUserId() {
        return userId;
    }

    public void setUserId(Long value) {
        this.userId.onNext(value);
    }

    public BehaviorSubject<String> getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName.onNext(value);
    }

    public BehaviorSubject<String> getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String value) {
        this.avatarURL.onNext(value);
    }

    public BehaviorSubject<Long> getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long value) {
        this.createAt.onNext(value);
    }

    public BehaviorSubject<String> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String value) {
        this.videoUrl.onNext(value);
    }

    public BehaviorSubject<String> getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String value) {
        this.videoThumbUrl.onNext(value);
    }

    public BehaviorSubject<String> getVideoPreview() {
        return videoPreview;
    }

    public void setVideoPreview(String value) {
        this.videoPreview.onNext(value);
    }

    public BehaviorSubject<String> getVideoBackIcon() {
        return videoBackIcon;
    }

    public void setVideoBackIcon(String value) {
        this.videoBackIcon.onNext(value);
    }

    public BehaviorSubject<String> getVideoShareIcon() {
        return videoShareIcon;
    }

    public void setVideoShareIcon(String value) {
        this.videoShareIcon.onNext(value);
    }

    public BehaviorSubject<Boolean> getIsPlayNextVoiceMsg() {
        return isPlayNextVoiceMsg;
    }

    public void setIsPlayNextVoiceMsg(Boolean value) {
        this.isPlayNextVoiceMsg.onNext(value);
    }

    public BehaviorSubject<Long> getNeteastChatRoomId() {
        return neteastChatRoomId;
    }

    public void setNeteastChatRoomId(Long value) {
        this.neteastChatRoomId.onNext(value);
    }

    public BehaviorSubject<String> getShareUserName() {
        return shareUserName;
    }

    public void setShareUserName(String value) {
        this.shareUserName.onNext(value);
    }

    public BehaviorSubject<List> getImages() {
        return images;
    }

    public void setImages(List value) {
        this.images.onNext(value);
    }

    public BehaviorSubject<Long> getTopicGroupId() {
        return topicGroupId;
    }

    public void setTopicGroupId(Long value) {
        this.topicGroupId.onNext(value);
    }

    public BehaviorSubject<Boolean> getHasPaid() {
        return hasPaid;
    }

    public void setHasPaid(Boolean value) {
        this.hasPaid.onNext(value);
    }

    public BehaviorSubject<String> getIvAnimationBtn() {
        return ivAnimationBtn;
    }

    public void setIvAnimationBtn(String value) {
        this.ivAnimationBtn.onNext(value);
    }

    public BehaviorSubject<String> getIvSameWishBtn() {
        return ivSameWishBtn;
    }

    public void setIvSameWishBtn(String value) {
        this.ivSameWishBtn.onNext(value);
    }

    public BehaviorSubject<String> getIvLectureWalletBtn() {
        return ivLectureWalletBtn;
    }

    public void setIvLectureWalletBtn(String value) {
        this.ivLectureWalletBtn.onNext(value);
    }

    public BehaviorSubject<Boolean> getCanFinishLecture() {
        return canFinishLecture;
    }

    public void setCanFinishLecture(Boolean value) {
        this.canFinishLecture.onNext(value);
    }

    public BehaviorSubject<String> getTvPrice() {
        return tvPrice;
    }

    public void setTvPrice(String value) {
        this.tvPrice.onNext(value);
    }

    public BehaviorSubject<String> getTvShare() {
        return tvShare;
    }

    public void setTvShare(String value) {
        this.tvShare.onNext(value);
    }

    public BehaviorSubject<Integer> getTvRemainCount() {
        return tvRemainCount;
    }

    public void setTvRemainCount(Integer value) {
        this.tvRemainCount.onNext(value);
    }

    public BehaviorSubject<Boolean> getCanShareJoin() {
        return canShareJoin;
    }

    public void setCanShareJoin(Boolean value) {
        this.canShareJoin.onNext(value);
    }

    public BehaviorSubject<String> getCreateCircleTopic() {
        return createCircleTopic;
    }

    public void setCreateCircleTopic(String value) {
        this.createCircleTopic.onNext(value);
    }

    public BehaviorSubject<String> getCreateCircleVideo() {
        return createCircleVideo;
    }

    public void setCreateCircleVideo(String value) {
        this.createCircleVideo.onNext(value);
    }

    public BehaviorSubject<String> getCreateUploadVideo() {
        return createUploadVideo;
    }

    public void setCreateUploadVideo(String value) {
        this.createUploadVideo.onNext(value);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    /**
     * Anything bound to the previous header must be rebound after this call, because the old
     * instance is simply dropped.
     */
    public void setHeader(NavigationBarViewModel value) {
        this.header = value;
    }

    public ListViewModel getReplyList() {
        return replyList;
    }

    /**
     * Same as setHeader: the old reply list is replaced without notice, so existing bindings keep
     * pointing at the old ListViewModel.
     */
    public void setReplyList(ListViewModel value) {
        this.replyList = value;
    }

    /**
     * Copies only the topic id, creation time, video URL, video thumbnail URL and chat room id
     * from the topic, and every other subject of the new instance stays without a value. The
     * instance and its subjects are new, so subscriptions made on an earlier instance never see
     * these values. o must not be null, because its getters are called directly.
     */
    public static CirclePostDetailViewModel fromModel(CircleTopic o) {
        CirclePostDetailViewModel m = new CirclePostDetailViewModel();
        m.setTopicId(o.getTopicId());
        m.setCreateAt(o.getCreatedAt());
        m.setVideoUrl(o.getVideoURL());
        m.setVideoThumbUrl(o.getVideoThumbUrl());
        m.setNeteastChatRoomId(o.getNimChatroomId());
        return m;
    }

    /**
     * Copies the same five fields as fromModel, but emits them into this instance's existing
     * subjects, in the order topic id, creation time, video URL, thumbnail URL, chat room id, so
     * current subscribers receive them. Other fields keep whatever they last emitted, so values
     * left from a previous topic are not cleared.
     */
    public void applyFrom(CircleTopic o) {
        setTopicId(o.getTopicId());
        setCreateAt(o.getCreatedAt());
        setVideoUrl(o.getVideoURL());
        setVideoThumbUrl(o.getVideoThumbUrl());
        setNeteastChatRoomId(o.getNimChatroomId());
    }
}
