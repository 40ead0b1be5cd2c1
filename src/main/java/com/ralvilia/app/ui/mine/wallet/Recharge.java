/*
 * Lets the user pick a recharge option, fetches a matching order from the server in the
 * background, and passes that order to the inherited pay method. The outcome of the payment comes
 * back as a broadcast, which the receiver registered in onCreate handles until goBack unregisters
 * it. The orderInfo field is written by the background task and read afterwards by onPostExecute
 * and payment. The tGetOrderInfo field is non-null only while a request is running, which blocks
 * duplicate requests.
 */
package com.ralvilia.app.ui.mine.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.RechargeAdapter;
import com.ralvilia.app.bean.OrderInfo;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;
import com.ralvilia.app.ui.AliPayActivity;

/**
 * 充值
 * 
 * 
 */
public class Recharge extends AliPayActivity {
	private ListView mList;
	private RechargeAdapter rcAdapter;// 充值界面的Adapter
	private TGetOrderInfo tGetOrderInfo;//开启任务获取充值订单号
	private OrderInfo orderInfo;//充值订单

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_wallet_cz);
		initTitle();
		initView();
		registerReceiver(receiver);
	}

	private void initTitle() {
		initBaseHeader(1, 0);// 加载公共头部
		setHeaderTxt(null, R.string.txt_mine_wallet_cz, null);
		setHeaderListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack(0);
			}
		}, null);
	}
	
	private void initView() {
		mList = (ListView) findViewById(R.id.lv_main);
		rcAdapter = new RechargeAdapter(this);
		// Only the String callback is used: the subject of the tapped item goes to getOrderInfo,
		// and the position callback is left empty.
		rcAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onClick(int postion) {
			}
			@Override
			public void onClick(String subject) {
				getOrderInfo(subject);
			}
		});
		mList.setAdapter(rcAdapter);
	}

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only broadcasts with SDK_PAY_ACTION are handled. The result arrives as the string
			// extra "code" and is parsed to an int for the switch, and each case only logs.
			if (SDK_PAY_ACTION.equals(intent.getAction())) {
				String code = intent.getStringExtra("code");
				
				switch(Integer.valueOf(code)){
				case 9000://成功
					System.out.println("成功");
					break;
				case 8000://正在处理中
					System.out.println("正在处理中");
				case 4000://订单支付失败
					System.out.println("订单支付失败");
				case 6001://用户中途取消
					System.out.println("用户中途取消");
				case 6002://网络连接出错
					System.out.println("网络连接出错");
					break;
				}
			}
		}
	};

	private void unRegister() {
		// 注销广播
		unregisterReceiver(receiver);
	}

	private void goBack(int type) {
		Intent mIntent = new Intent();
		if(type == 1){
			setResult(RESULT_OK, mIntent);
		}else{
			setResult(RESULT_CANCELED, mIntent);
		}
		// The receiver registered in onCreate is released here, and both exits shown, the header
		// button and the back key, go through goBack.
		unRegister();
		finish();
		UIHelper.myTransitionShow(this,2);
	}
	
	/** 获取充值订单信息 **/
	private void getOrderInfo(String subject){
		// While a request is running nothing new starts, and with no network the tap does nothing.
		if(tGetOrderInfo == null && ac.isNetworkConnected(this)){
			tGetOrderInfo = new TGetOrderInfo();
			tGetOrderInfo.execute(subject);
		}
	}
	
	private class TGetOrderInfo extends AsyncTask<String, Void, AppException> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			startProgressDialog("正在获取订单信息");
		}

		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				// The order is kept in the activity field so onPostExecute and payment can read it
				// after this thread ends.
				orderInfo = ac.getOrderInfo(params[0]);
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
				ex.makeToast(Recharge.this);
			} else {
				if (UIHelper.isLogin(Recharge.this, orderInfo)) {
					// An error code of -1 shows the server's message, and 1 hands the order to pay
					// with the amount turned into a string by concatenation. Any other code does
					// nothing.
					if (orderInfo.getErrorCode() == -1) {
						UIHelper.ToastMessagePic(Recharge.this,
								orderInfo.getErrorMessage(),
								1);
					} else if (orderInfo.getErrorCode() == 1) {
						System.out.println("money:"+orderInfo.getAmount());
						pay(orderInfo.getOrderNo(),//订单号
								orderInfo.getSubject(),
								orderInfo.getDetail(),
								orderInfo.getAmount()+"");//金额
					}
				}
			}
			// Cleared on every outcome, including an exception, so the next tap can fetch again.
			tGetOrderInfo = null;
		}
	}
	
	private void payment(String outTradeNo){
		TPayment tPayment = new TPayment();
		// Sends the order number of the last fetched orderInfo together with the given trade
		// number, so a TGetOrderInfo run must have succeeded first.
		tPayment.execute(orderInfo.getOrderNo(),outTradeNo);
	}
	
	private class TPayment extends AsyncTask<String, Void, AppException> {
		private Result result;
		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				result = ac.payment(params[0],params[1]);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException ex) {
			super.onPostExecute(ex);
			// Closes the screen with RESULT_OK whatever the request returned.
			goBack(1);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack(0);
		}
		// The key event still goes to the superclass after goBack.
		return super.onKeyDown(keyCode, event);
	}
}
