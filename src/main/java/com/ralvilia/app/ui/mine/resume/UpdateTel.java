/*
 * Screen for changing the user's bound mobile number. The send button validates the number, starts
 * a sixty-second countdown driven by a Timer whose ticks go to a main-thread Handler, and requests
 * a verification code. The save action validates the number and the code, then posts an update. If
 * the server returns another account already using that number, a dialog offers to combine the
 * accounts. On success the new number is returned to the caller, the cookie is cleared, the stored
 * account is updated and a BindWeChatEvent is posted.
 */
package com.ralvilia.app.ui.mine.resume;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.BindWeChatEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.dialog.BindAccountDialog;
import com.ralvilia.generatedAPI.API.enums.CombineType;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.user.CombineAccountsMessage;
import com.ralvilia.generatedAPI.API.user.GetValidCodeMessage;
import com.ralvilia.generatedAPI.API.user.UpdateMobileMessage;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTel extends BaseActivity implements View.OnClickListener {


    private EditText mTelephone;
    private EditText mVertify;
    /**
     * Filled from the cookieCode field of the Result carried by a message with what 1, when that
     * Result is OK.
     */
    private String validCode;
    private TextView mSend;
    private TimerTask task;
    private Timer timer;
    /**
     * Countdown seconds. A value of 60 means idle, and any value from 1 to 59 blocks a new send;
     * resetVertify puts it back to 60.
     */
    private int num = 60;
    private boolean isCountDown = false;
    /**
     * Currently bound number from the launch intent; sending a code to that same number is
     * refused.
     */
    private String mobile;
    /**
     * Because this flag is static, one pending update blocks saving on every UpdateTel instance in
     * the process until the request answers.
     */
    private static boolean changingMobile = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_update_tel);
        initTitle();
        initView();
        initData();
    }

    private void initTitle() {
        initBaseHeader(1, 2);
        setHeaderTxt(null, "手机号码", "保存");
        // This activity is passed as the second header listener, so those clicks also arrive in
        // onClick.
        setHeaderListener(UIHelper.finish(this), this);
    }

    private void initView() {
        mTelephone = (EditText) findViewById(R.id.et_telephone);
        mTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mVertify = (EditText) findViewById(R.id.et_vertifycode);
        mVertify.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSend = (TextView) findViewById(R.id.btn_send);
        mSend.setOnClickListener(this);
    }

    private void initData() {
        mobile = getIntent().getStringExtra("mobile");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                final String phone = mTelephone.getText().toString().trim();
                String code = mVertify.getText().toString().trim();
                // Checks run in order: empty number, length other than 11, empty code. Only the
                // first failing check shows a toast.
                if (StringUtils.isEmpty(phone)) {
                    UIHelper.ToastMessagePic(UpdateTel.this, getString(R.string.msg_login_phone_null), 1);
                    mVertify.requestFocus();
                } else if (phone.length() != 11) {
                    UIHelper.ToastMessagePic(UpdateTel.this, getString(R.string.msg_login_phone_error_another), 1);
                    mVertify.requestFocus();
                } else if (StringUtils.isEmpty(code)) {
                    UIHelper.ToastMessagePic(UpdateTel.this, getString(R.string.msg_login_vertify_null), 1);
                    mVertify.requestFocus();
                } else {
                    // Nothing happens when the network is down.
                    if (ac.isNetworkConnected(UpdateTel.this)) {
                        //post保存到服务器

                        if (changingMobile) {
                            return;
                        }
                        final int vertifyCode;
                        try {
                            // The code must parse as an int: "12a4" shows a toast, and "0123" is
                            // sent as 123.
                            vertifyCode = Integer.valueOf(code);
                        } catch (NumberFormatException e) {
                            UIHelper.ToastMessagePic(UpdateTel.this, "请输入正确的验证码", 1);
                            mVertify.requestFocus();
                            return;
                        }
                        startProgressDialog(null);
                        // Set before posting and cleared in both onSuccess and onError.
                        changingMobile = true;
                        UpdateMobileMessage msg = new UpdateMobileMessage(phone, vertifyCode);
                        BaseManager.postRequest(msg, new BaseResultReceiver<UpdateMobileMessage>(this) {
                            @Override
                            public void onSuccess(UpdateMobileMessage result) {

                                stopProgressDialog();
                                final CommonUserInfo existUserInfo = result.getExistUser();

                                // When no other user is returned, the screen finishes with the new
                                // number right away.
                                if (existUserInfo == null) {
                                    goBack(phone);
                                    ac.cleanCookie();
                                    // The c_account preference is set to the new number.
                                    sp.updateSp("c_account", phone);
                                    EventBus.getDefault().post(BindWeChatEvent.BIND_WE_CHAT_EVENT);
                                } else {
                                    // Otherwise the dialog shows the other account's avatar and
                                    // name. Confirming posts a phone-type combine request with
                                    // that account's id and, on success, finishes the same way as
                                    // above.
                                    BindAccountDialog.newInstance(existUserInfo.getAvatarFile(), existUserInfo.getUserName())
                                            .setClickListener(new BindAccountDialog.ClickListener() {
                                                @Override
                                                public void onConfirmClick() {
                                                    startProgressDialog();
                                                    CombineAccountsMessage combineMsg =
                                                            new CombineAccountsMessage(existUserInfo.getUserId(), CombineType.CombineTypePhone);
                                                    BaseManager.postRequest(combineMsg, new BaseManager.ResultReceiver<CombineAccountsMessage>() {
                                                        @Override
                                                        public void receiveResult(Boolean success, ErrorCode code, String message, CombineAccountsMessage result) {
                                                            stopProgressDialog();
                                                            if (success) {
                                                                goBack(phone);
                                                                ac.cleanCookie();
                                                                sp.updateSp("c_account", phone);
                                                                EventBus.getDefault().post(BindWeChatEvent.BIND_WE_CHAT_EVENT);
                                                                toast("操作成功~");
                                                            } else {
                                                                toast(message);
                                                            }
                                                        }
                                                    });
                                                }
                                            }).show(getSupportFragmentManager(), "bind_account_dialog");
                                }

                                // Cleared as soon as the dialog is shown, not after the combine
                                // request.
                                changingMobile = false;

                            }

                            @Override
                            public void onError(ErrorCode code, String message) {
                                stopProgressDialog();
                                super.onError(code, message);
                                changingMobile = false;
                            }
                        });
                    }
                }
                break;
            case R.id.btn_send:
                final String tel = mTelephone.getText().toString().trim();
                // Checks run in order: empty number, length other than 11 characters, countdown
                // running (num between 1 and 59, for example 45), then same as the bound number. A
                // code is requested only after all of them pass.
                if (StringUtils.isEmpty(tel)) {
                    UIHelper.ToastMessagePic(UpdateTel.this, "请输入要注册的手机号码", 1);
                } else if (tel.length() != 11) {
                    UIHelper.ToastMessagePic(UpdateTel.this, "请输入11位手机号码", 1);
                } else if (num > 0 && num != 60) {
                    // countdown still running, ignore the click
                } else if (mobile.equals(tel)) {
                    UIHelper.ToastMessagePic(UpdateTel.this, "已绑定该手机号", 1);
                } else {
                    // Created on the main thread, so its messages run there and may touch views. A
                    // message with what 2 is a countdown tick, 1 carries a Result and -1 carries
                    // an AppException.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 1:
                                    Result res = (Result) msg.obj;
                                    // A failed Result stops the countdown and shows the server's
                                    // error.
                                    if (!res.OK()) {
                                        resetVertify();
                                        UIHelper.ToastMessagePic(UpdateTel.this, res.getErrorMessage(), 1);
                                    } else {
                                        try {
                                            JSONObject jo = new JSONObject(res.getData());
                                            validCode = jo.getString("cookieCode");
                                        } catch (JSONException e) {
                                            Log.e("UpdateTel", e.getMessage(), e);
                                        }
                                    }
                                    break;
                                case -1:
                                    resetVertify();
                                    ((AppException) msg.obj).makeToast(UpdateTel.this);
                                    break;
                                case 2:
                                    // Shows the remaining seconds by replacing %d in the string
                                    // resource; at 0 the button is restored.
                                    mSend.setText(getString(R.string.txt_login_send_again).replace("%d", num + ""));
                                    if (num <= 0) {
                                        resetVertify();
                                    }
                                    break;
                            }
                        }
                    };
                    // The button stays disabled until resetVertify re-enables it.
                    isCountDown = true;
                    mSend.setEnabled(false);
                    mVertify.requestFocus();
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    timer = new Timer();
                    task = new TimerTask() {
                        public void run() {
                            // Runs on the timer thread, so the view update is left to the Handler.
                            num--;
                            handler.sendEmptyMessage(2);
                        }
                    };
                    // The first tick fires at once, so the text shows 59 straight away. Then there
                    // is one tick per second until num reaches 0 about 59 seconds later.
                    timer.schedule(task, 0, 1000);
                    // The reply to the code request goes to the default BaseResultReceiver; the
                    // countdown does not depend on it.
                    GetValidCodeMessage msg = new GetValidCodeMessage(tel, 0, UIHelper.getSecretCode(tel));
                    BaseManager.postRequest(msg, new BaseResultReceiver<GetValidCodeMessage>(this));
                }
                break;
        }
    }

    private void goBack(String phoneNumber) {
        // Puts the number into the launching intent and returns it with RESULT_OK before closing.
        getIntent().putExtra("phone_number", phoneNumber);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void resetVertify() {
        mSend.setText(getString(R.string.txt_login_send_again1));
        mSend.setEnabled(true);
        // Stops further ticks; a later send creates a new Timer.
        timer.cancel();
        num = 60;
        isCountDown = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the custom transition and still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            UIHelper.myTransitionShow(UpdateTel.this, 2);
        }
        return super.onKeyDown(keyCode, event);
    }
}
