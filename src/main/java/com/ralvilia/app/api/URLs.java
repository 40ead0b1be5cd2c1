/*
 * Holds the relative path constants of the old API, grouped by feature, and a check whether a URL
 * ends in a picture extension. The same path serves GET and POST; the caller picks the method
 * through TCommon.Op or the ApiClient call it makes.
 */
package com.ralvilia.app.api;

import java.util.Locale;

/**
 * Paths of the old API. They are relative: ApiClient puts them after the server address
 * (AppContext.getAPIUrl(), the developer setting when one is set), so the old API reaches the same
 * server as the others. A path may already hold a query start ("?") for callers that append
 * "&name=value".
 */
public class URLs {

    // used by the screens and DataHelper, through TCommon
    public final static String ASK_SEND_INFO = "ask/send_info";
    /**
     * The only path here that ends in '?'. When params are given, ApiClient.makeURL joins them
     * after it with '&' instead of adding a second '?'.
     */
    public final static String GET_APPOINTMENT = "course/appointment?";
    public final static String GET_NEWS_AD = "news/ad";
    public final static String GET_NEWS_INDEX = "news/index";
    public final static String GET_TOPIC_DETAIL = "topic/detail";
    public final static String GET_TOPIC_REPLY_DEL = "topic/reply_del";
    public final static String POST_TOPIC_FAVORITE = "topic/favorite";
    public final static String POST_TOPIC_REPLY = "topic/reply";
    public final static String GET_ASK_LABEL = "ask/label";
    public final static String GET_HR_GAG = "topic/hr_gag";
    public final static String GET_QUESTION_DETAIL = "ask/question_detail";
    public final static String POST_ADD_FAN = "user/add_fan";

    // jobs
    public final static String SHAKE_COMPANY = "job/shake_company";
    /**
     * None of these paths starts with a slash; fullUrl joins each straight after getAPIUrl() with
     * no separator added.
     */
    public final static String RECRUIT_INFO = "job/recruit_info";
    public final static String TRADES = "job/trades";
    public final static String CAMPUS_TALK = "job/campus_talk";
    public final static String CAMPUS_TALK_DETAIL = "job/campus_talk_detail";
    public final static String IMMEDIATE_APPLY = "job/immediate_apply";

    // activities
    public final static String ALL_ACTIVITIES = "activity/all";
    public final static String ACTIVITY_COMPANYS = "activity/companys";
    public final static String ACTIVITY_ONE_COMPANY = "activity/company";
    public final static String ACTIVITY_ONE_POST = "activity/post";
    public final static String ACTIVITY_COLLECT_COMPANY = "activity/collect_company";
    public final static String ACTIVITY_POST_APPLY = "activity/post_apply";
    public final static String ACTIVITY_POST_CANCEL = "activity/post_cancel";
    public final static String ACTIVITY_MY_POSTS = "activity/my_posts";
    public final static String ACTIVITY_MY_FAVORITES = "activity/my_favorites";

    // courses and Q&A
    public final static String COURSE_LIST = "course/list";
    public final static String COURSE_DETAIL = "course/detail";
    public final static String COURSE_SCORE = "course/score";
    public final static String COURSE_SCORE_SUBMIT = "course/score_submit";
    public final static String ASK_REPLY = "ask/reply";
    public final static String UPLOAD_CHAT_IMAGE = "ask/upload_image";
    public final static String UPLOAD_CHAT_AUDIO = "ask/upload_audio";

    // mine
    public final static String USER_MSG = "user/msg";
    public final static String UPDATE_PORTRAIT = "user/portrait";
    public final static String SAVE_AREA = "user/save_area";
    public final static String HELP_MSG = "user/help";
    public final static String WALLET_INFO = "wallet/info";
    public final static String ORDER_INFO = "wallet/order";
    public final static String PAYMENT = "wallet/payment";
    public final static String WITHDRAW = "wallet/withdraw";

    // certificates
    public final static String CERTIFY_MSG = "certify/msg";
    /**
     * Certificate list, add and delete share "certify/" with CERTIFY_MSG.
     */
    public final static String CERTIFY_LIST = "certify/list";
    public final static String CERTIFY_ADD = "certify/add";
    public final static String CERTIFY_DELETE = "certify/delete";

    // skill tests
    public final static String SKILL_INFO = "skill/info";
    /**
     * Skill-test paths, all under the "skill/" prefix.
     */
    public final static String TEST_CHECK = "skill/test_check";
    public final static String TEST_SUBJECT = "skill/test_subject";
    public final static String TEST_ANSWER = "skill/test_answer";
    public final static String TEST_HAND = "skill/test_hand";
    public final static String SUBJECT_DETAIL = "skill/subject_detail";
    public final static String TEST_RESULT = "skill/test_result";
    public final static String TEST_RANK = "skill/test_rank";

    // upgrade advice
    public final static String UPGRADE_MSG = "upgrade/msg";
    /**
     * Upgrade-advice paths, all under the "upgrade/" prefix.
     */
    public final static String UPGRADE_MORE = "upgrade/more";
    public final static String UPGRADE_DETAIL = "upgrade/detail";
    public final static String UPGRADE_EVALUATE = "upgrade/evaluate";
    public final static String UPGRADE_TALK = "upgrade/talk";
    public final static String UPGRADE_TALK_PRAISE = "upgrade/talk_praise";

    /**
     * Whether url names a picture by its ending (.jpg, .jpeg, .png, .gif, .bmp; any case).
     */
    public static boolean isImageUrl(String url) {
        // A null URL gives false instead of throwing.
        if (url == null) {
            return false;
        }
        // Locale.US keeps lower-casing the same whatever the device language, so ".JPG" still
        // matches.
        String u = url.toLowerCase(Locale.US);
        // Only the very end of the string counts, so "a.png?x=1" gives false.
        return u.endsWith(".jpg") || u.endsWith(".jpeg") || u.endsWith(".png")
                || u.endsWith(".gif") || u.endsWith(".bmp");
    }
}
