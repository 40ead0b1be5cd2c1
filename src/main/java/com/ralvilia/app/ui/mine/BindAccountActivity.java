/*
 * Shows whether the current user has bound a phone number, a WX account and a QQ account, and lets
 * each unbound social account be linked. onCreate has loadData read the stored state from sp
 * before initView uses it to fill the three rows and to decide which rows take clicks. Tapping a
 * social row starts a third-party login and posts the returned identity to the server. The row is
 * then marked bound, or, when the server reports an existing user for that identity,
 * BindAccountDialog first asks whether to combine the accounts. A changed phone number comes back
 * through onActivityResult.
 */
package com.ralvilia.app.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.dialog.BindAccountDialog;
import com.ralvilia.generatedAPI.API.enums.CombineType;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.user.CombineAccountsMessage;
import com.ralvilia.generatedAPI.API.user.QQLoginMessage;
import com.ralvilia.generatedAPI.API.user.WxLoginMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Acts as the click listener for all three rows itself, so onClick tells them apart by view id.
 */
public class BindAccountActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout phoneContainer;
	private RelativeLayout wechatContainer;
	private RelativeLayout qqContainer;

	/**
	 * Binding state as read by loadData; the two flags decide the row text and whether initView
	 * attaches listeners, and onActivityResult replaces phoneNumber.
	 */
	private String phoneNumber;
	private boolean isBindWX;
	private boolean isBindQQ;

	private TextView phoneTitle;
	private TextView phoneContent;
	private TextView wechatTitle;
	private TextView wechatContent;
	private TextView qqTitle;
	private TextView qqContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_bind_account);
		initTitle();
		// loadData must run before initView, which reads phoneNumber and both flags; in the other
		// order the rows would show the field defaults, null and false, as unbound.
		loadData();
		initView();
	}

	private void initTitle() {
		initBaseHeader(1,0);
		setHeaderTxt(null,R.string.txt_mine_bind_account,null);
		// The header's back action only finishes the activity.
		setHeaderListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		},null);
	}

	private void initView() {
		phoneContainer = (RelativeLayout) findViewById(R.id.phone_container);
		wechatContainer = (RelativeLayout) findViewById(R.id.wechat_container);
		qqContainer = (RelativeLayout) findViewById(R.id.qq_container);

		phoneContainer.setOnClickListener(this);
		// A bound row gets a null listener, so tapping it does nothing, while the phone row always
		// stays clickable so the number can be changed.
		wechatContainer.setOnClickListener(isBindWX?null:this);
		qqContainer.setOnClickListener(isBindQQ?null:this);

		// Each row reuses the same layout, so title and content are looked up inside their own
		// container rather than on the activity.
		phoneTitle = (TextView) phoneContainer.findViewById(R.id.title);
		phoneContent = (TextView) phoneContainer.findViewById(R.id.content);

		wechatTitle = (TextView) wechatContainer.findViewById(R.id.title);
		wechatContent = (TextView) wechatContainer.findViewById(R.id.content);
		
		qqTitle = (TextView) qqContainer.findViewById(R.id.title);
		qqContent = (TextView) qqContainer.findViewById(R.id.content);

		phoneTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(
				R.drawable.icon_setting_binding_list_phone),null,null,null);
		phoneTitle.setText("手机绑定");
		if(TextUtils.isEmpty(phoneNumber)){
			phoneContent.setText("未绑定");
			phoneContent.setTextColor(getResources().getColor(R.color.new_theme_color_green));
		}else{
			// Masks the middle four digits of each run of eleven digits, so 13812345678 becomes
			// 138****5678; a number that does not match the pattern is shown unchanged.
			phoneContent.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
			phoneContent.setTextColor(getResources().getColor(R.color.color_999));
		}
		wechatTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(
				R.drawable.icon_setting_binding_list_wechat),null,null,null);
		wechatTitle.setText("微信");
		// Bound rows use grey text, unbound rows the green theme colour.
		wechatContent.setText(isBindWX?"已绑定":"未绑定");
		wechatContent.setTextColor(isBindWX? getResources().getColor(R.color.color_999):getResources().getColor(R.color.new_theme_color_green));
		qqTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(
				R.drawable.icon_setting_binding_list_qq),null,null,null);
		qqTitle.setText("QQ");
		qqContent.setText(isBindQQ?"已绑定":"未绑定");
		qqContent.setTextColor(isBindQQ?getResources().getColor(R.color.color_999):getResources().getColor(R.color.new_theme_color_green));
	}

	private void loadData() {
		phoneNumber = sp.getMobile();
		isBindWX = sp.isBindWX();
		isBindQQ = sp.isBindQQ();
	}

	@Override
	public void onClick(View v) {
		// Each social branch opens a progress dialog before the login call, and every way out
		// closes it again: a failed login, the server reply, or the reply to a combine request
		// started from the dialog.
		switch (v.getId()){
			case R.id.phone_container:
				MobclickAgent.onEvent(this, "bind_account_page_bind_phone");
				UIHelper.showUpdateTel(this,sp.getMobile());
				break;
			case R.id.wechat_container:
				MobclickAgent.onEvent(this, "bind_account_page_bind_wx");
				startProgressDialog();
				UIHelper.UMLogin(this, SHARE_MEDIA.WEIXIN, new UIHelper.UMLoginListener() {
					@Override
					public void onResult(boolean isSuccess, Map<String, Object> data) {
						if(isSuccess){
							// Keys of the login result map; a missing key gives null, which is
							// passed into WxLoginMessage as it is.
							String unionid = (String) data.get("unionid");
							String userName = (String) data.get("nickname");
							String avatarUrl = (String) data.get("headimgurl");
							// The request carries the current user's id together with the WX
							// identity.
							WxLoginMessage wxLoginMessage = new WxLoginMessage(sp.getUserId(),unionid,userName,
									avatarUrl);
							BaseManager.postRequest(wxLoginMessage, new BaseManager.ResultReceiver<WxLoginMessage>() {
								@Override
								public void receiveResult(Boolean success, ErrorCode errorCode, String errorMsg, WxLoginMessage wxLoginMessage) {
									stopProgressDialog();
									if(success){
										final CommonUserInfo existUserInfo = wxLoginMessage.getExistUser();
										// A null existing user is treated as a finished bind;
										// otherwise the identity belongs to another user, whose
										// avatar and name are shown so the user can confirm
										// combining.
										if(existUserInfo == null){
											onWXBinded();
										}else{
											BindAccountDialog.newInstance(existUserInfo.getAvatarFile(),
													existUserInfo.getUserName()).setClickListener(new BindAccountDialog.ClickListener() {
												@Override
												public void onConfirmClick() {
													startProgressDialog();
													// Combining sends the other user's id with the WX
													// type, and success is handled exactly like a direct
													// bind.
													CombineAccountsMessage combineMsg = new CombineAccountsMessage(existUserInfo.getUserId(),
															CombineType.CombineTypeWx);
													BaseManager.postRequest(combineMsg, new BaseManager.ResultReceiver<CombineAccountsMessage>() {
														@Override
														public void receiveResult(Boolean success, ErrorCode errorCode, String errorMsg, CombineAccountsMessage combineAccountsMessage) {
															stopProgressDialog();
															if(success){
																onWXBinded();
															}else{
																toast(errorMsg);
															}
														}
													});
												}
											}).show(getSupportFragmentManager(),"bind_wx_account_dialog");
										}
									}else{
										// Any server failure shows the server's message and leaves
										// the row unchanged.
										toast(errorMsg);
									}
								}
							});
						}else{
							// A failed login only closes the progress dialog and shows no message.
							stopProgressDialog();
						}
					}
				});
				break;
			case R.id.qq_container:
				MobclickAgent.onEvent(this, "bind_account_page_bind_qq");
				startProgressDialog();
				UIHelper.UMLogin(this, SHARE_MEDIA.QQ, new UIHelper.UMLoginListener() {
					@Override
					public void onResult(boolean isSuccess, Map<String, Object> data) {
						if(isSuccess){
							// Same flow as the WX branch, but with the QQ map keys, an extra
							// access token and gender, the QQ combine type and its own dialog tag.
							String openId = (String) data.get("openid");
							String accessToken = (String) data.get("access_token");
							String userName = (String) data.get("screen_name");
							String avatarUrl = (String) data.get("profile_image_url");
							String sex = (String) data.get("gender");
							QQLoginMessage msg = new QQLoginMessage(sp.getUserId(),openId,accessToken,userName,avatarUrl,sex);
							BaseManager.postRequest(msg, new BaseManager.ResultReceiver<QQLoginMessage>() {
								@Override
								public void receiveResult(Boolean success, ErrorCode errorCode, String errorMsg, QQLoginMessage qqLoginMessage) {
									stopProgressDialog();
									if(success){
										final CommonUserInfo existUserInfo = qqLoginMessage.getExistUser();
										if(existUserInfo == null){
											onQQBinded();
										}else{
											BindAccountDialog.newInstance(existUserInfo.getAvatarFile(),
													existUserInfo.getUserName()).setClickListener(new BindAccountDialog.ClickListener() {
												@Override
												public void onConfirmClick() {
													startProgressDialog();
													CombineAccountsMessage combineMsg = new CombineAccountsMessage(existUserInfo.getUserId(),
															CombineType.CombineTypeQQ);
													BaseManager.postRequest(combineMsg, new BaseManager.ResultReceiver<CombineAccountsMessage>() {
														@Override
														public void receiveResult(Boolean success, ErrorCode errorCode, String errorMsg, CombineAccountsMessage combineAccountsMessage) {
															stopProgressDialog();
															if(success){
																onQQBinded();
															}else{
																toast(errorMsg);
															}
														}
													});
												}
											}).show(getSupportFragmentManager(),"bind_qq_account_dialog");
										}
									}else{
										toast(errorMsg);
									}
								}
							});
						}else{
							stopProgressDialog();
						}
					}
				});
				break;
		}
	}

	private void onWXBinded(){
		// Saves the bound flag before the row is updated.
		sp.updateSp("is_bind_wx",true);
		// runOnUiThread makes the view update run on the main thread, whichever thread calls this
		// method.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				wechatContent.setText("已绑定");
				wechatContent.setTextColor(getResources().getColor(R.color.color_999));
			}
		});
		toast("操作成功~");
	}
	
	private void onQQBinded(){
		// QQ counterpart of onWXBinded, using its own flag key and row.
		sp.updateSp("is_bind_qq",true);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				qqContent.setText("已绑定");
				qqContent.setTextColor(getResources().getColor(R.color.color_999));
			}
		});
		toast("操作成功~");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is handled. An empty returned number still overwrites
		// the field but leaves the row's previous text in place.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			phoneNumber = data.getStringExtra("phone_number");
			if(!TextUtils.isEmpty(phoneNumber)){
				// Uses the same eleven-digit masking as initView.
				phoneContent.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
				phoneContent.setTextColor(getResources().getColor(R.color.color_999));
			}
		}
	}
}
