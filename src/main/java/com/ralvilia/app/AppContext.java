/*
 * Sets up the app's libraries at start-up and serves as the runtime's host for settings, the
 * signed-in user and screen navigation. onCreate starts the base runtime, then the chat SDK's
 * error listener, the local database, the image loaders and the chat SDK itself, and finally
 * republishes any stored login. Identity, login id, HR status and device token are all read and
 * written through SPreferences. The per-user ACache is chosen by the current login id. The data
 * methods share small get and post helpers that turn key and value pairs into request maps. The
 * share-library callbacks all act on currentActivity and do nothing while it is null.
 */
package com.ralvilia.app;

import org.litepal.LitePalApplication;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obnotro.app.server.ServerConfig;
import com.obnotro.neteastsdk.NetEastIM;
import com.obnotro.npruntime.android.NPApplication;
import com.ralvilia.app.api.ApiClient;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.bean.ActivityCompanyArray;
import com.ralvilia.app.bean.ActivityCompanyPosts;
import com.ralvilia.app.bean.ActivityPostDInfo;
import com.ralvilia.app.bean.AllActivity;
import com.ralvilia.app.bean.CertifyList;
import com.ralvilia.app.bean.CompanyList;
import com.ralvilia.app.bean.CourDetail;
import com.ralvilia.app.bean.CourList;
import com.ralvilia.app.bean.CourScoreInfo;
import com.ralvilia.app.bean.HelpMsgList;
import com.ralvilia.app.bean.MyCertify;
import com.ralvilia.app.bean.MyPostList;
import com.ralvilia.app.bean.OnlineEvaluate;
import com.ralvilia.app.bean.OrderInfo;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.bean.Skill;
import com.ralvilia.app.bean.Subject;
import com.ralvilia.app.bean.Talk;
import com.ralvilia.app.bean.TalkList;
import com.ralvilia.app.bean.TestRankList;
import com.ralvilia.app.bean.TestResultEntity;
import com.ralvilia.app.bean.TradeList;
import com.ralvilia.app.bean.UpgradeEntity;
import com.ralvilia.app.bean.UploadResult;
import com.ralvilia.app.bean.UserMsg;
import com.ralvilia.app.bean.WalletInfo;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.mine.edit.GoodAtEditActivity;
import com.ralvilia.app.ui.mine.edit.HonorEditActivity;
import com.ralvilia.app.ui.mine.ResumeTextEdit;
import com.ralvilia.app.ui.square.PositionPublish;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.user.GetNimLoginInfoMessage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The application. All its settings live in the one preference file of SPreferences ("jyzs").
 * The old data methods below fetch through the old API (ApiClient); those taking isReadCache
 * answer from the per-user cache when it is true (null when nothing is cached) and otherwise ask
 * the server and cache a successful answer.
 */
public class AppContext extends NPApplication implements ShareLibActivityListener {

    /**
     * Uses the same key as the SPreferences class, so both read and write one identity entry.
     */
    private static final String SP_IDENTITY_VALUE = SPreferences.IDENTITY_VALUE;
    /**
     * The key under which getDeviceToken and setDeviceToken keep the token in the same preference
     * file.
     */
    private static final String SP_DEVICE_TOKEN = "device_token";

    /**
     * Created with no initial value: a subscriber gets nothing until setHrAuthStatusObservable is
     * first called, and after that receives the latest status on subscribing. The stored status is
     * not fed in at start-up.
     */
    private BehaviorSubject<Integer> hrAuthStatusSubject = BehaviorSubject.create();

    /**
     * Returns the inherited static npApplication cast to AppContext, so it relies on the base
     * class having filled that field with this application.
     */
    public static AppContext getInstance() {
        return (AppContext) npApplication;
    }

