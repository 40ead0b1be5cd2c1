/*
 * Holds the state of a lecture summary as RxJava BehaviorSubjects, one per displayed value, plus
 * four nested models for the label rows and the image list. Each setter emits its argument on the
 * subject, and each getter hands out the subject itself. An observer can therefore subscribe once
 * and receive the latest value immediately, then every later one. fromModel builds a fresh
 * instance from a Lecture, while applyFrom pushes the same fields into an existing instance so its
 * current subscribers see the change. Subjects not covered by those two methods stay empty until
 * their own setter is called.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.Lecture;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class PostDetailLectureSummaryViewModel extends BaseViewModel {


    /**
     * Created with no default, so a subscriber that arrives before the first setSpeakers receives
     * nothing until it is called. The raw List type means element types are not checked.
     */
    protected BehaviorSubject<List> speakers = BehaviorSubject.create();

    public BehaviorSubject<List> getSpeakers() {
        return speakers;
    }

    public void setSpeakers(List list) {
        this.speakers.onNext(list);
    }

    /**
     * setLectureRoom takes a raw List, so the element type declared on this subject is not
     * enforced when a list is pushed in.
     */
    protected BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.LectureRoom>> lectureRoom = BehaviorSubject.create();

    public BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.LectureRoom>> getLectureRoom() {
        return lectureRoom;
    }

    public void setLectureRoom(List list) {
        this.lectureRoom.onNext(list);
    }

    protected BehaviorSubject<String> content = BehaviorSubject.create();

    public BehaviorSubject<String> getContent() {
        return content;
    }

    public void setContent(String text) {
        this.content.onNext(text);
    }

    /**
     * Filled by fromModel and applyFrom from the Lecture's type.
     */
    protected BehaviorSubject<Integer> tvLectureType = BehaviorSubject.create();

    public BehaviorSubject<Integer> getTvLectureType() {
        return tvLectureType;
    }

    public void setTvLectureType(Integer text) {
        this.tvLectureType.onNext(text);
    }

    protected BehaviorSubject<String> inviteGuestBtn = BehaviorSubject.create();

    public BehaviorSubject<String> getInviteGuestBtn() {
        return inviteGuestBtn;
    }

    public void setInviteGuestBtn(String text) {
        this.inviteGuestBtn.onNext(text);
    }

    protected BehaviorSubject<String> tvSpeaker = BehaviorSubject.create();

    public BehaviorSubject<String> getTvSpeaker() {
        return tvSpeaker;
    }

    public void setTvSpeaker(String text) {
        this.tvSpeaker.onNext(text);
    }

    protected BehaviorSubject<Boolean> isJoined = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(Boolean bool) {
        this.isJoined.onNext(bool);
    }

    protected BehaviorSubject<String> ivTopImg = BehaviorSubject.create();

    public BehaviorSubject<String> getIvTopImg() {
        return ivTopImg;
    }

    public void setIvTopImg(String text) {
        this.ivTopImg.onNext(text);
    }

    /**
     * Nothing in this class copies these image models into llImageList; the two are filled
     * separately.
     */
    protected BehaviorSubject<List<CirclePostImageViewModel>> images = BehaviorSubject.create();

    public BehaviorSubject<List<CirclePostImageViewModel>> getImages() {
        return images;
    }

    public void setImages(List list) {
        this.images.onNext(list);
    }

    protected BehaviorSubject<String> ivBtnVoice = BehaviorSubject.create();

    public BehaviorSubject<String> getIvBtnVoice() {
        return ivBtnVoice;
    }

    public void setIvBtnVoice(String text) {
        this.ivBtnVoice.onNext(text);
    }

    /**
     * Neither fromModel nor applyFrom sets this flag; it changes only through setPlaying.
     */
    protected BehaviorSubject<Boolean> playing = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getPlaying() {
        return playing;
    }

    public void setPlaying(Boolean bool) {
        this.playing.onNext(bool);
    }

    protected BehaviorSubject<String> tvLectureTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTvLectureTitle() {
        return tvLectureTitle;
    }

    public void setTvLectureTitle(String text) {
        this.tvLectureTitle.onNext(text);
    }

    /**
     * Holds the start time as a Long taken unchanged from the Lecture; no unit conversion happens
     * here.
     */
    protected BehaviorSubject<Long> startTime = BehaviorSubject.create();

    public BehaviorSubject<Long> getStartTime() {
        return startTime;
    }

    public void setStartTime(Long l) {
        this.startTime.onNext(l);
    }

    protected BehaviorSubject<String> typeDesc = BehaviorSubject.create();

    public BehaviorSubject<String> getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String text) {
        this.typeDesc.onNext(text);
    }

    protected BehaviorSubject<String> suitablePeople = BehaviorSubject.create();

    public BehaviorSubject<String> getSuitablePeople() {
        return suitablePeople;
    }

    public void setSuitablePeople(String text) {
        this.suitablePeople.onNext(text);
    }

    protected BehaviorSubject<List> joinedAvatars = BehaviorSubject.create();

    public BehaviorSubject<List> getJoinedAvatars() {
        return joinedAvatars;
    }

    public void setJoinedAvatars(List list) {
        this.joinedAvatars.onNext(list);
    }

    /**
     * Filled from the Lecture's join count by fromModel and applyFrom. The browse, praise and
     * comment counts below are set only through their own setters.
     */
    protected BehaviorSubject<Integer> tvJoinCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getTvJoinCount() {
        return tvJoinCount;
    }

    public void setTvJoinCount(Integer text) {
        this.tvJoinCount.onNext(text);
    }

    protected BehaviorSubject<Integer> browseCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(Integer text) {
        this.browseCount.onNext(text);
    }

    protected BehaviorSubject<String> praiseIcon = BehaviorSubject.create();

    public BehaviorSubject<String> getPraiseIcon() {
        return praiseIcon;
    }

    public void setPraiseIcon(String text) {
        this.praiseIcon.onNext(text);
    }

    protected BehaviorSubject<Boolean> isPraised = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(Boolean bool) {
        this.isPraised.onNext(bool);
    }

    protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer text) {
        this.praiseCount.onNext(text);
    }

    protected BehaviorSubject<Integer> commentCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer text) {
        this.commentCount.onNext(text);
    }

    protected BehaviorSubject<List> praises = BehaviorSubject.create();

    public BehaviorSubject<List> getPraises() {
        return praises;
    }

    public void setPraises(List list) {
        this.praises.onNext(list);
    }

    protected BehaviorSubject<Double> tvPrice = BehaviorSubject.create();

    public BehaviorSubject<Double> getTvPrice() {
        return tvPrice;
    }

    public void setTvPrice(Double text) {
        this.tvPrice.onNext(text);
    }

    /**
     * Nested models are created eagerly, so the getters used by the holder's bindViewModel return
     * a non-null object unless a caller passes null to a setter.
     */
    protected LectureTitleDescSummaryViewModel lectureRoomContainer = new LectureTitleDescSummaryViewModel();

    public LectureTitleDescSummaryViewModel getLectureRoomContainer() {
        return lectureRoomContainer;
    }

    /**
     * A plain assignment, not an emission. A holder already bound to the old model is not
     * redirected and sees the new one only when bindViewModel reads the getter again.
     */
    public void setLectureRoomContainer(LectureTitleDescSummaryViewModel model) {
        this.lectureRoomContainer = model;
    }

    protected LectureTitleDescSummaryViewModel suitablePeopleContainer = new LectureTitleDescSummaryViewModel();

    public LectureTitleDescSummaryViewModel getSuitablePeopleContainer() {
        return suitablePeopleContainer;
    }

    public void setSuitablePeopleContainer(LectureTitleDescSummaryViewModel model) {
        this.suitablePeopleContainer = model;
    }

    protected LectureTitleDescSummaryViewModel startTimeContainer = new LectureTitleDescSummaryViewModel();

    public LectureTitleDescSummaryViewModel getStartTimeContainer() {
        return startTimeContainer;
    }

    public void setStartTimeContainer(LectureTitleDescSummaryViewModel model) {
        this.startTimeContainer = model;
    }

    /**
     * The list model bound to the holder's image list. It is independent of the images subject
     * above.
     */
    protected ListViewModel llImageList = new ListViewModel();

    public ListViewModel getLlImageList() {
        return llImageList;
    }

    public void setLlImageList(ListViewModel model) {
        this.llImageList = model;
    }

    /**
     * Copies eight Lecture fields into a new instance: type, joined flag, voice URL, start time,
     * type description, suitable people, join count and price. Every other subject and the nested
     * models keep their initial empty state. For example, a Lecture whose join count is 12 yields
     * a tvJoinCount subject holding 12, which is replayed at once to any later subscriber. A null
     * Lecture throws NullPointerException at the first getter call.
     */
    public static PostDetailLectureSummaryViewModel fromModel(Lecture model) {
        PostDetailLectureSummaryViewModel result = new PostDetailLectureSummaryViewModel();

        result.setTvLectureType(model.getType());

        result.setIsJoined(model.isIsJoined());
        result.setIvBtnVoice(model.getVoiceUrl());

        result.setStartTime(model.getStartTime());

        result.setTypeDesc(model.getTypeDesc());

        result.setSuitablePeople(model.getSuitablePeople());

        result.setTvJoinCount(model.getJoinCount());

        result.setTvPrice(model.getPrice());


        return result;
    }

    /**
     * Pushes the same eight fields into this instance's existing subjects, in the order listed.
     * Each current subscriber receives one emission per field even when the value is unchanged,
     * because BehaviorSubject does not filter repeats. Subjects not listed here keep their last
     * value.
     */
    public void applyFrom(Lecture model) {
        setTvLectureType(model.getType());

        setIsJoined(model.isIsJoined());
        setIvBtnVoice(model.getVoiceUrl());

        setStartTime(model.getStartTime());

        setTypeDesc(model.getTypeDesc());

        setSuitablePeople(model.getSuitablePeople());

        setTvJoinCount(model.getJoinCount());

        setTvPrice(model.getPrice());

    }
}
