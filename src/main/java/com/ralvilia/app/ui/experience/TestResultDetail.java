/*
 * Lists the answered questions of one test result in a grid. The entity arrives as a serializable
 * intent extra under "testResult", and initData fills the subject name, date and duration, then
 * hands the entity's subject list to TestResultAdapter. Tapping a cell opens that question, and
 * both the header back control and the back key leave through goBack.
 */
package com.ralvilia.app.ui.experience;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.TestResultAdapter;
import com.ralvilia.app.bean.SubjectResult;
import com.ralvilia.app.bean.TestResultEntity;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.MyGridView;

public class TestResultDetail extends BaseActivity {
	private TestResultEntity testResult;
	private MyGridView mGridView;
	private TextView mName;
	private TextView mDate;
	private TextView mTime;
	private TestResultAdapter tRAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_result_detail);
		initTitle();
		initView();
		initData();
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_exp_test_result_detail, null);
		setHeaderListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		}, null);
	}

	private void initView() {
		int width = UIHelper.getDisplayMetrics(this).widthPixels;

		mGridView = (MyGridView) findViewById(R.id.gv_subject);
		// Spacing is one thirtieth of the screen width, so a 720 px wide display gets 24 px gaps.
		mGridView.setHorizontalSpacing(width / 30);
		mGridView.setVerticalSpacing(width / 30);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (testResult != null) {
					// position indexes getSubList directly, which matches the list given to the
					// adapter in initData.
					UIHelper.showSubject(TestResultDetail.this,
							(SubjectResult) testResult.getSubList().get(position));
				}
			}

		});
		mName = (TextView) findViewById(R.id.tv_test_subject);
		mDate = (TextView) findViewById(R.id.tv_test_date);
		mTime = (TextView) findViewById(R.id.tv_test_time);
	}

	private void initData() {
		// This runs after initView, so the text views and grid it fills are already bound.
		testResult = (TestResultEntity) getIntent().getSerializableExtra(
				"testResult");
		UIHelper.setText(mName, testResult.getSkillName());
		// Both format patterns are null here, so the output format is left to TimeUtil.
		mDate.setText(TimeUtil.getFormatStringDate(testResult.getTestTime(),null,null));
		mTime.setText(testResult.getNeedTime());
		tRAdapter = new TestResultAdapter(testResult.getSubList(), this);
		mGridView.setAdapter(tRAdapter);
	}

	private void goBack() {
		finish();
		UIHelper.myTransitionShow(TestResultDetail.this, 2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The key event is still passed to super after goBack.
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}
}
