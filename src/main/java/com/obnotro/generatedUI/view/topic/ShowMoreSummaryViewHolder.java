/*
 * Holds the two views of a show-more row, a button image and a bottom divider, which the
 * constructor finds by id and the getters expose.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ShowMoreSummaryViewHolder extends BaseViewHolder {
ImageView ivShowMoreBtn;
View bottomDivider;

public ShowMoreSummaryViewHolder(Context c, View rootView) {
    super(c, rootView);

    ivShowMoreBtn = (ImageView)rootView.findViewById(R.id.iv_show_more_btn);
    // Kept as a plain View, so no cast is done and a view of any type under this id is accepted.
    bottomDivider = rootView.findViewById(R.id.bottom_divider);
}


public ImageView getIvShowMoreBtn() {
    return ivShowMoreBtn;
}

public View getBottomDivider() {
    return bottomDivider;
}


@Override
public void bindViewModel(Object object) {
    ShowMoreSummaryViewModel viewModel = (ShowMoreSummaryViewModel)object;
}

}
