/*
 * Shows a dialog where the user enters lecture sign-up details and posts them to the server. The
 * onCreate method reads an optional LectureJoinInfo from the arguments. Then onCreateView inflates
 * the layout, binds the views and calls init, which copies that info into the form. The onClick
 * method keeps the identity flag isHr and the chosen sex in fields, in step with the backgrounds
 * and labels. The confirm view calls submitJoinInfo, which validates the input, writes the form
 * into info and dismisses the dialog only when the request succeeds.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.generatedAPI.API.circle.SubmitJoinInfoMessage;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.LectureJoinInfo;

public class JoinLectureDialog extends DialogFragment implements View.OnClickListener {

    @InjectView(R.id.ll_select_bar)
    protected LinearLayout selectBar;

    @InjectView(R.id.btn_student)
    protected Button btnStudent;

    @InjectView(R.id.btn_hr)
    protected Button btnHr;

    @InjectView(R.id.tv_organization)
    protected TextView tvOrganization;

    @InjectView(R.id.ed_organization)
    protected EditText edOrganization;

    @InjectView(R.id.tv_position)
    protected TextView tvPosition;

    @InjectView(R.id.ed_position)
    protected EditText edPosition;

    @InjectView(R.id.ll_boy)
    protected LinearLayout llBoy;

    @InjectView(R.id.iv_boy)
    protected ImageView ivBoy;

    @InjectView(R.id.ll_girl)
    protected LinearLayout llGirl;

    @InjectView(R.id.iv_girl)
    protected ImageView ivGirl;

    @InjectView(R.id.ed_age)
    protected EditText edAge;

    @InjectView(R.id.ed_phone)
    protected EditText edPhone;

    @InjectView(R.id.tv_confirm)
    protected TextView tvConfirm;

    private View rootView;

    private SPreferences sp;

    /**
     * Argument key under which callers put a serializable LectureJoinInfo. It prefills the form,
     * and submitJoinInfo updates it on submit.
     */
    public static final String JOIN_LECTURE_DIALOG_LECTURE_JOIN_INFO = "lecture_join_info";

    private LectureJoinInfo info;
    /**
     * The isHr and sex fields hold the current selection. They default to student and male when no
     * info argument is given, and init overwrites them from info.
     */
    private boolean isHr = false;
    private Sex sex = Sex.SexMale;
    private String edTextAge = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The setStyle call has to run before the dialog is created, which is why it sits in
        // onCreate rather than in onCreateView.
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.question_dialog_style);

        // Supplies the user id, name and avatar that submitJoinInfo uses when it has to build a
        // new info.
        sp = new SPreferences(getActivity());

        if (getArguments() != null) {
            // Without this argument, info stays null, init leaves the form as inflated, and
            // submitJoinInfo creates a fresh object.
            info = (LectureJoinInfo) getArguments().getSerializable(JOIN_LECTURE_DIALOG_LECTURE_JOIN_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_lecture_dialog, container, false);
        // Fills the @InjectView fields. Both init and the listener setup below dereference them,
        // so this call must come first.
        ButterKnife.inject(this, rootView);

        init();

        btnStudent.setOnClickListener(this);
        btnHr.setOnClickListener(this);
        llBoy.setOnClickListener(this);
        llGirl.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window is only usable once the dialog is shown, so sizing happens here. Wrap
        // content on both axes makes the window fit the layout.
        ViewGroup.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams)lp);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_student:
                // The background changes and isHr flips only when switching away from HR; the
                // ternary is a plain negation, so true becomes false. The labels are rewritten
                // either way.
                if(isHr){
                    selectBar.setBackgroundResource(R.drawable.select_bar_identity_student);
                    isHr = isHr? false:true;
                }
                tvOrganization.setText("学校:");
                tvPosition.setText("专业:");
                break;
            case R.id.btn_hr:
                // Mirror of the student case: the background changes and the flag flips only when
                // the current mode is student.
                if(!isHr){
                    selectBar.setBackgroundResource(R.drawable.select_bar_identity_hr);
                    isHr = isHr? false:true;
                }
                tvOrganization.setText("公司:");
                tvPosition.setText("职位:");
                break;
            case R.id.ll_boy:
                // The check images are swapped only when the selection actually changes, so
                // tapping the option that is already chosen has no effect.
                if(! sex.equals(Sex.SexMale)){
                    ivBoy.setBackgroundResource(R.drawable.icon_checked_boy);
                    ivGirl.setBackgroundResource(R.drawable.icon_unckecked_girl);
                    sex = Sex.SexMale;
                }
                break;
            case R.id.ll_girl:
                if(! sex.equals(Sex.SexFemale)){
                    ivBoy.setBackgroundResource(R.drawable.icon_unchecked_boy);
                    ivGirl.setBackgroundResource(R.drawable.icon_checked_girl);
                    sex = Sex.SexFemale;
                }
                break;
            case R.id.tv_confirm:
                submitJoinInfo();
                break;
        }
    }

    /**
     * Runs only with an info argument. The background and both labels are derived from getIsHr.
     * Only the female value selects the female images, so any other sex value shows male as
     * checked. A null age becomes an empty field, while for example 25 appears as "25".
     */
    private void init(){
        if(info != null){
            isHr = info.getIsHr();
            selectBar.setBackgroundResource(isHr? R.drawable.select_bar_identity_hr:R.drawable.select_bar_identity_student);
            tvOrganization.setText(isHr? "公司:":"学校:");
            edOrganization.setText(info.getOrganization());
            tvPosition.setText(isHr? "职位:":"专业:");
            edPosition.setText(info.getPosition());
            sex = info.getSex();
            ivBoy.setBackgroundResource(sex.equals(Sex.SexFemale)? R.drawable.icon_unchecked_boy:R.drawable.icon_checked_boy);
            ivGirl.setBackgroundResource(sex.equals(Sex.SexFemale)? R.drawable.icon_checked_girl:R.drawable.icon_unckecked_girl);
            edAge.setText(info.getAge() == null? "":String.valueOf(info.getAge()));
            edPhone.setText(info.getPhone());
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The phone must be non-empty
     * after trimming and exactly 11 characters long, so a 10-digit number is rejected. The age may
     * be empty, but if present it must be numeric.
     */
    private void submitJoinInfo(){
        if(TextUtils.isEmpty(edPhone.getText().toString().trim())){
            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_login_phone_null), Toast.LENGTH_SHORT).show();
            return;
        }
        if(edPhone.getText().toString().trim().length() != 11){
            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_login_phone_error_another), Toast.LENGTH_SHORT).show();
            return;
        }
        String age = edAge.getText().toString().trim();
        if(!StringUtils.isEmpty(age)){
            if(!StringUtils.isNumeric(age)){
                Toast.makeText(getActivity(), "年龄格式有误", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // With no prefilled info, a new one is created with the current user's id, name and avatar
        // path from preferences. With prefilled info, those identity fields are left as they were.
        if(info == null){
            info = new LectureJoinInfo();
            info.setUserId(sp.getUserId());
            info.setUserName(sp.getUserName());
            info.setAvatarFile(sp.getSp().getString("c_avatar_file",""));
        }
        info.setIsHr(isHr);
        info.setOrganization(edOrganization.getText().toString().trim());
        info.setPosition(edPosition.getText().toString().trim());
        info.setSex(sex);
        // The age reaches this line either empty or numeric. Empty is stored as null; otherwise
        // the text is parsed, so "30" is stored as 30.
        info.setAge(TextUtils.isEmpty(age)? null:Integer.valueOf(age));
        info.setPhone(edPhone.getText().toString().trim());

        final SubmitJoinInfoMessage msg = new SubmitJoinInfoMessage(info);
        // The result arrives in the callback below; the dialog stays open until then.
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SubmitJoinInfoMessage>() {
            @Override
            public void receiveResult(Boolean result, ErrorCode errorCode, String errorMessage, SubmitJoinInfoMessage requestMsg) {
                // The callback may run after the dialog has left its activity. Returning early in
                // that case avoids showing a toast without a context.
                if (getActivity() == null) {
                    return;
                }
                // On success a toast is shown and the dialog closes. On failure the server's
                // message is shown and the dialog stays open, so the user can edit the form and
                // confirm again.
                if (result) {
                    Toast.makeText(getActivity(), "报名信息提交成功！", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
