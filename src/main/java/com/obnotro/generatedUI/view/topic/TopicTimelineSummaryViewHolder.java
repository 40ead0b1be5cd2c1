/*
 * Holds the single text view of a timeline header row. The view is found once, when the holder is
 * built, and exposed for the binder that writes the description.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * TopicTimelineSummary 界面部件的 ViewHolder
 */
public class TopicTimelineSummaryViewHolder extends BaseViewHolder {
    //时间线描述
    TextView timelineDesc;

    /**
     * timeline_desc must be in the layout under rootView, or timelineDesc stays null.
     */
    public TopicTimelineSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        timelineDesc = (TextView) rootView.findViewById(R.id.timeline_desc);
    }

    public TextView getTimelineDesc() {
        return timelineDesc;
    }

    /**
     * Only casts the model; the screen's binder writes the text.
     */
    @Override
    public void bindViewModel(Object object) {
        TopicTimelineSummaryViewModel viewModel = (TopicTimelineSummaryViewModel) object;
    }
}
