/*
 * Lists the districts of an area, one name per row. It reuses the city row layout with its right
 * arrow hidden and reads subviews through ViewHolder.get.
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
import com.ralvilia.app.bean.District;

import java.util.List;

public class DistrictAdapter extends BaseListAdapter<District> {


    public DistrictAdapter(Context context, List<District> datas) {
        super(context, datas);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        // Only a null view is inflated; any non-null convertView is assumed to come from this same
        // row layout.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.mine_set_update_area_item, null);
        }

        final int mPosition = position;
        // ViewHolder.get looks up the child by id within this row view.
        TextView mArea = ViewHolder.get(convertView, R.id.tv_area);
        ImageView mRight= ViewHolder.get(convertView, R.id.iv_right);

        mRight.setVisibility(View.GONE);

        mArea.setText(list.get(mPosition).getDisName());

        return convertView;


    }
}
