/*
 * Finds the content text, hot-marker image and wish-count text of a recommended wish row and
 * exposes them through getters. Binding checks only the model's type.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class RecommendWishSummaryViewHolder extends BaseViewHolder {

  TextView tvContent;
  public TextView getTvContent() {
    return tvContent;
  }


  ImageView ivIsHot;
  public ImageView getIvIsHot() {
    return ivIsHot;
  }


  TextView tvWishCount;
  public TextView getTvWishCount() {
    return tvWishCount;
  }


  public RecommendWishSummaryViewHolder(Context c, View v) {
      super(c, v);
      tvContent = (android.widget.TextView) v.findViewById(R.id.tv_content);
      ivIsHot = (android.widget.ImageView) v.findViewById(R.id.iv_is_hot);
      tvWishCount = (android.widget.TextView) v.findViewById(R.id.tv_wish_count);
      
    }

  @Override
  public void bindViewModel(Object object)
  {
    // Binding consists of this cast alone, so any object other than a
    // RecommendWishSummaryViewModel fails with ClassCastException.
    RecommendWishSummaryViewModel viewModel = (RecommendWishSummaryViewModel)object;
  }

}
