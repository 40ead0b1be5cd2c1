/*
 * Looks up the title, content, tvCircle and tvLabel text views and the ivEssence image inside one
 * inflated row view, once in the constructor, and exposes each through a getter. Binding casts the
 * given object to SearchListTopicSummaryViewModel and sets none of the views.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SearchListTopicSummaryViewHolder extends BaseViewHolder {
    TextView title;
TextView content;
ImageView ivEssence;
TextView tvCircle;
TextView tvLabel;
public SearchListTopicSummaryViewHolder(Context c , View v) {
        super(c , v);
        title = (TextView)v.findViewById(R.id.title);
content = (TextView)v.findViewById(R.id.content);
ivEssence = (ImageView)v.findViewById(R.id.iv_essence);
tvCircle = (TextView)v.findViewById(R.id.tv_circle);
tvLabel = (TextView)v.findViewById(R.id.tv_label);
}
public TextView getTitle(){
          return title;
        }
public TextView getContent(){
          return content;
        }
public ImageView getIvEssence(){
          return ivEssence;
        }
public TextView getTvCircle(){
          return tvCircle;
        }
public TextView getTvLabel(){
          return tvLabel;
        }


/**
 * Any other model type throws ClassCastException here; a null passes the cast.
 */
@Override
public void bindViewModel(Object object){
SearchListTopicSummaryViewModel viewModel = (SearchListTopicSummaryViewModel)object;
}


}
