/*
 * Shows a full-width dialog pinned to the bottom of the screen with a picker over six fixed
 * salary-range labels, preselecting the range passed to the constructor. The constructor sets the
 * layout and the window size, then fills the picker. Callers attach their own confirm and cancel
 * handlers and read the chosen label back with getSalary.
 */
package com.ralvilia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.widget.numpicker.NumberPicker;

import java.util.Arrays;
import java.util.List;

public class MonthSaralyDialog extends Dialog {

	private NumberPicker mSalary;
	private TextView mOk;
	private TextView mCancel ;
	private Context context;
	String[] salaryArray = new String[]{"2K以下","2~3K","3~5K","5~7K","7~10K","10K以上"};
	List<String> salaryList = Arrays.asList(salaryArray);
	private String monthSalary;

	public MonthSaralyDialog(Context context,String monthSalary) {
		super(context, R.style.newtimedialog);
		this.context = context;
		this.monthSalary = monthSalary;
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_month_salary);
		initView();
		initDate();
	}

	private void initView() {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		mSalary = (NumberPicker) findViewById(R.id.np_salary);
	}

	private void initDate() {
		mSalary.setMinValue(0);
		// The picker value is an index into salaryArray, so the range 0..5 maps one-to-one onto
		// the displayed labels.
		mSalary.setMaxValue(salaryArray.length-1);
		mSalary.setWrapSelectorWheel(false);
		mSalary.setDisplayedValues(salaryArray);
		if(!StringUtils.isEmptyOrNull(monthSalary)){
			// Only an exact label matches; for example, "3~5K" selects index 2.
			mSalary.setValue(salaryList.indexOf(monthSalary));
		}
	}

	/**
	 * The button is looked up on each call; this works any time after construction because the
	 * content view is set in the constructor.
	 */
	public void setBtnSubmit(android.view.View.OnClickListener listener) {
		mOk = (TextView) findViewById(R.id.btn_submit);
		mOk.setOnClickListener(listener);
	}

	public void setBtnCancle(android.view.View.OnClickListener listener) {
		mCancel = (TextView) findViewById(R.id.btn_cancle);
		mCancel.setOnClickListener(listener);
	}
	
	public String getSalary(){
		// Returns the label rather than the index; for example, value 2 gives "3~5K".
		return salaryArray[mSalary.getValue()];
	}

}
