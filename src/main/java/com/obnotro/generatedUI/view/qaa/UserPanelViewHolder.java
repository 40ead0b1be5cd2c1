/*
 * Holds the views of a user panel: a resume row, completion percentage, portrait, name, sex icon
 * and text, and university. They are found once in the constructor and exposed through getters.
 * bindViewModel accepts only a UserPanelViewModel.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class UserPanelViewHolder extends BaseViewHolder {

    View resumeRow;
    TextView completePercent;
    ImageView portrait;
    TextView name;
    ImageView sexIcon;
    TextView sex;
    TextView university;

    /**
     * An id missing from the inflated layout leaves that field null rather than failing here, but
     * a view of the wrong type for an id fails with ClassCastException in this constructor.
     */
    public UserPanelViewHolder(final Context ctx, final View itemView) {

        super(ctx, itemView);

        // Kept as a plain View, so the row may be any view type; no subject in UserPanelViewModel
        // corresponds to it.
        resumeRow = itemView.findViewById(R.id.resume_row);
        completePercent = (TextView) itemView.findViewById(R.id.complete_percent);
        portrait = (ImageView) itemView.findViewById(R.id.portrait);
        name = (TextView) itemView.findViewById(R.id.name);
        sexIcon = (ImageView) itemView.findViewById(R.id.sex_icon);
        sex = (TextView) itemView.findViewById(R.id.sex);
        university = (TextView) itemView.findViewById(R.id.university);

    }

    public View getResumeRow() {
        return resumeRow;
    }

    public TextView getCompletePercent() {
        return completePercent;
    }

    public ImageView getPortrait() {
        return portrait;
    }

    public TextView getName() {
        return name;
    }

    public ImageView getSexIcon() {
        return sexIcon;
    }

    public TextView getSex() {
        return sex;
    }

    public TextView getUniversity() {
        return university;
    }

    @Override
    public void bindViewModel(Object genericModel) {
        UserPanelViewModel model = (UserPanelViewModel) genericModel;
    }




}
