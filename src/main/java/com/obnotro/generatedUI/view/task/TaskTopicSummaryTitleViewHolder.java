/*
 * Holds the single title TextView of a topic summary header row, found once in the constructor;
 * bindViewModel casts its argument to TaskTopicSummaryTitleViewModel.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TaskTopicSummaryTitleViewHolder extends BaseViewHolder {
    TextView tvTaskSummaryTitle;
    public TextView getTvTaskSummaryTitle() {return tvTaskSummaryTitle;}


    public TaskTopicSummaryTitleViewHolder(Context c, View v) {
        super(c, v);
        // Yields null if the layout lacks this id; the cast of null succeeds, so the problem shows
        // up only on first use of the field.
        tvTaskSummaryTitle = (TextView) v.findViewById(R.id.tv_task_summary_title);
    }

    @Override
    public void bindViewModel(Object vm) {
        TaskTopicSummaryTitleViewModel viewModel = (TaskTopicSummaryTitleViewModel)vm;
    }
}
