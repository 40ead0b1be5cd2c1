/*
 * Holds the state of the club homepage as eighteen BehaviorSubjects for screen-level values, plus
 * six nested view models shaped like the nested holders in ClubHomepageViewHolder. Setters for the
 * subjects emit with onNext, so subscribers get the latest value on subscribing and each one after
 * it. Setters for the nested models replace the reference instead. fromModel builds a fresh
 * instance from a ClubDetail, and applyFrom pushes the same nine fields into an existing instance
 * so already subscribed views update in place. Neither method fills the nested row models or the
 * other nine subjects, which stay empty until set directly.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.ClubDetail;

import rx.subjects.BehaviorSubject;

public class ClubHomepageViewModel extends BaseViewModel {
	/**
	 * Created without a default value, so a subscriber attached before the first setter call waits
	 * for one. Every later setter call is emitted, including one that repeats the current value.
	 */
	protected BehaviorSubject<String> tvShowMoreDesc=BehaviorSubject.create();
	protected BehaviorSubject<String> ivShowMoreArrow=BehaviorSubject.create();
	protected BehaviorSubject<String> clubName=BehaviorSubject.create();
	protected BehaviorSubject<String> relatedInfo=BehaviorSubject.create();
	protected BehaviorSubject<String> circleName=BehaviorSubject.create();
	protected BehaviorSubject<String> tvBtn=BehaviorSubject.create();
	protected BehaviorSubject<String> tvQuit=BehaviorSubject.create();
	protected BehaviorSubject<Integer> clubType=BehaviorSubject.create();
	protected BehaviorSubject<Long> circleId=BehaviorSubject.create();
	protected BehaviorSubject<Integer> memberCount=BehaviorSubject.create();
	protected BehaviorSubject<String> validateQuestion=BehaviorSubject.create();
	protected BehaviorSubject<Integer> clubJoinType=BehaviorSubject.create();
	protected BehaviorSubject<String> shareUrl=BehaviorSubject.create();
	protected BehaviorSubject<Boolean> isClubLabel=BehaviorSubject.create();
	protected BehaviorSubject<String> lectureRoomDesc=BehaviorSubject.create();
	protected BehaviorSubject<String> lectureRoomUrl=BehaviorSubject.create();
	/**
	 * A raw List, so nothing checks the element type at compile time.
	 */
	protected BehaviorSubject<java.util.List> members=BehaviorSubject.create();
	protected BehaviorSubject<Boolean> isShowAllMembers=BehaviorSubject.create();

	protected NavigationBarViewModel header;
	protected ClubHomepageItemSummaryViewModel lectureRoomContainer;
	protected ClubHomepageItemSummaryViewModel clubNameContainer;
	protected ClubHomepageItemSummaryViewModel relatedInfoContainer;
	protected ClubHomepageItemSummaryViewModel circleNameContainer;
	protected ClubHomepageItemSummaryViewModel clubLabelContainer;

	/**
	 * The nested models are created here so that their getters return non-null until a setter
	 * stores null. ClubHomepageViewHolder.bindViewModel passes each of them on without a null
	 * check.
	 */
	public ClubHomepageViewModel(){
		header=new NavigationBarViewModel();
		lectureRoomContainer=new ClubHomepageItemSummaryViewModel();
		clubNameContainer=new ClubHomepageItemSummaryViewModel();
		relatedInfoContainer=new ClubHomepageItemSummaryViewModel();
		circleNameContainer=new ClubHomepageItemSummaryViewModel();
		clubLabelContainer=new ClubHomepageItemSummaryViewModel();
	}

	public BehaviorSubject<String> getTvShowMoreDesc(){
		return tvShowMoreDesc;
	}
	public void setTvShowMoreDesc(String tvShowMoreDesc){
		this.tvShowMoreDesc.onNext(tvShowMoreDesc);}


	public BehaviorSubject<String> getIvShowMoreArrow(){
		return ivShowMoreArrow;
	}
	public void setIvShowMoreArrow(String ivShowMoreArrow){
		this.ivShowMoreArrow.onNext(ivShowMoreArrow);}


	public BehaviorSubject<String> getClubName(){
		return clubName;
	}
	public void setClubName(String clubName){
		this.clubName.onNext(clubName);}


	public BehaviorSubject<String> getRelatedInfo(){
		return relatedInfo;
	}
	public void setRelatedInfo(String relatedInfo){
		this.relatedInfo.onNext(relatedInfo);}


	public BehaviorSubject<String> getCircleName(){
		return circleName;
	}
	public void setCircleName(String circleName){
		this.circleName.onNext(circleName);}


	public BehaviorSubject<String> getTvBtn(){
		return tvBtn;
	}
	public void setTvBtn(String tvBtn){
		this.tvBtn.onNext(tvBtn);}


	public BehaviorSubject<String> getTvQuit(){
		return tvQuit;
	}
	public void setTvQuit(String tvQuit){
		this.tvQuit.onNext(tvQuit);}


	public BehaviorSubject<Integer> getClubType(){
		return clubType;
	}
	public void setClubType(Integer clubType){
		this.clubType.onNext(clubType);}


	public BehaviorSubject<Long> getCircleId(){
		return circleId;
	}
	public void setCircleId(Long circleId){
		this.circleId.onNext(circleId);}


	public BehaviorSubject<Integer> getMemberCount(){
		return memberCount;
	}
	public void setMemberCount(Integer memberCount){
		this.memberCount.onNext(memberCount);}


	public BehaviorSubject<String> getValidateQuestion(){
		return validateQuestion;
	}
	public void setValidateQuestion(String validateQuestion){
		this.validateQuestion.onNext(validateQuestion);}


	public BehaviorSubject<Integer> getClubJoinType(){
		return clubJoinType;
	}
	public void setClubJoinType(Integer clubJoinType){
		this.clubJoinType.onNext(clubJoinType);}


	public BehaviorSubject<String> getShareUrl(){
		return shareUrl;
	}
	public void setShareUrl(String shareUrl){
		this.shareUrl.onNext(shareUrl);}


	public BehaviorSubject<Boolean> getIsClubLabel(){
		return isClubLabel;
	}
	public void setIsClubLabel(Boolean isClubLabel){
		this.isClubLabel.onNext(isClubLabel);}


	public BehaviorSubject<String> getLectureRoomDesc(){
		return lectureRoomDesc;
	}
	public void setLectureRoomDesc(String lectureRoomDesc){
		this.lectureRoomDesc.onNext(lectureRoomDesc);}


	public BehaviorSubject<String> getLectureRoomUrl(){
		return lectureRoomUrl;
	}
	public void setLectureRoomUrl(String lectureRoomUrl){
		this.lectureRoomUrl.onNext(lectureRoomUrl);}


	public BehaviorSubject<java.util.List> getMembers(){
		return members;
	}
	public void setMembers(java.util.List members){
		this.members.onNext(members);}


	public BehaviorSubject<Boolean> getIsShowAllMembers(){
		return isShowAllMembers;
	}
	public void setIsShowAllMembers(Boolean isShowAllMembers){
		this.isShowAllMembers.onNext(isShowAllMembers);}


	public NavigationBarViewModel getHeader(){
		return header;
	}

	/**
	 * Replaces the reference only. A holder already bound to the previous header model is not
	 * told, so bindViewModel must run again to pass this one on.
	 */
	public void setHeader(NavigationBarViewModel header){
		this.header=header;
	}

	public ClubHomepageItemSummaryViewModel getLectureRoomContainer(){
		return lectureRoomContainer;
	}

	public void setLectureRoomContainer(ClubHomepageItemSummaryViewModel lectureRoomContainer){
		this.lectureRoomContainer=lectureRoomContainer;
	}

	public ClubHomepageItemSummaryViewModel getClubNameContainer(){
		return clubNameContainer;
	}

	public void setClubNameContainer(ClubHomepageItemSummaryViewModel clubNameContainer){
		this.clubNameContainer=clubNameContainer;
	}

	public ClubHomepageItemSummaryViewModel getRelatedInfoContainer(){
		return relatedInfoContainer;
	}

	public void setRelatedInfoContainer(ClubHomepageItemSummaryViewModel relatedInfoContainer){
		this.relatedInfoContainer=relatedInfoContainer;
	}

	public ClubHomepageItemSummaryViewModel getCircleNameContainer(){
		return circleNameContainer;
	}

	public void setCircleNameContainer(ClubHomepageItemSummaryViewModel circleNameContainer){
		this.circleNameContainer=circleNameContainer;
	}

	public ClubHomepageItemSummaryViewModel getClubLabelContainer(){
		return clubLabelContainer;
	}

	public void setClubLabelContainer(ClubHomepageItemSummaryViewModel clubLabelContainer){
		this.clubLabelContainer=clubLabelContainer;
	}

