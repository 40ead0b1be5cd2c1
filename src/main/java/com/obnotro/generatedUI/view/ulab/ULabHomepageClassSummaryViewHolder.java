/*
 * Finds the icon, title and start text views of a club summary item by id in the given root view.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ULabHomepageClassSummaryViewHolder extends BaseViewHolder {

    ImageView icon;

    public ImageView getIcon() {
        return icon;
    }

    TextView title;

    public TextView getTitle() {
        return title;
    }

    TextView tvStart;

    public TextView getTvStart() {
        return tvStart;
    }



    public ULabHomepageClassSummaryViewHolder(Context c, View v) {
        super(c, v);
        icon = (ImageView)v.findViewById(R.id.icon);
        title = (TextView)v.findViewById(R.id.title);
        tvStart = (TextView)v.findViewById(R.id.tv_start);

    }

    @Override
    public void bindViewModel(Object object) {
        // The cast only checks the type and throws ClassCastException for anything else; no view
        // is updated from the model here.
        ULabHomepageClassSummaryViewModel viewModel = (ULabHomepageClassSummaryViewModel) object;
    }


}