    @Override
    public void onCreate() {
        // The base runtime is started before any of the listeners and libraries below.
        super.onCreate();
        // Installed ahead of NetEastIM's init below, so the listener is in place before the SDK is
        // started.
        fetchNimLoginInfoWhenMissing();
        LitePalApplication.initialize(this);
        // images kept in memory: the start-up ad is shown from the memory cache only
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(UIHelper.getImageOptions()).build());
        NetEastIM.getInstance().init(this);
        // Started only after ImageLoader has been given its configuration above.
        AppStartUpImageLoader.getInstance().init();
        // A login stored by an earlier run is handed to the runtime at start, just as setLoginUid
        // does after a fresh login.
        if (isLogin()) {
            publishUserInfo();
        }
    }

    // ---------------------------------------------------------------- NPApplication

    @Override
    public ClientType getClientType() {
        // setClientType stores the enum ordinal. The equals check matches only when the value
        // reads back as an Integer of the same number, so a missing key, another number or another
        // type all give STUDENT.
        Object v = getValueFromSp(SP_IDENTITY_VALUE);
        return v != null && v.equals(ClientType.HR.ordinal()) ? ClientType.HR : ClientType.STUDENT;
    }

    public void setClientType(ClientType clientType) {
        // Only the ordinal is stored, so the meaning of stored values depends on the order of
        // ClientType's constants.
        updateAppSp(SP_IDENTITY_VALUE, clientType.ordinal());
    }

    public boolean isHr() {
        return getClientType() == ClientType.HR;
    }

    /**
     * The stored value of key in its stored type, or null when there is none.
     */
    @Override
    public Object getValueFromSp(String key) {
        // Reads through getAll so the value keeps the type it was stored with, instead of using a
        // typed getter that would need a default.
        return new SPreferences(this).getSp().getAll().get(key);
    }

    @Override
    public void updateAppSp(String key, Object value) {
        new SPreferences(this).updateSp(key, value);
    }

    @Override
    public String getCookie() {
        // Both the cookie and the user agent come from ApiClient, so runtime requests carry the
        // same ones as the old API.
        return ApiClient.getCookie(this);
    }

    @Override
    public String getUserAgent() {
        return ApiClient.getUserAgent(this);
    }

    /**
     * The server address: the developer setting (ServerIPInjector) when one is set, else the
     * built-in one. Ends in "/".
     */
    @Override
    public String getAPIUrl() {
        return ServerConfig.apiUrl();
    }

    @Override
    public String getEnvironment() {
        return ServerConfig.getEnvironment();
    }

    public boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo gives null when no network is active, which counts as not
        // connected; a network that is still connecting counts as connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    // ---------------------------------------------------------------- user state

    public String getLoginUid() {
        // Read fresh from preferences on every call; isLogin, the published user info and the
        // per-user cache all derive from it.
        return new SPreferences(this).getLoginId();
    }

    /**
     * Login calls this once the session is stored; the runtime's user info (read by
     * com.obnotro.server.BaseManager for authorised requests) then follows it, as Register sets it.
     */
    public void setLoginUid(String uid) {
        // The uid is stored before publishUserInfo, which reads it back through getLoginUid.
        updateAppSp(SPreferences.UID, uid);
        publishUserInfo();
    }

    private void publishUserInfo() {
        SPreferences sp = new SPreferences(this);
        UserInfo info = new UserInfo();
        info.uid = getLoginUid();
        // A missing token becomes the empty string, while a missing avatar stays null.
        info.accessToken = sp.getSp().getString(SPreferences.ACCESS_TOKEN, "");
        info.userAvatar = sp.getSp().getString(SPreferences.USER_AVATAR, null);
        setUserInfo(info);
    }

    public boolean isLogin() {
        String uid = getLoginUid();
        // null, an empty string and "0" all count as signed out.
        return uid != null && uid.length() > 0 && !uid.equals("0");
    }

    public void cleanCookie() {
        ApiClient.cleanCookie(this);
    }

    /**
     * The HR certification status (3 = certified), 0 when none is known.
     */
    public int getHrStatus() {
        return new SPreferences(this).getSp().getInt(SPreferences.HR_STATUS, 0);
    }

    /**
     * Stores the HR certification status and hands it to the subscribers of
     * getHrAuthStatusObservable.
     */
    public void setHrAuthStatusObservable(Integer status) {
        // Stored before it is emitted, so a subscriber that calls getHrStatus inside its callback
        // already sees the new value.
        updateAppSp(SPreferences.HR_STATUS, status);
        hrAuthStatusSubject.onNext(status);
    }

    public Observable<Integer> getHrAuthStatusObservable() {
        // Returned as an Observable, so callers can only subscribe; setHrAuthStatusObservable is
        // the only place values are pushed.
        return hrAuthStatusSubject;
    }

    public String getDeviceToken() {
        // The empty string when no token has been stored.
        return new SPreferences(this).getSp().getString(SP_DEVICE_TOKEN, "");
    }

    public void setDeviceToken(String token) {
        updateAppSp(SP_DEVICE_TOKEN, token);
    }

    // ---------------------------------------------------------------- cache (per signed-in user)

    private ACache userCache() {
        // Looked up by whichever uid is stored at the time of the call, so each user's cached
        // answers are kept apart.
        return ACache.get(this, getLoginUid());
    }

    public Object getCache(String key) {
        // null when nothing is cached under the key for the current user.
        return userCache().getAsObject(key);
    }

    public void updateCache(Serializable value, String key) {
        userCache().put(key, value);
    }

    /**
     * The entry then reads back as absent (null).
     */
    public void removeCache(String key) {
        userCache().put(key, (Serializable) null);
    }

    /**
     * Unchecked cast to whatever type the caller returns, so each key must only ever hold that one
     * type; a missing entry gives null.
     */
    private <T extends Result> T cached(String key) {
        return (T) getCache(key);
    }

    private <T extends Result> T keep(T result, String key) {
        // Error code 1 is the only one kept; any other code leaves the earlier cached copy in
        // place, and the answer is returned either way.
        if (result.getErrorCode() == 1) {
            updateCache(result, key);
        }
        return result;
    }

    private Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Walks the arguments in pairs, with String keys at even indices and values after them. A
        // pair whose value is null is dropped, and a trailing key with no value is ignored. For
        // example, ("city", "x", "last_id", null) gives {city=x}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    private Result get(String url, Object... keysAndValues) throws AppException {
        return ApiClient.getResult(this, url, params(keysAndValues));
    }

    private Result post(String url, Object... keysAndValues) throws AppException {
        // No file map, unlike the upload methods, which call ApiClient.postResult directly with
        // one.
        return ApiClient.postResult(this, url, params(keysAndValues), null);
    }

    // ---------------------------------------------------------------- old data methods: jobs

    public CompanyList getShakeCompany() throws AppException {
        // Never cached: every call asks the server.
        CompanyList list = new CompanyList(get(URLs.SHAKE_COMPANY));
        list.parseData();
        return list;
    }

    public CompanyList getRecruitInfo(boolean isReadCache, String type) throws AppException {
        // One cache entry per type; for example, type "2" uses "recruit_info_2".
        String key = "recruit_info_" + type;
        if (isReadCache) {
            return cached(key);
        }
        CompanyList list = new CompanyList(get(URLs.RECRUIT_INFO, "type", type));
        list.parseListData();
        return keep(list, key);
    }

    public TradeList getTrades(boolean isReadCache) throws AppException {
        String key = "trades";
        if (isReadCache) {
            return cached(key);
        }
        TradeList list = new TradeList(get(URLs.TRADES));
        list.parseData();
        return keep(list, key);
    }

    /**
     * type 0 and 1 load the first page (0 is also answered from the cache), type 2 the page after
     * the talk lastId (0 or a talk's id).
     */
    public TalkList getCampusTalk(boolean isReadCache, String city, String school, String trade,
            int follow, Object lastId, int type) throws AppException {
        // One key for every city, school, trade and follow filter, so the cached answer is the
        // last one stored, whatever filters it was fetched with.
        String key = "campus_talk";
        if (isReadCache) {
            return cached(key);
        }
        TalkList list = new TalkList(get(URLs.CAMPUS_TALK, "city", city, "school", school,
                "trade", trade, "follow", follow, "last_id", lastId, "type", type));
        list.parseData();
        // A type 2 page is returned without touching the cache, so it never overwrites the cached
        // first page; any other type replaces the entry.
        return type == 2 ? list : keep(list, key);
    }

    public Talk getCampusTalkDetail(String talkId) throws AppException {
        Talk talk = new Talk(get(URLs.CAMPUS_TALK_DETAIL, "talk_id", talkId));
        talk.parseData();
        return talk;
    }

    public Result immediateApply(String postId, String status) throws AppException {
        return post(URLs.IMMEDIATE_APPLY, "post_id", postId, "status", status);
    }

    // ---------------------------------------------------------------- job fair activities

    public AllActivity getAllActivities(boolean isReadCache) throws AppException {
        String key = "all_activities";
        if (isReadCache) {
            return cached(key);
        }
        AllActivity all = new AllActivity(get(URLs.ALL_ACTIVITIES));
        all.parseData();
        return keep(all, key);
    }

    public ActivityCompanyArray queryActivityCompanys(boolean isReadCache, String page,
            String keyword, String activityId) throws AppException {
        // Keyed by activity only, so a fetch with any page or keyword replaces that activity's
        // cached answer.
        String key = "activity_companys_" + activityId;
        if (isReadCache) {
            return cached(key);
        }
        ActivityCompanyArray array = new ActivityCompanyArray(get(URLs.ACTIVITY_COMPANYS,
                "page", page, "keyword", keyword, "activity_id", activityId));
        array.parseData();
        return keep(array, key);
    }

    public ActivityCompanyPosts queryActivityOneCompany(String companyId, String activityId)
            throws AppException {
        ActivityCompanyPosts posts = new ActivityCompanyPosts(get(URLs.ACTIVITY_ONE_COMPANY,
                "company_id", companyId, "activity_id", activityId));
        posts.parseData();
        return posts;
    }

    public ActivityPostDInfo queryActivityOnePost(String postId, String activityId)
            throws AppException {
        ActivityPostDInfo info = new ActivityPostDInfo(get(URLs.ACTIVITY_ONE_POST,
                "post_id", postId, "activity_id", activityId));
        info.parseData();
        return info;
    }

    public Result collectCompany(String status, String companyId, String activityId)
            throws AppException {
        return post(URLs.ACTIVITY_COLLECT_COMPANY, "status", status, "company_id", companyId,
                "activity_id", activityId);
    }

    public Result submitPostEmp(String postId, String activityId) throws AppException {
        return post(URLs.ACTIVITY_POST_APPLY, "post_id", postId, "activity_id", activityId);
    }

    public Result cancelEmp(String applyId) throws AppException {
        return post(URLs.ACTIVITY_POST_CANCEL, "apply_id", applyId);
    }

    public MyPostList getMyPostList(String activityId) throws AppException {
        // The user's own posts and favourites are always fetched fresh and never cached.
        MyPostList list = new MyPostList(get(URLs.ACTIVITY_MY_POSTS, "activity_id", activityId));
        list.parseData();
        return list;
    }

    public ActivityCompanyArray getMyFavoriteList(String activityId) throws AppException {
        ActivityCompanyArray array = new ActivityCompanyArray(get(URLs.ACTIVITY_MY_FAVORITES,
                "activity_id", activityId));
        array.parseData();
        return array;
    }

    // ---------------------------------------------------------------- courses and Q&A

    public CourList getCourseList(String city, String lastId) throws AppException {
        // A null city or lastId is left out of the request rather than sent empty.
        CourList list = new CourList(get(URLs.COURSE_LIST, "city", city, "last_id", lastId));
        list.parseData();
        return list;
    }

    public CourDetail getCourseDetail(String offlineId) throws AppException {
        CourDetail detail = new CourDetail(get(URLs.COURSE_DETAIL, "offline_id", offlineId));
        detail.parseData();
        return detail;
    }

    public CourScoreInfo getCourScoreInfo(String offlineId) throws AppException {
        CourScoreInfo info = new CourScoreInfo(get(URLs.COURSE_SCORE, "offline_id", offlineId));
        info.parseData();
        return info;
    }

    public Result submitCourScore(String offlineId, String score) throws AppException {
        return post(URLs.COURSE_SCORE_SUBMIT, "offline_id", offlineId, "score", score);
    }

    public Result submitReply(String askId, String type, String content, String second)
            throws AppException {
        return post(URLs.ASK_REPLY, "ask_id", askId, "type", type, "content", content,
                "second", second);
    }

    public UploadResult uploadChatImage(File file) throws AppException {
        Map<String, File> files = new HashMap<String, File>();
        files.put("file", file);
        // The file travels as the "file" part, and params() supplies an empty form map.
        UploadResult result = new UploadResult(ApiClient.postResult(this, URLs.UPLOAD_CHAT_IMAGE,
                params(), files));
        result.parseData();
        return result;
    }

    public UploadResult uploadChatAudio(File file, String second) throws AppException {
        Map<String, File> files = new HashMap<String, File>();
        files.put("file", file);
        // The second value is sent as a form field and also given to UploadResult's constructor.
        UploadResult result = new UploadResult(ApiClient.postResult(this, URLs.UPLOAD_CHAT_AUDIO,
                params("second", second), files), second);
        result.parseData();
        return result;
    }

    // ---------------------------------------------------------------- mine

    public UserMsg getUserMsg(boolean isReadCache) throws AppException {
        String key = "user_msg";
        if (isReadCache) {
            return cached(key);
        }
        UserMsg msg = new UserMsg(get(URLs.USER_MSG));
        msg.parseData();
        return keep(msg, key);
    }

    public Result updatePortrait(File portrait, String uid) throws AppException {
        Map<String, File> files = new HashMap<String, File>();
        files.put("portrait", portrait);
        // The portrait travels as the "portrait" part and uid as a form field; the raw Result is
        // returned without parsing.
        return ApiClient.postResult(this, URLs.UPDATE_PORTRAIT, params("uid", uid), files);
    }

    public Result saveArea(String province, String city) throws AppException {
        return post(URLs.SAVE_AREA, "province", province, "city", city);
    }

    public HelpMsgList getHelpMsg(boolean isReadCache) throws AppException {
        String key = "help_msg";
        if (isReadCache) {
            return cached(key);
        }
        HelpMsgList list = new HelpMsgList(get(URLs.HELP_MSG));
        list.parseData();
        return keep(list, key);
    }

    public WalletInfo getWalletInfo(boolean isReadCache) throws AppException {
        String key = "wallet_info";
        if (isReadCache) {
            return cached(key);
        }
        WalletInfo info = new WalletInfo(get(URLs.WALLET_INFO));
        info.parseData();
        return keep(info, key);
    }

    public OrderInfo getOrderInfo(String subject) throws AppException {
        // Fetched by POST, unlike the other readers, but parsed the same way.
        OrderInfo info = new OrderInfo(post(URLs.ORDER_INFO, "subject", subject));
        info.parseData();
        return info;
    }

    public Result payment(String orderNo, String outTradeNo) throws AppException {
        return post(URLs.PAYMENT, "order_no", orderNo, "out_trade_no", outTradeNo);
    }

    public Result submitWithdraw(String money, String account, String password)
            throws AppException {
        return post(URLs.WITHDRAW, "money", money, "account", account, "password", password);
    }

    // ---------------------------------------------------------------- certificates

    public MyCertify getCertifyMsg(boolean isReadCache) throws AppException {
        String key = "certify_msg";
        if (isReadCache) {
            return cached(key);
        }
        MyCertify certify = new MyCertify(get(URLs.CERTIFY_MSG));
        certify.parseData();
        return keep(certify, key);
    }

    public CertifyList getCertifyList() throws AppException {
        CertifyList list = new CertifyList(get(URLs.CERTIFY_LIST));
        list.parseData();
        return list;
    }

    public Result saveNewCertify(String certifyId) throws AppException {
        return post(URLs.CERTIFY_ADD, "certify_id", certifyId);
    }

    public Result delOldCertify(String certifyId) throws AppException {
        return post(URLs.CERTIFY_DELETE, "certify_id", certifyId);
    }

    // ---------------------------------------------------------------- skill tests

    public Skill getSkillInfo(String skillId) throws AppException {
        Skill skill = new Skill(get(URLs.SKILL_INFO, "skill_id", skillId));
        skill.parseData();
        return skill;
    }

    public Result checkSubmit(String skillId, String testId, String status) throws AppException {
        // A GET whose raw Result is returned without parsing.
        return get(URLs.TEST_CHECK, "skill_id", skillId, "test_id", testId, "status", status);
    }

    public Subject getSubject(String testAll, String skillId) throws AppException {
        Subject subject = new Subject(get(URLs.TEST_SUBJECT, "test_all", testAll,
                "skill_id", skillId));
        subject.parseData();
        return subject;
    }

    /**
     * params: skill id, test id, question count, answers (the fifth, whether to show progress,
     * stays on this side).
     */
    public Result submitAnswer(String... params) throws AppException {
        // Only the first four elements are read, so callers must pass at least four; fewer throws
        // ArrayIndexOutOfBoundsException.
        return post(URLs.TEST_ANSWER, "skill_id", params[0], "test_id", params[1],
                "count", params[2], "answers", params[3]);
    }

    public Result submitHand(String testId) throws AppException {
        return post(URLs.TEST_HAND, "test_id", testId);
    }

    public Subject getSubjectDetail(String subjectId) throws AppException {
        Subject subject = new Subject(get(URLs.SUBJECT_DETAIL, "subject_id", subjectId));
        subject.parseData();
        return subject;
    }

    public TestResultEntity getTestResult(boolean isReadCache, String skillId)
            throws AppException {
        // The key ends in "_"; for example, skill "7" gives "testresult_7_".
        String key = "testresult_" + skillId + "_";
        if (isReadCache) {
            return cached(key);
        }
        TestResultEntity result = new TestResultEntity(get(URLs.TEST_RESULT, "skill_id", skillId));
        result.parseData();
        return keep(result, key);
    }

    /**
     * page 0 with op null answers from the cache when isReadCache; op "my" asks for the user's own
     * place.
     */
    public TestRankList getTestRank(boolean isReadCache, String skillId, int page, String key,
            String op) throws AppException {
        // The parameter named key is a request field and has nothing to do with cacheKey.
        String cacheKey = "testrank_" + skillId;
        if (isReadCache) {
            // Returns the cached entry whatever page or op is passed.
            return cached(cacheKey);
        }
        TestRankList list = new TestRankList(get(URLs.TEST_RANK, "skill_id", skillId,
                "page", page, "key", key, "op", op));
        list.parseData();
        // Only page 0 of the general ranking is cached; later pages and the "my" query are
        // returned as fetched.
        return page == 0 && op == null ? keep(list, cacheKey) : list;
    }

    // ---------------------------------------------------------------- upgrade advice

    public UpgradeEntity getUpgradeMsg(boolean isReadCache, String skillId, String onlineId)
            throws AppException {
        // Keyed by skill only, although onlineId is sent as well, so answers for different
        // onlineIds share one entry.
        String key = "upgrade_msg_" + skillId;
        if (isReadCache) {
            return cached(key);
        }
        UpgradeEntity entity = new UpgradeEntity(get(URLs.UPGRADE_MSG, "skill_id", skillId,
                "online_id", onlineId));
        entity.parseData();
        return keep(entity, key);
    }

    public UpgradeEntity getNewUpgradeMore(String onlineId, String lastId) throws AppException {
        // Later pages are never cached.
        UpgradeEntity entity = new UpgradeEntity(get(URLs.UPGRADE_MORE, "online_id", onlineId,
                "last_id", lastId));
        entity.parseData();
        return entity;
    }

    public OnlineEvaluate getUpgradeDetail(boolean isReadCache, String onlineId)
            throws AppException {
        // Keyed by onlineId, so each evaluation has its own entry.
        String key = "upgrade_detail_" + onlineId;
        if (isReadCache) {
            return cached(key);
        }
        OnlineEvaluate evaluate = new OnlineEvaluate(get(URLs.UPGRADE_DETAIL,
                "online_id", onlineId));
        evaluate.parseData();
        return keep(evaluate, key);
    }

    public Result upgradeDetailEva(String onlineId, String score) throws AppException {
        return post(URLs.UPGRADE_EVALUATE, "online_id", onlineId, "score", score);
    }

    public Result submitTalk(String onlineId, String content) throws AppException {
        return post(URLs.UPGRADE_TALK, "online_id", onlineId, "content", content);
    }

    public Result talkPraise(String talkId) throws AppException {
        return post(URLs.UPGRADE_TALK_PRAISE, "talk_id", talkId);
    }

    // ---------------------------------------------------------------- ShareLibActivityListener

    /** Every caller passes the question first, then the continue text, then the back text. */
    @Override
    public void onShowMsgBox(String content, String textOfContinueBotton, String textOfBackBotton,
            final View.OnClickListener continueBottonOnClickListener) {
        // A dialog needs an activity, so with no current activity the message is dropped and the
        // listener never runs.
        if (currentActivity == null) {
            return;
        }
        new AlertDialog.Builder(currentActivity)
                .setMessage(content)
                .setNegativeButton(textOfBackBotton, null)
                .setPositiveButton(textOfContinueBotton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener receives a null View, so it must not rely on its argument.
                        if (continueBottonOnClickListener != null) {
                            continueBottonOnClickListener.onClick(null);
                        }
                    }
                }).show();
    }

    @Override
    public void onShareDiscuss(String title, String content, String url) {
        if (currentActivity != null) {
            // Passes the app's own icon resource id along with the share.
            UIHelper.share(currentActivity, title, content, url, getApplicationInfo().icon);
        }
    }

    @Override
    public void onEditPersonalIntro(String introduction) {
        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, ResumeTextEdit.class);
            // The extras carry the text, its edit type and the screen title; the result comes back
            // to currentActivity under REQUEST_CODE_RESUME_TEXT_EDIT.
            intent.putExtra("resume_edit_text", introduction);
            intent.putExtra("resume_edit_text_type", ResumeTextEdit.Type.Other);
            intent.putExtra("resume_edit_title", "个人简介");
            currentActivity.startActivityForResult(intent, SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
            // Applies the transition right after starting the screen, as the tag editors do too.
            UIHelper.myTransitionShow(currentActivity, 1);
        }
    }

    @Override
    public void onEditPersonalGoodAt(ArrayList<String> goodat, ArrayList<String> alldata) {
        startTagEdit(GoodAtEditActivity.class, goodat, alldata, SysConstant.REQUEST_CODE_HR_GOOD_AT_EDIT);
    }

    @Override
    public void onEditPersonalHonor(ArrayList<String> honors, ArrayList<String> alldata) {
        startTagEdit(HonorEditActivity.class, honors, alldata, SysConstant.REQUEST_CODE_HR_HONOR_EDIT);
    }

    private void startTagEdit(Class<?> cls, ArrayList<String> items, ArrayList<String> ids,
            int requestCode) {
        if (currentActivity == null) {
            return;
        }
        Intent intent = new Intent(currentActivity, cls);
        // The selected items go under "data", and the callers' second list goes under "ids".
        intent.putStringArrayListExtra("data", items);
        intent.putStringArrayListExtra("ids", ids);
        currentActivity.startActivityForResult(intent, requestCode);
        UIHelper.myTransitionShow(currentActivity, 1);
    }

    @Override
    public void onSetActivityResultForHrList(HR hr) {
        if (currentActivity != null) {
            Intent intent = new Intent();
            intent.putExtra("hr", hr);
            // setResult does not finish the activity, so the result is delivered only when that
            // activity is finished elsewhere.
            currentActivity.setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onClickHrAvatar(HR hr) {
        // A null HR is ignored, so no page opens without a user id.
        if (currentActivity != null && hr != null) {
            UIHelper.showHRHome(currentActivity, hr.getUser_id());
        }
    }

    @Override
    public void onClickCompany(Long company_id) {
        if (currentActivity != null) {
            UIHelper.intentToCompanyDetail(currentActivity, company_id, false);
        }
    }

    @Override
    public void onClickPosition(Long post_id) {
        if (currentActivity != null) {
            Bundle bd = new Bundle();
            // putLong unboxes post_id, so a null id throws NullPointerException.
            bd.putLong("positionId", post_id);
            UIHelper.IntentToOtherWithLeftAnim(currentActivity, PositionDetail.class, bd);
        }
    }

    @Override
    public void onClickPublishPosition() {
        if (currentActivity != null) {
            UIHelper.IntentToOtherWithLeftAnim(currentActivity, PositionPublish.class, null);
        }
    }

    @Override
    public void onCurrentActivityResult(int requestCode, int resultCode, Intent data) {
        // The app's screens handle their own results.
    }

    @Override
    public int getAppMainFootbarHeight() {
        // The footer height in whole pixels, taken from the app's dimension resource.
        return getResources().getDimensionPixelSize(R.dimen.main_footbar_height);
    }

    /**
     * The chat SDK holds no account until one is set: when it finds none it reports a login-info
     * error, and the account comes from the server (get_nim_login_info) into setLoginInfo.
     */
    private void fetchNimLoginInfoWhenMissing() {
        NetEastIM.getInstance().setLoginInfoErrorListerner(new NetEastIM.LoginInfoErrorListerner() {
            @Override
            public void onError() {
                com.obnotro.app.server.BaseManager.postRequest(new GetNimLoginInfoMessage(),
                        new com.obnotro.app.server.BaseManager.ResultReceiver<GetNimLoginInfoMessage>() {
                            @Override
                            public void receiveResult(Boolean success, com.obnotro.app.server.ErrorCode code,
                                    String message, GetNimLoginInfoMessage result) {
                                // result is only read when success is true; on failure nothing is
                                // retried here and the SDK keeps no account.
                                if (success) {
                                    NetEastIM.getInstance().setLoginInfo(result.getAccid(), result.getToken());
                                }
                            }
                        });
            }
        });
    }
}
