/*
 * Edits one text value passed in by intent and returns the trimmed text through setResult. The
 * value can be a nickname, real name, résumé e-mail, signature or an untyped value. onCreate reads
 * the old text, the type, hr_status and the teacher-page flag, then sets the hint and filters for
 * the type. It then either enables editing with a clear icon or locks the field when hr_status is
 * 3. The save button runs submit, which validates the text, skips unchanged text and posts a
 * SubmitBasicInfoMessage with the value in a type-specific argument slot. For some types submit
 * also updates the cached UserIndexInfo, and it ends in successBack.
 */
package com.ralvilia.app.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.generatedAPI.API.user.SubmitBasicInfoMessage;

public class ResumeTextEdit extends BaseActivity {

    /**
     * Type selects the hint, the input filters, the argument slot used by submit and the header
     * label: "完成" for Other and "保存" for every other type.
     */
    public enum Type {
        Other, ResumeMail, NickName, RealName, Signature;
    }

    @InjectView(R.id.et_edit)
    EditText mEdit;

	@InjectView(R.id.iv_nicky_rename)
	View nickyRename;

    /**
     * A missing type extra becomes Other, which submit returns without any request.
     */
    Type type;

    String oldContent;
    /**
     * Set from the trimmed field text before finishing or submitting. successBack returns it to
     * the caller.
     */
    String content;

	// 为3时身份已认证，内容不可修改
	Integer hrStatus;

	InputMethodManager imm;

