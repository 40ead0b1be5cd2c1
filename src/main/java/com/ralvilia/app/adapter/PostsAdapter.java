/*
 * Lists Post names in item_string_check rows. setListData swaps in a new list and redraws, and a
 * null list simply shows nothing.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Post;

import java.util.List;

/**
 * Post names to pick from.
 */
public class PostsAdapter extends BaseAdapter {

    private List<Post> list;
    private final Context context;

    public PostsAdapter(List<Post> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListData(List<Post> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Post getItem(int position) {
        return list.get(position);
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
        // Only the post name is shown; getItem gives the caller the whole Post for a tapped
        // position.
        name.setText(list.get(position).getPostName());
        return convertView;
    }
}
