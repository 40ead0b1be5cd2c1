/*
 * Shows the user's wallet balance, frozen amount and rank, and opens the recharge, withdrawal and
 * rule screens. Data comes first from the cached copy in AppContext and then from a background
 * refresh. Both paths store into walletInfo and draw through updateUI. A refresh runs again when
 * the activity restarts or when a started screen returns a non-cancelled result. Only one refresh
 * task runs at a time, because tGetWalletInfo stays set until its onPostExecute clears it.
 */
package com.ralvilia.app.ui.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.WalletInfo;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

/**
 * 用户账户信息界面，余额充值，体现界面
 */
public class Wallet extends BaseActivity implements View.OnClickListener {

	/**
	 * Latest wallet data, cached or fetched. It is null until the first load succeeds, which the
	 * withdrawal and rule clicks check for.
	 */
	private WalletInfo walletInfo;
	private TextView mMoney;
	private TextView mFreezeMoney;
	private TextView mTop;
	private TextView mCz;
	private TextView mTx;
	private TextView mZqgz;
	private TextView mSzmx;
	/**
	 * Running refresh task, or null when none is running. The null check in getWalletInfo stops a
	 * second fetch from starting alongside it.
	 */
	private TGetWalletInfo tGetWalletInfo;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_wallet);
		// ac is assigned before initData, because getWalletInfo reads through it.
		ac = (AppContext)getApplication();
		initTitle();
		initView();
		initData();
	}
	
	private void initTitle(){
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_mine_wallet, null);
		setHeaderListener(UIHelper.finish(this), null); 
	}
	
	private void initView(){
		mMoney = (TextView)findViewById(R.id.tv_total_money);
		mFreezeMoney = (TextView)findViewById(R.id.tv_freeze_money);
		mTop = (TextView)findViewById(R.id.tv_top);
		mCz = (TextView)findViewById(R.id.tv_cz);
		mCz.setOnClickListener(this);
		mTx = (TextView)findViewById(R.id.tv_tx);
		mTx.setOnClickListener(this);
		mZqgz = (TextView)findViewById(R.id.tv_szmx);
		mZqgz.setOnClickListener(this);
		mSzmx = (TextView)findViewById(R.id.tv_zqgz);
		mSzmx.setOnClickListener(this);
	}
	
	private void initData(){
		getWalletInfo(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cz:
			UIHelper.showRecharge(this);
			break;
			
		case R.id.tv_tx:
			// Withdrawal gets the current balance, or 0 when nothing has loaded yet.
			UIHelper.showWithdrawCash(this, walletInfo != null ? walletInfo
					.getMoney() : 0);
			break;
			
		case R.id.tv_zqgz:
			String rule;
			// A rule from the server is stored under "c_rule" so it can still be shown later when
			// walletInfo is absent or has no rule. If nothing was ever stored, the rule screen
			// gets an empty string.
			if(walletInfo != null && walletInfo.getRule() != null){
				rule = walletInfo.getRule();
				sp.updateSp("c_rule", rule);
			}else{
				rule = sp.getSp().getString("c_rule", "");
			}
			
			UIHelper.showMoneyRule(this, rule);
			break;
			
		default:
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCELED is 0, so any other result, such as RESULT_OK (-1) after a recharge or
		// withdrawal, forces a network refresh that skips the cache.
		if(resultCode != 0){
			getWalletInfo(false);
		}
		
	}

	/**
	 * 获取用户钱包(账户余额等)
	 * 
	 * @param isReadCache
	 */
	private void getWalletInfo(boolean isReadCache) {
		// The cached copy is shown at once so the screen is not blank while the network fetch
		// runs. A cache failure is only logged, and the fetch still goes ahead.
		if (isReadCache) {
			try {
				walletInfo = ac.getWalletInfo(true);
				if (walletInfo != null) {
					updateUI();
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		}

		// Without a network connection nothing is fetched, and the screen keeps whatever the cache
		// gave.
		if (tGetWalletInfo == null && ac.isNetworkConnected(this)) {
			tGetWalletInfo = new TGetWalletInfo();
			tGetWalletInfo.execute();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		getWalletInfo(false);
	}

	/**
	 * 更新钱包金额UI
	 */
	private void updateUI() {
		UIHelper.setText(mMoney, walletInfo.getMoney() + "");
		// A frozen amount of 0 or less hides the line. For 50, the "%d" placeholder in the
		// resource string becomes "50".
		if (walletInfo.getFreezeMoney() > 0) {
			UIHelper.setText(mFreezeMoney,
					getString(R.string.txt_mine_wallet_freeze_money).replace(
							"%d", walletInfo.getFreezeMoney() + ""));
			mFreezeMoney.setVisibility(View.VISIBLE);
		} else {
			mFreezeMoney.setVisibility(View.GONE);
		}

		UIHelper.setText(mTop,
				getString(R.string.txt_mine_wallet_top).replace("%d",
						walletInfo.getRank() + ""));
	}
	

	/**
	 * 获取用户钱包(账户余额等)
	 */
	private class TGetWalletInfo extends AsyncTask<String, Void, AppException> {

		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				walletInfo = ac.getWalletInfo(false);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException e) {
			super.onPostExecute(e);
			// A thrown AppException is shown as a toast. Otherwise error code -1 shows the server
			// message, 1 redraws the wallet, and any other code leaves the screen unchanged.
			if (e != null) {
				e.makeToast(Wallet.this);
			} else {
				if (UIHelper.isLogin(Wallet.this, walletInfo)) {
					if (walletInfo.getErrorCode() == -1) {
						UIHelper.ToastMessagePic(Wallet.this, walletInfo.getErrorMessage(), 1);
					} else if (walletInfo.getErrorCode() == 1) {
						updateUI();
					}
				}

			}

			// Cleared on every outcome so the next onRestart or activity result can start a new
			// fetch.
			tGetWalletInfo = null;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			UIHelper.myTransitionShow(this, 2); 
		}
		return super.onKeyDown(keyCode, event);
	}

}
