/*
 * Holds a degree item's name text view and check icon image view, both looked up by id once at
 * construction. findViewById returns null for an id missing from the layout, and the casts then
 * keep that null. bindViewModel only casts its argument to DegreeItemViewModel.
 */
package com.obnotro.generatedUI.view.major;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class DegreeItemViewHolder extends BaseViewHolder {
    TextView name; 
    public TextView getName() { return name; }

    ImageView checkIcon; 
    public ImageView getCheckIcon() { return checkIcon; }


    public DegreeItemViewHolder(Context c, View v) {
        super(c, v);
        name = (TextView)v.findViewById(R.id.name);
        checkIcon = (ImageView)v.findViewById(R.id.check_icon);

    }

    @Override
    public void bindViewModel(Object object) {
        DegreeItemViewModel viewModel = (DegreeItemViewModel)object;

    }
}
