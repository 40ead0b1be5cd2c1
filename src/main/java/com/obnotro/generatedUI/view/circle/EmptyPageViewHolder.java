/*
 * Looks up the image, title and button views of an empty-page layout once in the constructor and
 * hands them out through getters. bindViewModel only casts its argument to EmptyPageViewModel, so
 * passing any other type throws ClassCastException.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class EmptyPageViewHolder extends BaseViewHolder {

    ImageView emptyImage;
    TextView emptyTitle;
    TextView emptyBtn;


    public EmptyPageViewHolder(Context c, View v) {
        super(c, v);
        // findViewById returns null when the inflated layout lacks the id, and the matching getter
        // then returns null.
        emptyImage = (ImageView) v.findViewById(R.id.empty_image);
        emptyTitle = (TextView) v.findViewById(R.id.empty_title);
        emptyBtn = (TextView) v.findViewById(R.id.empty_btn);
    }

    public ImageView getEmptyImage() {
        return emptyImage;
    }

    public TextView getEmptyTitle() {
        return emptyTitle;
    }

    public TextView getEmptyBtn() {
        return emptyBtn;
    }

    @Override
    public void bindViewModel(Object object) {


        EmptyPageViewModel viewModel = (EmptyPageViewModel) object;

    }

}
