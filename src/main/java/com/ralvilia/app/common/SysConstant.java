/*
 * Collects app-wide constants in one interface so any class can read them: string keys for handing
 * values between screens and caches, int request and result codes, status and type numbers, fixed
 * texts, hex colours, and a map from small label indexes to layout resources. Every field is
 * implicitly public, static and final. The String and int fields are compile-time constants that
 * the compiler copies into each caller, so changing one of their values takes effect only where
 * callers are recompiled. The map is not a constant and is built once, when the interface is first
 * initialized.
 */
package com.ralvilia.app.common;

import com.ralvilia.app.R;

import java.util.HashMap;
import java.util.Map;

public interface SysConstant {

	String CACHE_KEY_USER_INDEX_INFO = "";
    String CACHE_KEY_CIRCLE_SEARCH_HISTORY = "circle_search_history";

    String CHOOSE_CITY_LIST = "choose_city_list";

	/**
	 * The values of these two keys differ only in word order, so a sender and its receiver must
	 * use the same constant or the lookup finds nothing.
	 */
	String CHOOSE_CITY_SINGLE = "choose_city_single";
	String CHOOSE_SINGLE_CITY = "choose_single_city";

	String CHOSEN_OPTIONS = "chosen_options";
	String GO_BASK_SELECTED_MAP = "go_back_selected_map";
	String DRAFT_ID = "draft_id";

	/**
	 * The string value, not the constant's name, is what the writer and the reader match on.
	 * Renaming a constant is harmless, but editing its value changes the key on both sides at
	 * once.
	 */
	String USER_ID = "user_id";
    String CHAT_ID = "chat_id";
    String POST_ID = "post_id";
    String FAVORITE_TYPE = "favorite_type";
    String IS_FAVORITE = "is_favorite";
    String USER_NAME = "user_name";
    String CHAT_TITLE = "chat_title";
    String CHAT_TYPE = "chat_type";
    String EXAM_ID = "exam_id";
    String HOMEWORK_ID = "homework_id";
    String EVALUATION_DETAIL = "evaluation_detail";
    String HOMEWORK_MODEL = "homework_model";
    String EVALUATION_IS_RESULT = "is_result";
    String IS_FOR_PUBLISH = "is_for_publish";
    String IS_SHOW_PUBLISH_PAGE = "is_show_publish_page";
    String PUBLISH_TIME = "publish_time";
    String LIMIT_TIME = "limit_time";
    String MAX_COUNT = "max_count";

    String USER_AVATAR = "uer_avatar";
    String POST_TYPE_ID = "post_type_id";
    String SHOULD_REFRESH_WISH_PAGE = "should_refresh_wish_page";
    String WISH_LABEL_ID = "wish_label_id";
    String WISH_LABEL_TITLE = "wish_label_title";
    String IS_FROM_CHAT_PAGE = "is_from_chat_page";

    String CLUB_LABEL = "club_label";
    String CLUB_MEMBERS_ID = "club_members_id";
    String CLUB_NAME = "club_name";
    String CLUB_QUESTION = "club_question";
    String CREATE_CLUB_TYPE = "create_club_type";
    String IMAGE_INDEX = "image_index";
    String IMAGE_ITEM_LIST = "image_item_list";
    String LATEST_CHAT_MESSAGE = "latest_chat_message";
    String SELECT_EDIT_DATA = "select_edit_data";
    String SELECTED_MAP = "selected_map";
    String ASK_DETAIL = "ask_detail";
    String WISH_GROUP_ID = "wish_group_id";
    String WISH_CONTENT = "wish_content";
    String WISH_WALL_HEADER_TITLE = "wish_wall_header_title";
    String SHARE_DIALOG_SUBTITLE = "share_dialog_subtitle";
    String POSITION_ID = "position_id";
    String WISH_GROUP_LIST = "wish_group_list";
    String COMPANY_BENEFITS = "company_benefits";
    String GUIDE_PAGE_ITEM_DATA = "guide_page_item_data";
    String SHOULD_SHOW_CREATE_SUCCESS_DIALOG = "should_show_create_success_dialog";
    /**
     * Unlike the snake_case keys around them, these three fields hold Chinese text used as
     * content, so editing them changes text rather than a lookup key.
     */
    String LECTURE_TOPIC = "给正在求职的你";
    String NORMAL_TOPIC = "见者有份领红包";
    String SEND_REDPOCKET_CHAT_HINT = "恭喜发财，大吉大利";
    String HAS_COMPLETE_NEW_COURSE = "has_complete_new_course";

    String USER_INDEX_INFO_FROM_RESUME = "user_index_info_from_resume";
    String STU_USER_INDEX_INFO_FROM_TEACHER_PAGE = "stu_user_index_info_from_teacher_page";

    String PHONE_NUMBER = "phone_number";
    String NOTIFICATION_ID = "notification_id";

    /**
     * Reply kinds run from 0 to 3 with one value per kind, so a new kind can take 4 without
     * clashing.
     */
    int REPLY_TYPE_TEXT = 0;
    int REPLY_TYPE_IMAGE = 1;
    int REPLY_TYPE_VOICE = 2;
    int REPLY_TYPE_PRAISE = 3;

