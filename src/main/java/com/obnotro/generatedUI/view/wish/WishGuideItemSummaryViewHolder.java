/*
 * Finds the check image and content text of one wish-guide row by id and exposes them via getters.
 * bindViewModel casts its argument to WishGuideItemSummaryViewModel.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class WishGuideItemSummaryViewHolder extends BaseViewHolder{
       
    ImageView ivCheck;
    TextView tvContent;
    
    public ImageView getIvCheck(){
        return ivCheck;
    }
    
    public TextView getTvContent(){
        return tvContent;
    }
    
    public WishGuideItemSummaryViewHolder(Context context, View view) {
        super(context, view);
        
        // Either lookup yields null if the row layout lacks the id, and the casts require an
        // ImageView and a TextView.
        ivCheck = (ImageView)view.findViewById(R.id.iv_check);
        tvContent = (TextView)view.findViewById(R.id.tv_content);
    }

    @Override
    public void bindViewModel(Object viewModel) {
        WishGuideItemSummaryViewModel m = (WishGuideItemSummaryViewModel) viewModel;
        
    }
}
