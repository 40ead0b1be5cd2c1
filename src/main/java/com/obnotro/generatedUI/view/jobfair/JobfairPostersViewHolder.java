/*
 * Looks up the parts of a posters screen and exposes each through a getter: a back icon, a
 * poster-list icon, a collected icon, a detail icon, a title and the container that holds the
 * posters. It has no nested holders, so it has no setX(Class) methods. bindViewModel casts to
 * JobfairPostersViewModel and writes nothing to the widgets.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class JobfairPostersViewHolder extends BaseViewHolder {
    ImageView backIcon;
    ImageView posterListIcon;
    ImageView collectedIcon;
    ImageView jobfairDetailIcon;
    TextView title;
    /**
     * Typed as a plain View, not a ViewGroup, so adding children to it requires a cast.
     */
    View posterContainer;

    public JobfairPostersViewHolder(Context c, View v) {
        super(c, v);
        backIcon = (ImageView)v.findViewById(R.id.back_icon);
        posterListIcon = (ImageView)v.findViewById(R.id.poster_list_icon);
        collectedIcon = (ImageView)v.findViewById(R.id.collected_icon);
        jobfairDetailIcon = (ImageView)v.findViewById(R.id.jobfair_detail_icon);
        title = (TextView)v.findViewById(R.id.title);
        posterContainer = v.findViewById(R.id.poster_container);
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public ImageView getPosterListIcon() {
        return posterListIcon;
    }

    public ImageView getCollectedIcon() {
        return collectedIcon;
    }

    public ImageView getJobfairDetailIcon() {
        return jobfairDetailIcon;
    }

    public TextView getTitle() {
        return title;
    }

    public View getPosterContainer() {
        return posterContainer;
    }

    /**
     * Throws ClassCastException for any other model type. No subscription is made here, so later
     * setter calls on the model do not reach these widgets through this method.
     */
    public void bindViewModel(Object object) {
        JobfairPostersViewModel viewModel = (JobfairPostersViewModel)object;
    }

}
