/*
 * Shows a paged task feed alongside a slide-in panel where the user picks and accepts more tasks.
 * onCreateView registers row binders, wires up the panel through bindGetMoreTasksPage and starts
 * loadData. onResume binds the view model and turns the list's reload and append states into
 * further loadData calls; onPause removes that subscription. Each loadData fetches page
 * currentPage of the feed and also refreshes the candidate list through loadMoreTaskData, and
 * whether candidates exist decides, through hasMoreTasksSubject, if the panel's open button is
 * shown. Accepting the selected candidates closes the panel, reloads the candidates and tells the
 * registered listener.
 */
package com.ralvilia.app.ui.taskmap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.guide.GuideTaskSummaryViewHolder;
import com.obnotro.generatedUI.view.guide.GuideTaskSummaryViewModel;
import com.obnotro.generatedUI.view.task.TaskMainViewHolder;
import com.obnotro.generatedUI.view.task.TaskMainViewModel;
import com.obnotro.generatedUI.view.task.TaskPannelViewHolder;
import com.obnotro.generatedUI.view.task.TaskPannelViewModel;
import com.obnotro.generatedUI.view.task.TaskSummaryViewModel;
import com.obnotro.generatedUI.view.task.TaskTopicSummaryTitleViewModel;
import com.obnotro.generatedUI.view.task.TaskTopicSummaryViewHolder;
import com.obnotro.generatedUI.view.task.TaskTopicSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.Image;
import com.ralvilia.generatedAPI.API.model.Task;
import com.ralvilia.generatedAPI.API.model.TaskItem;
import com.ralvilia.generatedAPI.API.model.TaskTopic;
import com.ralvilia.generatedAPI.API.model.UserTask;
import com.ralvilia.generatedAPI.API.task.AcceptTasksMessage;
import com.ralvilia.generatedAPI.API.task.GetMoreTasksMessage;
import com.ralvilia.generatedAPI.API.task.GetTasksMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class TaskLeftFragment extends BaseFragment implements IRefreshable {
    /**
     * Optional callback fired only after an accept request succeeds; while it is null, nobody is
     * told.
     */
    private OnMoreTasksAcceptedListener listener;

    public void setOnMoreTasksAcceptedListener(OnMoreTasksAcceptedListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the parent so it can react once the chosen tasks have been accepted on the
     * server.
     */
    public interface OnMoreTasksAcceptedListener {
        void onTasksAccepted();
    }

    /**
     * Holds both the main feed list and the candidate panel's item list; it is bound to the view
     * holder only between onResume and onPause.
     */
    private TaskMainViewModel viewModel = new TaskMainViewModel();
    private TaskMainViewHolder viewHolder;

    /**
     * Collects the loading-state subscription made in onResume, so that onPause can drop it.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Emits whether the latest candidate fetch returned any tasks. A PublishSubject does not
     * replay, so only values emitted after the subscription in bindGetMoreTasksPage reach the
     * button.
     */
    private PublishSubject<Boolean> hasMoreTasksSubject = PublishSubject.create();

    /**
     * Zero-based page index for the next GetTasksMessage. It is reset to 0 on reload and advanced
     * after each successful page.
     */
    private int currentPage = 0;

    /**
     * Whether the candidate panel is open. It flips only when the slide animation ends, so during
     * a slide it still holds the state from before the slide.
     */
    private boolean isShowGetMoreTasks = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        viewHolder = new TaskMainViewHolder(getActivity(), inflater.inflate(R.layout.layout_task_task_main, container, false));

        // Each row model class in the feed is mapped to its holder class and a binder; panels and
        // topic summaries are drawn by their static binder helpers.
        viewHolder.getTaskList().registerBinder(TaskPannelViewHolder.class, TaskPannelViewModel.class, new DynamicContentViewHolder.Binder<TaskPannelViewHolder, TaskPannelViewModel>() {
            @Override
            public void bind(TaskPannelViewHolder viewHolder, TaskPannelViewModel viewModel) {
                TaskPanelViewBinder.bind(getActivity(), viewHolder, viewModel);
            }
        });

        viewHolder.getTaskList().registerBinder(TaskTopicSummaryViewHolder.class, TaskTopicSummaryViewModel.class, new DynamicContentViewHolder.Binder<TaskTopicSummaryViewHolder, TaskTopicSummaryViewModel>() {
            @Override
            public void bind(TaskTopicSummaryViewHolder viewHolder, TaskTopicSummaryViewModel viewModel) {
                TaskTopicSummaryViewBinder.bind(getActivity(), viewHolder, viewModel);
            }
        });

        // The panel is wired before the first load, so hasMoreTasksSubject already has its
        // subscriber when the first candidate result arrives.
        bindGetMoreTasksPage();

        loadData();
        return viewHolder.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewHolder.bindViewModel(viewModel);
        subscription.add(viewHolder.getTaskList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // Reloading goes back to page 0, so the next result clears the list. Appending
                // keeps currentPage, which the previous success has already advanced.
                switch (loadingState) {
                    case Reloading:
                        currentPage = 0;
                        loadData();
                        break;
                    case Appending:
                        loadData();
                        break;
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() unsubscribes the entries but, unlike unsubscribe(), leaves the
        // CompositeSubscription usable for the next onResume.
        subscription.clear();
        viewHolder.unbindViewModel();
    }

    @Override
    public void refresh(String[] param) {
    }

    private void bindGetMoreTasksPage() {
        // The mask consumes every touch, so the feed beneath it cannot be scrolled or tapped while
        // the mask is visible.
        viewHolder.getTaskMask().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        viewHolder.getGetTask().getItemList().registerBinder(GuideTaskSummaryViewHolder.class, GuideTaskSummaryViewModel.class, new DynamicContentViewHolder.Binder<GuideTaskSummaryViewHolder, GuideTaskSummaryViewModel>() {
            @Override
            public void bind(final GuideTaskSummaryViewHolder v, final GuideTaskSummaryViewModel m) {
                // An empty icon URL leaves the image view as it is instead of loading the
                // placeholder.
                if (!TextUtils.isEmpty(m.getIvTaskImg().getValue())) {
                    ImgLoader.displayRadius(v.getIvTaskImg(), m.getIvTaskImg().getValue(), PixelUtil.dp2px(3f), R.drawable.guide_page_default_task_icon);
                }
                v.getTvTaskTitle().setText(m.getTvTaskTitle().getValue());
                v.getTvDays().setText(String.valueOf(m.getTvDays().getValue()));
                v.getTvDays().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                // The checked overlay follows the model's selected flag through a subscription
                // held by the row holder.
                v.getSubscription().add(m.getSelected().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        v.getRlCheckedMask().setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    }
                }));
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the model is flipped; the subscription above redraws the overlay.
                        m.setSelected(!m.getSelected().getValue());
                    }
                });
            }
        });

        viewHolder.getGetTask().getIvGetMoreTasks().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "task_page_get_more_tasks_btn");
                slideGetMoreTasksPage();
            }
        });

        // An empty candidate result hides the open button, and any tasks show it.
        viewHolder.bind(hasMoreTasksSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                viewHolder.getGetTask().getIvGetMoreTasks().setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        }));

        viewHolder.getGetTask().getTvButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "task_page_accept_task_btn");
                List<Long> selectedIds = new ArrayList<>();
                // Gathers the ids of the selected candidates. The cast works because
                // loadMoreTaskData fills this list with GuideTaskSummaryViewModel items only.
                for (Object m : viewModel.getGetTask().getItemList().getCurrentList()) {
                    if (((GuideTaskSummaryViewModel) m).getSelected().getValue()) {
                        selectedIds.add(((GuideTaskSummaryViewModel) m).getTaskId().getValue());
                    }
                }
                AcceptTasksMessage msg = new AcceptTasksMessage(selectedIds);
                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<AcceptTasksMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode errorCode, String msg, AcceptTasksMessage result) {
                        // slideGetMoreTasksPage toggles the panel, so this closes it when it is
                        // open. The candidate list is then refetched and the parent is notified.
                        if (success) {
                            slideGetMoreTasksPage();
                            loadMoreTaskData();
                            if (listener != null) {
                                listener.onTasksAccepted();
                            }
                        } else {
                            // On failure the server's message is shown and the panel and its
                            // selections stay as they are.
                            toast(msg);
                        }

                    }
                });
            }
        });

    }

    /**
     * Toggles the panel, with both animations lasting 300 ms and reading isShowGetMoreTasks when
     * they start. With the flag false, the panel moves to translationX 330dp and the mask fades
     * from 0 to 0.7 alpha. With the flag true, the panel returns to 0 and the mask fades from 0.7
     * to 0.
     */
    private void slideGetMoreTasksPage() {
        final long animatorDuration = 300;
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewHolder.getGetTask().getRootView(), "translationX", isShowGetMoreTasks ? 0 : PixelUtil.dp2px(330f));
        animator.setDuration(animatorDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ///防止连续点
                viewHolder.getGetTask().getTvButton().setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewHolder.getGetTask().getTvButton().setClickable(true);
                // The flag changes here, at the end of the slide, not when the toggle starts.
                isShowGetMoreTasks = !isShowGetMoreTasks;
                Log.d("animator1", "" + System.currentTimeMillis());
            }
        });
        animator.start();

        ObjectAnimator maskAnimator;
        if (isShowGetMoreTasks) {
            maskAnimator = ObjectAnimator.ofFloat(viewHolder.getTaskMask(), "alpha", 0.7f, 0f);
        } else {
            maskAnimator = ObjectAnimator.ofFloat(viewHolder.getTaskMask(), "alpha", 0f, 0.7f);
        }
        maskAnimator.setDuration(animatorDuration);
        maskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The mask has to be visible for its alpha change to show; its final visibility is
                // set again when the fade ends.
                viewHolder.getTaskMask().setAlpha(0f);
                viewHolder.getTaskMask().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a fade-out the mask is removed, so it stops consuming touches; while the
                // panel is open it stays visible.
                viewHolder.getTaskMask().setVisibility(isShowGetMoreTasks ? View.VISIBLE : View.GONE);
            }
        });
        maskAnimator.start();

    }

    /**
     * Replaces the candidate list with the server's current suggestions, preselects the first two,
     * and reports whether any exist. For three returned tasks, indexes 0 and 1 start selected and
     * index 2 does not.
     */
    private void loadMoreTaskData() {
        GetMoreTasksMessage msg = new GetMoreTasksMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetMoreTasksMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String msg, GetMoreTasksMessage result) {
                if (success) {
                    viewModel.getGetTask().getItemList().getCurrentList().clear();
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < result.getTasks().size(); i++) {
                        GuideTaskSummaryViewModel m = new GuideTaskSummaryViewModel();
                        m.setTaskId(result.getTasks().get(i).getTaskId());
                        m.setIvTaskImg(result.getTasks().get(i).getIconUrl());
                        m.setTvTaskTitle(result.getTasks().get(i).getTitle());
                        m.setTvDays(result.getTasks().get(i).getDefaultCompletedTime());
                        m.setSelected(i < 2);
                        list.add(m);
                    }
                    viewModel.getGetTask().getItemList().setList(list);
                    // The result is true when the list has at least one task.
                    hasMoreTasksSubject.onNext(!(list.size() <= 0));
                } else {
                    // On failure the earlier candidates stay in place; only the message is shown.
                    toast(msg);
                }
            }
        });
    }

    /**
     * Every call also refetches the candidates, then requests page currentPage of the feed. Page 0
     * rebuilds the list from scratch, and later pages append to it. A page can add a time-limited
     * panel, a recent-task panel and topic rows.
     */
    private void loadData() {
        loadMoreTaskData();
        GetTasksMessage msg = new GetTasksMessage(currentPage);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetTasksMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String message, GetTasksMessage result) {
                if (success) {
                    // Page 0 means a first load or a reload, so earlier rows are dropped before
                    // the new ones are added.
                    if (currentPage == 0) {
                        viewModel.getTaskList().getCurrentList().clear();
                    }
                    List<Object> taskList = viewModel.getTaskList().getCurrentList();
                    List<Object> limitedTaskList = new ArrayList<>();
                    List<Object> recentTasks = new ArrayList<>();
                    // The time-limited panel row is added only when the server returned at least
                    // one such task.
                    if (result.getTimeLimitTasks() != null && result.getTimeLimitTasks().size() > 0) {
                        for (Task limitedTask : result.getTimeLimitTasks()) {
                            TaskSummaryViewModel taskSummaryViewModel = fromTaskModel(limitedTask);
                            limitedTaskList.add(taskSummaryViewModel);
                        }
                        TaskPannelViewModel limitedTimeViewModel = new TaskPannelViewModel();
                        limitedTimeViewModel.setTvTitle("限时体验");
                        limitedTimeViewModel.setPannelType(TaskMapFragment.TIME_LIMITED_TASK_PANEL);
                        limitedTimeViewModel.getPannelTaskList().setList(limitedTaskList);
                        taskList.add(limitedTimeViewModel);
                    }
                    // The single recent task becomes a one-item panel.
                    if (result.getRecentTask() != null) {
                        TaskSummaryViewModel recentSummaryModel = fromTaskItemModel(result.getRecentTask());
                        recentTasks.add(recentSummaryModel);
                        TaskPannelViewModel recentViewModel = new TaskPannelViewModel();
                        recentViewModel.setTvTitle("近期体验");
                        recentViewModel.setPannelType(TaskMapFragment.RECENT_TASK_PANEL);
                        recentViewModel.getPannelTaskList().setList(recentTasks);
                        taskList.add(recentViewModel);
                    }

                    if (result.getTaskTopics() != null && result.getTaskTopics().size() > 0) {
                        // The topic section's title row is added on the first page only, and later
                        // pages append topics beneath it.
                        if (currentPage == 0) {
                            TaskTopicSummaryTitleViewModel titleModel = new TaskTopicSummaryTitleViewModel();
                            taskList.add(titleModel);
                        }
                        for (TaskTopic taskTopic : result.getTaskTopics()) {
                            TaskTopicSummaryViewModel m = fromTaskTopicModel(taskTopic);
                            taskList.add(m);
                        }
                    }
                    // The page index advances only on success, so a failed append asks for the
                    // same page again.
                    currentPage++;
                    viewModel.getTaskList().setList(taskList);

                } else {
                    ToastManager.toast(getActivity(), message);
                    // On failure the unchanged list is set again, which still hands the view a
                    // list update although nothing was added.
                    viewModel.getTaskList().setList(viewModel.getTaskList().getCurrentList());
                }
            }
        });
    }

    /**
     * Copies a task into a summary model. The task counts as available when closedAt is 0 or later
     * than the task's timestamp; for example, closedAt 0 is available, while closedAt 100 with
     * timestamp 200 is not.
     */
    public static TaskSummaryViewModel fromTaskModel(Task task) {
        TaskSummaryViewModel m = new TaskSummaryViewModel();
        m.setTaskId(task.getTaskId());
        m.setTaskGroupId(task.getTopicGroupId());
        m.setPortrait(task.getIconUrl());
        m.setTaskTitle(task.getTitle());
        m.setJionCount(task.getJoinCount());
        m.setCloseAt(task.getClosedAt());
        m.setTimestamp(task.getTimestamp());
        m.setIsAvailable(task.getClosedAt() > task.getTimestamp() || (task.getClosedAt() == 0));
        m.setLabel(task.getLabel());
        m.setDesc(task.getDesc());
        m.setCompleteCount(task.getCompleteCount());
        return m;
    }

    /**
     * Starts from the task's own fields, then adds the user's progress. getUserTask() must return
     * non-null, because its fields are read directly.
     */
    public static TaskSummaryViewModel fromTaskItemModel(TaskItem item) {
        TaskSummaryViewModel m = fromTaskModel(item.getTask());
        UserTask userTask = item.getUserTask();
        m.setUserId(userTask.getUserId());
        m.setTopicId(userTask.getTopicId());
        m.setCompletedAt(userTask.getCompletedAt());
        m.setPlanCompletedAt(userTask.getPlanCompletedAt());
        m.setCompleteOrder(userTask.getCompleteOrder());
        m.setStatus(userTask.getStatus());
        return m;
    }

    /**
     * Only the first image supplies the thumbnail and its size, and topics without images leave
     * those fields unset. The join count is turned into text with toString, so it must be
     * non-null.
     */
    private TaskTopicSummaryViewModel fromTaskTopicModel(TaskTopic taskTopic) {
        TaskTopicSummaryViewModel m = new TaskTopicSummaryViewModel();
        CircleTopic topic = taskTopic.getCircleTopic();
        TaskItem item = taskTopic.getTaskItem();
        m.setTaskId(item.getTask().getTaskId());
        m.setTaskGroupId(item.getTask().getTopicGroupId());
        m.setTopicId(topic.getTopicId());
        m.setPortrait(topic.getUser().getAvatarFile());
        m.setUserName(topic.getUser().getUserName());
        m.setUserDesc(topic.getUser().getOrganization());
        m.setTaskTitle(item.getTask().getTitle());
        m.setTopicType(topic.getType().value);
        if (topic.getImages() != null && topic.getImages().size() > 0) {
            m.setTopicImage(topic.getImages().get(0).getThumbnail_url());
            m.setTopicImageWidth(topic.getImages().get(0).getThumbnail_width());
            m.setTopicImageHeight(topic.getImages().get(0).getThumbnail_height());
        }
        m.setIvVideoUrl(topic.getVideoURL());
        m.setVideoThumbUrl(topic.getVideoThumbUrl());
        m.setTopicTitle(topic.getTitle());
        m.setTvCount(item.getTask().getJoinCount().toString());
        return m;
    }
}
