/*
 * Collects an amount, an account and a password for a withdrawal, checks them locally against the
 * withdrawable balance passed in the intent, and sends them to the server in a background task.
 * The balance is rounded down to whole hundreds in initView, and vertify checks input against it.
 * Only one submission can run at a time. A success closes the screen with RESULT_OK.
 */
package com.ralvilia.app.ui.mine.wallet;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

/**
 * 提现
 * 
 * 
 */
public class WithdrawCash extends BaseActivity {
	private TextView mCanMoney;//可提现的金额
	private EditText mMoney,mAccount,mPassword;//金额,支付宝帐号,支付密码
	private Button mSubmit;//提交
	private int canMoney = 0;
	private TSubmitWithdraw tSubmitWithdraw;//提交提现信息的异步任务
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_wallet_tx);
		initTitle();
		initView();
	}

	private void initTitle() {
		initBaseHeader(1, 0);// 加载公共头部
		setHeaderTxt(null, R.string.txt_mine_wallet_tx, null);
		setHeaderListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack(0);
			}
		}, null);
	}
	
	private void initView() {
		// The cast applies to money/100 before multiplying back, which rounds the balance down to
		// a multiple of 100. For example, 1234.5 becomes 12.345, then 12, then 1200, and a missing
		// extra gives 0.
		canMoney = (int)(getIntent().getDoubleExtra("money", 0.00)/100)*100;
		mCanMoney = (TextView) findViewById(R.id.can_money);
		// The "%d" placeholder in the resource string is replaced by plain text rather than
		// formatted.
		mCanMoney.setText(getString(R.string.txt_mine_wallet_pay_num).replace("%d", canMoney+""));
		mMoney = (EditText) findViewById(R.id.et_money);
		mAccount = (EditText) findViewById(R.id.et_account);
		mPassword = (EditText) findViewById(R.id.et_pwd);
		mSubmit = (Button) findViewById(R.id.btn_submit);
		mSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String money = mMoney.getText().toString().trim();
				String account = mAccount.getText().toString().trim();
				String password = mPassword.getText().toString().trim();
				// Input is trimmed before checking, and the task only starts when every check
				// passes.
				if (vertify(money, account, password)) {
					submitWithdraw(money, account, password);
				}
			}
		});
	}
	
	/**
	 * Checks run in order and only the first failure is shown as a toast. A balance of 0 rejects
	 * every amount.
	 */
	private boolean vertify(String money, String account, String password) {
		boolean result = false;
		if (StringUtils.isEmpty(money)) {
			UIHelper.ToastMessagePic(this,
					getString(R.string.err_wallet_money),
					1);
		} else if (StringUtils.isEmpty(account)) {
			UIHelper.ToastMessagePic(this,
					getString(R.string.err_wallet_account),
					1);
		} else if (StringUtils.isEmpty(password)) {
			UIHelper.ToastMessagePic(this,
					getString(R.string.err_wallet_password),
					1);
		} else if(parseMoney(money) > canMoney || canMoney == 0){
			UIHelper.ToastMessagePic(this,
					getString(R.string.err_wallet_money_not_enough),
					1);
		} else if(parseMoney(money)%100 != 0){
			UIHelper.ToastMessagePic(this,
					getString(R.string.err_wallet_money_wrong),
					1);
		} else {
			result = true;
		}
		return result;
	}

	private int parseMoney(String money) {
		try {
			// Non-integer text such as "12.5" becomes -1. That value passes the balance check but
			// fails the multiple-of-100 check, since -1 % 100 is -1.
			return Integer.parseInt(money);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private void submitWithdraw(String money, String account, String password) {
		// A tap during a running submission is ignored, and without network nothing starts.
		if (tSubmitWithdraw == null) {
			if (ac.isNetworkConnected(this)) {
				tSubmitWithdraw = new TSubmitWithdraw();
				tSubmitWithdraw.execute(money,account,password);
			}
		}
	}
	
	private class TSubmitWithdraw extends AsyncTask<String, Void, AppException> {
		private Result result;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			startProgressDialog(null);
		}

		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				result = ac.submitWithdraw(params[0],params[1],params[2]);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException ex) {
			super.onPostExecute(ex);
			stopProgressDialog();
			if (ex != null) {
				ex.makeToast(WithdrawCash.this);
			} else {
				if (UIHelper.isLogin(WithdrawCash.this, result)) {
					// An error code of -1 shows the server's message, and 1 confirms and closes
					// the screen. Other codes only end the progress dialog.
					if (result.getErrorCode() == -1) {
						UIHelper.ToastMessagePic(WithdrawCash.this,
								result.getErrorMessage(),
								1);
					} else if (result.getErrorCode() == 1) {
						UIHelper.ToastMessagePic(WithdrawCash.this,
								getString(R.string.suc_submit),
								0);
						goBack(1);
					}
				}
			}
			// Reset on every outcome so the user can submit again after an error.
			tSubmitWithdraw = null;
		}
	}
	
	private void goBack(int type) {
		Intent mIntent = new Intent();
		if(type == 1){
			setResult(RESULT_OK, mIntent);
		}else{
			setResult(RESULT_CANCELED, mIntent);
		}
		finish();
		UIHelper.myTransitionShow(this,2);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack(0);
		}
		return super.onKeyDown(keyCode, event);
	}
}
