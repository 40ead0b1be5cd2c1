/*
 * Runs a shake-to-match screen. A shake, accepted only while the activity is started and no
 * request is outstanding, plays a rock animation with an optional sound and starts
 * TGetShakeCompany. The worker fetches a company and then waits for isAnimFlag to clear, so
 * results are applied only after the shake animation ends. On success the company card is filled
 * and animated in. On failure the no-match sound plays. Either way, shake listening resumes once
 * that path finishes. The mute choice persists in an ACache file. Sounds load on a background
 * thread into soundPoolMap under keys 0 (shake), 1 (match) and 2 (no match).
 */
package com.ralvilia.app.ui.employment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.Company;
import com.ralvilia.app.bean.CompanyList;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.ShakeListener;
import com.ralvilia.app.ui.BaseActivity;

import java.io.IOException;
import java.util.HashMap;

/**
 * 职友匹配
 *
 */
@SuppressLint("UseSparseArrays")
public class DoShake extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

	private ImageView mShakeImg,mLogo;
	private ProgressBar mLoading;
	private RelativeLayout mCompany;
	private TextView mInfo,mComName,mPostName,mPay,mJobCity;
	private TextView mStudent,mCity;
	private boolean isAnimFlag = false; //摇动动画进行标识：true-进行，false-完毕
	/**
	 * True between onStart and onStop. Shakes arriving while it is false are ignored.
	 */
	private boolean isActive = true;
	/**
	 * Cleared when a shake starts a request and set back when the task's onPostExecute runs, so
	 * only one fetch is in flight at a time.
	 */
	private boolean isGetData = true;
	private boolean isErrorNet = false; //网络失败标识
	private ShakeListener mShake = null;
	private CompanyList companyList;
	//声音
	private HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>(); 
	private SoundPool sndPool;
	private AudioManager mAudioManager;
	/**
	 * Replaced in initTitle by the stored setting before any sound can play.
	 */
	private boolean isMute = true; //默认是静音
	private static final String CACHE_FILE_NAME = "shake_sound";
	private static final String CACHE_KEY_SOUND = "sound_state";
	/**
	 * Written when muted. Unmuting writes an empty string, which initTitle reads as unmuted.
	 * Having no entry at all reads as muted.
	 */
	private static final String CACHE_VALUE_SOUND = "off";
	//获得摇动的匹配公司类
	private TGetShakeCompany tGetShakeCompany = null; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.emp_shake);
		
		initTitle();
		// loadSound runs before initView creates the shake listener, so mAudioManager and sndPool
		// exist before any shake callback can use them.
		initData();
		initView();
	}
	
	/**
	 * 初始化标题
	 */
	private void initTitle(){
		initBaseHeader(1,0);
		setHeaderTxt(null,R.string.txt_emp_shake, null);
		setHeaderImage(R.drawable.title_back_three_bg,R.drawable.title_cb_sound);
		setHeaderListener(UIHelper.finish(this), null);
		
		ACache aCache = ACache.get(this, CACHE_FILE_NAME); 
		String state = aCache.getAsString(CACHE_KEY_SOUND);
		// A null or "off" value means muted. Any other stored value, including "", means sound is
		// on.
		this.isMute = state == null || state.equals(CACHE_VALUE_SOUND) ? true : false;
	}
	
	/**
	 * 初始化view
	 */
	private void initView(){
		DisplayMetrics dm = UIHelper.getDisplayMetrics(this);
		mShakeImg = (ImageView)findViewById(R.id.iv_shake_icon);
		mLoading = (ProgressBar)findViewById(R.id.pb_loading);
		mCompany = (RelativeLayout)findViewById(R.id.rl_company);
		mCompany.setOnClickListener(this);
		mInfo = (TextView)findViewById(R.id.tv_info);
		mLogo = (ImageView)findViewById(R.id.iv_logo);
		// The logo is a square of one seventh of the screen width, using integer division. A 1080
		// px wide screen gives 154 × 154 px.
		mLogo.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels / 7, dm.widthPixels / 7));
		mComName = (TextView)findViewById(R.id.tv_name);
		mPostName = (TextView)findViewById(R.id.tv_post);
		mPay = (TextView)findViewById(R.id.tv_pay);
		mJobCity = (TextView)findViewById(R.id.tv_job_city);
		mStudent =(TextView)findViewById(R.id.tv_student);
		mStudent.setOnClickListener(this);
		mCity = (TextView)findViewById(R.id.tv_city);
		mCity.setOnClickListener(this);
		mShake = new ShakeListener(this);
		mShake.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {
				// isGetData is cleared at once, so a further shake event arriving before the
				// listener stops cannot start a second task.
				if(isActive && isGetData){
					isGetData = false;
					startShakeAnim();
					// Listening stays stopped during the fetch. It is restarted at the end of
					// startCompanyAnim or in onFail.
					mShake.stop();
					//进行下一步操作
					tGetShakeCompany = new TGetShakeCompany();
					tGetShakeCompany.execute(); 
				}
			}
		}); 
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		//加载声音
		loadSound();
	}
	
	/**
	 * 开始摇动动画
	 */
	private void startShakeAnim(){
		mShakeImg.setVisibility(View.VISIBLE);
		mInfo.setVisibility(View.VISIBLE);
		mCompany.setVisibility(View.GONE);
		
		Animation animdn = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.rotate_rock);
		animdn.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				// Playback volume is the ring stream's current level over its maximum, applied to
				// both channels. For example, 5 of 7 gives about 0.71. The shake sound plays at
				// rate 1.2.
				int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);  
				int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);  
				if(!isMute)
					sndPool.play(soundPoolMap.get(0), (float) volume / maxVolume, (float) volume / maxVolume, 0, 0, 1.2f); 
				// Set at animation start. The worker thread polls this flag before returning its
				// result.
				isAnimFlag = true;
			}
			public void onAnimationRepeat(Animation animation) {
				
			}
			// After the rock animation, the loading spinner stays visible until onPostExecute
			// shows the card or calls onFail.
			public void onAnimationEnd(Animation animation) {
				isAnimFlag = false;
				if(isErrorNet){
					isGetData = true;
					mLoading.setVisibility(View.GONE);
				}else
					mLoading.setVisibility(View.VISIBLE);
			}
		});
		mShakeImg.startAnimation(animdn);
	}
	
	/**
	 * 出现企业信息
	 */
	private void startCompanyAnim(){
		Animation animdn = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.company_show);
		animdn.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				mLoading.setVisibility(View.GONE);
				mShakeImg.setVisibility(View.GONE);
				mInfo.setVisibility(View.GONE);
				int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);  
				int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);  
				if(!isMute)
					sndPool.play(soundPoolMap.get(1), (float) volume / maxVolume, (float) volume / maxVolume, 0, 0, 1); 
			}
			public void onAnimationRepeat(Animation animation) {
				
			}
			public void onAnimationEnd(Animation animation) {
				// Listening resumes only after the card has fully appeared.
				mShake.start();
			}
		});
		mCompany.startAnimation(animdn);
		// Made visible after the animation starts, because startShakeAnim hid the card with GONE.
		mCompany.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 获得公司信息成功
	 */
	private void onSuccess(){
		final Company company = companyList.getCompany();
		UIHelper.setText(mComName, company.getComName().trim());
		UIHelper.setText(mPostName, company.getPostName());
		UIHelper.setText(mPay, getString(R.string.txt_emp_year_pay).replace("%d", ""+company.getYearPay()));
		// Builds "province-city" from the simplified names, with the dash added only when both
		// parts are non-empty. Only a city gives just the city, and neither gives an empty string.
		String simpleProvince= "",simpleCity = "";
		if(!StringUtils.isEmptyOrNull(company.getProvince()))
			simpleProvince += StringUtils.toSimpleProvince(company.getProvince());
		if(!StringUtils.isEmptyOrNull(company.getProvince())&&!StringUtils.isEmptyOrNull(company.getCity()))
			simpleProvince += "-";
		if(!StringUtils.isEmptyOrNull(company.getCity())){
			simpleCity += StringUtils.toSimpleCity(company.getCity());
			simpleProvince += simpleCity;
		}
		mJobCity.setText(simpleProvince);
		
		UIHelper.setImage(mLogo, company.getLogo());
		
		startCompanyAnim();
	}
	
	/**
	 * 获得公司信息失败
	 */
	private void onFail(){
		mLoading.setVisibility(View.GONE);
		int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);  
		int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);  
		if(!isMute)
			sndPool.play(soundPoolMap.get(2), (float) volume / maxVolume, (float) volume / maxVolume, 0, 0, 1); 
		mShake.start();
	}
	
	/**
	 * 加载声音
	 */
	private void loadSound(){
		mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);   
		//设置声音池，多线程播放声音；参一：最多多少音频同步播放。  
		sndPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		
		// Assets load off the UI thread. An IOException on one file skips the files after it, and
		// their keys are never added.
		new Thread() {
			public void run() {
				try {
					//读取音频文件到对象集中，然后用资源ID标识他们以便播放。  
					soundPoolMap.put(0, sndPool.load(getAssets().openFd("sound/shake_sound_male.mp3"), 1));
					soundPoolMap.put(1, sndPool.load(getAssets().openFd("sound/shake_match.mp3"), 1));
					soundPoolMap.put(2, sndPool.load(getAssets().openFd("sound/shake_nomatch.mp3"), 1));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_student://学生认证
				UIHelper.ToastMessagePic(DoShake.this, getString(R.string.msg_look_forward), 2);
				break;
			case R.id.tv_city: //选择城市
				UIHelper.ToastMessagePic(DoShake.this, getString(R.string.msg_look_forward), 2);
				break;
			case R.id.rl_company: //摇到的职位信息
				mShake.stop();
				// Listening stops before opening the detail of the company from the last
				// successful result.
				UIHelper.showCompanyDetail(DoShake.this, companyList.getCompany().getComId());
				break;
		}
	}
	
	@Override  
	protected void onStart() {  
	    super.onStart();  
	    // Listening restarts only if no request is pending. Otherwise the task's success or
	    // failure path restarts it.
	    if(isGetData)
	    	mShake.start(); 
	    isActive = true;
	}
	
	@Override  
	protected void onStop() {  
	    super.onStop();  
	    mShake.stop();
	    isActive = false;
	}
	
	//点击返回键，触发事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mShake.stop();
			this.finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event); 
	}
	
	/**
	 * A checked state means muted, and the choice is persisted for the next launch.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ACache aCache = ACache.get(this,CACHE_FILE_NAME); 
		isMute = isChecked;
		if(isMute)
			aCache.put(CACHE_KEY_SOUND, CACHE_VALUE_SOUND);
		else
			aCache.put(CACHE_KEY_SOUND, "");
	}
	
	/**
	 * 获得摇动到的公司
	 *
	 */
	private class TGetShakeCompany extends AsyncTask<String, Void, AppException>{

		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				// 后台睡0.3秒 防止动画没完成
				companyList = ac.getShakeCompany();
				// The network call happens first. The worker then sleeps in 300 ms steps while the
				// animation is still running. An interrupt ends the wait and returns null, as a
				// success would.
				while(isAnimFlag)
					Thread.sleep(300); 
			}catch (InterruptedException e) {
				//do nothing
			}catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}
		
		@Override
		protected void onPostExecute(AppException result) {
			super.onPostExecute(result);
			
			// The order of the checks matters. The job flag is handled before the error codes. A
			// null company counts as a failure before error code 1 is checked, so onSuccess always
			// has a company.
			if(result != null){
				onFail();
				result.makeToast(DoShake.this);
			}else if(UIHelper.isLogin(DoShake.this, companyList)){
				if(!StringUtils.isEmptyOrNull(companyList.getJobFlag())){
					//有无职位计划，统一修改标识和职位信息
					sp.updateSp("c_need_exp", true);			
					//将自己的职位信息存于本地
					sp.updateSp("c_job_content", companyList.getJobFlag());
					
					UIHelper.showMain(DoShake.this, null);
				}else if(companyList.getErrorCode() == -1){
					onFail();
					UIHelper.ToastMessagePic(DoShake.this, companyList.getErrorMessage(), 1);
				}else if(companyList.getCompany() == null){
					onFail();
					UIHelper.ToastMessagePic(DoShake.this, "抱歉，暂时没有合适的岗位", 1);
				}else if(companyList.getErrorCode() == 1){
					onSuccess();
				}
			}
			// Reset in every branch so the next shake can start a request.
			isGetData = true;
			tGetShakeCompany = null;
		}
	}
}
