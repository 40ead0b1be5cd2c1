/*
 * Runs a login screen that accepts a phone number plus a texted code, or WeChat or QQ sign-in. On
 * creation it stays on this screen after clearing the cached user when a login is forced or
 * needLogin finds the cached uid, token or identity value missing, and otherwise moves straight
 * on. clickView handles every button: asking for a code starts a 60-second countdown on the code
 * view, while each login path ends in register, which stores default profile values and opens
 * profile setup, or in updateUserCache, which stores the whole session and moves on to the student
 * or HR screen. The agreement check box turns the enter button on and off. hasPostRequest, set
 * once a social login result is handled, keeps onResume from dismissing the progress dialog.
 */
package com.ralvilia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.igexin.sdk.PushManager;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.AppManager;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.account.ProfileAdd;
import com.ralvilia.app.widget.ProtocolPop;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.LoginResponse;
import com.ralvilia.generatedAPI.API.model.UserSession;
import com.ralvilia.generatedAPI.API.user.GetValidCodeMessage;
import com.ralvilia.generatedAPI.API.user.LoginMessage;
import com.ralvilia.generatedAPI.API.user.QQLoginMessage;
import com.ralvilia.generatedAPI.API.user.WxLoginMessage;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class Login extends BaseActivity {

    /**
     * Values read from the FLAG extra; in this class only NO_LOGIN_CACHE changes behaviour, by
     * skipping the final navigation in updateUserCache.
     */
    public static final int NORMAL_LOGIN = 0;
    public static final int AFTER_REGISTER = 1;
    public static final int AFRESH_LOGIN = 2;
    public static final int NO_LOGIN_CACHE = 3;

    /**
     * Intent extra keys; of these, only FLAG is read in this class.
     */
    public final static String ACCOUNT = "account";
    public final static String PASSWORD = "password";
    public final static String FLAG = "flag";
    public final static String INTENT_ARG_IS_FROM_LOGIN = "is_from_login";

    /**
     * Set to true in handleUMSuccessLogin and never reset here; while it is false, every onResume
     * closes the progress dialog.
     */
    private boolean hasPostRequest = false;
    /**
     * The bound views below are filled by ButterKnife.inject in onCreate and stay null until then.
     */
    @InjectView(R.id.tv_code)
    TextView tvGetCode;

    @InjectView(R.id.et_code)
    EditText edCode;

    @InjectView(R.id.et_userphone)
    EditText mAccount;

    @InjectView(R.id.tv_protocol)
    TextView mProtocol;

    @InjectView(R.id.cb_agree)
    CheckBox cbAgree;

    @InjectView(R.id.btn_enter)
    Button btnEnter;

    @InjectView(R.id.btn_wx_login)
    Button btnWxLogin;

    @InjectView(R.id.btn_qq_login)
    Button btnQQLogin;

    /**
     * 1 register 2 login again
     */
    private int flag = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because the views are looked up in the
        // inflated layout.
        setContentView(R.layout.login_and_register);
        ButterKnife.inject(this);

        PushManager.getInstance().initialize(this.getApplicationContext());
        boolean forceLogin = false;
        // getExtras returns null when the activity is started without extras, so it is checked
        // before reading forceLogin.
        if (getIntent().getExtras() != null) {
            forceLogin = getIntent().getExtras().getBoolean("forceLogin", false);
        }

        if (forceLogin || needLogin()) {
            // Clearing the stored user first means a forced login cannot reuse the old uid or
            // token.
            sp.clearUser();
            // Initial evnet only sharepreferces is needed to be cleared
            initData();
        } else {
            UIHelper.loginToNextPage(this);
        }

        // Runs on both branches, whether the user stays here or is sent on.
        BaseManager.startUmeng(this);
    }

    /**
     * Returns true as soon as any of these is missing: c_uid, c_access_token or identity_value.
     * For example, a stored uid and token with no identity value still returns true. Because it is
     * static and builds its own SPreferences from AppContext, it can be called without a Login
     * instance.
     */
    public static boolean needLogin() {
        AppContext ac = AppContext.getInstance();
        SPreferences sp = new SPreferences(ac);
        String uid = sp.getSp().getString("c_uid", null);
        if (StringUtils.isEmpty(uid)) {
            return true;
        }
        String token = sp.getSp().getString("c_access_token", null);
        if (StringUtils.isEmpty(token)) {
            return true;
        }
        Object identityTypeObj = ac.getValueFromSp("identity_value");
        if (identityTypeObj == null) {
            return true;
        }

        return false;
    }


    private void initData() {
        // With no FLAG extra the flag stays NORMAL_LOGIN (0), which lets updateUserCache navigate
        // onward.
        flag = getIntent().getIntExtra(FLAG, NORMAL_LOGIN);

    }



    @OnClick({
            R.id.tv_code, R.id.tv_protocol, R.id.btn_enter, R.id.btn_wx_login, R.id.btn_qq_login
    })
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                MobclickAgent.onEvent(this, "register_get_verification_code");
                // The phone number is trimmed but inner spaces remain, so "138 0000 0000" has
                // length 13 and is rejected; only exactly 11 characters pass.
                String phone = mAccount.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    toast(getResources().getString(R.string.msg_no_phone));
                } else {
                    if (phone.length() != 11) {
                        toast(getString(R.string.msg_login_phone_error_another));
                        return;
                    }
                    // The request carries the phone number, a fixed 0, and a value that
                    // UIHelper.getSecretCode derives from the same phone number.
                    GetValidCodeMessage validMsg = new GetValidCodeMessage(phone, 0,
                            UIHelper.getSecretCode(phone));
                    BaseManager.postRequest(validMsg, new BaseActivity.BaseResultReceiver<GetValidCodeMessage>(this) {
                        @Override
                        public void onSuccess(GetValidCodeMessage response) {
                            // Counts down for 60000 ms in 1000 ms steps on tvGetCode, which gives
                            // 60 ticks.
                            UIHelper.timerStart(Login.this, 60 * 1000L, 1000L, tvGetCode);
                        }

                        @Override
                        public void onError(ErrorCode error, String message) {
                            // Any running countdown is cancelled on error so the code view does
                            // not keep counting after a failed request.
                            UIHelper.timerCancel();
                            Login.this.toast(message);
                        }
                    });
                }
                break;
            case R.id.tv_protocol:
                // Shows the protocol popup anchored to the view that was tapped.
                new ProtocolPop(this, view);
                break;
            case R.id.btn_enter:
                MobclickAgent.onEvent(this, "login_enter_button");
                final String account = mAccount.getText().toString().trim();
                // Checks run in order (empty account, length other than 11, empty code) and return
                // at the first failure with a matching toast.
                final String validateCode = edCode.getText().toString().trim();
                if (StringUtils.isEmpty(account)) {
                    toast(getString(R.string.msg_login_phone_null));
                    return;
                }
                if (account.length() != 11) {
                    toast(getString(R.string.msg_login_phone_error_another));
                    return;
                }
                if (StringUtils.isEmpty(validateCode)) {
                    toast(getString(R.string.msg_login_vertify_null));
                    return;
                }
                // The code is sent as an int, so "0123" reaches the server as 123.
                LoginMessage msg = new LoginMessage(null, account, Integer.parseInt(validateCode));
                requestAPIWithProgressDialog(msg, "登录中", new RequestCallback() {
                    @Override
                    public <T extends APIDefinition> void onSuccess(T requestMessageInfo) {
                        LoginMessage msg = (LoginMessage)requestMessageInfo;
                        LoginResponse loginInfo = msg.getLoginInfo();
                        // A response marked as a registration goes to register, which opens
                        // profile setup; any other response caches the session and leaves this
                        // screen.
                        if (loginInfo.getIsRegister()) {
                            register(loginInfo.getUserSession());
                        }else {
                            updateUserCache(loginInfo.getUserSession());
                        }
                    }
                });
                break;
            case R.id.btn_wx_login:
                MobclickAgent.onEvent(this, "login_wechat");
                // The button is disabled and a dialog is shown before the asynchronous sign-in;
                // the button is turned back on in the result callback, or in onResume if no result
                // arrives.
                btnWxLogin.setClickable(false);
                startProgressDialog(false, "登录中");
                UIHelper.UMLogin(this, SHARE_MEDIA.WEIXIN, new UIHelper.UMLoginListener() {
                    @Override
                    public void onResult(boolean success, Map<String, Object> userInfo) {
                        if (success) {
                            // The profile values are read from the returned map by key and cast to
                            // String; a missing key gives null, which is passed on to
                            // WxLoginMessage unchanged.
                            String unionid = (String) userInfo.get("unionid");
                            String userName = (String) userInfo.get("nickname");
                            String avatarUrl = (String) userInfo.get("headimgurl");

                            Log.d("*****WeChatLogin*****", "unionid: " + unionid);
                            Log.d("*****WeChatLogin*****", "userName: " + userName);
                            Log.d("*****WeChatLogin*****", "avatarUrl: " + avatarUrl);

                            WxLoginMessage wxLoginMessage = new WxLoginMessage(null, unionid, userName, avatarUrl);
                            // Whether the server call succeeds or fails, the button is turned back
                            // on; on success the session is handed to handleUMSuccessLogin.
                            BaseManager.postRequest(wxLoginMessage, new BaseManager.ResultReceiver<WxLoginMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode code, String message, WxLoginMessage result) {
                                    if (success) {
                                        LoginResponse loginResponse = result.getLoginInfo();
                                        handleUMSuccessLogin(loginResponse.isIsRegister(), loginResponse.getUserSession());
                                    } else {
                                        toast(message);
                                    }

                                    btnWxLogin.setClickable(true);
                                }
                            });

                        } else {
                            // When the WeChat step fails, only the dialog is closed here; the
                            // button is re-enabled on the next onResume.
                            stopProgressDialog();
                        }
                    }
                });
                break;
            // Follows the WeChat path, but sends the openid, access token and gender as well, and
            // logs no analytics event.
            case R.id.btn_qq_login:
                btnQQLogin.setClickable(false);
                startProgressDialog(false, "登录中");
                UIHelper.UMLogin(this, SHARE_MEDIA.QQ, new UIHelper.UMLoginListener() {
                    @Override
                    public void onResult(boolean success, Map<String, Object> userInfo) {
                        if (success) {
                            String openId = (String) userInfo.get("openid");
                            String accessToken = (String) userInfo.get("access_token");
                            String userName = (String) userInfo.get("screen_name");
                            String avatarUrl = (String) userInfo.get("profile_image_url");
                            String sex = (String) userInfo.get("gender");

                            QQLoginMessage msg = new QQLoginMessage(null, openId, accessToken, userName, avatarUrl, sex);
                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<QQLoginMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode code, String message, QQLoginMessage result) {
                                    if (success) {
                                        LoginResponse loginResponse = result.getLoginInfo();
                                        handleUMSuccessLogin(loginResponse.isIsRegister(), loginResponse.getUserSession());
                                    } else {
                                        toast(message);
                                    }

                                    btnQQLogin.setClickable(true);
                                }
                            });

                        } else {
                            stopProgressDialog();
                        }
                    }
                });
                break;
        }
    }

    /**
     * hasPostRequest is set before the dialog is closed, so later resumes leave dialog handling to
     * the screen that comes next.
     */
    private void handleUMSuccessLogin(boolean isRegister, UserSession userSession) {
        hasPostRequest = true;
        stopProgressDialog();
        if (isRegister) {
            register(userSession);
        } else {
            updateUserCache(userSession);
        }
    }

    @OnCheckedChanged(R.id.cb_agree)
    void changeBtnEnterColor(CompoundButton button, boolean b) {
        // An unchecked box gives a dark, unclickable enter button and a checked box gives a
        // colourful, clickable one; the state before the first change comes from the layout.
        if (!b) {
            btnEnter.setBackground(getResources().getDrawable(R.drawable.btn_login_dark));
            btnEnter.setClickable(false);
        } else {
            btnEnter.setBackground(getResources().getDrawable(R.drawable.btn_login_colorful));
            btnEnter.setClickable(true);
        }
    }

    private void updateUserCache(UserSession userSession) {
        // Writes the session values to preferences under the same keys that needLogin reads later,
        // so the next launch can skip this screen.
        sp.updateSp("c_account", userSession.getMobile());
        sp.updateSp("c_uid", String.valueOf(userSession.getUid()));
        sp.updateSp("c_access_token", userSession.getAccessToken());
        sp.updateSp("c_user_name", userSession.getUser_name());
        sp.updateSp("c_user_sex_enum", userSession.getSex().value);
        sp.updateSp("c_avatar_file", userSession.getAvatar_file());
        sp.updateSp("identity", userSession.getIdentity());
        sp.updateSp("c_signature", userSession.getSignature());

        EduExp eduExp = userSession.getEduExp();
        // Without education data, blank strings and an id of -1L replace any values from an
        // earlier user.
        if (eduExp != null) {
            // The end year and month are joined with a slash, so 2020 and 6 are stored as
            // "2020/6".
            sp.updateSp("c_education_time", eduExp.getEducation_end_years() + "/" + eduExp.getEducation_end_month());
            sp.updateSp("c_school_name", eduExp.getSchool_name());
            sp.updateSp("c_professional", eduExp.getProfessional());
            sp.updateSp("c_education_id", eduExp.getEducation_id());
        } else {
            sp.updateSp("c_education_time", "");
            sp.updateSp("c_school_name", "");
            sp.updateSp("c_professional", "");
            sp.updateSp("c_education_id", -1L);
        }

        // The application-wide login uid is set only on this path; register does not set it.
        ac.setLoginUid(String.valueOf(userSession.getUid()));

        BaseManager.updateDeviceToken(this, true);

        // finish does not end the method, so the navigation below still runs, starting from this
        // finishing activity.
        this.finish();

        // Identity 0 goes to the student screen and any other value goes to the HR screen;
        // NO_LOGIN_CACHE skips both and only closes the screen.
        if (flag != NO_LOGIN_CACHE) {
            if (userSession.getIdentity() == 0) {
            UIHelper.nextStd(Login.this, sp, userSession);
            } else {
            UIHelper.nextHr(Login.this, ac, userSession);
            }
        }
    }

    /**
     * Stores only the account, uid, token and signature from the session, marks the user as
     * registered with identity 0, and sets the client type to STUDENT.
     */
    private void register(UserSession userInfo) {
        sp.updateSp("c_account", userInfo.getMobile());
        sp.updateSp("c_uid", String.valueOf(userInfo.getUid()));
        sp.updateSp("c_access_token", userInfo.getAccessToken());
        sp.updateSp("is_register", true);
        sp.updateSp("identity", 0);
        sp.updateSp("c_signature", userInfo.getSignature());

        BaseManager.updateDeviceToken(this, true);

        // 设置缺省信息
        sp.updateSp("c_user_name", "");
        // These blanks mean isInfomationExists returns false straight after registration, since
        // c_user_name is empty.
        sp.updateSp("c_user_sex_enum", 0);
        sp.updateSp("c_avatar_file", "");
        sp.updateSp("c_education_time", "");
        sp.updateSp("c_school_name", "");
        sp.updateSp("c_professional", "");
        sp.updateSp("c_education_id", -1L);
        AppContext.getInstance().setClientType(AppContext.ClientType.STUDENT);

        // Unlike updateUserCache, this path does not finish Login, so the activity stays on the
        // back stack under ProfileAdd.
        Intent intent = new Intent(Login.this, ProfileAdd.class);
        startActivity(intent);
        UIHelper.myTransitionShow(Login.this, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the whole app through AppManager; false is returned for every key, so no key
        // is reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().AppExit(this);
        }
        return false;

    }

    public void onMagicServerClicked(View view) {
        // Opens UIHelper's dialog for changing the server address.
        UIHelper.showServerAddressDialog(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Turns both social buttons back on at every resume, so a sign-in that was cancelled or
        // failed does not leave them disabled.
        btnWxLogin.setClickable(true);
        btnQQLogin.setClickable(true);

        MobclickAgent.onPageStart("login");
        // Closes a leftover progress dialog unless a social login result has already been handled.
        if (!hasPostRequest) {
            stopProgressDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started.
        MobclickAgent.onPageEnd("login");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch while a view has focus hides the keyboard and returns that call's result instead
        // of passing the event to super.
        if (getCurrentFocus() != null) {
            //隐藏键盘
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return imm
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
    /**
     * true:information exists ; false: no such info
     */
    public static boolean isInfomationExists(SPreferences sp) {
        // A missing or empty c_user_name counts as no information.
        String username = sp.getSp().getString("c_user_name", "");
        return !StringUtils.isEmpty(username);
    }
}
