/*
 * Shows one circle's topics in tabs and lets the user join the circle or post text and video
 * topics to it. Launch goes through actionStart. onCreate reads the extras and builds the views,
 * then loadData fetches the circle and adds one tab per topic group. Join state is held in a
 * BehaviorSubject: loadData, the join flows and the settings-page result push values into it, and
 * the subscription made in onResume shows either the join button or the create button. Posting
 * flows run through startActivityForResult, and onActivityResult chains them (record or pick, then
 * compose) and deletes the temporary files afterwards.
 */
package com.ralvilia.app.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.common.FilePickUtil;
import com.ralvilia.app.common.SimpleVideoRecorder;
import com.ralvilia.app.common.VideoUtils;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.dialog.QuestionDialog;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.ralvilia.generatedAPI.API.circle.ApplyCircleMessage;
import com.ralvilia.generatedAPI.API.circle.GetCircleTopicsMessage;
import com.ralvilia.generatedAPI.API.circle.UpdateCircleVisitMessage;
import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestion;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleTopicGroup;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class CircleDetail extends BaseActivity {
    /**
     * Fragment of the first tab, kept so it can be refreshed after a topic is created; stays null
     * until loadData has built the tabs.
     */
    private CircleDetailFragment circleDetailFragment;
    private View createCircleContainer;
    private PagerSlidingTabStrip mTabStrip;
    private ViewPageFragmentAdapter mTabsAdapter;
    private ViewPager mViewPager;
    private String title;

    private View header;
    private ImageView headerLeftIcon;
    private View headerLeftArea;
    private TextView headerTitle;
    private View headerRightArea;

    private ImageView ivCreateCircle;
    private ImageView ivCreateCircleTopic;
    private ImageView ivCreateCircleVideo;
    private ImageView ivCreateUploadVideo;

    private View topDivider;
    private Button bottomButton;
    private ImageView headerRightIcon;

    /**
     * Latest joined flag of the current user; as a BehaviorSubject it replays its last value to
     * each new subscriber, so the buttons update as soon as onResume subscribes.
     */
    private BehaviorSubject<Boolean> isJoinedSubject = BehaviorSubject.create();
    /**
     * Holds the onResume subscription; cleared in onPause so that only one is active while the
     * screen is visible.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Raw TopicFilterType value from the launch intent, 0 when the extra is absent.
     */
    private int filterTypeValue;
    private long circleId = 0;
    /**
     * Set only by a successful loadData; the click handlers check it for null so nothing acts
     * before the circle is known.
     */
    private Circle circle = null;
    /**
     * Admission question from the loaded circle; when present, joining goes through QuestionDialog
     * instead of a direct apply request.
     */
    private ChoiceQuestion question = null;

    /**
     * Cache path of a recorded video; set only by the record button and deleted and reset once the
     * compose screen returns.
     */
    private String videoTempPath = null;
    /**
     * Cache path of the thumbnail generated for a recorded or picked video; deleted together with
     * the video file.
     */
    private String videoThumbnailPath = null;

    /**
     * Passes the circle id, title and the filter type's int value as extras under the keys that
     * onCreate reads back.
     */
    public static void actionStart(Activity activity, long circleId, String title, TopicFilterType filterType) {
        Intent intent = new Intent(activity, CircleDetail.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("title", title);
        intent.putExtra("filter_type", filterType.value);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedBundle) {
        // The extras are read before super.onCreate and setContentView, so the fields are set
        // before any view or request uses them.
        this.filterTypeValue = getIntent().getIntExtra("filter_type", 0);
        this.circleId = getIntent().getLongExtra("circleId", 0);
        this.title = getIntent().getStringExtra("title");
        super.onCreate(savedBundle);
        setContentView(R.layout.circle_detail_root);
        initView();
        // The adapter needs mTabStrip and mViewPager, so it must be created after initView has
        // looked them up and before loadData adds tabs.
        this.mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), this.mTabStrip, this.mViewPager);
        // Keeps up to four pages on each side of the current one alive, so switching between tabs
        // does not recreate their fragments.
        this.mViewPager.setOffscreenPageLimit(4);
        loadData();
    }

    /**
     * Looks up every view that the listeners and loadData use; it has to run after setContentView,
     * or findViewById returns null.
     */
    private void initView() {
        this.header = findViewById(R.id.header);
        this.headerLeftIcon = ((ImageView) (this.header.findViewById(R.id.left_icon)));
        this.headerLeftArea = this.header.findViewById(R.id.left_area);

        this.headerTitle = ((TextView) (this.header.findViewById(R.id.title)));

        headerRightIcon = (ImageView) header.findViewById(R.id.right_icon);
        headerRightArea = header.findViewById(R.id.right_area);

        topDivider = findViewById(R.id.top_divider);

        this.bottomButton = (Button) findViewById(R.id.bottom_button);

        this.ivCreateCircle = (ImageView) findViewById(R.id.create_circle);
        this.createCircleContainer = findViewById(R.id.create_circle_container);
        this.ivCreateCircleTopic = (ImageView) findViewById(R.id.create_circle_topic);
        this.ivCreateCircleVideo = (ImageView) findViewById(R.id.create_circle_video);
        this.ivCreateUploadVideo = (ImageView) findViewById(R.id.create_upload_video);

        this.mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabstrip);
        this.mViewPager = (ViewPager) findViewById(R.id.pager);
        initHeader();
    }

    /**
     * Shows the intent title until loadData replaces it with the circle name, and wires the back
     * and settings areas.
     */
    private void initHeader() {
        this.headerTitle.setText(getIntent().getStringExtra("title"));
        this.headerLeftIcon.setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);

        this.headerLeftArea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CircleDetail.this.goBack();
            }
        });

        headerRightIcon.setImageResource(R.drawable.set);
        // The settings area does nothing until a circle has loaded, and it stays invisible until
        // loadData shows it.
        this.headerRightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CircleDetail.this.circle != null){
                    toCircleHomepage();
                }
            }
        });

        this.headerRightArea.setVisibility(View.INVISIBLE);
    }

    /**
     * Derives the role passed to CircleSetupPage: admin comes first, then the joined flag. So an
     * admin who is also joined is sent as CIRCLE_ADMIN. The joined value is unboxed here; loadData
     * emits one in the same success path that sets circle.
     */
    private void toCircleHomepage() {
        Intent intent = new Intent(this, CircleSetupPage.class);
        intent.putExtra("circle", this.circle);
        CommonDataHelper.UserType userType;
        if (circle.isIsAdmin()) {
            userType = CommonDataHelper.UserType.CIRCLE_ADMIN;
        } else {
            if (this.isJoinedSubject.getValue()) {
                userType = CommonDataHelper.UserType.NORMAL_MEMBER;
            } else {
                userType = CommonDataHelper.UserType.NOT_JOIN;
            }
        }
        intent.putExtra("userType", userType.getValue());
        // The page's result comes back in onActivityResult under REQUEST_CODE_FOR_SET_UP_PAGE and
        // updates the cached circle.
        startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_SET_UP_PAGE);
    }

    /**
     * Subscribes and sets listeners on every resume. The listeners replace the earlier ones, and
     * onPause clears the subscription, so nothing builds up.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("circle_topic_list");
        subscriptions.add(isJoinedSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isJoined) {
                // The join button shows only outside the squared filter and while not joined, and
                // the create button only outside it and while joined. Example: not squared and
                // joined false gives join VISIBLE, create GONE. In the squared filter both are
                // GONE whatever the flag.
                CircleDetail.this.bottomButton.setVisibility((filterTypeValue != TopicFilterType.TopicFilterTypeSquared.value && !isJoined ? View.VISIBLE : View.GONE));
                CircleDetail.this.ivCreateCircle.setVisibility((filterTypeValue != TopicFilterType.TopicFilterTypeSquared.value && isJoined ? View.VISIBLE : View.GONE));
            }
        }));

        ivCreateCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CircleDetail.this.circle != null){
                    // Toggles the create menu: a tap while it is open closes it, otherwise it
                    // opens.
                    if (CircleDetail.this.createCircleContainer.getVisibility() == View.VISIBLE){
                        onShowCreateIcon(false);
                    }else{
                        onShowCreateIcon(true);
                    }
                }
            }
        });

        ivCreateCircleTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CircleDetail.this, "circle_Topic_post");
                // Opens the short topic composer for this circle; the menu is then closed.
                CreateNewTopic.actionStart(CircleDetail.this,
                        CircleDetail.this.circleId, 3);
                onShowCreateIcon(false);
            }
        });
        // A long press opens the long-topic composer instead, and its result comes back under
        // REQUEST_CODE_FOR_CREATE_CIRCLE. Returning true consumes the press, so the normal click
        // does not fire as well.
        ivCreateCircleTopic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(CircleDetail.this, CreateCircleTopic.class);
                intent.putExtra("circleId", CircleDetail.this.circleId);
                intent.putExtra("is_create_long_topic", true);
                startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
                onShowCreateIcon(false);
                return true;
            }
        });

        ivCreateCircleVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CircleDetail.this, "circle_video_Topic_post");
                // Both cache paths are named after the current millisecond. They are stored in
                // fields so that onActivityResult can generate the thumbnail and later delete both
                // files. The two Date calls may return different milliseconds, so the base names
                // can differ.
                videoTempPath = getCacheDir().getAbsolutePath() + "/" + String.valueOf(new Date().getTime()) + ".mp4";
                videoThumbnailPath = getCacheDir().getAbsolutePath() + "/" + String.valueOf(new Date().getTime()) + ".jpg";
                SimpleVideoRecorder.intent(CircleDetail.this,
                        CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO, videoTempPath);
                onShowCreateIcon(false);
            }
        });

        // Only the thumbnail path is prepared here; the picked video keeps its own location, so
        // videoTempPath is not assigned by this flow.
        ivCreateUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CircleDetail.this, "circle_upload_video_post");
                videoThumbnailPath = getCacheDir().getAbsolutePath() + "/" + String.valueOf(new Date().getTime()) + ".jpg";
                // Asks for any on-device video through ACTION_GET_CONTENT, after a toast that
                // warns about the accepted format; the choice returns under
                // REQUEST_CODE_FOR_PICK_VIDEO.
                Intent mediaChooser = new Intent(Intent.ACTION_GET_CONTENT);
                mediaChooser.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                mediaChooser.setType("video/*");
                toast("目前仅支持mp4格式的文件");
                startActivityForResult(mediaChooser,
                        CommonDataHelper.REQUEST_CODE_FOR_PICK_VIDEO);
                onShowCreateIcon(false);
            }
        });

        bottomButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(CircleDetail.this.circle != null){
                    MobclickAgent.onEvent(CircleDetail.this, "circle_apply_join");
                    // Circles with an admission question join through a dialog; otherwise an apply
                    // request is posted directly.
                    if (CircleDetail.this.question != null) {

                        QuestionDialog dialog = new QuestionDialog();
                        Bundle bd = new Bundle();
                        bd.putString("question", CircleDetail.this.question.getTitle());
                        // Copies the option texts in order and records the index of the right
                        // answer. If several options are marked right, the last one wins, and if
                        // none is, index 0 is used. Example: options A, B, C with only B right
                        // give answerIndex 1.
                        String[] optionArray = new String[CircleDetail.this.question.getOptions().size()];
                        int correctIndex = 0;
                        for (int i=0;i<CircleDetail.this.question.getOptions().size();i++){
                            optionArray[i] = CircleDetail.this.question.getOptions().get(i).getContent();
                            if(CircleDetail.this.question.getOptions().get(i).isIsRightAnswer()){
                                correctIndex = i;
                            }
                        }
                        bd.putStringArray("choices", optionArray);
                        bd.putInt("answerIndex", correctIndex);
                        bd.putLong("circleId", circleId);
                        dialog.setArguments(bd);
                        dialog.show(CircleDetail.this.getSupportFragmentManager(), "question_dialog");
                        // Only a successful answer updates state. Then the subject emits true,
                        // which switches the buttons, and the cached circle is marked joined with
                        // its member count raised by one locally, without reloading.
                        dialog.getIsJoinSucceedObservable().subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean){
                                    isJoinedSubject.onNext(aBoolean);
                                    circle.setJoined(aBoolean);
                                    circle.setMemberCount(circle.getMemberCount() + 1);
                                }
                            }
                        });
                    } else {
                        ApplyCircleMessage msg = new ApplyCircleMessage(circleId);
                        // On failure the server's message is shown and the joined state is left
                        // unchanged.
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ApplyCircleMessage>() {

                            @Override
                            public void receiveResult(Boolean success, ErrorCode code, String message, ApplyCircleMessage result) {
                                if (success) {
                                    ToastManager.toast(CircleDetail.this, "加入成功");
                                    isJoinedSubject.onNext(true);
                                    circle.setJoined(true);
                                    circle.setMemberCount(circle.getMemberCount() + 1);
                                } else {
                                    ToastManager.toast(CircleDetail.this, message);
                                }
                            }
                        });
                    }
                }
            }
        });	}

    public void onPause() {
        super.onPause();
        // clear unsubscribes the current subscription but leaves the composite usable, so the next
        // onResume can add to it again.
        subscriptions.clear();
        MobclickAgent.onPageEnd("circle_topic_list");
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports the visit without waiting and ignores its result. It then returns the launch intent,
     * with circleId set, as the result with code 0 and finishes.
     */
    private void goBack() {
        UpdateCircleVisitMessage msg = new UpdateCircleVisitMessage(circleId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateCircleVisitMessage>() {

            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, UpdateCircleVisitMessage result) {

            }
        });
        getIntent().putExtra("circleId", circleId);
        setResult(0, getIntent());
        finish();
    }

    private void loadData() {
        // Loads the circle together with its topic groups, using the filter type from the launch
        // intent.
        GetCircleTopicsMessage msg = new GetCircleTopicsMessage(circleId, null,TopicFilterType.fromValue(filterTypeValue), 0);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetCircleTopicsMessage>() {

            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetCircleTopicsMessage result) {
                if (success) {
                    // If the response has no circle, question becomes null, joined is reported as
                    // false and no topic groups are read.
                    circle = result.getCircle();
                    question = circle == null ? null : circle.getQuestion();
                    isJoinedSubject.onNext(circle == null? false: circle.getJoined());
                    final List<CircleTopicGroup> circleTopicGroups = circle == null? null:circle.getCircleTopicGroups();

                    // View changes are posted to the UI thread because the result callback may
                    // arrive on another thread.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            headerTitle.setText(circle == null? title:circle.getName());
                            headerRightArea.setVisibility(circle == null? View.INVISIBLE:View.VISIBLE);

                            // With at least one group, each group gets a tab whose fragment uses
                            // the All filter, and the tab strip and divider show only when there
                            // is more than one group. Example: three groups give a visible strip,
                            // three tabs, and circleDetailFragment set to the first one.
                            if (circleTopicGroups != null && circleTopicGroups.size() > 0) {
                                mTabStrip.setVisibility(circleTopicGroups.size() > 1 ? View.VISIBLE : View.GONE);
                                topDivider.setVisibility(circleTopicGroups.size() > 1 ? View.VISIBLE : View.GONE);
                                for (int i = 0; i < circleTopicGroups.size(); i++) {
                                    CircleTopicGroup topicGroup = circleTopicGroups.get(i);
                                    if (i == 0) {
                                        circleDetailFragment = CircleDetailFragment.newInstance(circleId, topicGroup.getTopicGroupId(), TopicFilterType.TopicFilterTypeAll);
                                        mTabsAdapter.addTab(topicGroup.getTitle(), R.color.color_circle_detail_slide_title, R.layout.viewpage_fragment_tab_item_circle_detail, circleDetailFragment);
                                    } else {
                                        mTabsAdapter.addTab(topicGroup.getTitle(), R.color.color_circle_detail_slide_title, R.layout.viewpage_fragment_tab_item_circle_detail, CircleDetailFragment.newInstance(circleId, topicGroup.getTopicGroupId(), TopicFilterType.TopicFilterTypeAll));
                                    }
                                }
                            } else {
                                // Without groups a single tab is built with no group id and the
                                // Squared filter, titled with the circle name or, if the circle is
                                // null, the intent title.
                                circleDetailFragment = CircleDetailFragment.newInstance(circleId, null, TopicFilterType.TopicFilterTypeSquared);
                                mTabsAdapter.addTab(circle == null? title:circle.getName(), R.color.color_circle_detail_slide_title, R.layout.viewpage_fragment_tab_item_circle_detail, circleDetailFragment);
                            }
                        }
                    });
                }else{
                    toast(message);
                }
            }
        });
    }

    /**
     * Back runs goBack, which finishes with the result; the key event is still passed on to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an Intent are ignored, including cases where temporary
        // files were created.
        if (data != null ){
            if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_SET_UP_PAGE){
                String events = data.getStringExtra("events");
                String photo = data.getStringExtra("adminContact");
                int userType = data.getIntExtra("userType", 0);
                String desc = data.getStringExtra("desc");
                // The settings page can only be opened once circle is loaded, so this branch
                // updates its notice, admin contact and description in place.
                circle.setNotice(events);
                circle.getAdmin().setContactInfo(photo);
                circle.setDesc(desc);
                // A member who left the circle on the settings page is switched back to not
                // joined, and the local member count drops by one. Example: joined true and
                // returned type NOT_JOIN give emit false and count minus one.
                if (isJoinedSubject.getValue() && userType== CommonDataHelper.UserType.NOT_JOIN.getValue()){
                    isJoinedSubject.onNext(false);
                    circle.setJoined(false);
                    circle.setMemberCount(circle.getMemberCount() - 1);
                }
            } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE){
                // Any composer launched with REQUEST_CODE_FOR_CREATE_CIRCLE returns here, whether
                // it was cancelled or posted, so the recorded video and thumbnail are deleted and
                // the fields reset.
                if (videoTempPath != null){
                    File videoTempFile = new File(videoTempPath);
                    videoTempFile.delete();
                    videoTempPath = null;
                }
                if (videoThumbnailPath != null){
                    File tempVideoThumbnailFile = new File(videoThumbnailPath);
                    tempVideoThumbnailFile.delete();
                    videoThumbnailPath = null;
                }
                // The composer reports the temporary image files and thumbnails it made as
                // serializable string lists; each listed file is deleted.
                List<String> tempImages = (List<String>) data.getSerializableExtra("images_tempfiles_path");
                if (tempImages != null && tempImages.size() > 0){
                    for (String s: tempImages){
                        File tempFile = new File(s);
                        tempFile.delete();
                    }
                }
                List<String> imageThumbnails = (List<String>) data.getSerializableExtra("images_thumbnail_path");
                if (imageThumbnails != null && imageThumbnails.size() > 0){
                    for (String s: imageThumbnails){
                        File tempFile = new File(s);
                        tempFile.delete();
                    }
                }
                // After a new topic the pager jumps to the first tab and refreshes the fragment
                // kept for it.
                boolean isCreateTopic = data.getBooleanExtra("is_create_topic", false);
                if (isCreateTopic && circleDetailFragment != null){
                    mViewPager.setCurrentItem(0);
                    circleDetailFragment.refresh(null);
                }
            } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO){
                // The recorder's success is read as result code 0. The thumbnail is then generated
                // from the recorded file, and the composer opens with both paths, so its
                // CREATE_CIRCLE result deletes them.
                if (resultCode == 0){
                    VideoUtils.generateTempJpg(videoTempPath, videoThumbnailPath);
                    MobclickAgent.onEvent(this, "circle_Topic_post");
                    Intent intent = new Intent(this, CreateCircleTopic.class);
                    intent.putExtra("circleId", this.circleId);
                    intent.putExtra("video_path", videoTempPath);
                    intent.putExtra("video_thumbnail_path", videoThumbnailPath);
                    startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
                }

            }else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_PICK_VIDEO){
                // The chosen Uri is resolved to a file path before the size and format checks.
                if (resultCode == Activity.RESULT_OK){
                    Uri uri = data.getData();
                    String filePath = FilePickUtil.getSmartFilePath(this, uri);
                    File file = new File(filePath);
                    // The limit is 200 × 1024 × 1024 = 209,715,200 bytes. File.length returns 0
                    // for a missing file, so such a path passes this check and is left to the
                    // format check.
                    if(file.length() > 200 * 1024 * 1024){
                        toast("视频不能大于200M");
                    }else if(VideoUtils.isSupportedVideo(filePath)){
                        MobclickAgent.onEvent(this, "circle_Topic_post");
                        // The thumbnail goes to the cache path prepared by the upload button,
                        // while video_path points at the user's own file, which is not deleted
                        // later.
                        VideoUtils.generateTempJpg(filePath, videoThumbnailPath);
                        Intent intent = new Intent(this, CreateCircleTopic.class);
                        intent.putExtra("circleId", this.circleId);
                        intent.putExtra("video_path", file.getPath());
                        intent.putExtra("video_thumbnail_path", videoThumbnailPath);
                        startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
                    }else{
                        toast("不支持的格式或编码");
                    }
                }
            }
        }
    }

    /**
     * Opens or closes the create menu and swaps the main button's icon to match.
     */
    private void onShowCreateIcon(boolean isShow){
        if (isShow){
            createCircleContainer.setVisibility(View.VISIBLE);
            ivCreateCircle.setBackgroundResource(R.drawable.icon_circle_close);
            // While the menu is open, any touch on the top layer closes it. Returning true
            // consumes the touch, so it does not reach the views underneath.
            findViewById(R.id.top_layer).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onShowCreateIcon(false);
                    return true;
                }
            });
        }else{
            createCircleContainer.setVisibility(View.GONE);
            ivCreateCircle.setBackgroundResource(R.drawable.icon_circle_create);
            // Removing the listener lets touches through again once the menu is closed.
            findViewById(R.id.top_layer).setOnTouchListener(null);
        }
    }
}
