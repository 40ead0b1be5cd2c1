/*
 * Shows a grid of badges in which exactly one can be marked as worn. Each cell shows the badge
 * icon, name, grade and a checked or unchecked mark taken from the badge's isWear flag. Tapping a
 * cell first tells the OnItemClickListener. It then clears isWear on every badge in the list, sets
 * it on the tapped one and redraws the whole grid.
 */
package com.ralvilia.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.generatedAPI.API.model.Badge;

import java.util.List;

public class MedalDialogGridAdapter extends RecyclerView.Adapter<MedalDialogGridAdapter.MedalItemViewHolder> {

	class MedalItemViewHolder extends RecyclerView.ViewHolder {
		View rootView;
		ImageView medal;
		ImageView check;
		TextView medalName;
		TextView medalGrade;

		public MedalItemViewHolder(View v) {
			super(v);
			rootView = v.findViewById(R.id.root_view);
			medal = (ImageView) v.findViewById(R.id.medal);
			check = (ImageView) v.findViewById(R.id.check);
			medalName = (TextView) v.findViewById(R.id.medal_name);
			medalGrade = (TextView) v.findViewById(R.id.medal_grade);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(Badge badge, int position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private OnItemClickListener onItemClickListener;
	private Activity activity;
	private List<Badge> dataList;

	public MedalDialogGridAdapter(Activity activity, List<Badge> dataList) {
		this.activity = activity;
		this.dataList = dataList;
	}

	@Override
	public MedalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(activity).inflate(R.layout.medal_grid_summary, parent, false);
		return new MedalItemViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MedalItemViewHolder holder, int position) {
		// The badge is taken by the holder's current adapter position, and it is captured as final
		// so the click handler acts on the badge bound here.
		final Badge badge = dataList.get(holder.getAdapterPosition());

		GlideUtil.getInstance().loadImage(activity, holder.medal, badge.getIconUrl(), false);

		holder.medalName.setText(badge.getName());
		holder.medalGrade.setText(badge.getGrade());

		// A null isWear counts as not worn, so it shows the unchecked mark and avoids unboxing
		// null.
		holder.check.setImageResource(badge.isIsWear() != null && badge.isIsWear() ?
			R.drawable.icon_medal_checked_sel : R.drawable.icon_medal_checked_nor);

		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before the flags change, so during its call the badges still
				// hold their previous isWear values.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(badge, holder.getAdapterPosition());
				}
				// Clearing every flag before setting the tapped one keeps at most one badge marked
				// as worn; for example, tapping the third of three worn-false badges leaves only
				// that one true.
				for (Badge temp: dataList) {
					temp.setIsWear(false);
				}

				badge.setIsWear(true);

				MedalDialogGridAdapter.this.notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}
}
