/*
 * Binds one task panel: its title, the height of its nested task list, and the binders that fill
 * each row of that list. The panel type is read once, and the row binders capture it, so one
 * integer picks the list height rule, which time and label views show, and the text of each row.
 * Rows are either task summaries or an empty placeholder. Tapping a row opens CircleTopicCombine
 * with the task's group id and, for real tasks, the task id.
 */
package com.ralvilia.app.ui.taskmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.task.TaskEmptySummaryViewHolder;
import com.obnotro.generatedUI.view.task.TaskEmptySummaryViewModel;
import com.obnotro.generatedUI.view.task.TaskPannelViewHolder;
import com.obnotro.generatedUI.view.task.TaskPannelViewModel;
import com.obnotro.generatedUI.view.task.TaskSummaryViewHolder;
import com.obnotro.generatedUI.view.task.TaskSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.circle.CircleTopicCombine;

public class TaskPanelViewBinder {
    /**
     * Called once per panel bind, so the row binders below are registered again each time and
     * close over this call's panel type and activity.
     */
    public static void bind(Activity activity, TaskPannelViewHolder viewHolder, TaskPannelViewModel viewModel) {
        // Final so the anonymous row binders can capture it; TaskRightFragment builds panels of
        // types 3, 4 and 5, and this method also handles 1 and 2.
        final int PANEL_TYPE = viewModel.getPannelType().getValue();

        viewHolder.getTvTitle().setText(viewModel.getTvTitle().getValue());

        // The RecyclerView is found by id under the nested list holder's root view, so its layout
        // params can be resized to fit every row without inner scrolling.
        RecyclerView pannelTaskList = (RecyclerView) viewHolder.getPannelTaskList().getRootView().findViewById(R.id.pannel_task_list);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pannelTaskList.getLayoutParams();
        // each item is 64dp tall with 8dp spacing; the empty placeholder uses a fixed 120dp
        if (PANEL_TYPE == 3 && viewModel.getPannelTaskList().getCurrentList().size() > 0) {
            // Each row takes 64dp, with 8dp between rows: 3 rows give 64*3 + 8*2 = 208dp; a type 3
            // panel whose first item is the empty placeholder gets a fixed 120dp instead.
            lp.height = viewModel.getPannelTaskList().getCurrentList().get(0) instanceof TaskEmptySummaryViewModel?
                    PixelUtil.dp2px(120):
                    PixelUtil.dp2px(64 * viewModel.getPannelTaskList().getCount() + 8 * (viewModel.getPannelTaskList().getCount() -1));
        } else {
            lp.height = PixelUtil.dp2px(64 * viewModel.getPannelTaskList().getCount() + 8 * (viewModel.getPannelTaskList().getCount() -1));
        }
        // The params must be set back on the view for the new height to take effect.
        pannelTaskList.setLayoutParams(lp);

        viewHolder.getPannelTaskList().registerBinder(TaskSummaryViewHolder.class, TaskSummaryViewModel.class, new DynamicContentViewHolder.Binder<TaskSummaryViewHolder, TaskSummaryViewModel>() {
            @Override
            public void bind(TaskSummaryViewHolder viewHolder, final TaskSummaryViewModel viewModel) {
                // Type 4 rows swap the time line for a label.
                final boolean isCompletedTaskPanel = PANEL_TYPE == 4;
                viewHolder.getTaskTime().setVisibility(isCompletedTaskPanel? View.GONE:View.VISIBLE);
                viewHolder.getLlTaskLabel().setVisibility(isCompletedTaskPanel? View.VISIBLE:View.GONE);

                // Type 1 times get their own colour; every other type uses grey.
                viewHolder.getTaskTime().setTextColor(Color.parseColor(PANEL_TYPE == 1? "#2cab92" : "#999999"));

                // Skipped for an empty URL; the image is drawn with a 2dp corner radius and the
                // default avatar as fallback.
                if (!TextUtils.isEmpty(viewModel.getPortrait().getValue())) {
                    ImgLoader.displayRadius(viewHolder.getPortrait(), viewModel.getPortrait().getValue(), ShareLibUIHelper.DipsToPx(activity, 2), R.drawable.ic_defult_avatar);
                }

                viewHolder.getTaskTitle().setText(viewModel.getTaskTitle().getValue());

                // No default branch, so any other type leaves the description and time text as
                // they were.
                switch (PANEL_TYPE) {
                    case 1:
                        // Type 1 shows the participant count, or an invitation when nobody has
                        // joined, plus a countdown from the close time measured against the
                        // model's timestamp.
                        viewHolder.getTaskDesc().setText(viewModel.getJionCount().getValue() > 0?
                                        String.valueOf(viewModel.getJionCount().getValue()) + "人参与":
                                        "新体验，求参与");
                        viewHolder.getTaskTime().setText("倒计时 "+TimeUtil.formatToHourMinute(
                                viewModel.getCloseAt().getValue(),
                                viewModel.getTimestamp().getValue()));
                        break;
                    case 2:
                        viewHolder.getTaskDesc().setText(viewModel.getCompleteCount().getValue() > 0?
                                        "已有" + String.valueOf(viewModel.getCompleteCount().getValue())+"人完成":
                                        "还没有人完成");
                        // Type 2 shows no time.
                        viewHolder.getTaskTime().setText("");
                        break;
                    case 3:
                        viewHolder.getTaskDesc().setText(viewModel.getCompleteCount().getValue() > 0?
                                        "已有" + String.valueOf(viewModel.getCompleteCount().getValue())+"人完成":
                                        "还没有人完成");
                        // Type 3 shows how many days remain before the task closes.
                        viewHolder.getTaskTime().setText(timeFormat(viewModel.getPlanCompletedAt().getValue()));
                        break;
                    case 4:
                        // Type 4 shows the user's place among completers; its time view was
                        // already hidden above.
                        viewHolder.getTaskDesc().setText("第"+String.valueOf(viewModel.getCompleteOrder().getValue())+"位完成者");
                        viewHolder.getTvTaskLabel().setText(viewModel.getLabel().getValue());
                        break;
                    case 5:
                        // Type 5 clears both lines.
                        viewHolder.getTaskDesc().setText("");
                        viewHolder.getTaskTime().setText("");
                        break;
                }

                // The whole row opens the task's group screen, passing both the group id and the
                // task id.
                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, CircleTopicCombine.class);
                        intent.putExtra("circleId", viewModel.getTaskGroupId().getValue());
                        intent.putExtra("task_id", viewModel.getTaskId().getValue());
                        activity.startActivity(intent);
                    }
                });
            }
        });

        // The placeholder only has a button; it opens a random topic group and sends no task id.
        viewHolder.getPannelTaskList().registerBinder(TaskEmptySummaryViewHolder.class, TaskEmptySummaryViewModel.class, new DynamicContentViewHolder.Binder<TaskEmptySummaryViewHolder, TaskEmptySummaryViewModel>() {
            @Override
            public void bind(TaskEmptySummaryViewHolder viewHolder, final TaskEmptySummaryViewModel viewModel) {
                viewHolder.getBtnPickTask().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, CircleTopicCombine.class);
                        intent.putExtra("circleId", viewModel.getRandomTopicGroupId().getValue());
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Fewer than one whole day left gives the closes-today text; otherwise the day count is
     * prefixed, so 3 gives "3天后关闭".
     */
    private static String timeFormat(Long timestamp) {
        long diffDay = TimeUtil.formatTimestampToDay(timestamp);
        return diffDay < 1 ?
                "今天关闭":
                diffDay + "天后关闭";
    }
}
