/*
 * Wraps the root view of a topic card summary without finding any child views. Binding only casts
 * the argument to TopicCardSummaryViewModel, which throws for any other type.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

/**
 * Auto-generated TopicCardSummaryViewHolder.
 */
public class TopicCardSummaryViewHolder extends BaseViewHolder {
    public TopicCardSummaryViewHolder(Context c, View v) {
        super(c, v);
    }

    @Override
    public void bindViewModel(Object object) {
        TopicCardSummaryViewModel model = (TopicCardSummaryViewModel) object;
    }
}
