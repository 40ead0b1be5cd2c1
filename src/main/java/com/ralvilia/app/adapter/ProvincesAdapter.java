/*
 * Lists provinces as rows showing their names. In mode 1 it hides the arrow icon and gives checked
 * provinces a pressed background. The first time, getView inflates a row and caches its views in a
 * tagged ViewHolder. It then styles the row, labels it and sets a click handler for the current
 * position, and a tap passes the Provinces and position to the ProvinceItem. setListData refills
 * the list given to the constructor in place, logs each item's checked flag and name, and redraws.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Provinces;

import java.util.List;

public class ProvincesAdapter extends BaseAdapter{

	private final List<Provinces> list;
	private final Context context;
	private final int model;
	private final LayoutInflater inflater;
	private ProvinceItem provinceItem;
	
	public ProvincesAdapter(List<Provinces> list, Context context, int model){
		this.list = list;
		this.context = context;
		this.model = model;
		inflater = LayoutInflater.from(context);
	}
	
	public void setListData(List<Provinces> ls){
		list.clear();
		for (Provinces pro : ls) {
			// Logs the checked flag joined directly to the name, for example "true" followed by
			// the province name.
			Log.i("ProvincesAdapter", pro.isChecked() + pro.getProName());
		}
		list.addAll(ls);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.mine_set_update_area_item, null);
			viewHolder.mArea = (TextView) convertView.findViewById(R.id.tv_area);
			viewHolder.mItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			viewHolder.mRight = (ImageView) convertView.findViewById(R.id.iv_right);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 进行样式处理
		if (model == 1) {
			viewHolder.mRight.setVisibility(View.GONE);
			// Both branches set a background, so a recycled row never keeps the pressed look of a
			// province that was checked earlier.
			if(list.get(position).isChecked()) {
				viewHolder.mItem.setBackgroundResource(R.drawable.bg_mine_set_item_press);
			}else {
				viewHolder.mItem.setBackgroundResource(R.drawable.bg_mine_set_item);
			}
		}
		viewHolder.mArea.setText(list.get(position).getProName());
		// A new listener is set on every bind so that a tap reports this row's current position.
		// provinceItem is read only when the tap happens.
		viewHolder.mItem.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				provinceItem.onClick(list.get(position),position);
			}
		});
		return convertView;
	}
	
	public void setOnProvinceItemClickListener(ProvinceItem provinceItem){
		this.provinceItem = provinceItem;
	}
	
	public interface ProvinceItem {
		void onClick(Provinces provinces, int position);
	}

	private class ViewHolder {
		public TextView mArea;
		public RelativeLayout mItem;
		private ImageView mRight;
	}
}
