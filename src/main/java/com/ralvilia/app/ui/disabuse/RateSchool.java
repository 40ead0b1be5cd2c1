/*
 * Shows a rating screen for the school passed in as a Cour under "cour". Header details come from
 * the Cour, while AsyncCourScore fetches the star distribution, the average, the rater count and
 * whether the current user has already rated. updateScore writes these into five bars, their
 * percentages and a read-only star bar, and hides the user's own rating row if a rating exists.
 * Moving the user's own bar slides in the OK button. OK submits the score through AsyncSaveScore,
 * and on success the row is hidden and the scores are fetched again.
 */
package com.ralvilia.app.ui.disabuse;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.async.dis.AsyncCourScore;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Cour;
import com.ralvilia.app.bean.CourScore;
import com.ralvilia.app.bean.CourScoreInfo;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

/**
 * 评价学校界面
 */
public class RateSchool extends BaseActivity implements OnClickListener {
	// 学校id
	String id;
	/**
	 * id holds the school's offline_id, copied in initData; it is the key for both fetching and
	 * submitting.
	 */
	ImageView ivSchoolLogo;
	TextView tvLableSchool;
	Button btnOk;
	// 评分星星与点后数值
	private TextView mTotalNum, mTotalScore, mFivePecent, mFourPecent,
			mThreePecent, mTwoPecent, mOnePecent;
	// 评论进度条
	private ProgressBar mFive, mFour, mThree, mTwo, mOne;
	// 评价部分
	RatingBar rbUser,rbCuUser;
	private TextView tvMyScore;
	RelativeLayout rlUser;

