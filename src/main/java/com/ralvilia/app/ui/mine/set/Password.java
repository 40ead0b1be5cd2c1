/*
 * Changes the password in two steps, driven by the header's right button. While the button shows
 * the "next" string, a press sends the old password as a ConfirmPasswordMessage. On success the
 * returned token is stored, the button text becomes "提交", the old-password row is hidden and the
 * two new-password rows are shown. The next press checks the new input locally, then sends
 * UpdatePasswordMessage with that token and leaves on success.
 */
package com.ralvilia.app.ui.mine.set;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.RequestCallback;
import com.ralvilia.generatedAPI.API.user.ConfirmPasswordMessage;
import com.ralvilia.generatedAPI.API.user.UpdatePasswordMessage;
import com.ralvilia.generatedAPI.template.APIDefinition;

public class Password extends BaseActivity{
	private EditText mOld, mNew, mNewRpt;
	private View lOldPwd, lNewPwd, lNewPwdAga, oldPwdTag;
	/**
	 * Static, so every instance shares it and it outlives the activity. setNewPwd sends whatever
	 * value it holds at that moment.
	 */
	private static String operationToken;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_resume_update_password);
		initTitle();
		initView();
	}
	
	private void initTitle() {
		initBaseHeader(1, 2);
		setHeaderTxt(null, R.string.txt_set_pwd_update, R.string.txt_set_pwd_next);
		setHeaderListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		},new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TextView textView = (TextView) view;
				// The step is chosen from the button's current label, which the success path of
				// checkOldPwd rewrites.
				if (getString(R.string.txt_set_pwd_next).equals(textView.getText())) {
					checkOldPwd();
				} else {
					checkLocal();
				}
			}
		});
	}
	private void initView() {
		mOld=(EditText) findViewById(R.id.et_old_pwd);
		mNew=(EditText) findViewById(R.id.et_new_pwd);
		mNewRpt=(EditText) findViewById(R.id.et_new_pwd_rpt);
		oldPwdTag=findViewById(R.id.old_passwold_tag);
		lOldPwd=findViewById(R.id.ll_old_pwd);
		lNewPwd=findViewById(R.id.ll_new_pwd);
		lNewPwdAga=findViewById(R.id.ll_new_pwd_aga);
	}
	/**
	 * Checks run in order, and only the first failure is toasted. The old field still holds the
	 * confirmed password because it is only hidden, so the new password is compared against that
	 * value.
	 */
	private void checkLocal(){
		String newPwd=mNew.getText().toString().trim();
		String newPwdRpt=mNewRpt.getText().toString().trim();
		String oldPwd=mOld.getText().toString().trim();
		if(StringUtils.isEmpty(newPwd)){
			toast("请输入新密码");
		}else if(StringUtils.isEmpty(newPwdRpt)){
			toast("请再次输入新密码");
		}else if(!newPwd.equals(newPwdRpt)){
			toast("两次输入的密码不一致");
		}else if(newPwd.equals(oldPwd)){
			toast("新密码不能与旧密码相同");
		}else{
			setNewPwd(newPwd);
		}
	}
	private void checkOldPwd() {
		String oldPwd=mOld.getText().toString().trim();
		if(StringUtils.isEmpty(oldPwd)){
			toast("请输入旧密码");
		}else{
			ConfirmPasswordMessage msg = new ConfirmPasswordMessage(oldPwd);
			// The dialog is opened directly here, so both onSuccess and onError must close it.
			startProgressDialog(null);
			BaseManager.postRequest(msg, new BaseResultReceiver<ConfirmPasswordMessage>(this){
				@Override
				public void onSuccess(ConfirmPasswordMessage result) {
					stopProgressDialog();
					// The token is saved before the form switches, so the second step always has a
					// value from this confirmation.
					operationToken=result.getToken();
					mTvRight.setText("提交");
					lOldPwd.setVisibility(View.GONE);
					oldPwdTag.setVisibility(View.GONE);
					lNewPwd.setVisibility(View.VISIBLE);
					lNewPwdAga.setVisibility(View.VISIBLE);
				}
				@Override
				public void onError(ErrorCode code, String message) {
					// super keeps the base receiver's error handling. The form stays on the
					// old-password step so the user can retry.
					super.onError(code, message);
					stopProgressDialog();
				}
			});
		}
	}

	private void setNewPwd(String newPwd) {
		// Uses the token saved by a successful checkOldPwd.
		UpdatePasswordMessage msg = new UpdatePasswordMessage(operationToken, newPwd);
		requestAPIWithProgressDialog(msg, "", new RequestCallback() {
			@Override
			public <T extends APIDefinition> void onSuccess(T result) {
				goBack();
			}
		});
	}
	
	/**
	 * The password screen has no result to report, so leaving only finishes and calls the
	 * transition with 2.
	 */
	private void goBack(){
		finish();
		UIHelper.myTransitionShow(Password.this, 2);
	}
	
	/* 按键设置 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}
}
