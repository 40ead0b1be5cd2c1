/*
 * Looks up the index and content text views of a tagline row once, at construction, and exposes
 * them through getters. Binding only casts the given object to JobfairTaglineViewModel.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class JobfairTaglineViewHolder extends BaseViewHolder {
    TextView index; 
    public TextView getIndex() { return index; }

    TextView content; 
    public TextView getContent() { return content; }


    public JobfairTaglineViewHolder(Context c, View v) {
        super(c, v);
        index = (TextView)v.findViewById(R.id.index);
        content = (TextView)v.findViewById(R.id.content);

    }

    @Override
    public void bindViewModel(Object object) {
        // An object of any other type throws ClassCastException here.
        JobfairTaglineViewModel viewModel = (JobfairTaglineViewModel)object;

    }
}
