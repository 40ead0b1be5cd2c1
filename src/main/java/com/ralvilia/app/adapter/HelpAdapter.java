/*
 * Shows help entries as expandable rows. Each row has a title bar and a checkbox: tapping the bar
 * flips the checkbox, and the checkbox's state shows or hides the entry's content. The list is
 * held by reference and refilled through setListData, which also triggers a redraw.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.HelpMsg;
import com.ralvilia.app.widget.DashedLineView;

import java.util.List;

public class HelpAdapter extends BaseAdapter {
	private List<HelpMsg> list;
	private LayoutInflater inflater;
	private Context context;

	public HelpAdapter(List<HelpMsg> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Copies into the held list instead of replacing it, so the list given to the constructor
	 * changes as well. Passing that same list here would empty it before the copy.
	 */
	public void setListData(List<HelpMsg> list) {
		this.list.clear();
		this.list.addAll(list);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final int mPosition = position;
		ViewHolder viewHolder = new ViewHolder();
		// A new row is inflated on every call and convertView is not used, so each row gets its
		// own holder and listeners, and no state from another position needs resetting.
		View view = inflater.inflate(R.layout.mine_set_help_item, null);
		viewHolder.mItemBar = (RelativeLayout) view
				.findViewById(R.id.rl_item_bar);
		viewHolder.mTitle = (TextView) view.findViewById(R.id.tv_title);
		viewHolder.mContent = (TextView) view.findViewById(R.id.tv_content);
		viewHolder.mOpen = (CheckBox) view.findViewById(R.id.cb_check);
		view.setTag(viewHolder);
		viewHolder.mDash = (DashedLineView) view.findViewById(R.id.dash);
		HelpMsg hm = list.get(mPosition);
		viewHolder.mTitle.setText(hm.getTitle());
		// The content is parsed as HTML twice. The first pass turns escaped markup such as
		// "&lt;b&gt;x&lt;/b&gt;" into "<b>x</b>", and the second pass renders it as bold x.
		viewHolder.mContent.setText(Html.fromHtml(Html.fromHtml(hm.getContent()).toString()));
		// The bar click only flips the checkbox. The visibility change happens in the checkbox
		// listener below, so a tap on the bar and a tap on the box take the same path.
		viewHolder.mItemBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewHolder.mOpen.setChecked(!viewHolder.mOpen.isChecked());
			}
		});
		viewHolder.mOpen
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						viewHolder.mContent.setVisibility(isChecked ? View.VISIBLE
								: View.GONE);
					}
				});
		// Only the first row hides its dashed divider. Rows are never reused, so the other rows
		// keep whatever visibility the layout gives them.
		if (mPosition == 0) {
			viewHolder.mDash.setVisibility(View.GONE);
		}
		return view;
	}

	private class ViewHolder {
		public RelativeLayout mItemBar;
		public TextView mTitle, mContent;
		public CheckBox mOpen;
		public DashedLineView mDash;
	}

}
