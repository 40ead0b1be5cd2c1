/*
 * Fills an emp_interest_company_item row for each company: logo, name, address, posts and the
 * number of applications. A view is inflated only when there is none to recycle, and every field
 * is rewritten on each bind.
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

public class InterestCompanyAdapter extends BaseListAdapter<ActivityCompany> {

    public InterestCompanyAdapter(Context context, List<ActivityCompany> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.emp_interest_company_item,
                    null);
        }
        ActivityCompany aCom = list.get(position);
        ImageView mLogo = ViewHolder.get(convertView, R.id.iv_logo);
        UIHelper.setImage(mLogo, aCom.getLogo());

        TextView mName = ViewHolder.get(convertView, R.id.tv_name);
        UIHelper.setText(mName, aCom.getComName());

        TextView mAddress = ViewHolder.get(convertView, R.id.tv_address);
        UIHelper.setText(mAddress, aCom.getAddress());

        TextView mPosts = ViewHolder.get(convertView, R.id.tv_posts);
        // A null or empty posts value shows 暂无 after the 岗位: label, so a reused row never keeps an
        // earlier company's posts.
        UIHelper.setText(mPosts, "岗位: ",
                StringUtils.isEmptyOrNull(aCom.getPosts()) ? "暂无" : aCom.getPosts());

        TextView mApplyNum = ViewHolder.get(convertView, R.id.tv_num);
        // The apply count is passed as the format argument of the activity_apply_num string
        // resource. The string is built through the context, not by concatenation.
        mApplyNum.setText(context.getString(R.string.activity_apply_num,
                aCom.getApplyNum()));
        return convertView;
    }

}
