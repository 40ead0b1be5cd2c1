/*
 * Finds the title text, wish-count text and notify-point image inside a label summary row and
 * exposes them through getters. Binding checks only the model's type.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class MyWishLabelSummaryViewHolder extends BaseViewHolder {

  TextView tvTitle;
  public TextView getTvTitle() {
    return tvTitle;
  }


  TextView tvWishCount;
  public TextView getTvWishCount() {
    return tvWishCount;
  }


  ImageView notifyPoint;
  public ImageView getNotifyPoint() {
    return notifyPoint;
  }


  public MyWishLabelSummaryViewHolder(Context c, View v) {
      super(c, v);
      tvTitle = (android.widget.TextView) v.findViewById(R.id.tv_title);
      tvWishCount = (android.widget.TextView) v.findViewById(R.id.tv_wish_count);
      notifyPoint = (android.widget.ImageView) v.findViewById(R.id.notify_point);
      
    }

  @Override
  public void bindViewModel(Object object)
  {
    // This cast is the only step, so passing any object other than a MyWishLabelSummaryViewModel
    // fails with ClassCastException.
    MyWishLabelSummaryViewModel viewModel = (MyWishLabelSummaryViewModel)object;
  }

}
