/*
 * Lists CityInfo entries as rows showing a city name on a background colour that cycles through
 * four colours, and forwards taps to a listener. On first use, getView inflates a row and caches
 * its three views in a tagged ViewHolder. On every call it sets the colour, the name and the click
 * handlers for the current position. Both the name and the delete icon report the same CityInfo
 * and position to the OtherCityItem given to setOtherCityItem, which is read when a tap happens.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.CityInfo;

import java.util.List;

public class OtherCityAdapter extends BaseAdapter{

	private OtherCityItem otherCityItem;
	private final List<CityInfo> list;
	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Colour resource ids, indexed by the row position modulo 4.
	 */
	private final int[] colorResource ;
	
	public OtherCityAdapter(List<CityInfo> list, Context context){
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		colorResource = new int[]{R.color.resume_city_bg_one,R.color.resume_city_bg_two,R.color.resume_city_bg_three,R.color.theme_color};
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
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
			convertView = inflater.inflate(R.layout.mine_resume_update_area_more_item, null);
			viewHolder.mCity = (TextView) convertView.findViewById(R.id.tv_city);
			viewHolder.mDel = (ImageView) convertView.findViewById(R.id.iv_del);
			viewHolder.mMain = (RelativeLayout) convertView.findViewById(R.id.rl_main);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// position%4 picks the colour, so position 5 uses index 1, the second colour, and the
		// pattern repeats every four rows.
		viewHolder.mMain.setBackgroundColor(context.getResources().getColor(colorResource[position%4]));
		viewHolder.mCity.setText(list.get(position).getCityName());
		// The handlers are replaced on each bind, so a recycled row reports its current position
		// rather than the one from its earlier bind.
		viewHolder.mDel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				otherCityItem.onClick(list.get(position), position);
			}
		});
		viewHolder.mCity.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				otherCityItem.onClick(list.get(position), position);
			}
		});
		return convertView;
	}
	
	public void setOtherCityItem(OtherCityItem otherCityItem){
		this.otherCityItem = otherCityItem;
	}
	
	public interface OtherCityItem{
		/**
		 * 当点击条目中的文本或者是删除按钮会调用这个方法
		 * @param cityInfo
		 * @param position
		 */
		void onClick(final CityInfo cityInfo, int position);
	}

	private class ViewHolder{
		public TextView mCity;
		public ImageView mDel;
		public RelativeLayout mMain;
	}
}
