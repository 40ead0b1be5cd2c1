/*
 * Screen for writing a new post in a circle: a title, body text and up to nine images, with one
 * shared emoji bar that follows whichever text field has focus. Publishing uploads the picked
 * images one at a time through chained callbacks and collects their URLs in imageUrls, then sends
 * the post and finishes with a result flag. Picked images arrive as SelectEvents over EventBus,
 * from the HeadPop picker or from the camera result handler. Click, touch and layout subscriptions
 * are made in onResume and cleared in onPause. previousFocus and currentFocus hold the last two
 * focus targets, so the layout listener can tell a title/content switch from the keyboard closing.
 */
package com.ralvilia.common.circle;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.circle.CreateCircleTopicViewHolder;
import com.obnotro.generatedUI.view.circle.CreateCircleTopicViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.widget.CommonEmojiBar;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewLayoutChangeEvent;
import com.ralvilia.app.adapter.CommonImageEditAdapter;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.circle.CreateCircleTopicMessage;
import com.ralvilia.generatedAPI.API.util.UploadImageMessage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CreateCircleTopic extends NPActivity {
	
	private CreateCircleTopicViewHolder viewHolder;
	private CreateCircleTopicViewModel model = new CreateCircleTopicViewModel();
	private CompositeSubscription subscriptions = new CompositeSubscription();
	private long circleId = 0;
	private List<ImageItem> imagesList = new ArrayList<ImageItem>();
	private CommonImageEditAdapter imageEditAdapter = null;
	private HeadPop headPop;
	private List<String> imageUrls = new ArrayList<String>();
	private CommonEmojiBar emojiBar = null;
	private LinearLayout inputView = null;
	/**
	 * Starts at -1 and 1 because the title field is given focus first in onCreate.
	 */
	private int previousFocus = -1;
	private int currentFocus = 1;
	private static final int ROOT_FOCUS_VALUE = 0;
	private static final int TITLE_FOCUS_VALUE = 1;
	private static final int CONTENT_FOCUS_VALUE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_circle_create_circle_topic);
		this.viewHolder = new CreateCircleTopicViewHolder(this, findViewById(R.id.root_view));
		EventBus.getDefault().register(this);
		circleId = getIntent().getLongExtra(CommonDataHelper.INTENT_ARG_KEY_CIRCLE_ID, 0);
		viewHolder.getHeader().getTitle().setText("发布帖子");
		viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_black);
		viewHolder.getHeader().getRightText().setText("发布");
		viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
		viewHolder.getHeader().getRightText().setTextColor(getResources().getColor(R.color.np_dark_grey_333));
		// LengthFilter caps the title at 30 characters; the second filter returns null, so it
		// accepts the edit unchanged and only shows a toast when the field already holds 30.
		viewHolder.getTitleEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				if(dest.length()>=30)
				{
					ShareLibUIHelper.toastNifty(CreateCircleTopic.this, "标题最多30个字");
				}
				return null;
			}
		}});
		
		GridView imagesGrid = (GridView) viewHolder.getRootView().findViewById(R.id.images_edit);
		imagesGrid.setSelector(new ColorDrawable(0x00000000));
		// The placeholder counts in imagesList.size(), which is why later checks compare against 1
		// and the picker limit is 10 minus size: 3 images plus the placeholder give size 4, so the
		// picker allows 6.
		imagesList.add(CommonImageEditAdapter.emptyImage);
		imageEditAdapter = new CommonImageEditAdapter(this, imagesList);
		imageEditAdapter.setEmptyListener(new CommonImageEditAdapter.OnInternalClickListener() {
			@Override
			public void OnEmptyClickListener() {
				// Moving focus to the root fires its focus listener, which hides the keyboard
				// before the picker opens.
				viewHolder.getRootView().requestFocus();
				headPop = new HeadPop(CreateCircleTopic.this, viewHolder.getRootView(), 10 - imagesList.size(), SelectEvent.Type.CreateCircleTopic);
			}
		});
		imagesGrid.setAdapter(imageEditAdapter);
		imagesGrid.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				viewHolder.getRootView().requestFocus();
				return false;
			}
		});
		// The emoji bar is a fragment from the layout; every focus and layout listener below
		// dereferences it.
		emojiBar = (CommonEmojiBar)getSupportFragmentManager().findFragmentById(R.id.emoji_bar);
		viewHolder.getTitleEdit().requestFocus();
		// The root must be focusable in touch mode, or requestFocus on it could not take focus
		// from the text fields and its listener would never run.
		viewHolder.getRootView().setFocusable(true);
		viewHolder.getRootView().setFocusableInTouchMode(true);
		inputView = (LinearLayout)viewHolder.getRootView().findViewById(R.id.input_view);
		
		defineEmojiBarEvents();
	}
	
	private void defineEmojiBarEvents()
	{
		viewHolder.getContentEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					emojiBar.setTextView(viewHolder.getContentEdit());
					changeFocus(CONTENT_FOCUS_VALUE);
				}
			}
		});
		
		viewHolder.getContentEdit().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.getContentEdit().requestFocus();
				emojiBar.checkEmojiBar();
				if(emojiBar.isEmojiTextMode())
					emojiBar.clickEmojiCheckBox();
				changeFocus(CONTENT_FOCUS_VALUE);
			}
		});
		
		viewHolder.getTitleEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					emojiBar.setTextView(viewHolder.getTitleEdit());
					changeFocus(TITLE_FOCUS_VALUE);
				}
			}
		});
		viewHolder.getTitleEdit().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.getTitleEdit().requestFocus();
				changeFocus(TITLE_FOCUS_VALUE);
			}
		});
		// Focus on the root means neither text field is being edited, so the keyboard is hidden
		// and ROOT is recorded.
		viewHolder.getRootView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					emojiBar.hideKeyboard();
					changeFocus(ROOT_FOCUS_VALUE);
				}
			}
		});
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		viewHolder.bindViewModel(model);
		// Subscriptions are made on every resume and cleared in onPause, so only one set is live
		// at a time.
		this.subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void t) {
				onGoBack();
			}
		}));
		
		this.subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void t) {
				String titleString = viewHolder.getTitleEdit().getText().toString();
				String contentString = viewHolder.getContentEdit().getText().toString();
				// A post needs a title or body text; images alone are refused.
				if(titleString.length() == 0 && contentString.toString().length() == 0)
				{
					ShareLibUIHelper.toastNifty(CreateCircleTopic.this, "随便说点什么吧");
				}
				else 
				{
					// A size above 1 means at least one real image sits before the placeholder, so
					// the upload chain starts at index 0.
					if(imagesList.size() > 1) 
					{
						String imagePath = imagesList.get(0).getImagePath();
						uploadImage(imagePath, 0);
					}
					else
					{
						// Cleared so URLs collected by an earlier publish attempt are not sent
						// with an image-free post.
						imageUrls.clear();
						uploadTopic();
					}
				}
			}
		}));
		this.subscriptions.add(RxView.touches(viewHolder.getRootView()).subscribe(new Action1<MotionEvent>() {
			@Override
			public void call(MotionEvent t) {
				viewHolder.getRootView().requestFocus();
			}
		}));
		// A growing bottom means the input area moved down. The emoji bar is hidden unless focus
		// just moved between title and content or the bar is in emoji text mode. For title to
		// content (previous 1, current 2) the bar is checked instead, and changeFocus(CONTENT)
		// makes both values 2, so the next layout change is treated normally.
		this.subscriptions.add(RxView.layoutChangeEvents(inputView).subscribe(new Action1<ViewLayoutChangeEvent>() {
			@Override
			public void call(ViewLayoutChangeEvent t) {
				boolean isChange = true;
				if((previousFocus == CONTENT_FOCUS_VALUE && currentFocus == TITLE_FOCUS_VALUE) || (previousFocus == TITLE_FOCUS_VALUE && currentFocus == CONTENT_FOCUS_VALUE))
					isChange = false;
				if (t.bottom() > t.oldBottom() && isChange && !emojiBar.isEmojiTextMode()) 
		            emojiBar.hideEmojiBar();
				if(!isChange && previousFocus == TITLE_FOCUS_VALUE && currentFocus == CONTENT_FOCUS_VALUE) 
				{
					emojiBar.checkEmojiBar();
					changeFocus(CONTENT_FOCUS_VALUE);
				}
			}
		}));
	}
	
	/**
	 * Each success callback starts the next upload, so images go up strictly in list order. The
	 * chain ends at the list end or at the placeholder: with [a, b, placeholder] it uploads 0 and
	 * 1, sees the placeholder at 2 and sends the post.
	 */
	private void uploadImage(String imagePath, final int itemIndex) 
	{
		File imageFile = new File(imagePath);
		// The dialog counts from 1; it stays open through the whole chain and the post request,
		// and only failure paths stop it.
		startProgressDialog("正在上传第" + (itemIndex + 1) + "张图片");
		UploadImageMessage uploadImage = new UploadImageMessage(imageFile, "circle");
		BaseManager.postRequest(uploadImage, new BaseManager.ResultReceiver<UploadImageMessage>() {

			@Override
			public void receiveResult(Boolean success, ErrorCode errorCode,
					String errorMessage, UploadImageMessage result) {
				if(success)
				{
					String imageId = result.getImageURL();
					// Index 0 resets the URL list, so pressing publish again after a failure
					// starts from a clean list.
					if(itemIndex == 0)
					{
						imageUrls.clear();
					}
					// Empty URLs are skipped, so imageUrls can hold fewer entries than there were
					// images.
					if(!StringUtils.isEmpty(imageId))
						imageUrls.add(imageId);
					int nextItemIndex = itemIndex + 1;
					if(nextItemIndex == imagesList.size() || imagesList.get(nextItemIndex) == CommonImageEditAdapter.emptyImage)
					{
						uploadTopic();
					}
					else
					{
						uploadImage(imagesList.get(nextItemIndex).getImagePath(), nextItemIndex);
					}
				}
				else 
				{
					// A failed upload ends the chain; nothing is retried until the user publishes
					// again.
					stopProgressDialog();
					ShareLibUIHelper.toastNifty(CreateCircleTopic.this, errorMessage);
				}
			}
		});
	}
	
	/**
	 * Reads both fields at send time and sends whatever imageUrls holds, which is empty when no
	 * images were picked.
	 */
	private void uploadTopic()
	{
		String title = viewHolder.getTitleEdit().getText().toString();
		String content = viewHolder.getContentEdit().getText().toString();
		CreateCircleTopicMessage createTopicMessage = new CreateCircleTopicMessage(circleId, title, content, imageUrls);
		BaseManager.postRequest(createTopicMessage, new BaseManager.ResultReceiver<CreateCircleTopicMessage>() {
			
			@Override
			public void receiveResult(Boolean success, ErrorCode errorCode,
					String errorMessage, CreateCircleTopicMessage result) {
				if(success){
					// On success the result carries is_create_topic true with code 3, and the
					// progress dialog ends with the activity.
					Intent intent = new Intent();
					intent.putExtra(CommonDataHelper.INTENT_ARG_KEY_IS_CREATE_TOPIC, true);
					setResult(CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE, intent);
					finish();
				}
				else {
					stopProgressDialog();
					ShareLibUIHelper.toastNifty(CreateCircleTopic.this, errorMessage);
				}
			}
		});
	}
	
	private void changeFocus(int newFocus)
	{
		// Only the last two targets are kept; the layout listener in onResume reads both.
		previousFocus = currentFocus;
		currentFocus = newFocus;
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		viewHolder.unbindViewModel();
		// clear() unsubscribes the current set but leaves the composite usable for the next
		// onResume.
		this.subscriptions.clear();
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Unregistering only here keeps SelectEvents arriving while the picker or camera covers
		// this screen and it is paused.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode == KeyEvent.KEYCODE_BACK){
			onGoBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Asks for confirmation only when the Application implements ShareLibActivityListener and
	 * there is a title, body text or at least one image; otherwise it finishes at once. The
	 * confirm button finishes the screen.
	 */
	private void onGoBack() {
		Application application = getApplication();
		boolean result = true;
		if(application instanceof ShareLibActivityListener)
		{
			if (!StringUtils.isEmpty(viewHolder.getTitleEdit().getText().toString())
					|| !StringUtils.isEmpty(viewHolder.getContentEdit().getText().toString()) || imagesList.size() > 1) {
				result = false;
				((ShareLibActivityListener) application).onShowMsgBox("确认放弃本次编辑?", "放弃", "取消", new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
			}
		}
		if(result)
		{
			finish();
		}
	}
	
	/**
	 * greenrobot EventBus delivers to onEventMainThread on the UI thread. The type check drops
	 * SelectEvents posted for other screens.
	 */
	public void onEventMainThread(SelectEvent event) {
		if (event.getType() == SelectEvent.Type.CreateCircleTopic) {
			List<ImageItem> imageList = event.getList();
			if (imageList != null && imageList.size() > 0) {
				// New images go in before the last entry. Past nine entries, the tenth is removed:
				// 8 images plus the placeholder, with 1 added, give [i1..i9, placeholder], and
				// remove(9) drops the placeholder, which hides the add slot.
				imagesList.addAll(imagesList.size() - 1, imageList);
				if (imagesList.size() > 9) {
					imagesList.remove(9);
				}
				imageEditAdapter.notifyDataSetChanged();
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 241 && resultCode == RESULT_OK) {
			// The chosen image is compressed in place at quality 70, then posted as a SelectEvent
			// so it takes the same path as images picked in bulk. A screen recreated while the
			// camera was open has no headPop, so the Uri is read from HeadPop's "origUri" preference.
			String absPath = ImageUtils.getImageAbsolutePath(CreateCircleTopic.this, headPop != null ? headPop.getOrigUri() : Uri.parse(new SPreferences(this).getSp().getString("origUri", null)));
			PictureUtil.compressImage(absPath, absPath, 70);
			List<ImageItem> list = new ArrayList<ImageItem>();
			ImageItem imageItem = new ImageItem();
			imageItem.setImagePath(absPath);
			list.add(imageItem);
			EventBus.getDefault().post(new SelectEvent(list, SelectEvent.Type.CreateCircleTopic));
			Log.e("", "absolutePath" + absPath);
		}
	}

}
