/*
 * Lists the posts of one industry group, each with a name and a visible add icon, and reports a
 * tap on a row to a PostClickListener. getView inflates post_type_item when no view is recycled
 * and finds the row's children through ViewHolder.get. It fills them from the post at that
 * position and sets a click handler on the whole row. setListData swaps the contents of the list
 * passed to the constructor and asks the view to redraw.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.PostTypeInfo;

import java.util.List;

public class PostTypeItemAdapter extends BaseAdapter {

    private final List<PostTypeInfo.Post> list;
    private final Context context;
    private PostClickListener resumePostClickListener;

    public PostTypeItemAdapter(List<PostTypeInfo.Post> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Changes the contents of the final list field in place instead of replacing the reference.
     * notifyDataSetChanged then makes the list view bind its rows again.
     */
    public void setListData(List<PostTypeInfo.Post> ls) {
        list.clear();
        list.addAll(ls);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PostTypeInfo.Post getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.post_type_item, null);
        }

        TextView mName = ViewHolder.get(convertView, R.id.tv_name);
        ImageView mAdd = ViewHolder.get(convertView, R.id.iv_post_type);
        // Shown on every bind, so the icon is always visible on a recycled row.
        mAdd.setVisibility(View.VISIBLE);

        final PostTypeInfo.Post post = list.get(position);
        mName.setText(post.getPostType());
        mName.setTextColor(Color.parseColor("#313131"));

        // The handler captures this bind's post and position, replacing any handler from the row's
        // earlier bind. resumePostClickListener is read only when the tap happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumePostClickListener.onClick(post, position);
            }
        });

        return convertView;
    }

    public void setResumePostClickListener(PostClickListener resumePostClickListener) {
        this.resumePostClickListener = resumePostClickListener;
    }

    public interface PostClickListener {
        public void onClick(final PostTypeInfo.Post post, int position);
    }
}
