/*
 * Runs one screen for two flows, registration and password reset, chosen in onCreate from the
 * boolean extra "data", which is true when absent. sendCode asks the server for a verification
 * code for the typed phone and starts a countdown on the code label. done validates phone, code,
 * password and the agreement box in that order, then calls register or resetPwd. A successful
 * registration stores the returned session in shared preferences and the app context, clears
 * cached profile keys and opens ProfileAdd. A successful reset hands the phone back to the caller
 * with RESULT_OK and finishes.
 */
package com.ralvilia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPApplication;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.bean.UserInfo;
import com.ralvilia.app.common.AppManager;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.widget.ProtocolPop;
import com.ralvilia.generatedAPI.API.model.UserSession;
import com.ralvilia.generatedAPI.API.user.GetValidCodeMessage;
import com.ralvilia.generatedAPI.API.user.RegisterMessage;
import com.ralvilia.generatedAPI.API.user.ResetPasswordMessage;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.umeng.analytics.MobclickAgent;

public class Register extends BaseActivity {
    @InjectView(R.id.et_userphone)
    EditText etPhone;
    @InjectView(R.id.tv_code)
    TextView tvGetCode;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.et_password)
    EditText etPwd;
    @InjectView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @InjectView(R.id.cb_agree)
    CheckBox cbAgree;
    @InjectView(R.id.tv_protocol)
    TextView mProtocol;
    @InjectView(R.id.btn_reg)
    Button btnReg;
    private TCommon<UserInfo> tReg;
    private TCommon<Response> tResetPwd;
    /**
     * Selects the flow for the title, the button text, the verification-code type and the request
     * sent from done; it is set once in onCreate before any view setup reads it.
     */
    private boolean isRegister = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_register);
        // Injection must follow setContentView so the ids resolve in the inflated layout, and must
        // come before initView, which touches mProtocol, llProtocol and btnReg.
        ButterKnife.inject(this);
        isRegister = getIntent().getExtras().getBoolean("data", true);
        initTitle();
        initView();

    }

    private void initTitle() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, isRegister ? R.string.txt_login_register : R.string.txt_login_forget_pwd, null);
        setHeaderListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        }, null);
    }

    private void initView() {
        SpannableString content = new SpannableString(getString(R.string.txt_protocol));
        // The underline span covers the whole agreement text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mProtocol.setText(content);
        // Reset mode hides the agreement row and relabels the submit button.
        if (!isRegister) {
            llProtocol.setVisibility(View.GONE);
            btnReg.setText("提交");
        }
    }

    @OnClick(R.id.tv_code)
    void sendCode() {
        MobclickAgent.onEvent(this, "register_get_verification_code");
        String phone = etPhone.getText().toString().trim();
        // Only the trimmed length is checked. " 13800000000 " trims to 11 characters and passes,
        // while a 10-digit number shows a toast and no countdown starts.
        if (phone.length() != 11)
            toastNifty(this, "手机号不正确");
        else {
            // The countdown on tvGetCode (60000 ms with 1000 ms steps) starts before the request
            // is sent, and onError cancels it again before showing the server message.
            UIHelper.timerStart(60000L, 1000L, tvGetCode);
            UIHelper.VerifyCodeType type = isRegister
                    ? UIHelper.VerifyCodeType.Register
                    : UIHelper.VerifyCodeType.ForgetPwd;
            // The code type follows the flow, and a secret that UIHelper derives from the phone
            // travels with the request.
            GetValidCodeMessage msg = new GetValidCodeMessage(
                    phone,
                    type.toInt(),
                    UIHelper.getSecretCode(phone)
            );

            BaseManager.postRequest(msg, new BaseActivity.BaseResultReceiver<GetValidCodeMessage>(this) {
                @Override
                public void onError(ErrorCode code, String message) {
                    UIHelper.timerCancel();
                    Register.this.toastNifty(Register.this, message);
                }
            });
        }
    }

    @OnClick(R.id.tv_protocol)
    void showProtocol(View v) {
        new ProtocolPop(this, v);
    }

    @OnCheckedChanged(R.id.cb_eye)
    void changePwdShowMode(CompoundButton buttonView, boolean isChecked) {
        etPwd.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moves the cursor to the end of the password after its input type changes.
        Selection.setSelection(etPwd.getText(), etPwd.getText().length());
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and stops. They are:
     * a phone length of 11, a non-empty code, a trimmed password of at least 6 characters ("12345"
     * fails, "123456" passes), and finally the agreement box.
     */
    @OnClick(R.id.btn_reg)
    void done() {
        String phone = etPhone.getText().toString().trim();
        if (phone.length() != 11) {
            toastNifty(this, "手机号不正确");
        } else {
            String code = etCode.getText().toString().trim();
            if (code.length() == 0)
                toastNifty(this, "请填写验证码");
            else {
                String pwd = etPwd.getText().toString().trim();
                if (pwd.length() < 6) {
                    toastNifty(this, "请填写6位以上密码");
                } else {
                    if (!cbAgree.isChecked())
                        toastNifty(this, "请阅读并同意大角协议");
                    else if (isRegister) {
                        register(phone, pwd, code);

                    } else
                        resetPwd(phone, pwd, code);
                }
            }
        }
    }

    private void resetPwd(final String phone, String pwd, String code) {

        // The reset message takes the code as the raw string, unlike register, which needs an int.
        ResetPasswordMessage msg = new ResetPasswordMessage(phone, code, pwd);
        // The progress dialog comes from requestAPIWithProgressDialog; only the success path is
        // handled here.
        requestAPIWithProgressDialog(msg, "正在提交信息", new RequestCallback() {
            @Override
            public <T extends APIDefinition> void onSuccess(T result) {
                toastNifty(Register.this, getString(R.string.msg_forget_suc));
                Intent intent = new Intent(Register.this, Login.class);
                // The caller receives the phone through the result intent under the key "phone".
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
                finish();
                tResetPwd = null;
            }
        });

    }

    private void register(String phone, String pwd, String code) {

        // The code is sent as an Integer; one that is not a plain decimal int is refused with a toast.
        int vertifyCode;
        try {
            // For example "123456" becomes 123456, while "12a4" throws and the method returns
            // before any request is made.
            vertifyCode = Integer.valueOf(code);
        } catch (NumberFormatException e) {
            toastNifty(this, "请输入正确的验证码");
            return;
        }
        // Only phone, password and code are filled in; the other three arguments are null.
        RegisterMessage msg = new RegisterMessage(phone, null, null, pwd, vertifyCode, null);
        requestAPIWithProgressDialog(msg, "正在提交信息", new RequestCallback() {
            @Override
            public <T extends APIDefinition> void onSuccess(T result) {
                RegisterMessage msg = (RegisterMessage) result;
                UserSession userInfo = msg.getUserSession();
                UIHelper.ToastMessagePic(Register.this, "注册成功", 0);
                // All tracked activities are finished before the session is saved, and ProfileAdd
                // is started from this instance at the end.
                AppManager.getAppManager().finishAllActivity();
                // save account, uid and access token
                sp.updateSp("c_account", userInfo.getMobile());
                // The uid is stored as text, the same string that is given to npUserInfo below.
                sp.updateSp("c_uid", String.valueOf(userInfo.getUid()));
                sp.updateSp("c_access_token", userInfo.getAccessToken());

                // The inner UserInfo is created on the AppContext singleton, filled from the
                // session with no avatar, and installed as the current user before
                // updateDeviceToken is called.
                NPApplication.UserInfo npUserInfo = AppContext.getInstance().new UserInfo();
                npUserInfo.uid = userInfo.getUid().toString();
                npUserInfo.accessToken = userInfo.getAccessToken();
                npUserInfo.userAvatar = null;
                AppContext.getInstance().setUserInfo(npUserInfo);
                BaseManager.updateDeviceToken(Register.this, true);
                // clear profile info

                sp.updateSp("c_user_name", "");
                sp.updateSp("c_user_sex", "");
                sp.updateSp("c_avatar_file", "");
                sp.updateSp("c_education_time", "");
                sp.updateSp("c_school_name", "");
                sp.updateSp("c_professional", "");
                // The education id is stored as the long -1, while the other profile keys are
                // blanked with empty strings.
                sp.updateSp("c_education_id", -1l);

                startActivity(new Intent(Register.this, ProfileAdd.class));
                UIHelper.myTransitionShow(Register.this, 1);
            }
        });
    }

    private void goBack() {
        // Finishes first, then applies transition type 2. Both the header back button and the
        // hardware back key lead here.
        finish();
        UIHelper.myTransitionShow(this, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After goBack, the key event still goes to super.onKeyDown, and that result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            goBack();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is paired: it starts in onResume under "register" and ends in
        // onPause under the same name.
        MobclickAgent.onPageStart("register");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("register");
    }
}
