/*
 * Holds every value shown for one comment row in a circle topic view as its own RxJava
 * BehaviorSubject, so a view can subscribe to each value and is updated whenever a setter pushes a
 * new one. Each getter hands out the subject itself and each setter calls onNext on it; the one
 * exception is the vote option list, which is a plain ListViewModel reference. fromModel builds a
 * fresh instance from a CircleTopicComment, while applyFrom pushes the same ten comment fields
 * onto an existing instance whose subscribers are already attached. Every other subject is filled
 * only by direct setter calls.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Every subject starts empty via BehaviorSubject.create(), so a subscriber gets nothing until the
 * matching setter runs. After that, each new subscriber first receives the latest pushed value and
 * then every later one. This class only emits into the subjects and never reads their values back.
 */
public class CirclePostReplyViewModel extends BaseViewModel{

    //帖子评论详情相关
    protected BehaviorSubject<String> ivRewardIcon = BehaviorSubject.create();
    protected BehaviorSubject<String> tvRewardDesc = BehaviorSubject.create();
    protected BehaviorSubject<String> tvLectureReplyReward = BehaviorSubject.create();
    protected BehaviorSubject<String> tvLectureReplyShare = BehaviorSubject.create();
    protected BehaviorSubject<String> tvLectureReplyJoin = BehaviorSubject.create();
    protected BehaviorSubject<String> tvJobTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> tvJobCompany = BehaviorSubject.create();
    protected BehaviorSubject<String> tvRedPacketTitle = BehaviorSubject.create();

    /**
     * Neither fromModel nor applyFrom sets these subjects or the topic-card subjects below, so
     * they stay empty unless a caller fills them through their setters.
     */
    protected BehaviorSubject<String> tvTypeDesc = BehaviorSubject.create();    //类型
    protected BehaviorSubject<String> tvFromInfo = BehaviorSubject.create();    //来源
    protected BehaviorSubject<Long> voteId = BehaviorSubject.create();    //投票ID
    protected BehaviorSubject<String> tvVoteTitle = BehaviorSubject.create();    //投票问题
    protected BehaviorSubject<Integer> optionIndex = BehaviorSubject.create();    //选项序号
    protected BehaviorSubject<Boolean> isVoted = BehaviorSubject.create();    //是否已选，是否+1

    /**
     * Unlike the fields around it this is not a subject. It is created once per instance and can
     * only be swapped wholesale by setVoteOptionList, and nothing in this class fills it from the
     * comment model.
     */
    protected ListViewModel voteOptionList = new ListViewModel();

    protected BehaviorSubject<String> tvTopicTitle = BehaviorSubject.create();    //话题标题
    protected BehaviorSubject<String> tvTopicContent = BehaviorSubject.create();    //话题内容
    protected BehaviorSubject<String> ivTopicImg = BehaviorSubject.create();        //图片
    protected BehaviorSubject<String> tvTopicCircleName = BehaviorSubject.create();    //所在圈名称
    protected BehaviorSubject<Long> recommendTopicId = BehaviorSubject.create();    //推荐话题ID
    protected BehaviorSubject<Integer> recommendTopicType = BehaviorSubject.create();//推荐类型

    //发言人相关
    protected BehaviorSubject<Long> userId = BehaviorSubject.create();
    protected BehaviorSubject<String> avatar = BehaviorSubject.create();
    protected BehaviorSubject<Integer> speakerType = BehaviorSubject.create();
    protected BehaviorSubject<String> ivMicrophone = BehaviorSubject.create();
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    protected BehaviorSubject<String> grade = BehaviorSubject.create();
    protected BehaviorSubject<Integer> gender = BehaviorSubject.create();
    protected BehaviorSubject<String> tvClub = BehaviorSubject.create();
    /**
     * Declared with a raw List, so any list can be pushed through setBadgeIcons and subscribers
     * must cast the elements themselves.
     */
    protected BehaviorSubject<List> badgeIcons = BehaviorSubject.create();
    /**
     * floor and createAt are the only speaker-group values copied from the comment model; the rest
     * of this group is filled only through its setters.
     */
    protected BehaviorSubject<Integer> floor = BehaviorSubject.create();
    protected BehaviorSubject<Long> createAt = BehaviorSubject.create();