/**
 * Copies nine ClubDetail fields into a new instance whose constructor has already created the
 * nested models. A null o throws NullPointerException at the first getter. For example, a
 * ClubDetail with clubName "A" and memberCount 12 yields subjects already holding "A" and 12, so a
 * later subscriber receives both at once, while tvBtn and clubType still hold nothing.
 */
public static ClubHomepageViewModel fromModel(ClubDetail o){
	ClubHomepageViewModel m=new ClubHomepageViewModel();
		m.setClubName(o.getClubName());
		m.setRelatedInfo(o.getRelatedInfo());
		m.setCircleName(o.getCircleName());
		// circleId and circleName are emitted only on this model's own subjects. The tvLeft and
		// tvRight subjects of circleNameContainer and the other rows stay empty after this call.
		m.setCircleId(o.getCircleId());
		m.setMemberCount(o.getMemberCount());
		m.setValidateQuestion(o.getValidateQuestion());
		m.setShareUrl(o.getShareUrl());
		m.setLectureRoomDesc(o.getLectureRoomDesc());
		m.setLectureRoomUrl(o.getLectureRoomUrl());
return m;
	}


	/**
	 * Pushes the same nine fields onto this instance instead of creating a new one, so
	 * subscriptions made earlier survive a refresh. Subjects outside the mapping, such as members
	 * or isShowAllMembers, keep whatever was last set. A null returned by a ClubDetail getter is
	 * emitted as is, not skipped.
	 */
	public void applyFrom(ClubDetail o){
		setClubName(o.getClubName());
		setRelatedInfo(o.getRelatedInfo());
		setCircleName(o.getCircleName());
		setCircleId(o.getCircleId());
		setMemberCount(o.getMemberCount());
		setValidateQuestion(o.getValidateQuestion());
		setShareUrl(o.getShareUrl());
		setLectureRoomDesc(o.getLectureRoomDesc());
		setLectureRoomUrl(o.getLectureRoomUrl());
	}

}
