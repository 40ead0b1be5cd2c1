/*
 * Looks up the title text view and the right divider view under a row's root view once, at
 * construction, and exposes them through getters.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CircleTitleSummaryViewHolder extends BaseViewHolder {
    TextView title ;
    View rightDivider ;

    public CircleTitleSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        title = (TextView) rootView.findViewById(R.id.title) ;
        rightDivider = rootView.findViewById(R.id.right_divider) ;
        
    }

    public TextView getTitle() {
        return title;
    }

    public View getRightDivider() {
        return rightDivider;
    }

    
    @Override
    public void bindViewModel(Object viewModel) {
        
        // The cast throws ClassCastException if anything other than a CircleTitleSummaryViewModel
        // is passed.
        CircleTitleSummaryViewModel vm = (CircleTitleSummaryViewModel) viewModel ;
    

    }
}
