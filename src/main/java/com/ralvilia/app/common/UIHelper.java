/*
 * Static helpers shared by the screens. Navigation builds an Intent with the string-keyed extras
 * the target activity reads, then sends it through show or showForResult, which play transition
 * type 1 right after starting. handleNoticeAction maps a notification's action to such a screen,
 * and loginToNextPage, nextStd and nextHr send a signed-in user to profile completion or to Main,
 * closing the current activity. The class also keeps one static verification-code countdown,
 * drives the Universal Image Loader singleton, and wraps Umeng sign-in and sharing.
 */
package com.ralvilia.app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.obnotro.app.server.BaseManager;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ActivityCompanyArray;
import com.ralvilia.app.bean.ActivityCompanyPosts;
import com.ralvilia.app.bean.ActivityPostDInfo;
import com.ralvilia.app.bean.MyCertify;
import com.ralvilia.app.bean.QuestionInfo;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.bean.ShareBean;
import com.ralvilia.app.bean.Skill;
import com.ralvilia.app.bean.Subject;
import com.ralvilia.app.bean.SubjectResult;
import com.ralvilia.app.bean.TestResultEntity;
import com.ralvilia.app.bean.UserHr;
import com.ralvilia.app.developer.ServerIPInjector;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.account.FillInfo;
import com.ralvilia.app.ui.account.ProfileAdd;
import com.ralvilia.generatedAPI.API.model.UserSession;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CircleTopicCombine;
import com.ralvilia.app.ui.club.ClubPostDetail;
import com.ralvilia.app.ui.disabusenew.PersonalHomePage;
import com.ralvilia.app.ui.disabusenew.QuestionChat;
import com.ralvilia.app.ui.employment.CompanyDetail;
import com.ralvilia.app.ui.employment.activity.ActivityCompanyDetail;
import com.ralvilia.app.ui.employment.activity.ActivityDetail;
import com.ralvilia.app.ui.employment.activity.ActivityPostDetail;
import com.ralvilia.app.ui.employment.activity.ActivityWeb;
import com.ralvilia.app.ui.experience.DoingTest;
import com.ralvilia.app.ui.experience.StartTest;
import com.ralvilia.app.ui.experience.SubjectDetail;
import com.ralvilia.app.ui.experience.TestRank;
import com.ralvilia.app.ui.experience.TestResult;
import com.ralvilia.app.ui.experience.TestResultDetail;
import com.ralvilia.app.ui.experience.UpgradeAdvice;
import com.ralvilia.app.ui.experience.UpgradeAdviceDetail;
import com.ralvilia.app.ui.experience.UpgradeAdviceSpeak;
import com.ralvilia.app.ui.experience.UpgradeAdviceStudy;
import com.ralvilia.app.ui.job.JobfairDetail;
import com.ralvilia.app.ui.job.JobfairDetailActivity;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.mine.CertityExamine;
import com.ralvilia.app.ui.mine.CertitySummary;
import com.ralvilia.app.ui.mine.NoticeDetail;
import com.ralvilia.app.ui.mine.ResumeDetail;
import com.ralvilia.app.ui.mine.resume.UpdateTel;
import com.ralvilia.app.ui.mine.set.About;
import com.ralvilia.app.ui.mine.set.FeedBack;
import com.ralvilia.app.ui.mine.set.MsgRemind;
import com.ralvilia.app.ui.mine.wallet.MoneyRule;
import com.ralvilia.app.ui.mine.wallet.Recharge;
import com.ralvilia.app.ui.mine.wallet.WithdrawCash;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.square.TopicCreate;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.ralvilia.generatedAPI.API.model.Notification;
import com.ralvilia.generatedAPI.API.notification.ReadMessage;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's navigation and view helpers. A show* member starts the screen its name says with the
 * extras that screen reads, and plays the forward transition.
 */
public class UIHelper {

    // ---------------------------------------------------------------- transitions and navigation

