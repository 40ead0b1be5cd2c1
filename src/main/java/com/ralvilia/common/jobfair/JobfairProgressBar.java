/*
 * Draws a job-fair timeline from a start day to an end day, with an optional interview marker and
 * a marker for today. When the view model's start-time stream emits, the handler reads the start,
 * end and interview times and turns each into a whole-day count from the start. It scales those
 * counts to pixel offsets across getProgressWidth. The offsets become the left margins of the
 * today and interview markers and the width of the filled bar, and getInterviewTagLeftMagin keeps
 * the interview label between the start and end labels.
 */
package com.ralvilia.common.jobfair;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.jobfair.JobfairProgressBarViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairProgressBarViewModel;
import com.ralvilia.common.ShareLibUIHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

public class JobfairProgressBar extends JobfairProgressBarViewHolder {
    /**
     * Sizes in dp wherever they pass through DipsToPx.
     */
    private static final int progressPadding = 15;
    private static final int progressPointDiameter = 10;
    private static final int progressTagDivideWidth = 6;
    private static final int todayOriLeftMagin = 10;

    public JobfairProgressBar(Context c, View v) {
        super(c, v);
    }

    @Override
    public void bindViewModel(final Object o) {
        final JobfairProgressBarViewModel viewModel = (JobfairProgressBarViewModel) o;
        // Only the start-time stream triggers a redraw; end and interview times are read with
        // getValue at that moment, so they must be set before the start time emits, and changing
        // them alone redraws nothing.
        subscriptions.add(viewModel.getStartTime().subscribe(new Action1<Long>() {
            @Override
            public void call(Long newValue) {
                // Model times are in seconds, hence the * 1000 before they reach Date; a null
                // second argument means the current time.
                int days = Integer.valueOf(getDaysBetweenTs(viewModel.getStartTime().getValue() * 1000, viewModel.getEndTime().getValue()*1000));
                int todayDays = Integer.valueOf(getDaysBetweenTs(viewModel.getStartTime().getValue() * 1000, null));
                // Today's day count is clamped to 0..days and scaled to the bar width, and
                // max(days, 1) avoids dividing by zero when start and end fall on the same day.
                // Example: width 900, days 10, todayDays 4 gives 360; todayDays -2 gives 0 and
                // todayDays 15 gives 900.
                int todayOffset = getProgressWidth() * Math.max(0, Math.min(todayDays, days)) / Math.max(days, 1);
                getStartTime().setText(timestampToDate(viewModel.getStartTime().getValue()*1000, "M.d"));
                getEndTime().setText(timestampToDate(viewModel.getEndTime().getValue()*1000, "M.d"));
                if (viewModel.getInterviewTime().getValue() == null) {
                    getInterview().setVisibility(View.GONE);
                    getInterviewPoint().setVisibility(View.GONE);
                } else {
                    int interviewDays = Integer.valueOf(getDaysBetweenTs(viewModel.getStartTime().getValue() * 1000, viewModel.getInterviewTime().getValue() * 1000));
                    getInterview().setVisibility(View.VISIBLE);
                    getInterviewPoint().setVisibility(View.VISIBLE);
                    getInterviewTime().setText(timestampToDate(viewModel.getInterviewTime().getValue()*1000, "M.d"));
                    // An interview on or before today uses the start-point drawable and green
                    // text; a later one uses the center drawable and orange text.
                    getInterviewPoint().setImageResource(
                            todayDays >= interviewDays ? R.drawable.progress_start_point : R.drawable.progress_center_point);
                    getInterviewTime().setTextColor(todayDays >= interviewDays ? Color.parseColor("#a7d472") : Color.parseColor("#f78e14"));
                    int interviewOffset = getProgressWidth() * interviewDays / Math.max(days, 1);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getInterviewPoint().getLayoutParams();
                    lp.setMargins(interviewOffset, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                    getInterviewPoint().setLayoutParams(lp);
                    // Each label width is the measured date plus its caption, plus a 6 dp gap, and
                    // feeds the interview label clamping.
                    int startWidth = getTextViewWidth(getStartTime(), getStartTime().getText().toString() + "线上投递") + ShareLibUIHelper.DipsToPx(context, progressTagDivideWidth);
                    int iWidth = getTextViewWidth(getInterviewTime(), getInterviewTime().getText().toString() + "现场面谈") + ShareLibUIHelper.DipsToPx(context, progressTagDivideWidth);
                    int endWidth = getTextViewWidth(getEndTime(), getEndTime().getText().toString() + "结束") + ShareLibUIHelper.DipsToPx(context, progressTagDivideWidth);
                    LinearLayout lo = (LinearLayout) getInterview();
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) lo.getLayoutParams();
                    lp1.setMargins(getInterviewTagLeftMagin(interviewOffset - iWidth / 2, startWidth, iWidth, endWidth), lp1.topMargin, lp1.rightMargin, lp1.bottomMargin);
                    lo.setLayoutParams(lp1);
                }
                getCurrentTime().setText(timestampToDate(null, "d"));
                RelativeLayout today = (RelativeLayout) getToday();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) today.getLayoutParams();
                // The today marker starts 10 dp in and moves right by todayOffset, and the filled
                // bar gets the same width, so both end at today's position.
                lp.setMargins(ShareLibUIHelper.DipsToPx(context, todayOriLeftMagin) + todayOffset, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                today.setLayoutParams(lp);
                View currentProgress = getCurrentProgress();
                ViewGroup.LayoutParams lp1 = currentProgress.getLayoutParams();
                lp1.width = todayOffset;
                currentProgress.setLayoutParams(lp1);
                // Only on the end day itself does the end point switch to the start-point
                // drawable.
                getEndPoint().setImageResource(todayDays == days ? R.drawable.progress_start_point : R.drawable.progress_end_point);
            }
        }));
    }

