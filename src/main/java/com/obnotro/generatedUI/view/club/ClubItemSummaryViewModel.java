/*
 * Holds one club summary row's values as RxJava BehaviorSubjects, so a subscriber gets the latest
 * value and then every change. fromModel builds a new model from a ClubMine record, and applyFrom
 * pushes the same eight fields into an existing one, so a reused model emits updates instead of
 * being rebuilt. Each setter calls onNext on its subject. Each getter returns the subject itself,
 * so callers can subscribe to it or push values into it directly.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ClubMine;

import rx.subjects.BehaviorSubject;

public class ClubItemSummaryViewModel extends BaseViewModel {

   /**
    * Fills eight subjects. The unread count, validate question and join type get no value here, so
    * their subscribers receive nothing until a setter runs.
    */
   public static ClubItemSummaryViewModel fromModel(ClubMine o) {
      ClubItemSummaryViewModel m = new ClubItemSummaryViewModel();
      m.setClubId(o.getClubId());
      m.setTeamId(o.getTeamId());
      m.setMemberCount(o.getMemberCount());
      m.setTvTime(o.getLastUpdatedAt());
      m.setIvIcon(o.getIconUrl());
      m.setTvClubName(o.getClubName());
      m.setTvRelatedInfo(o.getRelatedInfo());
      m.setTvLastComment(o.getLastComment());
      return m;
   }

   /**
    * Keep this field list in step with fromModel. Each onNext reaches current subscribers at once,
    * so observers of different fields may briefly see a mix of old and new values partway through.
    */
   public void applyFrom(ClubMine o) {
      setClubId(o.getClubId());
      setTeamId(o.getTeamId());
      setMemberCount(o.getMemberCount());
      setTvTime(o.getLastUpdatedAt());
      setIvIcon(o.getIconUrl());
      setTvClubName(o.getClubName());
      setTvRelatedInfo(o.getRelatedInfo());
      setTvLastComment(o.getLastComment());
   }

   /**
    * BehaviorSubject.create() starts empty: a subscriber gets nothing until the first onNext, then
    * the most recent value on each new subscription.
    */
   protected BehaviorSubject<Long> clubId = BehaviorSubject.create();
   protected BehaviorSubject<String> teamId = BehaviorSubject.create();
   protected BehaviorSubject<Integer> memberCount = BehaviorSubject.create();
   protected BehaviorSubject<Long> tvTime = BehaviorSubject.create();
   protected BehaviorSubject<String> ivIcon = BehaviorSubject.create();
   protected BehaviorSubject<Integer> tvUnreadCount = BehaviorSubject.create();
   protected BehaviorSubject<String> tvClubName = BehaviorSubject.create();
   protected BehaviorSubject<String> tvRelatedInfo = BehaviorSubject.create();
   protected BehaviorSubject<String> tvLastComment = BehaviorSubject.create();
   protected BehaviorSubject<String> validateQuestion = BehaviorSubject.create();
   protected BehaviorSubject<Integer> clubJoinType = BehaviorSubject.create();

   public BehaviorSubject<Long> getClubId() {
      return clubId;
   }

   public void setClubId(Long clubId) {
      // RxJava 1 subjects accept null, so a null argument is emitted as a null item rather than
      // clearing the subject.
      this.clubId.onNext(clubId);
   }

   public BehaviorSubject<String> getTeamId() {
      return teamId;
   }

   public void setTeamId(String teamId) {
      this.teamId.onNext(teamId);
   }

   public BehaviorSubject<Integer> getMemberCount() {
      return memberCount;
   }

   public void setMemberCount(Integer memberCount) {
      this.memberCount.onNext(memberCount);
   }

   public BehaviorSubject<Long> getTvTime() {
      return tvTime;
   }

   public void setTvTime(Long tvTime) {
      this.tvTime.onNext(tvTime);
   }

   public BehaviorSubject<String> getIvIcon() {
      return ivIcon;
   }

   public void setIvIcon(String ivIcon) {
      this.ivIcon.onNext(ivIcon);
   }

   public BehaviorSubject<Integer> getTvUnreadCount() {
      return tvUnreadCount;
   }

   public void setTvUnreadCount(Integer tvUnreadCount) {
      this.tvUnreadCount.onNext(tvUnreadCount);
   }

   public BehaviorSubject<String> getTvClubName() {
      return tvClubName;
   }

   public void setTvClubName(String tvClubName) {
      this.tvClubName.onNext(tvClubName);
   }

   public BehaviorSubject<String> getTvRelatedInfo() {
      return tvRelatedInfo;
   }

   public void setTvRelatedInfo(String tvRelatedInfo) {
      this.tvRelatedInfo.onNext(tvRelatedInfo);
   }

   public BehaviorSubject<String> getTvLastComment() {
      return tvLastComment;
   }

   public void setTvLastComment(String tvLastComment) {
      this.tvLastComment.onNext(tvLastComment);
   }

   public BehaviorSubject<String> getValidateQuestion() {
      return validateQuestion;
   }

   public void setValidateQuestion(String validateQuestion) {
      this.validateQuestion.onNext(validateQuestion);
   }

   public BehaviorSubject<Integer> getClubJoinType() {
      return clubJoinType;
   }

   public void setClubJoinType(Integer clubJoinType) {
      this.clubJoinType.onNext(clubJoinType);
   }
}
