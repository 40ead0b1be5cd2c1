/*
 * Adapts a list of Talk beans to list rows, inflating item_campus_talk only when no recycled view
 * is offered and then filling theme, school and time. setListData swaps the list and redraws.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Talk;

import java.util.List;

/**
 * Campus talks: theme, school and time.
 */
public class CampusTalkAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0, so no row is bound.
     */
    private List<Talk> list;
    private final Context context;

    public CampusTalkAdapter(List<Talk> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListData(List<Talk> list) {
        this.list = list;
        // Needed so the list view asks for rows again with the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Talk getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setListData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text until the three setText calls below overwrite it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_campus_talk, parent, false);
        }
        Talk talk = list.get(position);
        TextView theme = (TextView) convertView.findViewById(R.id.tv_theme);
        TextView school = (TextView) convertView.findViewById(R.id.tv_school);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        theme.setText(talk.getTheme());
        school.setText(talk.getSchool());
        time.setText(talk.getTime());
        return convertView;
    }
}
