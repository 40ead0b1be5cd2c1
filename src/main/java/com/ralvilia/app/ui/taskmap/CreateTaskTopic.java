/*
 * Lets the user compose a post for a task: a title of at most 30 characters, body text, either one
 * video handed in through the launching Intent or up to nine images, and one circle picked from a
 * list fetched for the task. onCreate reads the Intent extras and builds either the video preview
 * or the editable image grid with its trailing add placeholder. onResume binds the view model,
 * renders the circle chips and wires the buttons, and onPause undoes that binding. Publishing
 * checks the inputs, then starts a video upload or per-image uploads, where non-webp images are
 * converted on worker threads and handed back to a main-thread Handler. Picked and captured images
 * arrive as SelectEvent posts on the EventBus registered in onCreate.
 */
package com.ralvilia.app.ui.taskmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.task.CreateTaskTopicViewHolder;
import com.obnotro.generatedUI.view.task.CreateTaskTopicViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewLayoutChangeEvent;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CommonImageEditAdapter;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.SimpleVideoPlayer;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.CreateTopic;
import com.ralvilia.app.widget.CommonEmojiBar;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.GetMyCirclesByRandomMessage;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Most of the state used here (view holder, image list, circle id, upload client, handler, focus
 * codes, subscriptions) is inherited from CreateTopic.
 */
public class CreateTaskTopic extends CreateTopic {

