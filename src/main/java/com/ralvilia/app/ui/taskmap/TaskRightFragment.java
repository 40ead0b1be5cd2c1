/*
 * Shows the user's own tasks in up to three panels: accepted (type 3), completed (type 4) and
 * overtime (type 5). Data comes from a GetMyTasksMessage request made when the view is created,
 * when the list enters its Reloading state, and on refresh(). Each response is turned into panel
 * models and stored in a view model that lasts as long as the fragment. The view holder is bound
 * to that model only between onResume and onPause, alongside the loading-state subscription.
 */
package com.ralvilia.app.ui.taskmap;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.task.TaskEmptySummaryViewModel;
import com.obnotro.generatedUI.view.task.TaskMainViewHolder;
import com.obnotro.generatedUI.view.task.TaskMainViewModel;
import com.obnotro.generatedUI.view.task.TaskPannelViewHolder;
import com.obnotro.generatedUI.view.task.TaskPannelViewModel;
import com.obnotro.generatedUI.view.task.TaskSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.generatedAPI.API.model.TaskItem;
import com.ralvilia.generatedAPI.API.task.GetMyTasksMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class TaskRightFragment extends BaseFragment implements IRefreshable {
    private TaskMainViewHolder viewHolder;
    /**
     * Created with the fragment and filled by loadData, so data that arrives while the view is
     * unbound is still shown at the next onResume.
     */
    private TaskMainViewModel viewModel = new TaskMainViewModel();
    /**
     * Holds the subscriptions made in onResume, so onPause can drop them and the next resume does
     * not add a second subscriber.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new TaskMainViewHolder(getActivity(), inflater.inflate(R.layout.layout_task_task_main, container, false));
        // Each panel in the outer list is bound by TaskPanelViewBinder, which sizes it and sets up
        // its own nested rows.
        viewHolder.getTaskList().registerBinder(TaskPannelViewHolder.class, TaskPannelViewModel.class, new DynamicContentViewHolder.Binder<TaskPannelViewHolder, TaskPannelViewModel>() {
            @Override
            public void bind(TaskPannelViewHolder viewHolder, TaskPannelViewModel viewModel) {
                TaskPanelViewBinder.bind(getActivity(), viewHolder, viewModel);
            }
        });
        viewHolder.getGetTask().getRootView().setVisibility(View.GONE);

        // Runs before the holder is bound; the result is written into viewModel and appears once
        // onResume binds it.
        loadData();

        return viewHolder.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewHolder.bindViewModel(viewModel);
        // Only the Reloading state starts a new request; all other loading states are ignored.
        subscription.add(viewHolder.getTaskList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState) {
                    case Reloading:
                        loadData();
                        break;
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() unsubscribes the children but leaves the CompositeSubscription usable, which
        // onResume needs when it adds to it again.
        subscription.clear();
        viewHolder.unbindViewModel();
    }

    private void loadData() {
        final GetMyTasksMessage msg = new GetMyTasksMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetMyTasksMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetMyTasksMessage result) {
                // On failure a toast shows the server's message and the current list stays as it
                // is.
                if (success) {
                    List<Object> taskList = new ArrayList<>();
                    List<Object> gotList = new ArrayList<>();
                    List<Object> doneList = new ArrayList<>();
                    List<Object> outOfTimeList = new ArrayList<>();

                    // Accepted tasks become summary rows through the mapping in TaskLeftFragment.
                    if (result.getAcceptedTasks() != null && result.getAcceptedTasks().size() > 0) {
                        for (TaskItem item : result.getAcceptedTasks()) {
                            TaskSummaryViewModel m = TaskLeftFragment.fromTaskItemModel(item);
                            gotList.add(m);
                        }
                    } else {
                        // With no accepted tasks, a placeholder is added only when the server sent
                        // a random topic group id; without one, the accepted panel is left out
                        // entirely.
                        TaskEmptySummaryViewModel emptyUngotModel = new TaskEmptySummaryViewModel();
                        emptyUngotModel.setRandomTopicGroupId(result.getRandomTopicGroupId());
                        Log.d("randomTopicGroupId", ""+result.getRandomTopicGroupId());
                        if (result.getRandomTopicGroupId() != null) {
                            gotList.add(emptyUngotModel);
                        }
                    }
                    // Type 3 lets TaskPanelViewBinder give a placeholder-only panel its fixed
                    // 120dp height.
                    if (gotList.size() > 0) {
                        TaskPannelViewModel doingTaskModel = new TaskPannelViewModel();
                        doingTaskModel.setTvTitle("已领取");
                        doingTaskModel.setPannelType(3);
                        doingTaskModel.getPannelTaskList().setList(gotList);
                        taskList.add(doingTaskModel);
                    }

                    // The completed panel appears only when there is at least one completed task;
                    // type 4 shows each row's label and completion place.
                    if (result.getCompletedTasks() != null && result.getCompletedTasks().size() > 0) {
                        for (TaskItem item : result.getCompletedTasks()) {
                            TaskSummaryViewModel m = TaskLeftFragment.fromTaskItemModel(item);
                            doneList.add(m);
                        }

                        TaskPannelViewModel doneTaskModel = new TaskPannelViewModel();
                        doneTaskModel.setTvTitle("已完成");
                        doneTaskModel.setPannelType(4);
                        doneTaskModel.getPannelTaskList().setList(doneList);
                        taskList.add(doneTaskModel);
                    }


                    // Overtime panels use type 5, which clears each row's description and time.
                    if (result.getOvertimeTasks() != null && result.getOvertimeTasks().size() > 0) {
                        for (TaskItem item : result.getOvertimeTasks()) {
                            TaskSummaryViewModel m = TaskLeftFragment.fromTaskItemModel(item);
                            outOfTimeList.add(m);
                        }

                        TaskPannelViewModel outOfTimeModel = new TaskPannelViewModel();
                        outOfTimeModel.setTvTitle("已超时");
                        outOfTimeModel.setPannelType(5);
                        outOfTimeModel.getPannelTaskList().setList(outOfTimeList);
                        taskList.add(outOfTimeModel);
                    }
                    // The whole list is replaced in the order accepted, completed, overtime; when
                    // all three are absent the list becomes empty.
                    viewModel.getTaskList().setList(taskList);
                } else {
                    ToastManager.toast(getActivity(), message);
                }
            }
        });
    }

    @Override
    public void refresh(String[] params) {
        loadData();
    }
}
