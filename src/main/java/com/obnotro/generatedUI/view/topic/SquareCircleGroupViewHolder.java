/*
 * Binds a group of circle summaries. It finds a container view and a show-my-circles view, and
 * wraps the circle_list view in a ViewGroupViewHolder. That holder is registered to build
 * SquareCircleSummaryViewHolder and SquareCircleSummaryViewModel items from the circle summary
 * layout. Binding takes a SquareCircleGroupViewModel and hands its ListViewModel to that inner
 * holder.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class SquareCircleGroupViewHolder extends BaseViewHolder {
    View circleListContainer;
    View showMyCircles;
    ViewGroupViewHolder circleList;

    public SquareCircleGroupViewHolder(Context c, View v) {
        super(c, v);
        circleListContainer = v.findViewById(R.id.circle_list_container);
        showMyCircles = v.findViewById(R.id.show_my_circles);
        circleList = new ViewGroupViewHolder(c, v.findViewById(R.id.circle_list));
        circleList.registerViewAndModel(1, R.layout.layout_topic_square_circle_summary, SquareCircleSummaryViewHolder.class, SquareCircleSummaryViewModel.class);
    }

    public View getCircleListContainer() {
        return circleListContainer;
    }

    public View getShowMyCircles() {
        return showMyCircles;
    }

    public ViewGroupViewHolder getCircleList() {
        return circleList;
    }

    /**
     * Calls the base unbind, then replaces the list holder with one built reflectively from vh's
     * (Context, View) constructor. It passes rootView, not the circle_list child the constructor
     * used. Any exception is caught, leaving the previous holder in the field; the new holder is
     * not bound by this method.
     */
    public <T extends ViewGroupViewHolder> void setCircleList(Class<T> vh) {
        try {
            unbindViewModel();
            circleList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public void bindViewModel(Object object) {
        SquareCircleGroupViewModel viewModel = (SquareCircleGroupViewModel) object;
        circleList.bindViewModel(viewModel.getCircleList());
    }
}
