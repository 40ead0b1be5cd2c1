/*
 * Shows a dialog of year, month and day wheels for picking a task date. A text view shows the
 * number of days from today to that date, counting today as 1. The constructors run init, which
 * loads the layout, sizes the window and finds the views before initDate sets ranges, selects the
 * preset or current date and attaches listeners. Each wheel listener refits the day range through
 * setDayValue and then recomputes the count through setmCompleteTime. getCompletedTime reads the
 * count back by parsing the view's text. Month and day wheels carry into the month and year when
 * they roll past their ends, and mode 1 hides the day column.
 */
package com.ralvilia.app.widget.numpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.UIHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaskDateTimePickDialog extends Dialog {

	// 开始时间范围
	private static final int START_YEAR = 2016;
	/**
	 * The year wheel spans 2016 to 2020 inclusive, five values.
	 */
	private static final int END_YEAR = 2020;
	private TextView mClose;// 取消按钮
	private TextView mOk;// 确定按钮
	/**
	 * Holds the day count as digits; getCompletedTime parses this text, so it must contain only a
	 * whole number.
	 */
	private TextView mCompleteTime;// 计划用时

	// 适用模式(0:日期+月份; 1:月份)
	private int mode = 0;

	/**
	 * These are the 31-day months, kept as strings for the String.valueOf lookup in setDayValue;
	 * months_little lists the 30-day months.
	 */
	final String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
	final List<String> list_big = Arrays.asList(months_big);
	final String[] months_little = { "4", "6", "9", "11" };
	final List<String> list_little = Arrays.asList(months_little);

	private int NOW_YEAR;
	private int NOW_MONTH;
	/**
	 * getDate and getDateWithoutDay overwrite these before using them.
	 */
	private String year = "1970";
	private String month = "01";
	private String day = "01";

	private NumberPicker mYear;
	private NumberPicker mMonth;
	private NumberPicker mDay;
	private LinearLayout mMain;
	private RelativeLayout mYearMain;
	private RelativeLayout mMonthMain;
	private RelativeLayout mDayMain;

	private final Context context;
	/**
	 * Preset date from the three-argument constructor; when null, the wheels start at the current
	 * date.
	 */
	private Date date;

	public TaskDateTimePickDialog(Context context) {
		super(context, R.style.tasktimedialog);
		this.context = context;
		init();
	}

	public TaskDateTimePickDialog(Context context, int mode) {
		super(context, R.style.tasktimedialog);
		this.context = context;
		this.mode = mode;
		init();
	}

	public TaskDateTimePickDialog(Context context, int mode, Date date) {
		super(context, R.style.tasktimedialog);
		this.context = context;
		this.mode = mode;
		this.date = date;
		init();
	}

	/**
	 * initDate uses the wheels and the count view found by initView, so initView must run first.
	 */
	private void init() {
		setContentView(R.layout.dialog_date_task);
		initView();
		initDate();
	}

	private void initView() {
		DensityUtil du = new DensityUtil(context);
		// The cast requires context to be an Activity, or a ClassCastException is thrown. The
		// window takes five sixths of the screen width.
		int screenWidth = UIHelper.getDisplayMetrics((Activity) context).widthPixels;
		int screenWidthDp = du.px2dip(screenWidth);
		getWindow().setLayout(screenWidth * 5 / 6, LayoutParams.WRAP_CONTENT);

		mYear = (NumberPicker) findViewById(R.id.np_year);
		mMonth = (NumberPicker) findViewById(R.id.np_month);
		mDay = (NumberPicker) findViewById(R.id.np_day);
		mMain = (LinearLayout) findViewById(R.id.ll_main);
		mYearMain = (RelativeLayout) findViewById(R.id.rl_year);
		mMonthMain = (RelativeLayout) findViewById(R.id.rl_month);
		mDayMain = (RelativeLayout) findViewById(R.id.rl_day);
		mCompleteTime = (TextView) findViewById(R.id.tv_complete_time);

		if (mode == 1) { // 月份模式
			mDayMain.setVisibility(View.GONE);
			mMain.setPadding(screenWidthDp / 20, 0, screenWidthDp / 20, 0);
		}

	}

	private void initDate() {
		// The count starts at 1, which is right for today. A preset date recomputes it once selected,
		// and any picker change recomputes it again.
		mCompleteTime.setText("1");
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}

		NOW_YEAR = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so it is shifted to match the 1..12 month wheel.
		NOW_MONTH = calendar.get(Calendar.MONTH) + 1;
		mYear.setMinValue(START_YEAR);
		mYear.setMaxValue(END_YEAR);
		mYear.setValue(NOW_YEAR);
		mMonth.setMinValue(1);
		mMonth.setMaxValue(12);
		mMonth.setValue(NOW_MONTH);
		setDayValue(mYear.getValue(), mMonth.getValue(), calendar.get(Calendar.DATE));
		if (date != null) {
			setmCompleteTime(mYear.getValue(), mMonth.getValue(), mDay.getValue());
		}
		mYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The count is recomputed after the range refit, so it uses the day wheel's value
				// within the new range.
				setDayValue(newVal, mMonth.getValue());
				setmCompleteTime(mYear.getValue(), mMonth.getValue(), mDay.getValue());
			}
		});
		mMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The day range uses the old year, which matters only for February, and neither
				// wrap target is February. The count runs last and sees the adjusted year: 15 Dec
				// 2016 rolled to January becomes 15 Jan 2017, and the count grows by 31.
				setDayValue(mYear.getValue(), newVal);
				int minMonVal = TaskDateTimePickDialog.this.mMonth.getMinValue();
				int maxMonVal = TaskDateTimePickDialog.this.mMonth.getMaxValue();
				if (newVal == minMonVal && oldVal == maxMonVal) {
					mYear.setValue(mYear.getValue() + 1);
				} else if (oldVal == minMonVal && newVal == maxMonVal) {
					mYear.setValue(mYear.getValue() - 1);
				}
				setmCompleteTime(mYear.getValue(), mMonth.getValue(), mDay.getValue());
			}
		});
		mDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				final int minDayVal = TaskDateTimePickDialog.this.mDay.getMinValue();
				final int maxDayVal = TaskDateTimePickDialog.this.mDay.getMaxValue();
				// Rolling the day from the last day to the first carries forward. The year rises
				// only when leaving December, and m % 12 + 1 maps 12 to 1 and 5 to 6.
				if (newVal == minDayVal && oldVal == maxDayVal) {
					if (mMonth.getValue() == mMonth.getMaxValue()) {
						mYear.setValue(mYear.getValue() + 1);
					}
					mMonth.setValue(mMonth.getValue() % 12 + 1);
				} else if (oldVal == minDayVal && newVal == maxDayVal) {
					if (mMonth.getValue() == mMonth.getMinValue()) {
						mYear.setValue(mYear.getValue() - 1);
					}
					mMonth.setValue((mMonth.getValue() + 10) % 12 + 1);
				}
				// The day range is refitted to the month just set before the count is recomputed.
				setDayValue(mYear.getValue(), mMonth.getValue());
				setmCompleteTime(mYear.getValue(), mMonth.getValue(), mDay.getValue());
			}
		});
	}

	/**
	 * Moves the calendar to the picked date but keeps the current time of day, so the difference
	 * from now is a whole number of days. The exception is a daylight-saving change, and the
	 * rounding absorbs that hour. Adding 1 counts today, so tomorrow gives 2, today gives 1,
	 * yesterday gives 0, and earlier dates give negative counts.
	 */
	private void setmCompleteTime(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		long now = calendar.getTimeInMillis();
		calendar.set(year, month - 1, day);

		// Converts milliseconds to whole days, 86,400,000 ms each, rounded to the nearest day.
		long completeTime = Math.round((calendar.getTimeInMillis() - now) / (double) (1000 * 60 * 60 * 24));
		mCompleteTime.setText(completeTime + 1 + "");
	}

	/**
	 * Each call looks the button up again and replaces its click listener.
	 */
	public void setBtnSubmit(View.OnClickListener clickListener) {
		mOk = (TextView) findViewById(R.id.btn_submit);
		mOk.setOnClickListener(clickListener);
	}

	/**
	 * The cancel listener is attached to the view with id btn_close.
	 */
	public void setBtnCancle(View.OnClickListener clickListener) {
		mClose = (TextView) findViewById(R.id.btn_close);
		mClose.setOnClickListener(clickListener);
	}

	/**
	 * Builds year-month-day with a two-digit month and day, e.g. 2017-01-15, and stores the parts
	 * in the year, month and day fields.
	 */
	public String getDate() {
		year = mYear.getValue() + "";
		month = new MyFormatter(MyFormatter.FORMATTER_MONTH).format(mMonth.getValue());
		day = new MyFormatter(MyFormatter.FORMATTER_DAY).format(mDay.getValue());
		return year + "-" + month + "-" + day;
	}

	/**
	 * Mode 0 uses the picked day, mode 1 fixes the day at 1, and any other mode leaves the current
	 * date. set keeps the current time of day for time patterns.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getDate(String format) {
		Calendar cal = Calendar.getInstance();
		switch (mode) {
		case 0:
			cal.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
			break;
		case 1:
			cal.set(mYear.getValue(), mMonth.getValue() - 1, 1);
			break;
		default:
			break;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(cal.getTime());
	}

	/**
	 * Returns year/month, e.g. 2017/01, whatever the mode.
	 */
	public String getDateWithoutDay() {
		year = mYear.getValue() + "";
		month = new MyFormatter(MyFormatter.FORMATTER_MONTH).format(mMonth.getValue());
		return year + "/" + month;
	}

	public int getYear() {
		return mYear.getValue();
	}

	/**
	 * The month is 1-based, from 1 to 12.
	 */
	public int getMonth() {
		return mMonth.getValue();
	}

	public int getDay() {
		return mDay.getValue();
	}

	/**
	 * Long.parseLong also accepts the minus sign that setmCompleteTime writes for dates before
	 * yesterday.
	 */
	public long getCompletedTime() {
		String time = mCompleteTime.getText().toString();
		return Long.parseLong(time);
	}

	/**
	 * Fits the day wheel to the month: 31 or 30 days by list lookup. Otherwise it is February,
	 * with 29 days in leap years (divisible by 4 but not 100, or by 400) and 28 otherwise, e.g.
	 * 2016 gives 29 and 2017 gives 28.
	 */
	private void setDayValue(int year, int month) {
		if (list_big.contains(String.valueOf(month))) {
			mDay.setMinValue(1);
			mDay.setMaxValue(31);
		} else if (list_little.contains(String.valueOf(month))) {
			mDay.setMinValue(1);
			mDay.setMaxValue(30);
		} else if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
			// 闰年
			mDay.setMinValue(1);
			mDay.setMaxValue(29);
		} else {
			// 平年
			mDay.setMinValue(1);
			mDay.setMaxValue(28);
		}
	}

	/**
	 * The range is set before the value so that a day such as 31 is placed only after the wheel is
	 * widened for the month.
	 */
	private void setDayValue(int year, int month, int day) {
		setDayValue(year, month);
		mDay.setValue(day);
	}

	/**
	 * Zero-pads to two digits, e.g. 1 becomes 01, using the default locale's digits. Both types
	 * share one pattern, and any other type leaves it unset.
	 */
	class MyFormatter implements NumberPicker.Formatter {
		public final static int FORMATTER_DAY = 0;
		public final static int FORMATTER_MONTH = 1;
		private String formatter;

		public MyFormatter(int formatterType) {
			switch (formatterType) {
			case FORMATTER_DAY:
				formatter = "%02d";
				break;
			case FORMATTER_MONTH:
				formatter = "%02d";
				break;
			default:
				break;
			}
		}

		@Override
		public String format(int value) {
			return String.format(Locale.getDefault(), formatter, value);
		}
	}
}
