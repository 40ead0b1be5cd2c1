/*
 * Shows a circle's topics as a paged, refreshable list, with an optional task card first whose
 * button lets the user accept the task, open the create menu, or see a finished or expired state.
 * loadData posts GetByTopicGroupMessage for circleId and currentPage. It rebuilds the list model
 * on page zero and appends on later pages, while reloadData resets the page and calls it again;
 * pull-to-refresh and append events from the list drive both. Create actions launched from the
 * overlay menu open other activities. onActivityResult then deletes the temp media files those
 * activities used, reloads after a new topic, and chains a recording into topic creation. The view
 * model and the click subscriptions are bound in onResume and released in onPause.
 */
package com.ralvilia.app.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewModel;
import com.obnotro.generatedUI.view.circle.EmptyPageViewHolder;
import com.obnotro.generatedUI.view.circle.EmptyPageViewModel;
import com.obnotro.generatedUI.view.task.TaskInstructionSummaryViewHolder;
import com.obnotro.generatedUI.view.task.TaskInstructionSummaryViewModel;
import com.obnotro.generatedUI.view.topic.NewTopicSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewModel;
import com.obnotro.npruntime.file.Cache;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.FilePickUtil;
import com.ralvilia.app.common.SimpleVideoRecorder;
import com.ralvilia.app.common.VideoUtils;
import com.ralvilia.app.recorder.AudioPlayerHandler;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.dialog.ShareAcceptedTaskDialog;
import com.ralvilia.app.ui.taskmap.CreateTaskTopic;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.app.ui.topic.TopicSummaryDataBinder;
import com.ralvilia.app.ui.topic.TopicSummaryViewBinder;
import com.ralvilia.app.widget.numpicker.TaskDateTimePickDialog;
import com.ralvilia.generatedAPI.API.circle.GetByTopicGroupMessage;
import com.ralvilia.generatedAPI.API.circle.UpdateCircleVisitMessage;
import com.ralvilia.generatedAPI.API.task.AcceptTaskMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CircleTopicCombine extends BaseActivity {

    /**
     * Status codes compared with the task view model's status in the card binder; UNACCEPT and
     * OVERTIME are assigned in loadData, while ACCEPTED and COMPLETED arrive as the user task's
     * status value.
     */
    private final int TASK_STATUS_UNACCEPT = -1;
    private final int TASK_STATUS_ACCEPTED = 0;
    private final int TASK_STATUS_COMPLETED = 1;
    private final int TASK_STATUS_OVERTIME = 2;
    /**
     * Number of description lines shown while the task card is collapsed.
     */
    private final int TASK_DESC_LIMITED_LINES = 2;
    /**
     * The description's max line count captured before the first collapse, restored when the user
     * expands it again.
     */
    private int taskDescMaxLines;
    /**
     * Single expand flag shared by every bound task card; toggled by the arrow click and read by
     * handleTaskDescDisplay.
     */
    private boolean isExpandDescription = false;

    private Cache tempFileCache;
    private CircleDetailViewHolder viewHolder;
    private CircleDetailViewModel model = new CircleDetailViewModel();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set from the launch intent in onCreate; 0 when the extra is missing.
     */
    private long circleId = 0;
    /**
     * Starts from the optional task_id extra and is overwritten by the task returned on the first
     * page; passed on to the topic creation screens.
     */
    private long taskId = 0;
    /**
     * Next page to request; only a successful load advances it, and reloadData sets it back to 0.
     */
    private int currentPage = 0;

    /**
     * Guard that keeps at most one GetByTopicGroupMessage in flight; set in loadData and cleared
     * at the end of its callback, on success and failure alike.
     */
    private boolean isLoadingData = false;
    private boolean isTaskAvailable = false;

    /**
     * Cache-dir paths chosen when recording starts; held here so the result handlers can hand them
     * on and later delete the files, then reset to null.
     */
    private String videoTempPath = null;
    private String videoThumbnailPath = null;
    /**
     * Files removed in onDestroy; each entry that still exists is deleted.
     */
    private Map<String, File> urlFileCacheMap = new HashMap<>();

    private Sensor sensor = null;
    /**
     * Error texts from the audio sensor setup; onResume shows each one as a toast on the main
     * thread.
     */
    PublishSubject<String> errorPublisher = PublishSubject.create();

    /**
     * Same as the four-argument form with no title, so the header title comes from the loaded
     * data.
     */
    public static void actionStart(Activity caller, long circleId, Integer resultCode) {
        actionStart(caller, circleId, null, resultCode);
    }

    /**
     * A non-null callResultCode starts the screen for a result with that request code; null starts
     * it plainly. The title extra is put even when null, and onCreate then falls back to the
     * server title.
     */
    public static void actionStart(Activity caller, long circleId,String title, Integer callResultCode) {
        Intent intent = new Intent(caller, CircleTopicCombine.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("title", title);
        if (callResultCode != null) {
            caller.startActivityForResult(intent, callResultCode);
        } else {
            caller.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tempFileCache = new Cache(this);
        super.onCreate(savedInstanceState);
        AudioPlayerHandler.initAudioSensor(sensor, this, errorPublisher);
        setContentView(R.layout.layout_circle_circle_detail);
        viewHolder = new CircleDetailViewHolder(this, findViewById(R.id.root_view));
        // Registers the text and image summary layouts under view-type keys 100 and 101 on the
        // topic list.
        viewHolder.getCircleTopicList().registerViewAndModel(100, R.layout.layout_topic_topic_text_summary, TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class);
        viewHolder.getCircleTopicList().registerViewAndModel(101, R.layout.layout_topic_topic_image_summary, TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class);

        // Only read when present; otherwise taskId stays 0 until the first page returns a task.
        if (getIntent().hasExtra("task_id")) {
            taskId = getIntent().getLongExtra("task_id", 0);
        }

        // A caller-given title is fixed; without one, the header follows
        // model.getTopicCombineTitle(), which loadData sets from each successful response. That
        // subscription is held by the view holder's own subscription.
        if (getIntent().getStringExtra("title") != null) {
            viewHolder.getHeader().getTitle().setText(getIntent().getStringExtra("title"));
        } else {
            viewHolder.getSubscription().add(
                    model.getTopicCombineTitle().subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            viewHolder.getHeader().getTitle().setText(s);
                        }
                    })
            );
        }

        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        // The back arrow goes through goBack, as the hardware back key does, so the visit update
        // is sent either way.
        viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        circleId = getIntent().getLongExtra("circleId", 0);

        // Binder for the task card at the top of page zero: it fills the label, join count and
        // description, sets up the collapsible description, and picks the action button's text,
        // background and click behaviour from the task status.
        viewHolder.getCircleTopicList().registerBinder(TaskInstructionSummaryViewHolder.class, TaskInstructionSummaryViewModel.class, new DynamicContentViewHolder.Binder<TaskInstructionSummaryViewHolder, TaskInstructionSummaryViewModel>() {
            @Override
            public void bind(final TaskInstructionSummaryViewHolder viewHolder, final TaskInstructionSummaryViewModel viewModel) {
                viewHolder.getTvTaskLabel().setText(viewModel.getTvTaskLabel().getValue());
                // A join count above zero is shown as that number followed by a suffix; zero or
                // less shows a fixed invitation text instead. Example: a count of 12 gives "12"
                // plus the suffix.
                viewHolder.getTvJoinCount().setText(
                        (int) viewModel.getTvJoinCount().getValue() > 0
                                ? String.valueOf(viewModel.getTvJoinCount().getValue()) + "人参与" : "新体验，求参与"
                );
                viewHolder.getTvTaskDesc().setText(viewModel.getTvTaskDesc().getValue());
                // Posted so it runs after the TextView has been laid out; before that getLayout()
                // can return null and the line count is unknown.
                viewHolder.getTvTaskDesc().post(new Runnable() {
                    @Override
                    public void run() {
                        Layout descLayout = viewHolder.getTvTaskDesc().getLayout();
                        if (descLayout != null) {
                            int descLines = descLayout.getLineCount();
                            if (descLines > 0) {
                                // Only runs while the view still has its original, larger limit.
                                // After the first collapse maxLines equals
                                // TASK_DESC_LIMITED_LINES, so later passes on the same view skip
                                // this block and keep the arrow and its listener. Example: a
                                // 5-line description shows the arrow and collapses to 2 lines; a
                                // 2-line one hides the arrow.
                                if (viewHolder.getTvTaskDesc().getMaxLines() > TASK_DESC_LIMITED_LINES) {
                                    if (descLines > TASK_DESC_LIMITED_LINES) {
                                        viewHolder.getIvSwitchText().setVisibility(View.VISIBLE);
                                        taskDescMaxLines = viewHolder.getTvTaskDesc().getMaxLines();
                                        // Applies the current expand state without rotating the
                                        // arrow, since nothing was toggled.
                                        handleTaskDescDisplay(viewHolder.getTvTaskDesc(), viewHolder.getIvSwitchText(), false);

                                        viewHolder.getIvSwitchText().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Flips the shared flag, then reapplies the line
                                                // limit and turns the arrow by 180 degrees.
                                                isExpandDescription = !isExpandDescription;
                                                handleTaskDescDisplay(viewHolder.getTvTaskDesc(), viewHolder.getIvSwitchText(), true);
                                            }
                                        });
                                    } else {
                                        viewHolder.getIvSwitchText().setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                });

                // Clears any listener from an earlier bind, so the completed and overtime states,
                // which set none, leave the button inert.
                viewHolder.getBtnGetTask().setOnClickListener(null);
                switch ((int) viewModel.getTaskStatus().getValue()) {
                    case TASK_STATUS_UNACCEPT:
                        viewHolder.getBtnGetTask().setText("我要体验");
                        viewHolder.getBtnGetTask().setBackgroundResource(R.drawable.shape_bg_show_task_detail);
                        viewHolder.getBtnGetTask().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Lets the user pick a completion date before accepting.
                                final TaskDateTimePickDialog dialog = new TaskDateTimePickDialog(CircleTopicCombine.this, 0);
                                dialog.setBtnSubmit(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                        Calendar selectedCompletedAt = Calendar.getInstance();
                                        // Calendar months are zero-based, hence the minus one; a
                                        // dialog month of 3 sets index 2, which is March. Only
                                        // year, month and day are set, so the time of day stays at
                                        // the current time.
                                        selectedCompletedAt.set(dialog.getYear(), dialog.getMonth() - 1, dialog.getDay());
                                        final long completedTime = dialog.getCompletedTime();
                                        // A non-positive value from the dialog is treated as a
                                        // date before today and rejected with a toast; nothing is
                                        // sent and the dialog stays open.
                                        if (completedTime <= 0) {
                                            toast("体验日期不能小于今天哦~");
                                        } else {
                                            // The selected date is sent in seconds:
                                            // getTimeInMillis() divided by 1000.
                                            AcceptTaskMessage msg = new AcceptTaskMessage((long) viewModel.getTaskId().getValue(), selectedCompletedAt.getTimeInMillis() / 1000);
                                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<AcceptTaskMessage>() {
                                                @Override
                                                public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String hint, final AcceptTaskMessage result) {
                                                    if (isSuccess) {
                                                        toast("体验领取成功！");

                                                        // runOnUiThread makes the share dialog open on the
                                                        // UI thread, whatever thread delivers this callback.
                                                        // It gets the share URL, the dialog's completion
                                                        // value and the description text.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                showShareAcceptTaskDialog(result.getShareTaskUrl(), completedTime, viewModel.getTvTaskDesc().getValue());
                                                            }
                                                        });

                                                        // Reloads from page zero so the card shows the new
                                                        // status.
                                                        reloadData();
                                                    } else {
                                                        toast(hint);
                                                    }
                                                    // The date dialog closes after any response, success
                                                    // or failure.
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                });
                                dialog.setBtnCancle(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        });
                        break;
                    case TASK_STATUS_ACCEPTED:
                        viewHolder.getBtnGetTask().setText("完成总结");
                        viewHolder.getBtnGetTask().setBackgroundResource(R.drawable.shape_bg_show_task_detail);
                        viewHolder.getBtnGetTask().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles the create menu: it opens when the container is not
                                // visible and closes otherwise.
                                onShowCreateIcon(CircleTopicCombine.this.viewHolder.getCreateCircleContainer().getVisibility() != View.VISIBLE);
                            }
                        });
                        break;
                    // Completed and overtime only change the text and use the grey background; no
                    // click listener is set.
                    case TASK_STATUS_COMPLETED:
                        viewHolder.getBtnGetTask().setText("已完成");
                        viewHolder.getBtnGetTask().setBackgroundResource(R.drawable.shape_bg_show_task_detail_gray);
                        break;
                    case TASK_STATUS_OVERTIME:
                        viewHolder.getBtnGetTask().setText("已超时");
                        viewHolder.getBtnGetTask().setBackgroundResource(R.drawable.shape_bg_show_task_detail_gray);
                        break;
                }

            }
        });

        viewHolder.getCircleTopicList().registerBinder(TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicTextSummaryViewHolder, TopicTextSummaryViewModel>() {
            @Override
            public void bind(TopicTextSummaryViewHolder v, TopicTextSummaryViewModel m) {
                // The summary binders delegate to TopicSummaryViewBinder; text and image summaries
                // pass 2 and two nulls, while lecture summaries pass only the holder and model.
                TopicSummaryViewBinder.bindTopicTextSummary(CircleTopicCombine.this, v, m, 2, null, null);
            }
        });

        viewHolder.getCircleTopicList().registerBinder(TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicImageSummaryViewHolder, TopicImageSummaryViewModel>() {
            @Override
            public void bind(TopicImageSummaryViewHolder v, TopicImageSummaryViewModel m) {
                TopicSummaryViewBinder.bindTopicImageSummary(CircleTopicCombine.this, v, m, 2, null, null);
            }
        });

        viewHolder.getCircleTopicList().registerBinder(TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicLectureSummaryViewHolder, TopicLectureSummaryViewModel>() {
            @Override
            public void bind(TopicLectureSummaryViewHolder v, TopicLectureSummaryViewModel m) {
                TopicSummaryViewBinder.bindTopicLectureSummary(CircleTopicCombine.this, v, m);
            }
        });

        // Shown when a load leaves the list empty: fixed text, with the image and button hidden.
        viewHolder.getCircleTopicList().registerBinder(EmptyPageViewHolder.class, EmptyPageViewModel.class, new DynamicContentViewHolder.Binder<EmptyPageViewHolder, EmptyPageViewModel>() {
            @Override
            public void bind(EmptyPageViewHolder viewHolder, EmptyPageViewModel viewModel) {
                viewHolder.getEmptyTitle().setText(R.string.empty_circle_topics);
                viewHolder.getEmptyImage().setVisibility(View.GONE);
                viewHolder.getEmptyBtn().setVisibility(View.GONE);
            }
        });

        // The bottom button and create controls start hidden; the create container is opened only
        // through onShowCreateIcon.
        viewHolder.getBottomButton().setVisibility(View.GONE);

        viewHolder.getCreateCircle().setVisibility(View.GONE);
        viewHolder.getCreateCircleContainer().setVisibility(View.GONE);
        viewHolder.getCreateCircle().setVisibility(View.GONE);
        // First request for page 0; results arrive asynchronously through the model.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("circle_topic_list");
        // Rebinds the model each time the screen comes to the front; onPause unbinds it.
        viewHolder.bindViewModel(model);

        viewHolder.bind(errorPublisher

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                ToastManager.toast(CircleTopicCombine.this, s);
                            }
                        }));

        // Reloading starts a fresh load only when none is in flight; Appending calls loadData,
        // whose own guard drops the request while one is running.
        subscriptions.add(
                viewHolder.getCircleTopicList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
                    @Override
                    public void call(RefreshListViewHolder.LoadingState loadingState) {
                        if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                            if (!isLoadingData) {
                                reloadData();
                            }
                        } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                            loadData();
                        }
                    }
                })
        );

        subscriptions.add(RxView.clicks(viewHolder.getCreateCircleTopic()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) {
                // Opens topic creation with the current taskId; its result comes back under
                // REQUEST_CODE_FOR_CREATE_CIRCLE, which cleans up temp files and may reload.
                Intent intent = new Intent(CircleTopicCombine.this, CreateNewTopic.class);
                intent.putExtra("task_id", taskId);
                startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
                onShowCreateIcon(false);
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getCreateCircleVideo()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) {
                // Both names come from the current time in milliseconds, so each recording gets
                // fresh .mp4 and .jpg paths in the cache dir; the recorder writes to
                // videoTempPath.
                videoTempPath = CircleTopicCombine.this.getCacheDir().getAbsolutePath() + "/" + String.valueOf(new Date().getTime()) + ".mp4";
                videoThumbnailPath = CircleTopicCombine.this.getCacheDir().getAbsolutePath() + "/" + String.valueOf(new Date().getTime()) + ".jpg";
                SimpleVideoRecorder.intent(CircleTopicCombine.this, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO, videoTempPath);
                onShowCreateIcon(false);
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getCreateUploadVideo()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) {
                // Lets the user pick a local video file; the toast says only mp4 is supported
                // before the chooser opens.
                Intent mediaChooser = new Intent(Intent.ACTION_GET_CONTENT);
                mediaChooser.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                mediaChooser.setType("video/*");
                toast("目前仅支持mp4格式的文件");
                startActivityForResult(mediaChooser, CommonDataHelper.REQUEST_CODE_FOR_PICK_VIDEO);
                onShowCreateIcon(false);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // clear() unsubscribes everything added in onResume but keeps the composite usable, so the
        // next onResume can add new subscriptions to it.
        subscriptions.clear();
        MobclickAgent.onPageEnd("circle_topic_list");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Deletes each cached file that still exists; a failure is only logged and the loop goes
        // on.
        for (File f : urlFileCacheMap.values()) {
            if (f.exists()) {
                try{
                    f.delete();
                } catch (Exception e) {
                    Log.d("CircleTopicCombine", "media cache clean failed: " + e.getMessage());
                }
            }
        }
    }

    /**
     * The visit update is sent and its result ignored; finish() runs at once, without waiting for
     * the response.
     */
    private void goBack() {
        UpdateCircleVisitMessage msg = new UpdateCircleVisitMessage(circleId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateCircleVisitMessage>() {
            @Override
            public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String hint, UpdateCircleVisitMessage result) {

            }
        });
        finish();
    }

    /**
     * Fetches the page in currentPage for circleId. On success it sets the title, clears the list
     * on page 0, adds the task card if page 0 has one, appends the topics, adds an empty-page item
     * if the list is still empty, publishes the list and advances the page. On failure it shows
     * the hint and republishes the current list.
     */
    private void loadData() {
        if (!isLoadingData) {
            isLoadingData = true;
            GetByTopicGroupMessage msg = new GetByTopicGroupMessage(circleId, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetByTopicGroupMessage>() {
                @Override
                public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String hint, GetByTopicGroupMessage msgInstance) {
                    if (isSuccess) {
                        model.setTopicCombineTitle(msgInstance.getTitle());

                        // Page 0 is a fresh load, so the old items are dropped before new ones are
                        // added to the same list.
                        if (currentPage == 0) {
                            model.getCircleTopicList().getCurrentList().clear();
                        }

                        List<Object> list = model.getCircleTopicList().getCurrentList();
                        if (msgInstance.getTaskItem() != null && currentPage == 0) {
                            taskId = msgInstance.getTaskItem().getTask().getTaskId();
                            // A task counts as open when it has no close time (0) or closes after
                            // the response's timestamp. Example: closedAt 0 is open; closedAt 100
                            // with timestamp 200 is closed and shown as overtime.
                            isTaskAvailable = (msgInstance.getTaskItem().getTask().getClosedAt() == 0 || msgInstance.getTaskItem().getTask().getClosedAt() > msgInstance.getTaskItem().getTask().getTimestamp());
                            TaskInstructionSummaryViewModel m = new TaskInstructionSummaryViewModel();
                            m.setTaskId(msgInstance.getTaskItem().getTask().getTaskId());
                            m.setTvTaskLabel(msgInstance.getTaskItem().getTask().getLabel());
                            m.setTvJoinCount(msgInstance.getTaskItem().getTask().getJoinCount());
                            m.setTvTaskDesc(msgInstance.getTaskItem().getTask().getDesc());
                            if (msgInstance.getTaskItem().getUserTask() != null) {
                                m.setPlanCompletedAt(msgInstance.getTaskItem().getUserTask().getPlanCompletedAt());
                            }
                            if (isTaskAvailable) {
                                // Without a user task record the task is unaccepted; otherwise the
                                // record's status is used as is.
                                m.setTaskStatus(msgInstance.getTaskItem().getUserTask() == null ? TASK_STATUS_UNACCEPT : msgInstance.getTaskItem().getUserTask().getStatus());
                            } else {
                                m.setTaskStatus(TASK_STATUS_OVERTIME);
                            }
                            list.add(m);
                        }

                        TopicSummaryDataBinder.addTopicModelToList(msgInstance.getTopics(), list);

                        // True only when nothing at all is in the list after this page.
                        if (list.size() == 0) {
                            EmptyPageViewModel empty = new EmptyPageViewModel();
                            list.add(empty);
                        }

                        model.getCircleTopicList().setList(list);
                        currentPage++;
                    } else {
                        ToastManager.toast(CircleTopicCombine.this, hint);
                        // The existing items are republished unchanged and currentPage is not
                        // advanced, so the next append asks for the same page again.
                        model.getCircleTopicList().setList(model.getCircleTopicList().getCurrentList());
                    }
                    isLoadingData = false;
                }
            });
        }

    }

    /**
     * Restarting at page 0 makes the next successful response replace the list instead of
     * appending to it.
     */
    private void reloadData() {
        currentPage = 0;
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Both the back key and the header arrow send the visit update through goBack; the
            // event still goes to the superclass afterwards.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 returns a topicId; each matching topic summary in the list gets its
        // browse count raised by one.
        if (requestCode == 2) {
            if (data != null && data.hasExtra("topicId")) {
                long topicId = data.getLongExtra("topicId", 0);
                for (int i = 0; i < model.getCircleTopicList().getCount(); i++) {
                    if (model.getCircleTopicList().getCurrentList().get(i) instanceof NewTopicSummaryViewModel) {
                        NewTopicSummaryViewModel topic = (NewTopicSummaryViewModel) model.getCircleTopicList().getCurrentList().get(i);
                        if (topic.getTopicId().getValue().equals(topicId)) {
                            topic.setTvBrowseCount(topic.getTvBrowseCount().getValue() + 1);
                        }
                    }
                }
            }
        } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE) {
            // Handles topic creation results whatever the result code. The recorded video, its
            // thumbnail, and the temp images and thumbnails listed in the result are deleted. The
            // list is reloaded only when is_create_topic is true.
            if (videoTempPath != null) {
                new File(videoTempPath).delete();
                videoTempPath = null;
            }
            if (videoThumbnailPath != null) {
                new File(videoThumbnailPath).delete();
                videoThumbnailPath = null;
            }

            if (data != null) {
                List<String> tempImages = (List<String>) data.getSerializableExtra("images_tempfiles_path");
                if (tempImages != null && tempImages.size() > 0) {
                    for (String path : tempImages) {
                        new File(path).delete();
                    }
                }
                List<String> imageThumbnails = (List<String>) data.getSerializableExtra("images_thumbnail_path");
                if (imageThumbnails != null && imageThumbnails.size() > 0) {
                    for (String path : imageThumbnails) {
                        new File(path).delete();
                    }
                }
            }

            boolean isCreateTopic = data != null && data.getBooleanExtra("is_create_topic", false);
            if (isCreateTopic) {
                reloadData();
            }
        } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO) {
            // The recorder's result is acted on when it is RESULT_CANCELED: a thumbnail is made
            // from the recording, then CreateTaskTopic opens with both paths and taskId. Its
            // result returns under REQUEST_CODE_FOR_CREATE_CIRCLE, where the temp files are
            // deleted.
            if (resultCode == RESULT_CANCELED) {
                VideoUtils.generateTempJpg(videoTempPath, videoThumbnailPath);

                Intent intent = new Intent(CircleTopicCombine.this, CreateTaskTopic.class);
                intent.putExtra("video_path", videoTempPath);
                intent.putExtra("video_thumbnail_path", videoThumbnailPath);
                intent.putExtra("task_id", taskId);
                startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
            }
        } else if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_PICK_VIDEO && resultCode == RESULT_OK) {

            // The picked content URI is turned into a file path by FilePickUtil.
            String filePath = FilePickUtil.getSmartFilePath(this, data.getData());
            File file = new File(filePath);
            // Size is checked before format; the limit is 200 * 1024 * 1024 = 209,715,200 bytes.
            if (file.length() > 200 * 1024 * 1024) {
                toast("视频不能大于200M");
            } else if (VideoUtils.isSupportedVideo(filePath)) {
                // A supported file gets a thumbnail at videoThumbnailPath and opens
                // CreateCircleTopic with its path and a task id of 0, not the current task.
                VideoUtils.generateTempJpg(filePath, videoThumbnailPath);
                Intent intent = new Intent(CircleTopicCombine.this, CreateCircleTopic.class);
                intent.putExtra("video_path", file.getPath());
                intent.putExtra("task_id", 0L);
                startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
            } else {
                toast("不支持的格式或编码");
            }
        }
    }

    /**
     * Shows or hides the create menu container together with the overlay on top_layer. When shown,
     * the overlay is semi-transparent black, and any touch on it closes the menu and is consumed.
     * When hidden, the overlay is fully transparent and has no touch listener, so touches pass
     * through.
     */
    private void onShowCreateIcon(boolean isShow) {
        final View topLayer = findViewById(R.id.top_layer);
        if (isShow) {
            viewHolder.getCreateCircleContainer().setVisibility(View.VISIBLE);
            topLayer.setBackgroundColor(Color.parseColor("#b3000000"));
            topLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onShowCreateIcon(false);
                    return true;
                }
            });
        } else {
            viewHolder.getCreateCircleContainer().setVisibility(View.GONE);
            topLayer.setBackgroundColor(Color.parseColor("#00000000"));
            topLayer.setOnTouchListener(null);
        }
    }

    /**
     * Applies the shared expand flag: expanded restores taskDescMaxLines, collapsed limits to
     * TASK_DESC_LIMITED_LINES with an end ellipsis. With isRotation set, the arrow's new angle is
     * 180 minus the old one, so 0 becomes 180 and 180 becomes 0.
     */
    private void handleTaskDescDisplay(TextView tvTaskDesc, ImageView ivSwitchText, boolean isRotation) {
        if (isExpandDescription) {
            tvTaskDesc.setMaxLines(taskDescMaxLines);
        } else {
            tvTaskDesc.setMaxLines(TASK_DESC_LIMITED_LINES);
            tvTaskDesc.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (isRotation) {
            ivSwitchText.setRotation(180 - ivSwitchText.getRotation());
        }
    }

    /**
     * Opens the share dialog; choosing a target calls shareAcceptedTask with that content and
     * platform plus the values captured here.
     */
    private void showShareAcceptTaskDialog(final String shareUrl, final Long taskCompletedAt, final String taskTitle) {
        ShareAcceptedTaskDialog shareDialog = new ShareAcceptedTaskDialog();

        shareDialog.setClickListener(new ShareAcceptedTaskDialog.ClickListener() {
            @Override
            public void onClick(BaseShareContent shareContent, SHARE_MEDIA share_media) {
                shareAcceptedTask(shareContent, share_media, shareUrl, taskCompletedAt, taskTitle);
            }
        });

        shareDialog.show(getSupportFragmentManager(), "share_dialog");
    }

    private void shareAcceptedTask(BaseShareContent baseShareContent, SHARE_MEDIA shareMedia, String shareUrl,Long taskCompletedAt, String taskTitle) {
        // The logo is the string stored under c_avatar_file, with null as the default. It is
        // passed to UMShare along with the URL, completion value and title.
        String logo = sp.getSp().getString("c_avatar_file", null);
        UMShare.shareAcceptedTaskToCustomPlatform(baseShareContent, shareMedia, this, shareUrl, logo, taskCompletedAt, taskTitle);
    }
}
