/*
 * Shows a horizontal strip of invited users' round avatars in a RecyclerView, backed by a
 * caller-supplied list of Item pairs of user id and avatar URL. addItem and both removeItem forms
 * change that list in place. Each reports the new size to the OnItemCountChangedListener and then
 * sends the matching RecyclerView change notifications. Binding loads the avatar through GlideUtil
 * and, when a click listener is set, reports clicks with the current adapter position and that
 * item's user id.
 */
package com.ralvilia.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;

import java.util.List;

// 头像列表
public class ClubInviteUserAvatarAdapter extends RecyclerView.Adapter<ClubInviteUserAvatarAdapter.MyViewHolder> {

	/**
	 * Returns the adapter's own list, not a copy, so a caller that changes it must also notify the
	 * adapter.
	 */
	public List<Item> getDataList() {
		return mDataList;
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		View rootView;
		ImageView ivAvatar;

		public MyViewHolder(View view) {
			super(view);
			rootView = view.findViewById(R.id.root_view);
			ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position, long userId);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public interface OnItemCountChangedListener {
		void onItemCountChanged(int itemCount);
	}

	public void setOnItemCountChangedListener(OnItemCountChangedListener listener) {
		this.mOnItemCountChangedListener = listener;
	}

	/**
	 * Inner, non-static class, so an Item can only be created through an adapter instance.
	 */
	public class Item {
		private Long userId;
		private String avatarUrl;

		public Item(Long userId, String avatarUrl) {
			this.userId = userId;
			this.avatarUrl = avatarUrl;
		}

		public Long getUserId() {
			return userId;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}
	}

	private Activity activity;
	private List<Item> mDataList;
	private OnItemClickListener mOnItemClickListener;
	private OnItemCountChangedListener mOnItemCountChangedListener;

	public ClubInviteUserAvatarAdapter(Activity activity, List<Item> list) {
		this.activity = activity;
		this.mDataList = list;
	}

	/**
	 * The count listener must be set before this call, because it is used without a null check; it
	 * hears the new size before the insert at the last index is announced.
	 */
	public void addItem(long userId, String avatarUrl) {
		mDataList.add(new Item(userId, avatarUrl));
		mOnItemCountChangedListener.onItemCountChanged(mDataList.size());
		notifyItemInserted(mDataList.size() - 1);
	}

	/**
	 * Removes by position only; userId is not consulted.
	 */
	public void removeItem(long userId, int position) {
		mDataList.remove(position);
		mOnItemCountChangedListener.onItemCountChanged(mDataList.size());
		notifyItemRemoved(position);
		// Rebinds the rows from the removed position on, so their stored click positions shift
		// down by one.
		notifyItemRangeChanged(position, mDataList.size());
	}

	/**
	 * Removes only the first item whose user id and avatar URL both match. For example, with items
	 * (5,"a") and (5,"b"), a call with (5,"b") removes index 1. When nothing matches, the list and
	 * listeners are left untouched.
	 */
	public void removeItem(long userId, String avatarUrl) {
		int position = -1;

		for (int i = 0; i < mDataList.size(); i++) {
			Item item = mDataList.get(i);
			// The stored Long is unboxed for the comparison, and TextUtils.equals treats two null
			// URLs as equal.
			if (item.getUserId() == userId && TextUtils.equals(item.getAvatarUrl(), avatarUrl)) {
				position = i;
				break;
			}
		}

		if (position >= 0) {
			mDataList.remove(position);
			mOnItemCountChangedListener.onItemCountChanged(mDataList.size());
			notifyItemRemoved(position);
			notifyItemRangeChanged(position, mDataList.size());
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_club_club_invite_user_avatar_summary, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		// The item is fetched by the holder's current adapter position rather than the position
		// argument.
		GlideUtil.getInstance().loadCircleImage(activity, holder.ivAvatar, mDataList.get(holder.getAdapterPosition()).getAvatarUrl());

		if (mOnItemClickListener != null) {
			holder.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time, so it reflects later inserts and
					// removals, and a click on a holder no longer bound is ignored.
					int position = holder.getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					Item item = mDataList.get(position);
					mOnItemClickListener.onItemClick(holder.rootView, position, item.getUserId());
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}
}
