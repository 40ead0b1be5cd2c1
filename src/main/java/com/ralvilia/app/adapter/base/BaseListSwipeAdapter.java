/*
 * Extends BaseListAdapter for rows that contain a swipe layout. getView lets the base create or
 * reuse the row through bindView and attach the click hooks, then calls fillValues for item rows.
 */
package com.ralvilia.app.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvilia.app.widget.swipelayout.SwipeAdapterInterface;

import java.util.List;

/**
 * BaseListAdapter whose rows hold a SwipeLayout (getSwipeLayoutResourceId): bindView makes or
 * reuses the row, fillValues fills it for the item at position.
 */
public abstract class BaseListSwipeAdapter<E> extends BaseListAdapter<E> implements SwipeAdapterInterface {

    public BaseListSwipeAdapter(Context context, List<E> list) {
        super(context, list);
    }

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The footer position skips fillValues because it has no item.
        if (position < list.size()) {
            fillValues(position, view);
        }
        return view;
    }

    @Override
    public void notifyDatasetChanged() {
        // Connects SwipeAdapterInterface's notify method to the adapter's own redraw.
        notifyDataSetChanged();
    }
}
