/*
 * Shows and edits one person's profile: avatar, name, sex, phone, email, signature and school.
 * Launch extras pick one of three modes: an HR record passed in, a resume flag, or the plain user
 * read from the shared cache. Each row tap opens an editor for a result and first stores the
 * target TextView in mTemp, so onActivityResult knows where to write the returned text; sex,
 * school and avatar changes are also posted to the server. Avatar picks arrive as bus events and
 * are cropped, compressed and uploaded. Back returns the shown values to the caller, and onDestroy
 * writes them into the HR record or the cached user info.
 */
package com.ralvilia.app.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.common.DataHelper;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.resume.CommonChooseFragment;
import com.ralvilia.app.ui.resgister.School.SchoolSelectFragment;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.crop.Crop;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.hr.UpdateHrAvatarMessage;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.resume.UploadMyPhotoMessage;
import com.ralvilia.generatedAPI.API.user.SubmitBasicInfoMessage;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 设置个人信息页面
 */
public class UserInfo extends BaseActivity implements View.OnClickListener {

	private RelativeLayout mRlHead, mRlName, mRlSex, mRlPhone, mRlMail;
	private RelativeLayout mRlSign, mRlSchool;
	private TextView mName, mSex, mPhone, mMail, mSign, mLableName;
	/**
	 * mTemp is the TextView the most recently launched editor should fill. Every click that starts
	 * an editor assigns it before launching, and onActivityResult writes the returned text into
	 * it.
	 */
	private TextView mTemp, mSchool;
	private ImageView mHead;
	
	private UserIndexInfo userIndexInfo;
	/**
	 * Read in initView from the "user_index_info_from_resume" extra. actionStart never sets that
	 * extra, so screens opened through it always see false.
	 */
	private boolean isFromReume;
	/**
	 * A non-null HR switches the whole screen to HR mode: teacher data, HR avatar upload, HR
	 * write-back on destroy, and a hidden school row.
	 */
	private HR hr;
	private String userSign;
	private HeadPop headPop;
	/**
	 * Set only after an HR or basic-info avatar upload succeeds; the resume photo upload leaves it
	 * empty. showQuit hands it back to the caller.
	 */
	private String newAvatarFile = "";//最新头像地址

