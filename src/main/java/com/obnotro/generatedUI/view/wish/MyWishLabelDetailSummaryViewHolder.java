/*
 * Finds the content, notifyPoint and completion-time TextViews and the complete-button ImageView
 * of one wish-detail row, and exposes them through getters.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class MyWishLabelDetailSummaryViewHolder extends BaseViewHolder {

    TextView tvContent;
    TextView notifyPoint;
    TextView tvCompleteTime;
    ImageView ivCompleteButton;
    public MyWishLabelDetailSummaryViewHolder(Context c, View v)
    {
        super(c, v);
        this.tvContent = (TextView) v.findViewById(R.id.tv_content);
        this.notifyPoint = (TextView) v.findViewById(R.id.notify_point);
        this.tvCompleteTime = (TextView) v.findViewById(R.id.tv_complete_time);
        this.ivCompleteButton = (ImageView) v.findViewById(R.id.iv_complete_button);
    }

    public TextView getTvContent(){
        return tvContent;
    }

    public TextView getNotifyPoint(){
        return notifyPoint;
    }

    public TextView getTvCompleteTime(){
        return tvCompleteTime;
    }

    public ImageView getIvCompleteButton(){
        return ivCompleteButton;
    }


    @Override
    public void bindViewModel(Object object) {
        // Only casts, so a wrong model type throws ClassCastException. For the right type nothing
        // from the model is pushed into the widgets here.
        MyWishLabelDetailSummaryViewModel viewModel = (MyWishLabelDetailSummaryViewModel) object;

    }
}
