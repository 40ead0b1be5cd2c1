/*
 * Shows the rating detail for one item, identified by the "onlineId" extra, and lets the user
 * submit a star rating. getData first draws whatever getUpgradeDetail(true, …) returns, then
 * starts TGetUpgradeDetail to fetch it with flag false; only one fetch runs at a time because
 * tGetUpgradeDetail stays set until the fetch finishes. updateUI fills every view from the shared
 * onEva field. Once a rating is chosen, the submit button slides in. TUpgradeDetailEva sends the
 * score text shown in mScore, then triggers a silent reload so the totals refresh.
 */
package com.ralvilia.app.ui.experience;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.OnlineEvaluate;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

public class UpgradeAdviceDetail extends BaseActivity implements View.OnClickListener{
	private ImageView mIcon;
	private TextView mTitle;
	private TextView mEditor;
	private TextView mGrade;
	private TextView mScanNum;
	private TextView mMark;
	private TextView mTotalScore;
	private TextView mTotalNum;
	private RatingBar mTotalStar;
	private ProgressBar mFive;
	private ProgressBar mFour;
	private ProgressBar mThree;
	private ProgressBar mTwo;
	private ProgressBar mOne;
	
	/**
	 * One percentage label for each star level, each paired with the progress bar of the same
	 * level above.
	 */
	private TextView mFivePecent;
	private TextView mFourPecent;
	private TextView mThreePecent;
	private TextView mTwoPecent;
	private TextView mOnePecent;	
	private TextView mEva;//提交
	
