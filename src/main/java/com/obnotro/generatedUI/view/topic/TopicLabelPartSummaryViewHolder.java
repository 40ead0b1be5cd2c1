/*
 * Finds the label icon ImageView under R.id.res_label and exposes it through a getter.
 * bindViewModel only casts its argument to TopicLabelPartSummaryViewModel, so any other type
 * throws ClassCastException, and it copies no model value onto the icon.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
  * TopicLabelPartSummary 界面的 ViewHolder
  */
public class TopicLabelPartSummaryViewHolder extends BaseViewHolder {
    //标签图标
    ImageView resLabel;

    public TopicLabelPartSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        resLabel = (ImageView) rootView.findViewById(R.id.res_label);
    }

    public ImageView getResLabel() {
        return resLabel;
    }

    @Override
    public void bindViewModel(Object viewModel) {
        TopicLabelPartSummaryViewModel casted_vm = (TopicLabelPartSummaryViewModel)viewModel;
    }

}
