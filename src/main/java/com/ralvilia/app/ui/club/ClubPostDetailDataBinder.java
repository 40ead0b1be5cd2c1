/*
 * Builds the view model that displays one chat message on a club post detail page.
 * createSummaryModel first checks whether the message is withdrawn, then switches on its comment
 * type, and finally picks a right-side model for the user's own messages and a left-side model for
 * everyone else's. The shared header areas for each side come from CommonDataHelper. For vote
 * messages, the setVoteDataTo*Model methods fill the poll, and createVoteItemDataList turns each
 * option into a row with a percentage. Every method is static and holds no state between calls.
 */
package com.ralvilia.app.ui.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.chat.ChatApplyClubLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatApplyClubRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonApplyClubSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonTopicSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatImageLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatImageRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatJobPocketLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatJobPocketRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecallSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRewardSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatTextLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatTextRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoiceLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoiceRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteItemSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteRightSummaryViewModel;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.generatedAPI.API.enums.CommentType;
import com.ralvilia.generatedAPI.API.model.ChatMessage;
import com.ralvilia.generatedAPI.API.model.Vote;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 *评论详情的工具类，主要用于创建消息展示的View Model
 *
 */
public class ClubPostDetailDataBinder {
    /**
     * 创建消息的视图模型
     *@param isSelf 是否是自己的消息
     * @param chatMessage  会话聊天消息
     * @param isShowTimestamp 是否显示时间戳
     * @param msgStatus 消息状态
     * @return the summary base view model 返回 概述基本视图模型
     */

