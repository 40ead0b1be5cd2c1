/*
 * Lists ULab class types as cards, each with a banner image with rounded corners, a class name and
 * a description. Tapping a card's banner opens that class's pay URL in the app's WebView screen,
 * under a fixed title. The list is set only in the constructor and is read on every bind and item
 * count, so the adapter shows whatever the list holds at that moment.
 */
package com.ralvilia.app.adapter.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.generatedAPI.API.model.ULabClassType;

import java.util.List;

public class ULabClassListAdapter extends RecyclerView.Adapter<ULabClassListAdapter.ULabClassItemViewHolder> {

	private Activity activity;
	private List<ULabClassType> dataList;

	public ULabClassListAdapter(Activity activity, List<ULabClassType> dataList) {
		this.activity = activity;
		this.dataList = dataList;
	}

	@Override
	public ULabClassItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(activity).inflate(R.layout.ulab_class_list_item, parent, false);
		return new ULabClassItemViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ULabClassItemViewHolder holder, int position) {
		// Declared final so the anonymous click listener below can capture it; because the
		// listener is replaced on every bind, a recycled banner always opens the URL of the item
		// it currently shows.
		final ULabClassType classItem = dataList.get(holder.getAdapterPosition());
		// The 4dp corner radius is converted to pixels before it reaches GlideUtil, and a colour
		// resource is passed along with it.
		GlideUtil.getInstance().loadCornerImage(activity, holder.ivBg, classItem.getBannerUrl(), PixelUtil.dp2px(4), R.color.color_bbb);
		holder.tvClassName.setText(classItem.getTypeName());
		holder.tvClassDesc.setText(classItem.getDesc());
		// Only the banner image takes clicks here; the name and description views have no
		// listener.
		holder.ivBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the activity, a fixed title, this item's pay URL and the shared web-view
				// request code from SysConstant.
				WebView.actionStart(activity, "ULab计划", classItem.getPayUrl(), SysConstant.REQUEST_CODE_FOR_WEB_VIEW);
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	/**
	 * Holds the banner, name and description views, each found once when the holder is created.
	 */
	class ULabClassItemViewHolder extends RecyclerView.ViewHolder {

		ImageView ivBg;
		TextView tvClassName;
		TextView tvClassDesc;

		public ULabClassItemViewHolder(View v) {
			super(v);
			ivBg = (ImageView) v.findViewById(R.id.iv_bg);
			tvClassName = (TextView) v.findViewById(R.id.tv_class_name);
			tvClassDesc = (TextView) v.findViewById(R.id.tv_class_desc);
		}
	}
}
