/*
 * Holds the row list and a footer state. getCount adds one footer position when the state is
 * STATE_MORE or STATE_NOMORE, and getView routes that position to a single lazily built TextView
 * instead of bindView. For item positions getView calls the subclass's bindView, then attaches the
 * registered per-view click listeners with the row's position and item. setList, add, addAll and
 * remove change the data and redraw; setState changes the footer state and does not redraw.
 */
package com.ralvilia.app.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over list: a subclass binds a row in bindView. Views inside a row can be given a
 * click listener by id (setOnInViewClickListener); it is told the row's position and item.
 * With state STATE_MORE or STATE_NOMORE a footer row follows the items: "加载更多" (or "加载中..."
 * once setFooterViewLoading is called) and "没有更多了".
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {

    public static final int STATE_EMPTY = 0;
    public static final int STATE_MORE = 1;
    public static final int STATE_NOMORE = 2;

    public interface OnInternalClickListener {
        /**
         * Receives the row view, the clicked child view, the row position and the row's item.
         */
        void OnClickListener(View parentV, View v, Integer position, Object values);
    }

    protected Context context;
    protected List<E> list;
    protected LayoutInflater inflater;
    /**
     * Starts at STATE_EMPTY, so there is no footer until setState is called.
     */
    private int state = STATE_EMPTY;
    /**
     * Built on the first footer bind and reused afterwards, so setFooterViewLoading does nothing
     * before that bind.
     */
    private TextView footerView;
    /**
     * Keyed by child view id; registering the same id again replaces its listener.
     */
    private final SparseArray<OnInternalClickListener> canClickItem = new SparseArray<OnInternalClickListener>();

    public BaseListAdapter(Context context, List<E> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never meet null.
        this.list = list == null ? new ArrayList<E>() : list;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    public void setList(List<E> list) {
        this.list = list == null ? new ArrayList<E>() : list;
        notifyDataSetChanged();
    }

    public void setData(List<E> list) {
        setList(list);
    }

    public List<E> getList() {
        return list;
    }

    public List<E> getDataList() {
        return list;
    }

    public void add(E e) {
        // These edit the live list and redraw. getList and getDataList return that same list, and
        // changes made through it show only after notifyDataSetChanged.
        list.add(e);
        notifyDataSetChanged();
    }

    public void addAll(List<E> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Only stores the value; the footer appears or disappears at the next redraw, such as
        // after notifyDataSetChanged or a data change.
        this.state = state;
    }

    public void setFooterViewLoading() {
        if (footerView != null) {
            // Changes only the current text; the next bind of the footer resets it from the state,
            // for example back to 加载更多 while the state is STATE_MORE.
            footerView.setText("加载中...");
        }
    }

    private boolean hasFooter() {
        return state == STATE_MORE || state == STATE_NOMORE;
    }

    @Override
    public int getCount() {
        // With 10 items and STATE_MORE this returns 11, and position 10 is the footer.
        return list.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the footer position.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is never recycled into a row.
        if (position >= list.size()) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    /**
     * Calls listener for clicks on the view with id viewId in every row.
     */
    public void setOnInViewClickListener(Integer viewId, OnInternalClickListener listener) {
        canClickItem.put(viewId, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= list.size()) {
            if (footerView == null) {
                footerView = new TextView(context);
                footerView.setGravity(Gravity.CENTER);
                // Converts 12 dp to pixels, so at density 2.0 the padding is 24 px.
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                footerView.setPadding(pad, pad, pad, pad);
                footerView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            footerView.setText(state == STATE_NOMORE ? "没有更多了" : "加载更多");
            return footerView;
        }
        View view = bindView(position, convertView, parent);
        // The hooks are reattached on every bind, so a recycled row reports its current position
        // and item.
        addInternalClickListener(view, position, list.get(position));
        return view;
    }

    private void addInternalClickListener(final View itemV, final Integer position, final Object valuesMap) {
        for (int i = 0; i < canClickItem.size(); i++) {
            int viewId = canClickItem.keyAt(i);
            final OnInternalClickListener listener = canClickItem.valueAt(i);
            // Rows without a child of that id are skipped, as are null listeners.
            View inView = itemV.findViewById(viewId);
            if (inView != null && listener != null) {
                inView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnClickListener(itemV, v, position, valuesMap);
                    }
                });
            }
        }
    }
}
