/*
 * Hosts a rich-text editor fragment where a topic's title and HTML content are written, either as
 * a new topic in a circle, as an edit of an existing topic, or as a homework submission. Images
 * picked through an EventBus SelectEvent are inserted into the editor and compressed on a
 * background thread into a JPEG copy and a thumbnail in the cache directory. Both files are then
 * posted through the main-thread Handler to two OSS uploads, whose URLs are merged per media id
 * before the editor is told of success. Failed halves are kept in two maps for retry, and any
 * unfinished or failed upload blocks submitting and saving a LitePal draft.
 */
package com.ralvilia.app.ui.topic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.circle.CreateNewTopicViewHolder;
import com.obnotro.generatedUI.view.circle.CreateNewTopicViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageBucket;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.AlbumHelper;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.aliyun.AliyunOSS;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.litepalmodel.Draft;
import com.ralvilia.app.ui.album.PickPhotoActivity;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.CreateCircleTopicMessage;
import com.ralvilia.generatedAPI.API.enums.CreateTopicType;
import com.ralvilia.generatedAPI.API.enums.TopicType;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;
import org.wordpress.android.editor.EditorFragment;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorMediaUploadListener;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.helpers.MediaFile;

/**
 * Acts as both the editor's listener and its drag-and-drop listener, so every editor callback
 * below is driven by the fragment rather than called from this class.
 */
public class CreateNewTopic extends AppCompatActivity implements EditorFragmentAbstract.EditorFragmentListener, EditorFragmentAbstract.EditorDragAndDropListener {
    private CreateNewTopicViewHolder viewHolder;
    /**
     * Set only in onAttachFragment, so every editor call here assumes the fragment has attached;
     * it is also cast to EditorFragment and EditorMediaUploadListener where those extra methods
     * are needed.
     */
    private EditorFragmentAbstract mEditorFragment;
    public static final int ADD_MEDIA_ACTIVITY_REQUEST_CODE = 1111;
    public static final String MEDIA_REMOTE_ID_SAMPLE = "123";
    /**
     * Request code for ChooseCircleActivity, whose result is checked for "is_create_topic" in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_FOR_CHOOSE_CIRCLE_ATY = 1112;
    /**
     * Request code for TopicDraftBox, which answers with RESULT_OK plus a draft_id, or with the
     * result code below.
     */
    public static final int REQUEST_CODE_FOR_DRAFT_BOX_PAGE = 1113;
    /**
     * Value 2 is distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the draft box can signal
     * that it has been emptied.
     */
    public static final int RESULT_CODE_EMPTY_DRAFT_FROM_DRAFT_BOX_PAGE = 2;
    /**
     * Created in onResume on the main looper; compression threads read this field when they send,
     * so uploads always start on the main thread.
     */
    private Handler handler;
    /**
     * Upper bound compared against the count of "img src=" occurrences in the content.
     */
    public final int MAX_IMAGE_COUNT = 100;
    /**
     * Message.what codes that tell the handler which of the two uploads a finished compression
     * should start.
     */
    private final int TEMP_IMG_THUMB_FLAG = 1;
    private final int TEMP_IMG_FLAG = 2;
    /**
     * Counter giving each picked image a local id "0", "1", "2" and so on; the string form keys
     * the failure maps and uploadSucceededMap, and the int form travels in Message.arg1 and to
     * OSS.
     */
    private int imgMediaId = 0;
    /**
     * Original paths still being compressed; while it is non-empty, isImagesUploadCompleted
     * refuses submit and draft saving. List.remove drops one occurrence, so picking the same image
     * twice adds two entries that are removed one per thread.
     */
    private List<String> isCompressingImgList = new CopyOnWriteArrayList<String>();
    /**
     * Paths of compressed copies, deleted by clearImgTempCache; entries are never removed, so the
     * list grows for the activity's lifetime.
     */
    private List<String> imgTempList = new CopyOnWriteArrayList<String>();
    /**
     * Handed to ImageUtils.generateThumbJpg; clearImgTempCache deletes each path it holds.
     */
    private List<String> imgThumbnails = new CopyOnWriteArrayList<String>();
    /**
     * Media id to local file path of a source upload that failed, so onMediaRetryClicked can
     * resend the same file; any entry blocks submitting.
     */
    private Map<String, String> mFailedUploadsImg;
    /**
     * Same as the source map, but for thumbnail uploads.
     */
    private Map<String, String> mFailedUploadsThumbnail;
    /**
     * Collects the source and thumbnail URL for each media id until both are known; the two
     * uploads finish in either order.
     */
    private ConcurrentHashMap<String, MediaFile> uploadSucceededMap;
    private AliyunOSS aliyunOSS = new AliyunOSS();

