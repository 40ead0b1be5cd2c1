/*
 * Lists the cities of one province for an area picker, reusing row views through a tagged
 * ViewHolder. The model value passed at construction decides the row look. Model 4 switches on the
 * pressed background and shows a check mark for checked cities. Model 3 shows the right arrow.
 * Tapping a row hands the province, the city and its position to the CityItem set through
 * setOnCityItemClickListener.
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
import com.ralvilia.app.bean.City;
import com.ralvilia.app.bean.Provinces;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private final Context context;
	private final List<City> list;

	private final LayoutInflater inflater;

	private class ViewHolder {
		public TextView       mArea;
		public ImageView      mCheck;
		public ImageView      mRight;
		public RelativeLayout mItem;
	}

	private CityItem cityItem;
	private final int model;  // 3: shows the right arrow; 4: choose mode with check marks
	private final Provinces pro;

	public CityAdapter(final List<City> list, final Context context, final Provinces pro, final int model) {
		this.list = list;
		this.context = context;
		this.pro = pro;
		this.model = model;

		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows rather than failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(final int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// The position is copied to a final local so the click listener below can capture it.
		final int mPosition = position;

		// Only a brand-new view builds a holder. A recycled view is assumed to carry the holder
		// set here in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.mine_set_update_area_item, null);

			viewHolder.mArea = (TextView) convertView.findViewById(R.id.tv_area);
			viewHolder.mItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			viewHolder.mRight = (ImageView) convertView.findViewById(R.id.iv_right);
			viewHolder.mCheck = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Outside model 4 the check mark's visibility is never set here, so it keeps whatever the
		// layout or a prior bind left.
		if (model == 4) {
			viewHolder.mItem.setBackgroundResource(R.drawable.bg_mine_set_item_press);
			if (list.get(mPosition).isChecked()) {

				viewHolder.mCheck.setVisibility(View.VISIBLE);
			}
			else {

				viewHolder.mCheck.setVisibility(View.GONE);
			}
		}

		if (model == 3) {
			viewHolder.mRight.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.mRight.setVisibility(View.GONE);
		}

		viewHolder.mArea.setText(list.get(mPosition).getCityName());
		// A new listener replaces the old one on every bind. Clicking requires that
		// setOnCityItemClickListener was called first, because cityItem is used without a null
		// check.
		viewHolder.mItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				cityItem.onClick(pro, list.get(mPosition), mPosition);
			}
		});

		return convertView;
	}

	/**
	 * Stores the one receiver for row clicks; a later call replaces the earlier one.
	 */
	public void setOnCityItemClickListener(final CityItem cityItem) {
		this.cityItem = cityItem;
	}

	public interface CityItem {

		void onClick(Provinces pro, City city, int position);
	}
}