	/**
	 * A null requestCode starts the screen without expecting a result; any other value uses
	 * startActivityForResult with that code.
	 */
	public static void actionStart(Activity activity, HR hr, String userSign, Integer requestCode) {
		Intent intent = new Intent(activity, UserInfo.class);
		intent.putExtra("hr_model", hr);
		intent.putExtra("user_signature", userSign);
		if (null != requestCode) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_set_user_info);
		userSign = getIntent().getStringExtra("user_signature");
		// Both extras are read before initView because initView uses hr to decide whether the
		// school row is visible.
		hr = (HR) getIntent().getSerializableExtra("hr_model");
		initTitle();
		initView();
		// With an HR record, the fields come from it; otherwise they come from the cached
		// UserIndexInfo.
		if (hr != null) {
			initTeacherData();
		} else {
			initUserData();
		}
		// Registration comes after the views exist, since onEventMainThread starts crops from the
		// avatar picker's events. onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_set_userinfo, null);
		// The header's left button does the same as the back key: it returns the current values
		// and closes.
		setHeaderListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { showQuit(); }
		}, null);
	}

	/**
	 * Reuses the launching intent as the result, so the caller gets the original extras plus the
	 * displayed name, sex, signature and any new avatar URL. The values are read from the
	 * TextViews, so unsaved edits are included too.
	 */
	private void showQuit() {
		getIntent().putExtra("user_name", mName.getText());
		getIntent().putExtra("uer_avatar", newAvatarFile);
		getIntent().putExtra("user_sex", mSex.getText());
		getIntent().putExtra("user_signature", mSign.getText());

		setResult(60007, getIntent());
		finish();
		UIHelper.myTransitionShow(this, 2);
	}

	private void initView() {
		isFromReume = getIntent().getBooleanExtra("user_index_info_from_resume", false);
		mRlHead = (RelativeLayout) findViewById(R.id.rl_head);
		mRlHead.setOnClickListener(this);
		mRlName = (RelativeLayout) findViewById(R.id.rl_name);
		mRlName.setOnClickListener(this);
		mRlSex = (RelativeLayout) findViewById(R.id.rl_sex);
		mRlSex.setOnClickListener(this);
		
		// In resume mode the phone row gets no listener, so mRlPhone stays null and its click case
		// can never fire.
		if (!isFromReume) {
			mRlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
			mRlPhone.setOnClickListener(this);
			
			final View iv_right3 = findViewById(R.id.iv_right3);
			iv_right3.setVisibility(View.VISIBLE);
		}
		mRlMail = (RelativeLayout) findViewById(R.id.rl_mail);
		mRlMail.setOnClickListener(this);

		mRlSign = (RelativeLayout) findViewById(R.id.rl_signature);
		mRlSign.setOnClickListener(this);
		mRlSign.setVisibility(isFromReume ? View.GONE : View.VISIBLE);
		
		mRlSchool = (RelativeLayout) findViewById(R.id.rl_school);
		mRlSchool.setOnClickListener(this);
		// The school row appears only for the plain user or resume modes, never for HR.
		mRlSchool.setVisibility(hr == null ? View.VISIBLE : View.GONE );
		
		mHead = (ImageView) findViewById(R.id.iv_logo);
		mName = (TextView) findViewById(R.id.tv_name);
		mSex = (TextView) findViewById(R.id.tv_sex);
		mPhone = (TextView) findViewById(R.id.tv_phone);
		mMail = (TextView) findViewById(R.id.tv_mail);
		mMail.setHint("请输入您的邮箱");
		mSign = (TextView) findViewById(R.id.tv_signature);
		mSchool = (TextView) findViewById(R.id.tv_school);
		mLableName = (TextView) findViewById(R.id.tv_lable_name);
	}

	private void initTeacherData() {
		GlideUtil.getInstance().loadImage(this, mHead, hr.getAvatarUrl(), false);
		mLableName.setText("姓名");
		mRlMail.setVisibility(View.VISIBLE);
		UIHelper.setText(mName, hr.getRealName());
		// Any sex other than SexMale is shown as "女".
		mSex.setText(Sex.SexMale.equals(hr.getSex()) ? "男" : "女");
		mPhone.setText(hr.getPhone());
		mMail.setText(hr.getEmail());
		mSign.setText(userSign);
	}

	/**
	 * Returns early and leaves the fields blank when the cache has no user info. userIndexInfo may
	 * then be null, which onDestroy checks for.
	 */
	private void initUserData() {
		userIndexInfo = (UserIndexInfo) ACache.get(this).getAsObject("");
		if (userIndexInfo == null || userIndexInfo.getUserInfo() == null) {
			return;
		}
		UserIndexInfo.UserInfo mUserInfo = userIndexInfo.getUserInfo();
		// Resume mode shows the real name and resume photo with the email row; otherwise it shows
		// the nickname and account avatar.
		if (isFromReume) {
			mRlMail.setVisibility(View.VISIBLE);
			mLableName.setText("姓名");
			UIHelper.setText(mName, mUserInfo.getRealName());
			GlideUtil.getInstance().loadImage(this, mHead, mUserInfo.getMyPhoto(), false);
		} else {
			mLableName.setText("昵称");
			UIHelper.setText(mName, mUserInfo.getUserName());
			GlideUtil.getInstance().loadImage(this, mHead, mUserInfo.getAvatarFile(), false);
		}
		// The stored sex is an integer compared with SexMale's value; any other number shows as
		// "女".
		mSex.setText((mUserInfo.getSex().intValue() == Sex.SexMale.value) ? "男" : "女");
		// The phone is taken from the "c_account" preference, not from the user info.
		mPhone.setText(sp.getSp().getString("c_account", ""));
		mMail.setText(mUserInfo.getResumeEmail());
		mSign.setText(userSign);

		// 获取学校名称
		String school_name = (null != mUserInfo.getEduExp()) ? mUserInfo.getEduExp().getSchool_name() : null;
		setSchoolField(school_name);
	}
	
	/**
	 * A null or empty name shows the placeholder string in the theme green; a real name shows in
	 * grey. The school row's text can therefore be the placeholder, and that text is what the
	 * school picker receives.
	 */
	private void setSchoolField(String school_name) {
		//相应设置学校显示
		if (TextUtils.isEmpty(school_name)) {
			mSchool.setTextColor(getResources().getColor(R.color.new_theme_color_green));
			mSchool.setText(R.string.txt_set_empty_school);
		} else {
			mSchool.setTextColor(getResources().getColor(R.color.color_999));
			mSchool.setText(school_name);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		mPhone.setText(sp.getSp().getString("c_account", ""));
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		String userName = mName.getText().toString().trim();
		String userSex = mSex.getText().toString().trim();
		String userPhone = mPhone.getText().toString().trim();
		String userMail = mMail.getText().toString().trim();
		String signature = mSign.getText().toString().trim();
		sp.updateSp("c_signature", signature);

		if (hr != null) {
			hr.setRealName(userName);
			// Sex is rebuilt from the label: "男" maps to male and anything else to female.
			hr.setSex(userSex.equals("男") ? Sex.SexMale : Sex.SexFemale);
			hr.setPhone(userPhone);
			hr.setEmail(userMail);
			sp.updateByHr(hr);
		} else {
			if (userIndexInfo != null && userIndexInfo.getUserInfo() != null) {
				// Resume mode stores the real name and resume email; otherwise the nickname is
				// stored and the email is left untouched.
				if (isFromReume) {
					userIndexInfo.getUserInfo().setRealName(userName);
					userIndexInfo.getUserInfo().setMobile(userPhone);
					userIndexInfo.getUserInfo().setResumeEmail(userMail);
					userIndexInfo.getUserInfo().setSex(userSex.equals("男") ? Sex.SexMale.value : Sex.SexFemale.value);
				} else {
					userIndexInfo.getUserInfo().setUserName(userName);
					userIndexInfo.getUserInfo().setMobile(userPhone);
					userIndexInfo.getUserInfo().setSex(userSex.equals("男") ? Sex.SexMale.value : Sex.SexFemale.value);
				}
				globalCache.put("", userIndexInfo);
			} else {
				toast("数据加载失败");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_head: {
				// The picker is tagged HrInfo or UserInfo. onEventMainThread ignores any other
				// tag, so this type is what routes the chosen image back here.
				if (hr != null) {
					headPop = new HeadPop(UserInfo.this, mHead, 1 , SelectEvent.Type.HrInfo);
				} else {
					headPop = new HeadPop(UserInfo.this, mHead, 1 , SelectEvent.Type.UserInfo);
				}
				break;
			}
			case R.id.rl_name: {
				Intent intent = new Intent(UserInfo.this, ResumeTextEdit.class);
				intent.putExtra("resume_edit_text", mName.getText().toString().trim());
				// HR and resume modes edit the real name, and HR also passes its status. The plain
				// user edits the nickname.
				if (isFromReume || hr != null) {
					intent.putExtra("resume_edit_text_type", ResumeTextEdit.Type.RealName);
					intent.putExtra("resume_edit_title", "修改姓名");
					if (hr != null) {
						intent.putExtra("hr_status",hr.getStatus());
						intent.putExtra("is_from_teacher_page", (hr != null) ? true : false);
					}
				} else {
					intent.putExtra("resume_edit_text_type", ResumeTextEdit.Type.NickName);
					intent.putExtra("resume_edit_title", "昵称");
				}
				mTemp = mName;
				this.startActivityForResult(intent, SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
				UIHelper.myTransitionShow(this, 1);
				break;
			}
			case R.id.rl_sex: {
				mTemp = mSex;
				// Only two choices are offered, with the current label preselected. For example,
				// "男" highlights the first option.
				String[] title = {"男", "女"};
				String sex = mSex.getText().toString().trim();
				UIHelper.IntentToCommonActivityForResult(this, 
					(Serializable) CommonChooseFragment.newInstance(title, sex), "性别", SysConstant.REQUEST_CODE_USER_SEX_EDIT);
				break;
			}
			case R.id.rl_phone: {
				// The phone editor's result is not handled here; onRestart picks up the change.
				UIHelper.showUpdateTel(this, sp.getSp().getString("c_account", ""));
				break;
			}
			case R.id.rl_mail: {
				mTemp = mMail;
				Intent intent = new Intent(UserInfo.this, ResumeTextEdit.class);
				intent.putExtra("resume_edit_text", mMail.getText().toString().trim());
				intent.putExtra("resume_edit_text_type", ResumeTextEdit.Type.ResumeMail);
				intent.putExtra("resume_edit_title", "编辑邮箱");
				if (hr != null) {
					intent.putExtra("hr_status",hr.getStatus());
					intent.putExtra("is_from_teacher_page", (hr != null) ? true : false);
				}
				this.startActivityForResult(intent, SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
				UIHelper.myTransitionShow(this, 1);
				break;
			}
			case R.id.rl_school: {
				// 友盟统计点击个人信息页面的[请选择基本信息] -> 学校
				MobclickAgent.onEvent(this, "user_info_to_school_select");
				// 设置学校名称
				mTemp = mSchool;
				String school = mSchool.getText().toString().trim();
				// Passes the current row text, which may be the placeholder, to the school picker.
				NPFragmentActivity.ActivityLauncher launcher = new NPFragmentActivity.ActivityLauncher(UserInfo.this, SchoolSelectFragment.class);
				launcher.setString("school", school);
                launcher.startActivityForResult(SysConstant.REQUEST_CODE_SCHOOL_SELECT_FRAGMENT);
				break;
			}
			case R.id.rl_signature: {
				mTemp = mSign;
				Intent intent = new Intent(UserInfo.this, ResumeTextEdit.class);
				intent.putExtra("resume_edit_text", mSign.getText().toString().trim());
				intent.putExtra("resume_edit_text_type", ResumeTextEdit.Type.Signature);
				intent.putExtra("resume_edit_title", "个人签名");
				this.startActivityForResult(intent, SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
				UIHelper.myTransitionShow(this, 1);
				break;
			}
            default:break;
		}
	}

	/**
	 * Each selected image starts a square crop (200 by 200 aspect) into the same cropped.jpg in
	 * the cache dir. The crop result comes back through onActivityResult with Crop.REQUEST_CROP.
	 */
	public void onEventMainThread(SelectEvent event) {
		if (event.getType() == SelectEvent.Type.UserInfo || event.getType() == SelectEvent.Type.HrInfo) {
			List<ImageItem> mList = event.getList();
			if (mList != null && mList.size() > 0) {
				String path;
				for (ImageItem item : mList) {
					path = item.getImagePath();

					Uri sourceUri = Uri.fromFile(new File(path));
					Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
					Crop.of(sourceUri, destinationUri).withAspect(200, 200).start(this);
				}
			}
		}
	}

	/**
	 * Called only from onActivityResult. It resolves a file path for the cropped URI, trying a
	 * non-standard URI first and then the content lookup.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			ILog.e("resultCode == RESULT_OK");
			Uri uri = Crop.getOutput(result);

			String realPath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
			if (StringUtils.isEmpty(realPath)) {
				realPath = ImageUtils.getImageAbsolutePath(UserInfo.this, uri);
			}

			// Compresses the file in place, overwriting the crop output, before uploading it.
			PictureUtil.compressImage(realPath, realPath, 100);
			final File protraitFile = new File(realPath);

			startProgressDialog("更新中");
			// The resume flag is tested before hr, so resume mode wins and uploads the resume
			// photo even if an HR record is present.
			if (isFromReume) {
				UploadMyPhotoMessage msg = new UploadMyPhotoMessage(protraitFile);
				BaseManager.postRequest(msg, new BaseResultReceiver<UploadMyPhotoMessage>(UserInfo.this) {
					@Override
					public void onSuccess(UploadMyPhotoMessage result) {
						stopProgressDialog();
						String filePath = result.getPhoto_url();
						// An empty URL leaves the view and cache unchanged. The image cache for
						// the URL is cleared before reloading so the same address shows the new
						// picture.
						if (!StringUtils.isEmpty(filePath)) {
							// 清除缓存
							DataHelper.removeImageCache(filePath);
							// 头像显示
							GlideUtil.getInstance().loadImage(UserInfo.this, mHead, filePath, false);
							// 更新缓存
							userIndexInfo.getUserInfo().setMyPhoto(filePath);
							// Records the new photo URL in the cached user info so later screens
							// read it.
							globalCache.put("", userIndexInfo);
						}
					}

					@Override
					public void onError(ErrorCode error, String message) {
						stopProgressDialog();
						super.onError(error, message);
					}
				});
			} else if (hr != null) {
				UpdateHrAvatarMessage msg = new UpdateHrAvatarMessage(protraitFile);
                BaseManager.postRequest(msg, new BaseResultReceiver<UpdateHrAvatarMessage>(UserInfo.this) {
                    @Override
                    public void onSuccess(UpdateHrAvatarMessage result) {
                        stopProgressDialog();
                        String filePath = result.getAvatar_url();
                        if (!StringUtils.isEmpty(filePath)) {
                            newAvatarFile = filePath;
                            // 清除缓存
                            DataHelper.removeImageCache(filePath);
                            //  头像显示
                            GlideUtil.getInstance().loadImage(UserInfo.this, mHead, filePath, false);
                        }
                    }

                    @Override
                    public void onError(ErrorCode error, String message) {
                        stopProgressDialog();
                        super.onError(error, message);
                    }
                });
			} else { //修改头像
			    // Sends only the portrait file, with blank or null values for the other basic-info
			    // fields.
			    SubmitBasicInfoMessage infoMessage = new SubmitBasicInfoMessage(protraitFile, "", null, "", "", "", null, null);
                BaseManager.postRequest(infoMessage, new BaseManager.ResultReceiver<SubmitBasicInfoMessage>() {
                    @Override
                    public void receiveResult(Boolean resultOK, ErrorCode errorCode, String message, SubmitBasicInfoMessage result) {
                        stopProgressDialog();
                        if (resultOK) {
                            String filePath = result.getUser_info().getAvatar_file();
                            if (!StringUtils.isEmpty(filePath)) {
                                newAvatarFile = filePath;
                                // 清除缓存
                                DataHelper.removeImageCache(filePath);
                                // 头像显示
                                GlideUtil.getInstance().loadImage(UserInfo.this, mHead, filePath, false);
                                // 更新缓存
                                userIndexInfo.getUserInfo().setAvatarFile(filePath);
                                globalCache.put("", userIndexInfo);
                            }
                        } else {
                            // On failure the dialog is already closed, and only the server message
                            // is shown.
                            toast(message);
                        }
                    }
                });

			}
		} else if (resultCode == 404) {
			// A crop error result shows the crop library's error message.
			UIHelper.ToastMessagePic(this, Crop.getError(result).getMessage(), 1);
		}
	}

	/**
	 * 修改数据后的返回值处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT) {
			// Text only reaches mTemp when the editor returns its own result code; a cancel falls
			// through to the resultCode check below and changes nothing.
			if (resultCode == SysConstant.RESULT_CODE_RESUME_TEXT_EDIT) {
				Bundle bundle = data.getExtras();
				String text = bundle.getString("resume_edit_text");
				if (mTemp != null) {
					mTemp.setText(text);
				}
				return;
			}
		} else if (requestCode == SysConstant.REQUEST_CODE_USER_SEX_EDIT) {
			// A null intent means the chooser was closed without a pick.
			if (null == data) return;
			String sex = data.getExtras().getString("resume_edit_text");
			final String oldSex = mSex.getText().toString().trim();
			final String newSex = sex;

			if (null != mTemp) mTemp.setText(sex);
			mSex.setText(newSex);
			
			// No request is sent when the sex is unchanged. Changing "男" to "女" posts SexFemale.
			if (oldSex.equals(newSex)) return;
			
			SubmitBasicInfoMessage msg = new SubmitBasicInfoMessage(null, null, "男".equals(newSex) ? Sex.SexMale : Sex.SexFemale, null, null, null, null, null);
			BaseManager.postRequest(msg, new BaseResultReceiver<SubmitBasicInfoMessage>(UserInfo.this) {
				@Override
				public void onSuccess(SubmitBasicInfoMessage result) {
					assert newSex != null;
                    // Only the plain user updates the cached user info and the "c_user_sex_enum"
                    // preference. The cache is re-read first, so userIndexInfo is replaced by that
                    // copy.
                    if (hr == null) {
						userIndexInfo = (UserIndexInfo) globalCache.getAsObject("");
						userIndexInfo.getUserInfo().setSex("男".equals(newSex) ? Sex.SexMale.value : Sex.SexFemale.value);
						globalCache.put("", userIndexInfo);
						sp.updateSp("c_user_sex_enum", "男".equals(newSex) ? Sex.SexMale.value : Sex.SexFemale.value);
					}
				}
			});
		} else if (requestCode == SysConstant.REQUEST_CODE_SCHOOL_SELECT_FRAGMENT) {
			if (null == data) return;
			String school_name = data.getExtras().getString("resume_edit_text");
			setSchoolField(school_name);
			// Without cached user info, a new EduExp is built and submitted, but nothing is
			// cached.
			boolean hasUserInfo = userIndexInfo != null && userIndexInfo.getUserInfo() != null;
			EduExp edu_exp = hasUserInfo ? userIndexInfo.getUserInfo().getEduExp() : null;
			if (null == edu_exp) {
				edu_exp = new EduExp();
			}
			edu_exp.setSchool_name(school_name);
			// The cache, when present, is updated right away, whatever the request returns. A
			// failure only shows a toast.
			submitBasicInfo(edu_exp);
			if (hasUserInfo) {
				userIndexInfo.getUserInfo().setEduExp(edu_exp);
				globalCache.put("", userIndexInfo);
			}
		} 

		// This block runs after the request-code chain above for any request whose result is
		// Activity.RESULT_OK (-1). It is also how the crop result reaches handleCrop.
		if (resultCode == -1) {
			switch (requestCode) {
				case 2:
					int sex_num = data.getIntExtra("sex", 1);
					// Maps 1 to "男" and 2 to "女"; any other number shows "保密". A missing extra
					// defaults to 1.
					String sex = (sex_num == 1) ? "男" : ((sex_num == 2) ? "女" : "保密");
					mSex.setText(sex);
					userIndexInfo.getUserInfo().setSex(sex_num);
					break;
				case 241:
					Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
					// Restarts the crop from the URI stored under "origUri", writing to the same
					// cache file as onEventMainThread.
					Uri uri = Uri.parse(new SPreferences(this).getSp().getString("origUri", null));
					Crop.of(uri, destinationUri).withAspect(200, 200).start(this);
					break;
				case Crop.REQUEST_CROP:
					handleCrop(resultCode, data);
					break;
				case 3:
					String nickName = data.getStringExtra("name");
					userIndexInfo.getUserInfo().setUserName(nickName);
					mName.setText(nickName);
					break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showQuit();
		}
		return super.onKeyDown(keyCode, event);
	}
	

	/**
	 * 更新主要信息
	 */
	private void submitBasicInfo(EduExp edu_exp) {
		SubmitBasicInfoMessage submitBasicMessage = new SubmitBasicInfoMessage(null, null, null, null, null, null, edu_exp, null);
		BaseManager.postRequest(submitBasicMessage, new BaseManager.ResultReceiver<SubmitBasicInfoMessage>() {
			@Override
			public void receiveResult(Boolean resultOK, ErrorCode errorCode, String message, SubmitBasicInfoMessage result) {
				if (!resultOK) {
					toast(message);
				}
			}
		});
	}
}
