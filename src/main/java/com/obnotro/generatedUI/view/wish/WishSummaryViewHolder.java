/*
 * Finds the views of one wish row by id: status text, content, avatar image, name, favorite icon,
 * favorite count and support text. Each is exposed through a getter for outside code to fill.
 * bindViewModel casts its argument to WishSummaryViewModel.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class WishSummaryViewHolder extends BaseViewHolder{
       
    TextView tvWishStatus;
    TextView tvContent;
    ImageView ivAvatar;
    TextView tvName;
    ImageView ivFavorite;
    TextView tvFavoriteCount;
    TextView tvSupport;
    
    public TextView getTvWishStatus(){
        return tvWishStatus;
    }
    
    public TextView getTvContent(){
        return tvContent;
    }
    
    public ImageView getIvAvatar(){
        return ivAvatar;
    }
    
    public TextView getTvName(){
        return tvName;
    }
    
    public ImageView getIvFavorite(){
        return ivFavorite;
    }
    
    public TextView getTvFavoriteCount(){
        return tvFavoriteCount;
    }
    
    public TextView getTvSupport(){
        return tvSupport;
    }
    
    public WishSummaryViewHolder(Context context, View view) {
        super(context, view);
        
        // Lookups run once, here, so later getters are plain field reads. A missing id yields
        // null, and a view of the wrong class fails its cast at construction.
        tvWishStatus = (TextView)view.findViewById(R.id.tv_wish_status);
        tvContent = (TextView)view.findViewById(R.id.tv_content);
        ivAvatar = (ImageView)view.findViewById(R.id.iv_avatar);
        tvName = (TextView)view.findViewById(R.id.tv_name);
        ivFavorite = (ImageView)view.findViewById(R.id.iv_favorite);
        tvFavoriteCount = (TextView)view.findViewById(R.id.tv_favorite_count);
        tvSupport = (TextView)view.findViewById(R.id.tv_support);
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // Any other model type throws ClassCastException, while null passes the cast.
        WishSummaryViewModel m = (WishSummaryViewModel) viewModel;
        
    }
}
