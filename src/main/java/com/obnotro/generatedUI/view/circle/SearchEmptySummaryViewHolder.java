/*
 * Looks up the image and title of an empty-search-result layout once at construction and returns
 * them through getters. bindViewModel only checks the type of its argument.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SearchEmptySummaryViewHolder extends BaseViewHolder {

    ImageView emptyImage;
    TextView emptyTitle;


    public SearchEmptySummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        this.emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);
        this.emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
    }

    public ImageView getEmptyImage() {
        return emptyImage;
    }

    public TextView getEmptyTitle() {
        return emptyTitle;
    }


    /**
     * The cast is the only step, so any other type throws ClassCastException. The image and title
     * keep whatever the layout or a caller sets on them.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        SearchEmptySummaryViewModel searchEmptySummaryViewModel = (SearchEmptySummaryViewModel) viewModel;
    }

}
