/*
 * Keeps the signed-in user's account data, profile fields, flags and list-refresh timestamps in
 * one private SharedPreferences file. The constructor opens the file and creates one editor, which
 * every write reuses and commits synchronously, either through updateSp or directly. The
 * preferences handle is static, so every instance reads through the handle set by the most recent
 * construction, while each instance keeps its own editor. Reads use fixed defaults. Several
 * timestamp keys get the stored user id appended, so changing UID changes which timestamps are
 * read and written.
 */
package com.ralvilia.app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvilia.app.AppContext;
import com.ralvilia.generatedAPI.API.model.HR;

public class SPreferences {

    public final static String IS_WX_MOBILE_EXIST = "is_wx_mobile_exist";
    public static final String IS_BIND_WX = "is_bind_wx";
    public static final String IS_BIND_QQ = "is_bind_qq";
    public static final String HR_STATUS = "hr_status";
    public static final String IDENEITY = "identity";
    public static final String IDENTITY_VALUE = "identity_value";
    private static final String SIGN_IN_MSG_POSTED_TS = "sp_sign_in_msg_posted_ts";
    private static final String LAST_LOADING_JOBFAIR_LIST_TS_KEY = "sp_last_loading_jobfair_list_ts";
    private static final String LAST_LOADING_DISABUSE_MY_QUESTION_LIST_TS_KEY = "sp_last_loading_diabuse_my_question_list_ts";
    private static final String LAST_LOADING_ELITE_LIST_TS_KEY = "sp_last_loading_elite_list_ts";
    private static final String LAST_LOADING_ANSWER_QUESTION_MY_ANSWER_LIST_TS_KEY = "sp_last_loading_answer_question_my_anwser_list_ts";
    private static final String LAST_LOADING_MEASURE_LIST_TS_KEY = "sp_last_loading_measure_list_ts";
    private static final String CLUB_POST_DETAIL_NOTICE_BOARD_SHOWN_TS = "sp_club_post_detail_notice_board_shown_ts";
    private static final String ULAB_COURSE_SHARED_TS = "ulab_course_shared_ts";

    // 云学堂身份
    public final static String ULAB_IDENTITY = "ulab_identity";
    public static final String IS_REGISTER = "is_register";
    public static final String UID = "c_uid";
    /**
     * Same key string as UID, so both names read and write one entry.
     */
    public static final String C_UID = UID;
    public static final String USER_SEX = "c_user_sex_enum";
    public static final String HR_ID = "c_hr_id"; // HR用户的ID

    public static final String ACCOUNT = "c_account";
    public static final String ACCESS_TOKEN = "c_access_token";
    public static final String USER_NAME = "c_user_name";
    public static final String USER_AVATAR = "c_avatar";
    public static final String USER_SHARE_COIN = "c_share_coin";
    public static final String USER_ANSWER_COUNT = "c_answer_count";
    public static final String USER_DISCUSS_COUNT = "c_discuss_count";
    public static final String USER_FAN_COUNT = "c_fan_count";
    public static final String USER_GOOD_EVA = "c_good_eva";
    public static final String USER_PHONE = "c_telphone";
    public static final String USER_EMAIL = "c_email";
    public static final String USER_COMPANY_ID = "c_company_id";
    public static final String PROFESSIONAL = "c_professional";
    public static final String USER_GRADE = "c_grade";
    public static final String SCHOOL_NAME = "c_school_name";
    public static final String EDUCATION_ID = "c_education_id";
    public static final String EDUCATION_TIME = "c_education_time";
    public static final String SIGNATURE = "c_signature";
    public static final String AVATAR_FILE = "c_avatar_file";
    public static final String HAS_ONLINE_EXAM = "has_online_exam";

    public static final String GUIDE_PAGE_DISPLAYED = "c_guide_page_displayed";

