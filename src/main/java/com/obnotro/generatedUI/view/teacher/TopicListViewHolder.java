/*
 * Binds a list page made of a navigation header and a refreshable discussion list. The list gets
 * two item types: key 1 for topic summaries and key 2 for the NoDiscussViewHolder layout, so one
 * list can hold rows of both kinds. bindViewModel forwards the two nested view models, and the
 * setters swap holders by reflection in the same way PersonalPageViewHolder does.
 */
package com.obnotro.generatedUI.view.teacher;

import android.content.Context;
import android.view.View;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;

public class TopicListViewHolder extends BaseViewHolder {
    NavigationBarViewHolder header;
    RefreshListViewHolder discussList;

    public TopicListViewHolder(Context c, View v) {
        super(c, v);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        discussList = new RefreshListViewHolder(c, v.findViewById(R.id.discuss_list));
        discussList.registerViewAndModel(
                1,
                R.layout.layout_topic_topic_summary,
                TopicSummaryViewHolder.class,
                TopicSummaryViewModel.class
        );
        // A second, distinct key keeps the placeholder pair apart from the topic summaries
        // registered under key 1.
        discussList.registerViewAndModel(
                2,
                R.layout.layout_teacher_no_discuss,
                NoDiscussViewHolder.class,
                NoDiscussViewModel.class
        );
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Unbinds, then builds the replacement from rootView rather than the header sub-view; the
     * result is unbound, and any exception is swallowed, leaving the old header in place.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    public RefreshListViewHolder getDiscussList() {
        return discussList;
    }

    /**
     * The replacement is built on rootView and gets neither registration for key 1 or key 2 made
     * in the constructor; a failure is swallowed, leaving the old list unbound.
     */
    public <T extends RefreshListViewHolder> void setDiscussList(Class<T> vh) {
        try {
            unbindViewModel();
            discussList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    /**
     * A non-TopicListViewModel argument throws ClassCastException before either nested holder is
     * bound.
     */
    @Override
    public void bindViewModel(Object object) {
        TopicListViewModel viewModel = (TopicListViewModel) object;
        header.bindViewModel(viewModel.getHeader());
        discussList.bindViewModel(viewModel.getDiscussList());
    }
}
