/*
 * Looks up the poster image, the number text and the number's container view in a poster layout
 * and exposes them through getters. bindViewModel only casts its argument to
 * JobfairPosterViewModel and writes nothing to the widgets.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class JobfairPosterViewHolder extends BaseViewHolder {
    ImageView poster;
    TextView number;
    View numberContainer;

    public JobfairPosterViewHolder(Context c, View v) {
        super(c, v);
        poster = (ImageView)v.findViewById(R.id.poster);
        number = (TextView)v.findViewById(R.id.number);
        numberContainer = v.findViewById(R.id.number_container);
    }

    public ImageView getPoster() {
        return poster;
    }

    public TextView getNumber() {
        return number;
    }

    public View getNumberContainer() {
        return numberContainer;
    }

    /**
     * Throws ClassCastException for any other model type.
     */
    public void bindViewModel(Object object) {
        JobfairPosterViewModel viewModel = (JobfairPosterViewModel)object;
    }

}
