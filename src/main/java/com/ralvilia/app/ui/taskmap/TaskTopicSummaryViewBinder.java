/*
 * Fills one topic summary card: author portrait, name and description, task title, a media area,
 * topic title and participant count. The media area is either a video preview with a play tap or
 * an image whose height follows the screen width. A tap on the card opens the post detail, and a
 * tap on the task title container opens that task's group.
 */
package com.ralvilia.app.ui.taskmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.generatedUI.view.task.TaskTopicSummaryViewHolder;
import com.obnotro.generatedUI.view.task.TaskTopicSummaryViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.SimpleVideoPlayer;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CircleTopicCombine;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.functions.Action1;

public class TaskTopicSummaryViewBinder {
    public static void bind(final Activity activity, final TaskTopicSummaryViewHolder viewHolder, final TaskTopicSummaryViewModel viewModel) {
        if (!TextUtils.isEmpty(viewModel.getPortrait().getValue())) {
            ImgLoader.displayRadius(viewHolder.getPortrait(), viewModel.getPortrait().getValue(), ShareLibUIHelper.DipsToPx(activity, 2), R.drawable.ic_defult_avatar);
        }
        viewHolder.getUserName().setText(viewModel.getUserName().getValue());
        viewHolder.getUserDesc().setText(viewModel.getUserDesc().getValue());
        // The description line is hidden when its text is empty.
        viewHolder.getUserDesc().setVisibility(viewModel.getUserDesc().getValue().length() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.getTaskTitle().setText(viewModel.getTaskTitle().getValue());

        // Only type 1 topics with a non-empty video URL use the video layout; any other case,
        // including a type 1 topic without a URL, falls through to the image path.
        if (viewModel.getTopicType().getValue() == 1 && !TextUtils.isEmpty(viewModel.getIvVideoUrl().getValue())) {
            viewHolder.getRlVideoPreviewContainer().setVisibility(View.VISIBLE);
            viewHolder.getTopicImage().setVisibility(View.GONE);
            if (!TextUtils.isEmpty(viewModel.getVideoThumbUrl().getValue())) {
                ImageLoader.getInstance().displayImage(viewModel.getVideoThumbUrl().getValue(), viewHolder.getIvVideoPreview());
            } else {
                // With no thumbnail, the preview is filled with plain black.
                viewHolder.getIvVideoPreview().setBackgroundColor(Color.parseColor("#000000"));
            }

            // Adding the click subscription to the holder's own subscription lets the holder
            // manage its lifetime.
            viewHolder.getSubscription().add(RxView.clicks(viewHolder.getIvVideoUrl()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    SimpleVideoPlayer.intent(activity, viewModel.getIvVideoUrl().getValue());
                }
            }));
        } else {
            viewHolder.getRlVideoPreviewContainer().setVisibility(View.GONE);
            if (!TextUtils.isEmpty(viewModel.getTopicImage().getValue())) {
                viewHolder.getTopicImage().setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = viewHolder.getTopicImage().getLayoutParams();

                // Height keeps the source aspect ratio at the available width: with 1000px
                // available, an 800x600 image gets 1000*600/800 = 750px.
                if (viewModel.getTopicImageWidth().getValue() != 0 && viewModel.getTopicImageHeight().getValue() != 0) {
                    lp.height = getImageWidth(activity, 10) * viewModel.getTopicImageHeight().getValue() / viewModel.getTopicImageWidth().getValue();
                    // Tall images are capped at 16:9 portrait; the check multiplies both sides
                    // instead of dividing to avoid integer truncation, so 600x1200 would give
                    // 2000px but is cut to 1000*16/9 = 1777px.
                    if (lp.height * 9 > getImageWidth(activity, 10) * 16) {
                        lp.height = getImageWidth(activity, 10) * 16 / 9;
                    }
                } else {
                    // Unknown size falls back to a 16:9 landscape box, 1000*9/16 = 562px.
                    lp.height = getImageWidth(activity, 10) * 9 / 16;
                }
                viewHolder.getTopicImage().setLayoutParams(lp);
                ImgLoader.display(viewHolder.getTopicImage(), viewModel.getTopicImage().getValue(), R.drawable.loading_img_list_default);
            } else {
                viewHolder.getTopicImage().setVisibility(View.GONE);
            }
        }

        viewHolder.getTopicTitle().setText(viewModel.getTopicTitle().getValue());
        // The count is followed by a suffix meaning people taking part.
        viewHolder.getTvCount().setText(viewModel.getTvCount().getValue() + "人参与");

        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is passed as null.
                CirclePostDetail.actionStart(activity, viewModel.getTopicId().getValue(), null);
            }
        });

        // This inner container has its own listener, so taps on it open the task group rather than
        // the post detail.
        viewHolder.getLlTaskTitleContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CircleTopicCombine.class);
                intent.putExtra("circleId", viewModel.getTaskGroupId().getValue());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Available width is the screen width minus the padding on both sides, each converted from dp;
     * a padding of 10 removes 20dp.
     */
    private static int getImageWidth(Activity activity, int imagePadding) {
        return ShareLibUIHelper.GetScreenSize(activity).x - ShareLibUIHelper.DipsToPx(activity, imagePadding * 2);
    }
}
