/*
 * Runs a timed, question-by-question test for the skill and first subject passed in the launching
 * intent. A head fragment shows the timer and question data while a body fragment shows the
 * current question, and each next question replaces the body fragment. While one question is on
 * screen, AsyncGetSubject prefetches the next into newSub. Answers are kept in ansList and sent in
 * batches by AsyncSubmitSubject, whose reply marks which ones the server saved. Both tasks report
 * back through successRequest, told apart by type, and handing in the last question shows the
 * outcome and then the result screen.
 */
package com.ralvilia.app.ui.experience;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.ralvilia.app.R;
import com.ralvilia.app.async.exp.AsyncGetSubject;
import com.ralvilia.app.async.exp.AsyncSubmitSubject;
import com.ralvilia.app.bean.Answer;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.bean.Skill;
import com.ralvilia.app.bean.Subject;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.DataCallBack;
import com.ralvilia.app.common.interfaces.OnDialogClickListener;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.fragment.TestBodyFragment;
import com.ralvilia.app.ui.fragment.TestHeadFragment;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoingTest extends BaseActivity implements DataCallBack, TestBodyFragment.HandIn {

	/**
	 * Question now on screen; showSubject reassigns it, and the body fragment's listener reads
	 * this field at click time, not the subject it was built with.
	 */
	private Subject sub;
	private TestBodyFragment newTestBodyFragment;
	private TestBodyFragment oldTestBodyFragment;
	/**
	 * Prefetched next question, or null while none is ready or the fetch failed.
	 */
	private Subject newSub;
	private FragmentManager manager;
	private TestHeadFragment testHeadFragment;
	/**
	 * Non-null only while a fetch runs; getSubject checks it so only one fetch runs at a time.
	 */
	private AsyncGetSubject tGetSubject = null;
	private AsyncSubmitSubject tSubmitAnswer = null;
	private Skill skill;
	/**
	 * One Answer per question, indexed by serial minus one, with a status of 1 (pending), 2 (sent)
	 * or 3 (saved by the server).
	 */
	private List<Answer> ansList = new ArrayList<Answer>();
	private SweetAlertDialog handDialog = null;
	private SweetAlertDialog backDialog = null;
	/**
	 * Stays true unless the back dialog was confirmed, so its dismiss handler can tell a cancel
	 * from a confirmed exit.
	 */
	private boolean isCancel = true;
	/**
	 * False between onStop and onStart; question swaps are then held back until onStart.
	 */
	private boolean isActive = true;
	private boolean hasData = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_doing);
		manager = getSupportFragmentManager();
		initTitle();
		initView();
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderListener(new View.OnClickListener() {
			public void onClick(View v) {
				showBackDialog();
			}
		}, null);
	}

	private void initView() {
		skill = (Skill) getIntent().getSerializableExtra("skill");
		sub = (Subject) getIntent().getSerializableExtra("subject");
		setHeaderTxt(null, skill.getSkName(), null);
		showSubject(sub, true);
		initAnsList();
		getSubject(sub.getTestAll(), skill.getSkId());
	}

	/**
	 * Questions before the current one are marked saved (status 3), so they are never sent. For
	 * example, count 5 and selNum 3 give answers 1 and 2 with status 3 and answers 3 to 5 with the
	 * default status.
	 */
	private void initAnsList() {
		int count = sub.getCount();
		for (int i = 0; i < count; i++) {
			if (i < sub.getSelNum() - 1) {
				ansList.add(new Answer(i + 1, 3));
			} else {
				ansList.add(new Answer(i + 1));
			}
		}
	}

	/**
	 * Builds the JSON payload and marks each included answer as sent (2). Answers with status 0 or
	 * 3 are skipped, but sent ones (2) go again, so cancelling an in-flight submit loses nothing.
	 * The first included answer whose serial exceeds selNum ends the loop. An empty list gives "".
	 */
	private String getAnsString() {
		if (ansList.size() != 0) {
			JSONArray arr = new JSONArray();
			for (Answer ans : ansList) {
				int status = ans.getStatus();
				if (status == 0
						|| status == 3) {
					continue;
				} // 序号,类型,答案,接口状态

				if (ans.getSerial() > sub.getSelNum()) {
					break;
				}
				ans.setStatus(2);
				JSONObject item = new JSONObject();
				try {
					item.put("serial", ans.getSerial());
					item.put("qutype", ans.getQutype());
					item.put("ans", ans.getAns());
					item.put("status", ans.getServiceStatus());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				arr.put(item);
			}
			return arr.toString();
		}
		return "";
	}

	private void getSubject(String testAll, int skillId) {
		if (tGetSubject == null) {
			newSub = null;
			tGetSubject = new AsyncGetSubject(this, false);
			tGetSubject.execute(new String[] { testAll, "" + skillId });
		}
	}

	/**
	 * When a fetch is still running, it only shows the progress dialog; successRequest then sees
	 * that dialog, closes it and calls this method again. Without a prefetched question it starts
	 * a fetch, but only if more questions remain and the network is up. A failed prefetch is
	 * fetched again. After a question is shown, the following one is prefetched at once.
	 */
	private void changeSubject() {
		if (tGetSubject != null) {
			startProgressDialog("正在为您准备下一题", false,
					1);
		} else {
			if (newSub == null) {
				if (ac.isNetworkConnected(DoingTest.this)) {
					if (sub.getSelNum() < sub.getCount()) {
						startProgressDialog("正在为您准备下一题", false,
								1);
						getSubject(sub.getTestAll(), skill.getSkId());
					}
				}
			} else {
				if (newSub.OK()) {
					showSubject(newSub, false);
					getSubject(sub.getTestAll(), skill.getSkId());
				} else {
					if (ac.isNetworkConnected(DoingTest.this)) {
						toastNifty(DoingTest.this, "获取题目失败，正在重新获取");
						getSubject(sub.getTestAll(), skill.getSkId());
					}
				}

			}
		}
	}

	/**
	 * selNum is 1-based, hence the minus one. Without network the answer stays pending (status 1)
	 * and goes out with the next submit. A new submit cancels any running one, since its payload
	 * also holds every answer not yet saved.
	 */
	private void submitAnswer(Subject sub, int flag, String answer,
			boolean showPd) {
		Answer ans = ansList.get(sub.getSelNum() - 1);
		ans.setAns(answer);
		ans.setQutype(sub.getType());
		ans.setServiceStatus(flag);
		ans.setStatus(1);
		if (ac.isNetworkConnected(DoingTest.this)) {
			if (showPd) {
				if (handDialog == null) {
					handDialog = new SweetAlertDialog(DoingTest.this);
				}
				// showPd is true only for hand-in, which reuses handDialog as a spinner that can't
				// be dismissed, so the result can later be shown in the same dialog.
				handDialog.setCancelable(false);
				handDialog.setHasBtn(false).setTitleText("交卷中")
						.setCanceledOnTouchOutside(false);
				handDialog.changeAlertType(5);
				if (!handDialog.isShowing()) {
					handDialog.show();
				}
			}
			if (tSubmitAnswer != null) {
				tSubmitAnswer.cancel(true);
			}
			tSubmitAnswer = new AsyncSubmitSubject(this);
			tSubmitAnswer.execute(new String[] { skill.getSkId() + "",
					sub.getTestId() + "", sub.getCount() + "",
					getAnsString(), showPd + "" });
		}
	}

	/**
	 * A prefetch result is kept only while questions remain. Clearing tGetSubject lets the next
	 * fetch start.
	 */
	@Override
	public void successRequest(AsyncResult asyncResult) {
		Result result = DataUtil.getResult(DoingTest.this, asyncResult);
		String type = asyncResult.getType();
		if (type.equals("AsyncGetSubject")) {
			if (sub.getSelNum() < sub.getCount()) {
				if (asyncResult.getAppEx() != null) {
					newSub = null;
				} else {
					newSub = (Subject) result;
				}
			}
			tGetSubject = null;
			// A progress dialog that is still showing means the user is waiting for this question,
			// so the change goes ahead now.
			if (pd != null && pd.isShowing()) {
				stopProgressDialog();
				changeSubject();
			}
		} else if (type.equals("AsyncSubmitSubject")) {
			// 服务器返回已保存到的题目序号
			int qusIndex = 0;
			if (result.OK()) {
				try {
					qusIndex = new JSONObject(result.getData())
							.optInt("question_index");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				for (Answer ans : ansList) {
					if (ans.getSerial() <= qusIndex) {
						ans.setStatus(3);
					}
				}
			}
			boolean showPd = Boolean.valueOf(asyncResult.getParams()[0]);
			if (showPd) {
				updateSubmitSubject(result);
			}
			tSubmitAnswer = null;
		}
	}

	/**
	 * Acts only once the last question is reached. Success switches the dialog and dismisses it
	 * with callback after 2000 ms, or on tap, which runs afterAlertDismiss. Failure shows the
	 * server message, or a default text, and dismisses without callback, so the user stays on the
	 * test.
	 */
	private void updateSubmitSubject(Result result) {
		if (sub.getSelNum() >= sub.getCount()) {
			alertDialog = handDialog;
			if (result.OK()) {
				alertDialog.setHasBtn(true).showCancelButton(false)
						.setConfirmText("ok").setTitleText("交卷成功")
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							public void onClick(
									SweetAlertDialog sweetAlertDialog) {
								dismissalertWithCallback(0);
							}
						}).changeAlertType(2);
				dismissalertWithCallback(2000);
			} else {
				alertDialog
						.setHasBtn(true)
						.showCancelButton(false)
						.setConfirmText("ok")
						.setTitleText(
								StringUtils.isEmptyOrNull(result
										.getErrorMessage()) ? "服务器异常"
										: result.getErrorMessage())
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							public void onClick(
									SweetAlertDialog sweetAlertDialog) {
								dismissalert(0);
							}
						}).changeAlertType(1);
			}
		}

	}

	/**
	 * Opens the result screen, stops the timer and closes this screen.
	 */
	@Override
	protected void afterAlertDismiss() {
		UIHelper.showTestResult(DoingTest.this, skill.getSkId());
		testHeadFragment.clearTime();
		finish();
	}

	/**
	 * Flag 5 is sent when the body dialog reports next and 7 otherwise. On first call it also adds
	 * the head fragment, whose timeout is ignored while the back dialog is showing. Later calls
	 * swap in the new body fragment, or, when the screen is stopped, set hasData so onStart does
	 * the swap.
	 */
	private void showSubject(Subject subject, boolean isInit) {
		newTestBodyFragment = TestBodyFragment.newInstance(subject, true);
		newTestBodyFragment
				.setOnDialogClickListener(new OnDialogClickListener() {
					public void onClick(boolean isNext, String answer) {
						submitAnswer(sub, isNext ? 5
								: 7, answer,
								false);
						changeSubject();
					}
				});
		if (isInit) {
			testHeadFragment = TestHeadFragment.newInstance(subject, true);
			testHeadFragment
					.setOnTimeOver(new TestHeadFragment.OnTimeOver() {
						public void over() {
							if (backDialog == null || !backDialog.isShowing()) {
								overTimeAutoChange();
							}
						}
					});
			oldTestBodyFragment = newTestBodyFragment;
			manager.beginTransaction()
					.add(R.id.fragment_head, testHeadFragment)
					.add(R.id.fragment_body, oldTestBodyFragment).commit();
		} else {
			if (isActive) {
				testHeadFragment.synData(subject);
				manager.beginTransaction()
						.setCustomAnimations(R.anim.in_from_right,
								R.anim.out_from_left)
						.add(R.id.fragment_body, newTestBodyFragment)
						.detach(oldTestBodyFragment).remove(oldTestBodyFragment)
						.show(newTestBodyFragment).commit();
				oldTestBodyFragment = null;
				oldTestBodyFragment = newTestBodyFragment;
				newTestBodyFragment = null;

			} else {
				hasData = true;
			}
		}
		sub = subject;
	}

	/**
	 * Does the swap that showSubject held back while stopped, using the subject already saved in
	 * sub.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		isActive = true;
		if (hasData) {
			hasData = false;
			testHeadFragment.synData(sub);
			manager.beginTransaction()
					.setCustomAnimations(R.anim.in_from_right,
							R.anim.out_from_left)
					.add(R.id.fragment_body, newTestBodyFragment)
					.detach(oldTestBodyFragment).remove(oldTestBodyFragment)
					.show(newTestBodyFragment).commit();
			oldTestBodyFragment = null;
			oldTestBodyFragment = newTestBodyFragment;
			newTestBodyFragment = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActive = false;
	}

	public void handIn() {
		showHandDialog();
	}

	/**
	 * Confirming sends the current answer with flag 5, or 7 when empty, and showPd true, so
	 * updateSubmitSubject shows the result.
	 */
	private void showHandDialog() {
		if (handDialog == null || !handDialog.isShowing()) {
			handDialog = new SweetAlertDialog(DoingTest.this,
					6);
			handDialog.setCancelText("不,让我三思").setConfirmText("是,我要提交")
					.setTitleText("确认交卷吗?")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							String answer = oldTestBodyFragment.getAnswer();
							submitAnswer(
									sub,
									StringUtils.isEmpty(answer) ? 7
											: 5, answer, true);
						}
					}).show();
		}
	}

	/**
	 * Leaves directly if time is up or stopCount is below 3. Otherwise it asks first, because
	 * leaving then gives up the question.
	 */
	private void showBackDialog() {
		if (testHeadFragment != null && testHeadFragment.isOver()) {
			goBack();
		} else {
			if (sub.getStopCount() >= 3) {
				if (backDialog == null) {
					backDialog = new SweetAlertDialog(DoingTest.this,
							3)
							.bigger()
							.setTitleText("提示")
							.setContentText("中途推出，此题将视为放弃。确认返回？")
							.setCancelText("不,让我三思")
							.setConfirmText("是,我想离去")
							.setConfirmClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										public void onClick(
												SweetAlertDialog sweetAlertDialog) {
											backDialog.cancel();
											isCancel = false;
											goBack();
										}
									});
					backDialog
							.setOnDismissListener(new DialogInterface.OnDismissListener() {
								// If the user cancels after the timer ran out, the timeout the
								// head fragment skipped while this dialog showed is handled here.
								public void onDismiss(DialogInterface dialog) {
									backDialog = null;
									if (isCancel) {
										if (testHeadFragment != null
												&& testHeadFragment.isOver()) {
											overTimeAutoChange();
										}
									}
								}
							});
				}
				backDialog.show();

			} else {
				goBack();
			}
		}
	}

	/**
	 * When time runs out on a question that isn't the last, it ends the answer, sends it with flag
	 * 5, or 6 when empty, and moves on. On the last question it opens the hand-in dialog.
	 */
	private void overTimeAutoChange() {
		if (sub.getSelNum() < sub.getCount()) {
			oldTestBodyFragment.endAnswer(2);
			String answer = oldTestBodyFragment.getAnswer();
			submitAnswer(sub,
					StringUtils.isEmpty(answer) ? 6
							: 5, answer, false);
			changeSubject();
		} else {
			oldTestBodyFragment.endAnswer(3);
			showHandDialog();
		}
	}

	/**
	 * Returns RESULT_OK to the caller and stops the timer before finishing.
	 */
	private void goBack() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		testHeadFragment.clearTime();
		finish();
		UIHelper.myTransitionShow(DoingTest.this, 2);
	}

	/**
	 * The back key opens the same exit flow as the header button, and super is not called.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showBackDialog();
		}
		return false;
	}
}
