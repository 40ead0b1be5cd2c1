/*
 * Shows club members as avatar-and-name cells. When an OnAddClickListener is supplied, it adds one
 * extra "add user" cell at the end. The constructor and setDataList both copy the given members
 * into the adapter's own list. They then append the shared addMemberItem sentinel when a listener
 * exists. getView inflates or reuses a tagged Holder and passes it to setHolder, which tells the
 * sentinel apart by reference. Tapping a member's avatar opens that user's personal page, and
 * tapping the sentinel calls the listener.
 */
package com.ralvilia.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ClubHomepageMemberAdapter extends BaseAdapter {

	public interface OnAddClickListener {
		public void onClick();
	}

	private class Holder {
		private ImageView iv;
		private TextView  tv;
	}

	private Activity                      activity;
	private OnAddClickListener            listener;
	private List<CommonUserInfo>          dataList  = new ArrayList<>();
	/**
	 * This one instance marks the add cell, and setHolder compares against it by reference, so an
	 * equal but different CommonUserInfo is still shown as a member.
	 */
	private final CommonUserInfo addMemberItem = new CommonUserInfo();

	/**
	 * With a null listener no add cell is appended, so the count equals the member count.
	 */
	public ClubHomepageMemberAdapter(Activity aty, List<CommonUserInfo> list, OnAddClickListener l) {
		activity = aty;
		dataList.addAll(list);
		listener = l;

		if (listener != null) {
			dataList.add(addMemberItem);
		}
	}

	/**
	 * The list is cleared and refilled instead of replaced, and the sentinel is appended again, so
	 * it stays the last item after each update.
	 */
	public void setDataList(List<CommonUserInfo> list) {
		dataList.clear();
		dataList.addAll(list);

		if (listener != null) {
			dataList.add(addMemberItem);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so callers cannot fetch a member through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// If inflation or binding throws, the error is logged and null is returned for that
		// position.
		try {
			Holder holder;

			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(activity, R.layout.layout_club_club_homepage_portrait_item, null);
				holder.iv = (ImageView) convertView.findViewById(R.id.iv_portrait);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			}
			else {
				holder = (Holder) convertView.getTag();
			}

			setHolder(holder, position);

		}
		catch (Exception e) {
			Log.e("MemberAdapter", e.getMessage());
			convertView = null;
		}

		return convertView;
	}

	private void setHolder(Holder holder, int position) {
		try {
			final CommonUserInfo item = dataList.get(position);

			// Member cells load the avatar only when its path is non-empty, so a reused cell with
			// no avatar keeps the image it had before.
			if (item != addMemberItem) {
				if (!TextUtils.isEmpty(item.getAvatarFile())) {
					GlideUtil.getInstance().loadCircleImage(activity, holder.iv, item.getAvatarFile());
				}

				holder.tv.setText(item.getUserName());

				holder.iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The user id is passed as a serializable extra under the key "user_id",
						// and the page is started for a result with request code 0.
						new NPFragmentActivity.ActivityLauncher(activity, PersonalPageFragment.class)
							.setSerializable("user_id", item.getUserId())
							.startActivityForResult(0);
					}
				});
			}
			else {
				holder.iv.setImageResource(R.drawable.icon_club_home_page_add_member);
				holder.tv.setText("添加用户");
				holder.iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onClick();
					}
				});
			}

		}
		catch (Exception e) {
			Log.e("ImageGridAdapter", e.getMessage());
		}
	}
}
