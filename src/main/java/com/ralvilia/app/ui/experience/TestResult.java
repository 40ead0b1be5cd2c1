/*
 * Shows the outcome of one skill test. The activity reads a test id from the launching intent and
 * asks ac for the result entity. When none comes back and the device is online, it fetches the
 * entity on a background task. Once an entity is present, updateUI fills the date, duration and
 * grade fields, and loadResult animates the round bar from a worker thread through a main-thread
 * handler. Tapping the bar opens the detail screen with the same entity, the rank button opens the
 * ranking for the id, and the back key finishes with a transition.
 */
package com.ralvilia.app.ui.experience;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.TestResultEntity;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.RoundProgressBar;

public class TestResult extends BaseActivity implements View.OnClickListener {
	private int skiId;
	private RoundProgressBar mResult;
	private TextView mDate;
	private TextView mTime;
	private TextView mGrade;
	private TextView mBestGrade;
	private Button mRank;
	private LinearLayout mMain;

	/**
	 * Non-null only while a fetch is running; initData checks it so that a second task is not
	 * started, and onPostExecute clears it.
	 */
	private TGetTestResult tGetTestResult = null;
	private TestResultEntity testResult;
	private int total; // 总题数
	private int right; // 正确题数
	private int wrong; // 错误题数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_result);
		initTitle();
		initView();
		initData();
	}

	private void initTitle() {
		initBaseHeader(1, 2);
		setHeaderTxt(null, R.string.txt_exp_test_result, R.string.txt_exp_detail);
		setHeaderListener(UIHelper.finish(this), this);
	}

	private void initView() {
		mMain = (LinearLayout) findViewById(R.id.ll_main);
		mResult = (RoundProgressBar) findViewById(R.id.rp_result);
		mResult.setPreText("正确率");
		mResult.setOnClickListener(this);

		mDate = (TextView) findViewById(R.id.tv_date);
		mTime = (TextView) findViewById(R.id.tv_time);
		mGrade = (TextView) findViewById(R.id.tv_grade);
		mBestGrade = (TextView) findViewById(R.id.tv_grade_best);

		mRank = (Button) findViewById(R.id.btn_rank);
		mRank.setOnClickListener(this);
	}

	private void initData() {
		// This is -1 when the intent carries no id, and it is still passed on as the string "-1".
		skiId = getIntent().getIntExtra("skiId", -1);
		try {
			testResult = ac.getTestResult(true, skiId + "");
			// If the first lookup (flag true) returns null, the background task repeats it with
			// flag false; with no network, updateUI is never reached.
			if (testResult == null) {
				if (tGetTestResult == null && ac.isNetworkConnected(this)) {
					tGetTestResult = new TGetTestResult();
					tGetTestResult.execute(skiId + "");
				}
			} else {
				updateUI();
			}
		} catch (AppException e) {
		}
	}

	private void updateUI() {
		mMain.setVisibility(View.VISIBLE);
		loadResult();
		if (!StringUtils.isEmptyOrNull(testResult.getTestTime())) {
			// The test time is reparsed from the full timestamp pattern into a date-only string.
			mDate.setText(TimeUtil.getFormatStringDate(testResult.getTestTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		}
		if (!StringUtils.isEmptyOrNull(testResult.getNeedTime())) {
			mTime.setText(testResult.getNeedTime());
		}
		if (!StringUtils.isEmptyOrNull(testResult.getGrade())) {
			mGrade.setText(testResult.getGrade() + "级");
		}
		if (!StringUtils.isEmptyOrNull(testResult.getBestGrade())) {
			mBestGrade.setText(testResult.getBestGrade() + "级");
		}
	}

	@SuppressLint("HandlerLeak")
	private void loadResult() {
		total = testResult.getTotalNum();
		right = testResult.getRightNum();
		wrong = testResult.getWrongNum();
		// Each question gets 100 progress units, so the percent step i maps to whole units: 4
		// questions give a max of 400.
		mResult.setMax(total * 100);
		// 绿色部分为百分之多少
		final int all = right + wrong;
		// progressBar从0到绿色部分，progressbar等于正确的个数*100加上相应的正确率
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						int i = (Integer) msg.obj;
						// all*i is the animated combined fill, and while it stays within right*100
						// it grows only the first segment. With right 3 and wrong 1: at i=75 the
						// first segment is 300; at i=76, 304/3=101, so the first segment is pinned
						// at 300 and the second gets 304-300=4; at i=100 the second becomes
						// wrong*100=100. With right 0 the first segment stays at 0 throughout.
						if (right <= 0 || all * i / right > 100) {
							mResult.setProgress(right * 100);
							if (wrong <= 0 || i >= 100) {
								mResult.setSecondProgress(wrong * 100);
							} else {
								mResult.setSecondProgress(all * i - right * 100);
							}
						} else {
							mResult.setProgress(all * i);

						}

						break;
				}
			}
		};

		// 进度条和内容同步效果
		new Thread() {
			public void run() {
				// Sends 101 messages for i from 0 to 100, and the pause shrinks from 20 ms to 4
				// ms, so the fill speeds up; the views change only in the handler, on the thread
				// that ran loadResult.
				for (int i = 0; i <= 100; i++) {
					try {
						sleep(20-i/6);
					} catch (InterruptedException e) {
					}
					Message msg = new Message();
					msg.what = 0;
					msg.obj = i;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rp_result:
			case R.id.tv_right:
				if (testResult != null) {
					// An entity that reports failure shows its error message instead of the detail
					// screen.
					if(testResult.OK()){
						UIHelper.showTestResultDetail(this, testResult);
					}else{
						UIHelper.ToastMessagePic(this, testResult.getErrorMessage(),1);
					}
				}
				break;
			case R.id.btn_rank:
				UIHelper.showTestRank(this, skiId);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			UIHelper.myTransitionShow(TestResult.this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}

	private class TGetTestResult extends AsyncTask<String, Void, AppException> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			startProgressDialog(null);// 开启进度条
		}

		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				// This writes the activity field from the worker thread; onPostExecute reads it on
				// the main thread after this returns.
				testResult = ac.getTestResult(false, params[0]);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException result) {
			super.onPostExecute(result);
			stopProgressDialog();
			if (result != null) {
				result.makeToast(TestResult.this);
			} else {
				// Only error codes -1 and 1 are handled, so any other code leaves the screen
				// unchanged.
				if (UIHelper.isLogin(TestResult.this, testResult)) {
					if (testResult.getErrorCode() == -1) {
						UIHelper.ToastMessagePic(TestResult.this, testResult.getErrorMessage(),1);
					} else if (testResult.getErrorCode() == 1) {
						updateUI();
					}
				}
			}
			// Cleared on every outcome, so a later initData can start a new fetch.
			tGetTestResult = null;
		}
	}
}
