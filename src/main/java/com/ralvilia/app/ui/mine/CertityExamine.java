/*
 * Shows one of the user's certificates in CertifyeExamineFragment, chosen by the intent extras,
 * and offers social sharing through the Umeng SDK. onCreate registers WeChat, WeChat Moments, QQ,
 * Qzone, Tencent Weibo, SMS and email handlers and removes Sina. The header share button builds
 * share content from the certificate at the fragment's current index. applyRotation turns the
 * fragment container edge-on, then DisplayNextView and SwapViews swap in another fragment and turn
 * it back to face the user.
 */
package com.ralvilia.app.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Certify;
import com.ralvilia.app.bean.MyCertify;
import com.ralvilia.app.bean.ShareBean;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.fragment.CertifyeExamineFragment;
import com.ralvilia.app.widget.Util_Rotate3DAnimation;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class CertityExamine extends BaseActivity{
	
	/**
	 * Read from the intent in initData. While it is null, the share button does nothing.
	 */
	private MyCertify myCertify;
	/**
	 * Container that holds the fragment. Its size gives the pivot for the 3D rotation.
	 */
	private FrameLayout mfragment;
	private CertifyeExamineFragment mCertifyFragment;
	private UMSocialService mController;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_certificate);
		initTitle();
		initView();
		initData();
		// The share listener made in initTitle reads mController only when clicked, so assigning
		// it here, after initTitle, is early enough.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		UMWXHandler wxHandler = new UMWXHandler(this,ShareBean.appWXID,ShareBean.appWXSecret);
		wxHandler.addToSocialSDK();
		// Same app id and secret as the handler above; setToCircle makes this second handler post
		// to Moments instead of a chat.
		UMWXHandler wxCircleHandler = new UMWXHandler(this,ShareBean.appWXID,ShareBean.appWXSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		//参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, ShareBean.appQQID, ShareBean.appQQKey);
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,ShareBean.appQQID,ShareBean.appQQKey);
		qZoneSsoHandler.addToSocialSDK();  
		// Adds Tencent Weibo single sign-on and removes Sina from the share panel.
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().removePlatform(SHARE_MEDIA.SINA);
		//添加短信任务
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		//添加Email任务
		EmailHandler emailHandler = new EmailHandler();
		emailHandler.addToSocialSDK();

	}
	
	//titleBar
	private void initTitle() {
		initBaseHeader(1, 1);
		setHeaderTxt(null, R.string.txt_mine_certify_info,null);
		// Puts the share icon on the right of the header; its click listener is the second one
		// passed to setHeaderListener.
		setHeaderImage(0, R.drawable.main_right_shares);
		setHeaderListener(UIHelper.finish(this),new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myCertify != null){
					// The fragment's current index picks the certificate. For a name N, content
					// becomes "我的N证书".
					int index = mCertifyFragment.getCurIndex();
					Certify certify = myCertify.getCertifyList().get(index);
					String content = "我的"+certify.getCerName()+"证书";
					// The generic content appends the share URL to the text. The platform objects
					// below carry the URL as a target link instead.
					mController.setShareContent(content+certify.getShareUrl());
					// 设置分享图片
					mController.setShareMedia(new UMImage(CertityExamine.this,
							R.drawable.app_share_icon));
					mController.setAppWebSite(certify.getShareUrl());
					
					//微信share
					WeiXinShareContent weixinContent = new WeiXinShareContent();
					weixinContent.setShareContent(content);
					weixinContent.setTitle("就业助手");
					weixinContent.setTargetUrl(certify.getShareUrl());
					weixinContent.setShareImage(new UMImage(CertityExamine.this,
							R.drawable.app_share_icon));
					mController.setShareMedia(weixinContent);
					//微信朋友圈share
					CircleShareContent circleMedia = new CircleShareContent();
					circleMedia.setShareContent(content);
					circleMedia.setTitle(content);
					circleMedia.setShareImage(new UMImage(CertityExamine.this,
							R.drawable.app_share_icon));
					circleMedia.setTargetUrl(certify.getShareUrl());
					mController.setShareMedia(circleMedia);
					//QQ share
					QQShareContent qqShareContent = new QQShareContent();
					qqShareContent.setShareContent(content);
					qqShareContent.setTitle("就业助手");
					qqShareContent.setShareImage(new UMImage(CertityExamine.this,
							R.drawable.app_share_icon));
					qqShareContent.setTargetUrl(certify.getShareUrl());
					mController.setShareMedia(qqShareContent);
					//qzone share
					QZoneShareContent qzone = new QZoneShareContent();
					qzone.setShareContent(content);
					qzone.setTargetUrl(certify.getShareUrl());
					qzone.setTitle("就业助手");
					qzone.setShareImage(new UMImage(CertityExamine.this,
							R.drawable.app_share_icon));
					mController.setShareMedia(qzone);
					
					// Opens the share panel with all the content set above.
					mController.openShare(CertityExamine.this, false);
				}
			}
		});
	}
	
	//init view
	private void initView(){
		mfragment = (FrameLayout) findViewById(R.id.fragment_content);
		
	}
	
	//init data
	private void initData(){
		// The position extra defaults to 0 and tells the fragment which certificate to show first.
		myCertify = (MyCertify)getIntent().getSerializableExtra("myCertify");
		int position = getIntent().getIntExtra("position",0);
		mCertifyFragment = (CertifyeExamineFragment) CertifyeExamineFragment.newInstance(myCertify, true,position);
		ReplaceFragmentMethod(mCertifyFragment);
	}


	//用replace()方法加载fragment
	private void ReplaceFragmentMethod(Fragment fragment){
		FragmentTransaction tration = getSupportFragmentManager().beginTransaction();
		tration.replace(R.id.fragment_content,fragment);
		tration.commit();
	}
	
	/**
	 * Rotates the container from start to end degrees about its center, at depth 310, over 500 ms
	 * with an accelerating curve. When it ends, DisplayNextView swaps in the fragment. zheng is
	 * inverted on the way: true gives mPosition false, so the second half starts at 90 degrees.
	 */
	public void applyRotation(boolean zheng, Fragment fragment, float start, float end) {
		float centerX = mfragment.getWidth() / 2.0f;
		float centerY = mfragment.getHeight() / 2.0f;
		Util_Rotate3DAnimation rotation;

	  // Create a new 3D rotation with the supplied parameter
	  // The animation listener is used to trigger the next animation
		rotation = new Util_Rotate3DAnimation(start, end, centerX, centerY, 310.0f, true);

		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(zheng, fragment));

		mfragment.startAnimation(rotation);
	}

	private final class DisplayNextView implements Animation.AnimationListener {
		private final boolean mPosition;
		private final Fragment mfrag;

		private DisplayNextView(boolean zheng, Fragment fragment) {
			mPosition = !zheng;
			mfrag = fragment;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Posting defers the swap to the container's message queue, so it runs after this
			// callback returns.
			mfragment.post(new SwapViews(mPosition,mfrag));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}


	private final class SwapViews implements Runnable {
		private final boolean mPosition;
		private final Fragment mfrag;

		public SwapViews(boolean position, Fragment fragment) {
			mPosition = position;
			mfrag = fragment;
		}

		/**
		 * Swaps in the new fragment, then turns the container from -90 or 90 degrees back to 0
		 * with a slowing curve. The new fragment starts edge-on and ends facing the user.
		 */
		public void run() {
			final float centerX = mfragment.getWidth() / 2.0f;
			final float centerY = mfragment.getHeight() / 2.0f;
			Util_Rotate3DAnimation rotation;
			FragmentTransaction tration = getSupportFragmentManager().beginTransaction();
			tration.replace(R.id.fragment_content,mfrag);

			if (mPosition) {
				rotation = new Util_Rotate3DAnimation(-90, 0, centerX, centerY, 310.0f, false);
			} else {
				rotation = new Util_Rotate3DAnimation(90, 0, centerX, centerY, 310.0f, false);
			}

			tration.commit();
			rotation.setDuration(500);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());

			mfragment.startAnimation(rotation);
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity with transition 2; the key is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