	private TextView mScore;//我的评分
	private RatingBar mMyStar;
	/**
	 * Taken from the "onlineId" intent extra; it is 0 when the extra is missing, and it is sent as
	 * a string to both loading calls.
	 */
	int onlineId;
	/**
	 * The detail currently on screen; it is null until a load succeeds, and every updateUI call
	 * reads from it.
	 */
	private OnlineEvaluate onEva;
	private ScrollView mMain;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_upgrade_advice_evaulate);
		
		onlineId=this.getIntent().getIntExtra("onlineId", 0);
		initTitle();
		initView();
		getData();
	}
	
	private void initTitle(){
		initBaseHeader(1, 2);//显示左右按钮
		setHeaderTxt(null, R.string.txt_exp_promote_suggest_detail, R.string.txt_exp_test_study);
		setHeaderListener(UIHelper.finish(UpgradeAdviceDetail.this), this);
	}
	
	private void initView(){
		// The icon is sized from the screen width; for a width of 1080 it is 360 by 432 pixels,
		// with margins of 72, 60, 67 and 0 (integer division).
		int width=UIHelper.getDisplayMetrics(this).widthPixels;
		mIcon=(ImageView) findViewById(R.id.iv_icon);
		android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(width/3, width/5*2);
		params.setMargins(width/15, width/18, width/16, 0);
		mIcon.setLayoutParams(params);
		
		mMain=(ScrollView) findViewById(R.id.sv_main);
		mTitle=(TextView) findViewById(R.id.tv_title);
		mEditor=(TextView) findViewById(R.id.tv_editor);
		mGrade=(TextView) findViewById(R.id.tv_grade);
		mScanNum=(TextView) findViewById(R.id.tv_scan_num);
		mMark=(TextView) findViewById(R.id.tv_mark);
		
		mTotalScore=(TextView) findViewById(R.id.tv_totol_score);
		mTotalNum=(TextView) findViewById(R.id.tv_totol_num);
		mTotalStar=(RatingBar) findViewById(R.id.rb_user_eva);
		
		mFive=(ProgressBar) findViewById(R.id.pb_five);
		mFour=(ProgressBar) findViewById(R.id.pb_four);
		mThree=(ProgressBar) findViewById(R.id.pb_three);
		mTwo=(ProgressBar) findViewById(R.id.pb_two);
		mOne=(ProgressBar) findViewById(R.id.pb_one);
		
		mFivePecent=(TextView) findViewById(R.id.tv_five_pecent);
		mFourPecent=(TextView) findViewById(R.id.tv_four_pecent);
		mThreePecent=(TextView) findViewById(R.id.tv_three_pecent);
		mTwoPecent=(TextView) findViewById(R.id.tv_two_pecent);
		mOnePecent=(TextView) findViewById(R.id.tv_one_pecent);	
		
		mEva=(TextView) findViewById(R.id.tv_eva);	
		mEva.setOnClickListener(this);
		mScore=(TextView) findViewById(R.id.tv_my_score);
		
		mMyStar=(RatingBar) findViewById(R.id.rb_your_eva);
		mMyStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener(){

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Only user touches animate the submit button; a setRating call from updateUI
				// passes fromUser false and only updates mScore.
				if(fromUser){ //用户手动滑动的星数
					//按钮显示或隐藏动画效果
					if(mEva.getVisibility()==View.INVISIBLE){
						// Slides the button in from one own width to the right over 300 ms before
						// making it visible.
						Animation mShowAction = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 1.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f, 
								Animation.RELATIVE_TO_SELF, 0.0f);
						mShowAction.setDuration(300);
						mEva.startAnimation(mShowAction);	
						mEva.setVisibility(View.VISIBLE);
					}
					// Picking zero stars hides the button again by sliding it back out to the
					// right.
					if(rating==0&&mEva.getVisibility()==View.VISIBLE){
						Animation mShowAction = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 1.f,
								Animation.RELATIVE_TO_SELF, 0.0f, 
								Animation.RELATIVE_TO_SELF, 0.0f);
						mShowAction.setDuration(300);
						mEva.startAnimation(mShowAction);
						mEva.setVisibility(View.INVISIBLE);
					}
				}
				// Always mirrors the bar value as text, for example "3.5"; onClick submits this
				// text as the score.
				mScore.setText("" + rating);
			}
			
		});
	}
	
	private TGetUpgradeDetail tGetUpgradeDetail;
	/**
	 * The null check stops a second fetch while one is running, and nothing happens while offline;
	 * pd decides whether a progress dialog is shown.
	 */
	private void getDataOnlineOnly(boolean pd){
	    if(tGetUpgradeDetail==null&&ac.isNetworkConnected(this)){
			tGetUpgradeDetail=new TGetUpgradeDetail(pd);
			tGetUpgradeDetail.execute(onlineId+"");
	    }
	}
	
	/**
	 * If the call with true returns a detail, it is drawn at once and the later network fetch runs
	 * without a dialog; a thrown AppException is only printed, and the network fetch still
	 * follows.
	 */
	private void getData(){
		boolean needPd=true;
		try {
			onEva=ac.getUpgradeDetail(true, onlineId+"");
			if(onEva!=null){
				updateUI();
				needPd=false;
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		getDataOnlineOnly(needPd);
	}
	
	private void updateUI(){
		mMain.setVisibility(View.VISIBLE);
		// With no online part, only the scroll view is made visible and the other views keep their
		// layout defaults.
		if(onEva.getOnline()!=null){
			//基本信息            
			UIHelper.setImage(mIcon, onEva.getOnline().getoIcon());
			UIHelper.setText(mTitle, onEva.getOnline().getTitle());
			if(!StringUtils.isEmptyOrNull(onEva.getOnline().getAuthor()))
			    mEditor.setText(getString(R.string.txt_exp_editor)+onEva.getOnline().getAuthor());
			int max=onEva.getOnline().getMaxGrade();
			int min=onEva.getOnline().getMinGrade();
			// Example: min 3 and max 6 fill txt_exp_grade1 with 3 and 6; min 4 and max 4, or min
			// -1 and max 5, show only max; min 2 and max -1 show only min; when both are negative
			// the text is left unchanged.
			if(min>=0&&max>min){
				mGrade.setText(getString(R.string.txt_exp_grade1).replace("dmin", min+"").replace("dmax", max+""));
			}else if((min>=0&&min==max)||(min<0&&max>=0)){
				mGrade.setText(getString(R.string.txt_exp_grade2).replace("%d", max+""));
			}else if(min>=0&&max<0){
				mGrade.setText(getString(R.string.txt_exp_grade2).replace("%d", min+""));
			}
			mScanNum.setText(getString(R.string.txt_exp_scan)+onEva.getOnline().getScanCount());
			mMark.setText(TextUtils.fromHtmlToStringOne(onEva.getOnline().getDesc()));
			
			//总评星级进度
			mTotalStar.setRating(Float.valueOf(onEva.getTotolScore()+""));
			mTotalScore.setText(onEva.getTotolScore()+"");
			mTotalNum.setText(getString(R.string.txt_exp_eva_num).replace("%d", onEva.getUserCount()+""));
			mFive.setProgress(onEva.getFiveScale());
			mFour.setProgress(onEva.getFourScale());
			mThree.setProgress(onEva.getThreeScale());
			mTwo.setProgress(onEva.getTwoScale());
			mOne.setProgress(onEva.getOneScale());
			
			mFivePecent.setText(onEva.getFiveScale()+"%");
			mFourPecent.setText(onEva.getFourScale()+"%");
			mThreePecent.setText(onEva.getThreeScale()+"%");
			mTwoPecent.setText(onEva.getTwoScale()+"%");
			mOnePecent.setText(onEva.getOneScale()+"%");
			
			//我的评分
			if(onEva.getUserStar()>0){
				mMyStar.setIsIndicator(true);
				mMyStar.setRating(Float.valueOf(""+onEva.getUserStar()));
			}
		}
	}
	
	private TUpgradeDetailEva tUpgradeDetailEva;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_eva:
			// A new task is started on every tap, without the guard used for fetching.
			tUpgradeDetailEva=new TUpgradeDetailEva();
			tUpgradeDetailEva.execute(onEva.getOnline().getoId()+"", mScore.getText().toString());
			break;
		case R.id.tv_right://体验学习
			// The study page can only open once a detail with an online part has been loaded.
			if(onEva!=null&&onEva.getOnline()!=null)
			    UIHelper.showUpgradeStudy(this, onEva.getOnline().getUrl());
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes first and then applies the closing transition, type 2, before passing the
			// key on.
			finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 提交评分
	 */
	private class TUpgradeDetailEva extends AsyncTask<String, Void, AppException>{
		private Result result;
		@Override
		protected AppException doInBackground(String... params) {
			try {
				result=ac.upgradeDetailEva(params[0], params[1]);
			} catch (AppException e) {
				return e;
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(AppException e){
			super.onPostExecute(e);
			if (e != null) {
				e.makeToast(UpgradeAdviceDetail.this);
			} else {
				if(UIHelper.isLogin(UpgradeAdviceDetail.this, result)){
					// Error code -1 shows the message sent by the server; code 1 means the rating
					// was accepted.
					if(result.getErrorCode()==-1){
						UIHelper.ToastMessagePic(UpgradeAdviceDetail.this, result.getErrorMessage(), Toast.LENGTH_LONG);
					}else if(result.getErrorCode()==1){
						UIHelper.ToastMessagePic(UpgradeAdviceDetail.this, getString(R.string.msg_eva_suc), Toast.LENGTH_SHORT);
						// Locks the bar so the rating cannot be changed after it was accepted.
						mMyStar.setIsIndicator(true);
						if(mEva.getVisibility()==View.VISIBLE){//当用户提交评分成功后 隐藏提交
							Animation mShowAction = new TranslateAnimation(
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, 1.f,
									Animation.RELATIVE_TO_SELF, 0.0f, 
									Animation.RELATIVE_TO_SELF, 0.0f);
							mShowAction.setDuration(300);
							mEva.startAnimation(mShowAction);
							mEva.setVisibility(View.INVISIBLE);
						}
					}
				} 
			}
			// Whatever the result, the detail is reloaded without a dialog, so the totals and
			// percentages show the new state.
			tUpgradeDetailEva=null;
			getDataOnlineOnly(false);
		}
	}
	
	/**
	 * 从网络获取详情
	 */
	private class TGetUpgradeDetail extends AsyncTask<String, Void, AppException>{
		/**
		 * Set by getDataOnlineOnly; it decides whether a progress dialog covers the first fetch.
		 */
		private boolean needPd;
		private OnlineEvaluate detail;
		public TGetUpgradeDetail(boolean needPd){
			this.needPd=needPd;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(needPd)startProgressDialog(null);
		}
		
		@Override
		protected AppException doInBackground(String... params) {
			try {
				// Loads the detail on the background thread. onEva is replaced and the UI redrawn
				// only when the error code is 1.
				detail=ac.getUpgradeDetail(false, params[0]);
			} catch (AppException e) {
				return e;
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(AppException e){
			super.onPostExecute(e);
			// Called whether or not a dialog was started.
			stopProgressDialog();
			if (e != null) {
				e.makeToast(UpgradeAdviceDetail.this);
			} else {
				if(UIHelper.isLogin(UpgradeAdviceDetail.this, detail)){
					if(detail.getErrorCode()==-1){
						UIHelper.ToastMessagePic(UpgradeAdviceDetail.this, detail.getErrorMessage(), Toast.LENGTH_LONG);
					}else if(detail.getErrorCode()==1){
						onEva=detail;
						updateUI();
					}
				} 
			}
			// Clearing the field lets getDataOnlineOnly start the next fetch.
			tGetUpgradeDetail=null;
		}
	}

}
