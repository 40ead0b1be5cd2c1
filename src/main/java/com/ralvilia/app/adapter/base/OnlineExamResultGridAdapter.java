/*
 * Shows a grid of users from a list of CommonUserInfo, each as a circular avatar and a user name.
 * The activity is used both to inflate each item layout and as the context for GlideUtil image
 * loading. The list is first set in the constructor and can be replaced through setDataList, after
 * which every row is rebound.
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
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;

import java.util.List;

public class OnlineExamResultGridAdapter extends RecyclerView.Adapter<OnlineExamResultGridAdapter.UserItemViewHolder> {

	private List<CommonUserInfo> dataList;

	private Activity activity;

	public OnlineExamResultGridAdapter(Activity activity, List<CommonUserInfo> dataList) {
		this.activity = activity;
		this.dataList = dataList;
	}


	/**
	 * Replaces the list reference, then calls notifyDataSetChanged so RecyclerView asks
	 * getItemCount again and rebinds the visible rows; without that call the grid would keep
	 * showing the old rows.
	 */
	public void setDataList(List<CommonUserInfo> dataList) {
		this.dataList = dataList;
		this.notifyDataSetChanged();
	}

	@Override
	public UserItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(activity).inflate(R.layout.online_exam_result_detail_user_summary, parent, false);
		return new UserItemViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final UserItemViewHolder holder, int position) {
		// The row's data is looked up by the holder's current adapter position, and only the
		// avatar file and user name are used.
		CommonUserInfo userInfo = dataList.get(holder.getAdapterPosition());
		GlideUtil.getInstance().loadCircleImage(activity, holder.avatar, userInfo.getAvatarFile());
		holder.userName.setText(userInfo.getUserName());
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	/**
	 * Looks up the item's views once, when the holder is created, so binding does not search the
	 * layout again.
	 */
	class UserItemViewHolder extends RecyclerView.ViewHolder {

		View rootView;
		ImageView avatar;
		TextView userName;

		UserItemViewHolder(View v) {
			super(v);
			rootView = v.findViewById(R.id.root_view);
			avatar = (ImageView) v.findViewById(R.id.avatar);
			userName = (TextView) v.findViewById(R.id.user_name);
		}
	}
}
