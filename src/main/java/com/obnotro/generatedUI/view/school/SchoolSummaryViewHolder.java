/*
 * Holds one list row's widgets, a province name, a name and a check icon, found by id once in the
 * constructor. bindViewModel only casts its argument to SchoolSummaryViewModel and connects
 * nothing, so a wrong model type fails with ClassCastException while the widgets stay untouched.
 */
package com.obnotro.generatedUI.view.school;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SchoolSummaryViewHolder extends BaseViewHolder {
    TextView provinceName;
    TextView name;
    ImageView checkIcon;

    /**
     * SchoolViewHolder registers this class with its list as view type 1, so it is given views
     * inflated from layout_school_school_summary.
     */
    public SchoolSummaryViewHolder(Context c, View v) {
        super(c, v);
        provinceName = (TextView)v.findViewById(R.id.province_name);
        name = (TextView)v.findViewById(R.id.name);
        checkIcon = (ImageView)v.findViewById(R.id.check_icon);
    }

    public TextView getProvinceName() { return provinceName; }

    public TextView getName() { return name; }

    public ImageView getCheckIcon() { return checkIcon; }

    @Override
    public void bindViewModel(Object object) {
        SchoolSummaryViewModel viewModel = (SchoolSummaryViewModel)object;
    }

}