    //内容相关
    protected BehaviorSubject<String> textMsg = BehaviorSubject.create();
    protected BehaviorSubject<String> imageMsg = BehaviorSubject.create();
    /**
     * Receives the comment text in fromModel and applyFrom; textMsg and imageMsg above are not
     * touched by either.
     */
    protected BehaviorSubject<String> context = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isHr = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> hasCertified = BehaviorSubject.create();    //是否认证用户

    /**
     * Holds a list of comment types rather than a single type. Because setMsgType accepts a raw
     * List, the element type is only checked when a subscriber reads an element as CommentType,
     * where a wrong element fails with ClassCastException.
     */
    protected BehaviorSubject<List<com.ralvilia.generatedAPI.API.enums.CommentType>> msgType = BehaviorSubject.create();
    protected BehaviorSubject<String> tvSecond = BehaviorSubject.create();
    protected BehaviorSubject<String> notifyPoint = BehaviorSubject.create();
    protected BehaviorSubject<String> notifyPointRight = BehaviorSubject.create();
    protected BehaviorSubject<String> mySecond = BehaviorSubject.create();
    protected BehaviorSubject<String> ivMyContent = BehaviorSubject.create();
    protected BehaviorSubject<String> ivLectureReplyPraiseIcon = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvLectureReplyPraiseCount = BehaviorSubject.create();
    protected BehaviorSubject<String> tvBePraisedBySpeaker = BehaviorSubject.create();
    protected BehaviorSubject<String> tvRightBePraisedBySpeaker = BehaviorSubject.create();
    protected BehaviorSubject<String> ivRightLectureReplyPraiseIcon = BehaviorSubject.create();
    protected BehaviorSubject<Integer> tvRightLectureReplyPraiseCount = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> playing = BehaviorSubject.create();

    //留言相关
    protected BehaviorSubject<Integer> seconds = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isnotify = BehaviorSubject.create();
    protected BehaviorSubject<Long> circleTopicCommentId = BehaviorSubject.create();
    protected BehaviorSubject<String> beRepliedName = BehaviorSubject.create();
    protected BehaviorSubject<Long> beRepliedUserId = BehaviorSubject.create();
    protected BehaviorSubject<Integer> praiseCount = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isSpeakerPraised = BehaviorSubject.create();

