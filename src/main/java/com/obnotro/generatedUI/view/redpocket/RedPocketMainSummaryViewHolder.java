/*
 * Looks up the views of one main-summary row, which is kind 2 in the detail list: subtitle, amount
 * area, amount, description and a more button, each exposed through a getter. bindViewModel casts
 * its argument to RedPocketMainSummaryViewModel.
 */
package com.obnotro.generatedUI.view.redpocket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class RedPocketMainSummaryViewHolder extends BaseViewHolder {

    TextView tvSubtitle;
    public TextView getTvSubtitle() {
        return tvSubtitle;
    }

    View llAmountArea;
    public View getLlAmountArea() {
        return llAmountArea;
    }

    TextView tvAmount;
    public TextView getTvAmount() {
        return tvAmount;
    }

    TextView tvPocketDesc;
    public TextView getTvPocketDesc() {
        return tvPocketDesc;
    }

    TextView tvMoreBtn;
    public TextView getTvMoreBtn() {
        return tvMoreBtn;
    }


    public RedPocketMainSummaryViewHolder(Context context,View rootView) {
        super(context,rootView);
        // A lookup yields null when the inflated layout lacks that id, and the cast throws
        // ClassCastException when the view found is not a TextView.
        tvSubtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
        llAmountArea = rootView.findViewById(R.id.ll_amount_area);
        tvAmount = (TextView) rootView.findViewById(R.id.tv_amount);
        tvPocketDesc = (TextView) rootView.findViewById(R.id.tv_pocket_desc);
        tvMoreBtn = (TextView) rootView.findViewById(R.id.tv_more_btn);
    }

    public void bindViewModel(Object model) {
        RedPocketMainSummaryViewModel subviewModel = (RedPocketMainSummaryViewModel)model;

    }
}