    /**
     * Holds the circle list; loadMyCircles writes to it, and the view holder is bound to it only
     * between onResume and onPause.
     */
    private CreateTaskTopicViewModel viewModel = new CreateTaskTopicViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_task_create_task_topic);

        taskTopicViewHolder = new CreateTaskTopicViewHolder(this, findViewById(R.id.root_view));
        EventBus.getDefault().register(this);

        // Without the extra, taskId keeps its inherited value; it is the id sent when circles are
        // loaded.
        if (getIntent().hasExtra("task_id")) {
            taskId = getIntent().getLongExtra("task_id", 0);
        }

        if (getIntent().hasExtra("video_path")) {
            videoPath = getIntent().getStringExtra("video_path");
        }

        if (getIntent().hasExtra("video_thumbnail_path")) {
            thumbnailPath = getIntent().getStringExtra("video_thumbnail_path");
        }

        // Filters run in array order: LengthFilter cuts input to 30 characters, then the second
        // filter only toasts when the title already holds 30 or more and returns null, so the cut
        // text is kept as it is.
        taskTopicViewHolder.getTitleEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30),new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(dest.length()>=30){
                    toast("标题最多30个字");
                }
                return null;
            }
        }});

        final GridView imagesView = (GridView) taskTopicViewHolder.getRootView().findViewById(R.id.images_edit);
        // A video path switches the screen to video mode: the grid is hidden and imagesList gets
        // no placeholder, so it stays empty.
        if (videoPath != null) {
            imagesView.setVisibility(View.GONE);
            taskTopicViewHolder.getVideoPreviewContainer().setVisibility(View.VISIBLE);
            if (thumbnailPath != null) {
                Uri uri = Uri.fromFile(new File(thumbnailPath));
                ImageLoader.getInstance().displayImage(uri.toString(), taskTopicViewHolder.getVideoPreview());
            } else {
                // With no thumbnail the preview shows plain black; tapping plays the file either
                // way.
                taskTopicViewHolder.getVideoPreview().setBackgroundColor(Color.parseColor("#000000"));
            }
            taskTopicViewHolder.getVideoPreview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleVideoPlayer.intent(CreateTaskTopic.this, videoPath);
                }
            });
        } else {
            imagesView.setVisibility(View.VISIBLE);
            taskTopicViewHolder.getVideoPreviewContainer().setVisibility(View.GONE);

            // A transparent selector removes the grid's pressed highlight.
            imagesView.setSelector(new ColorDrawable(0));
            // The placeholder is the grid's add cell and is kept at the end of the list; entries
            // before it are picked images.
            imagesList.add(CommonImageEditAdapter.emptyImage);
            imageEditAdapter = new CommonImageEditAdapter(this, imagesList);
            imageEditAdapter.setEmptyListener(new CommonImageEditAdapter.OnInternalClickListener() {
                @Override
                public void OnEmptyClickListener() {
                    taskTopicViewHolder.getRootView().requestFocus();
                    // The limit counts the placeholder, so with three images (size 4) the picker
                    // may return six more, bringing the total to nine.
                    headPop = new HeadPop(CreateTaskTopic.this, taskTopicViewHolder.getRootView(), 10 - imagesList.size(), SelectEvent.Type.CreateTaskTopic);
                }
            });
            imagesView.setAdapter(imageEditAdapter);
            imagesView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    taskTopicViewHolder.getRootView().requestFocus();
                    // Returning false leaves the touch to the grid, so cells still get their
                    // clicks after focus moves to the root.
                    return false;
                }
            });

        }

        emojiBar = (CommonEmojiBar) getSupportFragmentManager().findFragmentById(R.id.emoji_bar);
        // This focus is requested before defineEmojiBarEvents attaches the title listener, so it
        // does not run changeFocus(1).
        taskTopicViewHolder.getTitleEdit().requestFocus();
        // Making the root focusable in touch mode lets the requestFocus calls on it pull focus off
        // both text fields, which fires the root listener that hides the keyboard.
        taskTopicViewHolder.getRootView().setFocusable(true);
        taskTopicViewHolder.getRootView().setFocusableInTouchMode(true);

        taskTopicViewHolder.getTvImageTitle().setVisibility(videoPath == null ? View.VISIBLE : View.GONE);

        inputView = (LinearLayout) taskTopicViewHolder.getRootView().findViewById(R.id.ll_input_view);

        defineEmojiBarEvents();
        loadMyCircles();
    }

    /**
     * Keeps the emoji bar pointed at whichever field is focused and reports focus with code 1 for
     * the title, 2 for the content and 0 for the root; the layout listener in onResume compares
     * previousFocus and currentFocus against the same 1 and 2 values.
     */
    private void defineEmojiBarEvents() {
        taskTopicViewHolder.getContentEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    emojiBar.setTextView(taskTopicViewHolder.getContentEdit());
                    changeFocus(2);
                }
            }
        });
        taskTopicViewHolder.getContentEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskTopicViewHolder.getContentEdit().requestFocus();
                // After the check, a bar left in emoji text mode gets its checkbox clicked before
                // content focus is reported; the title click below does not touch the bar's mode.
                emojiBar.checkEmojiBar();
                if(emojiBar.isEmojiTextMode()){
                    emojiBar.clickEmojiCheckBox();
                }
                changeFocus(2);
            }
        });

        taskTopicViewHolder.getTitleEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    emojiBar.setTextView(taskTopicViewHolder.getTitleEdit());
                    changeFocus(1);
                }
            }
        });
        taskTopicViewHolder.getTitleEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskTopicViewHolder.getTitleEdit().requestFocus();
                changeFocus(1);
            }
        });

        taskTopicViewHolder.getRootView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The root gains focus on any touch outside the fields, so this is where the
                    // keyboard is put away and focus code 0 is reported.
                    emojiBar.hideKeyboard();
                    changeFocus(0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything below is rebuilt on every resume because onPause clears the subscriptions.
        taskTopicViewHolder.bindViewModel(viewModel);
        subscriptions.add(viewModel.getMyCircleList().subscribe(new Action1<List>() {
            @Override
            public void call(List circleList) {
                // A null or empty list leaves the previous chips and circleId untouched.
                if(circleList!=null && circleList.size()>0) {
                    // The first circle is the default choice, matched by highlighting child 0
                    // after the loop.
                    circleId = ((Circle) circleList.get(0)).getCircleId();
                    final FlowLayout container = (FlowLayout) taskTopicViewHolder.getHotCircleContainer();
                    container.removeAllViews();
                    for (int i = 0; i < circleList.size(); i++) {
                        final Circle circle = (Circle) circleList.get(i);
                        final TextView tv = (TextView) LayoutInflater.from(CreateTaskTopic.this).inflate(R.layout.search_circle_item_summary, container, false);
                        tv.setText(circle.getName());
                        // The circle id travels on the chip as a tag keyed by a resource id, which
                        // a click reads back into circleId.
                        tv.setTag(R.string.search_flag_tv_circle_id, circle.getCircleId());
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click resets every chip to the unchecked look first, so only
                                // the tapped chip is highlighted afterwards.
                                for (int i = 0; i < container.getChildCount(); i++) {
                                    TextView textView = (TextView) container.getChildAt(i);
                                    textView.setTextColor(Color.parseColor("#666666"));
                                    textView.setBackground(getResources().getDrawable(R.drawable.search_circle_item_bg_outline_unchecked));
                                }
                                tv.setTextColor(Color.parseColor("#53cac3"));
                                tv.setBackground(getResources().getDrawable(R.drawable.search_circle_item_bg_outline_checked));
                                circleId = (Long) tv.getTag(R.string.search_flag_tv_circle_id);
                                Log.d("taskChoosenCircleId", "" + circleId);
                            }
                        });

                        container.addView(tv);
                    }

                    TextView defChoosenTv = (TextView) container.getChildAt(0);
                    defChoosenTv.setTextColor(Color.parseColor("#53cac3"));
                    defChoosenTv.setBackground(getResources().getDrawable(R.drawable.search_circle_item_bg_outline_checked));
                }
            }
        }));

        subscriptions.add(RxView.clicks(taskTopicViewHolder.getIvLeftIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goBack();
            }
        }));

        subscriptions.add(RxView.clicks(taskTopicViewHolder.getLlRefreshMyCircles()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                loadMyCircles();
            }
        }));

        subscriptions.add(RxView.clicks(taskTopicViewHolder.getTvRightText()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Publishing is refused while the upload client is working or a request is
                // pending, which keeps a second tap from starting duplicate uploads.
                if(!aliyunOSS.isWorking() && requestInProgress==null) {
                    String title = taskTopicViewHolder.getTitleEdit().getText().toString();
                    String content = taskTopicViewHolder.getContentEdit().getText().toString();
                    // The title is optional: an empty title with content "abc" passes both checks,
                    // while empty title and empty content give the title prompt.
                    if (title.length() == 0 && content.toString().length() == 0) {
                        toast("取一个炫酷的标题吧~");
                        return;
                    }
                    if (content.toString().length() == 0) {
                        toast("跟大家分享一下心得体会吧~");
                        return;
                    }
                    // In image mode a placeholder at index 0 means no image was picked.
                    if (videoPath == null && imagesList.get(0) == CommonImageEditAdapter.emptyImage) {
                        toast("至少选择一张图片哟~");
                        return;
                    }

                    // A zero circleId is rejected; in this file it is set only when the circle
                    // list has entries or a chip is clicked.
                    if(circleId == 0){
                        toast("请选择一个圈子吧~");
                        return;
                    }

                    if (videoPath != null) {
                        //上传视频
                        uploadVideo(TopicType.CREATE_TASK_TOPIC);
                    } else if (imagesList.size() > 1 && imagesList.get(0) != CommonImageEditAdapter.emptyImage) {
                        // The array is sized to the whole list, placeholder included, and each
                        // upload below is passed its position i.
                        imageUrls = new String[imagesList.size()];

                        // Only one progress dialog is started even when publishing is tried again.
                        if (pd == null) {
                            startProgressDialog("正在上传图片");
                        }
                        for (int i = 0; i < imagesList.size(); i++) {
                            // The placeholder is last, so the loop stops there; with nine images
                            // it has been removed and all nine are sent.
                            if (imagesList.get(i) == CommonImageEditAdapter.emptyImage) {
                                break;
                            }
                            // The extension is the text after the last dot, and webp files are
                            // uploaded without the JPEG conversion below; with no dot, lastIndexOf
                            // gives -1 and the whole path is compared.
                            if ("webp".equals(imagesList.get(i).getImagePath().substring(imagesList.get(i).getImagePath().lastIndexOf(".") + 1))) {
                                uploadWebpImage(imagesList.get(i).getImagePath(), i);
                            } else {
                                final int index = i;
                                // Thumbnail and temp JPEG generation runs off the main thread, and
                                // the results go back through the handler so the upload calls run
                                // on the main thread; index is copied to a final local for the
                                // anonymous class.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        String thumb = generateThumbJpg(imagesList, index);
                                        String image = generateTempJpg(imagesList, index);

                                        Message msg1 = new Message();
                                        msg1.what = 1;
                                        msg1.arg1 = index;
                                        msg1.obj = thumb;

                                        // Each image sends two messages: what 1 carries the
                                        // thumbnail path, what 2 the full image path, both with
                                        // the image position in arg1.
                                        handler.sendMessage(msg1);

                                        Message msg2 = new Message();
                                        msg2.what = 2;
                                        msg2.arg1 = index;
                                        msg2.obj = image;
                                        handler.sendMessage(msg2);
                                    }
                                }.start();

                            }
                        }
                    } else {
                        uploadTopic(null, null, TopicType.CREATE_TASK_TOPIC);
                    }
                }else{
                    toast("发布中，请耐心等待...");
                }
            }
        }));

        subscriptions.add(RxView.touches(taskTopicViewHolder.getRootView()).subscribe(new Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent motionEvent) {
                taskTopicViewHolder.getRootView().requestFocus();
            }
        }));

        subscriptions.add(RxView.layoutChangeEvents(inputView).subscribe(new Action1<ViewLayoutChangeEvent>() {
            @Override
            public void call(ViewLayoutChangeEvent viewLayoutChangeEvent) {
                // A switch between the title (1) and content (2) fields skips the hide check, so
                // that switch alone does not close the emoji bar.
                boolean needCheck = true;
                if ((previousFocus == 2 && currentFocus == 1) || (previousFocus == 1 && currentFocus == 2)) {
                    needCheck = false;
                }

                // When the input area's bottom edge moves down and no field switch is underway,
                // the emoji bar is hidden unless it is in emoji text mode.
                if (viewLayoutChangeEvent.bottom() > viewLayoutChangeEvent.oldBottom() && needCheck) {
                    if(!emojiBar.isEmojiTextMode()) {
                        emojiBar.hideEmojiBar();
                    }
                }

                // Moving from title to content re-checks the bar and reports content focus again.
                if (!needCheck && previousFocus == 1 && currentFocus == 2) {
                    emojiBar.checkEmojiBar();
                    changeFocus(2);
                }
            }
        }));
        taskTopicViewHolder.bind(getSubscreption(TopicType.CREATE_TASK_TOPIC));

        // Created in onResume on the main thread, so handleMessage runs on the main looper; it is
        // assigned before any publish click is dispatched, so the worker threads find it set.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        uploadImageThumbnail((String)msg.obj, msg.arg1, TopicType.CREATE_TASK_TOPIC);
                        break;
                    case 2:
                        uploadImageee((String)msg.obj, msg.arg1, TopicType.CREATE_TASK_TOPIC);
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unbinding and clearing pair with onResume, so each resume leaves a single set of
        // listeners and subscriptions.
        taskTopicViewHolder.unbindViewModel();
        subscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through goBack, so unsaved input gets the discard prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadMyCircles() {
        // The request carries taskId; the refresh button calls this again for a new set of
        // circles.
        GetMyCirclesByRandomMessage msg = new GetMyCirclesByRandomMessage(taskId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetMyCirclesByRandomMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String s, GetMyCirclesByRandomMessage getMyCirclesByRandomMessage) {
                // On success the circles are copied into a raw List and stored in the view model,
                // whose getMyCircleList stream onResume renders; on failure the server message is
                // toasted.
                if (success) {
                    List circleList = new ArrayList();
                    for (Circle circle:getMyCirclesByRandomMessage.getCircles())
                        circleList.add(circle);
                    viewModel.setMyCircleList(circleList);
                } else
                    toast(s);
            }
        });
    }




    private void goBack() {
        // Uploads are cancelled only when the screen closes; it closes at once only when title and content are
        // empty and the list holds at most the placeholder, which in video mode is an empty list.
        if (StringUtils.isEmpty(taskTopicViewHolder.getTitleEdit().getText().toString()) && StringUtils.isEmpty(taskTopicViewHolder.getContentEdit().getText().toString()) && imagesList.size() <= 1
                && !aliyunOSS.isWorking()) {
            aliyunOSS.cancelAll();
            imgUrlObservable.onCompleted();
            finish();
        } else {
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CreateTaskTopic.this, SweetAlertDialog.WARNING_TYPE);
            // Confirming discard cancels uploads, completes the image URL stream and cancels any
            // pending request before closing; the cancel button leaves everything running.
            sweetAlertDialog.bigger().setTitleText("确认放弃本次编辑?").setConfirmText("放弃").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    aliyunOSS.cancelAll();
                    imgUrlObservable.onCompleted();
                    if(requestInProgress!=null){
                        requestInProgress.cancel(true);
                    }

                    sweetAlertDialog.dismiss();
                    finish();
                }
            });
            sweetAlertDialog.show();
        }
    }

    /**
     * greenrobot EventBus calls this on the main thread; only events of the CreateTaskTopic type
     * are taken, so picks meant for other screens are ignored.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.CreateTaskTopic) {
            List<ImageItem> list = event.getList();
            if (list != null && list.size() > 0) {
                // Inserting at size - 1 keeps the placeholder last. Within HeadPop's limit the
                // list reaches at most 10 entries, e.g. 9 picks into a list holding only the
                // placeholder; removing index 9 then drops the placeholder and leaves nine images.
                imagesList.addAll(imagesList.size() - 1, list);
                if (imagesList.size() > 9) {
                    imagesList.remove(9);
                }
                imageEditAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 241 && resultCode == Activity.RESULT_OK) {//拍照

            // The captured photo is compressed in place at quality 70, overwriting the original
            // file. A screen recreated while the camera was open has no headPop, so the shot's Uri
            // is read from the "origUri" preference that HeadPop saved.
            String path = ImageUtils.getImageAbsolutePath(this, headPop != null ? headPop.getOrigUri() : Uri.parse(new SPreferences(this).getSp().getString("origUri", null)));//直接获取路径并且压缩
            PictureUtil.compressImage(path, path, 70);
            List<ImageItem> list = new ArrayList<>();
            ImageItem imageItem = new ImageItem();
            imageItem.setImagePath(path);
            list.add(imageItem);
            // Posting a SelectEvent routes the photo through onEventMainThread like a gallery
            // pick, so it is inserted before the placeholder under the same nine-image cap.
            EventBus.getDefault().post(new SelectEvent(list, SelectEvent.Type.CreateTaskTopic));
            Log.e("", "absolutePath" + path);
        }

    }
}
