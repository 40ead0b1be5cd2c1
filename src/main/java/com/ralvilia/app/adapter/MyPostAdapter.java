/*
 * Binds the user's posts to emp_activity_detail_mypost_item rows, showing the post name, company
 * name and annual pay. Each bind rewrites all three text fields, so a recycled row keeps nothing
 * from its previous post.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.MyPost;

import java.util.List;

public class MyPostAdapter extends BaseListAdapter<MyPost> {

    public MyPostAdapter(Context context, List<MyPost> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.emp_activity_detail_mypost_item, null);
        }
        TextView mPostName = ViewHolder
                .get(convertView, R.id.tv_mypost_name);
        TextView mCompanyName = ViewHolder.get(convertView,
                R.id.tv_mypost_company_name);
        TextView mPay = ViewHolder.get(convertView, R.id.tv_mypost_pay);
        MyPost myPost = list.get(position);
        mPostName.setText(myPost.getPostName());
        mCompanyName.setText(myPost.getCompanyName());
        // Positive pay is printed as the double followed by a w suffix, so 25.0 shows as 年薪：25.0w.
        // Zero or negative pay shows 年薪：面议 instead.
        double yearpay = myPost.getYearpay();
        if (yearpay > 0.0) {
            mPay.setText("年薪：" + yearpay + "w");
        } else {
            mPay.setText("年薪：面议");
        }
        TextView view = ViewHolder.get(convertView, R.id.btn_delete);
        return convertView;
    }

}
