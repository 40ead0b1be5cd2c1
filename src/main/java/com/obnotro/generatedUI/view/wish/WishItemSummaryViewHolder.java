/*
 * Finds one wish-label row's collection title, wish count, me label and arrow image by id and
 * exposes them through getters. bindViewModel casts its argument to WishItemSummaryViewModel,
 * throwing ClassCastException for other types.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class WishItemSummaryViewHolder extends BaseViewHolder{
       
    TextView tvWishCollection;
    TextView tvWishCount;
    TextView tvMe;
    ImageView ivArrow;
    
    public TextView getTvWishCollection(){
        return tvWishCollection;
    }
    
    public TextView getTvWishCount(){
        return tvWishCount;
    }
    
    public TextView getTvMe(){
        return tvMe;
    }
    
    public ImageView getIvArrow(){
        return ivArrow;
    }
    
    public WishItemSummaryViewHolder(Context context, View view) {
        super(context, view);
        
        // A missing id gives null. A view of another class at one of these ids fails its cast
        // here, at construction.
        tvWishCollection = (TextView)view.findViewById(R.id.tv_wish_collection);
        tvWishCount = (TextView)view.findViewById(R.id.tv_wish_count);
        tvMe = (TextView)view.findViewById(R.id.tv_me);
        ivArrow = (ImageView)view.findViewById(R.id.iv_arrow);
    }

    @Override
    public void bindViewModel(Object viewModel) {
        WishItemSummaryViewModel m = (WishItemSummaryViewModel) viewModel;
        
    }
}
