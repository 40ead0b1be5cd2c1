/*
 * Builds a circles screen by wrapping a navigation bar view and a refreshable list view in their
 * own holders, and binds them from a MyCirclesViewModel's header and list models. The setters call
 * unbindViewModel, then replace a child holder with another class built by reflection, and leave
 * rebinding to the caller.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class MyCirclesViewHolder extends BaseViewHolder {

    NavigationBarViewHolder header;
    RefreshListViewHolder circleList;


    public MyCirclesViewHolder(Context c, View v) {
        super(c, v);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        circleList = new RefreshListViewHolder(c, v.findViewById(R.id.circle_list));
        // Rows under key 1 use the circle recommend summary layout with
        // CircleRecommendSummaryViewHolder and CircleRecommendSummaryViewModel. A list set through
        // setCircleList does not get this registration.
        circleList.registerViewAndModel(1, R.layout.layout_circle_circle_recommend_summary, CircleRecommendSummaryViewHolder.class, CircleRecommendSummaryViewModel.class);
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            // This needs a public (Context, View) constructor. If the lookup or construction
            // throws, the exception is dropped and the old holder is kept, although it has already
            // been unbound.
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    public RefreshListViewHolder getCircleList() {
        return circleList;
    }

    public <T extends RefreshListViewHolder> void setCircleList(Class<T> vh) {
        try {
            unbindViewModel();
            circleList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    @Override
    public void bindViewModel(Object object) {


        MyCirclesViewModel viewModel = (MyCirclesViewModel) object;


        // The child models are read at call time, so a model set later only shows after another
        // bind.
        header.bindViewModel(viewModel.getHeader());
        circleList.bindViewModel(viewModel.getCircleList());

    }

}
