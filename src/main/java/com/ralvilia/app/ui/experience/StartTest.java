/*
 * Shows one skill passed in the launching intent, lets the user start or continue its test, and
 * sends every server reply through successRequest. A tap on the test button asks for confirmation
 * when the button text contains 开始, then startTest runs AsyncCheckSubmit. Its reply leads to one
 * of three things: getSubject fetches the questions, submitHand hands in the paper, or the button
 * is updated with a new status. A single startDialog is reused across these steps, with its title,
 * type and cancel listener changed at each stage. Each task field acts as an in-flight guard and
 * is reset to null when its reply arrives. Returning from any launched screen reloads the skill
 * detail.
 */
package com.ralvilia.app.ui.experience;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.async.exp.AsyncCheckSubmit;
import com.ralvilia.app.async.exp.AsyncGetSubject;
import com.ralvilia.app.async.exp.AsyncObtainSkillDetail;
import com.ralvilia.app.async.exp.AsyncSubmitHand;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.bean.Skill;
import com.ralvilia.app.bean.Subject;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.NeatTextView;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog.OnSweetClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 技能测试更新UI
 */
public class StartTest extends BaseActivity implements OnClickListener {
	// 技能对象
	private Skill skill;

	// 获取技能详情异步任务
	private AsyncObtainSkillDetail obtainSkillDetail = null;

	// 获取试题异步任务
	private AsyncGetSubject asyncGetSubject = null;

	// 判断是否提交卷子
	private AsyncCheckSubmit asyncCheckSubmit = null;

	// 主容器/描述/前进按钮/名次/我的技能/高级功能
	private LinearLayout mMain;
	private NeatTextView mDescribe;
	private Button mTest;
	private TextView mRank, mResult, mUpgrade;