    public static BaseViewModel createSummaryModel(boolean isSelf, ChatMessage chatMessage, boolean isShowTimestamp, int msgStatus) {
        //ChatMessage对应的base view model
        BaseViewModel model = null;
        //消息已撤回
        if (!chatMessage.getActive()) {
            // A withdrawn message skips the type switch entirely and becomes a plain notice with
            // no common area and no msgStatus. The sender's name is read from getUser() only when
            // the message is not the user's own.
            ChatRecallSummaryViewModel m = new ChatRecallSummaryViewModel();
            //设置评论id
            m.setId(chatMessage.getMessageId());
            //设置撤回消息
            //如果是自己则 "你撤回了一条消息"
            m.setRecallMsg( isSelf ?
                    "你撤回了一条消息" : "\"" + chatMessage.getUser().getUserName() + "\"撤回了一条消息");

            // The left and right common areas below are built for every active message, although
            // each branch uses at most one of them and several branches use neither.
            model = m;
        } else {
            // 创建ChatCommonLeftSummaryViewModel  左聊天summary view model
            ChatCommonLeftSummaryViewModel chatCommonLeftModel = CommonDataHelper.createChatCommonLeftModel(chatMessage, isShowTimestamp);
            // 创建ChatCommonRightSummaryViewModel  右聊天summary view model
            ChatCommonRightSummaryViewModel chatCommonRightModel = CommonDataHelper.createChatCommonRightModel(chatMessage, isShowTimestamp);
            // 方法处理相关数据
            switch (chatMessage.getCommentType()) {
                // 不支持的类型按文本处理
                case CommentTypeUnsupported:
                // Here unsupported content is shown in a text bubble with the same layout as
                // ordinary text.
                case CommentTypeText: {
                    //是自己则加载右边
                    if (isSelf) {
                        // ChatTextRightSummaryViewModel文本右边的模型概述视图模型
                        ChatTextRightSummaryViewModel textModel = ChatTextRightSummaryViewModel.fromModel(chatMessage);
                        // Every branch in this method sets the view model's id from the message
                        // id, whether the model came from fromModel or from new.
                        textModel.setId(chatMessage.getMessageId());
                        //设置右边消息聊天summary view model
                        textModel.setCommonArea(chatCommonRightModel);
                        //设置消息状态
                        textModel.setMsgStatus(msgStatus);
                        // Among the right-side models, only text, image and voice receive
                        // msgStatus. The vote, post/package, topic and apply-club models do not.
                        model = textModel;
                    } else {
                        //加载左文本边消息
                        ChatTextLeftSummaryViewModel textModel = ChatTextLeftSummaryViewModel.fromModel(chatMessage);
                        textModel.setId(chatMessage.getMessageId());
                        //设置左边聊天消息
                        textModel.setCommonArea(chatCommonLeftModel);
                        model = textModel;
                    }
                    break;
                }
                // 图片类别消息
                case CommentTypeImage:{
                    // 创建图片数据结构
                    List<Object> imageList = new ArrayList<Object>();
                    //图片信息
                    imageList.add(chatMessage.getImage());

                    //判断是否是自己
                    if (isSelf) {
                        // 创建图片右边视图模型
                        ChatImageRightSummaryViewModel imageModel = ChatImageRightSummaryViewModel.fromModel(chatMessage);
                        //设置模型id
                        imageModel.setId(chatMessage.getMessageId());
                        //设置右边消息
                        imageModel.setCommonArea(chatCommonRightModel);
                        //设置图片信息
                        imageModel.setImageInfo(imageList);
                        // msgStatus is set only on the right-side image model, matching the text
                        // branch.
                        imageModel.setMsgStatus(msgStatus);
                        model = imageModel;
                    } else {
                        //设置左图片左边消息
                        ChatImageLeftSummaryViewModel imageModel = ChatImageLeftSummaryViewModel.fromModel(chatMessage);
                        //设置左边图片id
                        imageModel.setId(chatMessage.getMessageId());
                        //设置左边消息
                        imageModel.setCommonArea(chatCommonLeftModel);
                        //设置图片左边信息
                        imageModel.setImageInfo(imageList);
                        // Both sides get the same one-element list, which wraps the single image
                        // carried by the message.
                        model = imageModel;
                    }
                    break;

                }
                //声音类型消息
                case CommentTypeVoice:{
                    //判断自己
                    if(isSelf) {
                        //处理自己的声音 右边
                        ChatVoiceRightSummaryViewModel voiceModel = ChatVoiceRightSummaryViewModel.fromModel(chatMessage);
                        //设置containerId为ChatMessage id
                        voiceModel.setId(chatMessage.getMessageId());
                        //如果选择状态为null
                        if(voiceModel.getIsVoiceChecked().getValue() == null) {
                            // Only a null checked state is replaced by false, so any value
                            // fromModel already set is kept. By contrast, isPlaying below is
                            // always reset to false.
                            voiceModel.setIsVoiceChecked(false);
                        }
                        //设置state状态为右边消息
                        voiceModel.setCommonArea(chatCommonRightModel);
                        //未开始播放
                        voiceModel.setIsPlaying(false);
                        //设置消息状态
                        voiceModel.setMsgStatus(msgStatus);
                        model = voiceModel;
                    } else {
                        //非自己消息 左边 处理非自己的声音
                        ChatVoiceLeftSummaryViewModel voiceModel = ChatVoiceLeftSummaryViewModel.fromModel(chatMessage);
                        //设置containerId为ChatMessage id
                        voiceModel.setId(chatMessage.getMessageId());
                        //如果选择状态为null
                        if (voiceModel.getIsVoiceChecked().getValue() == null) {
                            // The default here is the same as on the right side. This left model
                            // gets no msgStatus.
                            voiceModel.setIsVoiceChecked(false);
                        }
                        //设置state状态为左边消息信息
                        voiceModel.setCommonArea(chatCommonLeftModel);
                        //未开始播放
                        voiceModel.setIsPlaying(false);

                        model = voiceModel;
                    }
                    break;
                }
                // 打赏类型
                case CommentTypeReward: {
                    // 根据消息创建 ChatRewardSummaryViewModel视图
                    ChatRewardSummaryViewModel m = ChatRewardSummaryViewModel.fromModel(chatMessage);
                    //设置id
                    m.setId(chatMessage.getMessageId());

                    // Reward messages ignore isSelf and get no common area, so they look the same
                    // whoever sent them.
                    model = m;
                    break;
                }
                //领取红包类型
                case CommentTypeReceiveRedPackage:{
                    // This branch reuses the reward model but builds it with new. Only the notice
                    // text and id are set, and the user name is read only when the message is not
                    // the user's own.
                    ChatRewardSummaryViewModel rewardSummaryViewModel = new ChatRewardSummaryViewModel();
                    //判断是不是自己
                    String reward = isSelf ? "你领取了一个红包" : chatMessage.getUser().getUserName() + "领取了一个红包";
                    //设置消息
                    rewardSummaryViewModel.setRewardMsg(reward);
                    //设置containerId为ChatMessage id
                    rewardSummaryViewModel.setId(chatMessage.getMessageId());

                    model = rewardSummaryViewModel;
                    break;
                }
                case CommentTypeVote: {
                    // 投票类型
                    //获取投票数据
                    Vote vote = chatMessage.getVote();

                    // Both vote branches copy the Vote data only after the common area is set.
                    // They differ only in which model type receives it.
                    if (isSelf) {
                        // 投票右边
                        ChatVoteRightSummaryViewModel voteModel = ChatVoteRightSummaryViewModel.fromModel(chatMessage);
                        // 设置id
                        voteModel.setId(chatMessage.getMessageId());
                        // 设置主体内容为右边消息
                        voteModel.setCommonArea(chatCommonRightModel);
                        // 设置关联的vote model内容
                        setVoteDataToRightModel(voteModel, vote);
                        model = voteModel;
                    } else {
                        //投票左边
                        ChatVoteLeftSummaryViewModel voteModel = ChatVoteLeftSummaryViewModel.fromModel(chatMessage);

                        // 设置id
                        voteModel.setId(chatMessage.getMessageId());
                        // 设置主体内容为左边消息
                        voteModel.setCommonArea(chatCommonLeftModel);
                        // 设置关联的vote model内容
                        setVoteDataToLeftModel(voteModel, vote);

                        model = voteModel;
                    }
                    break;
                }
                //帖子类型
                case CommentTypePost:
                case CommentTypePackage: { // 红包类型
                    // Post and red-package messages share this branch. The list always holds
                    // exactly one item: the post when the type is CommentTypePost, otherwise the
                    // red package.
                    List<Object> modelList = new ArrayList<Object>();
                    // 添加post 或者 package到modelList
                    modelList.add(
                            (chatMessage.getCommentType().equals(CommentType.CommentTypePost))
                                  ? chatMessage.getPost()
                                  : chatMessage.getRedPackage());

                    //如果是自己
                    if (isSelf) {
                        ChatJobPocketRightSummaryViewModel jobModel = ChatJobPocketRightSummaryViewModel.fromModel(chatMessage);
                        // 设置id
                        jobModel.setId(chatMessage.getMessageId());
                        // 设置主体内容为右边消息
                        jobModel.setCommonArea(chatCommonRightModel);
                        // 设置数据
                        jobModel.setModel(modelList);

                        model = jobModel;
                    } else {
                        ChatJobPocketLeftSummaryViewModel jobModel = ChatJobPocketLeftSummaryViewModel.fromModel(chatMessage);
                        // 设置id
                        jobModel.setId(chatMessage.getMessageId());
                        // 设置主体内容为左边消息
                        jobModel.setCommonArea(chatCommonLeftModel);
                        // 设置数据
                        jobModel.setModel(modelList);

                        model = jobModel;
                    }
                    break;
                }
                //推荐话题类型
                case CommentTypeRecommendTopic: {
                    // The topic container is built from getRecommendTopic(). Its topicType is then
                    // overwritten with the raw value field of that topic's type enum, the same way
                    // on both sides.
                    if (isSelf) { //自己
                        //创建右边推荐话题摘要视图模型
                        ChatRecommendTopicRightSummaryViewModel topicModel = ChatRecommendTopicRightSummaryViewModel.fromModel(chatMessage);
                        //设置模型id
                        topicModel.setId(chatMessage.getMessageId());
                        //设置右边消息
                        topicModel.setCommonArea(chatCommonRightModel);

                        //创建消息topic summary view model
                        ChatCommonTopicSummaryViewModel topicData = ChatCommonTopicSummaryViewModel.fromModel(chatMessage.getRecommendTopic());
                        //设置类型为主题类型的值
                        topicData.setTopicType(chatMessage.getRecommendTopic().getType().value);
                        // The topic summary is nested inside the outer topic model as its
                        // container, not set as its common area.
                        topicModel.setTopicContainer(topicData);

                        model = topicModel;
                    } else {
                        // 创建左边推荐话题摘要视图模型
                        ChatRecommendTopicLeftSummaryViewModel topicModel = ChatRecommendTopicLeftSummaryViewModel.fromModel(chatMessage);
                        //设置模型id
                        topicModel.setId(chatMessage.getMessageId());
                        //设置左边消息
                        topicModel.setCommonArea(chatCommonLeftModel);

                        //创建消息topic summary view model
                        ChatCommonTopicSummaryViewModel topicData = ChatCommonTopicSummaryViewModel.fromModel(chatMessage.getRecommendTopic());
                        //设置类型为主题类型的值
                        topicData.setTopicType(chatMessage.getRecommendTopic().getType().value);
                        topicModel.setTopicContainer(topicData);

                        model = topicModel;
                    }
                    break;
                }
                // Join notices reuse ChatRecallSummaryViewModel as a plain text notice. Only the
                // wording differs from the withdrawn-message case.
                case CommentTypeJoinChat: {
                    //加入社团类型 加入社团
                    ChatRecallSummaryViewModel m = new ChatRecallSummaryViewModel();
                    //设置id
                    m.setId(chatMessage.getMessageId());
                    //设置消息
                    m.setRecallMsg( isSelf ?
                            "你加入了社团" : chatMessage.getUser().getUserName() + "加入了社团");

                    model = m;
                    break;
                }
                // Quit notices follow the same pattern as join notices, using the quit wording.
                case CommentTypeQuitChat: {
                    // 退出消息
                    ChatRecallSummaryViewModel m = new ChatRecallSummaryViewModel();
                    //设置id
                    m.setId(chatMessage.getMessageId());
                    //根据自己消息判断
                    m.setRecallMsg( isSelf ?
                            "你退出了社团" : chatMessage.getUser().getUserName() + "退出了社团");

                    model = m;
                    break;
                }
                //申请加入社团
                case CommentTypeApplyClub: {
                    //加入对应的社团信息
                   ChatCommonApplyClubSummaryViewModel clubModel = ChatCommonApplyClubSummaryViewModel.fromModel(chatMessage.getClub());
                   // One club model is built before the side check and shared by both branches.
                   // Its answer text comes from the message's comment field.
                   clubModel.setAnswer(chatMessage.getComment());

                   //自己
                   if (isSelf) {
                       // Unlike most branches, the apply-club models are created with new rather
                       // than fromModel. Only id, common area and main container are filled.
                       ChatApplyClubRightSummaryViewModel clubRightModel = new ChatApplyClubRightSummaryViewModel();
                       //设置id
                       clubRightModel.setId(chatMessage.getMessageId());
                       //设置消息
                       clubRightModel.setCommonArea(chatCommonRightModel);
                       //加入对应的社团视图模型信息
                       clubRightModel.setMainContainer(clubModel);

                       model = clubRightModel;
                   } else {
                       ChatApplyClubLeftSummaryViewModel clubLeftModel = new ChatApplyClubLeftSummaryViewModel();
                       //设置id
                       clubLeftModel.setId(chatMessage.getMessageId());
                       //设置左边消息
                       clubLeftModel.setCommonArea(chatCommonLeftModel);
                       //加入对应的社团视图模型信息
                       clubLeftModel.setMainContainer(clubModel);

                       model = clubLeftModel;
                   }
                   break;
                }
            }
        }

        // If an active message's comment type matches no case, the switch has no default, so model
        // is still null when it is returned here.
        return model;
    }

