/*
 * Looks up the views of one circle summary row: icon, name, description, unread and topic counts,
 * and detail and checked indicators. It keeps them in fields that callers reach through getters.
 * bindViewModel performs only the model cast.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CircleSummaryViewHolder extends BaseViewHolder{

    ImageView circleIcon;

    public ImageView getCircleIcon() {
        return circleIcon;
    }

    TextView circleName;

    public TextView getCircleName() {
        return circleName;
    }

    TextView circleDescription;

    public TextView getCircleDescription() {
        return circleDescription;
    }

    TextView unreadCount;

    public TextView getUnreadCount() {
        return unreadCount;
    }

    TextView topicCount;

    public TextView getTopicCount() {
        return topicCount;
    }

    ImageView ivShowDetail;

    public ImageView getIvShowDetail() {
        return ivShowDetail;
    }

    ImageView ivCircleChecked;

    public ImageView getIvCircleChecked() {
        return ivCircleChecked;
    }


    /**
     * Only the cast runs, so any model other than CircleSummaryViewModel throws
     * ClassCastException. No widget is updated from the model here.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        CircleSummaryViewModel model = (CircleSummaryViewModel)viewModel;
    }

    /**
     * The casts below throw ClassCastException if the row layout puts a different widget type at
     * one of these ids.
     */
    public CircleSummaryViewHolder(Context ctx, View view) {
        super(ctx,view);

        circleIcon = (ImageView)view.findViewById(R.id.circle_icon);

        circleName = (TextView)view.findViewById(R.id.circle_name);

        circleDescription = (TextView)view.findViewById(R.id.circle_description);

        unreadCount = (TextView)view.findViewById(R.id.unread_count);

        topicCount = (TextView)view.findViewById(R.id.topic_count);

        ivShowDetail = (ImageView)view.findViewById(R.id.iv_show_detail);

        ivCircleChecked = (ImageView)view.findViewById(R.id.iv_circle_checked);

    }
}
