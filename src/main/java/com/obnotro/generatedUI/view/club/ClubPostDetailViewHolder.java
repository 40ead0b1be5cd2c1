/*
 * Builds the club post screen's view layer from one inflated root. It looks up the unread badge,
 * notice board and mask views, and wraps the header, success dialog and reply list sub-views in
 * their own holders. It also registers sixteen chat item types with the reply list. The setters
 * for the three child holders swap in another holder class by reflection after unbinding.
 * bindViewModel then hands each child the matching part of a ClubPostDetailViewModel. Plain view
 * lookups happen once, in the constructor, so the getters for those views return what was found at
 * construction time.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatApplyClubRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatImageLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatImageLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatImageRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatImageRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatJobPocketLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatJobPocketLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatJobPocketRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatJobPocketRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecallSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRecallSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRewardSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRewardSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatTextLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatTextLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatTextRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatTextRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoiceLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoiceLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoiceRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoiceRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoteLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoteRightSummaryViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class ClubPostDetailViewHolder extends BaseViewHolder{
    View unreadMsgContainer;
    TextView tvUnreadCount;
    View rlNoticeBoard;
    TextView tvNoticeContent;
    View closeNotice;
    View confirmNotice;
    View dialogMask;
    /**
     * The three child holders do their own lookups under the sub-view they are given, and the
     * setters further down can replace them, so these fields are not final.
     */
    NavigationBarViewHolder header;
    CreateClubSuccessSummaryViewHolder successDialog;
    RefreshListViewHolder replyList;

    /**
     * findViewById returns null when an id is absent from the inflated layout, so a field can end
     * up null here rather than failing. A child holder would then be built around a null root.
     */
    public ClubPostDetailViewHolder(Context context, View rootView) {
        super(context, rootView);
        this.unreadMsgContainer = (View)rootView.findViewById(R.id.unread_msg_container);
        this.tvUnreadCount = (TextView)rootView.findViewById(R.id.tv_unread_count);
        this.rlNoticeBoard = (View)rootView.findViewById(R.id.rl_notice_board);
        this.tvNoticeContent = (TextView)rootView.findViewById(R.id.tv_notice_content);
        this.closeNotice = (View)rootView.findViewById(R.id.close_notice);
        this.confirmNotice = (View)rootView.findViewById(R.id.confirm_notice);
        this.dialogMask = (View)rootView.findViewById(R.id.dialog_mask);
        this.header = new NavigationBarViewHolder(context, (View)rootView.findViewById(R.id.header));
        this.successDialog = new CreateClubSuccessSummaryViewHolder(context, (View)rootView.findViewById(R.id.success_dialog));
        // The reply list must exist before the registrations below, since every one of them goes
        // to it.
        this.replyList = new RefreshListViewHolder(context, (View)rootView.findViewById(R.id.reply_list));
        // Keys 1 to 16 each pair a layout with a holder class and a model class. The left and
        // right variants of one message kind take consecutive keys, odd for left and even for
        // right. For example, 3 is the left voice row and 4 the right one.
        this.replyList.registerViewAndModel(1, R.layout.layout_chat_chat_text_left_summary, ChatTextLeftSummaryViewHolder.class, ChatTextLeftSummaryViewModel.class);
        this.replyList.registerViewAndModel(2, R.layout.layout_chat_chat_text_right_summary, ChatTextRightSummaryViewHolder.class, ChatTextRightSummaryViewModel.class);
        this.replyList.registerViewAndModel(3, R.layout.layout_chat_chat_voice_left_summary, ChatVoiceLeftSummaryViewHolder.class, ChatVoiceLeftSummaryViewModel.class);
        this.replyList.registerViewAndModel(4, R.layout.layout_chat_chat_voice_right_summary, ChatVoiceRightSummaryViewHolder.class, ChatVoiceRightSummaryViewModel.class);
        this.replyList.registerViewAndModel(5, R.layout.layout_chat_chat_image_left_summary, ChatImageLeftSummaryViewHolder.class, ChatImageLeftSummaryViewModel.class);
        this.replyList.registerViewAndModel(6, R.layout.layout_chat_chat_image_right_summary, ChatImageRightSummaryViewHolder.class, ChatImageRightSummaryViewModel.class);
        // Recall and reward, keys 7 and 8, have one layout each with no left or right variant.
        // They fill one pair of keys, so odd-left, even-right still holds for 9 to 16.
        this.replyList.registerViewAndModel(7, R.layout.layout_chat_chat_recall_summary, ChatRecallSummaryViewHolder.class, ChatRecallSummaryViewModel.class);
        this.replyList.registerViewAndModel(8, R.layout.layout_chat_chat_reward_summary, ChatRewardSummaryViewHolder.class, ChatRewardSummaryViewModel.class);
        this.replyList.registerViewAndModel(9, R.layout.layout_chat_chat_recommend_topic_left_summary, ChatRecommendTopicLeftSummaryViewHolder.class, ChatRecommendTopicLeftSummaryViewModel.class);
        this.replyList.registerViewAndModel(10, R.layout.layout_chat_chat_recommend_topic_right_summary, ChatRecommendTopicRightSummaryViewHolder.class, ChatRecommendTopicRightSummaryViewModel.class);
        this.replyList.registerViewAndModel(11, R.layout.layout_chat_chat_job_pocket_left_summary, ChatJobPocketLeftSummaryViewHolder.class, ChatJobPocketLeftSummaryViewModel.class);
        this.replyList.registerViewAndModel(12, R.layout.layout_chat_chat_job_pocket_right_summary, ChatJobPocketRightSummaryViewHolder.class, ChatJobPocketRightSummaryViewModel.class);
        this.replyList.registerViewAndModel(13, R.layout.layout_chat_chat_vote_left_summary, ChatVoteLeftSummaryViewHolder.class, ChatVoteLeftSummaryViewModel.class);
        this.replyList.registerViewAndModel(14, R.layout.layout_chat_chat_vote_right_summary, ChatVoteRightSummaryViewHolder.class, ChatVoteRightSummaryViewModel.class);
        this.replyList.registerViewAndModel(15, R.layout.layout_chat_chat_apply_club_left_summary, ChatApplyClubLeftSummaryViewHolder.class, ChatApplyClubLeftSummaryViewModel.class);
        this.replyList.registerViewAndModel(16, R.layout.layout_chat_chat_apply_club_right_summary, ChatApplyClubRightSummaryViewHolder.class, ChatApplyClubRightSummaryViewModel.class);
    }

    public View getUnreadMsgContainer(){
        return this.unreadMsgContainer;
    }
    public TextView getTvUnreadCount(){
        return this.tvUnreadCount;
    }
    public View getRlNoticeBoard(){
        return this.rlNoticeBoard;
    }
    public TextView getTvNoticeContent(){
        return this.tvNoticeContent;
    }
    public View getCloseNotice(){
        return this.closeNotice;
    }
    public View getConfirmNotice(){
        return this.confirmNotice;
    }
    public View getDialogMask(){
        return this.dialogMask;
    }
    public NavigationBarViewHolder getHeader(){
        return this.header;
    }
    /**
     * Replaces the header with a new instance of the given subclass, built through its public
     * (Context, View) constructor. unbindViewModel runs first, and nothing here binds again, so
     * the new holder shows model values only after a later bindViewModel call. If getConstructor
     * or newInstance throws, the exception is discarded and the previous header stays in the
     * field.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> klass){
        try{
            unbindViewModel();
            Constructor<T> constructor = klass.getConstructor(Context.class, View.class);
            // The new holder receives this screen's root view, not the header sub-view, so its own
            // lookups search the whole screen.
            this.header = constructor.newInstance(this.context, this.rootView);
        }catch(Exception e){
        }
    }
    public RefreshListViewHolder getReplyList(){
        return this.replyList;
    }
    /**
     * Same reflective swap as setHeader, applied to the reply list. None of the sixteen
     * registrations made in this class's constructor are repeated for the new instance here.
     */
    public <T extends RefreshListViewHolder> void setReplyList(Class<T> klass){
        try{
            unbindViewModel();
            Constructor<T> constructor = klass.getConstructor(Context.class, View.class);
            this.replyList = constructor.newInstance(this.context, this.rootView);
        }catch(Exception e){
        }
    }
    public CreateClubSuccessSummaryViewHolder getSuccessDialog(){
        return this.successDialog;
    }
    /**
     * Same reflective swap for the success dialog holder, with the same unbind-first order and the
     * same discarded exception on failure.
     */
    public <T extends CreateClubSuccessSummaryViewHolder> void setSuccessDialog(Class<T> klass){
        try{
            unbindViewModel();
            Constructor<T> constructor = klass.getConstructor(Context.class, View.class);
            this.successDialog = constructor.newInstance(this.context, this.rootView);
        }catch(Exception e){
        }
    }
    /**
     * The argument must be a ClubPostDetailViewModel, or the cast throws ClassCastException before
     * any child is bound. Children are bound in the order header, reply list, success dialog. The
     * model's own subjects, such as the unread count and notice text, are not read here.
     */
    public void bindViewModel(Object viewModel) {
        ClubPostDetailViewModel model = (ClubPostDetailViewModel)viewModel;
        this.header.bindViewModel(model.getHeader());
        this.replyList.bindViewModel(model.getReplyList());
        this.successDialog.bindViewModel(model.getSuccessDialog());
    }

}
