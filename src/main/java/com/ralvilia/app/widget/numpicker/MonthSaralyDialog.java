/*
 * Shows a dialog anchored to the bottom of the screen with one NumberPicker over the salary
 * brackets in salaryArray, and returns the picked label. The constructor runs init, which loads
 * the layout, stretches the window to the full screen width and finds the picker. It then gives
 * the picker an index range and labels and preselects the caller's value. The picker holds an
 * index 0..5 into salaryArray, which getSalary maps back to a label.
 */
package com.ralvilia.app.widget.numpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;

import java.util.Arrays;
import java.util.List;

public class MonthSaralyDialog extends Dialog {

    /**
     * Array order is wheel order; the picker's index points into this array.
     */
    String [] salaryArray = {"2K以下","2~3K","3~5K","5~7K","7~10K","10K以上"};
	List<String> salaryList = Arrays.asList(salaryArray);
	
	private NumberPicker mSalary;
	
	private TextView mCancel;
	private TextView mOk;
	private String monthSalary;

    private Context context;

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
        mSalary.setMaxValue(salaryArray.length-1);
        // Wrapping is off, so the first and last brackets are the ends of the wheel.
        mSalary.setWrapSelectorWheel(false);
        mSalary.setDisplayedValues(salaryArray);
        // The saved label is matched with equals against salaryList, so it must equal a label
        // exactly; indexOf yields -1 for any other string.
        if(!StringUtils.isEmptyOrNull(monthSalary)){
        	 mSalary.setValue(salaryList.indexOf(monthSalary));
        }
       
    }
	/**
	 * Each call looks the button up again and replaces its click listener.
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
     * Maps the picker index back to its label, e.g. index 2 gives the third bracket.
     */
    public String getSalary(){
    	return salaryArray[mSalary.getValue()];
    }
}
