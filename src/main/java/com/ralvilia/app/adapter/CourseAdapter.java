/*
 * Binds each course in the list to a dis_item_course row, filling its icon, name, description, a
 * read-only rating bar and the evaluation count. The base class supplies the list, the inflater
 * and the bindView entry point.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.Cour;
import com.ralvilia.app.common.UIHelper;

import java.util.List;

public class CourseAdapter extends BaseListAdapter<Cour> {
	public CourseAdapter(Context context, List<Cour> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when there is none to recycle, and every field below is
		// rewritten, so a reused row keeps nothing from its previous course.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.dis_item_course, null);
		}
		Cour item = list.get(position);
		ImageView logo = ViewHolder.get(convertView,
				R.id.iv_item_course_logo);
		UIHelper.setImage(logo, item.offline_icon);
		TextView tv_course = ViewHolder.get(convertView,
				R.id.tv_item_course);
		tv_course.setText(item.offline_name);

		TextView tv_desc = ViewHolder.get(convertView,
				R.id.tv_item_desc);
		tv_desc.setText(item.offline_desc);
		RatingBar rb=ViewHolder.get(convertView, R.id.rb_rate);
		// setRating takes a float, hence the cast, and setIsIndicator(true) makes the bar
		// display-only so the user cannot change the score.
		rb.setRating((float) item.total_score);
		rb.setIsIndicator(true);
		TextView tv_num=ViewHolder.get(convertView,R.id.tv_eva_num);
		// The count is turned into text because setText given a bare int would treat it as a
		// string resource id.
		tv_num.setText(String.valueOf((int)item.scorecount));

		return convertView;
	}

}
