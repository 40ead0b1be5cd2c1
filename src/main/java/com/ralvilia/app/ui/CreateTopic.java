/*
 * Lets a user compose a topic for a task or a circle and posts it once its media is uploaded.
 * Images go up one per index through AliyunOSS or BaseManager. Each success writes a URL into the
 * shared imageUrls array and pushes that array through imgUrlObservable, and the subscriber built
 * by getSubscreption posts the topic once enough slots are filled. A video goes up first, then its
 * thumbnail; after that the topic is either posted or, when circleId is 0, handed to the listener.
 * A failed upload completes the subject, stops the progress dialog and makes the send control
 * clickable again.
 */
package com.ralvilia.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.circle.CreateCircleTopicViewHolder;
import com.obnotro.generatedUI.view.task.CreateTaskTopicViewHolder;
import com.ralvilia.app.adapter.CommonImageEditAdapter;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.aliyun.AliyunOSS;
import com.ralvilia.app.widget.CommonEmojiBar;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.generatedAPI.API.circle.CreateCircleTopicMessage;
import com.ralvilia.generatedAPI.API.enums.CreateTopicType;
import com.ralvilia.generatedAPI.API.util.UploadImageMessage;
import com.loopj.android.http.RequestHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CreateTopic extends BaseActivity {

    /**
     * Only one of the two view holders is used per topic, chosen by TopicType; it supplies the
     * title and content text and the send control that is re-enabled after a failure.
     */
    protected CreateCircleTopicViewHolder circleTopicViewHolder;
    protected CreateTaskTopicViewHolder taskTopicViewHolder;

    protected Handler handler;

    /**
     * Holds one slot per image, written by index as each upload succeeds; uploadTopic sets it back
     * to null, so it must be allocated again before another round of image uploads.
     */
    protected String[] imageUrls ;
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Receives the same imageUrls array after every successful image upload; completing it, on
     * failure or after the topic is posted, ends delivery to the subscriber.
     */
    protected PublishSubject<String[]> imgUrlObservable = PublishSubject.create();

    /**
     * Zero means the topic is not posted into a circle: the video flow then hands its result to
     * the listener instead of calling uploadTopic.
     */
    protected long circleId = 0;
    protected long taskId = 0;
    /**
     * Sent to the server only when greater than zero, otherwise as null.
     */
    protected long wishDetailId = 0;
    /**
     * Converted with CreateTopicType.fromValue when the message is built.
     */
    protected int createTopicType = 0;
    /**
     * imagesList holds the picked items, while imgTempList and imgThumbnails collect cache file
     * paths that go back to the caller in the result intent.
     */
    protected List<ImageItem> imagesList = new ArrayList<>();
    protected List<String> imgTempList = new ArrayList<>();
    protected List<String> imgThumbnails = new ArrayList<>();


    protected CommonImageEditAdapter imageEditAdapter = null;
    protected CommonEmojiBar emojiBar = null;
    protected LinearLayout inputView = null;


    protected static final int ROOT_FOCUS_VALUE = 0;
    protected static final int TITLE_FOCUS_VALUE = 1;
    protected static final int CONTENT_FOCUS_VALUE = 2;
    /**
     * Stays -1 until changeFocus is first called; otherwise it holds one of the three focus
     * constants above.
     */
    protected int previousFocus = -1;
    protected int currentFocus = TITLE_FOCUS_VALUE;

    /**
     * Keeps the focus value being replaced; e.g. moving from title to content leaves previousFocus
     * at 1 and currentFocus at 2.
     */
    protected void changeFocus(int code) {
        previousFocus = currentFocus;
        currentFocus = code;
    }

    protected HeadPop headPop;


    /**
     * Called once the video and its thumbnail are uploaded and circleId is 0, with the title and
     * content text taken from the circle view holder.
     */
    public interface VideoToChooseCirciePageListener {

        void toChooseCirclePage(String title, String content, String videoUrl, String thumnailUrl);
    }

    protected String videoPath = null;
    protected String thumbnailPath = null;
    protected String videoUrl = null;
    protected String thumbnailUrl = null;
    /**
     * Time in milliseconds of the last progress text update, shared by the video and thumbnail
     * uploads to limit updates to one per second.
     */
    protected long updateProgressTs = 0;

    protected AliyunOSS aliyunOSS = new AliyunOSS();
    /**
     * Handle of the BaseManager request in flight; each result callback sets it back to null.
     */
    protected RequestHandle requestInProgress = null;

    protected final int TEMP_IMG_THUMB_FLAG = 1;
    protected final int TEMP_IMG_FLAG = 2;
    /**
     * Set just before the listener receives the uploaded video URLs.
     */
    protected boolean hasUploadedVideo = false;

    public enum TopicType {
        CREATE_TASK_TOPIC,
        CREATE_CIRCLE_TOPIC
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    protected void setVideoToChooseCirclePageListener(VideoToChooseCirciePageListener listener) {
        this.listener = listener;
    }

    private VideoToChooseCirciePageListener listener;

    /**
     * Guards the subscriber so that uploadTopic is called only once, even if a later array also
     * passes the check.
     */
    protected boolean isFirstUploadTopic = true;

    /**
     * Uploads one image file to AliyunOSS for the given slot. On success the URL goes into
     * imageUrls[index] and the whole array is pushed to the subscriber, which decides whether
     * every slot is filled. On failure it completes the subject and cancels all OSS uploads,
     * including other images still in flight. It then stops the dialog and re-enables the send
     * control of the matching view holder so the user can try again.
     */
    protected void uploadImageee(final String imgTempPath, final int index, final TopicType topicType) {
        if (index == 0) {
            for (String e : imageUrls) {
            }
        }
        aliyunOSS.uploadImageFile(imgTempPath, AliyunOSS.FileType.FILE_TYPE_IMAGE, index, new AliyunOSS.ProgressListener() {
            @Override
            public void onProgress(long l, long r) {

            }
        }, new AliyunOSS.ResultListener() {
            @Override
            public void onResult(boolean succ, String result) {
                if (succ) {
                    Log.d("uploadImage", result);
                    imageUrls[index] = result;
                    imgUrlObservable.onNext(imageUrls);


                } else {
                    imgUrlObservable.onCompleted();
                    aliyunOSS.cancelAll();
                    stopProgressDialog();
                    if (topicType == TopicType.CREATE_TASK_TOPIC) {

                        taskTopicViewHolder.getTvRightText().setClickable(true);

                    } else if (topicType == TopicType.CREATE_CIRCLE_TOPIC) {
                        circleTopicViewHolder.getHeader().getRightArea().setClickable(true);
                    }

                    toast("网络不给力~");
                }
            }
        });
    }


    /**
     * Uploads a thumbnail through the same AliyunOSS call as uploadImageee but with the thumbnail
     * file type. A success only logs the result: no URL is stored and no array is pushed, so
     * thumbnails do not count toward the check in getSubscreption. A failure takes the same steps
     * as a failed image upload.
     */
    protected void uploadImageThumbnail(final String thumbnailPath, final int index, final TopicType topicType) {
        if (index == 0) {
            for (String e : imageUrls) {
            }
        }
        aliyunOSS.uploadImageFile(thumbnailPath, AliyunOSS.FileType.FILE_TYPE_IMAGE_THUMBNAIL, index, new AliyunOSS.ProgressListener() {
            @Override
            public void onProgress(long l, long r) {

            }
        }, new AliyunOSS.ResultListener() {
            @Override
            public void onResult(boolean succ, String result) {
                if (!succ) {
                    imgUrlObservable.onCompleted();

                    aliyunOSS.cancelAll();
                    stopProgressDialog();
                    if (topicType == TopicType.CREATE_TASK_TOPIC) {

                        taskTopicViewHolder.getTvRightText().setClickable(true);

                    } else if (topicType == TopicType.CREATE_CIRCLE_TOPIC) {
                        circleTopicViewHolder.getHeader().getRightArea().setClickable(true);
                    }

                    toast("网络不给力~");
                } else {
                    Log.d("uploadImageThumbnail", result);
                }
            }
        });
    }

    /**
     * Uploads the image as an UploadImageMessage tagged "circle" through BaseManager instead of
     * AliyunOSS, then stores the returned URL at index and pushes the array as uploadImageee does.
     */
    protected void uploadWebpImage(final String imgPath, final int index) {
        if (index == 0) {
            for (String e : imageUrls) {
            }
        }

        UploadImageMessage msg = new UploadImageMessage(new File(imgPath), "circle");
        requestInProgress = BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UploadImageMessage>() {
            @Override
            public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String errorMessage, UploadImageMessage result) {
                requestInProgress = null;
                if (isSuccess) {
                    imageUrls[index] = result.getImageURL();
                    imgUrlObservable.onNext(imageUrls);

                } else {

                    imgUrlObservable.onCompleted();
                    stopProgressDialog();
                    aliyunOSS.cancelAll();
                    // This method takes no topic type, so its failure path re-enables the task
                    // view holder's send text.
                    taskTopicViewHolder.getTvRightText().setClickable(true);
                    toast(errorMessage);
                }
            }
        });
    }

    /**
     * Builds a CreateCircleTopicMessage from the view holder chosen by topicType and posts it. A
     * null videoUrl marks the topic as normal, otherwise as video, and taskId is sent only for
     * task topics. On success the two path lists are put on the activity's own intent, which is
     * returned with result code 3 before the activity finishes. On failure the server's error
     * message is shown and the activity stays open.
     */
    protected void uploadTopic(String videoUrl, String videoThumbnailUrl, TopicType topicType) {
        if (imageUrls != null) {
            Arrays.asList(imageUrls);
        }

        // The array is cleared before the request is sent, whatever the request's outcome.
        imageUrls = null;
        CreateCircleTopicMessage msg = null;
        if (topicType == TopicType.CREATE_TASK_TOPIC) {
            msg = new CreateCircleTopicMessage(null, CreateTopicType.fromValue(createTopicType), circleId,
                    wishDetailId > 0 ? wishDetailId : null, taskTopicViewHolder.getTitleEdit().getText().toString(),
                    taskTopicViewHolder.getContentEdit().getText().toString(), videoUrl == null ? com.ralvilia.generatedAPI.API.enums.TopicType.TopicTypeNormal : com.ralvilia.generatedAPI.API.enums.TopicType.TopicTypeVideo,
                    videoUrl, videoThumbnailUrl, null, taskId);


        } else {
            msg = new CreateCircleTopicMessage(null, CreateTopicType.fromValue(createTopicType), circleId,
                    wishDetailId > 0 ? wishDetailId : null, circleTopicViewHolder.getTitleEdit().getText().toString(),
                    circleTopicViewHolder.getContentEdit().getText().toString(), videoUrl == null ? com.ralvilia.generatedAPI.API.enums.TopicType.TopicTypeNormal : com.ralvilia.generatedAPI.API.enums.TopicType.TopicTypeVideo,
                    videoUrl, videoThumbnailUrl, null, null);

        }

        requestInProgress = BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CreateCircleTopicMessage>() {
            @Override
            public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String errorMessage, CreateCircleTopicMessage result) {
                requestInProgress = null;
                stopProgressDialog();
                if (isSuccess) {

                    // Returning the lists hands the cache file paths created for this topic back
                    // to the caller.
                    getIntent().putExtra("is_create_topic", true);
                    getIntent().putExtra("images_tempfiles_path", (Serializable) imgTempList);
                    getIntent().putExtra("images_thumbnail_path", (Serializable) imgThumbnails);
                    setResult(3, getIntent());
                    finish();

                } else {
                    toast(errorMessage);

                }
            }
        });
    }

    /**
     * 单独上传视频
     *
     * @param topicType
     */
    protected void uploadVideo(final TopicType topicType) {
        // Starts the video flow with the dialog showing upload progress. A successful upload
        // continues with uploadVideoThumbnail on the UI thread, and a failure stops the dialog and
        // shows a toast. Resetting updateProgressTs to 0 makes the first progress callback update
        // the text at once.
        startProgressDialog("0%");
        updateProgressTs = 0;
        aliyunOSS.uploadVideoFile(videoPath, new AliyunOSS.ProgressListener() {
            @Override
            public void onProgress(final long current, final long total) {
                // The text is updated at most once per second, measured from the last update; the
                // timestamp is written in this callback, while the text itself is set on the UI
                // thread.
                long currentTs = new Date().getTime();
                if (currentTs - updateProgressTs > 1000) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: 3,000 of 10,000 bytes gives 30, shown as 28%. Values up to
                            // 2 are shown unchanged so the text never turns negative, and a
                            // finished upload shows 98%, leaving room for the 99% set during the
                            // thumbnail stage.
                            int progress = (int) ((double) current / total * 100);
                            // Out-of-range results are skipped; a zero total with a nonzero
                            // current becomes Integer.MAX_VALUE after the cast and fails this
                            // test.
                            if (progress >= 0 && progress <= 100) {
                                if (progress <= 2) {
                                    setProgressDialogMsg(String.valueOf(progress) + "%");
                                } else {
                                    setProgressDialogMsg(String.valueOf(progress - 2) + "%");
                                }

                            }
                        }
                    });
                    updateProgressTs = currentTs;
                }
            }
        }, new AliyunOSS.ResultListener() {
            @Override
            public void onResult(final boolean succ, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (succ) {
                            videoUrl = result;
                            uploadVideoThumbnail(thumbnailPath, topicType);
                        } else {
                            stopProgressDialog();
                            toast("上传视频失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * 单独上传视频缩略图
     *
     * @param videoThumbnailPath
     * @param topicType
     */
    protected void uploadVideoThumbnail(String videoThumbnailPath, final TopicType topicType) {
        // Uploads the thumbnail with the same OSS video call, keeping the throttle timestamp from
        // the video stage. If circleId is 0, the dialog closes and the listener gets both URLs; if
        // a circle is set, it goes straight to uploadTopic, which closes the dialog when the
        // server answers.
        aliyunOSS.uploadVideoFile(videoThumbnailPath, new AliyunOSS.ProgressListener() {
            @Override
            public void onProgress(final long current, final long total) {
                long currentTs = new Date().getTime();
                if (currentTs - updateProgressTs > 1000) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int progress = (int) ((double) current / total * 100);
                            if (progress >= 0 && progress <= 100) {
                                // Progress is fixed at 99% whatever the computed value, because
                                // the video itself has already finished.
                                setProgressDialogMsg(String.valueOf(99) + "%");
                            }
                        }
                    });
                    updateProgressTs = currentTs;
                }
            }
        }, new AliyunOSS.ResultListener() {
            @Override
            public void onResult(final boolean succ, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (succ) {
                            thumbnailUrl = result;
                            if (circleId == 0) { //圈外发帖
                                stopProgressDialog();
                                // With no listener set, nothing more happens after the dialog
                                // closes, and hasUploadedVideo stays false.
                                if (listener != null) {
                                    hasUploadedVideo = true;
                                    listener.toChooseCirclePage(circleTopicViewHolder.getTitleEdit().getText().toString(),
                                            circleTopicViewHolder.getContentEdit().getText().toString(),
                                            videoUrl, thumbnailUrl);
                                }
                            } else { //直接发帖
                                uploadTopic(videoUrl, thumbnailUrl, topicType);
                            }
                        } else {
                            stopProgressDialog();
                            toast("上传视频失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a cache path of the form <cache>/<ms>-<i><ext> for the i-th image and has ImageUtils
     * write the thumbnail there, passing imgThumbnails along; the path returned is whatever
     * ImageUtils gives back.
     */
    protected String generateThumbJpg(List<ImageItem> imageItems, int i) {
        String imagePath = imageItems.get(i).getImagePath();
        //压缩缩略图
        String thumbImgType = imagePath.substring(imagePath.lastIndexOf("."));
        String thumbTimestamp = String.valueOf(new Date().getTime());
        // The index i keeps file names distinct when several images are handled within the same
        // millisecond.
        String thumpImg = getCacheDir().getAbsolutePath() + "/" + thumbTimestamp + "-" + i + thumbImgType;

        return ImageUtils.generateThumbJpg(imagePath, thumpImg, imgThumbnails);
    }

    /**
     * Re-encodes the i-th image as JPEG at quality 80 into a new cache file named as in
     * generateThumbJpg, keeping the original extension, and returns that path.
     */
    protected String generateTempJpg(List<ImageItem> imageItems, int i) {
        String imagePath = imageItems.get(i).getImagePath();
        String imgType = imagePath.substring(imagePath.lastIndexOf("."));
        String timestamp = String.valueOf(new Date().getTime());
        String tempPath = getCacheDir().getAbsolutePath() + "/" + timestamp + "-" + i + imgType;

        // The path is recorded before writing, so it is listed and returned even when decoding or
        // writing fails.
        imgTempList.add(tempPath);

        FileOutputStream fos = null;
        try {
            // Opening the stream creates the file first, so an image that cannot be decoded leaves
            // an empty file at tempPath.
            fos = new FileOutputStream(tempPath);
            // decodeFile returns null when the image cannot be decoded, and then nothing is
            // written.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] bytes = baos.toByteArray();
                fos.write(bytes);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempPath;
    }

    /**
     * Subscribes a check that runs on each pushed array. When every checked slot holds a URL and
     * the topic has not been posted yet, it posts the topic on the UI thread with no video and
     * completes the subject. subscribeOn only sets where the subscription happens; arrays arrive
     * on whichever thread called onNext, hence the runOnUiThread.
     */
    protected Subscription getSubscreption(final TopicType topicType){
        return imgUrlObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String[]>() {
            @Override
            public void call(String[] strings) {
                Log.d("currentThread", "" + Thread.currentThread().getId());
                boolean flag = true;

                // With 9 or more items every slot is checked; below 9, an imageUrls of length 4
                // has slots 0 to 2 checked, so the topic posts once those three hold URLs.
                if (imagesList.size() < 9) {
                    // fewer than 9 images: the last slot is not checked
                    for (int i = 0; i < imageUrls.length - 1; i++) {
                        if (strings[i] == null) {
                            flag = false;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < imageUrls.length; i++) {
                        if (strings[i] == null) {
                            flag = false;
                            break;
                        }
                    }
                }

                // The flag is cleared before posting, so no array that arrives later can post the
                // topic a second time.
                if (flag && isFirstUploadTopic) {
                    isFirstUploadTopic = false;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadTopic(null, null, topicType);

                        }
                    });
                    imgUrlObservable.onCompleted();
                }
            }
        });
    }
}
