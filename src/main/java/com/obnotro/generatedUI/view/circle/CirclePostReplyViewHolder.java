/*
 * Holds the views of one circle post reply item: the constructor looks up every child view once
 * with findViewById and caches it in a field, and getters hand those references to whatever code
 * fills the item, so binding never searches the view tree again. The item contains several
 * alternative sections, including reward, lecture reply, job, red packet, vote, topic, text or
 * image, left and right voice messages, praise areas and action buttons. Only the vote option list
 * has its own nested holder, a ViewGroupViewHolder. bindViewModel forwards the model's vote option
 * data to that nested holder, and setVoteOptionList can swap it for another holder class by
 * reflection.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class CirclePostReplyViewHolder extends BaseViewHolder {

    /**
     * Fields have no access modifier, so classes in this package can read them directly as well as
     * through the getters; the first three belong to the reward section.
     */
    ImageView ivRewardIcon;

    TextView tvRewardDesc;

    View llRewardContainer;

    /**
     * Views of the lecture reply ending row, holding reward and share labels and a separate join
     * row.
     */
    TextView tvLectureReplyReward;

    TextView tvLectureReplyShare;

    View llLectureReplyEnd;

    TextView tvLectureReplyJoin;

    View llLectureReplyJoin;

    /**
     * Job message section; tvJobTitle and tvJobCompany sit inside rlJobMsgArea.
     */
    TextView tvJobTitle;

    TextView tvJobCompany;

    View rlJobMsgArea;

    /**
     * Red packet message section with its title, type description and source line.
     */
    TextView tvRedPacketTitle;

    TextView tvTypeDesc;

    TextView tvFromInfo;

    View rlRedPacketMsgArea;

    /**
     * Vote message section; its option rows are handled through voteOptionList rather than fields
     * of this class.
     */
    TextView tvVoteTitle;

    View rlVoteMsgArea;

    /**
     * Topic card views shown inside llTopicContainer.
     */
    ImageView ivTopicImg;

    TextView tvTopicContent;

    TextView tvTopicTitle;

    TextView tvTopicCircleName;

    View llTopicContainer;

    /**
     * Author header: avatar area, microphone icon, name, grade and gender icons, club label and
     * medal container.
     */
    ImageView avatar;

    View rlAvatarArea;

    ImageView ivMicrophone;

    TextView name;

    ImageView grade;

    ImageView gender;

    TextView tvClub;

    View medalContainer;

    TextView createAt;

    TextView floor;

    /**
     * Plain message content, either text or an image.
     */
    ImageView imageMsg;

    TextView textMsg;

    /**
     * Nested holder for the vote option list; it is created in the constructor and replaced only
     * by setVoteOptionList.
     */
    ViewGroupViewHolder voteOptionList;

    View container;

    View container1;

    View container2;

    View msgArea;

    View rlMainContainer;

    /**
     * Left-side voice message views: the containers, the animated voice view, the seconds label
     * and the notify point, which here is a TextView.
     */
    View llVoiceMsgContainer;

    View voiceMsgContainer;

    View antiVoice;

    TextView tvSecond;

    TextView notifyPoint;

    View leftDialog;

    /**
     * Right-side voice message views; unlike the left side, notifyPointRight is an ImageView.
     */
    View myVoiceMsgContainer;

    ImageView notifyPointRight;

    TextView mySecond;

    View rlMyVoiceMsg;

    View viewMyAniVoice;

    ImageView ivMyContent;

    View rightDialog;

    /**
     * Lecture reply praise views, in two sets: a left one and a right one with the Right prefix.
     */
    View rlLectureReplyExtraArea;

    View rlLectureReplyDescArea;

    View llReplyPraiseArea;

    ImageView ivLectureReplyPraiseIcon;

    TextView tvLectureReplyPraiseCount;

    TextView tvBePraisedBySpeaker;

    View rlRightLectureReplyDescArea;

    TextView tvRightBePraisedBySpeaker;

    View llRightReplyPraiseArea;

    ImageView ivRightLectureReplyPraiseIcon;

    TextView tvRightLectureReplyPraiseCount;

    /**
     * Tappable action views in the left and right dialogs: reply, praise, copy and pay on the
     * left, recall and copy on the right.
     */
    View clickCommentReply;

    View clickCommentPraise;

    View clickCommentCopy;

    View clickCommentPay;

    View clickCommentRecall;

    View clickCommentRightCopy;

    /**
     * The view must be the inflated reply item layout. Any id it lacks leaves that field null, and
     * a cast fails with ClassCastException if an id belongs to a view of another type.
     */
    public CirclePostReplyViewHolder(Context context, View view) {
        // The base constructor gets the same context and root view; setVoteOptionList later reads
        // the inherited context and rootView fields.
        super(context, view);

        // Container lookups are kept as plain View, so the layout may use any view type for them
        // without breaking a cast.
        llRewardContainer = view.findViewById(R.id.ll_reward_container);

        ivRewardIcon = (ImageView) view.findViewById(R.id.iv_reward_icon);

        tvRewardDesc = (TextView) view.findViewById(R.id.tv_reward_desc);

        llLectureReplyEnd = view.findViewById(R.id.ll_lecture_reply_end);

        tvLectureReplyReward = (TextView) view.findViewById(R.id.tv_lecture_reply_reward);

        tvLectureReplyShare = (TextView) view.findViewById(R.id.tv_lecture_reply_share);

        llLectureReplyJoin = view.findViewById(R.id.ll_lecture_reply_join);

        tvLectureReplyJoin = (TextView) view.findViewById(R.id.tv_lecture_reply_join);

        rlJobMsgArea = view.findViewById(R.id.rl_job_msg_area);

        tvJobTitle = (TextView) view.findViewById(R.id.tv_job_title);

        tvJobCompany = (TextView) view.findViewById(R.id.tv_job_company);

        rlRedPacketMsgArea = view.findViewById(R.id.rl_red_packet_msg_area);

        tvRedPacketTitle = (TextView) view.findViewById(R.id.tv_red_packet_title);

        tvTypeDesc = (TextView) view.findViewById(R.id.tv_type_desc);

        tvFromInfo = (TextView) view.findViewById(R.id.tv_from_info);

        rlVoteMsgArea = view.findViewById(R.id.rl_vote_msg_area);

        tvVoteTitle = (TextView) view.findViewById(R.id.tv_vote_title);

        llTopicContainer = view.findViewById(R.id.ll_topic_container);

        tvTopicTitle = (TextView) view.findViewById(R.id.tv_topic_title);

        tvTopicContent = (TextView) view.findViewById(R.id.tv_topic_content);

        ivTopicImg = (ImageView) view.findViewById(R.id.iv_topic_img);

        tvTopicCircleName = (TextView) view.findViewById(R.id.tv_topic_circle_name);

        // The main container, avatar area and message area lookups below cover both the left and
        // right reply layouts in one pass.
        rlMainContainer = view.findViewById(R.id.rl_main_container);

        rlAvatarArea = view.findViewById(R.id.rl_avatar_area);

        avatar = (ImageView) view.findViewById(R.id.avatar);

        ivMicrophone = (ImageView) view.findViewById(R.id.iv_microphone);

        name = (TextView) view.findViewById(R.id.name);

        grade = (ImageView) view.findViewById(R.id.grade);

        gender = (ImageView) view.findViewById(R.id.gender);

        tvClub = (TextView) view.findViewById(R.id.tv_club);

        medalContainer = view.findViewById(R.id.medal_container);

        floor = (TextView) view.findViewById(R.id.floor);

        createAt = (TextView) view.findViewById(R.id.create_at);

        textMsg = (TextView) view.findViewById(R.id.text_msg);

        imageMsg = (ImageView) view.findViewById(R.id.image_msg);

        container = view.findViewById(R.id.container);

        container1 = view.findViewById(R.id.container1);

        container2 = view.findViewById(R.id.container2);

        msgArea = view.findViewById(R.id.msg_area);

        llVoiceMsgContainer = view.findViewById(R.id.ll_voice_msg_container);

        voiceMsgContainer = view.findViewById(R.id.voice_msg_container);

        // antiVoice and viewMyAniVoice are stored as plain View, so no particular view subclass is
        // required for these animated voice views.
        antiVoice = view.findViewById(R.id.anti_voice);

        tvSecond = (TextView) view.findViewById(R.id.tv_second);

        notifyPoint = (TextView) view.findViewById(R.id.notify_point);

        myVoiceMsgContainer = view.findViewById(R.id.my_voice_msg_container);

        notifyPointRight = (ImageView) view.findViewById(R.id.notify_point_right);

        mySecond = (TextView) view.findViewById(R.id.my_second);

        rlMyVoiceMsg = view.findViewById(R.id.rl_my_voice_msg);

        viewMyAniVoice = view.findViewById(R.id.view_my_ani_voice);

        ivMyContent = (ImageView) view.findViewById(R.id.iv_my_content);

        rlLectureReplyExtraArea = view.findViewById(R.id.rl_lecture_reply_extra_area);

        rlLectureReplyDescArea = view.findViewById(R.id.rl_lecture_reply_desc_area);

        llReplyPraiseArea = view.findViewById(R.id.ll_reply_praise_area);

        ivLectureReplyPraiseIcon = (ImageView) view.findViewById(R.id.iv_lecture_reply_praise_icon);

        tvLectureReplyPraiseCount = (TextView) view.findViewById(R.id.tv_lecture_reply_praise_count);

        tvBePraisedBySpeaker = (TextView) view.findViewById(R.id.tv_be_praised_by_speaker);

        rlRightLectureReplyDescArea = view.findViewById(R.id.rl_right_lecture_reply_desc_area);

        tvRightBePraisedBySpeaker = (TextView) view.findViewById(R.id.tv_right_be_praised_by_speaker);

        llRightReplyPraiseArea = view.findViewById(R.id.ll_right_reply_praise_area);

        ivRightLectureReplyPraiseIcon = (ImageView) view.findViewById(R.id.iv_right_lecture_reply_praise_icon);

        tvRightLectureReplyPraiseCount = (TextView) view.findViewById(R.id.tv_right_lecture_reply_praise_count);

        // Dialog containers are looked up before the action views that belong to them, but the
        // order does not matter because every lookup searches from the same root view.
        leftDialog = view.findViewById(R.id.left_dialog);

        clickCommentReply = view.findViewById(R.id.click_comment_reply);

        clickCommentPraise = view.findViewById(R.id.click_comment_praise);

        clickCommentPay = view.findViewById(R.id.click_comment_pay);

        clickCommentCopy = view.findViewById(R.id.click_comment_copy);

        rightDialog = view.findViewById(R.id.right_dialog);

        clickCommentRecall = view.findViewById(R.id.click_comment_recall);

        clickCommentRightCopy = view.findViewById(R.id.click_comment_right_copy);

        //view group viewholder
        voteOptionList = new ViewGroupViewHolder(context, view.findViewById(R.id.vote_option_list));
        // Gives the group holder key 1 together with the summary layout,
        // VoteOptionSummaryViewHolder and VoteOptionSummaryViewModel; the new holder keeps no
        // other registration, so this call must stay next to its construction.
        voteOptionList.registerViewAndModel(1, R.layout.layout_circle_vote_option_summary, VoteOptionSummaryViewHolder.class, VoteOptionSummaryViewModel.class);

    }

    /**
     * Each getter returns the reference cached in the constructor, or null if the layout had no
     * view with that id.
     */
    public View getLlRewardContainer() {
        return llRewardContainer;
    }

    public ImageView getIvRewardIcon() {
        return ivRewardIcon;
    }

    public TextView getTvRewardDesc() {
        return tvRewardDesc;
    }

    public View getLlLectureReplyEnd() {
        return llLectureReplyEnd;
    }

    public TextView getTvLectureReplyReward() {
        return tvLectureReplyReward;
    }

    public TextView getTvLectureReplyShare() {
        return tvLectureReplyShare;
    }

    public View getLlLectureReplyJoin() {
        return llLectureReplyJoin;
    }

    public TextView getTvLectureReplyJoin() {
        return tvLectureReplyJoin;
    }

    public View getRlJobMsgArea() {
        return rlJobMsgArea;
    }

    public TextView getTvJobTitle() {
        return tvJobTitle;
    }

    public TextView getTvJobCompany() {
        return tvJobCompany;
    }

    public View getRlRedPacketMsgArea() {
        return rlRedPacketMsgArea;
    }

    public TextView getTvRedPacketTitle() {
        return tvRedPacketTitle;
    }

    public TextView getTvTypeDesc() {
        return tvTypeDesc;
    }

    public TextView getTvFromInfo() {
        return tvFromInfo;
    }

    public View getRlVoteMsgArea() {
        return rlVoteMsgArea;
    }

    public TextView getTvVoteTitle() {
        return tvVoteTitle;
    }

    public View getLlTopicContainer() {
        return llTopicContainer;
    }

    public TextView getTvTopicTitle() {
        return tvTopicTitle;
    }

    public TextView getTvTopicContent() {
        return tvTopicContent;
    }

    public ImageView getIvTopicImg() {
        return ivTopicImg;
    }

    public TextView getTvTopicCircleName() {
        return tvTopicCircleName;
    }

    /**
     * The main container and avatar area are exposed as plain View, so callers can change
     * visibility or listeners but need a cast for anything more specific.
     */
    public View getRlMainContainer() {
        return rlMainContainer;
    }

    public View getRlAvatarArea() {
        return rlAvatarArea;
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public ImageView getIvMicrophone() {
        return ivMicrophone;
    }

    public TextView getName() {
        return name;
    }

    public ImageView getGrade() {
        return grade;
    }

    public ImageView getGender() {
        return gender;
    }

    public TextView getTvClub() {
        return tvClub;
    }

    public View getMedalContainer() {
        return medalContainer;
    }

    public TextView getFloor() {
        return floor;
    }

    public TextView getCreateAt() {
        return createAt;
    }

    /**
     * textMsg and imageMsg are separate views, so callers decide which of the two to show for a
     * message.
     */
    public TextView getTextMsg() {
        return textMsg;
    }

    public ImageView getImageMsg() {
        return imageMsg;
    }

    public View getContainer() {
        return container;
    }

    public View getContainer1() {
        return container1;
    }

    public View getContainer2() {
        return container2;
    }

    public View getMsgArea() {
        return msgArea;
    }

    public View getLlVoiceMsgContainer() {
        return llVoiceMsgContainer;
    }

    public View getVoiceMsgContainer() {
        return voiceMsgContainer;
    }

    public View getAntiVoice() {
        return antiVoice;
    }

    /**
     * tvSecond and mySecond are the seconds labels for the left and right voice messages.
     */
    public TextView getTvSecond() {
        return tvSecond;
    }

    public TextView getNotifyPoint() {
        return notifyPoint;
    }

    public View getMyVoiceMsgContainer() {
        return myVoiceMsgContainer;
    }

    public ImageView getNotifyPointRight() {
        return notifyPointRight;
    }

    public TextView getMySecond() {
        return mySecond;
    }

    public View getRlMyVoiceMsg() {
        return rlMyVoiceMsg;
    }

    public View getViewMyAniVoice() {
        return viewMyAniVoice;
    }

    public ImageView getIvMyContent() {
        return ivMyContent;
    }

    public View getRlLectureReplyExtraArea() {
        return rlLectureReplyExtraArea;
    }

    public View getRlLectureReplyDescArea() {
        return rlLectureReplyDescArea;
    }

    public View getLlReplyPraiseArea() {
        return llReplyPraiseArea;
    }

    public ImageView getIvLectureReplyPraiseIcon() {
        return ivLectureReplyPraiseIcon;
    }

    public TextView getTvLectureReplyPraiseCount() {
        return tvLectureReplyPraiseCount;
    }

    public TextView getTvBePraisedBySpeaker() {
        return tvBePraisedBySpeaker;
    }

    public View getRlRightLectureReplyDescArea() {
        return rlRightLectureReplyDescArea;
    }

    public TextView getTvRightBePraisedBySpeaker() {
        return tvRightBePraisedBySpeaker;
    }

    public View getLlRightReplyPraiseArea() {
        return llRightReplyPraiseArea;
    }

    public ImageView getIvRightLectureReplyPraiseIcon() {
        return ivRightLectureReplyPraiseIcon;
    }

    public TextView getTvRightLectureReplyPraiseCount() {
        return tvRightLectureReplyPraiseCount;
    }

    /**
     * leftDialog and rightDialog are the parents of the click action views returned by the getters
     * that follow.
     */
    public View getLeftDialog() {
        return leftDialog;
    }

    public View getClickCommentReply() {
        return clickCommentReply;
    }

    public View getClickCommentPraise() {
        return clickCommentPraise;
    }

    public View getClickCommentPay() {
        return clickCommentPay;
    }

    public View getClickCommentCopy() {
        return clickCommentCopy;
    }

    public View getRightDialog() {
        return rightDialog;
    }

    public View getClickCommentRecall() {
        return clickCommentRecall;
    }

    public View getClickCommentRightCopy() {
        return clickCommentRightCopy;
    }

    /**
     * Returns the current nested holder, which after a successful setVoteOptionList is the newly
     * built instance.
     */
    public ViewGroupViewHolder getVoteOptionList() {
        return voteOptionList;
    }

    /**
     * viewHolderClass needs a public constructor taking (Context, View). The new holder is built
     * on the inherited rootView, and no registerViewAndModel call is made for it here.
     */
    public <T extends ViewGroupViewHolder> void setVoteOptionList(Class<T> viewHolderClass) {
        try {
            // Unbinding runs before the replacement is built, so the old holder is released from
            // its model even if construction then fails.
            unbindViewModel();
            // If reflection throws, for example because the constructor is missing, the catch
            // block below swallows it and voteOptionList keeps the previous holder, which has
            // already been unbound.
            voteOptionList = viewHolderClass.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    /**
     * The model must be a CirclePostReplyViewModel. Any other type throws ClassCastException, and
     * a null model throws NullPointerException on the getter call.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        CirclePostReplyViewModel model = (CirclePostReplyViewModel) viewModel;

        // Only the vote option list is bound here; this method leaves every other cached view as
        // it is.
        voteOptionList.bindViewModel(model.getVoteOptionList());
    }
}
