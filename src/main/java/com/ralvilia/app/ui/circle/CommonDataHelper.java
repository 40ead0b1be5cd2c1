/*
 * Static helper holding the constants and conversions shared by the circle, club and chat screens:
 * activity request codes, Bundle and intent extra keys, start-destination codes and topic type
 * codes. Its methods turn API models (chat messages, wishes, square cards, user info) into view
 * models or Bundles, and build an HR object from cached preferences. It keeps no state, so any
 * method can be called at any time. Most Bundle keys come from the constants here, but
 * parserChoiceQuestionToBd writes literal keys, so readers of that Bundle must use those strings.
 */
package com.ralvilia.app.ui.circle;

import android.os.Bundle;
import android.util.Log;

import com.obnotro.generatedUI.view.chat.ChatCommonLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonRightSummaryViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostDetailSummaryViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostReplyViewModel;
import com.obnotro.generatedUI.view.topic.ShowMoreSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishSummaryViewModel;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.generatedAPI.API.enums.CommentType;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.ChatMessage;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestion;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestionOption;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.model.SquarePageCardDetail;
import com.ralvilia.generatedAPI.API.model.WishDetail;

import java.io.File;
import java.util.Collection;
import java.util.Map;

public class CommonDataHelper {

    /**
     * Request codes are distinct integers from 1 to 18, so a result handler can tell which screen
     * returned; a new code should take an unused value.
     */
    public static final int REQUEST_CODE_FOR_SET_UP_PAGE = 1;
    public static final int REQUEST_CODE_FOR_POST_DETAIL_PAGE = 2;
    public static final int REQUEST_CODE_FOR_CREATE_CIRCLE = 3;
    public static final int REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO = 4;
    public static final int REQUEST_CODE_FOR_PICK_VIDEO = 5;
    public static final int REQUEST_CODE_FOR_CIRCLE_DETAIL_PAGE = 6;
    //请求码HongbaoDetailPager
    public static final int REQUEST_CODE_FOR_RED_POCKET_DETAIL = 7;
    //请求码SendRedPocketPager
    public static final int REQUEST_CODE_FOR_SEND_RED_POCKET = 8;
    public static final int REQUEST_CODE_FOR_POST_POSITION = 9;
    //请求码CreateVote
    public static final int REQUEDT_CODE_FOR_CREATE_VOTE = 10;

    public static final int REQUEST_CODE_FOR_CHOOSE_CIRCLE_ATY = 11;

    //请求码TopicSearch
    public static final int REQUEST_CODE_FOR_TOPIC_SEARCH = 12;

    //启动创建社团的第二页
    public static final int REQUEST_CODE_FOR_CREATE_CLUB_DETAIL = 13;

    //启动创建社团的第一页
    public static final int REQUEST_CODE_FOR_CREATE_CLUB = 14;
    public static final int REQUEST_CODE_FOR_CLUB_HOME_PAGE = 15;
    public static final int REQUEST_CODE_FOR_INVITE_USER_PAGE = 16;

    public static final int REQUEST_CODE_FOR_WISH_EXPAND = 17;

    //启动圈子中的帖子详情页
    public static final int REQUEST_CODE_FOR_CIRCLE_POST_DETAIL = 18;