    private String timestampToDate(Long ts, String format) {
        Date date = ts == null ? new Date() : new Date(ts);
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

    /**
     * Both timestamps are formatted as yyyy-MM-dd and parsed back, which drops the time of day, so
     * the result counts calendar-day boundaries: 23:00 on the 1st to 01:00 on the 3rd gives 2. A
     * null later means now, and a parse failure returns 0.
     */
    private int getDaysBetweenTs(Long earlier, Long later) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        int days = 0;
        try {
            Date earlierDate = df.parse(timestampToDate(earlier, "yyyy-MM-dd"));
            Date laterDate = df.parse(timestampToDate(later, "yyyy-MM-dd"));
            days =  (int)((laterDate.getTime() - earlierDate.getTime()) / (1000 * 60 * 60 * 24));
        } catch(Exception e) {
            Log.e("error", "caculate days error");
        }
        return days;
    }

    /**
     * Clamps the label's left edge to at least the start label's end plus todayOriLeftMagin, or
     * pulls it left so the end label still fits. Example: total 1000, start 120, interview 150,
     * end 100: 50 becomes 130; 800 (800+150+100+10 = 1060) becomes 740.
     */
    private int getInterviewTagLeftMagin(int expectOffset, int startTagWidth, int interviewTagWidth, int endTagWidth) {
        Point p  = ShareLibUIHelper.GetScreenSize(context);
        int totalWidth = p.x - ShareLibUIHelper.DipsToPx(context, 30);
        if (expectOffset < startTagWidth + todayOriLeftMagin) {
            expectOffset = startTagWidth + todayOriLeftMagin;
        } else if ((expectOffset + interviewTagWidth + endTagWidth + todayOriLeftMagin) > totalWidth) {
            expectOffset = totalWidth - endTagWidth - interviewTagWidth - todayOriLeftMagin;
        }
        return expectOffset;
    }

    private int getProgressWidth() {
        Point p  = ShareLibUIHelper.GetScreenSize(context);
        // Screen width minus 40 dp: padding on both sides plus one point diameter.
        return p.x - ShareLibUIHelper.DipsToPx(context, progressPadding * 2 + progressPointDiameter);
    }

    /**
     * Measures the given string with the view's paint, not the view's text, so the width can
     * include a caption that is not set on the view.
     */
    private int getTextViewWidth(TextView tv, String content) {
        TextPaint tp = tv.getPaint();
        return (int) tp.measureText(content);
    }

}
