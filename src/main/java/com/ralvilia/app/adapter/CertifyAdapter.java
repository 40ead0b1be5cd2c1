/*
 * Binds Certify beans to rows showing name and date, and reports taps through an
 * OnItemClickListener that is set after construction. setListData replaces the list and triggers a
 * redraw, and a null list shows no rows.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Certify;
import com.ralvilia.app.common.interfaces.OnItemClickListener;

import java.util.List;

/**
 * The user's certificates: name and date; a tap tells the listener the row's position.
 */
public class CertifyAdapter extends BaseAdapter {

    private List<Certify> list;
    private final Context context;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public CertifyAdapter(List<Certify> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListData(List<Certify> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Null-safe, so the adapter can be built before the data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Certify getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_certify, parent, false);
        }
        Certify certify = list.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        name.setText(certify.getCerName());
        time.setText(certify.getTime());
        // Set on every bind, so a recycled row reports its current position and not the one it was
        // first made for; a view first used for row 0 and reused for row 7 reports 7.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a listener set later still receives taps on rows already
                // drawn.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }
}
