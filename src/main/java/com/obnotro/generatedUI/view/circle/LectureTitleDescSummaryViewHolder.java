/*
 * Finds a summary row's text content and arrow image at construction and exposes both through
 * getters. bindViewModel only casts its argument to LectureTitleDescSummaryViewModel, so a model
 * of any other type throws ClassCastException.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class LectureTitleDescSummaryViewHolder extends BaseViewHolder {

    TextView content;
    ImageView ivArrow;


    public LectureTitleDescSummaryViewHolder(Context c, View v) {
        super(c, v);
        // An id missing from the inflated layout leaves the field null.
        content = (TextView) v.findViewById(R.id.content);
        ivArrow = (ImageView) v.findViewById(R.id.iv_arrow);
    }

    public TextView getContent() {
        return content;
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    @Override
    public void bindViewModel(Object object) {


        LectureTitleDescSummaryViewModel viewModel = (LectureTitleDescSummaryViewModel) object;

    }

}
