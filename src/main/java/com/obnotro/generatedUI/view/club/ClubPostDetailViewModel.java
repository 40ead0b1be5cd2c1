/*
 * Holds the club post screen's state as RxJava BehaviorSubjects, plus three child view models that
 * match the child holders of ClubPostDetailViewHolder. Each scalar setter pushes its value with
 * onNext, and each getter returns the subject itself so callers can subscribe. A BehaviorSubject
 * replays its latest value to every new subscriber. The child models are created in the
 * constructor, and their setters only swap the stored reference.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class ClubPostDetailViewModel extends BaseViewModel{
    /**
     * Created with no initial value, so a subscriber receives nothing until the matching setter
     * has run once. After that, a new subscriber first receives the latest value.
     */
    protected BehaviorSubject<String> clubName = BehaviorSubject.create();
    protected BehaviorSubject<Integer> memberCount = BehaviorSubject.create();
    protected BehaviorSubject<String> shareUrl = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isSessionIdLoaded = BehaviorSubject.create();
    protected BehaviorSubject<String> neteastId = BehaviorSubject.create();
    protected BehaviorSubject<String> userAccid = BehaviorSubject.create();
    protected BehaviorSubject<String> relatedUserAccid = BehaviorSubject.create();
    protected BehaviorSubject<Long> relatedUserId = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvUnreadCount = BehaviorSubject.create();
    protected BehaviorSubject<String> tvNoticeContent = BehaviorSubject.create();
    protected NavigationBarViewModel header;
    protected ListViewModel replyList;
    protected CreateClubSuccessSummaryViewModel successDialog;

    /**
     * Child models are built eagerly, so getHeader, getReplyList and getSuccessDialog return
     * non-null objects unless a setter later stores null.
     */
    public ClubPostDetailViewModel() {
        super();
        this.header = new NavigationBarViewModel();
        this.replyList = new ListViewModel();
        this.successDialog = new CreateClubSuccessSummaryViewModel();
    }

    public BehaviorSubject<String> getClubName(){
        return this.clubName;
    }
    /**
     * Each call emits to current subscribers even when the value equals the previous one, because
     * a BehaviorSubject does not filter repeats.
     */
    public void setClubName(String clubName){
        this.clubName.onNext(clubName);
    }
    public BehaviorSubject<Integer> getMemberCount(){
        return this.memberCount;
    }
    public void setMemberCount(Integer memberCount){
        this.memberCount.onNext(memberCount);
    }
    public BehaviorSubject<String> getShareUrl(){
        return this.shareUrl;
    }
    public void setShareUrl(String shareUrl){
        this.shareUrl.onNext(shareUrl);
    }
    public BehaviorSubject<Boolean> getIsSessionIdLoaded(){
        return this.isSessionIdLoaded;
    }
    public void setIsSessionIdLoaded(Boolean isSessionIdLoaded){
        this.isSessionIdLoaded.onNext(isSessionIdLoaded);
    }
    public BehaviorSubject<String> getNeteastId(){
        return this.neteastId;
    }
    public void setNeteastId(String neteastId){
        this.neteastId.onNext(neteastId);
    }
    public BehaviorSubject<String> getUserAccid(){
        return this.userAccid;
    }
    public void setUserAccid(String userAccid){
        this.userAccid.onNext(userAccid);
    }
    public BehaviorSubject<String> getRelatedUserAccid(){
        return this.relatedUserAccid;
    }
    public void setRelatedUserAccid(String relatedUserAccid){
        this.relatedUserAccid.onNext(relatedUserAccid);
    }
    public BehaviorSubject<Long> getRelatedUserId(){
        return this.relatedUserId;
    }
    public void setRelatedUserId(Long relatedUserId){
        this.relatedUserId.onNext(relatedUserId);
    }
    public BehaviorSubject<Integer> getTvUnreadCount(){
        return this.tvUnreadCount;
    }
    public void setTvUnreadCount(Integer tvUnreadCount){
        this.tvUnreadCount.onNext(tvUnreadCount);
    }
    public BehaviorSubject<String> getTvNoticeContent(){
        return this.tvNoticeContent;
    }
    public void setTvNoticeContent(String tvNoticeContent){
        this.tvNoticeContent.onNext(tvNoticeContent);
    }
    public NavigationBarViewModel getHeader(){
        return this.header;
    }
    /**
     * Stores the reference only. A header holder already bound to the previous model keeps that
     * model until ClubPostDetailViewHolder.bindViewModel runs again and reads this getter.
     */
    public void setHeader(NavigationBarViewModel viewModel){
        this.header = viewModel;
    }
    public ListViewModel getReplyList(){
        return this.replyList;
    }
    public void setReplyList(ListViewModel viewModel){
        // As with the header, a reply list holder bound earlier still holds the previous
        // ListViewModel after this swap.
        this.replyList = viewModel;
    }
    public CreateClubSuccessSummaryViewModel getSuccessDialog(){
        return this.successDialog;
    }
    public void setSuccessDialog(CreateClubSuccessSummaryViewModel viewModel){
        this.successDialog = viewModel;
    }
}
