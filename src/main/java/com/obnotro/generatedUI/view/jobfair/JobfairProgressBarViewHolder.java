/*
 * Looks up the parts of a timeline progress bar. These are the start, end, interview and current
 * time labels, the marker images for the interview and end points, and the views for today,
 * current progress and the interview marker. JobfairSummaryViewHolder uses it as a nested holder:
 * it builds this holder around its progress_bar child and binds it with the model from
 * JobfairSummaryViewModel.getProgressBar. bindViewModel here only performs the cast and sets none
 * of the widgets.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class JobfairProgressBarViewHolder extends BaseViewHolder {
    TextView startTime;
    TextView endTime;
    TextView interviewTime;
    TextView currentTime;
    ImageView interviewPoint;
    ImageView endPoint;
    /**
     * today, currentProgress and interview are plain Views, so only generic View properties such
     * as layout parameters or visibility can be set on them without a cast.
     */
    View today;
    View currentProgress;
    View interview;

    public JobfairProgressBarViewHolder(Context c, View v) {
        super(c, v);
        startTime = (TextView)v.findViewById(R.id.start_time);
        endTime = (TextView)v.findViewById(R.id.end_time);
        interviewTime = (TextView)v.findViewById(R.id.interview_time);
        currentTime = (TextView)v.findViewById(R.id.current_time);
        interviewPoint = (ImageView)v.findViewById(R.id.interview_point);
        endPoint = (ImageView)v.findViewById(R.id.end_point);
        today = v.findViewById(R.id.today);
        currentProgress = v.findViewById(R.id.current_progress);
        interview = v.findViewById(R.id.interview);
    }

    public TextView getStartTime() {
        return startTime;
    }

    public TextView getEndTime() {
        return endTime;
    }

    public TextView getInterviewTime() {
        return interviewTime;
    }

    public TextView getCurrentTime() {
        return currentTime;
    }

    public ImageView getInterviewPoint() {
        return interviewPoint;
    }

    public ImageView getEndPoint() {
        return endPoint;
    }

    public View getToday() {
        return today;
    }

    public View getCurrentProgress() {
        return currentProgress;
    }

    public View getInterview() {
        return interview;
    }

    /**
     * Throws ClassCastException for any other model type.
     */
    public void bindViewModel(Object object) {
        JobfairProgressBarViewModel viewModel = (JobfairProgressBarViewModel)object;
    }

}