	/**
	 * width and textSize are pixel values handed to NeatTextView.ini; needRefreshMain becomes true
	 * once any AsyncCheckSubmit reply arrives, and myFinish turns it into the activity result.
	 */
	private int width, textSize;
	private boolean needRefreshMain = false;
	/**
	 * One dialog object carries the whole flow: confirm, verifying, fetching questions,
	 * submitting, then success or error.
	 */
	private SweetAlertDialog startDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_start);
		initTitle();
		initView();
		initData();
	}

	private void initTitle()
	{
		initBaseHeader(1, 0);
		setHeaderListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myFinish();
			}
		}, null);
	}

	private void initView()
	{
		// The description gets the screen width less a space_12 margin on each side, e.g. a 1080
		// px screen with a 24 px margin leaves 1080 - 48 = 1032 px.
		width = UIHelper.getDisplayMetrics(this).widthPixels - (int) getResources().getDimension(R.dimen.space_12) * 2;
		textSize = (int) getResources().getDimension(R.dimen.text_size_14);
		mMain = (LinearLayout) findViewById(R.id.ll_main);
		mDescribe = (NeatTextView) findViewById(R.id.myv_describe);
		mTest = (Button) findViewById(R.id.btn_test);
		mTest.setOnClickListener(this);
		mRank = (TextView) findViewById(R.id.tv_rank);
		mRank.setOnClickListener(this);
		mResult = (TextView) findViewById(R.id.tv_result);
		mResult.setOnClickListener(this);
		mUpgrade = (TextView) findViewById(R.id.tv_upgrade);
		mUpgrade.setOnClickListener(this);
	}

	private void initData()
	{
		// updateUI reads the skill straight away, so the description and button reflect the
		// intent's copy until getskillInfo reloads it.
		skill = (Skill) getIntent().getSerializableExtra("skill");
		updateUI();
	}

	// 获取技能详情
	private void getskillInfo()
	{
		// Only one detail request runs at a time; the field stays set until successRequest handles
		// "obtain_skill_detail", which also stops the progress dialog.
		if (!ac.isNetworkConnected())
			createalert(3).setTitleText("网络异常").show();
		else if (obtainSkillDetail == null)
		{
			startProgressDialog(null);
			obtainSkillDetail = new AsyncObtainSkillDetail(ac, this);
			obtainSkillDetail.execute(skill.getSkId() + "");
		}
	}

	// 更新页面UI
	private void updateUI()
	{
		mMain.setVisibility(View.VISIBLE);
		mCenter.setText(skill.getSkName());
		// An empty description leaves the view's previous text in place.
		if (!StringUtils.isEmptyOrNull(skill.getDescribe()))
			mDescribe.ini(skill.getDescribe(), width, textSize, Color.parseColor("#666666"));
		// The button shows the server's status text, and onClick checks that same text for 开始 to
		// decide whether to confirm first.
		mTest.setText(skill.getStatus());
		// 测试限制已到3，不能再测
		if (skill.getCanTest() >= 3)
		{
			mTest.setEnabled(false);
			mTest.setTextColor(Color.parseColor("#949799"));
			mTest.setBackgroundResource(R.drawable.bg_exp_test_freeze);
		}
		else
		{
			// While tests remain, the cached result stored under "testresult_<skill id>_" is
			// removed from the app cache and the normal button look is restored.
			ac.removeCache("testresult_" + skill.getSkId() + "_");
			mTest.setBackgroundResource(R.drawable.login_buttom_bg);
			mTest.setEnabled(true);
		}

	}

	// 开始提交试卷
	private void submitHand()
	{
		// Expects startDialog to exist and be showing, as it is when called from the check reply.
		// The dialog is made non-cancelable and has its buttons hidden while the paper is
		// submitted. The reply comes back as "AsyncSubmitHand".
		startDialog.setCancelable(false);
		startDialog.setHasBtn(false).setTitleText("交卷中").setCanceledOnTouchOutside(false);
		new AsyncSubmitHand(this).execute(skill.getSkTestId() + "");
	}

	/**
	 * Start test AsyncCheckSubmit
	 * Cancelling the dialog cancels this task.
	 */
	private void startTest()
	{
		// A non-null asyncCheckSubmit means a check is already running, so repeated taps are
		// ignored.
		if (asyncCheckSubmit == null)
		{
			// If the confirm dialog is still open, it is turned into the verifying dialog instead
			// of opening a second one.
			if (startDialog != null && startDialog.isShowing())
				startDialog.setHasBtn(false).setTitleText("正在验证信息").changeAlertType(5);
			else
			{
				startDialog = new SweetAlertDialog(StartTest.this, 5).setHasBtn(false)
						.setContentText(null).setTitleText("正在验证信息");
			}
			// Cancelling the dialog cancels the check and clears the field so that a later tap can
			// start a new one.
			startDialog.setOnCancelListener(new OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					if (asyncCheckSubmit != null)
					{
						asyncCheckSubmit.cancel(true);
						asyncCheckSubmit = null;
					}
				}
			});
			if (!startDialog.isShowing())
				startDialog.show();
			asyncCheckSubmit = new AsyncCheckSubmit(this);
			// The check sends the skill id, the test id and the current status text.
			asyncCheckSubmit.execute(skill.getSkId() + "", skill.getSkTestId() + "", skill.getStatus());
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_test:
				if (skill == null)
				{
					SweetAlertDialog sd = createalert(1);
					sd.setTitleText(getString(R.string.err_skill_none)).show();
					return;
				}
				if (!ac.isNetworkConnected())
				{
					createalert(3).setTitleText("网络异常").show();
					return;
				}
				// A 开始 label means a fresh start that needs confirmation; any other label
				// continues straight to the check.
				if (mTest.getText().toString().contains("开始"))
				{
					startDialog = new SweetAlertDialog(this, 6);
					startDialog.setCancelText("不,我先准备").setConfirmText("好,这就开始")
							.setTitleText(getString(R.string.txt_exp_hint))
							.setContentText(getString(R.string.txt_exp_confirm_test))
							.setConfirmClickListener(new OnSweetClickListener()
					{
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog)
						{
							startTest();
						}
					}).show();
				}
				else
					startTest();
				break;
			case R.id.tv_upgrade:
				// 进行第一轮测试之后才能开启
				if (skill.getHasAdvice() == 0)
					createalert(3).setTitleText("请您先进行第一轮测试！").show();
				else
					UIHelper.showUpgradeActive(this, skill.getSkId());
				break;
			case R.id.tv_result:
				if (skill.getHasResult() == 0)
					createalert(3).setTitleText("您的测试未完成，请先测试").show();
				else
					UIHelper.showTestResult(this, skill.getSkId());
				break;
			case R.id.tv_rank:
				UIHelper.showTestRank(this, skill.getSkId());
				break;
		}
	}

	/**
	 * 获取题目并显示
	 */
	private void getSubject(String testAll, int skiId)
	{
		// Reuses startDialog from startTest and replaces its cancel listener, so that cancelling
		// now stops the question fetch rather than the check.
		if (asyncGetSubject == null)
		{
			startDialog.setTitleText("正在获取试题").setOnCancelListener(new OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					if (asyncGetSubject != null)
					{
						asyncGetSubject.cancel(true);
						asyncGetSubject = null;
					}
				}
			});
			startDialog.changeAlertType(5);
			asyncGetSubject = new AsyncGetSubject(this, false);
			asyncGetSubject.execute(testAll, skiId + "");
		}
	}

	@Override
	public void successRequest(AsyncResult asyncResult)
	{
		// Handles every task's reply, chosen by the type string. The branches are separate ifs,
		// and the shared error display at the end runs after whichever branch matched.
		Result result = DataUtil.getResult(this, asyncResult);
		String type = asyncResult.getType();
		
		// isStop forces the error dialog even when the result's error type is neither 2 nor 5.
		boolean isStop = false;
		if (type.equals("AsyncCheckSubmit"))
		{
			needRefreshMain = true;
			if (result.getErrorCode() == 1)
			{
				try
				{
					String newStatus = new JSONObject(result.getData()).optString("showstatus");
					// An empty showstatus means the check passed, and canTest then picks the next
					// step. For example, 0 or 1 fetches questions, 2 submits the paper, and 3 or
					// more does nothing here.
					if (StringUtils.isEmptyOrNull(newStatus))
					{
						if (skill.getCanTest() < 2)
							getSubject(skill.getTestAll(), skill.getSkId());
						else if (skill.getCanTest() == 2)
							submitHand();
					}
					else
					{
						// A non-empty status means the server moved the test to another state. The
						// button is re-enabled with that text and the error dialog shows "信息验证失败".
						isStop = true;
						result.setErrorMessage("信息验证失败");
						skill.setStatus(newStatus);
						mTest.setBackgroundResource(R.drawable.login_buttom_bg);
						mTest.setEnabled(true);
						mTest.setText(skill.getStatus());
					}
				} catch (JSONException e)
				{
					isStop = true;
					result.setErrorMessage("服务器异常");
				}
			}
			asyncCheckSubmit = null;
		}
		
		if (type.equals("AsyncSubmitHand") && result.OK())
		{
			// startDialog is handed to the base class's alertDialog so that
			// dismissalertWithCallback works on this same dialog. It is scheduled with 2000 here
			// and with 0 when ok is tapped.
			alertDialog = startDialog;
			alertDialog.setHasBtn(true).showCancelButton(false).setConfirmText("ok").setTitleText("交卷成功")
					.setConfirmClickListener(new OnSweetClickListener()
			{
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog)
				{
					dismissalertWithCallback(0);
				}
			}).changeAlertType(2);
			dismissalertWithCallback(2000);
		}

		if (type.equals("AsyncGetSubject"))
		{
			if (result.OK())
			{
				// A successful reply is itself a Subject. The test screen opens with it and the
				// skill, and the dialog is then closed and dropped.
				Subject sub = (Subject) result;
				UIHelper.showDoingTest(this, sub, skill);
				startDialog.dismiss();
				startDialog = null;
			}
			asyncGetSubject = null;
		}
		
		if ("obtain_skill_detail".equals(type))
		{
			stopProgressDialog();
			if (result.OK())
			{
				// The returned Skill replaces the held one, and the whole screen is redrawn from
				// it.
				skill = (Skill) result;
				updateUI();
			}
			obtainSkillDetail = null;
		}


		// Error types 2 and 5, or isStop, turn a showing dialog into an error dialog whose ok
		// cancels it. With no dialog showing, a separate alert is shown instead. An empty message
		// is replaced by "服务器异常".
		if (result.getErrorType() == 2 || result.getErrorType() == 5 || isStop)
		{
			if (startDialog != null && startDialog.isShowing())
				startDialog.setHasBtn(true).showCancelButton(false).setConfirmText("ok")
						.setTitleText(StringUtils.isEmptyOrNull(result.getErrorMessage()) ? "服务器异常" : result.getErrorMessage())
						.setConfirmClickListener(new OnSweetClickListener()
				{
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog)
					{
						startDialog.cancel();
						startDialog = null;
					}
				}).changeAlertType(1);
			else
			{
				SweetAlertDialog sd = createalert(1);
				sd.setTitleText(StringUtils.isEmptyOrNull(result.getErrorMessage()) ? "服务器异常" : result.getErrorMessage()).show();
			}
		}
	}

	@Override
	protected void afterAlertDismiss()
	{
		// 测试结果提示完成之后自动跳转
		UIHelper.showTestResultTwo(this, skill.getSkId());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any return, whatever its result code, reloads the skill detail so that the button and
		// the result and upgrade checks use fresh server data.
		getskillInfo();
	}

	private void myFinish()
	{
		// RESULT_OK only after a check reply has been received; otherwise RESULT_CANCELED.
		setResult(needRefreshMain ? RESULT_OK : RESULT_CANCELED);
		finish();
		UIHelper.myTransitionShow(this, 2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			myFinish();
		return super.onKeyDown(keyCode, event);
	}
}
