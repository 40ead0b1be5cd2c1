/*
 * Holds the views of one score message row: two portrait images and five score images are looked
 * up once in the constructor and exposed through getters, so code that drives the row can reach
 * them without repeated lookups. The cast in bindViewModel fixes which view model type the row
 * accepts.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ScoreMessageViewHolder extends BaseViewHolder {

    ImageView oppositePortrait;
    ImageView selfPortrait;
    ImageView score0;
    ImageView score1;
    ImageView score2;
    ImageView score3;
    ImageView score4;

    /**
     * Every lookup searches the given item view; an id missing from the inflated layout leaves
     * that field null, and its getter then returns null.
     */
    public ScoreMessageViewHolder(final Context ctx, final View itemView) {

        super(ctx, itemView);

        oppositePortrait = (ImageView) itemView.findViewById(R.id.opposite_portrait);
        selfPortrait = (ImageView) itemView.findViewById(R.id.self_portrait);
        score0 = (ImageView) itemView.findViewById(R.id.score0);
        score1 = (ImageView) itemView.findViewById(R.id.score1);
        score2 = (ImageView) itemView.findViewById(R.id.score2);
        score3 = (ImageView) itemView.findViewById(R.id.score3);
        score4 = (ImageView) itemView.findViewById(R.id.score4);

    }

    public ImageView getOppositePortrait() {
        return oppositePortrait;
    }

    public ImageView getSelfPortrait() {
        return selfPortrait;
    }

    public ImageView getScore0() {
        return score0;
    }

    public ImageView getScore1() {
        return score1;
    }

    public ImageView getScore2() {
        return score2;
    }

    public ImageView getScore3() {
        return score3;
    }

    public ImageView getScore4() {
        return score4;
    }

    @Override
    public void bindViewModel(Object genericModel) {
        // The cast requires a ScoreMessageViewModel, and any other type throws ClassCastException
        // here.
        ScoreMessageViewModel model = (ScoreMessageViewModel) genericModel;
    }

}