    private CreateNewTopicViewModel model = new CreateNewTopicViewModel();
    /**
     * Intent values for circle, topic, task and homework; 0 means the caller did not supply one,
     * and the header and submit path branch on that.
     */
    private long circleId = 0;
    private long topicId = 0;
    private long taskId = 0;
    private long workId = 0;
    private String title = null;
    private String content = null;
    private int topicType = 0;
    /**
     * -1 means no draft was loaded; a loaded id makes saveTopicToDraftBox update that row and
     * makes a successful publish delete it.
     */
    private int draftId = -1;

    /**
     * Codes telling notifyMediaUploadSucceeded whether a URL belongs to the source image or the
     * thumbnail.
     */
    private final int FILE_TYPE_SOURCE_IMG = 1;
    private final int FILE_TYPE_THUMBNAIL = 2;

    /**
     * Starts a new topic in the given circle; create_topic_type is not set, so topicType reads 0.
     * A null requestCode starts the activity without expecting a result.
     */
    public static void actionStart(Activity activity, long circleId, Integer requestCode) {
        Intent intent = new Intent(activity, CreateNewTopic.class);
        intent.putExtra("circleId", circleId);
        if (requestCode != null)
            activity.startActivityForResult(intent, requestCode);
        else
            activity.startActivity(intent);

    }

    /**
     * Starts a homework submission: no circle is passed, and needToChooseCircleId returns false
     * for this type, so submitting goes through showConfirmHomeworkDialog and posts workId.
     */
    public static void actionStart(Activity activity, long workId, String title, String content, Integer requestCode) {
        Intent intent = new Intent(activity, CreateNewTopic.class);
        intent.putExtra("work_id", workId);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("create_topic_type", CreateTopicType.TypeHomeworkComplete.value);
        if (requestCode != null)
            activity.startActivityForResult(intent, requestCode);
        else
            activity.startActivity(intent);

    }

