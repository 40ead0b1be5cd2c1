/*
 * Caches the hot-circle container view of a recommendation layout so callers can reach it through
 * its getter; bindViewModel accepts a HotCirclesRecommendViewModel.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated UI layout 
 */
public class HotCirclesRecommendViewHolder extends BaseViewHolder {
View hotCircleContainer;
    
    public HotCirclesRecommendViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        hotCircleContainer = (View) rootView.findViewById(R.id.hot_circle_container);
        
    }
    
    public View getHotCircleContainer() {
        return hotCircleContainer;
    }
    
    
    @Override
    public void bindViewModel(Object viewModel) {
        // The cast is this method's only effect and throws ClassCastException for any other model;
        // the hot circle list is not attached to the container here.
        HotCirclesRecommendViewModel binding = (HotCirclesRecommendViewModel) viewModel;
        
    }
}
