/*
 * Draws a job-fair timeline bar from the view model's start, end and optional interview
 * timestamps. Each time the start time emits, every timestamp is turned into a whole-day count
 * from the start date and scaled onto a pixel width taken from the screen width. Today's day count
 * sets the left margin of the today marker and the width of the filled progress view, so the two
 * line up. The interview day places the interview point, and its label is clamped so it does not
 * run into the start and end labels. Point images and label colours change once today reaches the
 * interview or end day.
 */
package com.ralvilia.app.ui.jobfair;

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

import com.obnotro.generatedUI.view.jobfair.JobfairProgressBarViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairProgressBarViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.ShareLibUIHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

public class JobfairProgressBar extends JobfairProgressBarViewHolder {
	/**
	 * Sizes in dp; each is turned into pixels with ShareLibUIHelper.DipsToPx before it is used in
	 * a margin or width.
	 */
	private final static int todayOriLeftMagin = 10;
	private final static int progressPadding = 15;
	private final static int progressPointDiameter = 10;
	private final static int progressTagDivideWidth = 6;
	public JobfairProgressBar(Context context, View rootView) {
		super(context, rootView);
	}

	@Override
	public void bindViewModel(Object obj) {
      final JobfairProgressBarViewModel viewModel = (JobfairProgressBarViewModel) obj;
      subscriptions.add(viewModel.getStartTime().subscribe(new Action1<Long>() {
         @Override
         public void call(final Long startTime) {
			 // The timestamps are in seconds, so each is multiplied by 1000 to get milliseconds;
			 // allDays is the number of calendar days from the start date to the end date.
			 int allDays = Integer.valueOf(getDaysBetweenTs(viewModel.getStartTime().getValue()*1000, viewModel.getEndTime().getValue()*1000));
			 // A null second timestamp measures up to the current date, so currentDays is today's
			 // offset from the start day and can be negative or greater than allDays.
			 int currentDays = Integer.valueOf(getDaysBetweenTs(viewModel.getStartTime().getValue()*1000, null));
			 // Clamps currentDays into 0..allDays and scales it to pixels, multiplying before
			 // dividing; Math.max(allDays, 1) avoids a zero divisor when start and end fall on the
			 // same day. Example: width 600, allDays 10, currentDays 4 gives 240; currentDays -2
			 // gives 0.
			 int toadyOffset = (getProgressWidth() * Math.max(0, Math.min(currentDays, allDays))/Math.max(allDays, 1));
			 getStartTime().setText(timestampToDate(viewModel.getStartTime().getValue()*1000,"M.d"));
			 getEndTime().setText(timestampToDate(viewModel.getEndTime().getValue()*1000,"M.d"));
 			 if(viewModel.getInterviewTime().getValue() == null) {
				 getInterview().setVisibility(View.GONE);
				 getInterviewPoint().setVisibility(View.GONE);
			 } else {
 				 int interviewDays = Integer.valueOf(getDaysBetweenTs(viewModel.getStartTime().getValue()*1000, viewModel.getInterviewTime().getValue()*1000));
				 getInterview().setVisibility(View.VISIBLE);
 				 getInterviewPoint().setVisibility(View.VISIBLE);
 				 getInterviewTime().setText(timestampToDate(viewModel.getInterviewTime().getValue() * 1000, "M.d"));
 				 // From the interview day onward the point uses the start-point image and the
 				 // first colour; before that day it uses the centre-point image and the second
 				 // colour.
 				 getInterviewPoint().setImageResource(currentDays >= interviewDays ? R.drawable.progress_start_point : R.drawable.progress_center_point);
 				 getInterviewTime().setTextColor(currentDays >= interviewDays ? Color.parseColor("#a7d472") : Color.parseColor("#f78e14"));
				 // Uses the same scaling as the today offset but without the clamp. Example: width
				 // 600, allDays 10, interviewDays 5 gives 300.
				 int tagLeftMagin = getProgressWidth() * interviewDays/Math.max(allDays, 1);
 				 RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getInterviewPoint().getLayoutParams();
 	  		  layoutParams.setMargins(tagLeftMagin,
						  layoutParams.topMargin,
						  layoutParams.rightMargin,
						  layoutParams.bottomMargin);
 				 getInterviewPoint().setLayoutParams(layoutParams);
				 // Each tag width is the measured pixel width of its date text plus its caption
				 // suffix, plus a 6 dp gap; the three widths feed the overlap clamp below.
				 int startTimeTagWidth = getTextViewWidth(getStartTime(),getStartTime().getText().toString()+"线上投递") + ShareLibUIHelper.DipsToPx(context, progressTagDivideWidth);
				 int interviewTagWidth = getTextViewWidth(getInterviewTime(),getInterviewTime().getText().toString() + "现场面谈") + ShareLibUIHelper.DipsToPx(context, progressTagDivideWidth);
				 int endTimeTagWidth = getTextViewWidth(getEndTime(), getEndTime().getText().toString() + "结束") + ShareLibUIHelper.DipsToPx(context, progressTagDivideWidth);
				 LinearLayout lo = (LinearLayout) getInterview();
				 RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) lo.getLayoutParams();
				 // The label is first centred on the point (point offset minus half the label
				 // width), and that position is then clamped against the start and end tags.
				 layoutParams1.setMargins(getInterviewTagLeftMagin(tagLeftMagin - interviewTagWidth / 2, startTimeTagWidth, interviewTagWidth, endTimeTagWidth), layoutParams1.topMargin,
						 layoutParams1.rightMargin,
						 layoutParams1.bottomMargin);
				 lo.setLayoutParams(layoutParams1);
			 }
			// A null timestamp formats the current time, so this shows today's day of month.
			getCurrentTime().setText(timestampToDate(null,"d"));

			 RelativeLayout today = (RelativeLayout)getToday();
			 RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) today.getLayoutParams();
			 // The marker uses the same offset as the fill plus a fixed 10 dp.
			 layoutParams.setMargins(toadyOffset + ShareLibUIHelper.DipsToPx(context, todayOriLeftMagin), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
 			 today.setLayoutParams(layoutParams);

			 View view = getCurrentProgress();
			 ViewGroup.LayoutParams layoutParamsS = view.getLayoutParams();
			 layoutParamsS.width = toadyOffset ;
			 view.setLayoutParams(layoutParamsS);

			 // The end point shows the start-point image only when currentDays equals allDays
			 // exactly.
			 getEndPoint().setImageResource(currentDays == allDays ? R.drawable.progress_start_point : R.drawable.progress_end_point);

         }
      }));
	}


	/**
	 * Formats a millisecond timestamp with the given SimpleDateFormat pattern in the default
	 * locale and time zone; a null time means now.
	 */
	private String timestampToDate(Long time,String patten) {
		Date date = null;
		if(time == null) {
			date = new Date();
		} else {
			date = new Date(time);
		}
		SimpleDateFormat df = new SimpleDateFormat(patten);
		return df.format(date);
	}

	/**
	 * Counts calendar days from t1 to t2, with a null t2 meaning now. Each time is formatted to
	 * yyyy-MM-dd and parsed back, which drops the time of day, so 23:00 on one day to 01:00 on the
	 * next gives 1. A parse failure is logged and gives 0.
	 */
	private int getDaysBetweenTs(Long t1, Long t2) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		int betweenDays = 0;
		try {
			Date date1 = df.parse(timestampToDate(t1,"yyyy-MM-dd"));
			Date date2 = df.parse(timestampToDate(t2,"yyyy-MM-dd"));
			long between = (date2.getTime() - date1.getTime());
			// Integer division by the milliseconds in a day; a t1 later than t2 gives a negative
			// count.
			betweenDays = (int) (between / (1000 * 3600 * 24));
		} catch (Exception e) {
			Log.e("error","caculate days error");
		}

		return betweenDays;
	}

	// keeps the interview tag from overlapping the start and end tags
	private int getInterviewTagLeftMagin(int tagGoodLeftMagin, int startTagWidth, int interviewTagWidth, int endTagWidth) {
		// The usable width is the screen width minus 30 dp. A label starting within
		// startTagWidth+10 px of the left edge is pushed right to that point. Otherwise, a label
		// plus end tag plus 10 px that would pass the usable width is pulled left until they fit.
		// The left check is tested first and wins.
		Point screenSize = ShareLibUIHelper.GetScreenSize(context);
		int screenWidth = screenSize.x - ShareLibUIHelper.DipsToPx(context, 30);
		if(tagGoodLeftMagin < startTagWidth + 10) {
			return startTagWidth + 10;
		} else if(tagGoodLeftMagin + interviewTagWidth + endTagWidth + 10 > screenWidth) {
			return screenWidth - endTagWidth - interviewTagWidth - 10;
		}
 		return tagGoodLeftMagin;
	}

	private int getProgressWidth() {
		Point screenSize = ShareLibUIHelper.GetScreenSize(context);
		// The bar spans the screen width minus padding on both sides and one point diameter, 40 dp
		// in all.
		return screenSize.x - ShareLibUIHelper.DipsToPx(context, progressPadding * 2 + progressPointDiameter);
	}

	private int getTextViewWidth(TextView textView, String text) {
		TextPaint textPaint = textView.getPaint();
		// measureText gives a float width for the paint's current size and typeface; the cast
		// truncates it.
		return (int) textPaint.measureText(text);
	}
}