    /**
     * isActive and the three list subjects below are not filled from the comment model and are set
     * only through their setters.
     */
    protected BehaviorSubject<Boolean> isActive = BehaviorSubject.create();
    protected BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.Image>> imageInfo = BehaviorSubject.create();    //多张图片
    protected BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.Post>> post = BehaviorSubject.create();
    protected BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.RedPackage>> redPacket = BehaviorSubject.create();
    /**
     * Getters return the live subject rather than its current value, so a caller may subscribe to
     * it or push into it directly and bypass the setter; both paths reach the same subscribers.
     */
    public BehaviorSubject<String> getIvRewardIcon(){return ivRewardIcon;}
    /**
     * Setters do not compare against the current value: pushing the same value twice emits twice,
     * and each subscriber runs again.
     */
    public void setIvRewardIcon (String ivRewardIcon){this.ivRewardIcon.onNext(ivRewardIcon);}
    public BehaviorSubject<String> getTvRewardDesc(){return tvRewardDesc;}
    public void setTvRewardDesc (String tvRewardDesc){this.tvRewardDesc.onNext(tvRewardDesc);}
    public BehaviorSubject<String> getTvLectureReplyReward(){return tvLectureReplyReward;}
    public void setTvLectureReplyReward (String tvLectureReplyReward){this.tvLectureReplyReward.onNext(tvLectureReplyReward);}
    public BehaviorSubject<String> getTvLectureReplyShare(){return tvLectureReplyShare;}
    public void setTvLectureReplyShare (String tvLectureReplyShare){this.tvLectureReplyShare.onNext(tvLectureReplyShare);}
    public BehaviorSubject<String> getTvLectureReplyJoin(){return tvLectureReplyJoin;}
    public void setTvLectureReplyJoin (String tvLectureReplyJoin){this.tvLectureReplyJoin.onNext(tvLectureReplyJoin);}
    public BehaviorSubject<String> getTvJobTitle(){return tvJobTitle;}
    public void setTvJobTitle (String tvJobTitle){this.tvJobTitle.onNext(tvJobTitle);}
    public BehaviorSubject<String> getTvJobCompany(){return tvJobCompany;}
    public void setTvJobCompany (String tvJobCompany){this.tvJobCompany.onNext(tvJobCompany);}
    public BehaviorSubject<String> getTvRedPacketTitle(){return tvRedPacketTitle;}
    public void setTvRedPacketTitle (String tvRedPacketTitle){this.tvRedPacketTitle.onNext(tvRedPacketTitle);}
    public BehaviorSubject<String> getTvTypeDesc(){return tvTypeDesc;}
    public void setTvTypeDesc (String tvTypeDesc){this.tvTypeDesc.onNext(tvTypeDesc);}
    public BehaviorSubject<String> getTvFromInfo(){return tvFromInfo;}
    public void setTvFromInfo (String tvFromInfo){this.tvFromInfo.onNext(tvFromInfo);}
    public BehaviorSubject<Long> getVoteId(){return voteId;}
    public void setVoteId (Long voteId){this.voteId.onNext(voteId);}
    public BehaviorSubject<String> getTvVoteTitle(){return tvVoteTitle;}
    public void setTvVoteTitle (String tvVoteTitle){this.tvVoteTitle.onNext(tvVoteTitle);}
    public BehaviorSubject<Integer> getOptionIndex(){return optionIndex;}
    public void setOptionIndex (Integer optionIndex){this.optionIndex.onNext(optionIndex);}
    public BehaviorSubject<Boolean> getIsVoted(){return isVoted;}
    public void setIsVoted (Boolean isVoted){this.isVoted.onNext(isVoted);}
    public BehaviorSubject<String> getTvTopicTitle(){return tvTopicTitle;}
    public void setTvTopicTitle (String tvTopicTitle){this.tvTopicTitle.onNext(tvTopicTitle);}
    public BehaviorSubject<String> getTvTopicContent(){return tvTopicContent;}
    public void setTvTopicContent (String tvTopicContent){this.tvTopicContent.onNext(tvTopicContent);}
    public BehaviorSubject<String> getIvTopicImg(){return ivTopicImg;}
    public void setIvTopicImg (String ivTopicImg){this.ivTopicImg.onNext(ivTopicImg);}
    public BehaviorSubject<String> getTvTopicCircleName(){return tvTopicCircleName;}
    public void setTvTopicCircleName (String tvTopicCircleName){this.tvTopicCircleName.onNext(tvTopicCircleName);}
    public BehaviorSubject<Long> getRecommendTopicId(){return recommendTopicId;}
    public void setRecommendTopicId (Long recommendTopicId){this.recommendTopicId.onNext(recommendTopicId);}
    public BehaviorSubject<Integer> getRecommendTopicType(){return recommendTopicType;}
    public void setRecommendTopicType (Integer recommendTopicType){this.recommendTopicType.onNext(recommendTopicType);}
    public BehaviorSubject<Long> getUserId(){return userId;}
    public void setUserId (Long userId){this.userId.onNext(userId);}
    public BehaviorSubject<String> getAvatar(){return avatar;}
    public void setAvatar (String avatar){this.avatar.onNext(avatar);}
    public BehaviorSubject<Integer> getSpeakerType(){return speakerType;}
    public void setSpeakerType (Integer speakerType){this.speakerType.onNext(speakerType);}
    public BehaviorSubject<String> getIvMicrophone(){return ivMicrophone;}
    public void setIvMicrophone (String ivMicrophone){this.ivMicrophone.onNext(ivMicrophone);}
    public BehaviorSubject<String> getName(){return name;}
    public void setName (String name){this.name.onNext(name);}
    public BehaviorSubject<String> getGrade(){return grade;}
    public void setGrade (String grade){this.grade.onNext(grade);}
    public BehaviorSubject<Integer> getGender(){return gender;}
    public void setGender (Integer gender){this.gender.onNext(gender);}
    public BehaviorSubject<String> getTvClub(){return tvClub;}
    public void setTvClub (String tvClub){this.tvClub.onNext(tvClub);}
    public BehaviorSubject<List> getBadgeIcons(){return badgeIcons;}
    public void setBadgeIcons (List badgeIcons){this.badgeIcons.onNext(badgeIcons);}
    public BehaviorSubject<Integer> getFloor(){return floor;}
    public void setFloor (Integer floor){this.floor.onNext(floor);}
    public BehaviorSubject<Long> getCreateAt(){return createAt;}
    public void setCreateAt (Long createAt){this.createAt.onNext(createAt);}
    public BehaviorSubject<String> getTextMsg(){return textMsg;}
    public void setTextMsg (String textMsg){this.textMsg.onNext(textMsg);}
    public BehaviorSubject<String> getImageMsg(){return imageMsg;}
    public void setImageMsg (String imageMsg){this.imageMsg.onNext(imageMsg);}
    public BehaviorSubject<String> getContext(){return context;}
    public void setContext (String context){this.context.onNext(context);}
    public BehaviorSubject<Boolean> getIsHr(){return isHr;}
    public void setIsHr (Boolean isHr){this.isHr.onNext(isHr);}
    public BehaviorSubject<Boolean> getHasCertified(){return hasCertified;}
    public void setHasCertified (Boolean hasCertified){this.hasCertified.onNext(hasCertified);}
    public BehaviorSubject<List<com.ralvilia.generatedAPI.API.enums.CommentType>> getMsgType(){return msgType;}
    public void setMsgType (List msgType){this.msgType.onNext(msgType);}
    public BehaviorSubject<String> getTvSecond(){return tvSecond;}
    public void setTvSecond (String tvSecond){this.tvSecond.onNext(tvSecond);}
    public BehaviorSubject<String> getNotifyPoint(){return notifyPoint;}
    public void setNotifyPoint (String notifyPoint){this.notifyPoint.onNext(notifyPoint);}
    public BehaviorSubject<String> getNotifyPointRight(){return notifyPointRight;}
    public void setNotifyPointRight (String notifyPointRight){this.notifyPointRight.onNext(notifyPointRight);}
    public BehaviorSubject<String> getMySecond(){return mySecond;}
    public void setMySecond (String mySecond){this.mySecond.onNext(mySecond);}
    public BehaviorSubject<String> getIvMyContent(){return ivMyContent;}
    public void setIvMyContent (String ivMyContent){this.ivMyContent.onNext(ivMyContent);}
    public BehaviorSubject<String> getIvLectureReplyPraiseIcon(){return ivLectureReplyPraiseIcon;}
    public void setIvLectureReplyPraiseIcon (String ivLectureReplyPraiseIcon){this.ivLectureReplyPraiseIcon.onNext(ivLectureReplyPraiseIcon);}
    public BehaviorSubject<Integer> getTvLectureReplyPraiseCount(){return tvLectureReplyPraiseCount;}
    public void setTvLectureReplyPraiseCount (Integer tvLectureReplyPraiseCount){this.tvLectureReplyPraiseCount.onNext(tvLectureReplyPraiseCount);}
    public BehaviorSubject<String> getTvBePraisedBySpeaker(){return tvBePraisedBySpeaker;}
    public void setTvBePraisedBySpeaker (String tvBePraisedBySpeaker){this.tvBePraisedBySpeaker.onNext(tvBePraisedBySpeaker);}
    public BehaviorSubject<String> getTvRightBePraisedBySpeaker(){return tvRightBePraisedBySpeaker;}
    public void setTvRightBePraisedBySpeaker (String tvRightBePraisedBySpeaker){this.tvRightBePraisedBySpeaker.onNext(tvRightBePraisedBySpeaker);}
    public BehaviorSubject<String> getIvRightLectureReplyPraiseIcon(){return ivRightLectureReplyPraiseIcon;}
    public void setIvRightLectureReplyPraiseIcon (String ivRightLectureReplyPraiseIcon){this.ivRightLectureReplyPraiseIcon.onNext(ivRightLectureReplyPraiseIcon);}
    public BehaviorSubject<Integer> getTvRightLectureReplyPraiseCount(){return tvRightLectureReplyPraiseCount;}
    public void setTvRightLectureReplyPraiseCount (Integer tvRightLectureReplyPraiseCount){this.tvRightLectureReplyPraiseCount.onNext(tvRightLectureReplyPraiseCount);}
    public BehaviorSubject<Boolean> getPlaying(){return playing;}
    public void setPlaying (Boolean playing){this.playing.onNext(playing);}
    public BehaviorSubject<Integer> getSeconds(){return seconds;}
    public void setSeconds (Integer seconds){this.seconds.onNext(seconds);}
    public BehaviorSubject<Boolean> getIsnotify(){return isnotify;}
    public void setIsnotify (Boolean isnotify){this.isnotify.onNext(isnotify);}
    public BehaviorSubject<Long> getCircleTopicCommentId(){return circleTopicCommentId;}
    public void setCircleTopicCommentId (Long circleTopicCommentId){this.circleTopicCommentId.onNext(circleTopicCommentId);}
    public BehaviorSubject<String> getBeRepliedName(){return beRepliedName;}
    public void setBeRepliedName (String beRepliedName){this.beRepliedName.onNext(beRepliedName);}
    public BehaviorSubject<Long> getBeRepliedUserId(){return beRepliedUserId;}
    public void setBeRepliedUserId (Long beRepliedUserId){this.beRepliedUserId.onNext(beRepliedUserId);}
    public BehaviorSubject<Integer> getPraiseCount(){return praiseCount;}
    public void setPraiseCount (Integer praiseCount){this.praiseCount.onNext(praiseCount);}
    public BehaviorSubject<Boolean> getIsSpeakerPraised(){return isSpeakerPraised;}
    public void setIsSpeakerPraised (Boolean isSpeakerPraised){this.isSpeakerPraised.onNext(isSpeakerPraised);}
    public BehaviorSubject<Boolean> getIsActive(){return isActive;}
    public void setIsActive (Boolean isActive){this.isActive.onNext(isActive);}
    public BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.Image>> getImageInfo(){return imageInfo;}
    /**
     * As with setPost and setRedPacket below, the raw List parameter is passed straight to a
     * subject typed for a specific model list, so the compiler does not check the element type
     * here.
     */
    public void setImageInfo (List imageInfo){this.imageInfo.onNext(imageInfo);}
    public BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.Post>> getPost(){return post;}
    public void setPost (List post){this.post.onNext(post);}
    public BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.RedPackage>> getRedPacket(){return redPacket;}
    public void setRedPacket (List redPacket){this.redPacket.onNext(redPacket);}
    /**
     * Returns the current reference; a caller that keeps it will not see a list that is later
     * installed through setVoteOptionList.
     */
    public ListViewModel getVoteOptionList(){return voteOptionList;}
    /**
     * Replaces the field instead of emitting, so no subscriber is notified of the change and
     * anything bound to the previous ListViewModel stays bound to it.
     */
    public void setVoteOptionList (ListViewModel voteOptionList){this.voteOptionList = voteOptionList;}

