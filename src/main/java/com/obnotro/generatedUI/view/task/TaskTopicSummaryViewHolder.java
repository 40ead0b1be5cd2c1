/*
 * Finds and keeps the views of one topic summary row: author portrait, name and description, task
 * title, topic image, a video preview block, topic title, a count and a task label. All lookups
 * happen once in the constructor, so later code reads the cached fields through getters instead of
 * searching the view tree again; bindViewModel casts its argument to TaskTopicSummaryViewModel.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TaskTopicSummaryViewHolder extends BaseViewHolder {
    ImageView portrait;
    public ImageView getPortrait() {return portrait;}

    TextView userName;
    public TextView getUserName() {return userName;}

    TextView userDesc;
    public TextView getUserDesc() {return userDesc;}

    /**
     * The ll and rl containers are held as plain View, so any layout class can back them, and
     * changing a container's visibility applies to all of its children at once.
     */
    View llTaskTitleContainer;
    public View getLlTaskTitleContainer() {return llTaskTitleContainer;}

    TextView taskTitle;
    public TextView getTaskTitle() {return taskTitle;}

    ImageView topicImage;
    public ImageView getTopicImage() {return topicImage;}

    View rlVideoPreviewContainer;
    public View getRlVideoPreviewContainer() {return rlVideoPreviewContainer;}

    ImageView ivVideoPreview;
    public ImageView getIvVideoPreview() {return ivVideoPreview;}

    /**
     * Held as an ImageView while the model field of the same name is a String, so whatever binds
     * the two has to turn that string into an image.
     */
    ImageView ivVideoUrl;
    public ImageView getIvVideoUrl() {return ivVideoUrl;}

    TextView topicTitle;
    public TextView getTopicTitle() {return topicTitle;}

    TextView tvCount;
    public TextView getTvCount() {return tvCount;}

    View llTaskLabel;
    public View getLlTaskLabel() {return llTaskLabel;}

    TextView tvTaskLabel;
    public TextView getTvTaskLabel() {return tvTaskLabel;}


    /**
     * Every id must exist under v and name a widget of the cast type; a mismatched type throws
     * ClassCastException while the holder is being constructed.
     */
    public TaskTopicSummaryViewHolder(Context c, View v) {
        super(c, v);
        portrait = (ImageView) v.findViewById(R.id.portrait);
        userName = (TextView) v.findViewById(R.id.user_name);
        userDesc = (TextView) v.findViewById(R.id.user_desc);
        llTaskTitleContainer = v.findViewById(R.id.ll_task_title_container);
        taskTitle = (TextView) v.findViewById(R.id.task_title);
        topicImage = (ImageView) v.findViewById(R.id.topic_image);
        rlVideoPreviewContainer = v.findViewById(R.id.rl_video_preview_container);
        ivVideoPreview = (ImageView) v.findViewById(R.id.iv_video_preview);
        ivVideoUrl = (ImageView) v.findViewById(R.id.iv_video_url);
        topicTitle = (TextView) v.findViewById(R.id.topic_title);
        tvCount = (TextView) v.findViewById(R.id.tv_count);
        llTaskLabel = v.findViewById(R.id.ll_task_label);
        tvTaskLabel = (TextView) v.findViewById(R.id.tv_task_label);
    }

    @Override
    public void bindViewModel(Object vm) {
        TaskTopicSummaryViewModel viewModel = (TaskTopicSummaryViewModel)vm;
    }
}
