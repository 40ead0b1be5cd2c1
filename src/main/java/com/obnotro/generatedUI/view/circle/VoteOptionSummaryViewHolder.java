/*
 * Finds the views of one vote option row. The rlNotVoteArea group holds an icon and text; the
 * rlVotedArea group holds a pillar view, voted text and ratio text. Getters expose each view, and
 * binding casts the model to VoteOptionSummaryViewModel without setting any of them.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class VoteOptionSummaryViewHolder extends BaseViewHolder {
    View rlNotVoteArea;
ImageView ivIcon;
TextView tvText;
/**
 * rlVotedArea and pillar are kept as plain Views, so any view type with these ids works.
 */
View rlVotedArea;
View pillar;
TextView tvVotedText;
TextView tvRatio;
public VoteOptionSummaryViewHolder(Context c , View v) {
        super(c , v);
        rlNotVoteArea = (View)v.findViewById(R.id.rl_not_vote_area);
ivIcon = (ImageView)v.findViewById(R.id.iv_icon);
tvText = (TextView)v.findViewById(R.id.tv_text);
rlVotedArea = (View)v.findViewById(R.id.rl_voted_area);
pillar = (View)v.findViewById(R.id.pillar);
tvVotedText = (TextView)v.findViewById(R.id.tv_voted_text);
tvRatio = (TextView)v.findViewById(R.id.tv_ratio);
}
public View getRlNotVoteArea(){
          return rlNotVoteArea;
        }
public ImageView getIvIcon(){
          return ivIcon;
        }
public TextView getTvText(){
          return tvText;
        }
public View getRlVotedArea(){
          return rlVotedArea;
        }
public View getPillar(){
          return pillar;
        }
public TextView getTvVotedText(){
          return tvVotedText;
        }
public TextView getTvRatio(){
          return tvRatio;
        }


@Override
public void bindViewModel(Object object){
// A model of any other type throws ClassCastException here.
VoteOptionSummaryViewModel viewModel = (VoteOptionSummaryViewModel)object;
}


}
