/*
 * Shows a fixed array of strings, one item_string_check row each. getItem returns the string
 * itself, and the position serves as the id.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.R;

/**
 * One text row per choice.
 */
public class StringCheckAdapter extends BaseAdapter {

    /**
     * No setter exists; the array's length sets the row count for the adapter's life.
     */
    private final String[] arr;
    private final Context context;

    public StringCheckAdapter(String[] arr, Context context) {
        this.arr = arr;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arr.length;
    }

    @Override
    public String getItem(int position) {
        return arr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_string_check, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        // The text of a recycled row is always overwritten here.
        name.setText(arr[position]);
        return convertView;
    }
}
