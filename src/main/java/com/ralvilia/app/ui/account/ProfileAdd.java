/*
 * Lets a user fill in avatar, nickname, sex, school, major and graduation month, then submit them
 * in one request. onCreate binds views, registers on the EventBus, wires the graduation-date
 * dialog and the sex toggle, and then fills the fields from stored values in initView. Avatar
 * choices come back as a SelectEvent or an activity result; they are cropped to a square,
 * compressed and kept in avatarPath. School and major come back from picker screens through
 * onActivityResult into whichever TextView tempEditItem points at. next validates and posts
 * SubmitBasicInfoMessage, and on success stores the values and opens the main screen, while back
 * leads to the login screen.
 */
package com.ralvilia.app.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.ui.resgister.School.SchoolSelectFragment;
import com.ralvilia.app.ui.resgister.marjor.MajorSelectFragment;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.crop.Crop;
import com.ralvilia.app.widget.numpicker.DateTimeNPDialog;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.user.SubmitBasicInfoMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProfileAdd extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Path of the chosen avatar. next refuses to submit while it is empty or contains
     * "default_avatar".
     */
    private String avatarPath = null;
    @InjectView(R.id.iv_avatar)
    ImageView mAvatar;
    @InjectView(R.id.et_nick)
    EditText mNick;
    @InjectView(R.id.tv_school_name)
    TextView mSchool;
    @InjectView(R.id.tv_professional)
    TextView mProfessional;
    @InjectView(R.id.iv_sex)
    ImageView ivSex;
    @InjectView(R.id.rg_sex)
    RadioGroup radioGroup;
    @InjectView(R.id.rb_boy)
    RadioButton mBoy;
    @InjectView(R.id.rb_girl)
    RadioButton mGirl;

    @InjectView(R.id.tv_graduate_time)
    TextView mGraduateTime;
    /**
     * Education id read in initView, where -1 means nothing stored. next copies it into EduExp
     * only when it is neither null nor -1.
     */
    private Long educationId;
    /**
     * TextView that the next text-edit result is written into. pickSchool and pickMajor set it
     * just before launching, because both pickers share one request code.
     */
    TextView tempEditItem;
    /**
     * Latest avatar chooser. It stays null until pickPhoto runs, and onActivityResult reads its
     * original URI for request 241.
     */
    private HeadPop headPop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_profile_add);
        ButterKnife.inject(this);
        // Registering is needed for onEventMainThread to receive avatar picks, and onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        initBaseHeader(1, 0);
        setHeaderTxt(null, "完善资料", null);
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        }, null);
        // This runs before initView, so the dialog's starting date comes from the graduation text
        // as it stands at this point, not from the stored value.
        showDateTimeDialog();
        // The listener is set before initView, so checking mGirl there also switches ivSex to the
        // matching icon.
        radioGroup.setOnCheckedChangeListener(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name and must stay paired across onResume and onPause.
        MobclickAgent.onPageStart("account_fill_info");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("account_fill_info");
    }

    /**
     * Back, whether from the key or the header, opens the login screen with forceLogin set to true
     * and finishes this activity, instead of returning to the screen below.
     */
    private void goBack() {
        Intent intent = new Intent(ProfileAdd.this, Login.class);
        intent.putExtra("forceLogin", true);
        startActivity(intent);
        this.finish();
        UIHelper.myTransitionShow(this, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the default finish from running, and every other key goes
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {
        // Each field starts from its stored value, trimmed, with an empty string as the default
        // (or -1 for the id) when nothing is stored.
        educationId = sp.getSp().getLong("c_education_id", -1);
        mGraduateTime.setText(sp.getSp().getString("c_education_time", "").trim());
        mSchool.setText(sp.getSp().getString("c_school_name", "").trim());
        mProfessional.setText(sp.getSp().getString("c_professional", "").trim());
        mNick.setText(sp.getSp().getString("c_user_name", "").trim());

        // Only a stored female value checks mGirl; otherwise the radio group keeps its layout
        // default.
        if (sp.getUserSex() == Sex.SexFemale.value) {
            mGirl.setChecked(true);
        }
        avatarPath = sp.getSp().getString("c_avatar_file", "").trim();
        ImageLoader.getInstance().displayImage(avatarPath, mAvatar);
    }

    /**
     * Builds one date dialog and shows it whenever the graduation field is tapped. Text in
     * "yyyy/M" form, such as "2018/6", parses to the dialog's starting date. Text that fails to
     * parse, including empty text, uses the constructor without a date.
     */
    private void showDateTimeDialog() {
        boolean isTransForm = false;
        String time = mGraduateTime.getText().toString().trim();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/M");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            isTransForm = true;
        }
        final DateTimeNPDialog dateDialog;
        if (isTransForm) {
            dateDialog = new DateTimeNPDialog(ProfileAdd.this, 1);
        } else {
            dateDialog = new DateTimeNPDialog(ProfileAdd.this, 1, date);
        }
        dateDialog.setBtnCancle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();

            }
        });

        dateDialog.setBtnSubmit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is written back in the same "yyyy/M" form that the parse above and the
                // split in next expect.
                mGraduateTime.setText(dateDialog.getDate("yyyy/M"));
                dateDialog.dismiss();
            }
        });

        mGraduateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The checks run in order and stop at the first failure with a toast: an avatar other than the
     * default, a non-empty trimmed nickname, and no character that StringUtils flags as emoji.
     */
    @OnClick(R.id.btn_done)
    void next() {
        // push data to server
        if (StringUtils.isEmpty(avatarPath) || avatarPath.contains("default_avatar")) {
            toast("请您设置头像");
            return;
        }
        final String nickName = mNick.getText().toString().trim();

        if (nickName.length() == 0) {
            toast("给自己起个帅气/漂亮的昵称吧");
            return;
        }

        for (int i = 0; i < nickName.length(); i++) {
            if (!StringUtils.isNotEmojiCharacter(nickName.charAt(i))) {
                toast("昵称不能含有表情");
                return;
            }
        }
        MobclickAgent.onEvent(ProfileAdd.this, "account_fill_info_enter_btn");
        String schoolName = mSchool.getText().toString().trim();
        String professional = mProfessional.getText().toString().trim();
        String graduateTime = mGraduateTime.getText().toString().trim();
        Sex sex;
        // Anything other than mBoy being checked, including neither button, is sent as female.
        if (mBoy.isChecked()){
            sex = Sex.SexMale;
        }else {
            sex = Sex.SexFemale;
        }

        final File protraitFile = new File(avatarPath);
        // With no connection, only a toast is shown and nothing is sent.
        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            final EduExp edu = new EduExp();
            if (educationId != null && -1 != educationId) {
                edu.setEducation_id(educationId);
            }
            edu.setSchool_name(schoolName);
            edu.setProfessional(professional);
            // Text such as "2018/6" splits into year 2018 and month 6. Without a "/", neither
            // value is set on edu.
            if (!StringUtils.isEmpty(graduateTime) && graduateTime.contains("/")){
                String[] time = graduateTime.split("/");
                edu.setEducation_years(Integer.valueOf(time[0]));
                edu.setEducation_month(Integer.valueOf(time[1]));
            }
            SubmitBasicInfoMessage msg = new SubmitBasicInfoMessage(protraitFile, nickName, sex, "", "", "", edu, null);
            startProgressDialog("信息上传中", false);
            // Copied into a final local so that the anonymous receiver can read it.
            final Sex finalSex = sex;
            BaseManager.postRequest(msg, new BaseResultReceiver<SubmitBasicInfoMessage>(this) {
                @Override
                public void onSuccess(SubmitBasicInfoMessage result) {
                    stopProgressDialog();
                    sp.updateSp("c_education_time", edu.getEducation_years() + "/" + edu.getEducation_month());
                    sp.updateSp("c_school_name", edu.getSchool_name());
                    sp.updateSp("c_professional", edu.getProfessional());
                    sp.updateSp("c_user_name", nickName);
                    sp.updateSp("c_user_sex_enum", finalSex.value);
                    sp.updateSp("c_avatar_file", result.getUser_info().getAvatar_file());
                    sp.updateSp("c_education_id", edu.getEducation_id());
                    UIHelper.showMain(ProfileAdd.this, null);
                }

                @Override
                public void onError(ErrorCode code, String message) {
                    // The progress dialog is closed before the base receiver handles the error.
                    stopProgressDialog();
                    super.onError(code, message);
                }
            });
        }
    }

    @OnClick(R.id.iv_avatar)
    void pickPhoto() {
        // The soft keyboard is hidden first. The SelectEvent type given to HeadPop is what
        // onEventMainThread checks to pick out this screen's events.
        imm.hideSoftInputFromWindow(mAvatar.getWindowToken(), 0);
        headPop = new HeadPop(this, mAvatar, 1, SelectEvent.Type.ProfileAdd);
    }

    @OnClick(R.id.tv_school_name)
    void pickSchool() {
        // Passes the current text to the school picker under "school", and the chosen text returns
        // through onActivityResult.
        tempEditItem = mSchool;
        String content = mSchool.getText().toString();
        NPFragmentActivity.ActivityLauncher launcher = new NPFragmentActivity.ActivityLauncher(this, SchoolSelectFragment.class);
        launcher.setString("school", content);
        launcher.startActivityForResult(SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
    }

    @OnClick(R.id.tv_professional)
    void pickMajor() {
        // Passes the current text to the major picker under "major", and the reply lands in
        // mProfessional through tempEditItem.
        tempEditItem = mProfessional;
        String content = mProfessional.getText().toString();
        NPFragmentActivity.ActivityLauncher launcher = new NPFragmentActivity.ActivityLauncher(this, MajorSelectFragment.class);
        launcher.setString("major", content);
        launcher.startActivityForResult(SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
    }

    /**
     * Each picked image goes to the cropper with a 200 by 200 aspect, writing to cropped.jpg in
     * the cache directory. The result returns as Crop.REQUEST_CROP in onActivityResult.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.ProfileAdd) {
            List<ImageItem> list = event.getList();
            if (list != null && list.size() > 0) {
                for (ImageItem item :list) {
                    String localPath = item.getImagePath();
                    Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
                    Crop.of(Uri.fromFile(new File(localPath)), destination).withAspect(200, 200).start(this);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int req, int resultCode, Intent intent) {
        super.onActivityResult(req, resultCode, intent);
        // A text-edit reply needs both the request code and the matching custom result code, and
        // its text goes into tempEditItem.
        if (req == SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT && resultCode == SysConstant.RESULT_CODE_RESUME_TEXT_EDIT) {
            Bundle bd = intent.getExtras();
            String content = bd.getString("resume_edit_text");
            tempEditItem.setText(content);
        } else if (resultCode == RESULT_OK) {
            switch (req) {
                // For request 241, the image at headPop's original URI is cropped the same way as
                // in onEventMainThread. Nothing happens if headPop is null.
                case 241:
                    Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
                    if (null != headPop) {
                        Crop.of(headPop.getOrigUri(), destination).withAspect(200, 200).start(this);
                    }
                    break;
                case Crop.REQUEST_CROP:
                    Uri uri = Crop.getOutput(intent);
                    // The crop output URI is resolved to a file path, trying the non-standard form
                    // first and falling back to getImageAbsolutePath when that yields nothing.
                    String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
                    if (StringUtils.isEmpty(thePath)) {
                        thePath = ImageUtils.getImageAbsolutePath(this, uri);
                    }
                    // Compresses the file onto itself at quality 100 before recording it as
                    // avatarPath for next.
                    PictureUtil.compressImage(thePath, thePath, 100);
                    avatarPath = thePath;
                    GlideUtil.getInstance().loadImage(this, mAvatar, thePath,false);
                    // Every crop reuses cropped.jpg, so Glide's memory and disk caches are skipped
                    // to keep an earlier crop from showing.
                    Glide.with(this).load(thePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().into(mAvatar);
                    break;
            }
        }
    }




    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_boy shows the girl icon.
        if (checkedId == R.id.rb_boy){
            ivSex.setImageResource(R.drawable.ic_improve_data_boy);
        }else {
            ivSex.setImageResource(R.drawable.ic_improve_data_girl);
        }
    }
}
