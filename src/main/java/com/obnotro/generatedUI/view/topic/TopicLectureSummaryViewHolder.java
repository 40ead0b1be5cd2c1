/*
 * Finds the lecture summary row's background image, label container, start time, join count and
 * title in the root view by id and exposes each through a getter. The label container is kept as a
 * plain View, and the other four are cast to their widget types. bindViewModel only casts its
 * argument to TopicLectureSummaryViewModel, so any other type throws ClassCastException, and it
 * copies nothing onto the views. A missing id leaves its field null.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * TopicLectureSummary 界面的 ViewHolder
 */
public class TopicLectureSummaryViewHolder extends BaseViewHolder {
    //背景图
    ImageView bgImg;
    //标签容器
    View labelsContainer;
    //时间
    TextView tvStartTime;
    //参与人数
    TextView tvJoinCount;
    //标题
    TextView title;

    public TopicLectureSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        bgImg = (ImageView) rootView.findViewById(R.id.bg_img);
        labelsContainer = rootView.findViewById(R.id.labels_container);
        tvStartTime = (TextView) rootView.findViewById(R.id.tv_start_time);
        tvJoinCount = (TextView) rootView.findViewById(R.id.tv_join_count);
        title = (TextView) rootView.findViewById(R.id.title);
    }

    public ImageView getBgImg() {
        return bgImg;
    }

    public View getLabelsContainer() {
        return labelsContainer;
    }

    public TextView getTvStartTime() {
        return tvStartTime;
    }

    public TextView getTvJoinCount() {
        return tvJoinCount;
    }

    public TextView getTitle() {
        return title;
    }

    @Override
    public void bindViewModel(Object viewModel) {
        TopicLectureSummaryViewModel casted_vm = (TopicLectureSummaryViewModel)viewModel;
    }

}
