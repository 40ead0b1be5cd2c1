/*
 * Lists the districts of one city, read from the bundled districts.xml asset, using the province
 * and city passed through newInstance. The province and city come from the arguments in
 * onCreateView. The districts are parsed for that city's id and shown through DistrictAdapter. A
 * tap on a row's rl_item reports the province, city, district and position to the listener set
 * with setOnDistrictItemClickListener, which must be set before taps arrive.
 */
package com.ralvilia.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.DistrictAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.bean.City;
import com.ralvilia.app.bean.District;
import com.ralvilia.app.bean.Provinces;
import com.ralvilia.app.common.parser.DistrictParser;
import com.ralvilia.app.widget.PullSeparateListView;

import java.io.InputStream;
import java.util.List;

public class DistrictFragment extends Fragment  {
	
	
	private PullSeparateListView mList;
	private DistrictAdapter disAdapter;
	private Provinces pro;
	private City city;
	/**
	 * The parsed districts, indexed by the same positions the adapter reports, so a tap at
	 * position 2 yields ls.get(2).
	 */
	private List<District> ls;
	
	private OnDistrictItemClickListener onDistrictItemClickListener;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mine_set_update_area, container, false);
		city = (City) this.getArguments().getSerializable("city");
		pro = (Provinces) this.getArguments().getSerializable("provinces");
		initView(view);
		initData();
		return view;
	}
	
	
	private void initView(View view){
		mList =  (PullSeparateListView) view.findViewById(R.id.lv_list);
	}
	
	private void initData(){
		try {
			InputStream is = getActivity().getAssets().open("districts.xml");
			ls = DistrictParser.parse(is, city.getCityId());
			disAdapter = new DistrictAdapter(getActivity(), ls);
			disAdapter.setOnInViewClickListener(R.id.rl_item, new BaseListAdapter.OnInternalClickListener() {
				
				@Override
				public void OnClickListener(View parentV, View v, Integer position,
						Object values) {
					// The adapter's internal click gives only a position, so the district object
					// is looked up in ls before the stored province and city are passed on with
					// it.
					onDistrictItemClickListener.onClick(pro, city, ls.get(position),position);
				}
			});
			mList.setAdapter(disAdapter);
		} catch (Exception e) {
			// Any failure to open or parse the asset is logged and the list is left without an
			// adapter.
			Log.e("DistrictFragment", e.getMessage(), e);
		}
		
		
	}
	
	public static Fragment newInstance(Provinces pro,City city) {
		DistrictFragment fragment = new DistrictFragment();
		Bundle bd = new Bundle();
		bd.putSerializable("provinces", pro);
		bd.putSerializable("city", city);
		fragment.setArguments(bd);
		return fragment;
	}
	
	public void setOnDistrictItemClickListener(OnDistrictItemClickListener onDistrictItemClickListener){
		this.onDistrictItemClickListener = onDistrictItemClickListener;
	}
	
	/**
	 * Receives the full selection path, province, city and district, with the tapped row position.
	 */
	public interface OnDistrictItemClickListener {
		
		/** 点击item事件 */
		void onClick(Provinces provinces, City  cities,District district,int position);
	}
	
}
