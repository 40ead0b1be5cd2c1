/*
 * Shows post groups, each row holding a type title and a nested list of that group's posts. Every
 * bind builds a fresh ResumePostAdapter over the group's post list and hands it the stored click
 * listener. It also records the adapter by position so callers can reach it through getAdapters.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.ResumePostInfo;
import com.ralvilia.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ResumePostTypeAdapter extends BaseListAdapter<ResumePostInfo.Post>{

    private ResumePostAdapter.ResumePostClickListener onCertifyPlusChangeListener;

    List<ResumePostAdapter> adapters = new ArrayList<ResumePostAdapter>();
    public ResumePostTypeAdapter(Context context, List<ResumePostInfo.Post> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        final int mPosition=position;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.exp_certify_row,
                    null);
        }
        TextView mTitle = ViewHolder.get(convertView, R.id.header_text);
        MyListView mList = ViewHolder.get(convertView, R.id.text);

        // The nested adapter holds whatever list getPosts returns, without copying it. The
        // listener is read at bind time, so setOnCertifyPlusChangeListener must be called before
        // rows are bound for it to reach them.
        ResumePostAdapter adapter = new ResumePostAdapter(list.get(mPosition).getPosts(), context);
        adapter.setResumePostClickListener(onCertifyPlusChangeListener);
        // Each bind stores the adapter at the row's position, replacing any earlier entry.
        while (adapters.size() <= mPosition) {
            // Binding position 3 while the list is empty adds four nulls, and the set below then
            // replaces index 3.
            adapters.add(null);
        }
        adapters.set(mPosition, adapter);
        mList.setAdapter(adapter);
        mTitle.setText(list.get(mPosition).getPostType());
        return convertView;
    }

    public void setOnCertifyPlusChangeListener(ResumePostAdapter.ResumePostClickListener onCertifyPlusChangeListener) {
        this.onCertifyPlusChangeListener = onCertifyPlusChangeListener;
    }

    /**
     * Returns the live list, holding one adapter per row position; a row not bound yet holds
     * null.
     */
    public List<ResumePostAdapter> getAdapters() {
        return adapters;
    }

}
