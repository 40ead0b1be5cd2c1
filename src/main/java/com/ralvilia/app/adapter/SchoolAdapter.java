/*
 * Shows school names as text rows and reports a tapped row's position through an
 * OnItemClickListener. The caller maps that position back to a name through getItem.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.interfaces.OnItemClickListener;

import java.util.List;

/**
 * School names; a tap tells the listener the row's position.
 */
public class SchoolAdapter extends BaseAdapter {

    /**
     * Fixed at construction, and it must be non-null because getCount calls size on it.
     */
    private final List<String> list;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public SchoolAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_string_check, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        name.setText(list.get(position));
        // Replaced on each bind, so a recycled row reports the position it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }
}