    /**
     * Starts editing an existing topic; a positive topicId selects the edit header title and is
     * sent in the request so the server updates rather than creates.
     */
    public static void actionStartEditTopic(Activity activity, long topicId, String title, String content, Integer requestCode) {
        Intent intent = new Intent(activity, CreateNewTopic.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("create_topic_type", CreateTopicType.TypeTopic.value);
        if (requestCode != null)
            activity.startActivityForResult(intent, requestCode);
        else
            activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets onEventMainThread receive the SelectEvent posted by the photo
        // picker; onDestroy unregisters.
        EventBus.getDefault().register(this);
        circleId = getIntent().getLongExtra("circleId", 0);
        topicId = getIntent().getLongExtra("topic_id", 0);
        // None of the actionStart helpers here put task_id, so it is non-zero only when another
        // caller sets it; a non-zero value changes the content hint and requires an image on
        // submit.
        taskId = getIntent().getLongExtra("task_id", 0);
        workId = getIntent().getLongExtra("work_id", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        topicType = getIntent().getIntExtra("create_topic_type", 0);
        setContentView(R.layout.layout_circle_create_new_topic);
        // The view holder must exist before initHeader, which configures its header views.
        viewHolder = new CreateNewTopicViewHolder(CreateNewTopic.this, findViewById(R.id.root_view));
        initHeader();
        mFailedUploadsImg = new HashMap<String, String>();
        mFailedUploadsThumbnail = new HashMap<String, String>();
        uploadSucceededMap = new ConcurrentHashMap();
    }

    @Override
    public void onAttachFragment(android.app.Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof EditorFragmentAbstract) {
            mEditorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The submit click disables the right area; re-enabling it here lets the user submit again
        // after returning, for example from ChooseCircleActivity.
        viewHolder.getHeader().getRightArea().setClickable(true);
        // A fresh handler on every resume; compression threads started earlier pick up whichever
        // instance the field holds when they send.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case TEMP_IMG_THUMB_FLAG:
                    //upload thumbnailImg
                    uploadImageThumbnail(String.valueOf(msg.arg1), (String) msg.obj);
                    break;
                case TEMP_IMG_FLAG:
                    //upload sourceImg
                    uploadImage(String.valueOf(msg.arg1), (String) msg.obj);
                    break;
                }
                super.handleMessage(msg);
            }

        };
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBackPressed() {
        // An open image-settings dialog takes the back press first; only otherwise does goBack run
        // its draft prompt.
        Fragment fragment = getFragmentManager().findFragmentByTag("image-settings");

        if (fragment != null && fragment.isVisible()) {
            ((ImageSettingsDialogFragment) fragment).dismissFragment();
        } else {
            goBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data nothing is handled, whatever the result code.
        if (data != null) {
            if (requestCode == REQUEST_CODE_FOR_CHOOSE_CIRCLE_ATY) {
                // ChooseCircleActivity created the topic itself, so this screen passes that on to
                // its own caller and closes.
                if (data.getBooleanExtra("is_create_topic", false)) {
                    getIntent().putExtra("is_create_topic", true);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            } else if (requestCode == REQUEST_CODE_FOR_DRAFT_BOX_PAGE) {
                if (resultCode == Activity.RESULT_OK) {
                    // Remembering the draft id makes a later save update this draft and a
                    // successful publish delete it.
                    draftId = data.getIntExtra("draft_id", -1);
                    if (draftId >= 0) {
                        Draft draft = DataSupport.find(Draft.class, draftId);
                        mEditorFragment.setTitle(draft.getTitle());
                        mEditorFragment.setContent(draft.getContent());
                        ((EditorFragment) mEditorFragment).updateVisualEditorFields();
                    }

                } else if (resultCode == RESULT_CODE_EMPTY_DRAFT_FROM_DRAFT_BOX_PAGE) {
                    // The draft box reported it is now empty, so the draft button returns to its
                    // plain background.
                    updateDraftButtonBg(true);
                }
            }
        }
    }

    /**
     * Counts drafts belonging to the user id stored under "c_uid" (default "0"); on a query
     * exception it toasts and answers empty, so the draft button shows its plain background.
     */
    private boolean isEmptyDraftBox() {
        List<Draft> draftList;
        try {
            draftList = DataSupport.where("userid = ?", new SPreferences(CreateNewTopic.this).getSp().getString("c_uid", "0")).find(Draft.class);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CreateNewTopic.this, "internal error", Toast.LENGTH_SHORT).show();
            return true;
        }
        return DataUtil.isEmptyList(draftList);
    }

    private void updateDraftButtonBg(boolean isEmptyDraftBox) {
        // Requires the concrete EditorFragment and its "draft" toggle; a non-empty box selects the
        // marked drawable.
        ToggleButton draftButton = ((EditorFragment) mEditorFragment).getTaggleButtonMap().get("draft");
        draftButton.setBackgroundResource(isEmptyDraftBox ? R.drawable.my_format_bar_button_draft_normal : R.drawable.my_format_bar_button_draft_point);
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUri) {

    }

    /**
     * EventBus calls this on the main thread by method name; only events typed CreateCircleTopic
     * are handled, and every image is appended to the editor at its local path before uploading
     * starts.
     */
    public void onEventMainThread(final SelectEvent event) {
        if (event.getType() == SelectEvent.Type.CreateCircleTopic) {
            List<ImageItem> list = event.getList();
            if (!DataUtil.isEmptyList(list)) {
                for (int i = 0; i < list.size(); i++) {
                    final String imageUrl = list.get(i).getImagePath();
                    MediaFile mediaFile = new MediaFile();
                    final String mediaId = String.valueOf(imgMediaId++);
                    mediaFile.setMediaId(mediaId);
                    mediaFile.setVideo(false);
                    mEditorFragment.appendMediaFile(mediaFile, imageUrl, null);
                    // Compression and upload start only when the editor can display upload
                    // progress; otherwise the image stays inserted with its local path.
                    if (mEditorFragment instanceof EditorMediaUploadListener) {
                        isCompressingImgList.add(imageUrl);
                        // The loop index becomes the file-name suffix, so images from one event
                        // written in the same millisecond get different names.
                        final int index = i;
                        new Thread() {
                            @Override public void run() {
                                String imgThumbnail = null;
                                String imgTemp = null;
                                // GIFs are uploaded as-is for both halves; they are not added to
                                // the cache lists, so clearImgTempCache never deletes the user's
                                // original.
                                if (imageUrl.endsWith(".gif")) {
                                    imgThumbnail = imageUrl;
                                    imgTemp = imageUrl;
                                } else {
                                    imgThumbnail = generateThumbJpg(imageUrl, index);
                                    imgTemp = generateTempJpg(imageUrl, index);
                                }
                                int id = Integer.parseInt(mediaId);
                                // Removed before the messages are sent, so the image stops
                                // counting as compressing once both uploads are queued.
                                isCompressingImgList.remove(imageUrl);
                                Message msg1 = new Message();
                                msg1.what = TEMP_IMG_THUMB_FLAG;
                                msg1.obj = imgThumbnail;
                                msg1.arg1 = id;
                                // The thumbnail message is sent first, so its upload is started
                                // before the source upload for the same id.
                                handler.sendMessage(msg1);

                                Message msg2 = new Message();
                                msg2.what = TEMP_IMG_FLAG;
                                msg2.obj = imgTemp;
                                msg2.arg1 = id;
                                handler.sendMessage(msg2);
                            }
                        }.start();
                    }
                }
            }

        }
    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    @Override
    public void onEditorFragmentInitialized() {
        mEditorFragment.setFeaturedImageSupported(true);
        // The width is passed as a string, as the editor's setter expects.
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        mEditorFragment.setDebugModeEnabled(false);
        mEditorFragment.setTitlePlaceholder(getResources().getString(R.string.create_topic_title_hint));
        // A task topic gets its own content hint, the same taskId check that later demands an
        // image.
        mEditorFragment.setContentPlaceholder(taskId != 0 ? getResources().getString(R.string.create_topic_content_task_hint)
                : getResources().getString(R.string.create_topic_content_hint));
        // Prefills from the intent; for a plain new topic both values are null.
        mEditorFragment.setTitle(title);
        mEditorFragment.setContent(content);
        // Runs a database query on the main thread each time the editor initializes.
        updateDraftButtonBg(isEmptyDraftBox());
    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onAddMediaClicked() {
    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        // Either half, or both, can be pending; each is resent from the stored local path under
        // the same media id.
        if (mFailedUploadsImg.containsKey(mediaId)) {
            uploadImage(mediaId, mFailedUploadsImg.get(mediaId));
        }
        if (mFailedUploadsThumbnail.containsKey(mediaId)) {
            uploadImageThumbnail(mediaId, mFailedUploadsThumbnail.get(mediaId));
        }
    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {
    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean delete) {
        // Only a cancel with delete forgets the failure; otherwise the record stays and keeps
        // blocking submit until a retry succeeds.
        if (delete && mFailedUploadsImg.containsKey(mediaId)) {
            mFailedUploadsImg.remove(mediaId);
        }
        if (delete && mFailedUploadsThumbnail.containsKey(mediaId)) {
            mFailedUploadsThumbnail.remove(mediaId);
        }
    }

    @Override
    public String onAuthHeaderRequested(String url) {
        // No authorization header is supplied for any URL.
        return null;
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {
        if (event.equals(EditorFragmentAbstract.TrackableEvent.MEDIA_BUTTON_TAPPED)) {
            // With no image buckets on the device the picker is not opened and a toast is shown
            // instead.
            List<ImageBucket> imageBuckets = AlbumHelper.getHelper(this).getImagesBucketList(false);
            if (imageBuckets.size() < 1) {
                Toast.makeText(CreateNewTopic.this, "手机里没有相册", Toast.LENGTH_SHORT).show();
            } else {
                // Limits the pick to 9 images and tags the result as CreateCircleTopic, so the
                // selection returns through onEventMainThread.
                PickPhotoActivity.actionStart(CreateNewTopic.this, 9, SelectEvent.Type.CreateCircleTopic);
            }
        } else if (event.equals(EditorFragmentAbstract.TrackableEvent.DRAFT_BUTTON_TAPPED)) {
            // Opened for a result so onActivityResult can load a chosen draft or react to an
            // emptied box.
            TopicDraftBox.actionStart(this, REQUEST_CODE_FOR_DRAFT_BOX_PAGE);
        }
    }

    @Override
    public void onLinkTapped(String url, String title) {

    }

    @Override
    public void onImageTapped(String currentImageUrl, String imageUrls) {

    }

    /**
     * Uploads the compressed copy as FILE_TYPE_IMAGE under the numeric media id; only this upload
     * reports progress, and its URL reaches the editor through notifyMediaUploadSucceeded.
     */
    private void uploadImage(final String mediaId, final String imageUrl) {
        aliyunOSS.uploadImageFile(imageUrl, AliyunOSS.FileType.FILE_TYPE_IMAGE, Integer.valueOf(mediaId), new AliyunOSS.ProgressListener() {
            @Override
            public void onProgress(long current, long total) {
                // Float division gives a fraction, e.g. 512 of 2048 bytes gives 0.25.
                final float progress = (float) current / total;
                ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress(mediaId, progress);
            }
        }, new AliyunOSS.ResultListener() {
            @Override
            public void onResult(boolean success, String msg) {
                if (success) {
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setMediaId(MEDIA_REMOTE_ID_SAMPLE);
                    mediaFile.setFileURL(msg);
                    // On success msg is the uploaded URL, recorded as the source half for this id.
                    notifyMediaUploadSucceeded(mediaId, FILE_TYPE_SOURCE_IMG, msg);
                    // Clearing an earlier failure lets a successful retry unblock submitting.
                    if (mFailedUploadsImg.containsKey(mediaId)) {
                        mFailedUploadsImg.remove(mediaId);
                    }
                } else {
                    ((EditorMediaUploadListener) mEditorFragment).onMediaUploadFailed(mediaId, getString(R.string.tap_to_try_again));
                    // Keeps the local path so the editor's retry tap can resend the same file.
                    mFailedUploadsImg.put(mediaId, imageUrl);
                }
            }
        });

    }

    private void uploadImageThumbnail(final String mediaId, final String thumbUrl) {
        // Uploaded as FILE_TYPE_IMAGE_THUMBNAIL under the same media id; progress is ignored
        // because the editor shows the source upload's progress.
        aliyunOSS.uploadImageFile(thumbUrl, AliyunOSS.FileType.FILE_TYPE_IMAGE_THUMBNAIL, Integer.valueOf(mediaId), new AliyunOSS.ProgressListener() {
            @Override
            public void onProgress(long current, long total) {
            }
        }, new AliyunOSS.ResultListener() {
            @Override
            public void onResult(boolean success, String msg) {
                if (success) {
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setMediaId(MEDIA_REMOTE_ID_SAMPLE);
                    mediaFile.setFileURL(msg);
                    notifyMediaUploadSucceeded(mediaId, FILE_TYPE_THUMBNAIL, msg);
                    if (mFailedUploadsThumbnail.containsKey(mediaId)) {
                        mFailedUploadsThumbnail.remove(mediaId);
                    }
                } else {
                    // A thumbnail failure is recorded for retry and reported to the editor,
                    // like a source image failure.
                    ((EditorMediaUploadListener) mEditorFragment).onMediaUploadFailed(mediaId, getString(R.string.tap_to_try_again));
                    mFailedUploadsThumbnail.put(mediaId, thumbUrl);
                }
            }
        });

    }

    /**
     * Creates an entry for the id on its first successful half and notifies the editor only once
     * both URLs are non-empty. Example: the thumbnail finishes first, giving an entry with only a
     * thumbnail URL and no call; the source then finishes, both are set, and
     * onMediaUploadSucceeded fires. A later successful retry of either half fires it again.
     */
    private void notifyMediaUploadSucceeded(String id, int fileType, String url) {
        MediaFile mediaFile;
        if (!uploadSucceededMap.containsKey(id)) {
            mediaFile = new MediaFile();
            mediaFile.setMediaId(id);
            uploadSucceededMap.put(id, mediaFile);
        }
        mediaFile = uploadSucceededMap.get(id);
        if (fileType == FILE_TYPE_SOURCE_IMG)
            mediaFile.setFileURL(url);
        else if (fileType == FILE_TYPE_THUMBNAIL)
            mediaFile.setThumbnailURL(url);
        if (!TextUtils.isEmpty(mediaFile.getFileURL()) && !TextUtils.isEmpty(mediaFile.getThumbnailURL()))
            ((EditorMediaUploadListener) mEditorFragment).onMediaUploadSucceeded(id, mediaFile);
    }

    private void initHeader() {
        // A positive topicId means editing; otherwise homework gets its own title and every other
        // type the create title.
        viewHolder.getHeader().getTitle().setText(topicId > 0 ? R.string.edit_topic_header_title
                : (topicType != CreateTopicType.TypeHomeworkComplete.value ? R.string.create_topic_header_title : R.string.create_topic_homework_title));
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
        // "Next step" when a circle still has to be chosen, "finish" when the topic can be posted
        // directly.
        viewHolder.getHeader().getRightText().setText(needToChooseCircleId() ? R.string.create_topic_header_right_text_next_step
                : R.string.create_topic_header_right_text_finish);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValidTopic shows its own toasts; the checks after it toast only when it
                // passes.
                if (isValidTopic()) {
                    // The trimmed title may be at most 30 characters, e.g. 31 characters is
                    // refused.
                    if (mEditorFragment.getTitle().toString().trim().length() > 30) {
                        Toast.makeText(CreateNewTopic.this, getResources().getString(R.string.create_topic_title_too_long), Toast.LENGTH_SHORT).show();
                    } else if (taskId != 0 && !isContainImage()) {
                        Toast.makeText(CreateNewTopic.this, getResources().getString(R.string.create_topic_must_contain_image), Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabled to stop a second submit; onResume and the post result re-enable
                        // it.
                        viewHolder.getHeader().getRightArea().setClickable(false);
                        // The files are deleted once uploads are finished, since submitting only
                        // needs the uploaded URLs in the content.
                        clearImgTempCache();
                        if (needToChooseCircleId()) {
                            toChooseCirclePage();
                        } else {
                            sendCircleTopic();
                        }
                    }

                }
            }
        });

    }

    private boolean needToChooseCircleId() {
        // Only a new, non-homework topic opened without a circle goes through
        // ChooseCircleActivity.
        return topicId == 0 && circleId == 0 && topicType != CreateTopicType.TypeHomeworkComplete.value;
    }

    /**
     * 话题的标题和内容都不能为空
     */
    private boolean isValidTopic() {
        boolean isValid = false;
        // The upload check comes first, so an empty title or content is reported only once no
        // upload is pending or failed.
        if (isImagesUploadCompleted()) {
            if (isNotEmptyCharSequence(mEditorFragment.getTitle()) && isNotEmptyCharSequence(mEditorFragment.getContent())) {
                isValid = true;
            } else {
                Toast.makeText(CreateNewTopic.this, getResources().getString(R.string.empty_topic_toast_message), Toast.LENGTH_SHORT)
                        .show();
            }
        }
        return isValid;
    }

    private boolean isImagesUploadCompleted() {
        boolean isAllCompleted = false;
        // OSS must be idle and no image still compressing; failed uploads are checked only after
        // that, so one toast names the first reason found.
        if (!aliyunOSS.isWorking() && isCompressingImgList.size() <= 0) {
            if (mFailedUploadsImg.size() <= 0 && mFailedUploadsThumbnail.size() <= 0) {
                isAllCompleted = true;
            } else {
                Toast.makeText(CreateNewTopic.this, getResources().getString(R.string.create_topic_remain_failed_upload_images), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(CreateNewTopic.this, getResources().getString(R.string.create_topic_aliyun_oss_is_working), Toast.LENGTH_SHORT).show();
        }
        return isAllCompleted;
    }

    private boolean isNotEmptyTopic() {
        // Either field being non-blank is enough to prompt for a draft when leaving.
        return isNotEmptyCharSequence(mEditorFragment.getTitle()) || isNotEmptyCharSequence(mEditorFragment.getContent());
    }

    private boolean isNotEmptyCharSequence(CharSequence charSequence) {
        // Whitespace-only text counts as empty, e.g. "  " trims to length 0 and returns false.
        return !TextUtils.isEmpty(charSequence) && charSequence.toString().trim().length() > 0;
    }

    /**
     * Counts literal "img src=" occurrences, so content with two such tags returns 2, while a tag
     * with another attribute before src is not counted.
     */
    private int getContentImagesCount() {
        int count = 0;
        String text = mEditorFragment.getContent().toString();
        Pattern p = Pattern.compile("img src=");
        Matcher m = p.matcher(text);
        while (m.find()) {
            count++;
        }
        return count;
    }

    private boolean isImagesOutOfRange() {
        return getContentImagesCount() > MAX_IMAGE_COUNT;
    }

    private boolean isContainImage() {
        return getContentImagesCount() > 0;
    }

    private void goBack() {
        if (isNotEmptyTopic()) {
            final SweetAlertDialog dialog = new SweetAlertDialog(CreateNewTopic.this, SweetAlertDialog.WARNING_TYPE);
            dialog.bigger()
                    .setTitleText(getResources().getString(R.string.sweet_alert_dialog_title_save_draft))
                    .setConfirmText(getResources().getString(R.string.sweet_alert_dialog_confirm_text))
                    .setCancelText(getResources().getString(R.string.sweet_alert_dialog_cancel_text))

                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // A pending or failed upload keeps the user on the screen;
                            // isImagesUploadCompleted has already toasted the reason.
                            if (!isImagesUploadCompleted()) {
                                dialog.dismiss();
                                return;
                            }
                            saveTopicToDraftBox();
                            clearImgTempCache();
                            Toast.makeText(CreateNewTopic.this, getResources().getString(R.string.create_topic_save_draft_successful),
                                    Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Discarding stops any running uploads before the temporary files are
                            // deleted and the activity closes.
                            aliyunOSS.cancelAll();
                            clearImgTempCache();
                            dialog.dismiss();
                            finish();
                        }
                    });
            dialog.show();
        } else {
            finish();
        }
    }

    private void saveTopicToDraftBox() {
        // Makes LitePal create its database and tables before the draft is written.
        Connector.getDatabase();
        Draft draft = new Draft();
        draft.setUserId(new SPreferences(CreateNewTopic.this).getSp().getString("c_uid", "0"));
        draft.setTitle(mEditorFragment.getTitle().toString().trim());
        draft.setContent(mEditorFragment.getContent().toString().trim());
        // Example: "<img src=\"a\"><img src=\"b\">" counts 2, because the reluctant ".*?" stops at
        // each tag's own ">".
        int imageCount = calculateImageCount(mEditorFragment.getContent().toString().trim());
        if (imageCount > 0)
            draft.setImageCount(imageCount);
        else
            draft.setToDefault("imageCount");
        draft.setTimestamp(System.currentTimeMillis());
        // Updates the loaded draft if its row still exists; otherwise a new row is saved.
        if (draftId >= 0 && DataSupport.find(Draft.class, draftId) != null)
            draft.update(draftId);
        else
            draft.save();
    }

    /**
     * 插入话题内的图片统一按"<img .*?>"标签计数。
     */
    private int calculateImageCount(String sourceContent) {
        int count = 0;
        Pattern p = Pattern.compile("<img .*?>");
        Matcher m = p.matcher(sourceContent);
        while (m.find()) {
            count++;
        }
        return count;
    }

    private void sendCircleTopic() {
        if (topicType == CreateTopicType.TypeHomeworkComplete.value) {
            showConfirmHomeworkDialog();
        } else {
            // Non-homework topics post with circleId, which stays 0 when an edit was opened
            // without a circle.
            postRequest(circleId, null);
        }
    }

    private void showConfirmHomeworkDialog() {
        final SweetAlertDialog dialog = new SweetAlertDialog(CreateNewTopic.this, SweetAlertDialog.WARNING_TYPE);
        dialog.bigger()
                .setTitleText(getResources().getString(R.string.sweet_alert_dialog_title_confirm_finish_homework))
                .setConfirmText(getResources().getString(R.string.sweet_alert_dialog_confirm_text))
                .setCancelText(getResources().getString(R.string.sweet_alert_dialog_cancel_text))

                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Homework is posted with no circle and the homework id as the extra
                        // parameter.
                        postRequest(null, workId);
                        dialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Builds the request with topicId only when editing, the type parsed from topicType, the
     * circle or homework id, the trimmed title and the untrimmed content.
     */
    private void postRequest(final Long apiCircleId, Long parameterId) {
        final String title = mEditorFragment.getTitle().toString().trim();
        final String content = mEditorFragment.getContent().toString();
        CreateCircleTopicMessage msg = new CreateCircleTopicMessage(topicId > 0 ? topicId : null, CreateTopicType.fromValue(topicType),
                apiCircleId, parameterId, title, content, TopicType.TopicTypeNormal, null, null, null, null);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CreateCircleTopicMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode ec, String message, CreateCircleTopicMessage result) {
                if (success) {
                    Toast.makeText(CreateNewTopic.this, topicId > 0 ? "修改成功！" : "发布成功！", Toast.LENGTH_SHORT).show();
                    // The caller receives this activity's own intent with the posted values and
                    // is_create_topic set.
                    getIntent().putExtra("circleId", circleId);
                    getIntent().putExtra("is_create_topic", true);
                    getIntent().putExtra("title", title);
                    getIntent().putExtra("content", content);
                    setResult(Activity.RESULT_OK, getIntent());
                    // A published draft is removed so the draft box no longer lists it.
                    if (draftId >= 0)
                        DataSupport.delete(Draft.class, draftId);
                    finish();
                } else {
                    Toast.makeText(CreateNewTopic.this, message, Toast.LENGTH_SHORT).show();
                }
                // Re-enabled on both success and failure, so a failed post can be retried.
                viewHolder.getHeader().getRightArea().setClickable(true);
            }
        });
    }

    /**
     * Deletes every listed temporary file, ignoring whether each delete worked; the lists are not
     * emptied, so a later call tries the same paths again.
     */
    private void clearImgTempCache() {
        if (imgTempList.size() > 0) {
            for (String path : imgTempList) {
                File file = new File(path);
                file.delete();
                Log.d("createNewTopic", "imgTemp cache clearing-->path:" + path);
            }
        }
        if (imgThumbnails.size() > 0) {
            for (String path : imgThumbnails) {
                File file = new File(path);
                file.delete();
                Log.d("createNewTopic", "imgThumb cache clearing-->path:" + path);
            }
        }
    }

    /**
     * Hands the current text, task id and caller extras to ChooseCircleActivity, which finishes
     * the post; its result returns under REQUEST_CODE_FOR_CHOOSE_CIRCLE_ATY. Jumping to the circle
     * page defaults to true.
     */
    private void toChooseCirclePage() {
        Intent intent = new Intent(CreateNewTopic.this, ChooseCircleActivity.class);
        long wishDetailId = getIntent().getLongExtra("wish_detail_id", 0);
        int createTopicType = getIntent().getIntExtra("create_topic_type", 0);
        intent.putExtra("wish_detail_id", wishDetailId);
        intent.putExtra("create_topic_type", createTopicType);
        intent.putExtra("circle_topic_title", mEditorFragment.getTitle().toString());
        intent.putExtra("circle_topic_content", mEditorFragment.getContent().toString());
        intent.putExtra("circle_topic_task_id", taskId);
        intent.putExtra("should_jump_to_circle_detail_page", getIntent().getBooleanExtra("should_jump_to_circle_detail_page", true));
        startActivityForResult(intent, REQUEST_CODE_FOR_CHOOSE_CIRCLE_ATY);

    }

    private String generateTempJpg(String fromFileName, int suffix) {
        // The extension is taken from the last dot of the original name, so the copy keeps it even
        // though it holds JPEG data.
        String toFileReExten = fromFileName.substring(fromFileName.lastIndexOf("."));
        // Example: "/sd/a.png" with suffix 1 at time 1000 becomes "<cacheDir>/1000-1.png".
        String toFileName = getCacheDir().getAbsolutePath() + "/" + new Date().getTime() + "-" + suffix + toFileReExten;
        // Listed before writing, so a partly written file is still deleted later.
        imgTempList.add(toFileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(toFileName);
            Bitmap sourceBitmap = BitmapFactory.decodeFile(fromFileName);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The whole image is decoded and re-encoded at JPEG quality 80 in memory before being
            // written.
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            outputStream.write(byteArrayOutputStream.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned even when writing failed, and is then used for the upload.
        return toFileName;
    }

    private String generateThumbJpg(String fromFileName, int suffix) {
        String toFileReExten = fromFileName.substring(fromFileName.lastIndexOf("."));
        // Uses the same naming scheme as the compressed copy; ImageUtils writes the thumbnail and
        // its return value is what gets uploaded.
        String toFileName = getCacheDir().getAbsolutePath() + "/" + new Date().getTime() + "-" + suffix + toFileReExten;
        return ImageUtils.generateThumbJpg(fromFileName, toFileName, imgThumbnails);
    }

}
