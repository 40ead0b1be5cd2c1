/*
 * Lists job postings, one row per Company item, showing the post name, company name, yearly pay
 * with a "K" suffix and a city/grade line. Row views are looked up once per inflated row and kept
 * in a private ViewHolder stored as the view's tag. Tapping a row opens the company detail for
 * that item's cId through UIHelper.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Company;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;

import java.util.List;

public class CompanyAdapter extends BaseAdapter{
	private List<Company> list;
	private LayoutInflater inflater;
	private Context context;
	
	public CompanyAdapter(List<Company> list,Context context){
		this.list=list;
		this.context=context;
		this.inflater=LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the held list's contents in place and refreshes; passing the adapter's own list
	 * leaves it empty.
	 */
	public void setListData(List<Company> list){
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	
	public void clearListData(){
		list.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (list==null)?0:list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final int mPosition=position;
		final ViewHolder viewHolder;
		// A new row is inflated and its four TextViews are looked up only when no view can be
		// reused; recycled rows take them from the tag.
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.emp_manage_item, null);
			viewHolder.mName=(TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.mType=(TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.mCompany=(TextView) convertView.findViewById(R.id.tv_company);
			viewHolder.mPay=(TextView) convertView.findViewById(R.id.tv_pay);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		final Company company=list.get(mPosition);
		// Post and company names are trimmed, so a null name throws here.
		UIHelper.setText(viewHolder.mName, company.getPostName().trim());
		UIHelper.setText(viewHolder.mCompany, company.getComName().trim());
		UIHelper.setText(viewHolder.mPay, company.getYearPay()+"K");
		
		// With a city the line reads city/grade, for example "X/3级"; without one it reads "3级".
		if(!StringUtils.isEmptyOrNull(company.getCity())){
			viewHolder.mType.setText(company.getCity().trim()+"/"+company.getLowGrade()+"级");
		}else{
			viewHolder.mType.setText(company.getLowGrade()+"级");
		}
		// The listener is set again on every bind so a recycled row opens the company it now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showCompanyDetail(context, company.getcId());
			}
		});
		return convertView;
	}
	
	/**
	 * Caches the four TextViews of one inflated row so getView can skip findViewById on reuse.
	 */
	private class ViewHolder{
		public TextView mName,mType,mCompany,mPay;
	}

}
