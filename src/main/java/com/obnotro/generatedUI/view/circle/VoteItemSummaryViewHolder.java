/*
 * Finds a title text view and a content edit field in one vote item row and exposes them through
 * getters. Binding casts the model to VoteItemSummaryViewModel without touching the views.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class VoteItemSummaryViewHolder extends BaseViewHolder {
    TextView tvTitle;
EditText edContent;
public VoteItemSummaryViewHolder(Context c , View v) {
        super(c , v);
        tvTitle = (TextView)v.findViewById(R.id.tv_title);
// edContent is an EditText, so its text can change through user input.
edContent = (EditText)v.findViewById(R.id.ed_content);
}
public TextView getTvTitle(){
          return tvTitle;
        }
public EditText getEdContent(){
          return edContent;
        }


@Override
public void bindViewModel(Object object){
VoteItemSummaryViewModel viewModel = (VoteItemSummaryViewModel)object;
}


}
