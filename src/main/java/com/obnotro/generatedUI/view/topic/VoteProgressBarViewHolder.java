/*
 * Finds one result bar's progress view, percentage text and option text once, at construction, and
 * exposes them through getters. Binding leaves them untouched, so the vote card's binder writes
 * into them directly.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * VoteProgressBar 界面部件的 ViewHolder
 * progressView is kept as a plain View; the layout holds a horizontal ProgressBar there.
 */
public class VoteProgressBarViewHolder extends BaseViewHolder {
    //进度条
    View progressView;
    //百分比
    TextView percentageValue;
    //选项文字
    TextView optionText;

    public VoteProgressBarViewHolder(Context context, View rootView) {
        super(context, rootView);
        // Kept uncast, so a caller must cast it to the widget type the layout actually holds
        // before setting the progress.
        progressView = rootView.findViewById(R.id.progress_view);
        percentageValue = (TextView) rootView.findViewById(R.id.percentage_value);
        optionText = (TextView) rootView.findViewById(R.id.option_text);
    }

    public View getProgressView() {
        return progressView;
    }

    public TextView getPercentageValue() {
        return percentageValue;
    }

    public TextView getOptionText() {
        return optionText;
    }

    /**
     * Only casts the model; the vote card's binder fills the bar.
     */
    @Override
    public void bindViewModel(Object object) {
        VoteProgressBarViewModel viewModel = (VoteProgressBarViewModel) object;
    }
}
