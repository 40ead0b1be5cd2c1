/*
 * Wraps the ULab homepage layout. The constructor finds content_list, wraps it in a ListViewHolder
 * and registers seven row kinds, each a numeric key passed with a layout, a holder class and a
 * model class. Binding passes the homepage model's ListViewModel on to that list holder.
 * setContentList swaps in a different ListViewHolder subclass built by reflection.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.topic.NewTopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.NewTopicSummaryViewModel;
import com.obnotro.generatedUI.view.topic.ShowMoreSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.ShowMoreSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishEmptySummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishEmptySummaryViewModel;
import com.ralvilia.app.R;

public class ULabHomepageViewHolder extends BaseViewHolder {

    ListViewHolder contentList;
    public ULabHomepageViewHolder(Context c, View v)
    {
        super(c, v);
        this.contentList = new ListViewHolder(c, v.findViewById(R.id.content_list));
        // Keys 1 to 7 are each passed with one layout and one holder/model pair. Keys 1 to 3 use
        // ULab classes, while keys 4 to 7 reuse topic and wish classes from other packages.
        contentList.registerViewAndModel(1, R.layout.layout_ulab_u_lab_homepage_top_summary, ULabHomepageTopSummaryViewHolder.class, ULabHomepageTopSummaryViewModel.class);
        contentList.registerViewAndModel(2, R.layout.layout_ulab_u_lab_homepage_course_group, ULabHomepageCourseGroupViewHolder.class, ULabHomepageCourseGroupViewModel.class);
        contentList.registerViewAndModel(3, R.layout.layout_ulab_u_lab_homepage_class_summary, ULabHomepageClassSummaryViewHolder.class, ULabHomepageClassSummaryViewModel.class);
        contentList.registerViewAndModel(4, R.layout.layout_topic_new_topic_summary, NewTopicSummaryViewHolder.class, NewTopicSummaryViewModel.class);
        contentList.registerViewAndModel(5, R.layout.layout_topic_topic_lecture_summary, TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class);
        contentList.registerViewAndModel(6, R.layout.layout_topic_show_more_summary, ShowMoreSummaryViewHolder.class, ShowMoreSummaryViewModel.class);
        contentList.registerViewAndModel(7, R.layout.layout_wish_wish_empty_summary, WishEmptySummaryViewHolder.class, WishEmptySummaryViewModel.class);
    }

    public ListViewHolder getContentList(){
        return contentList;
    }

    /**
     * Unbinds first, then builds vh through its public (Context, View) constructor with the
     * inherited context and rootView fields. If the lookup or construction throws, the exception
     * is caught and dropped and contentList keeps its old holder, but the unbind has already
     * happened.
     */
    public <T extends ListViewHolder> void setContentList(Class<T> vh) {
        try {
            this.unbindViewModel();
            this.contentList = vh.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);

        } catch (Exception e) {

        }
    }


    @Override
    public void bindViewModel(Object object) {
        // The cast throws ClassCastException unless the object is a ULabHomepageViewModel. Only
        // contentList is bound; the model's circleId and hasCompleteNewCourse are not read here.
        ULabHomepageViewModel viewModel = (ULabHomepageViewModel) object;

        contentList.bindViewModel(viewModel.getContentList());
    }
}
