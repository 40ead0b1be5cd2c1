/*
 * Shows homework submissions in a grid. Each cell is built from the submitting user's avatar,
 * shown blurred with rounded corners as the background and circular in front, plus the user's name
 * and how many people have evaluated the work. The first six positions also show a tag image. Taps
 * on a cell go to an optional OnItemClickListener with the HomeworkDetail and its position. If no
 * listener has been set, taps do nothing.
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
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.model.HomeworkDetail;

import java.util.List;

public class ULabHomeworkGridAdapter extends RecyclerView.Adapter<ULabHomeworkGridAdapter.WorkItemViewHolder> {

	private Activity activity;
	private List<HomeworkDetail> dataList;

	/**
	 * Stays null until setOnItemClickListener is called; it is checked when a click happens, not
	 * at bind time, so it can be set before or after rows are bound.
	 */
	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public ULabHomeworkGridAdapter(Activity activity, List<HomeworkDetail> dataList) {
		this.activity = activity;
		this.dataList = dataList;
	}

	@Override
	public WorkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_ulab_homework_gv_item_summary, parent, false);
		return new WorkItemViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final WorkItemViewHolder holder, int position) {
		CommonUserInfo userInfo = dataList.get(holder.getAdapterPosition()).getUser();
		// The same avatar file feeds both the blurred 4dp-corner background and the circular
		// avatar below.
		GlideUtil.getInstance().loadBlurCornerImage(activity, holder.ivBg, userInfo.getAvatarFile(),PixelUtil.dp2px(4));
		GlideUtil.getInstance().loadCircleImage(activity, holder.avatar, userInfo.getAvatarFile());

		// Both branches set visibility, so a recycled holder never keeps a tag from its last item.
		// For example, position 5 shows the tag and position 6 hides it.
		holder.tag.setVisibility(holder.getAdapterPosition() < 6 ? View.VISIBLE : View.GONE);

		holder.userName.setText(userInfo.getUserName());

		int evaluationCount = dataList.get(holder.getAdapterPosition()).getEvaluationCount();
		// A count of 3 shows "3" followed by a fixed suffix, while 0 or any negative count shows a
		// fixed placeholder text instead.
		holder.evaluationCount.setText(evaluationCount > 0 ? evaluationCount + "人评价过" : "暂未被评价");

		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != onItemClickListener) {
					// The position is read again when the click happens rather than kept from bind
					// time, so the reported item matches the row's current place in the list.
					onItemClickListener.onItemClick(dataList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	/**
	 * Lets the owner of the grid react to a tapped submission without the adapter knowing what
	 * happens next.
	 */
	public interface OnItemClickListener {
		void onItemClick(HomeworkDetail homeworkDetail, int position);
	}

	/**
	 * Finds the root, background, tag, avatar, name and count views once per holder; rootView is
	 * the view that takes clicks.
	 */
	class WorkItemViewHolder extends RecyclerView.ViewHolder {

		View rootView;
		ImageView ivBg;
		ImageView tag;
		ImageView avatar;
		TextView userName;
		TextView evaluationCount;

		public WorkItemViewHolder(View v) {
			super(v);
			rootView = v.findViewById(R.id.root_view);
			ivBg = (ImageView) v.findViewById(R.id.iv_bg);
			tag = (ImageView) v.findViewById(R.id.tag);
			avatar = (ImageView) v.findViewById(R.id.avatar);
			userName = (TextView) v.findViewById(R.id.user_name);
			evaluationCount = (TextView) v.findViewById(R.id.evaluation_count);
		}
	}
}
