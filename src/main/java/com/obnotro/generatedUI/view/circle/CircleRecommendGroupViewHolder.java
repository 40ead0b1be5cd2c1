/*
 * Wires a circle recommendation group layout: it caches the title, the my-circles row and a
 * ListViewHolder that renders CircleRecommendSummaryViewHolder rows. bindViewModel passes the
 * group model's ListViewModel to whichever list holder is current, and setRecommendList may
 * replace that holder.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated UI layout 
 */
public class CircleRecommendGroupViewHolder extends BaseViewHolder {
TextView title;
View llShowMyCircles;
ListViewHolder recommendList;
    
    public CircleRecommendGroupViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        title = (TextView) rootView.findViewById(R.id.title);
        
        llShowMyCircles = (View) rootView.findViewById(R.id.ll_show_my_circles);
        
        // The list holder wraps only the recommend_list subview, not the whole root, and the
        // registration on the next line applies to this instance alone.
        recommendList = new ListViewHolder(context, rootView.findViewById(R.id.recommend_list));
        recommendList.registerViewAndModel(1,R.layout.layout_circle_circle_recommend_summary,CircleRecommendSummaryViewHolder.class,CircleRecommendSummaryViewModel.class);
        
    }
    
    public TextView getTitle() {
        return title;
    }
    public View getLlShowMyCircles() {
        return llShowMyCircles;
    }
    public ListViewHolder getRecommendList() {
        return recommendList;
    }
    
    /**
     * Unbinds, then builds the replacement by reflection through its (Context, View) constructor
     * with this holder's root view; any exception is swallowed, leaving the old holder object in
     * place.
     */
    public <T extends ListViewHolder> void setRecommendList(Class<T> recommendListHolderClass) {
        try {
            unbindViewModel();
            recommendList = (ListViewHolder) recommendListHolderClass.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        	
        }
    }
    
    
    @Override
    public void bindViewModel(Object viewModel) {
        // Other model types raise ClassCastException; only the list is bound, not the title.
        CircleRecommendGroupViewModel binding = (CircleRecommendGroupViewModel) viewModel;
        
        recommendList.bindViewModel(binding.getRecommendList());
        
    }
}
