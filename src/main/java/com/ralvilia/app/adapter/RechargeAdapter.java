/*
 * Offers a fixed set of top-up amounts as text rows. On a tap it passes the chosen amount string
 * to an OnItemClickListener that is set after construction.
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

/**
 * The amounts (yuan) a wallet can be topped up with; a tap tells the listener the amount.
 */
public class RechargeAdapter extends BaseAdapter {

    /**
     * The order here is the order on screen; getCount and getItem read this array directly.
     */
    private static final String[] AMOUNTS = {"10", "20", "50", "100"};

    private final Context context;
    private OnItemClickListener onItemClickListener;

    public RechargeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return AMOUNTS.length;
    }

    @Override
    public String getItem(int position) {
        // Returns the bare amount, such as "50", without the label text.
        return AMOUNTS[position];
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
        // The label wraps the amount, so position 2 reads 充值50元.
        name.setText("充值" + AMOUNTS[position] + "元");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the amount string rather than the position, so the receiver needs no
                    // lookup.
                    onItemClickListener.onClick(AMOUNTS[position]);
                }
            }
        });
        return convertView;
    }
}