    /**
     * Static and reassigned by each constructor, so all instances share whichever handle was
     * opened last.
     */
    private static SharedPreferences sp;
    /**
     * Created once and reused, so a commit also writes anything staged earlier on this editor.
     */
    private final SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public SPreferences(Context context) {
        sp = context.getSharedPreferences("jyzs", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public SharedPreferences getSp() {
        return sp;
    }


    /**
     * Picks the typed put by the value's runtime class. Any other class is stored as its toString,
     * so a Double 1.5 becomes the string "1.5" and must be read back with getString. Returns the
     * result of the synchronous commit.
     */
    public boolean updateSp(String key, Object o) {
        if (o instanceof String) {
            editor.putString(key, o.toString());
        } else if (o instanceof Integer) {
            editor.putInt(key, (Integer) o);
        } else if (o instanceof Boolean) {
            editor.putBoolean(key, (Boolean) o);
        } else if (o instanceof Long) {
            editor.putLong(key, (Long) o);
        } else if (o instanceof Float) {
            editor.putFloat(key, (Float) o);
        } else if (o == null) {
            editor.putString(key, null);
        } else {
            editor.putString(key, o.toString());
        }
        return editor.commit();
    }

    /**
     * Writes logged-out defaults instead of removing keys. UID "0" matches getLoginId's default,
     * so getUserId then returns 0. Identity 2 matches getULabIdentity's default. Profile fields
     * such as USER_NAME and the per-user timestamps are left in place.
     */
    public void clearUser() {
        editor.putString(ACCOUNT, "");
        editor.putString(UID, "0");
        editor.putString(ACCESS_TOKEN, "");
        editor.putInt(USER_COMPANY_ID, 0);
        editor.putBoolean(IS_WX_MOBILE_EXIST, false);
        editor.putLong(SIGN_IN_MSG_POSTED_TS, 0);
        editor.putBoolean(IS_BIND_WX, false);
        editor.putBoolean(IS_BIND_QQ, false);
        editor.putInt(ULAB_IDENTITY, 2);
        editor.putBoolean(HAS_ONLINE_EXAM, false);
        editor.commit();
    }

    /**
     * Removes every key in the file, including the guide-page flag and all timestamps, not just
     * user data.
     */
    public void deleteSp() {
        editor.clear().commit();
    }

    /**
     * 获取loginId。
     * 没有的话，返回0
     *
     * @return loginId
     */
    public String getLoginId() {
        return getSp().getString(UID, "0");
    }

    /**
     * Each updateSp call commits on its own, so these twelve writes are twelve separate commits,
     * followed by pushing the HR status to AppContext.
     */
    public void updateByHr(HR user) {

        updateSp(HR_ID, user.getUser_id());
        updateSp(USER_AVATAR, user.getAvatarUrl());
        updateSp(USER_NAME, user.getRealName());
        updateSp(USER_SEX, user.getSex().value);
        updateSp(USER_PHONE, user.getPhone());
        // The company id goes through its string form into an Integer, so a value that doesn't
        // parse as an int throws NumberFormatException. A missing company stores 0.
        updateSp(USER_COMPANY_ID, user.getCompany() != null ? Integer.valueOf(user.getCompany().getCompany_id() + ""): 0);
        updateSp(USER_SHARE_COIN, user.getCoins());
        updateSp(USER_ANSWER_COUNT, user.getAskCount());
        updateSp(USER_FAN_COUNT, user.getFansCount());
        updateSp(USER_GOOD_EVA, user.getHighPraise());
        updateSp(USER_GRADE, user.getGrade());
        updateSp(USER_EMAIL, user.getEmail());
        AppContext.getInstance().setHrAuthStatusObservable(user.getStatus());
    }

    /**
     * 用户ID
     *
     * @return
     */
    public long getUserId() {
        // Parses the stored string, so a non-numeric UID throws NumberFormatException. A missing
        // key or a cleared user gives 0.
        return Long.valueOf(getSp().getString(UID, "0"));
    }

    /**
     * 用户昵称
     *
     * @return
     */
    public String getUserName() {
        return getSp().getString(USER_NAME, "");
    }

    /**
     * 用户头像
     *
     * @return
     */
    public String getAvatarFile() {
        return getSp().getString(AVATAR_FILE, "");
    }

    /**
     * 获取性别
     *
     * @return
     */
    public int getUserSex() {
        // getInt throws ClassCastException if the key holds a non-int value; that case is caught
        // and falls back to 1, the same as the missing-key default.
        try {
            return getSp().getInt(USER_SEX, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 获得手机号
     *
     * @return
     */
    public String getMobile() {
        // Reads ACCOUNT, not USER_PHONE.
        return getSp().getString(ACCOUNT, "");
    }

    /**
     * 是否已经绑定微信账号
     *
     * @return
     */
    public boolean isBindWX() {
        return getSp().getBoolean(IS_BIND_WX, false);
    }

    /**
     * 是否已经绑定QQ
     * @return
     */
    public boolean isBindQQ(){
        return getSp().getBoolean(IS_BIND_QQ, false);
    }

    /**
     * 获取云学堂身份
     * @return
     */
    public int getULabIdentity(){
        return getSp().getInt(ULAB_IDENTITY, 2);
    }

    public boolean hasOnlineExam(){
        return getSp().getBoolean(HAS_ONLINE_EXAM, false);
    }

    /**
     * 上次刷新最新精选列表的时间
     * @return
     */
    public long getLastLoadingEliteListTs(){
        // Unless the stored HR status is exactly 3 (a missing key reads as 0), returns -1 without
        // looking at the timestamp.
        if(getSp().getInt(HR_STATUS, 0) != 3){
            return -1;
        }
        // With user id 42 this reads the key "sp_last_loading_elite_list_ts42", defaulting to 0
        // when that user has never refreshed.
        return getSp().getLong(LAST_LOADING_ELITE_LIST_TS_KEY + getUserId(), 0L);
    }

    public void setLastLoadingEliteListTs(final long ts){
        // The key uses the user id at call time, with no status check, so the value is written
        // even when the getter would return -1.
        updateSp(LAST_LOADING_ELITE_LIST_TS_KEY + getUserId(), ts);
    }

    /**
     * 上次刷新最新评估的时间
     * @return
     */
    public long getLastLoadingMeasureListTs(){
        return getSp().getLong(LAST_LOADING_MEASURE_LIST_TS_KEY + getUserId(), 0L);
    }

    public void setLastLoadingMeasureListTs(final long ts){
        updateSp(LAST_LOADING_MEASURE_LIST_TS_KEY + getUserId(), ts);
    }

    /**
     * 上次刷新校招列表的时间
     * @return
     */
    public long getLastLoadingJobfairListTs(){
        return getSp().getLong(LAST_LOADING_JOBFAIR_LIST_TS_KEY + getUserId(), 0L);
    }

    public void setLastLoadingJobfairListTs(final long ts){
        updateSp(LAST_LOADING_JOBFAIR_LIST_TS_KEY + getUserId(), ts);
    }

    /**
     * 上次刷新我的提问列表的时间
     * @return
     */
    public long getLastLoadingDisabuseMyQuestionListTs(){
        return getSp().getLong(LAST_LOADING_DISABUSE_MY_QUESTION_LIST_TS_KEY + getUserId(), 0L);
    }

    public void setLastLoadingDisabuseMyQuestionListTs(final long ts){
        updateSp(LAST_LOADING_DISABUSE_MY_QUESTION_LIST_TS_KEY + getUserId(), ts);
    }

    /**
     * 上一次刷新等我回答列表的时间
     * @return
     */
    public long getLastLoadingAnserQuestionMyAnwserListTs(){
        // Same status gate as the elite list: any status other than 3 yields -1.
        if(getSp().getInt(HR_STATUS, 0) != 3){
            return -1;
        }
        return getSp().getLong(LAST_LOADING_ANSWER_QUESTION_MY_ANSWER_LIST_TS_KEY + getUserId(), 0L);
    }

    public void setLastLoadingAnserQuestionMyAnwserListTs(final long ts){
        updateSp(LAST_LOADING_ANSWER_QUESTION_MY_ANSWER_LIST_TS_KEY + getUserId(), ts);
    }

    /**
     * Static helper that reads the stored user name through the given instance and tests it with
     * StringUtils.isEmpty.
     */
    public static boolean isSpUserNameExists(SPreferences sp) {
        String username = sp.getSp().getString(SPreferences.USER_NAME, "");
        return !StringUtils.isEmpty(username);
    }

    /**
     * This key and the course-share and sign-in keys below carry no user id, so one value is
     * shared by whoever signs in on the device.
     */
    public long getClubPostDetailNoticeBoardShownTs(){
        return getSp().getLong(CLUB_POST_DETAIL_NOTICE_BOARD_SHOWN_TS, 0L);
    }

    public void updateClubPostDetailNoticeBoardShownTs(final long ts){
        updateSp(CLUB_POST_DETAIL_NOTICE_BOARD_SHOWN_TS, ts);
    }

    public long getULabCourseSharedTs(){
        return getSp().getLong(ULAB_COURSE_SHARED_TS, 0L);
    }

    public void updateULabCourseSharedTs(final long ts){
        updateSp(ULAB_COURSE_SHARED_TS, ts);
    }

    /**
     * clearUser resets this value to 0, the same as the default here.
     */
    public long getSignInMsgPostedTs(){
        return getSp().getLong(SIGN_IN_MSG_POSTED_TS, 0);
    }

    public void updateSignInMsgPostedTs(final long ts){
        updateSp(SIGN_IN_MSG_POSTED_TS, ts);
    }
}
