/*
 * Binds GuideGridCircleItem beans to grid cells and keeps the selection on the beans themselves.
 * Tapping an icon flips that item's selected flag and redraws, and the caller reads the choices
 * back through getDataList. The selected mark is shown from that flag on every bind.
 */
package com.ralvilia.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.GuideGridCircleItem;
import com.ralvilia.app.common.GlideUtil;

import java.util.List;

/**
 * The circles offered on the guide page: icon, name and a mark on the ones selected. Tapping a
 * circle's icon selects it or takes the selection back.
 */
public class GuideCircleGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<GuideGridCircleItem> dataList;

    public GuideCircleGridAdapter(Activity activity, List<GuideGridCircleItem> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    /**
     * Returns the same list the adapter binds, carrying the selection flags set by taps; this is
     * how the page learns what was chosen.
     */
    public List<GuideGridCircleItem> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public GuideGridCircleItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_guide_circle_grid, parent, false);
        }
        final GuideGridCircleItem item = dataList.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        View selected = convertView.findViewById(R.id.iv_selected);
        // Icons are loaded through GlideUtil as circle images.
        GlideUtil.getInstance().loadCircleImage(activity, icon, item.getIcon());
        name.setText(item.getName());
        selected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // The listener goes on the icon only, so a tap on the name does not toggle.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the item captured at this bind; a selected item becomes unselected and
                // the reverse.
                item.setSelected(!item.isSelected());
                // Redraws so the selected mark follows the new flag.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
