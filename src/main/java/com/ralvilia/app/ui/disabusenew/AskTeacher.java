/*
 * Lets the user compose a question with a title, emoji-capable content and at least one label,
 * then posts it to the server. Labels arrive through successRequest under the tag ASK_ASK_LABEL
 * and are drawn as checkboxes in a flow layout behind a fixed first item; the send button reads
 * them back by child position. A global-layout listener measures the keyboard height and saves it
 * per input method so the emoji panel can match it. A checkbox switches between keyboard and emoji
 * panel, and the back key closes the panel before leaving.
 */
package com.ralvilia.app.ui.disabusenew;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnFocusChange;

import com.ralvilia.app.R;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.bean.Label;
import com.ralvilia.app.common.DataHelper;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import java.util.HashMap;

/**
 * 问老师界面
 */
public class AskTeacher extends BaseActivity {

    @InjectView(R.id.tv_que_title)
    protected EditText mQueTitle;
    
    @InjectView(R.id.cb_talk)
    protected CheckBox mCbTalk;

    @InjectView(R.id.cb_look_resume)
    protected CheckBox mResume;

    @InjectView(R.id.layout_more)
    protected RelativeLayout mLayoutMore;

    @InjectView(R.id.et_content)
    protected EmoticonsEditText mEmoEditText;

    @InjectView(R.id.label_view)
    protected FlowLayout mFlow;

    @InjectView(R.id.view_edit)
    protected View mViewEdit;

    // emoji表情
    @InjectView(R.id.emoji_view)
    protected EmojiView mEmojiView;

    /**
     * Bottom edge of the container at the first layout pass; MIN_VALUE marks it as not yet
     * measured.
     */
    int rootBottom = Integer.MIN_VALUE;

    /**
     * Keyboard height in pixels, loaded from preferences for the current input method and updated
     * when the keyboard is seen; 0 means unknown.
     */
    int keyboardHeight = 0;

