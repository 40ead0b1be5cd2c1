/*
 * Holds the views of a circle-chooser container item: a title, a refresh area and the circle
 * container, each found by id once at construction. bindViewModel only casts the model to
 * ChooseCircleContainerSummaryViewModel and subscribes to none of its values.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChooseCircleContainerSummaryViewHolder extends BaseViewHolder {

    TextView title;

    View llRefresh;

    View circleContainer;

    public ChooseCircleContainerSummaryViewHolder(Context context, View itemView) {
        super(context, itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        llRefresh = itemView.findViewById(R.id.ll_refresh);
        circleContainer = itemView.findViewById(R.id.circle_container);
    }

    public TextView getTitle() {
        return title;
    }

    public View getLlRefresh() {
        return llRefresh;
    }

    public View getCircleContainer() {
        return circleContainer;
    }


    @Override
    public void bindViewModel(Object viewModel) {
        // A model of any other type makes this cast throw ClassCastException.
        ChooseCircleContainerSummaryViewModel m = (ChooseCircleContainerSummaryViewModel) viewModel;
    }

}
