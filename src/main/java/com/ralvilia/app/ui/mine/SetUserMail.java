/*
 * Lets the user change the account email. It prefills the stored email and enables the header Save
 * action only for a non-empty value that differs from it, then posts a ChangeEmailMessage behind a
 * progress dialog. receiveResult reuses that dialog. On success it stores the new email and shows
 * a self-dismissing notice whose dismissal runs afterAlertDismiss and leaves the screen; on
 * failure it shows the error as the title.
 */
package com.ralvilia.app.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.MyTextWatcher;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.hr.ChangeEmailMessage;

public class SetUserMail extends BaseActivity implements
		BaseManager.ResultReceiver<ChangeEmailMessage> {

	@InjectView(R.id.et_mail)
	protected EditText mMail;

	/**
	 * Email read from preferences key c_email when the screen opens; the text watcher compares
	 * input against it.
	 */
	private String oldMail;

	/**
	 * Trimmed value sent in the latest request, kept so receiveResult can persist it on success.
	 */
	private String newMail;

	private SweetAlertDialog startDialog = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_set_update_mail);
		ButterKnife.inject(this);
		initView();
	}

	private void initView() {

		initBaseHeader(1, 2);
		setHeaderTxt(null, "修改邮箱", "保存");
		setHeaderListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ac.isNetworkConnected()) {
					toast("网络已断开,请重新尝试连接网络...");
				} else {
					String mail = mMail.getText().toString().trim();
		 			startDialog = new SweetAlertDialog(SetUserMail.this,
							SweetAlertDialog.PROGRESS_TYPE)
							.setHasBtn(false).setContentText(null).setTitleText("信息提交中");
					startDialog.setCancelable(false);
					startDialog.show();
					ChangeEmailMessage message = new ChangeEmailMessage(mail);
					newMail = mail;
					BaseManager.postRequest(message, SetUserMail.this);
				}
			}
		});
		// Starts disabled. setText below fires the watcher, and because oldMail is assigned first,
		// the prefilled text equals it and Save stays off. If oldMail were still null, any
		// non-empty prefill would enable it.
		mTvRight.setEnabled(false);
		mMail.addTextChangedListener(new MyTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				mTvRight.setEnabled(s.length() > 0
						&& !s.toString().equals(oldMail));
			}
		});

		oldMail = sp.getSp().getString("c_email", "");
		mMail.setText(oldMail);
		// Puts the cursor after the prefilled text.
		mMail.setSelection(mMail.getText().length());
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	protected void afterAlertDismiss() {
		goBack();
	}

	private void goBack() {
		finish();
		UIHelper.myTransitionShow(this, 2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void receiveResult(Boolean success, ErrorCode code, String message,
			ChangeEmailMessage result) {
		stopProgressDialog();
		if (success) {
			sp.updateSp("c_email",newMail);
			// Pointing alertDialog at the progress dialog lets the base class's
			// dismissalertWithCallback close it. The 2000 ms call below dismisses it even if ok is
			// never tapped.
			alertDialog = startDialog;
 			alertDialog.setHasBtn(true).showCancelButton(false).setConfirmText("ok").setTitleText("修改成功")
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

			// Only the exact server message "Invalid email" is replaced with localized text; any
			// other message, including null, becomes the title as given.
			if (message != null && message.equals("Invalid email")) {
				message = "邮箱格式错误";
			}
			startDialog.setHasBtn(true).setTitleText(message)
					.changeAlertType(SweetAlertDialog.ERROR_TYPE);
		}
	}
}
