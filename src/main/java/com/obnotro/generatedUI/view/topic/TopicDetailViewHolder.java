/*
 * Builds a topic detail screen from two child holders, a navigation bar and a topic summary, each
 * created on its own sub-view at construction. bindViewModel passes the TopicDetailViewModel's
 * header and topic to those two holders, so the view model's structure must match this one.
 * setHeader and setTopic unbind first and then swap in another holder class through reflection.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated TopicDetailViewHolder. <br/>
 * This ViewHolder class has getters of all UI widgets. <br />
 */
public class TopicDetailViewHolder extends BaseViewHolder {

    NavigationBarViewHolder header;
    TopicSummaryViewHolder topic;

    public TopicDetailViewHolder(Context c, View v) {
        super(c, v);

        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        topic = new TopicSummaryViewHolder(c, v.findViewById(R.id.topic));
    }

   /**
     * Navigation bar
     */

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            // The chosen class needs a public constructor taking Context and View. If looking it
            // up or calling it throws, the exception is dropped and the previous holder stays in
            // place.
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }
   /**
     * Topic body
     */

    public TopicSummaryViewHolder getTopic() {
        return topic;
    }

    public <T extends TopicSummaryViewHolder> void setTopic(Class<T> vh) {
        try {
            unbindViewModel();
            topic = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }


    @Override
    public void bindViewModel(Object object) {
        TopicDetailViewModel viewModel = (TopicDetailViewModel) object;
        // Both child holders are non-null here because the constructor creates them, and a failed
        // swap leaves the old one in place.
        header.bindViewModel(viewModel.getHeader());
        topic.bindViewModel(viewModel.getTopic());
    }
}
