/*
 * Builds the topic home screen's holder around one refreshable list found at R.id.topic_list. It
 * registers eleven row kinds with that list, numbered 1 to 11, and each registration ties a layout
 * to a holder class and a model class. bindViewModel casts the model to TopicMainViewModel and
 * hands only its list model to the list holder. setTopicList swaps the list holder for a subclass,
 * and bindViewModel must run again after that.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

/**
  * TopicMain 界面的 ViewHolder
  */
public class TopicMainViewHolder extends BaseViewHolder {
    //主题列表
    RefreshListViewHolder topicList;

    public TopicMainViewHolder(Context context, View rootView) {
        super(context, rootView);
        topicList = new RefreshListViewHolder(context, rootView.findViewById(R.id.topic_list));
        // Ids 1 to 11 are each used once. To add a row kind, pick an unused id and pass its
        // layout, holder class and model class in the same call.
        topicList.registerViewAndModel(1, R.layout.layout_topic_topic_banner, TopicBannerViewHolder.class, TopicBannerViewModel.class);
        topicList.registerViewAndModel(2, R.layout.layout_topic_group_container, GroupContainerViewHolder.class, GroupContainerViewModel.class);
        topicList.registerViewAndModel(3, R.layout.layout_topic_bind_circle_summary, BindCircleSummaryViewHolder.class, BindCircleSummaryViewModel.class);
        topicList.registerViewAndModel(4, R.layout.layout_topic_topic_timeline_summary, TopicTimelineSummaryViewHolder.class, TopicTimelineSummaryViewModel.class);
        topicList.registerViewAndModel(5, R.layout.layout_topic_topic_lecture_summary, TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class);
        topicList.registerViewAndModel(6, R.layout.layout_topic_new_topic_summary, NewTopicSummaryViewHolder.class, NewTopicSummaryViewModel.class);
        topicList.registerViewAndModel(7, R.layout.layout_topic_show_more_summary, ShowMoreSummaryViewHolder.class, ShowMoreSummaryViewModel.class);
        topicList.registerViewAndModel(8, R.layout.layout_topic_square_community_service_group, SquareCommunityServiceGroupViewHolder.class, SquareCommunityServiceGroupViewModel.class);
        topicList.registerViewAndModel(9, R.layout.layout_topic_square_circle_group, SquareCircleGroupViewHolder.class, SquareCircleGroupViewModel.class);
        topicList.registerViewAndModel(10, R.layout.layout_topic_topic_summary, TopicSummaryViewHolder.class, TopicSummaryViewModel.class);
        topicList.registerViewAndModel(11, R.layout.layout_topic_topic_vote, TopicVoteViewHolder.class, TopicVoteViewModel.class);
    }

    public RefreshListViewHolder getTopicList() {
        return topicList;
    }

    /**
     * Unbinds first, then builds the replacement through its public (Context, View) constructor
     * with this holder's context and root view. If that throws, the exception is caught and
     * topicList keeps the old holder. This method does not call registerViewAndModel on the
     * replacement.
     */
    public <T extends RefreshListViewHolder> void setTopicList(Class<T> viewHolderClass) {
        try {
            unbindViewModel();
            Constructor<? extends RefreshListViewHolder> vhc = viewHolderClass.getConstructor(Context.class, View.class);
            topicList = vhc.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // Throws ClassCastException for any model other than TopicMainViewModel, and reads
        // getTopicList at the moment of the call.
        TopicMainViewModel casted_vm = (TopicMainViewModel)viewModel;
        topicList.bindViewModel(casted_vm.getTopicList());
    }

}
