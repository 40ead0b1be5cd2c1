/*
 * Fills one cell per SubjectResult. Each cell is the layout's root TextView, showing the serial
 * number zero-padded to three digits on a background chosen by the result type. The list passed to
 * the constructor is kept and later refilled in place by setListData.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.SubjectResult;
import com.ralvilia.app.common.DensityUtil;

import java.util.List;

public class TestResultAdapter extends BaseAdapter {
	/**
	 * Held by reference, so setListData clears and refills the same list object the caller passed
	 * in.
	 */
	private List<SubjectResult> list;
	private Context context;
	private LayoutInflater inflater;
	private DensityUtil du;
	public TestResultAdapter(List<SubjectResult> list,Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Used only to convert the text size dimension with px2dip before it is handed to
		// setTextSize.
		du = new DensityUtil(context);
	}
	public void setListData(List<SubjectResult> list){
		this.list.clear();
		this.list.addAll(list);
		// Tells the attached view to redraw with the new contents.
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int mPosition, View convertView, ViewGroup parent) {
		if(convertView==null){
			// The text size is set only when a cell is first inflated, and recycled cells keep it.
			// The layout's root must be a TextView for the casts to work.
			convertView = inflater.inflate(R.layout.exp_test_result_detail_item, parent, false);
			((TextView)convertView).setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_24)));
		}
		SubjectResult sub = list.get(mPosition);
		((TextView)convertView).setText(formatNum(sub.getSerialNum()));
		// Type 0 gets the right background, 1 the wrong background, and 2 or any other value the
		// skip background.
		switch (sub.getType()) {
		case 0:
			convertView.setBackgroundResource(R.drawable.bg_test_subject_right);
			break;
		case 1:
			convertView.setBackgroundResource(R.drawable.bg_test_subject_wrong);
			break;
		case 2:
			convertView.setBackgroundResource(R.drawable.bg_test_subject_skip);
			break;
		default:
			convertView.setBackgroundResource(R.drawable.bg_test_subject_skip);
			break;
		}
		return convertView;
	}
	
	/*
	 * 数字格式化为指定格式的字符串
	 * 000 - 999
	 */
	private String formatNum(int num){
		// Numbers outside 0 to 999 are returned unpadded, so 1234 stays "1234" and -5 stays "-5".
		if (num>999 || num < 0) {
			return num+"";
		}else {
			// Drops one zero for each digit of the number and prepends the rest. For example, 7
			// has one digit, so "000".substring(1) gives "00" and the result is "007"; 42 gives
			// "042".
			String formatFlag = "000";
			return formatFlag.substring((num+"").length())+num;
		}
	}

}
