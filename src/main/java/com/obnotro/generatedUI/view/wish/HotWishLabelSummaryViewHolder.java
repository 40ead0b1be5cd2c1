/*
 * Finds the banner image and the title text of one hot-wish-label row and exposes them through
 * getters.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class HotWishLabelSummaryViewHolder extends BaseViewHolder {

    ImageView banner;
    TextView tvTitle;
    public HotWishLabelSummaryViewHolder(Context c, View v)
    {
        super(c, v);
        this.banner = (ImageView) v.findViewById(R.id.banner);
        this.tvTitle = (TextView) v.findViewById(R.id.tv_title);
    }

    public ImageView getBanner(){
        return banner;
    }

    public TextView getTvTitle(){
        return tvTitle;
    }


    @Override
    public void bindViewModel(Object object) {
        // Only casts the object, so a wrong model type throws ClassCastException. No value from
        // the model reaches the views here; callers fill banner and tvTitle themselves.
        HotWishLabelSummaryViewModel viewModel = (HotWishLabelSummaryViewModel) object;

    }
}
