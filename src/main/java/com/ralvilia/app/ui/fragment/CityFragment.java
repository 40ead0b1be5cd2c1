/*
 * Lists the cities of one province, read from the bundled cities.xml asset, for the province and
 * mode passed through newInstance. In mode 4, cities named in the list given to setCityList are
 * pre-checked. Taps are forwarded to the listener set with setOnCityItemClickListener, so both
 * setters must be called before the view is created and before taps arrive. Parse or setup errors
 * are logged, leaving the list without an adapter.
 */
package com.ralvilia.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CityAdapter;
import com.ralvilia.app.bean.City;
import com.ralvilia.app.bean.CityInfo;
import com.ralvilia.app.bean.Provinces;
import com.ralvilia.app.common.parser.CityParser;
import com.ralvilia.app.widget.PullSeparateListView;

import java.io.InputStream;
import java.util.List;

public class CityFragment extends Fragment  {
	
	private PullSeparateListView mList;
	private CityAdapter cityAdapter;
	private int model;
	private Provinces pro;
	private List<City> ls;
	private CityAdapter.CityItem cityItem;
	private List<CityInfo> cityList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// model is read once here and also passed to CityAdapter. Only value 4 changes this
		// fragment's own behaviour.
		model = this.getArguments().getInt("model");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mine_set_update_area, container, false);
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
			InputStream is = getActivity().getAssets().open("cities.xml");
			ls = CityParser.parse(is, pro.getProId());
			// 标记已选中的城市
			if(model == 4){
				// A city is checked when its province name matches this province and its city name
				// matches a parsed entry. For example, an entry with this province name and a city
				// name that appears in ls marks that one row; entries for other provinces are
				// skipped.
				for (CityInfo city : cityList) {
					if(pro.getProName().equals(city.getProName())){
						for (int i = 0; i < ls.size(); i++) {
							if(city.getCityName().equals(ls.get(i).getCityName())){
								ls.get(i).setChecked(true);
							}
						}
						
					}
				}
			}
			cityAdapter  = new CityAdapter(ls, getActivity(), pro, model);
			cityAdapter.setOnCityItemClickListener(new CityAdapter.CityItem() {
				
				@Override
				public void onClick(Provinces pro, City city, int position) {
					// The adapter's callback is relayed unchanged to the outside listener.
					cityItem.onClick(pro, city, position);
				}
			});
			mList.setAdapter(cityAdapter);
		} catch (Exception e) {
			Log.e("CityFragment", e.getMessage(), e);
		}
		
		
	}
	
	
	public static Fragment newInstance(Provinces pro,int model) {
		CityFragment fragment = new CityFragment();
		Bundle bd = new Bundle();
		bd.putSerializable("provinces", pro);
		bd.putInt("model", model);
		fragment.setArguments(bd);
		return fragment;
	}
	
	
	public void setOnCityItemClickListener(CityAdapter.CityItem cityItem){
		this.cityItem = cityItem;
	}
	
	
	
	/**
	 * Returns the parsed cities, including their checked flags, or null before the view has been
	 * created.
	 */
	public List<City> getCitys (){
		return ls;
	}
	
	public void notifyDataSetChanged(){
		cityAdapter.notifyDataSetChanged();
	}
	
	public void setCityList(List<CityInfo> cityList){
		this.cityList = cityList;
	}
}
