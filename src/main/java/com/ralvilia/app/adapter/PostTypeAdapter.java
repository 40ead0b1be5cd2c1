/*
 * Shows industry groups, each as a header with a nested list of its posts. Each bind builds a new
 * PostTypeItemAdapter from the group's posts and gives it the click listener stored by
 * setOnCertifyPlusChangeListener. It then records that adapter in adapters at the row's position
 * and attaches it to the row's MyListView. Adapters built before the listener is set keep the
 * value they were given.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.PostTypeInfo;
import com.ralvilia.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class PostTypeAdapter extends BaseListAdapter<PostTypeInfo.IndustryType> {

    /**
     * Indexed by row position; slots for positions that have not been bound stay null.
     */
    final List<PostTypeItemAdapter> adapters = new ArrayList<PostTypeItemAdapter>();
    private PostTypeItemAdapter.PostClickListener onCertifyPlusChangeListener;

    public PostTypeAdapter(Context context, List<PostTypeInfo.IndustryType> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.post_type_row, null);
        }

        TextView mTitle = ViewHolder.get(convertView, R.id.header_text);
        MyListView mList = ViewHolder.get(convertView, R.id.text);

        PostTypeItemAdapter adapter = new PostTypeItemAdapter(list.get(position).getPosts(), context);
        adapter.setResumePostClickListener(onCertifyPlusChangeListener);
        // Each bind stores the adapter at the row's position, replacing any earlier entry.
        while (adapters.size() <= position) {
            adapters.add(null);
        }
        adapters.set(position, adapter);
        mList.setAdapter(adapter);

        mTitle.setText(list.get(position).getName());
        return convertView;
    }

    public void setOnCertifyPlusChangeListener(PostTypeItemAdapter.PostClickListener onCertifyPlusChangeListener) {
        this.onCertifyPlusChangeListener = onCertifyPlusChangeListener;
    }
}