    /**
     * Plays the transition of type on the activity: 1 forward (in from the right), 2 back (in
     * from the left), 3 and 7 fade, 5 closing downwards. Other types and non-activity contexts
     * play none.
     */
    public static void myTransitionShow(Context context, int type) {
        // overridePendingTransition is an Activity method that affects the startActivity or finish
        // just issued, so call this right after one of them. An Application context silently gets
        // no animation.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        switch (type) {
            case 1:
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case 2:
                activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            case 3:
            case 7:
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case 5:
                // 0 means no enter animation, so only the closing screen slides down.
                activity.overridePendingTransition(0, R.anim.out_to_bottom);
                break;
        }
    }

    /**
     * A click listener that closes the activity with the back transition.
     */
    public static View.OnClickListener finish(final Activity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes first so that the back transition below applies to this closing.
                activity.finish();
                myTransitionShow(activity, 2);
            }
        };
    }

    public static void IntentToOther(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void IntentToOtherWithLeftAnim(Context context, Class<?> cls, Bundle bundle) {
        IntentToOther(context, cls, bundle);
        // Plays type 1, the same slide the show helpers use.
        myTransitionShow(context, 1);
    }

    public static void transitionShow(Activity activity, Class<?> cls, Bundle bundle) {
        IntentToOtherWithLeftAnim(activity, cls, bundle);
    }

    public static void transitionShow(Activity activity, Class<?> cls) {
        IntentToOtherWithLeftAnim(activity, cls, null);
    }

    /**
     * Opens CommonActivity around fragment (which must be a Fragment) with title, for a result.
     */
    public static void IntentToCommonActivityForResult(Activity activity, Serializable fragment,
            String title, int requestCode) {
        Intent intent = new Intent(activity, CommonActivity.class);
        // The fragment travels as a Serializable extra, so it is serialised together with
        // everything it holds; both values go under CommonActivity's own key constants.
        intent.putExtra(CommonActivity.FRAGMENT, fragment);
        intent.putExtra(CommonActivity.TITLE, title);
        activity.startActivityForResult(intent, requestCode);
        myTransitionShow(activity, 1);
    }

    public static void replaceToBS(FragmentManager fm, int containerId, Fragment fragment,
            String tag) {
        // tag names both the fragment and the back-stack entry, so back undoes this replace.
        // commit is asynchronous and throws when called after the activity has saved its state.
        fm.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    private static void show(Context context, Intent intent) {
        // Every show* helper that needs no answer ends here, so the forward slide is played in one
        // place.
        context.startActivity(intent);
        myTransitionShow(context, 1);
    }

    private static void showForResult(Activity activity, Intent intent, int requestCode) {
        // The answer reaches activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
        myTransitionShow(activity, 1);
    }

    // ---------------------------------------------------------------- screens

    public static void showHRHome(Context context, long hrId) {
        Intent intent = new Intent(context, PersonalHomePage.class);
        // This is a long extra under "HrId"; a reader using getIntExtra gets only its default.
        intent.putExtra("HrId", hrId);
        show(context, intent);
    }

    public static void showHRHome(Context context, UserHr hr) {
        // The cast keeps both overloads putting a long under the same key.
        showHRHome(context, (long) hr.getId());
    }

    public static void intentToCompanyDetail(Context context, long companyId,
            boolean isMineCompany) {
        // Written in full because the imported CompanyDetail is the employment screen. This one
        // gets companyId as a long, while showCompanyDetail gives the other an int, so each reader
        // must match its type.
        Intent intent = new Intent(context, com.ralvilia.app.ui.job.CompanyDetail.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("IsMineCompany", isMineCompany);
        show(context, intent);
    }

    public static void showCompanyDetail(Context context, int companyId) {
        Intent intent = new Intent(context, CompanyDetail.class);
        intent.putExtra("companyId", companyId);
        show(context, intent);
    }

    public static void showJobfairDetail(Context context, long jobfairId) {
        Intent intent = new Intent(context, JobfairDetailActivity.class);
        // The key constant lives in JobfairDetail, although the screen started is
        // JobfairDetailActivity.
        intent.putExtra(JobfairDetail.kJobfairIdName, jobfairId);
        show(context, intent);
    }

    public static void showActivityWeb(Context context, String url) {
        Intent intent = new Intent(context, ActivityWeb.class);
        intent.putExtra("url", url);
        show(context, intent);
    }

    public static void showActivityDetail(Activity activity, String activityId,
            ActivityCompanyArray companys) {
        Intent intent = new Intent(activity, ActivityDetail.class);
        intent.putExtra("activityId", activityId);
        // Intent.putExtra takes such objects only when they are Serializable or Parcelable.
        intent.putExtra("activityCompanyArray", companys);
        show(activity, intent);
    }

    public static void showActivityCompanyDetail(Activity activity, ActivityCompanyPosts acp,
            int requestCode, String activityId) {
        Intent intent = new Intent(activity, ActivityCompanyDetail.class);
        intent.putExtra("acp", acp);
        intent.putExtra("activityId", activityId);
        showForResult(activity, intent, requestCode);
    }

    public static void showActivityPostDetail(Activity activity, ActivityPostDInfo post,
            String activityId) {
        Intent intent = new Intent(activity, ActivityPostDetail.class);
        intent.putExtra("post", post);
        intent.putExtra("activityId", activityId);
        show(activity, intent);
    }

    public static void showPictureClear(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putStringArrayListExtra("images", urls);
        intent.putExtra("index", index);
        // Started without a transition, unlike the show helpers.
        context.startActivity(intent);
    }

    /**
     * Lets the user pick one picture; the result (its Uri in getData()) comes back under
     * requestCode.
     */
    public static void pickSingleImage(Activity activity, int requestCode) {
        // ACTION_GET_CONTENT usually answers with a content Uri, which
        // ImageUtils.getImageAbsolutePath turns into a file path.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showAbout(Activity activity) {
        show(activity, new Intent(activity, About.class));
    }

    public static void showFeedBack(Activity activity) {
        show(activity, new Intent(activity, FeedBack.class));
    }

    /**
     * UpdateTel for mobile; it answers request code 1 with the new number.
     */
    public static void showUpdateTel(Activity activity, String mobile) {
        Intent intent = new Intent(activity, UpdateTel.class);
        intent.putExtra("mobile", mobile);
        // The request code is fixed at 1, so the caller's onActivityResult must check for that
        // value.
        showForResult(activity, intent, 1);
    }

    public static void showRecharge(Activity activity) {
        // Recharge, WithdrawCash, the test screens and the upgrade screens all use request code 0.
        showForResult(activity, new Intent(activity, Recharge.class), 0);
    }

    public static void showWithdrawCash(Activity activity, double money) {
        Intent intent = new Intent(activity, WithdrawCash.class);
        intent.putExtra("money", money);
        showForResult(activity, intent, 0);
    }

    public static void showMoneyRule(Activity activity, String rule) {
        Intent intent = new Intent(activity, MoneyRule.class);
        intent.putExtra("rule", rule);
        show(activity, intent);
    }

    public static void showCertify(Activity activity) {
        show(activity, new Intent(activity, CertitySummary.class));
    }

    public static void showCertifyDetail(Activity activity, MyCertify myCertify, int position) {
        Intent intent = new Intent(activity, CertityExamine.class);
        intent.putExtra("myCertify", myCertify);
        intent.putExtra("position", position);
        show(activity, intent);
    }

    /**
     * skill: the Skill of the test (callers hold it as the Result it came in).
     */
    public static void showStartTest(Activity activity, Result skill) {
        Intent intent = new Intent(activity, StartTest.class);
        // Put under "skill" as the Result type given; showDoingTest puts a Skill under the same
        // key for DoingTest.
        intent.putExtra("skill", skill);
        showForResult(activity, intent, 0);
    }

    public static void showDoingTest(Activity activity, Subject subject, Skill skill) {
        Intent intent = new Intent(activity, DoingTest.class);
        intent.putExtra("skill", skill);
        intent.putExtra("subject", subject);
        showForResult(activity, intent, 0);
    }

    public static void showTestResult(Activity activity, int skillId) {
        Intent intent = new Intent(activity, TestResult.class);
        // The key is spelt "skiId" here, as in showTestResultTwo, showTestRank and
        // showUpgradeActive; readers must use that spelling.
        intent.putExtra("skiId", skillId);
        show(activity, intent);
    }

    /**
     * The result screen right after a test is handed in; the starter refreshes when it returns.
     */
    public static void showTestResultTwo(Activity activity, int skillId) {
        Intent intent = new Intent(activity, TestResult.class);
        intent.putExtra("skiId", skillId);
        // Same screen and extra as showTestResult, but for a result, so the starter hears when it
        // closes.
        showForResult(activity, intent, 0);
    }

    public static void showTestResultDetail(Activity activity, TestResultEntity testResult) {
        Intent intent = new Intent(activity, TestResultDetail.class);
        intent.putExtra("testResult", testResult);
        show(activity, intent);
    }

    public static void showTestRank(Activity activity, int skillId) {
        Intent intent = new Intent(activity, TestRank.class);
        intent.putExtra("skiId", skillId);
        show(activity, intent);
    }

    public static void showSubject(Activity activity, SubjectResult subject) {
        Intent intent = new Intent(activity, SubjectDetail.class);
        // Only the id crosses, under "subId", not the whole SubjectResult.
        intent.putExtra("subId", subject.getId());
        show(activity, intent);
    }

    public static void showUpgradeActive(Activity activity, int skillId) {
        Intent intent = new Intent(activity, UpgradeAdvice.class);
        intent.putExtra("skiId", skillId);
        showForResult(activity, intent, 0);
    }

    public static void showUpgradeDetail(Activity activity, int onlineId) {
        Intent intent = new Intent(activity, UpgradeAdviceDetail.class);
        intent.putExtra("onlineId", onlineId);
        showForResult(activity, intent, 0);
    }

    public static void showUpgradeSpeak(Activity activity, int onlineId) {
        Intent intent = new Intent(activity, UpgradeAdviceSpeak.class);
        intent.putExtra("onlineId", onlineId);
        showForResult(activity, intent, 0);
    }

    public static void showUpgradeStudy(Activity activity, String url) {
        Intent intent = new Intent(activity, UpgradeAdviceStudy.class);
        intent.putExtra("url", url);
        show(activity, intent);
    }

    /**
     * Marks the notice read on the server (receiver gets the answer) unless it is read already,
     * and opens the screen of its action (SysConstant.NOTIFY_ACTION_*) with parameter as its id or
     * address; view_notification and unknown actions show the notice itself.
     */
    public static void handleNoticeAction(Activity activity, String action, String parameter,
            Long notificationId, Notification notification,
            BaseManager.ResultReceiver<ReadMessage> receiver) {
        // Boolean.TRUE.equals treats a null read flag as unread, but notification itself must not
        // be null. The request is only sent; the navigation below does not wait for it.
        if (!Boolean.TRUE.equals(notification.getRead())) {
            BaseManager.postRequest(new ReadMessage(notificationId), receiver);
        }
        Intent intent;
        // A switch on a String throws NullPointerException for a null action. Cases that return
        // start their screen through its own actionStart or helper, and cases that break build an
        // Intent for show at the end.
        switch (action) {
            case SysConstant.NOTIFY_ACTION_GO_URL:
                WebView.actionStart(activity, notification.getTitle(), parameter, null);
                return;
            case SysConstant.NOTIFY_ACTION_GO_CLUB_CHAT:
                // parameter must be a decimal number here and in the other Long.valueOf and
                // Integer.valueOf cases, or NumberFormatException is thrown before any screen
                // opens.
                ClubPostDetail.actionStart(activity, Long.valueOf(parameter), "", null);
                return;
            case SysConstant.NOTIFY_ACTION_GO_POST:
                intent = new Intent(activity, PositionDetail.class);
                intent.putExtra("positionId", Long.valueOf(parameter));
                intent.putExtra("isApply", false);
                break;
            case SysConstant.NOTIFY_ACTION_GO_TO_ULUB:
                // TextUtils in this file is android.text.TextUtils, because its single-type import
                // wins over the app's TextUtils in the same package. An empty parameter hands Main
                // a null class id.
                Main.showULabPageByClassId(activity, TextUtils.isEmpty(parameter) ? null : Long.valueOf(parameter));
                return;
            case SysConstant.NOTIFY_ACTION_GO_JOBFAIR_DETAIL:
                showJobfairDetail(activity, Long.valueOf(parameter));
                return;
            case SysConstant.NOTIFY_ACTION_GO_JOBFAIR_LIST:
                intent = new Intent(activity, Main.class);
                intent.putExtra(Main.UI_STATE_REQUEST_URL, new String[]{"main", "job"});
                // CLEAR_TOP with SINGLE_TOP closes the screens above a running Main and hands it
                // this intent through onNewIntent, instead of creating another Main.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case SysConstant.NOTIFY_ACTION_GO_CIRCLE:
                CircleDetail.actionStart(activity, Long.valueOf(parameter), "", TopicFilterType.TopicFilterTypeAll);
                return;
            case SysConstant.NOTIFY_ACTION_GO_RESUME:
                intent = new Intent(activity, ResumeDetail.class);
                break;
            case SysConstant.NOTIFY_ACTION_GO_CIRCLE_TOPIC:
            case SysConstant.NOTIFY_ACTION_GO_WISH_DETAIL:
                // Circle topic and wish notices both pass parameter to the same post screen.
                CirclePostDetail.actionStart(activity, Long.valueOf(parameter), null);
                return;
            case SysConstant.NOTIFY_ACTION_GO_ANSWER:
                QuestionInfo.Question question = new QuestionInfo.Question();
                // Only the id is set on the Question handed to QuestionChat.
                question.setId(Integer.valueOf(parameter));
                intent = new Intent(activity, QuestionChat.class);
                intent.putExtra("Question", question);
                break;
            case SysConstant.NOTIFY_ACTION_GO_TOPIC_GROUP:
                CircleTopicCombine.actionStart(activity, Long.valueOf(parameter), null);
                return;
            case SysConstant.NOTIFY_ACTION_GO_FILL_INFO:
                intent = new Intent(activity, FillInfo.class);
                intent.putExtra(FillInfo.INTENT_ARG_SHOW_UPLOAD_CERT, true);
                break;
            case SysConstant.NOTIFY_ACTION_GO_CREATE_DISCUSS:
                intent = new Intent(activity, TopicCreate.class);
                break;
            default:
                intent = new Intent(activity, NoticeDetail.class);
                intent.putExtra("notice_item", notification);
                intent.putExtra("notification_id", notificationId);
        }
        show(activity, intent);
    }

    /**
     * False when the old-API answer says the user is not signed in (errno -2): the message is
     * shown and Login opens for a new sign-in.
     */
    public static boolean isLogin(Context context, Result result) {
        // A null result counts as signed in. A false return tells the caller to stop handling
        // result.
        if (result != null && result.getErrorCode() == -2) {
            ToastMessagePic(context, result.getErrorMessage(), 1);
            Intent intent = new Intent(context, Login.class);
            // Login gets forceLogin set to true; no transition is played and the calling screen is
            // not finished.
            intent.putExtra("forceLogin", true);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Edits the developer server address (ServerIPInjector); every server layer uses it when it
     * is set. An empty entry clears it.
     */
    public static void showServerAddressDialog(final Activity activity) {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint("http://10.0.2.2:8080/");
        // The current address fills the field so it can be edited rather than retyped; with none
        // set, the hint shows the expected form.
        String ip = ServerIPInjector.getIP(activity);
        if (ip != null) {
            input.setText(ip);
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.server_address_title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String address = input.getText().toString().trim();
                        // The text is trimmed first, so a field holding only spaces also clears
                        // the address.
                        ServerIPInjector.setIP(activity, address.length() == 0 ? null : address);
                    }
                }).show();
    }

    // ---------------------------------------------------------------- texts and toasts

    public static void setText(TextView tv, CharSequence text) {
        tv.setText(text == null ? "" : text);
    }

    public static void setText(TextView tv, String prefix, String text) {
        // A null text shows only the prefix, while a null prefix shows as "null" through string
        // concatenation.
        tv.setText(prefix + (text == null ? "" : text));
    }

    /**
     * defaultText when text is empty.
     */
    public static void setText(String defaultText, TextView tv, String text) {
        // android.text.TextUtils.isEmpty is true for both null and "", so both get defaultText.
        tv.setText(TextUtils.isEmpty(text) ? defaultText : text);
    }

    public static void setElipsize(TextView tv, int maxLines) {
        tv.setMaxLines(maxLines);
        // The ellipsis goes at the end of the last allowed line.
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * A toast with an icon: 0 success, 1 failure, other values information.
     */
    public static void ToastMessagePic(Context context, String msg, int icon) {
        // Uses one of the platform's own drawables, so no app resources are needed.
        int res = icon == 0 ? android.R.drawable.checkbox_on_background
                : icon == 1 ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info;
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // The icon sits left of the text at its intrinsic size.
        tv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        // The Toast is built with new and setView instead of makeText, so the icon and centre
        // gravity can be set.
        Toast toast = new Toast(context);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The hashcode a verification-code request carries: MD5 of the phone number, lower-case hex.
     */
    public static String getSecretCode(String phone) {
        try {
            // Every Java platform must provide MD5 and UTF-8, so the catches only wrap checked
            // exceptions; a null phone throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(phone.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff lifts the signed byte into 0..255 and %02x pads it, so byte 0x0a gives
                // "0a" and the 16-byte digest always yields 32 chars.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public enum VerifyCodeType {
        Register(1), ForgetPwd(2);

        private final int value;

        VerifyCodeType(int value) {
            this.value = value;
        }

        /**
         * The number kept with each type, 1 for Register and 2 for ForgetPwd; use it rather than
         * ordinal(), which counts from 0.
         */
        public int toInt() {
            return value;
        }
    }

    /**
     * State of the single countdown: the running timer and the view it updates. Both fields are
     * static, so they outlive the screen; call timerCancel when it closes so the timer stops
     * updating the view.
     */
    private static CountDownTimer timer;
    private static TextView timerView;

    /**
     * Counts down on tv (disabled, "N秒后重发") every interval ms for total ms, then enables it again.
     * One countdown runs at a time.
     */
    public static void timerStart(long total, long interval, final TextView tv) {
        // Cancelling first restores the previous view's text and enables it, so starting again,
        // even on the same view, leaves no second timer running.
        timerCancel();
        timerView = tv;
        tv.setEnabled(false);
        // CountDownTimer calls onTick once right at start, so the text changes at once.
        timer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated, so 59 980 ms left shows 59.
                tv.setText(tv.getContext().getString(R.string.timer_send_again,
                        (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Restores the same ask-again text that timerCancel uses.
                tv.setText(R.string.timer_get_code_again);
                tv.setEnabled(true);
                // Clearing the fields lets a later timerCancel leave the already restored view
                // alone.
                timer = null;
                timerView = null;
            }
        }.start();
    }

    public static void timerStart(Activity activity, long total, long interval, TextView tv) {
        timerStart(total, interval, tv);
    }

    public static void timerCancel() {
        if (timer != null) {
            // cancel also keeps onFinish from running, so the view is restored below instead.
            timer.cancel();
            timer = null;
        }
        if (timerView != null) {
            timerView.setText(R.string.timer_get_code_again);
            timerView.setEnabled(true);
            timerView = null;
        }
    }

    // ---------------------------------------------------------------- images and views

    public static DisplayImageOptions getImageOptions() {
        // The loader calls in this class do not initialise ImageLoader, and the library throws
        // IllegalStateException when it is used before init, which ImgLoader's display calls
        // perform.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public static void setImage(ImageView iv, String url) {
        // Every call uses the same options: memory and disk cache on, default bitmap config and no
        // placeholder.
        ImageLoader.getInstance().displayImage(url, iv, getImageOptions());
    }

    public static void setImageFadeIn(ImageView iv, String url, int durationMillis) {
        ImageLoader.getInstance().displayImage(url, iv, new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(durationMillis)).build());
    }

    /**
     * Corners rounded by round dp; -1 makes the picture a circle.
     */
    public static void setImageRound(ImageView iv, String url, int round) {
        setImageRound(iv, url, round, 0);
    }

    /**
     * As setImageRound, with defaultRes shown while loading and on failure.
     */
    public static void setImageRound(ImageView iv, String url, int round, int defaultRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(round < 0 ? new CircleBitmapDisplayer()
                        : new RoundedBitmapDisplayer(ShareLibUIHelper.DipsToPx(iv.getContext(), round)));
        // 0 is not a valid resource id, so here it means no placeholder.
        if (defaultRes != 0) {
            builder.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
                    .showImageOnFail(defaultRes);
        }
        ImageLoader.getInstance().displayImage(url, iv, builder.build());
    }

    /**
     * Loads the picture at url off the main thread; handler gets what 1 with the Bitmap, or what
     * -1 when it could not be loaded.
     */
    public static void getBimap(AppContext appContext, final String url, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // loadImageSync blocks on network or disk, hence the thread; each call starts a
                // new one.
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
                // In obtainMessage(what, obj), obj is the Bitmap, or null together with what -1;
                // the message is handled on the looper the handler belongs to.
                Message msg = handler.obtainMessage(bitmap != null ? 1 : -1, bitmap);
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Shows the recording level: res as background, at level volume.
     */
    public static void onReceiveMaxVolume(int volume, ImageView iv, int res) {
        iv.setBackgroundResource(res);
        if (iv.getBackground() != null) {
            // The background picks its picture by level, as a level-list does, so volume must fall
            // within the ranges res defines.
            iv.getBackground().setLevel(volume);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate keeps the tint from reaching other drawables loaded from the same resource, which
        // otherwise share their state. wrap lets DrawableCompat tint on old platform versions.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static void reverseChildsInViewGroup(LinearLayout layout) {
        int n = layout.getChildCount();
        ArrayList<View> children = new ArrayList<View>();
        // The children are collected back to front before removeAllViews detaches them, so A, B, C
        // are added again as C, B, A, each with its own layout params.
        for (int i = n - 1; i >= 0; i--) {
            children.add(layout.getChildAt(i));
        }
        layout.removeAllViews();
        for (View v : children) {
            layout.addView(v);
        }
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills in the metrics of the default display; getWidthWithoutPadding reads its
        // widthPixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * The screen width less padding dp.
     */
    public static int getWidthWithoutPadding(Activity activity, int padding) {
        // padding is in dp while widthPixels is in pixels, hence the conversion before
        // subtracting.
        return getDisplayMetrics(activity).widthPixels - ShareLibUIHelper.DipsToPx(activity, padding);
    }

    public static void setSystemBarColor(Activity activity) {
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(activity.getResources().getColor(R.color.status_bar_color));
    }

    // ---------------------------------------------------------------- Umeng sign-in and sharing

    public interface UMLoginListener {
        /**
         * userInfo is the platform's profile of the user and the sign-in's values when success,
         * else null.
         */
        void onResult(boolean success, Map<String, Object> userInfo);
    }

    private static UMSocialService umService() {
        // Every Umeng call here asks the factory with the same descriptor.
        return UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    private static void addPlatforms(Activity activity) {
        // Runs before each sign-in and share, registering the WeChat and QQ handlers with the app
        // ids kept in ShareBean.
        new UMWXHandler(activity, ShareBean.appWXID, ShareBean.appWXSecret).addToSocialSDK();
        new UMQQSsoHandler(activity, ShareBean.appQQID, ShareBean.appQQKey).addToSocialSDK();
    }

    /**
     * Signs in on media (WeChat, QQ) and hands the user's profile there to listener.
     */
    public static void UMLogin(final Activity activity, SHARE_MEDIA media,
            final UMLoginListener listener) {
        addPlatforms(activity);
        final UMSocialService service = umService();
        // Sign-in has two steps: the platform's authorisation, then, on success, its profile.
        // Every failure or cancel in either step ends in onResult(false, null), so the listener is
        // called once on each path.
        service.doOauthVerify(activity, media, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(final Bundle value, SHARE_MEDIA platform) {
                service.getPlatformInfo(activity, platform, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Any status other than 200, or no profile at all, counts as failure.
                        if (status != 200 || info == null) {
                            listener.onResult(false, null);
                            return;
                        }
                        // The profile, with the sign-in's own values (openid, access_token ...).
                        Map<String, Object> userInfo = new HashMap<String, Object>(info);
                        for (String key : value.keySet()) {
                            // On a shared key the profile's value is kept and the sign-in's value
                            // is dropped.
                            if (!userInfo.containsKey(key)) {
                                userInfo.put(key, value.get(key));
                            }
                        }
                        listener.onResult(true, userInfo);
                    }
                });
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                listener.onResult(false, null);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                listener.onResult(false, null);
            }
        });
    }

    public static void UMLogout(Context context, SHARE_MEDIA media) {
        // The outcome is ignored, since the listener is empty.
        umService().deleteOauth(context, media, new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, com.umeng.socialize.bean.SocializeEntity entity) {
            }
        });
    }

    /**
     * Opens the share panel for words and url under title, with the picture icon.
     */
    public static void share(Activity activity, String title, String words, String url, int icon) {
        addPlatforms(activity);
        UMSocialService service = umService();
        // icon is a resource id, wrapped once and shared by the default content and all four
        // platform contents.
        UMImage image = new UMImage(activity, icon);
        // Words and url are joined with nothing between them, for platforms that have no content
        // object below. Each of the four objects carries its own title, words, link and picture.
        service.setShareContent(words + url);
        service.setShareMedia(image);
        WeiXinShareContent weixin = new WeiXinShareContent();
        weixin.setShareContent(words);
        weixin.setTitle(title);
        weixin.setTargetUrl(url);
        weixin.setShareImage(image);
        service.setShareMedia(weixin);
        CircleShareContent circle = new CircleShareContent();
        circle.setShareContent(words);
        circle.setTitle(title);
        circle.setTargetUrl(url);
        circle.setShareImage(image);
        service.setShareMedia(circle);
        QQShareContent qq = new QQShareContent();
        qq.setShareContent(words);
        qq.setTitle(title);
        qq.setTargetUrl(url);
        qq.setShareImage(image);
        service.setShareMedia(qq);
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(words);
        qzone.setTitle(title);
        qzone.setTargetUrl(url);
        qzone.setShareImage(image);
        service.setShareMedia(qzone);
        service.openShare(activity, false);
    }

    /**
     * Opens the tab screen; a non-null uiUrl is handed on as its UI state path.
     */
    public static void showMain(Activity activity, String[] uiUrl) {
        Intent intent = new Intent(activity, Main.class);
        if (uiUrl != null) {
            // This is the same key that handleNoticeAction uses for the jobfair list.
            intent.putExtra(Main.UI_STATE_REQUEST_URL, uiUrl);
        }
        activity.startActivity(intent);
        myTransitionShow(activity, 1);
        // finish comes after the start, so back from Main does not return here.
        activity.finish();
    }

    /**
     * Routes a saved session past the login screen, by the stored identity.
     */
    public static void loginToNextPage(Activity activity) {
        AppContext ac = AppContext.getInstance();
        SPreferences sp = new SPreferences(ac);
        if (ac.isHr()) {
            // Missing stored values lead to the completion screens: HR_STATUS defaults to 0, which
            // opens FillInfo, and a missing "c_user_name" becomes "", which opens ProfileAdd.
            nextHr(activity, sp.getSp().getInt(SPreferences.HR_STATUS, 0));
        } else {
            nextStd(activity, sp.getSp().getString("c_user_name", ""));
        }
    }

    /**
     * A student whose profile has no name yet completes it first; the others go to Main.
     */
    public static void nextStd(Activity activity, SPreferences sp, UserSession userSession) {
        // The client type is set before routing, so it is in place when the next screen starts.
        AppContext.getInstance().setClientType(AppContext.ClientType.STUDENT);
        nextStd(activity, userSession.getUser_name());
    }

    private static void nextStd(Activity activity, String userName) {
        if (TextUtils.isEmpty(userName)) {
            activity.startActivity(new Intent(activity, ProfileAdd.class));
            myTransitionShow(activity, 1);
            activity.finish();
        } else {
            showMain(activity, null);
        }
    }

    /**
     * An HR whose company information is not filled in yet (status 0) fills it in first; the
     * others go to Main.
     */
    public static void nextHr(Activity activity, AppContext ac, UserSession userSession) {
        ac.setClientType(AppContext.ClientType.HR);
        Integer status = userSession.getStatus();
        // A null status counts as 0, both for the observable and for routing, so such a user is
        // sent to FillInfo; the observable is set before the next screen starts.
        ac.setHrAuthStatusObservable(status == null ? 0 : status);
        nextHr(activity, status == null ? 0 : status);
    }

    private static void nextHr(Activity activity, int status) {
        if (status == 0) {
            Intent intent = new Intent(activity, FillInfo.class);
            // Both flags go to FillInfo; is_from_login is set only on this path, not in
            // handleNoticeAction's fill-info case.
            intent.putExtra("is_from_login", true);
            intent.putExtra(FillInfo.INTENT_ARG_SHOW_UPLOAD_CERT, true);
            activity.startActivity(intent);
            myTransitionShow(activity, 1);
            activity.finish();
        } else {
            showMain(activity, null);
        }
    }

    /**
     * Opens a code scanner (an app that answers the zxing scan action); without one, says so.
     */
    public static void showSweep(Activity activity) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        // resolveActivity gives null when no installed app answers the action; starting it anyway
        // would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastMessagePic(activity, "没有可用的扫码应用", 1);
            return;
        }
        // Started without a request code or transition, so no scan result comes back to activity.
        activity.startActivity(intent);
    }

    public static void showMsgRemind(Activity activity) {
        show(activity, new Intent(activity, MsgRemind.class));
    }
}
