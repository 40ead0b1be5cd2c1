/*
 * Looks up an age container, five age text views and a button image by id. It also wraps the
 * wish_list view in a plain ListViewHolder whose only registered row type, 1, uses the wish-guide
 * item summary layout, holder and model. bindViewModel passes only the model's wish list on, and
 * the age and button views are left to outside code through their getters.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.ralvilia.app.R;

public class WishGuideFourViewHolder extends BaseViewHolder{
       
    View llAgeContainer;
    TextView tvAgeOne;
    TextView tvAgeTwo;
    TextView tvAgeThree;
    TextView tvAgeFour;
    TextView tvAgeFive;
    ImageView ivBtn;

    ListViewHolder wishList;
    public ListViewHolder getWishList(){
        return wishList;
    }
    @SuppressWarnings("unchecked")
    public <T extends ListViewHolder> void setWishList(Class<T> clazz) {
        try {
            unbindViewModel();
            wishList =(T) clazz.getConstructor(Context.class, View.class).newInstance(context,rootView);
        } catch (Exception e) {}
    }
    public View getLlAgeContainer(){
        return llAgeContainer;
    }
    
    public TextView getTvAgeOne(){
        return tvAgeOne;
    }
    
    public TextView getTvAgeTwo(){
        return tvAgeTwo;
    }
    
    public TextView getTvAgeThree(){
        return tvAgeThree;
    }
    
    public TextView getTvAgeFour(){
        return tvAgeFour;
    }
    
    public TextView getTvAgeFive(){
        return tvAgeFive;
    }
    
    public ImageView getIvBtn(){
        return ivBtn;
    }
    

    public WishGuideFourViewHolder(Context context, View view) {
        super(context, view);
        
        llAgeContainer = view.findViewById(R.id.ll_age_container);
        tvAgeOne = (TextView)view.findViewById(R.id.tv_age_one);
        tvAgeTwo = (TextView)view.findViewById(R.id.tv_age_two);
        tvAgeThree = (TextView)view.findViewById(R.id.tv_age_three);
        tvAgeFour = (TextView)view.findViewById(R.id.tv_age_four);
        tvAgeFive = (TextView)view.findViewById(R.id.tv_age_five);
        ivBtn = (ImageView)view.findViewById(R.id.iv_btn);
        
        wishList = new ListViewHolder(context, view.findViewById(R.id.wish_list));
        wishList.registerViewAndModel(1, R.layout.layout_wish_wish_guide_item_summary, WishGuideItemSummaryViewHolder.class, WishGuideItemSummaryViewModel.class);
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // Throws ClassCastException unless given a WishGuideFourViewModel.
        WishGuideFourViewModel m = (WishGuideFourViewModel) viewModel;
        
        wishList.bindViewModel(m.getWishList());
    }
}
