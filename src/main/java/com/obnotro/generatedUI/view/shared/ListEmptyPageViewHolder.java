/*
 * Finds an empty page's image, title, subtitle and button image in the given root view and exposes
 * each one through a getter. CommonSearchPageViewHolder registers this holder with its result list
 * under key 3, together with ListEmptyPageViewModel. Binding throws ClassCastException for any
 * data other than a ListEmptyPageViewModel.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ListEmptyPageViewHolder extends BaseViewHolder {
    ImageView emptyImage;
    TextView emptyTitle;
    TextView emptySubtitle;
    ImageView emptyBtnImage;

    public ListEmptyPageViewHolder(Context context, View rootView) {
        super(context, rootView);
        emptyImage = (ImageView)rootView.findViewById(R.id.empty_image);
        emptyTitle = (TextView)rootView.findViewById(R.id.empty_title);
        emptySubtitle = (TextView)rootView.findViewById(R.id.empty_subtitle);
        emptyBtnImage = (ImageView)rootView.findViewById(R.id.empty_btn_image);
    }

    public ImageView getEmptyImage() {
        return emptyImage;
    }

    public TextView getEmptyTitle() {
        return emptyTitle;
    }

    public TextView getEmptySubtitle() {
        return emptySubtitle;
    }

    public ImageView getEmptyBtnImage() {
        return emptyBtnImage;
    }

    @Override
    public void bindViewModel(Object data) {
        ListEmptyPageViewModel viewModel = (ListEmptyPageViewModel)data;
    }

}
