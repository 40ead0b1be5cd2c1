/*
 * Lets the user write a text post with up to nine photos and publish it. The photos live in mList,
 * which ends with the adapter's emptyImage placeholder while there is room. The grid taps, the
 * SelectEvent handler and the delete dialog all edit that list. Publishing uploads the photos one
 * at a time through uploadImgForTopic, each success starting the next, then sends the post with
 * uploadTopic. The right header button stays disabled for the whole chain and is re-enabled on
 * each failure path.
 */
package com.ralvilia.app.ui.square;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CommonImageEditAdapter;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.DataHelper;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.RefreshTopicEvent;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.control.GetCoin;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.square.CreateHrDiscussMessage;
import com.ralvilia.generatedAPI.API.square.UploadDiscussFileMessage;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TopicCreate extends BaseActivity{

	/**
	 * Sent as the discuss type of every post created here.
	 */
	int DISCUSS_TYPE_FOR_NORMAL = 1;

	@InjectView(R.id.cb_topic_post_emoji)
	CheckBox mEmoji;

	@InjectView(R.id.tv_topic_post_text_count)
	TextView mTextCount;

	@InjectView(R.id.et_topic_post_content)
	EmoticonsEditText mContent;

	@InjectView(R.id.layout_more)
	RelativeLayout mMore;

	protected @InjectView(R.id.emoji_view)
	EmojiView mEmojiView;

    private GridView mGV;

	private static CommonImageEditAdapter mAdapter = null;

    /**
     * Selected photos in grid order; the placeholder, when present, sits last and is skipped by
     * the upload.
     */
    private List<ImageItem> mList = new ArrayList<ImageItem>();

	/**
	 * Ids returned by the image uploads and sent with the post; cleared before each publish
	 * attempt so a retry does not resend ids from a failed run.
	 */
	private List<Long> imageIds = new ArrayList<Long>();

	private HeadPop headPop;


	@SuppressWarnings({ "unchecked", "deprecation" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_post);
		ButterKnife.inject(this);
		// Registered so onEventMainThread receives photo selections; unregistered in onDestroy.
		EventBus.getDefault().register(this);

		initBaseHeader(1,2);
		setHeaderTxt(null, "写心情", "发布");
		setHeaderListener(UIHelper.finish(this), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = mContent.getText().toString();
				if(content.length() == 0){
					Toast.makeText(TopicCreate.this, "随便说点什么吧", Toast.LENGTH_SHORT).show();
				}else{
					imageIds.clear();
					// A size above 1 means at least one photo besides the placeholder: [photo,
					// placeholder] has size 2 and starts the upload chain at index 0. A full list
					// of nine photos also takes this branch.
					if (mList.size() > 1) {
						ImageItem item = mList.get(0);
                		String path = item.getImagePath();
						// Disabled so a second tap cannot start a parallel publish.
						mTvRight.setEnabled(false);
                		uploadImgForTopic(new File(path), 0);
                		startProgressDialog("正在上传第1张图片", false);
					}else{
						mTvRight.setEnabled(false);
						uploadTopic();
					}

				}
			}
		});

        mList.add(CommonImageEditAdapter.emptyImage);
		mAdapter = new CommonImageEditAdapter(TopicCreate.this, mList);
        mEmojiView.init(mContent);
		mGV = (GridView) findViewById(R.id.gv_topic_post_photo);
		mGV.setAdapter(mAdapter);
		mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg2) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(arg1.getWindowToken(), 0);
				// Tapping the last cell while it is the placeholder opens the picker; any other
				// cell is a photo and asks to delete it. The number passed is 10 minus the grid
				// count, which is nine minus the photos chosen: with three photos the count is 4
				// and 6 is passed.
				if (position == mList.size() - 1 &&
						mList.get(mList.size() - 1) == CommonImageEditAdapter.emptyImage) {
					headPop = new HeadPop(TopicCreate.this, findViewById(R.id.root_view), 10 - mGV.getCount(),
							SelectEvent.Type.TopicCreate);
                }else{
                	createalert(SweetAlertDialog.WARNING_TYPE, 0);
					alertDialog.bigger().setCancelText("取消").setConfirmText("确定").setTitleText("要删除这张照片吗?").
							setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									mList.remove(position);
									// Re-adds the placeholder only if the list was full before the
									// delete, so nine photos become eight plus the add cell;
									// otherwise the placeholder is still last.
									if (mList.get(mList.size() - 1) != CommonImageEditAdapter.emptyImage) {
										mList.add(CommonImageEditAdapter.emptyImage);
									}
		                    		mAdapter.notifyDataSetChanged();
									alertDialog.setHasBtn(true).showCancelButton(false).setConfirmText("ok").
											setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        	dismissalertWithCallback(0);
                                        }
                                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    alertDialog.setTitleText("删除成功");
                                    dismissalertWithCallback(2000);
								}
							});
					alertDialog.show();
                }
			}
		});

	}

	// Uploads the images one after another, then posts the topic after the last one
	private void uploadImgForTopic(final File file, final int position){
		// The file goes through DataHelper.compressFileForImg, and the returned file is the one
		// uploaded.
		File mFile = DataHelper.compressFileForImg(file);
		UploadDiscussFileMessage msg = new UploadDiscussFileMessage(mFile);
	    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UploadDiscussFileMessage>() {
	    	public void receiveResult(Boolean success, ErrorCode code, String message, UploadDiscussFileMessage result) {
	    		if(success){
	    			long imgId = result.getImage_cache_id();
	    			// Only positive ids are kept, so an upload that returns no id still lets the
	    			// chain go on but adds nothing to the post.
	    			if (imgId > 0) {
	    				imageIds.add(imgId);
					}
	    			// size is the count of real photos. With the placeholder last it is
	    			// mList.size() - 1, so 3 photos plus the placeholder give 3 and index 2 is the
	    			// last upload. A list without the placeholder holds nine photos.
	    			int size;
	    			if (mList.get(mList.size() - 1) == CommonImageEditAdapter.emptyImage) {
	    				size = mList.size() - 1;
					}else{
						size = 9;
					}
	    			if (position == size - 1) {
	    				stopProgressDialog();
	    				uploadTopic();
					}else{
						ImageItem item = mList.get(position + 1);
						uploadImgForTopic(new File(item.getImagePath()), position + 1);
						startProgressDialog("正在上传第" + (position + 2) + "图片", false);
					}
	    		} else {
					// A failed upload stops the chain; photos already sent are not posted, and
					// their ids are cleared on the next publish.
					stopProgressDialog();
					toast(message);
					mTvRight.setEnabled(true);
				}
	    	}
	    });

	}

	private void uploadTopic(){
		// Without a network the post is not sent, and the button is re-enabled so the user can
		// retry.
		if (!ac.isNetworkConnected()) {
			toast("网络已断开,请重新尝试连接网络...");
			mTvRight.setEnabled(true);
		}else{
			MobclickAgent.onEvent(this, "square_create");
			String content = mContent.getText().toString();
			// imageIds is empty when no photos were chosen, which gives a text-only post.
			final CreateHrDiscussMessage msg = new CreateHrDiscussMessage(content, DISCUSS_TYPE_FOR_NORMAL, imageIds, 0L);
			BaseManager.postRequest(msg, new BaseResultReceiver<CreateHrDiscussMessage>(this) {
				@Override
				public void onSuccess(CreateHrDiscussMessage result) {
					GetCoin.show(TopicCreate.this, "动态发布成功", 100, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The refresh event, finish and transition run only when the user
							// clicks in the GetCoin view, not as soon as the post succeeds.
							EventBus.getDefault().post(new RefreshTopicEvent(true, null, false));
							finish();
							UIHelper.myTransitionShow(TopicCreate.this, 2);
						}
					});
				}

				@Override
				public void onError(ErrorCode code, String message) {
					super.onError(code, message);
					mTvRight.setEnabled(true);
				}
			});

		}
	}


	@OnTextChanged(R.id.et_topic_post_content)
	void contentTextChange(){
		String content = mContent.getText().toString();
		int num = content.length();
		// Shows the current length over 600, so 12 characters give "12/600"; longer text is not
		// cut.
		mTextCount.setText(num + "/600");
	}

	public void onEventMainThread(SelectEvent event){
		// Only selections tagged for this screen are taken, whether they come from the picker or
		// from the camera result in onActivityResult.
		if (event.getType() == SelectEvent.Type.TopicCreate) {
			List<ImageItem> list = event.getList();
			if (list != null && list.size() > 0) {
				// New photos go in front of the placeholder, and if that pushes the list past
				// nine, index 9 is dropped. For example, 8 photos plus the placeholder plus one
				// new photo gives 10 items, and removing index 9 drops the placeholder, leaving
				// nine photos.
				mList.addAll(mList.size() - 1, list);
				if (mList.size() > 9) {
					mList.remove(9);
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
  			return;
  		}
  		switch (requestCode) {
  		case 241:
  			// Request 241 reads its image from the Uri held by headPop; a screen recreated while the
  			// camera was open has no headPop and reads the Uri HeadPop saved under "origUri".
  			String new_name = ImageUtils.getImageAbsolutePath(this,headPop != null ? headPop.getOrigUri() : Uri.parse(new SPreferences(this).getSp().getString("origUri", null)));
  			// The photo is recompressed in place with the value 70, then sent through the same
  			// SelectEvent path as picked photos.
  			PictureUtil.compressImage(new_name,new_name,70);
  			List<ImageItem> list = new ArrayList<ImageItem>();
  			ImageItem item = new ImageItem();
  			item.setImagePath(new_name);
  			list.add(item);
  			EventBus.getDefault().post(new SelectEvent(list,SelectEvent.Type.TopicCreate));
  			ILog.e("", "absolutePath"+new_name);
  			break;
  		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus stops delivering to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	@OnCheckedChanged(R.id.cb_topic_post_emoji)
    void showEmo(CheckBox cb, boolean isCheck) {
        // The toggle follows mMore's visibility, not isCheck. A visible panel swaps back to the
        // photo grid and shows the keyboard, and an invisible one swaps the other way and hides
        // it. If mMore is GONE, nothing happens.
        if (mMore.getVisibility() == View.VISIBLE) {
            mGV.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.INVISIBLE);
            if (!mContent.hasFocus())
                mContent.requestFocus();
            imm.toggleSoftInputFromWindow(mContent.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
        } else if (mMore.getVisibility() == View.INVISIBLE) {
            mMore.setVisibility(View.VISIBLE);
            mGV.setVisibility(View.INVISIBLE);
            imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
        }
    }
}