    /**
     * Ask statuses use 2, 3 and 4 here and 0 in ASK_STATUS_NO_ANSWER further down. The values are
     * distinct, so each compares equal to just one status.
     */
    int ASK_STATUS_HAS_REPLY = 2;
    int ASK_STATUS_CLOSE = 3;
    int ASK_STATUS_IN_PROGRESS = 4;
    String IS_FROM_OTHER_PAGE = "is_from_other_page";
    String CLUB_MEMBER_COUNT = "club_member_count";
    String CLUB_INVITED_MEMBER_COUNT = "club_invited_member_count";
    String PAGE_TITLE = "page_title";
    String WISH_STATUS = "wish_status";
    String VOTE_MODEL = "vote_model";
    String ONLINE_EXAM_MODEL = "online_exam_model";
    String IS_LECTURE_TO_SEND_RED_POCKET = "is_lecture_page_to_send_red_pocket";
    String IS_FROM_TEACHER_PAGE = "is_from_teacher_page";
    String IS_CLICK_FINISH_BTN = "is_click_finish_btn";
    String PAGE_TYPE = "page_type";
    String IS_SUCCESSFUL_SUBSCRIBE = "is_successful_subscribe";
    String SEARCH_CIRCLE_ID = "search_circle_id";
    String SEARCH_CIRCLE_NAME = "search_circle_name";
    String CIRCLE_LIST_BY_SEARCH = "circle_list_by_search";
    String CIRCLE_SEARCH_PAGE_KEY_WORDS = "circle_search_page_key_words";
    /**
     * Colours are written as '#RRGGBB' hex strings with no alpha byte, so they stay fully opaque;
     * the same format holds for THEME_COLOR, TITLE_BAR_COLOR and DOT_COLOR below.
     */
    String ASK_TEXT_COLOR_FOCUS = "#FFFFFF";
    String ASK_TEXT_COLOR_NOMARL = "#999999";

    String CIRCLE_TOPIC_CONTENT = "circle_topic_content";
    String CIRCLE_TOPIC_TITLE = "circle_topic_title";
    String CIRCLE_TOPIC_TASK_ID = "circle_topic_task_id";
    String CIRCLE_TOPIC_ARTICLE_TITLE = "circle_topic_artitle_title";
    String CIRCLE_TOPIC_ARTICLE_IMG_URL = "circle_topic_article_img_url";
    String CIRCLE_TOPIC_VIDEO_THUMB_URL = "create_topic_video_thumb_url";
    String CIRCLE_TOPIC_ARTICLE_URL = "circle_topic_article_url";
    String CIRCLE_TOPIC_VIDEO_URL = "create_topic_video_url";
    int ASK_STATUS_NO_ANSWER = 0;
    String USER_SEX = "user_sex";
    String USER_SIGNATURE = "user_signature";
    String WORE_BADGES = "wore_badges";
    String ANSWER_VIEW_TYPES = "answer_view_types";
    /**
     * Request and result codes together use each value from 60001 to 60025 once, listed out of
     * order here, so a new code should take a value not yet used. All of them stay below 65536,
     * within the 16-bit range that AndroidX fragments allow for request codes.
     */
    int REQUEST_CODE_USER_PROFILE_EDIT = 60006;
    int REQUEST_TOPIC_DETAIL = 60001;
    int RESULT_TOPIC_UPDATE = 60002;
    int REQUEST_CODE_RESUME_TEXT_EDIT = 60004;
    int RESULT_CODE_RESUME_TEXT_EDIT = 60003;
    int REQUEST_CODE_USER_SEX_EDIT = 60005;
    int REQUEST_CODE_HR_HONOR_EDIT = 60008;
    int RESULT_CODE_USER_SIGN = 60007;
    int RESULT_CODE_HR_HONOR_EDIT = 60009;
    int REQUEST_CODE_HR_GOOD_AT_EDIT = 60010;
    int RESULT_CODE_HR_GOOD_AT_EDIT = 60011;
    int REQUEST_CODE_CARDS_CUSTOM_PAGE = 60012;
    int REQUEST_CODE_SCHOOL_SELECT_FRAGMENT = 60013;
    int REQUEST_CODE_TO_WISH_LABEL = 60014;
    int REQUEST_CODE_TO_CREATE_WISH = 60015;
    int REQUEST_CODE_TO_CIRCLE_RECOMMEND = 60016;

    String RECOMMEND_TOPIC_ID = "recommend_topic_id";
    String RECOMMEND_TOPIC_TYPE = "recommend_topic_type";
    int REQUEST_CODE_FOR_U_LAB_HOMEPAGE = 60017;
    int REQUEST_CODE_FOR_STUDY_COURSE = 60018;
    int REQUEST_CODE_FOR_U_LAB_COURSE_PAGE = 60019;
    int REQUEST_CODE_FOR_USER_CLUBS = 60020;
    int REQUEST_CODE_FOR_USER_EXTRA_INFO = 60021;
    int REQUEST_CODE_FOR_FAVORITE_FANS_LIST = 60022;
    int REQUEST_CODE_FOR_PICK_SINGLE_IMAGE = 60023;

