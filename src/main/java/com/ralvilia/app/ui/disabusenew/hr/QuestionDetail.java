/*
 * Shows one question, passed in through the "ask_detail" extra, together with the asker's profile
 * and a button that grabs the question. onCreate must read the ask before initView, because
 * initView reads it at once and starts an async resume request; the reply fills the resume field
 * and the profile views. A click sends a grab request for the ask's id. On success it opens the
 * chat screen for that ask and disables the button; on failure it shows the server's message.
 */
package com.ralvilia.app.ui.disabusenew.hr;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataHelper;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.ask.GrabAskMessage;
import com.ralvilia.generatedAPI.API.model.Ask;
import com.ralvilia.generatedAPI.API.model.Resume;
import com.ralvilia.generatedAPI.API.resume.GetUserResumeMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class QuestionDetail extends BaseActivity {
    @InjectView(R.id.iv_head)
    protected ImageView mHead;
    @InjectView(R.id.tv_name)
    protected TextView  mName;
    @InjectView(R.id.tv_school)
    protected TextView  mSchool;
    @InjectView(R.id.stu_wish_city_tag)
    protected TextView  mCityTag;
    @InjectView(R.id.stu_wish_city)
    protected TextView  mCity;
    @InjectView(R.id.tv_que_title)
    protected TextView  mTitle;
    @InjectView(R.id.btn_knock)
    protected Button    mKnockBtn;
    @InjectView(R.id.tv_que_content)
    protected TextView  mTextContent;
    @InjectView(R.id.title_area)
    protected View      titleArea;
    /**
     * Stays null until the resume request succeeds.
     */
    private   Resume    resume;
    private   Ask       ask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qaa_question_detail);
        // Must follow setContentView, because the views are looked up in the layout it inflates.
        // It fills the annotated fields and attaches knockQue to the button.
        ButterKnife.inject(this);
        // The extra has to hold an Ask: initView dereferences ask right away.
        ask = (Ask) getIntent().getSerializableExtra("ask_detail");
        initView();
    }

    private void initView() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, "答疑", null);
        setHeaderListener(UIHelper.finish(this), null);

        // Only the surrounding area is hidden for an empty or null title; mTitle still receives
        // the text.
        if (StringUtils.isEmptyOrNull(ask.getTitle())) {
            titleArea.setVisibility(View.GONE);
        }
        mTitle.setText(ask.getTitle());
        mTextContent.setText(ask.getContent());
        // The request uses the asker's user id. The views are filled only later, in onSuccess, so
        // they stay at their layout defaults until the reply arrives.
        GetUserResumeMessage msg = new GetUserResumeMessage(ask.getUser_id());
        BaseManager.postRequest(msg, new BaseResultReceiver<GetUserResumeMessage>(this) {
            @Override
            public void onSuccess(GetUserResumeMessage result) {
                resume = result.getResume();
                setUserInfo(resume);
            }

            @Override
            public void onError(ErrorCode code, String message) {
                super.onError(code, message);
            }
        });
    }

    private void setUserInfo(Resume resume) {
        // The avatar is loaded only for a non-empty path; otherwise mHead keeps whatever the
        // layout gives it.
        if (!StringUtils.isEmpty(resume.getAvatar_file())) {
            ImageLoader.getInstance().displayImage(resume.getAvatar_file(), mHead);
        }
        String name = resume.getReal_name();
        // The user name stands in when the real name is empty or null.
        if (StringUtils.isEmptyOrNull(name)) {
            name = resume.getUser_name();
        }
        mName.setText(name);
        mSchool.setText(DataHelper.getSchoolFromResume(resume));

        // The city tag becomes visible only once a resume has arrived. The resume has to carry an
        // intention, whose first wish city is shown.
        mCityTag.setVisibility(View.VISIBLE);
        mCity.setText(resume.getIntention().getFirst_wish_city());
    }

    @OnClick(R.id.btn_knock)
    void knockQue() {
        // The analytics event is logged on every click, before the network check, so it also
        // counts clicks made while offline.
        MobclickAgent.onEvent(this, "qaa_wait_answer_answer");

        knockQueForData();
    }

    private void knockQueForData() {
        // No request is sent while offline; only a toast appears.
        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            startProgressDialog("正在奋力抢题", false);
            GrabAskMessage msg = new GrabAskMessage(ask.getAsk_id());
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GrabAskMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GrabAskMessage result) {
                    // The dialog is closed first, so it disappears whether the grab succeeded or
                    // failed.
                    stopProgressDialog();
                    if (success) {
                        Bundle bd = new Bundle();
                        bd.putSerializable("ask_detail", ask);
                        bd.putSerializable("resume_detail", resume);
                        bd.putBoolean("need_get_chats_detail", false);
                        // Opens the chat fragment for this ask with answer view type 1. The HR id
                        // and avatar are read from the stored preferences "c_uid" and
                        // "c_avatar_file" and default to empty strings.
                        new NPFragmentActivity.ActivityLauncher(QuestionDetail.this, QaaChatFragment.class)
                                .setSerializable("ask_detail", ask)
                                .setBoolean("need_get_chats_detail", true)
                                .setInt("answer_view_types", 1)
                                .setString("hr_id", sp.getSp().getString("c_uid", ""))
                                .setString("hr_avatar", sp.getSp().getString("c_avatar_file", ""))
                                .startActivityForResult(0);
                        // After a successful grab the button is disabled, so this screen cannot
                        // send a second grab for the same ask.
                        mKnockBtn.setEnabled(false);
                    } else {
                        toast(message);
                    }
                }
            });
        }
    }
}
