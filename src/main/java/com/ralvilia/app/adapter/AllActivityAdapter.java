/*
 * List adapter that shows each ActivityItem as a row with an image, a name and a description. The
 * description comes from the item's HTML info converted to a plain string.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.AllActivity.ActivityItem;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.UIHelper;

import java.util.List;

public class AllActivityAdapter extends BaseListAdapter<ActivityItem> {

	/**
	 * Takes the list before the context, which is the reverse of the base constructor's order.
	 */
	public AllActivityAdapter(List<ActivityItem> list, Context context) {
		super(context,list);
		
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call, so convertView is never reused here.
		View view = inflater.inflate(R.layout.activities_item, null);
		ImageView ivLogo = ViewHolder.get(view, R.id.iv_logo);
		TextView title = ViewHolder.get(view, R.id.tv_name);
		TextView decribe = ViewHolder.get(view, R.id.tv_decribe);
		
		ActivityItem item = list.get(position);
		UIHelper.setImage(ivLogo, item.getImgUrl());
		UIHelper.setText(title, item.getName());
		// The info field holds HTML, so it is converted to a plain string before it is shown.
		UIHelper.setText(decribe, TextUtils.fromHtmlToString(item.getInfo()));
		
		title.setText(item.getName());
		
		return view;
	}


}
