/*
 * Looks up the image-summary row's cover container, cover image, video mask and play button by id
 * in the root view, after the superclass constructor has run, and exposes each one through a
 * getter. The container stays a plain View, while the other three are cast to ImageView.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvilia.app.R;

/**
 * TopicImageSummary 界面部件的 ViewHolder
 */
public class TopicImageSummaryViewHolder extends TopicBaseSummaryViewHolder {
    //封面容器
    View rlImageContainer;
    //封面
    ImageView img;
    //视频遮罩
    ImageView videoMask;
    //视频播放按钮
    ImageView videoButton;

    public TopicImageSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        rlImageContainer = rootView.findViewById(R.id.rl_image_container);
        // The cast throws ClassCastException if the view under R.id.img is not an ImageView, and
        // an id missing from the inflated layout leaves the field null.
        img = (ImageView) rootView.findViewById(R.id.img);
        videoMask = (ImageView) rootView.findViewById(R.id.video_mask);
        videoButton = (ImageView) rootView.findViewById(R.id.video_button);
    }

    public View getRlImageContainer() {
        return rlImageContainer;
    }

    public ImageView getImg() {
        return img;
    }

    public ImageView getVideoMask() {
        return videoMask;
    }

    public ImageView getVideoButton() {
        return videoButton;
    }

}
