/*
 * Wraps a jobfair summary layout: a banner, a collect icon and a divider looked up by id, plus a
 * nested JobfairProgressBarViewHolder built around the progress_bar child. bindViewModel casts to
 * JobfairSummaryViewModel and passes only its progress bar model down. The banner, icon and
 * divider are only exposed through getters.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class JobfairSummaryViewHolder extends BaseViewHolder {
    ImageView banner;
    ImageView collectIcon;
    View divide;
    JobfairProgressBarViewHolder progressBar;

    public JobfairSummaryViewHolder(Context c, View v) {
        super(c, v);
        banner = (ImageView)v.findViewById(R.id.banner);
        collectIcon = (ImageView)v.findViewById(R.id.collect_icon);
        divide = v.findViewById(R.id.divide);
        progressBar = new JobfairProgressBarViewHolder(c, v.findViewById(R.id.progress_bar));
    }

    public ImageView getBanner() {
        return banner;
    }

    public ImageView getCollectIcon() {
        return collectIcon;
    }

    public View getDivide() {
        return divide;
    }

    public JobfairProgressBarViewHolder getProgressBar() {
        return progressBar;
    }

    /**
     * Swaps the progress bar holder for a subclass through its public (Context, View) constructor,
     * after calling unbindViewModel. If construction throws, the exception is caught and the old
     * holder stays.
     */
    public <T extends JobfairProgressBarViewHolder> void setProgressBar(Class<T> vh) {
        try {
            unbindViewModel();
            progressBar = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    /**
     * Throws ClassCastException for any other model type.
     */
    public void bindViewModel(Object object) {
        JobfairSummaryViewModel viewModel = (JobfairSummaryViewModel)object;
        progressBar.bindViewModel(viewModel.getProgressBar());
    }

}
