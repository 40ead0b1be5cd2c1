/*
 * Holds the tvLabel and title TextViews of a TopicStickTopSummary row, looked up by id once in the
 * constructor. bindViewModel casts its argument to TopicStickTopSummaryViewModel, so any other
 * type throws a ClassCastException.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TopicStickTopSummaryViewHolder extends BaseViewHolder {
    
    TextView tvLabel;
    
    TextView title;
    
    public TopicStickTopSummaryViewHolder(Context c, View v) {
        super(c, v);
        
        tvLabel = (TextView) v.findViewById(R.id.tv_label);
        title = (TextView) v.findViewById(R.id.title);
    }
    
    
    public TextView getTvLabel() {
        return tvLabel;
    }
    
    public TextView getTitle() {
        return title;
    }
    
    @Override
    public void bindViewModel(Object object) {
        TopicStickTopSummaryViewModel model = (TopicStickTopSummaryViewModel) object;
        
        
    }
}