    /**
     * Progress dialog shown while the question is sent, later reused to show the result.
     */
    private SweetAlertDialog startDialog = null;
    /**
     * Label data behind the checkboxes; null until labels load, or after a failed load.
     */
    private Label label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dis_new_ask_question);
        // Injection must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.inject(this);
        initData();
        initView();
    }

    private void initData() {
        // Starts the label request; the result comes back through successRequest.
        DataHelper.getQuestionLabel(this, true);
    }

    private void initView() {
        // Runs first so that keyboardHeight and currentInputMethod are set before initListBody
        // sizes the panel and registers the layout listener.
        initSoftInputMethod();
        initHeader();
        initListBody();
    }

    private void initHeader() {
        initBaseHeader(1, 2);
        setHeaderTxt(null, "提问", "发送");
        setHeaderListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Send checks run in this order: network, title, content, labels. The
                        // first failure shows a toast and stops.
                        if (!ac.isNetworkConnected()) {

                            toastNifty(AskTeacher.this, "网络异常");
                            return;
                        }

                        final String queTitle = mQueTitle.getText().toString().trim();
                        if (StringUtils.isEmptyOrNull(queTitle)) {

                            toastNifty(AskTeacher.this, "请填写你要提问的标题");
                            return;
                        }
                        final String queContent = mEmoEditText.getText().toString().trim();
                        if (StringUtils.isEmptyOrNull(queContent)) {

                            toastNifty(AskTeacher.this, "请填写你要提问的具体内容");
                            return;
                        }

                        final StringBuffer sb = new StringBuffer();
                        // Child 0 is the fixed first label item, so child i maps to list entry i -
                        // 1. For example, checked children 1 and 3 with ids 4 and 9 give "4,9,"
                        // with a trailing comma.
                        for (int i = 1; i < mFlow.getChildCount(); i++) {

                            View view = mFlow.getChildAt(i);
                            if (view instanceof CheckBox) {
                                if (i <= label.getfList().size()
                                        && ((CheckBox) view).isChecked()) {
                                    sb.append(label.getfList().get(i - 1)
                                            .getfId() + ",");
                                }
                            }
                        }
                        if(sb.length() == 0) {
                            toastNifty(AskTeacher.this, "请至少选择一个标签");
                            return;
                        }

                        // The last argument is the type tag that successRequest uses to route the
                        // reply.
                        TCommon<Response> task = new TCommon<Response>(
                                AskTeacher.this, URLs.ASK_SEND_INFO,
                                Response.class, "ASK_SEND_INFO");
                        task.setOperation(TCommon.Op.POST);
                        task.setParams(new HashMap<String, Object>() {
                            {
                                put("title", queTitle);
                                put("note", queContent);
                                put("msgtype", 0);
                                put("ask_label", sb.toString());
                                // can_see_profile is 1 when the resume checkbox is checked, else
                                // 0.
                                put("can_see_profile", mResume.isChecked() ? 1 : 0);
                            }
                        });

                        // Not cancelable, so it stays up while the request runs; successRequest
                        // later changes this same dialog.
                        startDialog = new SweetAlertDialog(AskTeacher.this,
                                SweetAlertDialog.PROGRESS_TYPE)
                                .setHasBtn(false)
                                .setContentText(null)
                                .setTitleText("信息提交中");
                        startDialog.setCancelable(false);
                        startDialog.show();
                        task.executeOnExecutor(
                                TCommon.LIMITED_TASK_EXECUTOR, new String[0]);

                    }
                });
    }

    private void initListBody() {
        // Starts in keyboard mode with the emoji toggle off.
        mCbTalk.setChecked(false);
        mLayoutMore = (RelativeLayout) findViewById(R.id.layout_more);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutMore
                .getLayoutParams();
        // Only a previously saved height resizes the panel; with 0 the layout's own height stays.
        if (keyboardHeight > 0) {
            params.height = keyboardHeight;
            mLayoutMore.setLayoutParams(params);
        }

        mEmojiView.init(mEmoEditText);

        // The listener fires on every layout pass of the container and is what measures the
        // keyboard.
        findViewById(R.id.rl_chat_container).getViewTreeObserver()
                .addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Rebuilds the label area from scratch; with null it shows one tappable retry item instead of
     * checkboxes.
     */
    private void initLabel(Label label) {

        this.label = label;
        mFlow.removeAllViews();
        View view = LayoutInflater.from(AskTeacher.this)
                .inflate(R.layout.dis_new_label_item_first, mFlow, false);
 
        if (label == null) {
            final TextView tv = (TextView) view;
            tv.setText("标签数据初始化失败，点击重新获取!");
            // Tapping retries the label request with false, and the text shows loading until
            // successRequest redraws the area.
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tv.setText("标签数据加载中...");

                    DataHelper.getQuestionLabel(AskTeacher.this, false);

                }
            });
            mFlow.addView(tv);
        } else {
            mFlow.addView(view);

            for (int i = 0; i < label.getfList().size(); i++) {
                Label.LabelBean item = label.getfList().get(i);
                CheckBox cb1 = (CheckBox) LayoutInflater.from(AskTeacher.this)
                        .inflate(R.layout.dis_new_label_item, mFlow, false);

                // Each checkbox id is its list index, starting at 0.
                cb1.setId(i);
                cb1.setText(item.getMark());

                mFlow.addView(cb1);
            }
        }
    }
    
    @OnCheckedChanged(R.id.cb_talk)
    void changeInputMode(CompoundButton buttonView , boolean isChecked) {
        // Checked shows the emoji panel with a slide-up and hides the keyboard. Unchecked gives
        // focus to the content field, hides the panel and toggles the keyboard.
        if (isChecked) {
            mEmojiView.startAnimation(createShowAnim());
            mEmojiView.setVisibility(View.VISIBLE);
            imm.hideSoftInputFromWindow(mEmoEditText.getWindowToken(), 0);
        } else {
            if (!mEmoEditText.hasFocus()) {
                mEmoEditText.requestFocus();
            }
            mEmojiView.setVisibility(View.GONE);
            imm.toggleSoftInputFromWindow(mEmoEditText.getWindowToken(),
                    InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    @Override
    public <T extends Response> void successRequest(T t) {
        super.successRequest(t);
        // The first type parameter is the request tag; for labels, the second is a string parsed
        // as a boolean cache flag.
        String type = t.getTypeParams()[0];
        if (type.equals("ASK_ASK_LABEL")) {
            boolean isCache = Boolean.valueOf(t.getTypeParams()[1]);
            // A failed cached load falls back to a fresh request with false; a failed fresh load
            // shows the retry item.
            if (isCache) {
                if (t.isSuccess()) {
                    initLabel((Label) t);
                } else {
                    DataHelper.getQuestionLabel(this, false);
                }
            } else {
                if (t.isSuccess()) {
                    initLabel((Label) t);
                } else {
                    initLabel(null);
                }
            }
        } else if (type.equals("ASK_SEND_INFO")) {

            if (t.isSuccess()) {
               // On success the progress dialog becomes a success alert with an ok button, and it
               // is also set to dismiss after 2000 ms.
               alertDialog = startDialog;
               alertDialog
                 .setHasBtn(true)
                 .showCancelButton(false)
                 .setConfirmText("ok")
                 .setTitleText("提交成功")
                 .setContentText("问题已收录(扣除5金币)")
                 .setConfirmClickListener(
                     new SweetAlertDialog.OnSweetClickListener() {

                       @Override
                       public void onClick(
                           SweetAlertDialog sweetAlertDialog) {
                           dismissalertWithCallback(0);
                       }
                     }).changeAlertType(
                     SweetAlertDialog.SUCCESS_TYPE);
                 dismissalertWithCallback(2000);
            } else {

                // On failure the dialog stays open with a button. Error numbers above -3 show the
                // server message, so -2 shows getErrorMsg, while -3 and below show a generic
                // server error.
                startDialog
                .setHasBtn(true)
                .setTitleText(t.getErrNo() > -3 ? t.getErrorMsg() : "服务器异常")
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
        }

    }
    
    @Override
    protected void afterAlertDismiss() {
        goBack();
    }

    @OnFocusChange({R.id.et_content,R.id.tv_que_title})
    void focuechage(View v , boolean hasFocus) {
        // Focus on the content field shows the emoji toggle reset to off, which fires
        // changeInputMode only if it was on. Focus on the title hides the toggle. Losing focus
        // does nothing.
        if(hasFocus) {
            switch (v.getId()) {
                case R.id.et_content:
                    mCbTalk.setVisibility(View.VISIBLE);
                    mCbTalk.setChecked(false);
                    break;
                case R.id.tv_que_title:
                    mCbTalk.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 初始化软键盘
     */
    private void initSoftInputMethod() {

        // ADJUST_NOTHING keeps the window from resizing or panning for the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // The default input method id is the preference key, so each keyboard keeps its own saved
        // height.
        currentInputMethod = Settings.Secure.getString(
                getContentResolver(),
                android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);

        keyboardHeight = getSharedPreferences(
                "systemconfig.ini", Context.MODE_PRIVATE).getInt(
                currentInputMethod, 0);
    }

    private String currentInputMethod;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            RelativeLayout base_root = (RelativeLayout) findViewById(R.id.rl_chat_container);
            Rect r = new Rect();
            base_root.getGlobalVisibleRect(r);
            // The first pass records the baseline, and a later, smaller bottom is read as the
            // keyboard being open. For example, a baseline of 1920 and a bottom of 1100 give a
            // height of 820, which is saved and written into the panel's layout params.
            if (rootBottom == Integer.MIN_VALUE) {
                rootBottom = r.bottom;
            } else if (r.bottom < rootBottom) {
                // 键盘弹出
                keyboardHeight = rootBottom - r.bottom;
                /* 保存键盘的高度 */
                SharedPreferences sp = getSharedPreferences(
                        "systemconfig.ini", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt(currentInputMethod, keyboardHeight);
                editor.commit();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutMore
                        .getLayoutParams();
                params.height = keyboardHeight;
            }
        }
    };

    private Animation createShowAnim() {

        // Slides the panel up into place from 60 percent of the parent's height below, over 200
        // ms, slowing at the end.
        Animation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.6f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        mShowAction.setInterpolator(new DecelerateInterpolator());
        mShowAction.setDuration(200);
        return mShowAction;
    }

    private Animation createHideAnim() {

        // Slides the panel down from rest by the full parent height over 200 ms, speeding up.
        Animation mHideAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        mHideAction.setInterpolator(new AccelerateInterpolator());
        mHideAction.setDuration(200);
        return mHideAction;
    }

    private void goBack() {
        finish();
        UIHelper.myTransitionShow(this, 2);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the emoji panel open, back only hides the panel and consumes the key; otherwise
            // the screen closes and the event still goes to the base class.
            if (mEmojiView.getVisibility() == View.VISIBLE) {

                mEmojiView.startAnimation(createHideAnim());
                mEmojiView.setVisibility(View.GONE);
                return true;
            }
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

}
