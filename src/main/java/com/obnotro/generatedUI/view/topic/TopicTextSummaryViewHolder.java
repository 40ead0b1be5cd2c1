/*
 * Adds nothing to the base summary holder; the constructor only passes the context and root view
 * up so the base class can find its views.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

/**
 * TopicTextSummary 界面部件的 ViewHolder
 * A text-only topic card. It has the base summary's views only; binders tell it apart from the
 * image card by its class, and show the content text only here.
 */
public class TopicTextSummaryViewHolder extends TopicBaseSummaryViewHolder {

    public TopicTextSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
    }
}
