/*
 * Caches the twelve child views of a topic-creation layout, each looked up by id once in the
 * constructor and handed out through getters. The views cover a header area, the title and content
 * edit fields, an image title, a video preview with its container, and two circle containers.
 * bindViewModel accepts a CreateTaskTopicViewModel but subscribes to none of its subjects, so
 * pushing values into that model alone leaves these views unchanged.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CreateTaskTopicViewHolder extends BaseViewHolder {

    /**
     * Container views are typed as plain View because only their visibility or listeners are
     * needed, so they need no cast.
     */
    View rlHeaderContainer;
    ImageView ivLeftIcon;
    TextView tvTitle;
    TextView tvRightText;
    View llInputView;
    EditText titleEdit;
    EditText contentEdit;
    TextView tvImageTitle;
    View videoPreviewContainer;
    ImageView videoPreview;
    View llRefreshMyCircles;
    View hotCircleContainer;

    public CreateTaskTopicViewHolder(Context context, View view) {
        super(context, view);

        // If an id is missing from the inflated layout, findViewById returns null, and the
        // matching getter returns null without any error at construction time.
        rlHeaderContainer = view.findViewById(R.id.rl_header_container);
        ivLeftIcon = (ImageView) view.findViewById(R.id.iv_left_icon);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvRightText = (TextView) view.findViewById(R.id.tv_right_text);
        llInputView = view.findViewById(R.id.ll_input_view);
        titleEdit = (EditText) view.findViewById(R.id.title_edit);
        contentEdit = (EditText) view.findViewById(R.id.content_edit);
        tvImageTitle = (TextView) view.findViewById(R.id.tv_image_title);
        // The preview container and the preview image are separate lookups, so callers can hide
        // the whole block while the image view keeps its own reference.
        videoPreviewContainer = view.findViewById(R.id.video_preview_container);
        videoPreview = (ImageView) view.findViewById(R.id.video_preview);
        llRefreshMyCircles = view.findViewById(R.id.ll_refresh_my_circles);
        hotCircleContainer = view.findViewById(R.id.hot_circle_container);

    }

    public View getRlHeaderContainer() {
        return rlHeaderContainer;
    }

    public ImageView getIvLeftIcon() {
        return ivLeftIcon;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    public View getLlInputView() {
        return llInputView;
    }

    public EditText getTitleEdit() {
        return titleEdit;
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public TextView getTvImageTitle() {
        return tvImageTitle;
    }

    public View getVideoPreviewContainer() {
        return videoPreviewContainer;
    }

    public ImageView getVideoPreview() {
        return videoPreview;
    }

    public View getLlRefreshMyCircles() {
        return llRefreshMyCircles;
    }

    public View getHotCircleContainer() {
        return hotCircleContainer;
    }

    @Override
    public void bindViewModel(Object vm) {
        // Passing any other model type fails this cast with ClassCastException.
        CreateTaskTopicViewModel viewModel = (CreateTaskTopicViewModel) vm;

    }


}
