package com.ralvilia.app.ui.square;

import android.app.Activity;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnotro.generatedUI.view.topic.SquareCommunityServiceSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.SquareCommunityServiceSummaryViewModel;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CircleTopicCombine;
import com.ralvilia.generatedAPI.API.enums.CommunityActionType;
import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

/**
 * One tile of the square's community service row. A tap follows the tile's action type: a topic
 * group opens the group, a topic list opens the circle; no action does nothing.
 */
public class SquareCommunityService {
    private Activity activity;
    private SquareCommunityServiceSummaryViewHolder viewHolder;
    private SquareCommunityServiceSummaryViewModel viewModel;

    public SquareCommunityService(Activity activity, SquareCommunityServiceSummaryViewHolder viewHolder,
                                  SquareCommunityServiceSummaryViewModel viewModel) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.viewModel = viewModel;
    }

    public void bindView() {
        ImageLoader.getInstance().displayImage(viewModel.getIcon().getValue(), viewHolder.getIcon());
        viewHolder.getTitle().setText(viewModel.getTitle().getValue());
        String desc = viewModel.getDesc().getValue();
        viewHolder.getDesc().setText(desc == null ? "" : desc);

        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getRootView()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Integer actionType = viewModel.getActionType().getValue();
                if (actionType == null) {
                    return;
                }
                MobclickAgent.onEvent(activity, "square_community_service");
                if (actionType == CommunityActionType.CommunityActionToTopicGroup.value) {
                    CircleTopicCombine.actionStart(activity, viewModel.getTopicGroupId().getValue(), null);
                } else if (actionType == CommunityActionType.CommunityActionToTopicList.value) {
                    CircleDetail.actionStart(activity, viewModel.getCircleId().getValue(), viewModel.getTitle().getValue(),
                            TopicFilterType.TopicFilterTypeAll);
                }
            }
        }));
    }
}