	/**
	 * When true, RealName and ResumeMail are sent without touching the global cache, and
	 * ResumeMail uses a different argument slot.
	 */
	boolean isFromTeacherPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_resume_info_text_edit);
        ButterKnife.inject(this);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        oldContent = getIntent().getStringExtra(
                "resume_edit_text");
        type = (Type) getIntent().getSerializableExtra(
                "resume_edit_text_type");
		// A missing extra defaults to 0, which leaves the field editable.
		hrStatus = getIntent().getIntExtra("hr_status",0);
		isFromTeacherPage = getIntent().getBooleanExtra("is_from_teacher_page",false);
        if (type == null) {
            type = Type.Other;
        } else if (type == Type.RealName) {
            mEdit.setHint("请填写真实姓名");
        } else if (type == Type.Signature) {
            mEdit.setHint("最多输入35个字");
            // Filters run in array order. The LengthFilter cuts input at 35 characters. The second
            // filter returns null, so it accepts input unchanged and only shows a toast once the
            // existing text is already 35 or longer.
            mEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(35),new InputFilter(){
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					if(dest.length() >= 35) {
						toast("最多输入35个字");
					}
					return null;
				}
			} });

        }

        // Without old text, neither branch below runs: there is no clear icon, no keyboard request
        // and no lock.
        if (oldContent != null) {
            mEdit.setText(oldContent);
			if(hrStatus != 3) {
				mEdit.setSelection(mEdit.getText().length());
				ResumeTextEdit.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

				nickyRename.setVisibility(View.VISIBLE);
				nickyRename.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mEdit.setText("");
						nickyRename.setVisibility(View.GONE);
					}
				});
				}else {
							// Locked mode hides the cursor. A tap shows the verified toast and
							// hides the soft keyboard.
							mEdit.setCursorVisible(false);
							mEdit.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									toast("身份已认证，当前信息无法修改");
									//隐藏键盘
									imm.hideSoftInputFromWindow(v.getWindowToken(),0);
								}
							});

				}
        }

        initTitle();
    }

    private void initTitle() {
		// In editable mode the header has back and save. In locked mode it has only back, with no
		// right text and a null right listener.
		if(hrStatus != 3) {
			initBaseHeader(1, 2);
			setHeaderTxt(
					null,
					getIntent().getStringExtra("resume_edit_title"),
					type == Type.Other ? "完成" : "保存");
			setHeaderListener(new View.OnClickListener() {
								  @Override
								  public void onClick(View view) {
									  // Back finishes without setResult, so the caller receives no
									  // text.
									  content = mEdit.getText().toString().trim();
									  finish();
								  }
							  },
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							content = mEdit.getText().toString().trim();
							submit();

						}
					});}else {
			initBaseHeader(1, 0);
			setHeaderTxt(null,
					getIntent().getStringExtra("resume_edit_title"), null);
			setHeaderListener(new View.OnClickListener() {
								  @Override
								  public void onClick(View view) {
									  content = mEdit.getText().toString().trim();
									  finish();
								  }
							  },
					null);
		}

    }

    private void submit() {

        // Text that is empty after trimming, such as all spaces, is rejected.
        if (content.length() == 0) {
            toast("内容不能为空哦");
            return;
        }

        // 没变动不提交
        if (content.equals(oldContent)) {
            successBack();
            return;
        }

        switch (type) {
        case RealName:
			if(isFromTeacherPage) {
				// The real name goes in the fourth constructor argument.
				SubmitBasicInfoMessage message = new SubmitBasicInfoMessage(null,null,null,content,null,null,null,null);
				BaseManager.postRequest(message,new BaseResultReceiver<SubmitBasicInfoMessage>(this){
					@Override
					public void onSuccess(SubmitBasicInfoMessage result) {
						successBack();
					}
				});
			}else {
				SubmitBasicInfoMessage message = new SubmitBasicInfoMessage(null, null, null, content, null, null, null, null);
				BaseManager.postRequest(message, new BaseResultReceiver<SubmitBasicInfoMessage>(this) {

					@Override
					public void onSuccess(SubmitBasicInfoMessage result) {
						// Read-modify-write of the cached UserIndexInfo so that other screens see
						// the new real name.
						UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache.getAsObject("");
						userIndexInfo.getUserInfo().setRealName(content);
						globalCache.put("", userIndexInfo);
						successBack();
					}
				});
			}
            break;
        case Signature:
            SubmitBasicInfoMessage submitBasicInfoMessage = new SubmitBasicInfoMessage(null, null, null, null, null, null, null, content);
            // Signature uses a plain ResultReceiver. Success returns, and any failure shows the
            // same network toast whatever the error code.
            BaseManager.postRequest(submitBasicInfoMessage, new BaseManager.ResultReceiver<SubmitBasicInfoMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, SubmitBasicInfoMessage response) {
                    if (success) {
                        successBack();
                    } else {
                        ToastManager.toast(ResumeTextEdit.this, "设置失败，请检查您的网络设置");
                    }
                }
            });
            break;
        case ResumeMail:
			if(isFromTeacherPage) {
				// From the teacher page the e-mail goes in the fifth argument. Otherwise it goes
				// in the sixth and the cache is updated.
				SubmitBasicInfoMessage message = new SubmitBasicInfoMessage(null,null,null,null,content,null,null,null);
				BaseManager.postRequest(message,new BaseResultReceiver<SubmitBasicInfoMessage>(this){
					@Override
					public void onSuccess(SubmitBasicInfoMessage result) {
						successBack();
					}
				});
			}else {
				SubmitBasicInfoMessage message = new SubmitBasicInfoMessage(null, null, null, null, null, content, null, null);
				BaseManager.postRequest(message, new BaseResultReceiver<SubmitBasicInfoMessage>(this) {

					@Override
					public void onSuccess(SubmitBasicInfoMessage result) {
						UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache
								.getAsObject("");
						userIndexInfo.getUserInfo().setResumeEmail(content);
						globalCache.put("",
								userIndexInfo);
						successBack();
					}
				});
			}
            break;
        case Other:
            successBack();
            break;
        case NickName:
			String nickyNickName = content;
			// Rejects nicknames longer than 10 chars, so 11 chars are refused before the emoji
			// check runs on each char.
			if (nickyNickName.length()>10){
				toast("不能大于10个字符");
				return;
			}
			for (int i = 0; i < nickyNickName.length(); i++) {
				if(!StringUtils.isNotEmojiCharacter(nickyNickName.charAt(i))){
					toast("昵称不能含有表情");
					return;
				}
			}

			SubmitBasicInfoMessage message = new SubmitBasicInfoMessage(null,nickyNickName,null,null,null,null,null,null);
			BaseManager.postRequest(message,new BaseResultReceiver<SubmitBasicInfoMessage>(this){
				@Override
				public void onSuccess(SubmitBasicInfoMessage result) {

					UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache
							.getAsObject("");
					userIndexInfo.getUserInfo().setUserName(content);
					globalCache.put("",
							userIndexInfo);
					successBack();
				}
			});
        default:
            break;
        }

    }

    /**
     * If the response succeeds, a RealName edit is written into the cached user info before
     * returning. Otherwise the server's error message is shown.
     */
    @Override
    public <T extends Response> void successRequest(T response) {
        super.successRequest(response);

        if (response.isSuccess()) {
            if (type == Type.RealName) {
                UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache
                        .getAsObject("");
                userIndexInfo.getUserInfo().setRealName(content);
                globalCache.put("",
                        userIndexInfo);
            }
            successBack();
        } else {
            toast(response.getErrorMsg());
        }
    }

    // 返回成功后携带需要的数据返回
    private void successBack() {
        // The result reuses the input extra's key "resume_edit_text" and result code
        // RESULT_CODE_RESUME_TEXT_EDIT, then the activity finishes and the exit transition runs.
        Intent intent = new Intent();
        intent.putExtra("resume_edit_text", content);
        setResult(SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, intent);
        finish();
        UIHelper.myTransitionShow(this, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back captures the text and finishes without a result, and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            content = mEdit.getText().toString().trim();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