    /**
     * 用户在圈子中的权限
     */
    public static enum UserType{
        /**
         * These ints, not the enum itself, are what createBundleForStartCircleDetailActivity
         * stores under INTENT_ARG_KEY_USER_TYPE, so a receiver compares against getValue().
         */
        NOT_JOIN(0),
        NORMAL_MEMBER(1),
        CIRCLE_ADMIN(2);
        private int value;
        UserType(int type) {
            this.value = type;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * The string values are the actual Bundle and intent keys; a writer and its reader must use
     * the same constant, and changing a value breaks any reader that holds the old string.
     */
    public static final String INTENT_ARG_KEY_TITLE = "title";
    public static final String INTENT_ARG_KEY_EVENTS = "events";
    public static final String INTENT_ARG_KEY_MEMBER_COUNT = "memberCount";
    public static final String INTENT_ARG_KEY_DESC = "desc";
    public static final String INTENT_ARG_KEY_CIRCLE_TOPIC_COMMENT = "circle_topic_comment";
    public static final String INTENT_ART_KEY_TOPIC_ID = "topic_id";
    //社团管理员姓名
    public static final String INTENT_ARG_KEY_ADMIN_NAME = "adminName";
    //社团管理员联系方式
    public static final String INTENT_ARG_KEY_ADMIN_CONTACT = "adminContact";
    //社团管理员头像
    public static final String INTENT_ARG_KEY_ADMIN_AVATAR = "adminAvatar";
    public static final String INTENT_ARG_KEY_FILTER_TYPE = "filter_type";
    public static final String INTENT_ARG_KEY_RECOMMEND_TOPIC_COMMENT = "recommend_topic_comment";
    public static final String INTENT_ARG_KEY_RED_POCKET_ID = "red_pocket_id";
    public static final String INTENT_ARG_KEY_USER_TYPE = "userType";
    public static final String INTENT_ARG_KEY_IMAGES_TEMPFILE_PATH = "images_tempfiles_path";
    public static final String INTENT_ARG_KEY_VIDEO_THUMBNAIL_PATH = "video_thumbnail_path";
    public static final String INTENT_ARG_KEY_VIDEO_PATH = "video_path";
    public static final String INTENT_ARG_KEY_IS_CREATE_TOPIC = "is_create_topic";
    public static final String INTENT_ARG_KEY_IS_CREATE_LONG_TOPIC = "is_create_long_topic";
    public static final String INTENT_ARG_KEY_TASK_ID = "task_id";
    public static final String INTENT_ARG_KEY_WORK_ID = "work_id";
    public static final String INTENT_ARG_KEY_CIRCLE_LABEL_ID = "circle_label_id";

    public static final String INTENT_ARG_KEY_CIRCLE_ID = "circleId";
    //圈子对象
    public static final String INTENT_ARG_KEY_CIRCLE_OBJ = "circle";

    public static final String INTENT_ARG_KEY_IMAGES_THUMBNAIL_PATH = "images_thumbnail_path";

    public static final String INTENT_ARG_KEY_CREATE_TOPIC_TYPE= "create_topic_type";


    /**
     * Start-destination codes run from 1 to 4 and are numbered apart from the request codes above,
     * so equal numbers in the two sets do not clash.
     */
    public static final int APP_START_TO_CIRCLE_DETAIL = 1;
    public static final  int APP_START_TO_CIRCLE_POST_DETAIL = 2;
    public static final int APP_START_TO_WEB_VIEW = 3;
    public static final int APP_START_TO_CIRCLE_TOPIC_COMBINE = 4;

    public static final String NIM_CUSTOM_ATTACHMENT_TYPE_HEART = "JZNimCustomAttachmentTypeHeart";

    public static final String INTNET_ARG_KEY_CONTENT = "content";

    /**
     * The prefix ends with the query parameter name, so a user id is appended directly after it.
     */
    public static final String TO_MY_WALLET_WEBVIEW_URL_PERFIX = "client/wallet/record?user_id=";

    public static final String U_LAB_URL_SUFFIX = "ulab/index";

    /**
     * 图文类型的帖子
     */
    public static final int CIRCLE_TOPIC_TYPE_IMAGE_TEXT = 0;
    /**
     * 短视频类型的帖子
     */
    public static final int CIRCLE_TOPIC_TYPE_VIDEO = 1;
    /**
     * 长文章类型的帖子
     */
    public static final int CIRCLE_TOPIC_TYPE_LONG_ARTICLE = 2;
    /**
     * 讲座类型的帖子
     */
    public static final int CIRCLE_TOPIC_TYPE_LECTURE = 3;

    public static final int TOPIC_CONTENT_TEXT = 1;
    public static final int TOPIC_CONTENT_PICTURE = 2;
    public static final int TOPIC_CONTENT_VIDEO = 3;
    public static final int TOPIC_CONTENT_LONG_TEXT = 4;

    /**
     * Packs the extras for a circle detail screen. The notice is stored under the "events" key and
     * the member count is stored as a String, so a reader must use getString and parse it. The
     * user type puts admin first: isAdmin=true gives 2 whatever isMember is, false/true gives 1,
     * and false/false gives 0.
     */
    public static Bundle createBundleForStartCircleDetailActivity(long circleId, String cirleTitle,
                                                                  String notice, String desc, int circleMemberCount,
                                                                  String adminName, String adminContact, String adminAvatar,
                                                                  boolean isAdmin, boolean isMember) {
        Bundle bundle = new Bundle();
        bundle.putLong(CommonDataHelper.INTENT_ARG_KEY_CIRCLE_ID, circleId);
        bundle.putString(CommonDataHelper.INTENT_ARG_KEY_TITLE, cirleTitle);
        bundle.putString(CommonDataHelper.INTENT_ARG_KEY_EVENTS, notice);
        bundle.putString(CommonDataHelper.INTENT_ARG_KEY_MEMBER_COUNT, String.valueOf(circleMemberCount));
        bundle.putString(CommonDataHelper.INTENT_ARG_KEY_ADMIN_NAME, adminName);
        bundle.putString(CommonDataHelper.INTENT_ARG_KEY_ADMIN_CONTACT, adminContact);
        bundle.putString(CommonDataHelper.INTENT_ARG_KEY_ADMIN_AVATAR, adminAvatar);
        bundle.putString(CommonDataHelper.INTENT_ARG_KEY_DESC, desc);
        bundle.putInt(CommonDataHelper.INTENT_ARG_KEY_USER_TYPE,
                isAdmin ? UserType.CIRCLE_ADMIN.getValue() :
                        (isMember ? UserType.NORMAL_MEMBER.getValue() :
                                UserType.NOT_JOIN.getValue())
        );
        return bundle;
    }

    /**
     * Copies the option texts into an array in list order and records the index of the option
     * flagged as right. If several options are flagged, the last one wins, and if none is flagged
     * answerIndex stays 0. For options [A, B(right), C] the result is choices {A,B,C} with
     * answerIndex 1. The keys are literal strings, not the constants above. circleId is unboxed by
     * putLong, so a null circleId throws NullPointerException.
     */
    public static Bundle parserChoiceQuestionToBd(ChoiceQuestion choiceQuestion, Long circleId) {
        Bundle question_bd = new Bundle();
        question_bd.putString("question", choiceQuestion.getTitle());
        int index = 0;
        String[] optionsArray = new String[choiceQuestion.getOptions().size()];
        for (int i=0;i<choiceQuestion.getOptions().size();i++){
            optionsArray[i] = choiceQuestion.getOptions().get(i).getContent();
            if (choiceQuestion.getOptions().get(i).isIsRightAnswer()){
                index = i;
            }
        }
        question_bd.putStringArray("choices", optionsArray);
        question_bd.putInt("answerIndex", index);
        question_bd.putLong("circleId", circleId);
        return question_bd;
    }

    /**
     * Builds the bubble model from the message's user, then adds the timestamp, its visibility
     * flag, the admin flag and the sex code. A null isAdmin counts as false, but the user and its
     * sex are dereferenced directly and must be non-null.
     */
    public static ChatCommonLeftSummaryViewModel createChatCommonLeftModel(ChatMessage message, boolean isShowTimestamp) {
        ChatCommonLeftSummaryViewModel chatCommonLeftSummaryViewModel = ChatCommonLeftSummaryViewModel.fromModel(message.getUser());
        chatCommonLeftSummaryViewModel.setCreateAt(message.getCreatedAt());
        chatCommonLeftSummaryViewModel.setIsShowTimestamp(isShowTimestamp);
        chatCommonLeftSummaryViewModel.setIdentity(message.getIsAdmin()==null?false:message.getIsAdmin());
        chatCommonLeftSummaryViewModel.setSex(message.getUser().getSex().value);
        return  chatCommonLeftSummaryViewModel;
    }

    /**
     * Takes the same steps as createChatCommonLeftModel, only for the right-side bubble type; keep
     * the two in step when changing either.
     */
    public static ChatCommonRightSummaryViewModel createChatCommonRightModel(ChatMessage message, boolean isShowTimestamp) {
        ChatCommonRightSummaryViewModel chatCommonRightSummaryViewModel = ChatCommonRightSummaryViewModel.fromModel(message.getUser());
        chatCommonRightSummaryViewModel.setCreateAt(message.getCreatedAt());
        chatCommonRightSummaryViewModel.setIsShowTimestamp(isShowTimestamp);
        chatCommonRightSummaryViewModel.setIdentity(message.getIsAdmin()==null?false:message.getIsAdmin());
        chatCommonRightSummaryViewModel.setSex(message.getUser().getSex().value);
        return  chatCommonRightSummaryViewModel;
    }

    /**
     * Builds a one-line preview of a message. Text and reward messages return the raw comment.
     * Each other listed type returns a fixed sentence, starting with "你" for the viewer's own
     * message or with the sender's user name otherwise; for another user's image the result is
     * that user's name followed by 发送了一张图片. Unlisted types return an empty string. Switching on a
     * null comment type throws NullPointerException.
     */
    public static String formatIMMessageContent(ChatMessage message, boolean isMyMessage) {
        String msgContent = "";
        CommentType commentType = message.getCommentType();
        switch (commentType) {
            case CommentTypeImage:
                msgContent = isMyMessage ? "你发送了一张图片" : message.getUser().getUserName() + "发送了一张图片";
                break;
            case CommentTypeVoice:
                msgContent = isMyMessage ? "你发送了一段语音" : message.getUser().getUserName() + "发送了一段语音";
                break;
            case CommentTypeTask:
                msgContent = isMyMessage ? "你分享了一个任务" : message.getUser().getUserName() + "分享了一个任务";
                break;
            case CommentTypeVote:
                msgContent = isMyMessage ? "你发布了一个投票" : message.getUser().getUserName() + "发布了一个投票";
                break;
            case CommentTypePost:
                msgContent = isMyMessage ? "你发布了一个职位" : message.getUser().getUserName() + "发布了一个职位";
                break;
            case CommentTypeText:
            case CommentTypeReward:
                msgContent = message.getComment();
                break;
            case CommentTypePackage:
                msgContent = isMyMessage ? "你发送了一个红包" : message.getUser().getUserName() + "发送了一个红包";
                break;
            case CommentTypeRecommendTopic:
                msgContent = isMyMessage ? "你推荐了一个帖子" : message.getUser().getUserName() + "推荐了一个帖子";
                break;
            case CommentTypeReceiveRedPackage:
                msgContent = isMyMessage ? "你领取了一个红包" : message.getUser().getUserName() + "领取了一个红包";
                break;
            case CommentTypeJoinChat:
                msgContent = isMyMessage ? "你加入了社团" : message.getUser().getUserName() + "加入了社团";
                break;
            case CommentTypeQuitChat:
                msgContent = isMyMessage ? "你退出了社团" : message.getUser().getUserName() + "退出了社团";
                break;
            case CommentTypeApplyClub:
                msgContent = isMyMessage ? "你申请了社团" : message.getUser().getUserName() + "申请了社团";
                break;

            default:
                break;

        }

        return msgContent;
    }

    /**
     * Starts from fromModel, then sets avatar, name and the status code from the wish's user and
     * status enum; the wish's user and status must be non-null.
     */
    public static WishSummaryViewModel createWishSummaryModel(WishDetail wish) {
        WishSummaryViewModel wishSummaryViewModel = WishSummaryViewModel.fromModel(wish);
        wishSummaryViewModel.setIvAvatar(wish.getUser().getAvatarFile());
        wishSummaryViewModel.setTvName(wish.getUser().getUserName());
        wishSummaryViewModel.setTvWishStatus(wish.getStatus().value);
        return wishSummaryViewModel;
    }

    /**
     * Builds a new model rather than using fromModel, copying only the card name (as title), card
     * id, circle id and topic group id.
     */
    public static ShowMoreSummaryViewModel createTopicShowMoreSummaryModel(SquarePageCardDetail cardDetail) {
        ShowMoreSummaryViewModel viewModel = new ShowMoreSummaryViewModel();
        viewModel.setTitle(cardDetail.getCardName());
        viewModel.setCardId(cardDetail.getCardId());
        viewModel.setCircleId(cardDetail.getCircleId());
        viewModel.setTopicGroupId(cardDetail.getTopicGroupId());
        return viewModel;
    }

    /**
     * Deletes every file in the map's values that still exists; the result of delete() is ignored
     * and the map itself is left unchanged. Any exception, such as a null map or a null entry,
     * stops the loop, leaves the remaining files in place and is logged with msg as the tag.
     */
    public static void deleteTempFileCache(Map<String, File> mediaCaches, String msg) {
        try {
            Collection<File> mediaFiles = mediaCaches.values();
            for (File mediaFile : mediaFiles) {
                if(mediaFile.exists()){
                    mediaFile.delete();
                }

            }

        } catch (Exception e) {
            Log.d(msg, "media cache clean failed: " + e.getMessage());
        }
    }

    /**
     * Rebuilds the current user's HR profile from cached preferences. A missing string key gives
     * an empty string and a missing hr_status gives 0. The key strings must match the ones under
     * which the values were saved.
     */
    public static HR createHrModel(SPreferences preferences) {
        HR hr = new HR();
        hr.setAvatarUrl(preferences.getSp().getString("c_avatar", ""));
        hr.setRealName(preferences.getSp().getString("c_user_name", ""));
        hr.setSex(Sex.fromValue(preferences.getUserSex()));
        hr.setPhone(preferences.getSp().getString("c_telphone", ""));
        hr.setEmail(preferences.getSp().getString("c_email", ""));
        hr.setStatus(preferences.getSp().getInt("hr_status", 0));
        return hr;
    }

    /**
     * Copies the user's id, avatar, name, sex code, club label, badges, HR flag and certification
     * flag onto a reply row. getSex() is dereferenced, so it must be non-null.
     */
    public static void setCommonUserInfoToCirclePostReplyModel(CirclePostReplyViewModel viewModel, CommonUserInfo userInfo) {
        viewModel.setUserId(userInfo.getUserId());
        viewModel.setAvatar(userInfo.getAvatarFile());
        viewModel.setName(userInfo.getUserName());
        viewModel.setGender(userInfo.getSex().value);
        viewModel.setTvClub(userInfo.getClubLabel());
        viewModel.setBadgeIcons(userInfo.getBadgeIcons());
        viewModel.setIsHr(userInfo.getIsHr());
        viewModel.setHasCertified(userInfo.getHasCertified());
    }

    /**
     * Copies fewer fields than the reply variant: no user id, gender, club label or badges, but it
     * adds the organization name.
     */
    public static void setCommonUserInfoToCirclePostDetailSummaryModel(CirclePostDetailSummaryViewModel viewModel, CommonUserInfo userInfo) {
        viewModel.setAvatar(userInfo.getAvatarFile());
        viewModel.setName(userInfo.getUserName());
        viewModel.setOrganizationName(userInfo.getOrganization());
        viewModel.setIsHr(userInfo.getIsHr());
        viewModel.setCertified(userInfo.getHasCertified());
    }
}
