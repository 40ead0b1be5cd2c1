/*
 * List adapter that fills one row for each ActivityCompany with its logo, company name, address, a
 * posts line and an apply count. A recycled convertView is reused and the item layout is inflated
 * only when it is null. Each child view is then found through ViewHolder.get and filled from the
 * item at that position, so every field is rewritten on each bind and nothing from a recycled row
 * shows through.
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
import com.ralvilia.app.bean.ActivityCompany;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;

import java.util.List;

public class ActivityCompanyAdapter extends BaseListAdapter<ActivityCompany> {

	public ActivityCompanyAdapter(Context context, List<ActivityCompany> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.emp_activity_company_item, null);
		}
		
		ActivityCompany aCom = list.get(position);
		
		ImageView mLogo = ViewHolder.get(convertView, R.id.iv_logo);
		UIHelper.setImage(mLogo, aCom.getLogo());
		
		TextView mName = ViewHolder.get(convertView, R.id.tv_name);
		UIHelper.setText(mName, aCom.getComName());
		
		TextView mAddress = ViewHolder.get(convertView, R.id.tv_address);
		UIHelper.setText(mAddress, aCom.getAddress());
		
		TextView mPosts = ViewHolder.get(convertView, R.id.tv_posts);
		// When posts is null or empty the row shows the fallback text after the prefix instead of
		// a bare prefix.
		UIHelper.setText(mPosts,"岗位: " ,StringUtils.isEmptyOrNull(aCom.getPosts()) ? "暂无" : aCom.getPosts());
		
		TextView mApplyNum = ViewHolder.get(convertView, R.id.tv_num);
		// The apply count is formatted into the activity_apply_num string resource and is set
		// directly, not through UIHelper.
		mApplyNum.setText(context.getString(R.string.activity_apply_num, aCom.getApplyNum()));
		return convertView;
	}
}
