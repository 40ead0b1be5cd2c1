/*
 * Loads one test paper by the "subId" intent extra and shows it for viewing in a head fragment and
 * a body fragment. initData starts TGetSubject, whose background step stores the reply in the
 * subject field. Its onPostExecute adds both fragments only when that reply's error code is 1.
 */
package com.ralvilia.app.ui.experience;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.Subject;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.fragment.TestBodyFragment;
import com.ralvilia.app.ui.fragment.TestHeadFragment;

// 查看测试结果
public class SubjectDetail extends BaseActivity
{

	// 获取试题详情异步任务
	private TGetSubject tGetSubject = null;

	private Subject subject;

	// Fragment管理
	private FragmentManager manager;
	private TestHeadFragment testHeadFragment;
	private TestBodyFragment testBodyFragment;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_doing);
		manager = getSupportFragmentManager();
		initTitle();
		initData();
	}

	private void initTitle()
	{
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_exp_test_view_result, null);
		setHeaderListener(UIHelper.finish(this), null);
	}

	private void initData()
	{
		// subId falls back to 0 when the extra is missing. No request is made while offline, so
		// the screen stays empty.
		int subId = getIntent().getIntExtra("subId", 0);
		if (tGetSubject == null && ac.isNetworkConnected(this))
		{
			tGetSubject = new TGetSubject();
			tGetSubject.execute(subId + "");
		}
	}

	private class TGetSubject extends AsyncTask<String, Void, AppException>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			startProgressDialog(null);
		}

		@Override
		protected AppException doInBackground(String... params)
		{
			AppException appEx = null;
			try
			{
				// The background thread writes the shared subject field, and onPostExecute reads
				// it afterwards on the UI thread.
				subject = ac.getSubjectDetail(params[0]);
			} catch (AppException e)
			{
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException e)
		{
			super.onPostExecute(e);
			stopProgressDialog();
			if (e != null)
				e.makeToast(SubjectDetail.this);
			else if (UIHelper.isLogin(SubjectDetail.this, subject))
			{
				// Error code -1 shows the server's message as a toast; any code other than -1 or 1
				// shows nothing.
				if (subject.getErrorCode() == -1)
					UIHelper.ToastMessagePic(SubjectDetail.this, subject.getErrorMessage(), 1);
				else if (subject.getErrorCode() == 1)
				{
					testHeadFragment = TestHeadFragment.newInstance(subject, false);
					testBodyFragment = TestBodyFragment.newInstance(subject, false);
					// Both fragments are added in one transaction, so head and body appear
					// together.
					manager.beginTransaction().add(R.id.fragment_head, testHeadFragment)
							.add(R.id.fragment_body, testBodyFragment).commit();
				}
			}
			// Clearing the field lets initData start a new request.
			tGetSubject = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}
}