    /**
     * 设置左投票内容
     */
    public static void setVoteDataToLeftModel(ChatVoteLeftSummaryViewModel voteModel, Vote vote){
        //设置投票id
        voteModel.setVoteId(vote.getVote_id());
        //设置主题
        voteModel.setTitle(vote.getTitle());
        //选择序号
        voteModel.setOptionIndex(vote.getOptionIndex());
        //是否已经投票
        voteModel.setIsVoted(vote.isVoted());
        //获取投票列表
        List<Object> voteItemDataList = createVoteItemDataList(vote);
        //设置具体投票内容
        voteModel.getVoteOptionList().setList(voteItemDataList);
    }

    /**
     * 设置右投票内容
     */
    public static void setVoteDataToRightModel(ChatVoteRightSummaryViewModel voteModel, Vote vote){
        //投票id
        voteModel.setVoteId(vote.getVote_id());
        //设置主题
        voteModel.setTitle(vote.getTitle());
        //投票对应的序号
        voteModel.setOptionIndex(vote.getOptionIndex());
        //是否已经投票
        voteModel.setIsVoted(vote.isVoted());
        //获取投票items数据结构
        List<Object> voteItemDataList = createVoteItemDataList(vote);
        //设置投票选项列表
        voteModel.getVoteOptionList().setList(voteItemDataList);
    }

