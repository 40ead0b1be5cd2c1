/*
 * Dialog that shows a NumberPicker for choosing a number, by default 1 to 99 starting at 18. Both
 * constructors store the range first, then init sets the layout, sizes the window and pushes range
 * and value into the picker. Callers attach submit and cancel listeners, then read the chosen
 * value with getNumber.
 */
package com.ralvilia.app.widget.numpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.UIHelper;

public class AgePickDialog extends Dialog{

	private final Context context;
	private TextView mOk;
	private TextView mClose;	
	private NumberPicker mNumberPicker;	
	
	private int minNumber = 1;
	private int maxNumber = 99;
	private int currentNumber = 18;
	
	public AgePickDialog(Context context) {
		super(context,R.style.tasktimedialog);
		this.context = context;
		init();
	}
	
	public AgePickDialog(Context context, int minNumber, int maxNumber, int currentNumber){
		super(context,R.style.tasktimedialog);
		this.context = context;
		this.minNumber = minNumber;
		this.maxNumber = maxNumber;
		this.currentNumber = currentNumber;
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_age_picker);
		initView();
		initDate();
	}

	private void initView() {	
		DensityUtil du = new DensityUtil(context);
		// The context must be an Activity, since it is cast to one to read the screen width.
		int screenWidth = UIHelper.getDisplayMetrics((Activity)context).widthPixels;
		du.px2dip(screenWidth);
		// The window is five sixths of the screen wide, e.g. 900 px on a 1080 px screen, and its
		// height wraps the content.
		getWindow().setLayout(5*screenWidth/6, ViewGroup.LayoutParams.WRAP_CONTENT);
		mNumberPicker = (NumberPicker) findViewById(R.id.number_picker);
	}

	private void initDate() {
        mNumberPicker.setMinValue(minNumber);
        mNumberPicker.setMaxValue(maxNumber);
        mNumberPicker.setValue(currentNumber);
	}
	
	/**
	 * Moves the picker as well as the field, so it can be called after construction.
	 */
	public void setCurrentNumber(int currentNumber)
	{
		this.currentNumber = currentNumber;
		mNumberPicker.setValue(currentNumber);
	}

	public void setBtnSubmit(android.view.View.OnClickListener clickListener) {
		mOk = (TextView) findViewById(R.id.btn_submit);
		mOk.setOnClickListener(clickListener);
	}
	
	public void setBtnCancle(android.view.View.OnClickListener clickListener) {
		mClose = (TextView) findViewById(R.id.btn_close);
		mClose.setOnClickListener(clickListener);
	}
	

	/**
	 * Reads the picker directly, so it reflects the user's scrolling rather than the currentNumber
	 * field.
	 */
	public int getNumber() {
		return mNumberPicker.getValue();
	}
	

}
