/*
 * Activity for editing one text entry whose label, photo row and input type are chosen by a Stamp
 * enum passed in the launching intent. onCreate reads the intent, binds the views and registers
 * with EventBus. The header save button runs submiter, which sends the trimmed text and closes the
 * screen on success. Photo picks from HeadPop and from an activity result both arrive as an
 * AuthCreate SelectEvent, and onEventMainThread shows them through BitmapCache and imageCallback.
 */
package com.ralvilia.app.ui.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.HRHomePage;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.BitmapCache;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.generatedAPI.API.hr.UpdateSelfIntroductionMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TitleHonorCreate extends BaseActivity {
	@InjectView(R.id.tv_auth_stamp) TextView mWarn;
	@InjectView(R.id.et_content) EditText mContent;
	@InjectView(R.id.rl_photo) View mPhotoLayout;
	@InjectView(R.id.iv_auth_photo) ImageView mPhoto;
	private Stamp stamp;
	private HRHomePage.Property property;
	private String content;
	private HeadPop headPop;
	private String imagePath;
	/**
	 * Each constant selects a label and layout in onCreate, and stamp2Type maps three of them to
	 * strings.
	 */
	public enum Stamp { TouXian, RongYu, GoodAt, WorkYears, SelfIntroduction }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_auth_title_honor);
		ButterKnife.inject(this);
		// This registration pairs with the unregister in onDestroy; without it onEventMainThread
		// receives no photo selections.
		EventBus.getDefault().register(this);
		initBaseHeader(1, 2);
		setHeaderTxt(null, "认证信息", "保存");
		// submiter is already set here, because field initializers run before onCreate.
		setHeaderListener(UIHelper.finish(this), submiter);
		// Both extras are required in practice: getExtras() must be non-null, and a null stamp
		// makes the switch below throw NullPointerException.
		stamp = (Stamp) getIntent().getExtras().getSerializable("stamp");
		property = (HRHomePage.Property) getIntent().getExtras().getSerializable("data");
		// An existing property means editing: its title pre-fills the text and the photo row is
		// hidden whatever the stamp.
		if (property != null) {
			mPhotoLayout.setVisibility(View.GONE);
			mContent.setText(property.getTitle());
		}
		switch (stamp) {
			case TouXian:
				mWarn.setText("头衔：");
				break;
			case RongYu:
				mWarn.setText("获得的荣誉：");
				mPhotoLayout.setVisibility(View.GONE);
				break;
			case GoodAt:
				mWarn.setText("擅长：");
				mPhotoLayout.setVisibility(View.GONE);
				break;
			case WorkYears:
				mWarn.setText("工作年限：");
				mContent.setInputType(InputType.TYPE_CLASS_NUMBER);// 输入数字
				break;
            case SelfIntroduction:
				mWarn.setText("");
                setHeaderTxt(null, "自我介绍", "保存");
                break;
		}
	}

	private View.OnClickListener submiter = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (property == null) {
				if (stamp != Stamp.GoodAt) {
				}
			}
			// Whitespace-only input trims to an empty string, so it is rejected with a toast
			// before any request or progress dialog starts.
			TitleHonorCreate.this.content = mContent.getText().toString().trim();
			if (TitleHonorCreate.this.content.length() == 0) {
				Toast.makeText(TitleHonorCreate.this, "请填写内容", Toast.LENGTH_SHORT).show();
				return;
			}
			startProgressDialog(null);
			UpdateSelfIntroductionMessage msg = new UpdateSelfIntroductionMessage(content);
			BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateSelfIntroductionMessage>() {
				@Override
				public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String msg, UpdateSelfIntroductionMessage body) {
					// The dialog is stopped on both outcomes. Success closes the screen, and
					// failure shows the message returned with the result.
					stopProgressDialog();
					if (isSuccess) {
						finish();
					} else {
						toast(msg);
					}
				}
			});
		}
	};

	@OnClick(R.id.tv_upload)
	void pickPhoto() {
		headPop = new HeadPop(this, (RelativeLayout) findViewById(R.id.lay_title_bar), 1, SelectEvent.Type.AuthCreate);
		hideSoftInputView();
	}

	/**
	 * Only AuthCreate events are handled, and only the first item of a non-empty list is used. The
	 * view tag is set before loading so imageCallback can tell whether a late bitmap still belongs
	 * to this view.
	 */
	public void onEventMainThread(SelectEvent event) {
		if (event.getType() == SelectEvent.Type.AuthCreate) {
			List<ImageItem> list = event.getList();
			if (list != null && list.size() > 0) {
				ImageItem imageItem = list.get(0);
				mPhoto.setTag(imageItem.getImagePath());
				BitmapCache cache = BitmapCache.getInstance();
				Bitmap bmp = cache.getCacheBitmap(imageItem.getThumbnailPath(), imageItem.getImagePath());
				if (bmp != null) {
					mPhoto.setImageBitmap(bmp);
				} else {
					cache.displayBmp(mPhoto, imageItem.getThumbnailPath(), imageItem.getImagePath(), imageCallback);
				}
				this.imagePath = imageItem.getImagePath();
			}
		}
	}

	/**
	 * Example: RongYu gives "2" and GoodAt gives "4", while WorkYears and SelfIntroduction fall to
	 * the default "1", the same as TouXian.
	 */
	public static String stamp2Type(Stamp stamp) {
		String result;
		switch (stamp) {
			case RongYu: result = "2"; break;
			case TouXian: result = "1"; break;
			case GoodAt: result = "4"; break;
			default: result = "1";
		}
		return result;
	}

	public static BitmapCache.ImageCallback imageCallback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(@SuppressWarnings("all") ImageView imageView, Bitmap bitmap, Object... params) {
			try {
				// The bitmap is applied only when the first extra parameter equals the view's tag,
				// so a result for an earlier selection does not replace a newer one. A cast
				// failure or a missing parameter is caught and logged.
				if (imageView != null && bitmap != null) {
					String url = (String) params[0];
					if (url != null && url.equals((String) imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					} else {
						ILog.e("callback, bmp not match");
					}
				} else {
					ILog.e("callback, bmp null");
				}
			} catch (Exception e) {
				ILog.e(e.getMessage());
			}
		}
	};

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// On request code 241 the absolute path of headPop's original URI is wrapped in
				// one ImageItem and posted as an AuthCreate SelectEvent, which reaches
				// onEventMainThread like any other pick. headPop must already exist from
				// pickPhoto.
				case 241:
					String imagePath = ImageUtils.getImageAbsolutePath(TitleHonorCreate.this, headPop.getOrigUri());
					List<ImageItem> list = new ArrayList<>();
					ImageItem imageItem = new ImageItem();
					imageItem.setImagePath(imagePath);
					list.add(imageItem);
					EventBus.getDefault().post(new SelectEvent(list, SelectEvent.Type.AuthCreate));
					break;
			}
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void hideSoftInputView() {
		// 取消软键盘视图
		InputMethodManager manager = ((InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE));
		// The window token comes from the focused view, so nothing is hidden when no view has
		// focus or when the window's soft input state is already hidden.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
