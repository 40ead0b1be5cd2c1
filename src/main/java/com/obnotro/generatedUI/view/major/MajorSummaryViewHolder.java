/*
 * Finds the four views of a major summary row by id at construction and exposes them through
 * getters. bindViewModel only casts its argument to MajorSummaryViewModel.
 */
package com.obnotro.generatedUI.view.major;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class MajorSummaryViewHolder extends BaseViewHolder {
    View mainSubject; 
    public View getMainSubject() { return mainSubject; }

    TextView subject; 
    public TextView getSubject() { return subject; }

    TextView name; 
    public TextView getName() { return name; }

    ImageView checkIcon; 
    public ImageView getCheckIcon() { return checkIcon; }


    public MajorSummaryViewHolder(Context c, View v) {
        super(c, v);
        // Kept as a plain View with no cast, so the layout may use any view type for this id. The
        // other three lookups are cast and throw ClassCastException if the layout uses an
        // incompatible type.
        mainSubject = v.findViewById(R.id.main_subject);
        subject = (TextView)v.findViewById(R.id.subject);
        name = (TextView)v.findViewById(R.id.name);
        checkIcon = (ImageView)v.findViewById(R.id.check_icon);

    }

    @Override
    public void bindViewModel(Object object) {
        MajorSummaryViewModel viewModel = (MajorSummaryViewModel)object;

    }
}
