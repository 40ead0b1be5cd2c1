/*
 * List adapter for ActivityPost rows. Each row shows the post name and a message line built from
 * the needed count, with an annual pay part added when yearpay is present. Recycled views are
 * reused, and the layout is inflated only for a null convertView.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.ActivityPost;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;

import java.util.List;

public class ActivityCompanyPostsAdapter extends BaseListAdapter<ActivityPost> {

	public ActivityCompanyPostsAdapter(Context context, List<ActivityPost> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.emp_activity_company_post_item, null);
		}

		ActivityPost aPost = list.get(position);
		TextView mPostName = ViewHolder.get(convertView,R.id.tv_post_name);
		UIHelper.setText(mPostName, aPost.getPostName());

		TextView mMsg = ViewHolder.get(convertView,R.id.tv_msg);
		// The message always starts with the needed count formatted through the activity_emp_num
		// resource.
		StringBuffer sb = new StringBuffer(context.getString(R.string.activity_emp_num, aPost.getNeedCount()));
		// A null or empty yearpay adds no separator and no pay part, so the line is just the
		// count.
		if(!StringUtils.isEmptyOrNull(aPost.getYearpay())){
			sb.append("  |  ");
			// yearpay must parse as a number. A value such as "30" appends "30w", while zero or a
			// negative value appends the negotiable text.
			if(Double.valueOf(aPost.getYearpay()) > 0){
				sb.append("年薪：" + aPost.getYearpay() + "w");
			}else{
				sb.append("年薪：面议");
			}
		}
		UIHelper.setText(mMsg, sb.toString());
		return convertView;
	}
}
