/*
 * Lists all provinces from the bundled provinces.xml asset through ProvincesAdapter, with a mode
 * taken from the arguments. Every tap is forwarded to the listener set with
 * setOnProvinceItemClickListener. In mode 1, the tapped province also becomes the only checked
 * one, and its position is remembered for getProvince.
 */
package com.ralvilia.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ProvincesAdapter;
import com.ralvilia.app.bean.Provinces;
import com.ralvilia.app.common.parser.ProvinceParser;
import com.ralvilia.app.widget.PullSeparateListView;

import java.io.InputStream;
import java.util.List;

public class ProFragment extends Fragment {
		
		private PullSeparateListView mList;
		private ProvincesAdapter proAdapter;
		private List<Provinces> ls;
		private ProvincesAdapter.ProvinceItem provinceItem;
		private int model;
		/**
		 * Position returned by getProvince. It starts at 1 and changes only when a province is
		 * tapped in mode 1.
		 */
		private int index = 1;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// newInstance stores the mode with putSerializable; it is read back here as an int.
			model = this.getArguments().getInt("model");
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.mine_set_update_area, container, false);
			mList =  (PullSeparateListView) view.findViewById(R.id.lv_list);
			initData();
			return view;
		}
		
		private void initData(){
			
			try {
				InputStream is = getActivity().getAssets().open("provinces.xml");
				ls = ProvinceParser.parse(is);
				proAdapter  = new ProvincesAdapter(ls, getActivity(),model);
				proAdapter.setOnProvinceItemClickListener(new ProvincesAdapter.ProvinceItem() {
					@Override
					public void onClick(Provinces pro,int position) {
						// The outside listener is called first, before the checked flags are
						// changed.
						provinceItem.onClick(pro,position);
						// 单选模式：只保留当前点击的省份为选中状态
						if(model == 1){
							index = position;
							// Every row is visited so exactly one province stays checked. For
							// example, tapping position 3 checks index 3 and clears all others,
							// including one checked earlier.
							for (int i = 0; i < ls.size(); i++) {
								if(i == position){
									ls.get(i).setChecked(true);	
								}else{
									ls.get(i).setChecked(false);
								}
							}
							proAdapter.notifyDataSetChanged();
						}
					}
				});
				mList.setAdapter(proAdapter);
			} catch (Exception e) {
				Log.e("ProFragment", e.getMessage(), e);
			}
			
			
		}
		
		
		public static Fragment newInstance(int model) {
			ProFragment fragment = new ProFragment();
			Bundle bd = new Bundle();
			bd.putSerializable("model", model);
			fragment.setArguments(bd);
			return fragment;
		}
		
		
		public void setOnProvinceItemClickListener(ProvincesAdapter.ProvinceItem provinceItem){
			this.provinceItem = provinceItem;
		}
		
		
		public Provinces getProvince() {
			// Until a province is tapped in mode 1, this returns the element at position 1, the
			// second parsed province. It needs the list to have been parsed.
			return ls.get(index);
		}
		
	}
