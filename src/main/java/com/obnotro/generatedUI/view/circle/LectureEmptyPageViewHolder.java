/*
 * Finds the single empty-state image of a lecture page at construction and exposes it through a
 * getter. bindViewModel only casts its argument to LectureEmptyPageViewModel, so any other type
 * throws ClassCastException.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class LectureEmptyPageViewHolder extends BaseViewHolder {

    ImageView ivEmptyImg;


    public LectureEmptyPageViewHolder(Context c, View v) {
        super(c, v);
        ivEmptyImg = (ImageView) v.findViewById(R.id.iv_empty_img);
    }

    public ImageView getIvEmptyImg() {
        return ivEmptyImg;
    }

    @Override
    public void bindViewModel(Object object) {


        LectureEmptyPageViewModel viewModel = (LectureEmptyPageViewModel) object;

    }

}
