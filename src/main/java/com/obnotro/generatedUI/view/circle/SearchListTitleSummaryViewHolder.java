/*
 * Finds the title view of a search-list header once at construction and returns it through a
 * getter.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SearchListTitleSummaryViewHolder extends BaseViewHolder {

    TextView title;


    public SearchListTitleSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        this.title = (TextView) rootView.findViewById(R.id.title);
    }

    public TextView getTitle() {
        return title;
    }


    /**
     * Only casts the model, so another class throws ClassCastException and the title text is not
     * changed here.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        SearchListTitleSummaryViewModel searchListTitleSummaryViewModel = (SearchListTitleSummaryViewModel) viewModel;
    }

}
