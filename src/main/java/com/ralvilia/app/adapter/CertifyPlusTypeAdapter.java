/*
 * Outer list adapter in which each CertifyType row shows a header with the type name and a nested
 * MyListView of its certificates. Each bind creates a new CertifyPlusAdapter over that type's
 * certify list and gives it the listener held at that moment. The child adapter is then stored at
 * its row position so outside code can reach a row's items later through getAdapters.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CertifyPlusAdapter.OnCertifyPlusChangeListener;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.CertifyType;
import com.ralvilia.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CertifyPlusTypeAdapter extends BaseListAdapter<CertifyType>{

	public CertifyPlusTypeAdapter(Context context, List<CertifyType> list) {
		super(context, list);
	}

	//记录每个子list的adapter,方便外界修改子项状态
	List<CertifyPlusAdapter> adapters = new ArrayList<CertifyPlusAdapter>();
	
	@Override
	public View bindView(final int position, View convertView, ViewGroup parent) {
		final int mPosition = position;

		if(convertView == null){
			convertView = View.inflate(context, R.layout.exp_certify_row, null);
		}
		
		TextView mTitle = ViewHolder.get(convertView,R.id.header_text);
		
		MyListView mList = ViewHolder.get(convertView,R.id.text);
		
		// The child adapter keeps the type's own list object, so calling setListData on it changes
		// that CertifyType's list.
		CertifyPlusAdapter adapter = new CertifyPlusAdapter(list.get(position).getCertifyList(), context);
		// The listener is copied into the child adapter only when the row is bound, so set it
		// before the rows are bound. Otherwise child adapters created earlier keep the old
		// listener until they are bound again.
		adapter.setOnCertifyPlusChangeListener(onCertifyPlusChangeListener);
		// The child adapter is stored at its row position so callers can reach a row's items
		// through getAdapters; a row not bound yet holds null.
		while (adapters.size() <= mPosition) {
			adapters.add(null);
		}
		// Binding a row again replaces its earlier child adapter at the same index.
		adapters.set(mPosition,adapter);
		mList.setAdapter(adapter);
		mTitle.setText(list.get(position).getCertifyType());
		return convertView;	
	}
	
	private OnCertifyPlusChangeListener onCertifyPlusChangeListener;
	
	public void setOnCertifyPlusChangeListener(OnCertifyPlusChangeListener onCertifyPlusChangeListener) {
		this.onCertifyPlusChangeListener = onCertifyPlusChangeListener;
	}

	/**
	 * Returns the live list rather than a copy, so it reflects whichever child adapters were bound
	 * most recently.
	 */
	public List<CertifyPlusAdapter> getAdapters(){
		return adapters;
	}
}
