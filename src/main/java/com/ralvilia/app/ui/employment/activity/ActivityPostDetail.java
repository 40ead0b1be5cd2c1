/*
 * Shows one job post of an activity, read from the launching Intent's "post" and "activityId"
 * extras, and lets the user apply for it. onCreate builds the header, binds the views, then fills
 * them from the post. The apply button opens a confirm dialog whose confirm action calls
 * submitApe, which starts AsyncActivtyPostEmp. Its reply comes back through successRequest, which
 * on success posts an ActivityCompanyEvent, greys out the button through updateEmp and shows a
 * success alert. The submitAPE field stops a second request while one is pending.
 */
package com.ralvilia.app.ui.employment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.async.emp.AsyncActivtyPostEmp;
import com.ralvilia.app.bean.ActivityCompany;
import com.ralvilia.app.bean.ActivityPost;
import com.ralvilia.app.bean.ActivityPostDInfo;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.ActivityCompanyEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPostDetail extends BaseActivity {
	private TextView mPostName;
	private TextView mSalary;
	private TextView mCompanyName;
	private TextView mEmpNum;
	private TextView mDate;
	private TextView mAddress;
	private TextView mContent;
	private TextView mPhone;
	private Button mEmp;
	private TextView mContentTitle;
	private String activityId;
	private ActivityPostDInfo post;
	/**
	 * Non-null while an apply request is pending; submitApe starts nothing while it is set, and
	 * successRequest clears it when the "asyncactivtypostemp" reply arrives.
	 */
	private AsyncActivtyPostEmp submitAPE = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_activity_post_detail);
		initTitle();
		initView();
		// Must follow initView, because initData writes into the views that initView looks up.
		initData();
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, "岗位详情", null);
		setHeaderListener(UIHelper.finish(this), null);
	}

	private void initView() {
		mPostName = (TextView) findViewById(R.id.tv_post_name);
		mSalary = (TextView) findViewById(R.id.tv_salary);
		mCompanyName = (TextView) findViewById(R.id.tv_company_name);
		mEmpNum = (TextView) findViewById(R.id.tv_emp_num);
		mDate = (TextView) findViewById(R.id.tv_date);
		mAddress = (TextView) findViewById(R.id.tv_address);
		mContent = (TextView) findViewById(R.id.tv_content);
		mContentTitle = (TextView) findViewById(R.id.tv_content_title);
		mPhone = (TextView) findViewById(R.id.tv_telephone);
		mEmp = (Button) findViewById(R.id.btn_emp);

		mEmp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createalert(0, 0);
				alertDialog
						.bigger()
						.setCancelText("我再考虑一下")
						.setConfirmText("嗯,超级自信")
						.setTitleText("确认申请应聘?")
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										// Starts the request first, then closes the confirm
										// dialog.
										submitApe();
										alertDialog.dismiss();
									}
								});
				alertDialog.show();
			}
		});
	}

	private void initData() {
		activityId = getIntent().getStringExtra("activityId");
		post = (ActivityPostDInfo) getIntent().getSerializableExtra("post");
		if (post != null) {
			ActivityCompany aCompany = post.getaCom();
			if (aCompany != null) {
				if (!StringUtils.isEmptyOrNull(aCompany.getComName())) {
					TextUtils.setColorAndSizeSpan(mCompanyName,
							aCompany.getComName(), 0, aCompany.getComName()
									.length(), Color.parseColor("#666666"));
				}
				UIHelper.setText(mAddress, aCompany.getAddress());
				UIHelper.setText(mPhone, "联系电话: ", aCompany.getPhone());
			}
			ActivityPost aPost = post.getaPost();
			if (aPost != null) {
				UIHelper.setText(mPostName, aPost.getPostName());
				// A yearly pay above zero is shown with a "w" suffix (12 gives "年薪：12w"); zero or
				// less shows the negotiable text.
				if (Double.valueOf(aPost.getYearpay()) > 0) {
					mSalary.setText("年薪：" + aPost.getYearpay() + "w");
				} else {
					mSalary.setText("年薪：面议");
				}

				// The span covers the whole string, e.g. needCount 5 gives "5人" with a span length
				// of 2.
				TextUtils.setColorAndSizeSpan(mEmpNum, aPost.getNeedCount()
						+ "人", 0, (aPost.getNeedCount() + "人").length(),
						Color.parseColor("#666666"));

				// The date view is set only when a creation time exists; otherwise it keeps its
				// layout text.
				if (!StringUtils.isEmptyOrNull(aPost.getCreatetime())) {
					String date = TimeUtil.getFormatStringDate(
							aPost.getCreatetime(), null, null);
					TextUtils.setColorAndSizeSpan(mDate, date, 0, date.length(),
							Color.parseColor("#666666"));
				}
				String desc = TextUtils.fromHtmlToStringOne(aPost
						.getDesc());
				// The content title is made visible only when the description still has text after
				// HTML conversion.
				if (!StringUtils.isEmptyOrNull(desc)) {
					mContent.setText(desc);
					mContentTitle.setVisibility(View.VISIBLE);
				}
				// Lets the button reflect an earlier application as soon as the screen opens.
				updateEmp(aPost.getStatusText());
			}
		}
	}

	/**
	 * 请求应聘
	 */
	private void submitApe() {
		ActivityPost aPost = post.getaPost();
		if (aPost != null) {
			// Without a network connection, or with a request already pending, the tap does
			// nothing.
			if (submitAPE == null && ac.isNetworkConnected(this)) {
				startProgressDialog(null);
				submitAPE = new AsyncActivtyPostEmp(this);
				// Sends the post id as a string first, then the activity id, which may be null if
				// the extra was absent.
				submitAPE.execute("" + aPost.getPostId(), activityId);
			}
		} else {
			toast(this, "岗位信息不存在", 1);
		}
	}

	@Override
	public void successRequest(AsyncResult asyncResult) {
		super.successRequest(asyncResult);
		stopProgressDialog();
		Result result = DataUtil.getResult(this, asyncResult);
		String t = asyncResult.getType();
		// Only replies of this type are handled here; other types get just the base handling
		// above.
		if ("asyncactivtypostemp".equals(t)) {
			String status = "";
			try {
				JSONObject o = null;
				// A parse failure leaves status empty, so updateEmp changes nothing, but the
				// finally block still handles the result.
				o = new JSONObject(result.getData());
				status = o.optString("posts_status_text");
			} catch (JSONException e) {
			} finally {
				// Error type 2 shows the server's message; type 1 is handled as a successful
				// application.
				if (result.getErrorType() == 2) {
					toast(this, result.getErrorMessage(), 1);
				}
				if (result.getErrorType() == 1) {
					EventBus.getDefault().post(
							new ActivityCompanyEvent(0));
					updateEmp(status);
					toast(this, "应聘成功", 0);
					createalert(0, 0);
					alertDialog.setHasBtn(true).showCancelButton(false)
							.setConfirmText("ok")
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									dismissalertWithCallback(0);
								}
							});
					alertDialog.setTitleText("应聘成功");
					// Dismissal is requested with 2000; the ok button requests it with 0.
					dismissalertWithCallback(2000);
				}
				// Cleared in finally so the user can try again whatever the outcome.
				submitAPE = null;
			}
		}

	}

	/**
	 * Disables the apply button once the status says the post has been applied for.
	 */
	private void updateEmp(String status) {
		// Only the exact text "已应聘" disables the button; nothing here re-enables it.
		if ("已应聘".equals(status)) {
			mEmp.setText(status);
			mEmp.setClickable(false);
			mEmp.setBackgroundResource(R.drawable.activity_emp_post_btn_disable);
		}
	}

	private void goBack() {
		this.finish();
		UIHelper.myTransitionShow(this, 2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with transition 2, and the event is still passed to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}
}
