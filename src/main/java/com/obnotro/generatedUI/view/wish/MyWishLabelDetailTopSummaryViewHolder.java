/*
 * Finds the title and wish-count TextViews at the top of a wish-label detail view and exposes them
 * through getters.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class MyWishLabelDetailTopSummaryViewHolder extends BaseViewHolder {

    TextView title;
    TextView tvWishCount;
    public MyWishLabelDetailTopSummaryViewHolder(Context c, View v)
    {
        super(c, v);
        this.title = (TextView) v.findViewById(R.id.title);
        this.tvWishCount = (TextView) v.findViewById(R.id.tv_wish_count);
    }

    public TextView getTitle(){
        return title;
    }

    public TextView getTvWishCount(){
        return tvWishCount;
    }


    @Override
    public void bindViewModel(Object object) {
        // Casts to MyWishLabelDetailTopSummaryViewModel, throwing ClassCastException for other
        // types, and binds nothing further, so callers fill the two text views.
        MyWishLabelDetailTopSummaryViewModel viewModel = (MyWishLabelDetailTopSummaryViewModel) object;

    }
}
