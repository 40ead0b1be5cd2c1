/*
 * Finds the divider, card container, card name, empty image and empty title views by resource id
 * once, in the constructor, and exposes them through getters for outside code to fill.
 * bindViewModel accepts a WishEmptySummaryViewModel.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class WishEmptySummaryViewHolder extends BaseViewHolder{
       
    View divider;
    View rlCardContainer;
    TextView tvCardName;
    ImageView ivEmptyImg;
    TextView tvEmptyTitle;
    
    public View getDivider(){
        return divider;
    }
    
    public View getRlCardContainer(){
        return rlCardContainer;
    }
    
    public TextView getTvCardName(){
        return tvCardName;
    }
    
    public ImageView getIvEmptyImg(){
        return ivEmptyImg;
    }
    
    public TextView getTvEmptyTitle(){
        return tvEmptyTitle;
    }
    
    public WishEmptySummaryViewHolder(Context context, View view) {
        super(context, view);
        
        // findViewById returns null when this layout lacks the id, so a getter may return null;
        // divider and rlCardContainer stay plain View and need no cast.
        divider = view.findViewById(R.id.divider);
        rlCardContainer = view.findViewById(R.id.rl_card_container);
        tvCardName = (TextView)view.findViewById(R.id.tv_card_name);
        ivEmptyImg = (ImageView)view.findViewById(R.id.iv_empty_img);
        tvEmptyTitle = (TextView)view.findViewById(R.id.tv_empty_title);
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // The cast throws ClassCastException for any other model type, while null passes it.
        WishEmptySummaryViewModel m = (WishEmptySummaryViewModel) viewModel;
        
    }
}