	Cour tempCour;
	// 异步类型
	AsyncCourScore asyncCourScore;
	// 保存评论后得到结果
	private Result resultSaveScore;
	/**
	 * 保存评分
	 */
	private class AsyncSaveScore extends AsyncTask<String, Void, AppException> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			startProgressDialog(null);
		}

		@Override
		protected AppException doInBackground(String... params) {
			// Returns null when submitCourScore succeeds, or the thrown AppException otherwise.
			AppException appEx = null;
			String offlineId = params[0];
			String score = params[1];
			try {
				resultSaveScore = ac.submitCourScore(offlineId, score);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException result) {
			super.onPostExecute(result);
			stopProgressDialog();
			// There are three outcomes: an exception shows its toast; error code 1 hides the
			// rating row and reloads the scores; anything else shows nothing beyond closing the
			// progress dialog.
			if (result != null) {
				result.makeToast(getApplicationContext());
			} else if (resultSaveScore != null
					&& resultSaveScore.getErrorCode() == 1) {
				rlUser.setVisibility(View.GONE);
				asyncCourScore = new AsyncCourScore(RateSchool.this);
				asyncCourScore.execute(id);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dis_act_rate_school);
		initTitle();
		// initData must run before initView, which reads tempCour; the fetch then uses the id set
		// by initData.
		initData();
		initView();
		// 开启线程获取数据
		asyncCourScore = new AsyncCourScore(this);
		asyncCourScore.execute(id);
	}

	// 标题栏
	private void initTitle() {
		// 只显示中间标题，三个样式布局
		initBaseHeader(1, 0);
		// 设置标题和按钮文字
		setHeaderTxt(null, "评分", null);
		// No right-button listener is given, since the header shows only a title.
		setHeaderListener(UIHelper.finish(this),null);
	}

	/**
	 * 获取评分与对学校的信息
	 */
	private void initData() {
		tempCour = (Cour) getIntent().getSerializableExtra("cour");
		// The caller must supply "cour"; a missing extra makes this line fail.
		id = tempCour.offline_id;
	}

	/**
	 * 初始化界面各控件
	 */
	private void initView() {
		ivSchoolLogo = (ImageView) findViewById(R.id.iv_school_logo);
		tvLableSchool = (TextView) findViewById(R.id.tv_lable_school);
		btnOk = (Button) findViewById(R.id.btn_ok);
		rlUser = (RelativeLayout) findViewById(R.id.rl_user);
		rbCuUser = (RatingBar) findViewById(R.id.rb_cu_user);
		rbUser = (RatingBar) findViewById(R.id.rb_user_eva);
		tvMyScore = (TextView) findViewById(R.id.tv_my_score);
		btnOk.setOnClickListener(this);
		rbCuUser.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// tvMyScore follows every change, including ones made in code, but the button
				// animation only runs for user changes. Its text is what onClick submits, so a
				// rating of 3.5 is sent as "3.5".
				if (fromUser) {
					animation(rating);
				}
				tvMyScore.setText("" + rating);
			}

			private void animation(float rating) {
				// The button slides in from one own-width to the right when hidden. A rating of 0
				// always ends with it hidden, because the second check runs after the first may
				// have just shown it.
				if (btnOk.getVisibility() == View.INVISIBLE) {
					Animation mShowAction = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 1.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f);
					mShowAction.setDuration(300);
					btnOk.startAnimation(mShowAction);
					btnOk.setVisibility(View.VISIBLE);
				}
				if (rating==0&&btnOk.getVisibility() == View.VISIBLE) {
					Animation mShowAction = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 1.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f);
					mShowAction.setDuration(300);
					btnOk.startAnimation(mShowAction);
					btnOk.setVisibility(View.INVISIBLE);
				}

			}
		});

		mFive = (ProgressBar) findViewById(R.id.pb_five);
		mFour = (ProgressBar) findViewById(R.id.pb_four);
		mThree = (ProgressBar) findViewById(R.id.pb_three);
		mTwo = (ProgressBar) findViewById(R.id.pb_two);
		mOne = (ProgressBar) findViewById(R.id.pb_one);

		mFivePecent = (TextView) findViewById(R.id.tv_five_pecent);
		mFourPecent = (TextView) findViewById(R.id.tv_four_pecent);
		mThreePecent = (TextView) findViewById(R.id.tv_three_pecent);
		mTwoPecent = (TextView) findViewById(R.id.tv_two_pecent);
		mOnePecent = (TextView) findViewById(R.id.tv_one_pecent);

		mTotalScore = (TextView) findViewById(R.id.tv_totol_score);
		mTotalNum = (TextView) findViewById(R.id.tv_totol_num);

		// goodAt comes from the course names CourseDetail copies into the Cour; if both are empty,
		// "无" is shown.
		String school = tempCour.offline_name;
		String city = tempCour.offline_province + tempCour.offline_city;
		String goodAt = StringUtils.splitStrCustom("、", tempCour.offline_course1,
				tempCour.offline_course2);
		if (goodAt.equals("")) {
			goodAt = "无";
		}
		String webSite = tempCour.offline_url;
		Resources re = getResources();
		int color66 = re.getColor(R.color.black_66);
		int color33 = re.getColor(R.color.black_33);
		// All four label and value pairs are appended into a single TextView, with "\n" after each
		// value. The course prefix colours five characters and the others colour three.
		TextUtils.setColorAndSizeSpan(tvLableSchool, re.getString(R.string.txt_dis_lable_school)+" ", 0,3,color33);
		TextUtils.setColorAndSizeSpan(tvLableSchool, school+"\n", 0,school.length(),color66);
		TextUtils.setColorAndSizeSpan(tvLableSchool, re.getString(R.string.txt_dis_lable_city)+" ", 0,3,color33);
		TextUtils.setColorAndSizeSpan(tvLableSchool, city+"\n", 0,city.length(),color66);
		TextUtils.setColorAndSizeSpan(tvLableSchool, re.getString(R.string.txt_dis_lable_course)+" ", 0,5,color33);
		TextUtils.setColorAndSizeSpan(tvLableSchool, goodAt+"\n", 0,goodAt.length(),color66);
		TextUtils.setColorAndSizeSpan(tvLableSchool, re.getString(R.string.txt_dis_lable_web)+" ", 0,3,color33);
		TextUtils.setColorAndSizeSpan(tvLableSchool, webSite, 0,webSite.length(),color66,0.9f);
		//显示链接颜色，并可点击
		Linkify.addLinks(tvLableSchool, Linkify.WEB_URLS);
	}

	@Override
	public void successRequest(AsyncResult result) {
		stopProgressDialog();
		Result r = DataUtil.getResult(this, result);
		// Only error type 1 with type "score" is handled; other replies only close the progress
		// dialog.
		if (r.getErrorType() == 1) {
			String type = result.getType();
			if ("score".equals(type)) {
				asyncCourScore = null;
				updateScore(r);
			} else if("".equals(type)) {
				
			}
		}
	}

	/**
	 * 用于填写评分
	 * @param r
	 */
	private void updateScore(Result r) {
		CourScoreInfo csi = (CourScoreInfo) r;
		CourScore cs = csi.getCourScore();
		// A nonzero userScoreInfo means the user has already rated, so the input row is hidden.
		if (cs.userScoreInfo != 0) {
			rlUser.setVisibility(View.GONE);
		} else {
			rlUser.setVisibility(View.VISIBLE);
		}
		// Each percentage is used directly as bar progress, so five=40 gives a bar at 40 and the
		// text "40%".
		mFive.setProgress(cs.five);
		mFour.setProgress(cs.four);
		mThree.setProgress(cs.three);
		mTwo.setProgress(cs.two);
		mOne.setProgress(cs.one);

		mFivePecent.setText(cs.five + "%");
		mFourPecent.setText(cs.four + "%");
		mThreePecent.setText(cs.three + "%");
		mTwoPecent.setText(cs.two + "%");
		mOnePecent.setText(cs.one + "%");
		// 评价星星数字
		rbUser.setRating(Float.valueOf(cs.totalScore));
		mTotalScore.setText(cs.totalScore);
		// The "%d" in the resource string is replaced as plain text with the rater count.
		mTotalNum.setText(getString(R.string.txt_exp_eva_num).replace("%d",
				cs.scoreUserCount + ""));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			UIHelper.myTransitionShow(this,2);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Submits whatever tvMyScore shows, which is the last rating set on rbCuUser.
			new AsyncSaveScore().execute(id, tvMyScore.getText().toString());
			break;

		default:
			break;
		}
	}
}
