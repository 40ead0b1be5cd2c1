/*
 * Shows a dialog of year, month and day NumberPicker wheels and returns the picked date as text.
 * Each constructor runs init. init first loads the layout, sizes the window and finds the wheels,
 * then initDate gives them ranges, a starting date and listeners. Whenever the year or month
 * changes, setDayValue recomputes the day wheel's upper bound. Rolling the month or day wheel past
 * its end carries into the month and year. Mode 1 hides the day column. The getDate methods read
 * the wheels only when called.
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

public class DateTimeNPDialog extends Dialog {

	// 开始时间范围
	private static final int START_YEAR = 2001;
	/**
	 * The year wheel spans START_YEAR to END_YEAR inclusive, twenty values.
	 */
	private static final int END_YEAR = 2020;
	private TextView mCancel;
	private TextView mOk;
	// 适用模式(0:日期+月份; 1:月份)
    private int mode = 0;

	/**
	 * These are the 31-day months, kept as strings because setDayValue tests membership with
	 * String.valueOf(month). months_little lists the 30-day months, and February is the remaining
	 * case.
	 */
	final String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
	final List<String> list_big = Arrays.asList(months_big);
	final String[] months_little = { "4", "6", "9", "11" };
	final List<String> list_little = Arrays.asList(months_little);

	/**
	 * Set in initDate from the preset date or the current time; NOW_MONTH is 1-based to match the
	 * month wheel.
	 */
	private int NOW_YEAR;
	private int NOW_MONTH;
	/**
	 * getDate and getDateWithoutDay overwrite these with the parts they build before using them.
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
	 * Preset date from the three-argument constructor; when null, initDate starts from the current
	 * time.
	 */
	private Date date;

	public DateTimeNPDialog(Context context) {
		super(context, R.style.newtimedialog);
		this.context = context;
		init();
	}

	public DateTimeNPDialog(Context context, int mode) {
		super(context, R.style.newtimedialog);
		this.context = context;
		this.mode = mode;
		init();
	}

	public DateTimeNPDialog(Context context, int mode, Date date) {
		super(context, R.style.newtimedialog);
		this.context = context;
		this.mode = mode;
		this.date = date;
		init();
	}

	/**
	 * The order matters: initDate sets ranges and listeners on the wheels that initView looks up,
	 * so swapping the calls would leave those fields null.
	 */
	private void init() {
		setContentView(R.layout.dialog_date_np);
		initView();
		initDate();
	}

	private void initView() {
		DensityUtil du = new DensityUtil(context);
        // The cast requires context to be an Activity, or a ClassCastException is thrown. The
        // window takes five sixths of the screen width, for example 900 px on a 1080 px screen.
        int screenWidth = UIHelper.getDisplayMetrics((Activity)context).widthPixels;
        int screenWidthDp = du.px2dip(screenWidth);
        getWindow().setLayout(screenWidth*5/6, LayoutParams.WRAP_CONTENT);

		mYear = (NumberPicker) findViewById(R.id.np_year);
		mMonth = (NumberPicker) findViewById(R.id.np_month);
		mDay = (NumberPicker) findViewById(R.id.np_day);
		mMain = (LinearLayout) findViewById(R.id.ll_main);
		mYearMain = (RelativeLayout) findViewById(R.id.rl_year);
		mMonthMain = (RelativeLayout) findViewById(R.id.rl_month);
		mDayMain = (RelativeLayout) findViewById(R.id.rl_day);

		if (mode == 1) { // 月份模式
			mDayMain.setVisibility(View.GONE);
			// In month-only mode each side is padded by a twentieth of the px2dip result, e.g. 18
			// for a value of 360.
			mMain.setPadding(screenWidthDp / 20, 0, screenWidthDp / 20, 0);
		}

	}

	private void initDate() {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
		    calendar.setTime(date);
		}

		NOW_YEAR = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March (2) becomes 3 on the 1..12 month wheel.
		NOW_MONTH = calendar.get(Calendar.MONTH) + 1;
		mYear.setMinValue(START_YEAR);
		mYear.setMaxValue(END_YEAR);
		mYear.setValue(NOW_YEAR);
		mMonth.setMinValue(1);
		mMonth.setMaxValue(12);
		mMonth.setValue(NOW_MONTH);
		// The three-argument setDayValue fits the range to the month before placing the day in it.
		setDayValue(mYear.getValue(), mMonth.getValue(), calendar.get(Calendar.DATE));

		mYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Only February depends on the year, so a year change can move the day limit
				// between 28 and 29.
				setDayValue(newVal, mMonth.getValue());
			}
		});

		mMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Wrapping from 12 to 1 moves the year forward, e.g. Dec 2015 to Jan 2016, and
				// wrapping from 1 to 12 moves it back. The day range is set with the old year,
				// which matters only for February, and neither wrap lands there.
				setDayValue(mYear.getValue(), newVal);
				int minMonVal = DateTimeNPDialog.this.mMonth.getMinValue();
				int maxMonVal = DateTimeNPDialog.this.mMonth.getMaxValue();
				if (newVal == minMonVal && oldVal == maxMonVal) {
					mYear.setValue(mYear.getValue() + 1);
				} else if (oldVal == minMonVal && newVal == maxMonVal) {
					mYear.setValue(mYear.getValue() - 1);
				}
			}
		});

		mDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				final int minDayVal = DateTimeNPDialog.this.mDay.getMinValue();
				final int maxDayVal = DateTimeNPDialog.this.mDay.getMaxValue();
				// Rolling the day from the last day to 1 advances the month, and 31 Dec 2015
				// becomes 1 Jan 2016 through the year carry below.
				if (newVal == minDayVal && oldVal == maxDayVal) {
					int m = mMonth.getValue() + 1;
					int y = mYear.getValue();
					if (m > mMonth.getMaxValue()) {
						m = mMonth.getMinValue();
						y = y + 1;
						mYear.setValue(y);
					}
					mMonth.setValue(m);
					setDayValue(mYear.getValue(), m);
				} else if (oldVal == minDayVal && newVal == maxDayVal) {
					int m = mMonth.getValue() - 1;
					int y = mYear.getValue();
					if (m < mMonth.getMinValue()) {
						m = mMonth.getMaxValue();
						y = y - 1;
						mYear.setValue(y);
					}
					mMonth.setValue(m);
					setDayValue(mYear.getValue(), m);
				}
			}
		});
	}

	/**
	 * Each call looks the button up again and replaces its click listener; the dialog adds no
	 * behaviour of its own to the button.
	 */
	public void setBtnSubmit(View.OnClickListener clickListener) {
		mOk = (TextView) findViewById(R.id.btn_submit);
		mOk.setOnClickListener(clickListener);
	}
	
	public void setBtnCancle(View.OnClickListener clickListener) {
		mCancel = (TextView) findViewById(R.id.btn_cancle);
		mCancel.setOnClickListener(clickListener);
	}

	/**
	 * Builds year-month-day with a two-digit month and day, e.g. 2016, 3, 5 gives 2016-03-05, and
	 * stores the parts in the year, month and day fields.
	 */
	public String getDate() {
		year = mYear.getValue() + "";
		month = new MyFormatter(MyFormatter.FORMATTER_MONTH).format(mMonth.getValue());
		day = new MyFormatter(MyFormatter.FORMATTER_DAY).format(mDay.getValue());
		return year + "-" + month + "-" + day;
	}

	/**
	 * Mode 0 uses the picked day, mode 1 fixes the day at 1, and any other mode leaves the
	 * calendar at the current date. set keeps the current time of day, so time patterns in format
	 * show the moment of the call.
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
	 * Returns year/month, e.g. 2016/03, whatever the mode.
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
	 * Fits the day wheel to the month: 31 or 30 days by list lookup. Otherwise it is February,
	 * with 29 days in a year divisible by 4 but not by 100, or by 400, and 28 days otherwise. For
	 * example, 2016 gives 29 and 2019 gives 28. The day value itself is not touched here.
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
	 * Zero-pads to two digits, e.g. 3 becomes 03, using the default locale's digits. Both types
	 * share the same pattern, and any other type leaves the pattern unset.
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
