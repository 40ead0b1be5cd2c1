/*
 * Finds the show-more text and divider of a search-list footer once at construction and exposes
 * them through getters. Binding only casts the model.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SearchListShowMoreSummaryViewHolder extends BaseViewHolder {

    TextView tvShowMore;
    View divider;


    public SearchListShowMoreSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        this.tvShowMore = (TextView) rootView.findViewById(R.id.tv_show_more);
        this.divider = rootView.findViewById(R.id.divider);
    }

    public TextView getTvShowMore() {
        return tvShowMore;
    }

    public View getDivider() {
        return divider;
    }


    /**
     * A model of another class throws ClassCastException here; the views themselves are left
     * untouched.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        SearchListShowMoreSummaryViewModel searchListShowMoreSummaryViewModel = (SearchListShowMoreSummaryViewModel) viewModel;
    }

}