    // 创建投票ItemData 列表，最后一项取剩余百分比以保证总和为100
    private static List<Object> createVoteItemDataList(Vote vote){
        // This counter holds the sum of every option's vote count. It is the denominator for every
        // percentage.
        int totalOptionCount = 0;//总的 投票选项 数量，初始化0
        // This running total collects the floored percentages of every option except the last. The
        // last option's share is derived from it.
        int tempRatios = 0;//中间ratio变量，初始化0
        //投票列表
        List<Object> list = new ArrayList<Object>();

        // The first pass only sums the counts, because no percentage can be computed until the
        // total is known.
        for(int i = 0; i < vote.getOptions().size(); i++) {

                totalOptionCount += vote.getOptions().get(i).getOptionCount();
        }

        // The second pass emits one row per option, in the order getOptions() returns them.
        for(int i = 0; i < vote.getOptions().size(); i++) {

            int ratios = 0;
            // With a zero total, every option gets 0 and no division is attempted.
            if (totalOptionCount > 0){
                if(i < vote.getOptions().size() - 1) {
                    // calculatePercentage computes 100.0*option/total and truncates it with
                    // BigDecimal and RoundingMode.DOWN. For example, 1 of 3 votes gives 33.33,
                    // which becomes 33.
                    ratios = calculatePercentage(vote.getOptions().get(i).getOptionCount(), totalOptionCount);
                    tempRatios += ratios;
                } else {
                    // The last option takes whatever remains, so the ratios always add up to 100
                    // when the total is positive. For counts 2 and 1 (total 3), the first option
                    // gets floor(66.67)=66 and the last gets 100-66=34. For counts 1, 1, 1 the
                    // result is 33, 33 and 34.
                    ratios = 100 - tempRatios;
                }
            } else {
                ratios = 0;
            }

            // Each row copies the option's content and optionIndex and carries the ratio just
            // computed.
            ChatVoteItemSummaryViewModel m = createVoteSummaryModel(vote.getOptions().get(i).getContent(),
                    vote.getOptions().get(i).getOptionIndex(), ratios);
            list.add(m);
        }

        // An empty options list gives a total of zero and an empty returned list.
        return list;
    }

    /***
     * 计算数量 比率
     * @param option 数量
     * @param total  总量
     * @return  计算后的数量比率
     */
    private static  int  calculatePercentage(int option, int total) {
        //转变为double计算结果
        double number = (100.0 * option) / (total);
        //创建计算结果BigDecimal对象
        BigDecimal bd = new BigDecimal(number);
        //获得最终计算结果
        //setScale(0, RoundingMode.DOWN)：舍去小数
        return  bd.setScale(0, RoundingMode.DOWN).intValue();
    }

    /**
     * 创建投票选项Summary 基本view model
     * @return 返回 创建Vote summary view model
     */
    private static  ChatVoteItemSummaryViewModel createVoteSummaryModel(String string, int optionIndex, int ratio) {
        //创建具体vote对象
        ChatVoteItemSummaryViewModel m = new ChatVoteItemSummaryViewModel();
        //设置选项内容
        m.setContent(string);
        //选择对应的optionIndex
        m.setOptionIndex(optionIndex);
        //设置对应百分比比率
        m.setRatio(ratio);
        // The item model is returned with only content, optionIndex and ratio set.
        return m;
    }

}
