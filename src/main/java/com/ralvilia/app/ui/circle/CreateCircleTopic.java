/*
 * Lets the user compose and publish a circle post in one of three modes, chosen by intent extras:
 * a text post with up to nine images, a post with a recorded video, or a long-article share made
 * of a reason, an article title, a URL and one illustration. onCreate reads the extras and shows
 * the views for the chosen mode, and defineEmojiBarEvents links the text fields to the shared
 * emoji bar. onResume subscribes the back, publish, touch and layout-change listeners and creates
 * the upload handler; onPause clears them, so they are rebuilt on every resume. Picked images
 * arrive as SelectEvents over EventBus. When no circle is known, publishing hands off to
 * ChooseCircleActivity, and a result from it can close this screen.
 */
package com.ralvilia.app.ui.circle;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.circle.CreateCircleTopicViewHolder;
import com.obnotro.generatedUI.view.circle.CreateCircleTopicViewModel;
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
import com.ralvilia.app.ui.topic.ChooseCircleActivity;
import com.ralvilia.app.widget.CommonEmojiBar;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.CreateCircleTopicMessage;
import com.ralvilia.generatedAPI.API.enums.CreateTopicType;
import com.ralvilia.generatedAPI.API.model.Article;
import com.ralvilia.generatedAPI.API.util.UploadImageMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CreateCircleTopic extends CreateTopic {

    /**
     * View model bound to the holder in onResume and unbound in onPause.
     */
    private CreateCircleTopicViewModel model = new CreateCircleTopicViewModel();

    /**
     * Read once from the "is_create_long_topic" extra; it picks long-article mode in onCreate and
     * in the publish handler.
     */
    private boolean isCreateLongTopic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_circle_create_circle_topic);
        // The holder must be assigned before anything below, because every view lookup and
        // listener goes through it.
        circleTopicViewHolder = new CreateCircleTopicViewHolder(this, findViewById(R.id.root_view));

        EventBus.getDefault().register(this);
        // A missing "circleId" extra gives 0, which the long-article path treats as "no circle
        // chosen yet" and sends the user to pick one.
        circleId = getIntent().getLongExtra("circleId", 0);
        wishDetailId = getIntent().getLongExtra("wish_detail_id", 0);
        createTopicType = getIntent().getIntExtra("create_topic_type", 0);
        isCreateLongTopic = getIntent().getBooleanExtra("is_create_long_topic", false);

        if (getIntent().hasExtra("video_path")) {
            videoPath = getIntent().getStringExtra("video_path");
        }

        if (getIntent().hasExtra("video_thumbnail_path")) {
            thumbnailPath = getIntent().getStringExtra("video_thumbnail_path");
        }

        //标题
        circleTopicViewHolder.getHeader().getTitle().setText(isCreateLongTopic ? "发布长文章" : "发布帖子");
        circleTopicViewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        circleTopicViewHolder.getHeader().getRightText().setText("发布");
        circleTopicViewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);

        circleTopicViewHolder.getTitleEdit().setVisibility(isCreateLongTopic ? View.GONE : View.VISIBLE);
        // LengthFilter runs first and cuts input to 30 characters. The second filter returns null,
        // so it keeps that result and only shows a toast when the field already holds 30 or more
        // characters, including on deletions made at that length.
        circleTopicViewHolder.getTitleEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int starT, int end, Spanned dest, int dstart, int dend) {
                if (dest.length() >= 30)
                    toast("标题最多30个字");
                return null;
            }
        }});

        circleTopicViewHolder.getContentEdit().setHint(isCreateLongTopic ? "请写下你推荐该文章的理由或感受，让朋友们更有兴趣阅读" : "跟大家说点什么吧~");

        //长文相关
        circleTopicViewHolder.getLongTextContainer().setVisibility(isCreateLongTopic ? View.VISIBLE : View.GONE);

        //图片九宫格
        final GridView gridView = (GridView) circleTopicViewHolder.getRootView().findViewById(R.id.images_edit);

        // A video path switches the screen to video mode: the image grid is hidden, and the
        // preview shows the thumbnail file or plain black when there is none. Tapping the preview
        // plays the local file.
        if (videoPath != null) {
            gridView.setVisibility(View.GONE);
            circleTopicViewHolder.getVideoPreviewContainer().setVisibility(View.VISIBLE);
            if (thumbnailPath != null) {
                Uri thumbnail = Uri.fromFile(new File(thumbnailPath));
                ImageLoader.getInstance().displayImage(thumbnail.toString(), circleTopicViewHolder.getVideoPreview());
            } else {
                circleTopicViewHolder.getVideoPreview().setBackgroundColor(Color.parseColor("#000000"));
            }
            circleTopicViewHolder.getVideoPreview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进去视频预览
                    SimpleVideoPlayer.intent(CreateCircleTopic.this, videoPath);
                }
            });
        } else {
            gridView.setVisibility(View.VISIBLE);
            circleTopicViewHolder.getVideoPreviewContainer().setVisibility(View.GONE);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The add tile is appended so the grid always ends with it. Later counts subtract this
            // slot: size 1 means no real images.
            imagesList.add(CommonImageEditAdapter.emptyImage);
            imageEditAdapter = new CommonImageEditAdapter(CreateCircleTopic.this, imagesList);
            imageEditAdapter.setEmptyListener(new CommonImageEditAdapter.OnInternalClickListener() {
                @Override
                public void OnEmptyClickListener() {
                    circleTopicViewHolder.getRootView().requestFocus();
                    // Sets the picker limit. Long articles allow 1 image; otherwise the limit is
                    // 10 minus the list size, which includes the add tile. For example, 4 photos
                    // plus the tile gives a size of 5, so 5 more may be picked, up to 9 in all.
                    headPop = new HeadPop(CreateCircleTopic.this, circleTopicViewHolder.getRootView(), (isCreateLongTopic ? 1 : (10 - imagesList.size())), SelectEvent.Type.CreateCircleTopic);
                }
            });
            gridView.setAdapter(imageEditAdapter);
            // Returning false lets the grid still handle the touch. Moving focus to the root hides
            // the keyboard through the root's focus listener.
            gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent even) {
                    circleTopicViewHolder.getRootView().requestFocus();
                    return false;
                }
            });
        }

        emojiBar = (CommonEmojiBar) getSupportFragmentManager().findFragmentById(R.id.emoji_bar);

        // The root is made focusable in touch mode so that requestFocus calls on it can take focus
        // away from the text fields and fire its focus listener.
        circleTopicViewHolder.getTitleEdit().requestFocus();
        circleTopicViewHolder.getRootView().setFocusable(true);
        circleTopicViewHolder.getRootView().setFocusableInTouchMode(true);
        inputView = (LinearLayout) circleTopicViewHolder.getRootView().findViewById(R.id.input_view);

        defineEmojiBarEvents();

        // The callback forwards title, content and the video and thumbnail URLs to
        // goToChooseCirclePage, which is the same page the publish button opens once a video is
        // uploaded.
        setVideoToChooseCirclePageListener(new VideoToChooseCirciePageListener() {
            @Override
            public void toChooseCirclePage(String title, String content, String videoUrl, String thumbnailUrl) {
                goToChooseCirclePage(title, content, videoUrl, thumbnailUrl);
            }
        });

    }

    /**
     * 设置emojiBar,输入框的监听等事件
     */
    private void defineEmojiBarEvents() {
        // The focus codes passed to changeFocus are 2 for the content field, 1 for the title,
        // article URL and article title fields, and 0 for the root. The layout-change listener in
        // onResume compares these codes.
        circleTopicViewHolder.getContentEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The emoji bar inserts into whichever field last gained focus, so each
                    // field's focus listener points the bar at itself.
                    emojiBar.setTextView(circleTopicViewHolder.getContentEdit());
                    changeFocus(2);
                }
            }
        });

        circleTopicViewHolder.getContentEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleTopicViewHolder.getContentEdit().requestFocus();
                emojiBar.checkEmojiBar();
                // If the bar is in emoji mode when the content field is tapped, the bar's checkbox
                // action is triggered before the focus code is updated.
                if (emojiBar.isEmojiTextMode()) {
                    emojiBar.clickEmojiCheckBox();
                }
                changeFocus(2);
            }
        });

        circleTopicViewHolder.getTitleEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emojiBar.setTextView(circleTopicViewHolder.getTitleEdit());
                    changeFocus(1);
                }
            }
        });

        circleTopicViewHolder.getTitleEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleTopicViewHolder.getTitleEdit().requestFocus();
                changeFocus(1);
            }
        });

        circleTopicViewHolder.getLongTextUrl().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emojiBar.setTextView(circleTopicViewHolder.getLongTextUrl());
                    changeFocus(1);
                }
            }
        });

        circleTopicViewHolder.getLongTextUrl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleTopicViewHolder.getLongTextUrl().requestFocus();
                changeFocus(1);

            }
        });

        circleTopicViewHolder.getLongTextTitle().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emojiBar.setTextView(circleTopicViewHolder.getLongTextTitle());
                    changeFocus(1);
                }
            }
        });

        circleTopicViewHolder.getLongTextTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleTopicViewHolder.getLongTextTitle().requestFocus();
                changeFocus(1);
            }
        });

        circleTopicViewHolder.getRootView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The root gains focus when the user touches outside the fields. The keyboard is
                // then hidden and the focus code is reset to 0.
                if (hasFocus) {
                    emojiBar.hideKeyboard();
                    changeFocus(0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are added here and cleared in onPause, so each resume rebuilds them
        // without stacking duplicate listeners.
        circleTopicViewHolder.bindViewModel(model);

        subscriptions.add(RxView.clicks(circleTopicViewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onGoBack();
            }
        }));

        subscriptions.add(RxView.clicks(circleTopicViewHolder.getHeader().getRightArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A running OSS upload or a pending server request counts as busy. The tap is then
                // refused, so the same post cannot be sent twice.
                if (aliyunOSS.isWorking() || requestInProgress != null) {
                    toast("发布中，请耐心等待...");
                    return;
                }

                if (!isCreateLongTopic) {
                    String title = circleTopicViewHolder.getTitleEdit().getText().toString();
                    String content = circleTopicViewHolder.getContentEdit().getText().toString();
                    // The title is optional and the content is required. Both empty gives one
                    // message; empty content alone gives another.
                    if (title.length() == 0 && content.toString().length() == 0) {
                        toast("随便说点什么吧");
                        return;
                    } else if (content.toString().length() == 0) {
                        toast("帖子内容不能为空哦~");
                        return;
                    }
                    // In video mode, once the video is uploaded the stored URLs go straight to
                    // circle selection. Otherwise uploadVideo is started for this topic type.
                    if (videoPath != null) {
                        if (hasUploadedVideo) {
                            goToChooseCirclePage(circleTopicViewHolder.getTitleEdit().getText().toString(), circleTopicViewHolder.getContentEdit().getText().toString(), videoUrl, thumbnailUrl);
                        } else {
                            uploadVideo(TopicType.CREATE_CIRCLE_TOPIC);
                        }
                    } else if (imagesList.size() > 1 && imagesList.get(0) != CommonImageEditAdapter.emptyImage) {
                        // The URL array is sized with the add tile's slot included. Index i of an
                        // image matches index i in the array, because the loop passes each image's
                        // own index on.
                        imageUrls = new String[imagesList.size()];

                        if (pd == null) {
                            startProgressDialog("正在上传图片");
                        }

                        // The loop stops at the add tile. The extension is the text after the last
                        // '.', so "a/b.webp" gives "webp"; a path with no dot yields the whole
                        // path.
                        for (int i = 0; i < imagesList.size() && imagesList.get(i) != CommonImageEditAdapter.emptyImage; i++) {
                            Log.d("imageFormat" + i, imagesList.get(i).getImagePath().substring(imagesList.get(i).getImagePath().lastIndexOf(".") + 1));
                            if ("webp".equals(imagesList.get(i).getImagePath().substring(imagesList.get(i).getImagePath().lastIndexOf(".") + 1))) {
                                //上传webp格式的图片
                                uploadWebpImage(imagesList.get(i).getImagePath(), i);
                            } else {
                                //开启缓存到本地
                                final int index = i;
                                // Non-webp images are compressed off the main thread. Each thread
                                // then posts two messages carrying the image index in arg1: what=1
                                // with the thumbnail path and what=2 with the full-size temp path.
                                // The handler created in onResume dispatches both.
                                new Thread() {
                                    public void run() {
                                        //压缩图片
                                        String thumbPath = generateThumbJpg(imagesList, index);
                                        String imgTempPath = generateTempJpg(imagesList, index);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.arg1 = index;
                                        msg.obj = thumbPath;
                                        handler.sendMessage(msg);

                                        Message thumbMsg = new Message();
                                        thumbMsg.what = 2;
                                        thumbMsg.arg1 = index;
                                        thumbMsg.obj = imgTempPath;
                                        handler.sendMessage(thumbMsg);
                                    }
                                }.start();
                            }
                        }
                    } else {
                        // With no video and no images, the post is sent text-only, with null image
                        // arguments.
                        uploadTopic(null, null, TopicType.CREATE_CIRCLE_TOPIC);
                    }
                } else {
                    String content = circleTopicViewHolder.getContentEdit().getText().toString();
                    String title = circleTopicViewHolder.getLongTextTitle().getText().toString();
                    String url = circleTopicViewHolder.getLongTextUrl().getText().toString();
                    // The long-article illustration is the first grid slot. A null path there
                    // stops publishing below.
                    String imgLocalUrl = imagesList.get(0).getImagePath();

                    if (content.length() == 0) {
                        toast("请写下你推荐该文章的理由或感受吧~");
                        return;
                    } else if (title.length() == 0) {
                        toast("长文章标题不能为空哦~");
                        return;
                    } else if (url.length() == 0) {
                        toast("长文章链接不能为空哦~");
                        return;
                    } else if (imgLocalUrl == null) {
                        toast("长文章插图不能为空哦~");
                        return;
                    }

                    // With no circle given, all article data travels to ChooseCircleActivity and
                    // this screen waits for its result. With a circle known, the upload starts
                    // here.
                    if (circleId == 0) {
                        Intent intent = new Intent(CreateCircleTopic.this, ChooseCircleActivity.class);
                        intent.putExtra("wish_detail_id", wishDetailId);
                        intent.putExtra("create_topic_type", createTopicType);
                        intent.putExtra("circle_topic_article_img_url", imgLocalUrl);
                        intent.putExtra("circle_topic_content", content);
                        intent.putExtra("circle_topic_artitle_title", title);
                        intent.putExtra("circle_topic_article_url", url);
                        startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CHOOSE_CIRCLE_ATY);
                    } else {
                        uploadLongTopic(imgLocalUrl, content, title, url);
                    }
                }
            }
        }));

        subscriptions.add(RxView.touches(circleTopicViewHolder.getRootView()).subscribe(new Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent motionEvent) {
                circleTopicViewHolder.getRootView().requestFocus();
            }
        }));

        subscriptions.add(RxView.layoutChangeEvents(inputView).subscribe(new Action1<ViewLayoutChangeEvent>() {
            @Override
            public void call(ViewLayoutChangeEvent viewLayoutChangeEvent) {
                boolean needCheck = true;
                // Moving focus between title-like fields and the content field also changes the
                // layout. Such a move is not treated as a keyboard event, so the emoji bar is not
                // hidden by it.
                if ((previousFocus == 2 && currentFocus == 1) ||
                        (previousFocus == 1 && currentFocus == 2)) {
                    needCheck = false;
                }
                //键盘事件
                if (viewLayoutChangeEvent.bottom() > viewLayoutChangeEvent.oldBottom() && needCheck) {
                    if (!emojiBar.isEmojiTextMode())
                        emojiBar.hideEmojiBar();
                }
                if (!needCheck) {
                    // A move from a title-like field to the content field re-checks the emoji bar
                    // and records focus code 2.
                    if (previousFocus == 1 && currentFocus == 2) {
                        emojiBar.checkEmojiBar();
                        changeFocus(2);
                    }
                }
            }
        }));

        circleTopicViewHolder.bind(getSubscreption(TopicType.CREATE_CIRCLE_TOPIC));

        // The Handler is created on the main thread, so the upload calls run there. The
        // compression threads read this field when they post, so they use the handler current at
        // that time.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        uploadImageThumbnail((String) msg.obj, msg.arg1, TopicType.CREATE_CIRCLE_TOPIC);
                        break;
                    case 2:
                        uploadImageee((String) msg.obj, msg.arg1, TopicType.CREATE_CIRCLE_TOPIC);
                        break;
                    default:
                        break;
                }
                // Unknown message codes fall through to the default handling.
                super.handleMessage(msg);
            }
        };
    }


    /**
     * 跳转到圈圈选择页面
     */
    private void goToChooseCirclePage(String title, String content, String videoUrl, String thumbnailUrl) {
        //去到选择圈圈列表界面
        Intent intent = new Intent(CreateCircleTopic.this, ChooseCircleActivity.class);
        // The same extras as the long-article hand-off, but carrying the post title and video URLs
        // instead of the article fields.
        intent.putExtra("wish_detail_id", wishDetailId);
        intent.putExtra("create_topic_type", createTopicType);
        intent.putExtra("circle_topic_title", title);
        intent.putExtra("circle_topic_content", content);
        intent.putExtra("create_topic_video_url", videoUrl);
        intent.putExtra("create_topic_video_thumb_url", thumbnailUrl);
        startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CHOOSE_CIRCLE_ATY);
    }

    /**
     * Works in two steps. First the local illustration is uploaded under "circle". Then the topic
     * is created with an Article pointing at the returned URL. requestInProgress holds each step's
     * request and is cleared in each callback, which keeps the busy check and the cancel in
     * onGoBack accurate.
     */
    private void uploadLongTopic(final String imgLocalUrl, final String content, final String articleTitle, final String articleUrl) {
        File file = new File(imgLocalUrl);
        UploadImageMessage msg = new UploadImageMessage(file, "circle");
        requestInProgress = BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UploadImageMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, UploadImageMessage smsMessage) {
                requestInProgress = null;
                if (success) {
                    String logoUrl = smsMessage.getImageURL();
                    Article article = new Article();
                    article.setArticleUrl(articleUrl);
                    article.setTitle(articleTitle);
                    article.setLogoUrl(logoUrl);

                    // The article title travels in the Article, so the topic title is "". A
                    // wishDetailId of 0 or less is sent as null.
                    CreateCircleTopicMessage message = new CreateCircleTopicMessage(null, CreateTopicType.fromValue(createTopicType), circleId, wishDetailId > 0 ? wishDetailId : null, "", content, com.ralvilia.generatedAPI.API.enums.TopicType.TopicTypeArticle, null, null, article, null);
                    requestInProgress = BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateCircleTopicMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, CreateCircleTopicMessage smsMessage) {
                            requestInProgress = null;
                            if (success) {
                                // Success is reported with
                                // CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE as the result
                                // code. The hand-off path in onActivityResult uses RESULT_OK
                                // instead.
                                getIntent().putExtra("is_create_topic", true);
                                setResult(CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE, getIntent());
                                finish();
                            } else {
                                toast(errorMessage);
                            }
                        }
                    });
                } else {
                    // If the image upload fails, the topic request is never sent and the server's
                    // message is shown.
                    toast(errorMessage);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        circleTopicViewHolder.unbindViewModel();
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so SelectEvents stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that the hardware key follows the same discard check as the
        // header back area.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onGoBack() {
        // Exits without asking only when title and content are empty, the list holds just the add
        // tile and no OSS upload is running. Anything else shows the discard dialog.
        if (StringUtils.isEmpty(circleTopicViewHolder.getTitleEdit().getText().toString())
                && StringUtils.isEmpty(circleTopicViewHolder.getContentEdit().getText().toString())
                && imagesList.size() <= 1 && !aliyunOSS.isWorking()) {
            aliyunOSS.cancelAll();
            imgUrlObservable.onCompleted();
            finish();
            return;
        }

        // Cancelling the dialog leaves uploads and any pending request untouched.
        final SweetAlertDialog sd = new SweetAlertDialog(CreateCircleTopic.this, 3);
        sd.bigger().setTitleText("确认放弃本次编辑?").setConfirmText("放弃").setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        aliyunOSS.cancelAll();
                        // Uploads are stopped only once leaving is confirmed.
                        imgUrlObservable.onCompleted();
                        if (requestInProgress != null) {
                            requestInProgress.cancel(true);
                        }
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                });
        sd.show();
    }

    /**
     * Runs on the main thread for every SelectEvent; events of other types are ignored.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.CreateCircleTopic) {
            List<ImageItem> list = event.getList();
            if (null != list && list.size() > 0) {
                // New images are inserted before the last slot, so the add tile stays at the end.
                imagesList.addAll(imagesList.size() - 1, list);
                // Only index 9 is trimmed. With 8 photos plus the tile, adding 1 gives size 10,
                // and index 9 is the tile, so a full grid of nine shows no add tile.
                if (imagesList.size() > 9) {
                    imagesList.remove(9);
                }
                imageEditAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);

        if (data != null || requestCode == 241) {
            // Request 241 is the camera shot. The file is recompressed in place at quality 70,
            // then posted as a SelectEvent so it follows the same path as gallery picks. A screen
            // recreated while the camera was open has no headPop, so the shot's Uri is read from
            // the "origUri" preference that HeadPop saved.
            if (requestCode == 241 && resultCode == RESULT_OK) {
                String absolutePath = ImageUtils.getImageAbsolutePath(this, headPop != null ? headPop.getOrigUri() : Uri.parse(new SPreferences(this).getSp().getString("origUri", null)));
                PictureUtil.compressImage(absolutePath, absolutePath, 70);
                List<ImageItem> list = new ArrayList<ImageItem>();
                ImageItem item = new ImageItem();
                item.setImagePath(absolutePath);
                list.add(item);
                EventBus.getDefault().post(new SelectEvent(list, SelectEvent.Type.CreateCircleTopic));
                Log.e("", "absolutePath" + absolutePath);
            } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CHOOSE_CIRCLE_ATY) {
                //圈圈选择
                if (data.getBooleanExtra("is_create_topic", false)) {
                    getIntent().putExtra("is_create_topic", true);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }

        }
    }

}
