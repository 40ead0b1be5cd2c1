/*
 * Collects the user's avatar, sex, nickname, school, major and graduation month, checks them and
 * posts them to the server. onCreate inflates and binds the layout, registers on the event bus,
 * builds the graduation-date dialog and then fills the fields from stored preferences. The avatar
 * goes from HeadPop through a SelectEvent or request 241 to a square crop, and the crop result in
 * onActivityResult sets avatarPath. School and major come back through a shared request code into
 * whichever view tempEditItem holds. next validates the fields in order, and on success it writes
 * the values back to preferences and opens the main screen.
 */
package com.ralvilia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.resgister.School.SchoolSelectFragment;
import com.ralvilia.app.ui.resgister.marjor.MajorSelectFragment;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.crop.Crop;
import com.ralvilia.app.widget.numpicker.DateTimeNPDialog;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.user.SubmitBasicInfoMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProfileAdd extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

  @InjectView(R.id.iv_avatar) ImageView mAvatar;
  @InjectView(R.id.rg_sex) RadioGroup radioGroup;
  @InjectView(R.id.iv_sex) ImageView ivSex;
  @InjectView(R.id.rb_boy) RadioButton mBoy;
  @InjectView(R.id.rb_girl) RadioButton mGirl;
  @InjectView(R.id.et_nick) EditText mNick;
  @InjectView(R.id.tv_school_name) TextView mSchool;
  @InjectView(R.id.tv_professional) TextView mProfessional;
  @InjectView(R.id.tv_graduate_time) TextView mGraduateTime;

  /**
   * Path of the avatar image: loaded from preferences, replaced after each crop, and rejected by
   * next when empty or when it contains "default_avatar".
   */
  private String avatarPath = null;
  /**
   * A stored -1 means there is no education record yet; next attaches the id to the request only
   * when it is neither null nor -1.
   */
  private Long educationId;

  private HeadPop headPop;
  /**
   * Holds the TextView that the next text-edit result fills; pickSchool and pickMajor share one
   * request code, so this field alone decides which view gets the text.
   */
  TextView tempEditItem;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.other_profile_add);
    ButterKnife.inject(this);
    EventBus.getDefault().register(this);
    // The header's back action does not return to a previous screen: it opens Login with
    // forceLogin set and finishes this activity.
    initBaseHeader(1, 0);
    setHeaderTxt(null, "完善资料", null);
    setHeaderListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(ProfileAdd.this, Login.class);
        intent.putExtra("forceLogin", true);
        startActivity(intent);
        finish();
        UIHelper.myTransitionShow(ProfileAdd.this, 1);
      }
    }, null);
    // Runs before initView, so the dialog's starting date is parsed from the layout's own text in
    // mGraduateTime rather than from the stored time.
    showDateTimeDialog();
    radioGroup.setOnCheckedChangeListener(this);
    initView();
  }

  private void initView() {
    // getLong returns -1 when the key is missing, and the cast boxes the result into the Long
    // field.
    educationId = (Long) sp.getSp().getLong("c_education_id", -1);
    mGraduateTime.setText(sp.getSp().getString("c_education_time", "").trim());
    mSchool.setText(sp.getSp().getString("c_school_name", "").trim());
    mProfessional.setText(sp.getSp().getString("c_professional", "").trim());
    mNick.setText(sp.getSp().getString("c_user_name", "").trim());
    // Only a stored value of "2" checks mGirl; any other value leaves the layout's default
    // selection.
    if (sp.getSp().getString("c_user_sex", "").equals(String.valueOf(2))) {
      mGirl.setChecked(true);
    }
    avatarPath = sp.getSp().getString("c_avatar_file", "").trim();
    ImageLoader.getInstance().displayImage(avatarPath, mAvatar);
  }

  private void showDateTimeDialog() {
    final String time = mGraduateTime.getText().toString().trim();
    // With the pattern "yyyy/M", text such as "2016/7" parses to July 2016; empty or differently
    // shaped text throws ParseException, which sets erro.
    SimpleDateFormat sd = new SimpleDateFormat("yyyy/M");
    boolean erro = false;
    Date d = new Date();
    try {
      d = sd.parse(time);
    } catch (ParseException e) {
      erro = true;
    }

    final DateTimeNPDialog dateDialog;
    if (erro) {
      dateDialog = new DateTimeNPDialog(this, 1);
    } else {
      // The dialog opens on the parsed date; in the erro branch it is built without a starting
      // date.
      dateDialog = new DateTimeNPDialog(this, 1, d);
    }
    dateDialog.setBtnCancle(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dateDialog.dismiss();
      }
    });
    dateDialog.setBtnSubmit(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Writes the date back in the same "yyyy/M" form, which next later splits on "/".
        mGraduateTime.setText(dateDialog.getDate("yyyy/M"));
        dateDialog.dismiss();
      }
    });
    // The single dialog built here is reused, so every tap shows the same instance with its last
    // chosen date.
    mGraduateTime.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View arg0) {
        dateDialog.show();
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Matches the register in onCreate so the bus stops delivering SelectEvents to a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }

  @OnClick(R.id.btn_done) void next() {
    // Checks run in a fixed order (avatar, nickname, emoji, school, major, graduation time); the
    // first failure shows a toast and nothing is sent.
    if (StringUtils.isEmpty(avatarPath) || avatarPath.contains("default_avatar")) {
      toastNifty(this, "请您设置头像");
    } else {
      String nickName = mNick.getText().toString().trim();
      if (nickName.length() == 0) {
        toastNifty(this, "给自己起个帅气/漂亮的昵称吧");
      } else {
        // Each character is tested on its own, and one that fails isNotEmojiCharacter rejects the
        // whole nickname.
        for (int i = 0; i < nickName.length(); i++) {
          if (StringUtils.isNotEmojiCharacter(nickName.charAt(i))) {
          } else {
            toastNifty(this, "昵称不能含有表情");
            return;
          }
        }
        String schoolName = mSchool.getText().toString().trim();
        if (schoolName.length() == 0) {
          toastNifty(this, "请选择学校");
        } else {
          String professional = mProfessional.getText().toString().trim();
          if (professional.length() == 0) {
            toastNifty(this, "请选择专业");
          } else {
            String graduateTime = mGraduateTime.getText().toString().trim();
            if (graduateTime.length() == 0) {
              toastNifty(this, "请选择毕业时间");
            } else {
              final String sex;
              // If rb_boy is not checked the sex is "女", including the case where neither button
              // is checked.
              if (mBoy.isChecked()) {
                sex = "男";
              } else {
                sex = "女";
              }
              File protraitFile = new File(avatarPath);
              // Without a network connection no request is built and only a toast is shown.
              if (ac.isNetworkConnected()) {
                final EduExp edu = new EduExp();
                if (educationId != null && -1 != educationId) {
                  edu.setEducation_id(educationId);
                }
                edu.setSchool_name(schoolName);
                edu.setProfessional(professional);
                // For "2016/7" the split gives year 2016 and month 7; when there is no "/" the end
                // year and month stay unset.
                if (!StringUtils.isEmpty(graduateTime)
                    && graduateTime.contains("/")) {
                  String time[] = graduateTime.split("/");
                  edu.setEducation_end_years(Integer.valueOf(time[0]));
                  edu.setEducation_end_month(Integer.valueOf(time[1]));
                }
                SubmitBasicInfoMessage msg =
                    new SubmitBasicInfoMessage(protraitFile, nickName, "男".equals(sex) ? Sex.SexMale : Sex.SexFemale, "", "", null, edu, null);
                startProgressDialog("信息上传中", false);
                BaseManager.postRequest(msg,
                    new BaseActivity.BaseResultReceiver<SubmitBasicInfoMessage>(this) {
                      @Override public void onSuccess(SubmitBasicInfoMessage result) {
                        stopProgressDialog();
                        // On success, the submitted values are stored under the same keys initView
                        // reads, so the form is pre-filled on the next visit.
                        sp.updateSp("c_education_time", edu.getEducation_end_years()
                            + "/"
                            + edu.getEducation_end_month());
                        sp.updateSp("c_school_name", edu.getSchool_name());
                        sp.updateSp("c_professional", edu.getProfessional());
                        sp.updateSp("c_user_name", nickName);
                        sp.updateSp("c_user_sex", String.valueOf(sex));
                        sp.updateSp("c_avatar_file", avatarPath);
                        sp.updateSp("c_education_id", edu.getEducation_id());
                        UIHelper.showMain(ProfileAdd.this, null);
                      }

                      // The progress dialog is closed before the base receiver handles the error.
                      @Override public void onError(ErrorCode code, String message) {
                        stopProgressDialog();
                        super.onError(code, message);
                      }
                    });
              } else {
                toastNifty(this, "网络已断开,请重新尝试连接网络...");
              }
            }
          }
        }
      }
    }
  }

  @OnClick(R.id.iv_avatar) void pickPhoto() {
    // Hides the soft keyboard so it does not cover the popup.
    imm.hideSoftInputFromWindow(mAvatar.getWindowToken(), 0);
    // The popup is tagged SelectEvent.Type.ProfileAdd so that only this screen's event handler
    // acts on its selection, and it is kept so that request 241 can read getOrigUri.
    headPop = new HeadPop(ProfileAdd.this, mAvatar, 1, SelectEvent.Type.ProfileAdd);
  }

  @OnClick(R.id.tv_school_name) void pickSchool() {
    // Records mSchool as the destination before the picker opens, because onActivityResult cannot
    // tell which picker returned.
    tempEditItem = mSchool;
    String content = mSchool.getText().toString();
    NPFragmentActivity.ActivityLauncher fragmentPusher =
        new NPFragmentActivity.ActivityLauncher(this, SchoolSelectFragment.class);
    fragmentPusher.setString("school", content);
    fragmentPusher.startActivityForResult(SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
  }

  @OnClick(R.id.tv_professional) void pickMajor() {
    tempEditItem = mProfessional;
    String content = mProfessional.getText().toString();
    NPFragmentActivity.ActivityLauncher fragmentPusher =
        new NPFragmentActivity.ActivityLauncher(this, MajorSelectFragment.class);
    // The current text is passed in so the major picker can start from it.
    fragmentPusher.setString("major", content);
    fragmentPusher.startActivityForResult(SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
  }

  /**
   * The bus delivers this on the main thread; events of any other type are ignored.
   */
  public void onEventMainThread(SelectEvent event) {
    if (event.getType() == SelectEvent.Type.ProfileAdd) {
      List<ImageItem> itemList = event.getList();
      if (itemList != null && itemList.size() > 0) {
        for (ImageItem item : itemList) {
          String path = item.getImagePath();
          Uri source = Uri.fromFile(new File(path));
          // Every crop writes to the same cropped.jpg in the cache directory with a 200 by 200
          // square aspect.
          Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
          Crop.of(source, destination).withAspect(200, 200)
              .start(ProfileAdd.this);
        }
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Text is applied only when both the request code and the result code match; the content goes
    // into the view saved in tempEditItem.
    if (requestCode == SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT && resultCode == SysConstant.RESULT_CODE_RESUME_TEXT_EDIT) {
      String content = data.getExtras().getString("resume_edit_text");
      tempEditItem.setText(content);
    } else if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 241:
          // Request 241 crops headPop's original URI into the same cache file; it does nothing if
          // headPop was never created.
          Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
          if (headPop != null) {
            Crop.of(headPop.getOrigUri(), destination).withAspect(200, 200)
                .start(ProfileAdd.this);
          }
          break;
        case Crop.REQUEST_CROP:
          Uri uri = Crop.getOutput(data);
          // The path is first resolved as a nonstandard URI and falls back to getImageAbsolutePath
          // when that yields an empty string.
          String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
          if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getImageAbsolutePath(this, uri);
          }
          // The cropped image is compressed onto its own path, replacing the file before it is
          // shown and stored in avatarPath.
          PictureUtil.compressImage(thePath,thePath,100);
          avatarPath = thePath;
          ImgLoader.displayCropHead(mAvatar, avatarPath);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Only rb_boy shows the boy icon; any other checked id, including the girl button, shows the
   * girl icon.
   */
  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    if (checkedId == R.id.rb_boy) {
      ivSex.setImageResource(R.drawable.ic_improve_data_boy);
    } else {
      ivSex.setImageResource(R.drawable.ic_improve_data_girl);
    }
  }
}