    String WISH_DETAIL_ID = "wish_detail_id";
    int REQUEST_CODE_FOR_WEB_VIEW = 60024;
    int REQUEST_CODE_FOR_EDIT_TOPIC = 60025;
    String ULAB_CLASS_ID = "u_lab_class_id";
    String CLASS_ID = "class_id";

    /**
     * Page size of 15. For example, 31 items split into pages of 15, 15 and 1.
     */
    int ITEMS_COUNT_IN_ONE_PAGE = 15;
    String NEED_GET_CHATS_DETAIL = "need_get_chats_detail";
    /**
     * These three error texts are Chinese strings used as content, not keys.
     */
    String ERROR_MSG_NETWORD_ERROR = "网络故障";
    String ERROR_MSG_NO_NETWORD = "网络已断开,请重新尝试连接网络...";
    String ERROR_MSG_CONNECT_TIME_OUT = "网络连接超时，请稍后再试...";
    String T_COMMON_CACHE = "t_common_cache";
    String THEME_COLOR = "#57bda9";
    String TITLE_BAR_COLOR = "#36353a";
    String DOT_COLOR = "#ff4439";
    String RESUME_EDIT_TEXT_TYPE = "resume_edit_text_type";
    String RESUME_EDIT_TEXT = "resume_edit_text";
    String RESUME_EDIT_TITLE = "resume_edit_title";
    String RESUME_TYPE = "resume_type";
    String RESUME_DETAIL = "resume_detail";
    String RESUME_ITEM = "resume_item";

    String NOTICE_ITEM = "notice_item";
    String NOTICE_PARAM_ACTION = "action";
    /**
     * This value is camelCase, unlike the snake_case keys nearby, so whoever reads the parameter
     * must match it exactly.
     */
    String NOTICE_PARAM_NOTICE_ID = "notificationId";
    String NOTICE_PARAM_NEED_HANDLE = "need_handle_notice";
    String NOTICE_PARAM_PARAM = "param";

    /**
     * Notification action values are compared as exact strings, so each constant's value, not its
     * name, has to match the action that arrives.
     */
    String NOTIFY_ACTION_GO_FILL_INFO = "go_submit_info";
    String NOTIFY_ACTION_VIEW_NOTIFICATION = "view_notification";
    String NOTIFY_ACTION_GO_CREATE_DISCUSS = "go_create_discuss";
    String NOTIFY_ACTION_GO_URL = "go_url";
    String NOTIFY_ACTION_GO_CLUB_CHAT = "go_club_chat";
    String NOTIFY_ACTION_GO_POST = "go_post_details";
    String NOTIFY_ACTION_GO_TO_ULUB = "go_to_ulab";
    String NOTIFY_ACTION_GO_JOBFAIR_DETAIL = "go_jobfair_detail";
    String NOTIFY_ACTION_GO_JOBFAIR_LIST = "go_jobfair_list";
    String NOTIFY_ACTION_GO_CIRCLE = "go_circle";
    String NOTIFY_ACTION_GO_RESUME = "go_my_resume";
    String NOTIFY_ACTION_GO_CIRCLE_TOPIC = "go_circle_topic";
    String NOTIFY_ACTION_GO_ANSWER = "go_anwser";
    String NOTIFY_ACTION_GO_TOPIC_GROUP = "go_topic_group";
    String NOTIFY_ACTION_GO_WISH_DETAIL = "go_wish_detail";

    /**
     * Extra-info types for an HR profile. Only 2 and 4 are defined, so any other number matches
     * neither.
     */
    int HR_EXTRA_TYPE_FOR_HONOR = 2;
    int HR_EXTRA_TYPE_FOR_SKILL = 4;


    String HR_ID = "hr_id";
    String HR_FANS_COUNT = "hr_fans_count";
    String HR_STATUS = "hr_status";
    String HR_HONOR_LIST = "hr_honor_list";
    String HR_GOOD_AT_LIST = "hr_good_at_list";
    String HR_MODEL = "hr_model";
    String HR_PAGE_RESOURCE = "hr_page_resource";
    /**
     * Which page opened the HR page: 0 for the main teacher page and 1 for the user's own.
     */
    int HR_PAGE_FROM_MAIN_TEACHER = 0;
    int HR_PAGE_FROM_MY_TEACHER = 1;

    /**
     * Declared out of numeric order: activity is 1 and career talk is 2.
     */
    int LECTURE_TYPE_LECTURE = 0;
    int LECTURE_TYPE_CAREER_TALK = 2;
    int LECTURE_TYPE_ACTIVITY = 1;


    /**
     * The map is built by an anonymous HashMap subclass whose instance initializer fills keys 0, 1
     * and 2 with layout ids. A get with any other key returns null, and unboxing that null into an
     * int throws NullPointerException. Key 1, for example, yields R.layout.text_label_red.
     */
    Map<Integer,Integer> TEXT_LABAL_RESOURCE_IDS = new HashMap(){
        {
            put(0, R.layout.text_label_yellow);
            put(1, R.layout.text_label_red);
            put(2, R.layout.text_label_blue);
        }
    };

}