    /**
     * Creates a new instance and copies ten comment fields into it through the setters, so each
     * copied value is already stored as the latest value when a view subscribes later. Subjects
     * not listed here, such as name, avatar or textMsg, stay empty. The field list must be kept in
     * step with applyFrom, which copies the same fields.
     */
    public static CirclePostReplyViewModel fromModel(CircleTopicComment o) {
        CirclePostReplyViewModel m = new CirclePostReplyViewModel();
        // With no subscriber attached yet, onNext only records the value as the subject's latest,
        // ready for the first subscriber.
        m.setFloor(o.getFloor());
        // Several fields change names on the way: commentAt feeds createAt, comment feeds context,
        // voiceSeconds feeds seconds, isVoiceChecked feeds isnotify and commentId feeds
        // circleTopicCommentId.
        m.setCreateAt(o.getCommentAt());
        m.setContext(o.getComment());
        m.setSeconds(o.getVoiceSeconds());
        m.setIsnotify(o.isIsVoiceChecked());
        m.setCircleTopicCommentId(o.getCommentId());
        m.setBeRepliedName(o.getBeRepliedName());
        m.setBeRepliedUserId(o.getBeRepliedUserId());
        m.setPraiseCount(o.getPraiseCount());
        m.setIsSpeakerPraised(o.isIsSpeakerPraised());
        return m;
    }

    /**
     * Updates an existing instance in place, so views already subscribed receive the new comment
     * without rebinding. Each setter emits at once, so a subscriber that combines several subjects
     * can briefly see the new floor and createAt next to the old context or praise count until the
     * last setter has run. Subjects not in this list keep whatever value they held before, for
     * example from an earlier comment.
     */
    public void applyFrom(CircleTopicComment o) {
        setFloor(o.getFloor());
        setCreateAt(o.getCommentAt());
        setContext(o.getComment());
        setSeconds(o.getVoiceSeconds());
        setIsnotify(o.isIsVoiceChecked());
        setCircleTopicCommentId(o.getCommentId());
        setBeRepliedName(o.getBeRepliedName());
        setBeRepliedUserId(o.getBeRepliedUserId());
        // For example, a comment with praiseCount 3 pushes 3 even when the subject already holds
        // 3, so praise-count subscribers fire again.
        setPraiseCount(o.getPraiseCount());
        setIsSpeakerPraised(o.isIsSpeakerPraised());
    }
}
