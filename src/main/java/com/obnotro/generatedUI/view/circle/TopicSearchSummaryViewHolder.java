/*
 * Finds the check area, the check image and the title and content views inside one topic search
 * row, and exposes each through a getter. Binding casts the model to TopicSearchSummaryViewModel
 * and touches no view.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TopicSearchSummaryViewHolder extends BaseViewHolder {
    View rlCheckArea;
ImageView ivCheck;
TextView title;
TextView content;
public TopicSearchSummaryViewHolder(Context c , View v) {
        super(c , v);
        // rlCheckArea is kept as a plain View, so any view type with that id works.
        rlCheckArea = (View)v.findViewById(R.id.rl_check_area);
ivCheck = (ImageView)v.findViewById(R.id.iv_check);
title = (TextView)v.findViewById(R.id.title);
content = (TextView)v.findViewById(R.id.content);
}
public View getRlCheckArea(){
          return rlCheckArea;
        }
public ImageView getIvCheck(){
          return ivCheck;
        }
public TextView getTitle(){
          return title;
        }
public TextView getContent(){
          return content;
        }


@Override
public void bindViewModel(Object object){
TopicSearchSummaryViewModel viewModel = (TopicSearchSummaryViewModel)object;
}


}
