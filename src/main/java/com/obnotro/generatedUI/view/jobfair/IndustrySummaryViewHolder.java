package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * One industry entry in the job fair browser's industry list, registered there under key 1.
 */
public class IndustrySummaryViewHolder extends BaseViewHolder {
    

    TextView name;
    TextView check;
    

    public IndustrySummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        name = (TextView) rootView.findViewById(R.id.name);
        // R.id.check must be a TextView or a subclass of it, or this cast throws.
        check = (TextView) rootView.findViewById(R.id.check);
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated name of R.id.name.
     */
    public TextView getName() {
        return name;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated check of R.id.check.
     */
    public TextView getCheck() {
        return check;
    }
    

    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException unless given an IndustrySummaryViewModel.
        IndustrySummaryViewModel viewModel = (IndustrySummaryViewModel) object;
    }
}
