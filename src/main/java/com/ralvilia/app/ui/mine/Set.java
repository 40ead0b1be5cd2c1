/*
 * Settings screen. Each row and the logout button go through one click handler, which opens
 * another screen, a feedback or about page, or the app-store listing, or shows a confirmation
 * dialog. onCreate registers WeChat, WeChat moments, QQ, QZone, SMS and email handlers on a shared
 * social service, and onActivityResult passes sign-in results back to that service by request
 * code. Logging out ends in loginOutAndReset, whether it is confirmed in the dialog or reported as
 * a "login_out" request result. Resume and pause bracket page analytics.
 */
package com.ralvilia.app.ui.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obnotro.neteastsdk.NetEastIM;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.common.AppManager;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.ui.mine.set.Password;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class Set extends BaseActivity implements View.OnClickListener{
	private RelativeLayout mPwd ,mAbout, mVersion, mSug, mShare, mEva,mMind;
	private Button mLoginout;
	/**
	 * Social service whose config onActivityResult queries for SSO handlers, so it must be
	 * assigned in onCreate before any result arrives.
	 */
	private UMSocialService mController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_set);
		initTitle();
		initView();

		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		String appID = "YOUR_WECHAT_APP_ID";
		String appSecret = "YOUR_WECHAT_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		// The two WeChat handlers differ only here: setToCircle makes this one post to the moments
		// feed instead of chats.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		String qqShareID = "YOUR_QQ_APP_ID";
		String qqShareKey = "YOUR_QQ_APP_KEY";
		// 添加QQ
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqShareID,qqShareKey);
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqShareID,qqShareKey);
		qZoneSsoHandler.addToSocialSDK();
		// Limits the share panel to these six platforms. The Tencent Weibo handler is set in the
		// same config that onActivityResult searches.
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ,
				SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		EmailHandler emailHandler = new EmailHandler();
		emailHandler.addToSocialSDK();
	}
	private void initTitle() {
		initBaseHeader(1, 0);
		final View.OnClickListener leftListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		};
		setHeaderTxt(null, R.string.txt_mine_set, null);
		setHeaderListener(leftListener, null);
	}

	/**
	 * Binds every settings row and the logout button to this activity's onClick. The bind-account
	 * and clear-cache rows are not kept in fields because nothing else uses them.
	 */
	private void initView() {
		mLoginout = (Button) findViewById(R.id.btn_logout);
		mLoginout.setOnClickListener(this);
		mPwd = (RelativeLayout) findViewById(R.id.rl_set_password);
		mPwd.setOnClickListener(this);
		mAbout = (RelativeLayout) findViewById(R.id.rl_set_about);
		mAbout.setOnClickListener(this);
		mEva = (RelativeLayout) findViewById(R.id.rl_set_good_eva);
		mEva.setOnClickListener(this);
		mSug = (RelativeLayout) findViewById(R.id.rl_set_suggest);
		mSug.setOnClickListener(this);
        mMind = (RelativeLayout) findViewById(R.id.rl_set_remind);
		mMind.setOnClickListener(this);
		mVersion = (RelativeLayout) findViewById(R.id.rl_set_check_version);
		mVersion.setOnClickListener(this);
		findViewById(R.id.rl_bind_account).setOnClickListener(this);
		findViewById(R.id.rl_set_clear_cache).setOnClickListener(this);

	}

	@Override
	public void successRequest(AsyncResult asyncResult) {
		if(asyncResult.getType().equals("login_out")){
			stopProgressDialog();
			loginOutAndReset();
		}
	}

	/**
	 * Clears the stored user, cookies, IM session, WeChat and QQ logins and the device token
	 * before the app manager finishes the open activities. Login is then started with flag 2, this
	 * activity finishes, and transition 3 plays.
	 */
	private void loginOutAndReset() {
		sp.clearUser();
		ac.cleanCookie();
		NetEastIM.getInstance()
				.clearUserInfo();

		NetEastIM.getInstance().logoutManually();
		UIHelper.UMLogout(this, SHARE_MEDIA.WEIXIN);
		UIHelper.UMLogout(this, SHARE_MEDIA.QQ);
		AppContext.getInstance().setDeviceToken("");

		AppManager.getAppManager().finishAllActivity();
		Bundle bd = new Bundle();
		bd.putInt("flag", 2);

		Intent intent = new Intent(this, Login.class);
		intent.putExtras(bd);
		startActivity(intent);
		finish();
		UIHelper.myTransitionShow(this, 3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_set_password:
			Intent intent = new Intent(this, Password.class);
			startActivity(intent);
			UIHelper.myTransitionShow(this, 1);
			break;
		case R.id.rl_bind_account:
			MobclickAgent.onEvent(this, "setting_bind_account");
			Intent intentAccount = new Intent(this, BindAccountActivity.class);
			startActivity(intentAccount);
			break;
		case R.id.rl_set_clear_cache:
			createalert(SweetAlertDialog.WARNING_TYPE, 0);
			// The confirm listener clears the caches, then turns this same dialog into a success
			// notice.
			alertDialog.bigger()
					.setCancelText("不,我点错了")
					.setConfirmText("嗯,残忍删除")
					.setTitleText("确认清除缓存?")
					.setConfirmClickListener(
							new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									// Each store is cleared separately. The per-user ACache is
									// keyed by the current login uid, so only that user's cache is
									// emptied.
									ImageUtils.clearCache(getApplicationContext());
									ACache.get(Set.this).clear();
									ACache.get(Set.this,
											ac.getLoginUid()).clear();
									ACache.get(Set.this,
											"t_common_cache").clear();
									GlideUtil.getInstance()
											.clearDiskCache(
													getApplicationContext());
									GlideUtil.getInstance()
											.clearMemory(
													getApplicationContext());
									// Reuses the open warning dialog: it gains a single ok button
									// and switches to success type. Tapping ok, or the 2000 ms
									// timer below, dismisses it.
									alertDialog
											.setHasBtn(true)
											.showCancelButton(false)
											.setConfirmText("ok")
											.setConfirmClickListener(
													new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(
																SweetAlertDialog sweetAlertDialog) {
															dismissalertWithCallback(
																	0);
														}
													}).changeAlertType(
													SweetAlertDialog.SUCCESS_TYPE);
									alertDialog.setTitleText("删除成功");
									dismissalertWithCallback(2000);
								}
							});
			alertDialog.show();
			break;
		case R.id.rl_set_suggest:
			UIHelper.showFeedBack(this);
			break;
		case R.id.rl_set_remind:
			UIHelper.showMsgRemind(this);
			break;
		case R.id.rl_set_good_eva:
			if (!ac.isNetworkConnected()) {
				publishError("网络已断开,请重新尝试连接网络...");
			} else {
				// The literal is only a fallback. The installed package name from PackageManager
				// replaces it; if the lookup fails, the error is logged and the fallback is kept.
				String packageName = "com.ralvilia.app";
				try {
					PackageInfo info = getPackageManager().getPackageInfo(
							getPackageName(), 0);
					packageName = info.packageName;
				} catch (PackageManager.NameNotFoundException e2) {
					Log.e("Set", e2.getMessage(), e2);
				}

				try {
					String url = "market://details?id=" + packageName;
					Intent localIntent = new Intent(Intent.ACTION_VIEW);
					localIntent.setData(Uri.parse(url));
					startActivity(localIntent);
				} catch (Exception e) {
					UIHelper.ToastMessagePic(Set.this, "您手机未安装应用市场，感谢您的支持。",
							-1);
				}
			}
			break;
		case R.id.rl_set_about:
			UIHelper.showAbout(this);
			break;
		case R.id.btn_logout:
			createalert(SweetAlertDialog.WARNING_TYPE, 0);
			alertDialog.bigger()
					.setCancelText("不,我点错了")
					.setConfirmText("嗯,明天再见")
					.setTitleText("确认退出登录?")
					.setConfirmClickListener(
							new SweetAlertDialog.OnSweetClickListener() {

								@Override
								public void onClick(
										SweetAlertDialog sweetAlertDialog) {
									// Logs out locally on confirm, without sending a server
									// request.
									loginOutAndReset();
								}
							});
			alertDialog.show();
			break;
		}
	}

	 @Override
	 protected void onActivityResult(final int requestCode, final int resultCode,
	 final Intent data) {
	 super.onActivityResult(requestCode, resultCode, data);
	 // 其余结果交给SSO授权回调处理
	 if (requestCode==17 && resultCode==RESULT_OK) {
	 toast(this, "提交成功!", 0);
	 } else {
	 UMSsoHandler ssoHandler =
	 mController.getConfig().getSsoHandler(requestCode);
	 if(ssoHandler != null){
	 ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	 }
	
	 }
	 }

	/**
	 * Returns RESULT_OK with an empty intent so the calling screen sees success, then plays
	 * transition 2.
	 */
	private void goBack() {
		Intent intent = new Intent();
		this.setResult(RESULT_OK, intent);
		this.finish();
		UIHelper.myTransitionShow(this, 2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps the platform a share completed on to an analytics event name, whatever eCode is.
	 * Platforms with no branch, such as SMS and email, record nothing.
	 */
	private class UmengSnsPostListener implements SocializeListeners.SnsPostListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
			if (platform.equals(SHARE_MEDIA.RENREN)) {
				MobclickAgent.onEvent(Set.this, "setting_share_renren");
			} else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
				MobclickAgent.onEvent(Set.this, "setting_share_wechat");
			} else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
				MobclickAgent.onEvent(Set.this, "setting_share_wechat_timeline");
			} else if (platform.equals(SHARE_MEDIA.QQ)) {
				MobclickAgent.onEvent(Set.this, "setting_share_qq");
			} else if (platform.equals(SHARE_MEDIA.QZONE)) {
				MobclickAgent.onEvent(Set.this, "setting_share_qzone");
			} else if (platform.equals(SHARE_MEDIA.TENCENT)) {
				MobclickAgent.onEvent(Set.this, "setting_share_tencent");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The start here and the end in onPause use the same page name, so they must stay paired.
		MobclickAgent.onPageStart("mine_settings");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("mine_settings");
	}

}
