// Stand-in for ExpandableLayoutListView (com.andexert.expandablelayout.library): a ListView whose
// rows open and close when tapped, one open at a time. A row's first child is its header, always
// shown; its other children are its content, shown only while the row is open.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ExpandableLayoutListView extends ListView {

    private int openPosition = -1;

    public ExpandableLayoutListView(Context context) {
        super(context);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        openPosition = position == openPosition ? -1 : position;
        for (int i = 0; i < getChildCount(); i++) {
            // Rows are any ViewGroup here, split by child order, while the library's rows are
            // ExpandableLayoutItem views with header and content layouts set in XML.
            showContent(getChildAt(i), getFirstVisiblePosition() + i == openPosition);
        }
        return super.performItemClick(view, position, id);
    }

    private static void showContent(View row, boolean open) {
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 1; i < group.getChildCount(); i++) {
                // Content is shown or hidden at once here, while the library animates it open and
                // shut.
                group.getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Passes the rows of the caller's adapter on, each opened or closed as it is shown. */
    private class RowAdapter implements ListAdapter {

        private final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = adapter.getView(position, convertView, parent);
            showContent(row, position == openPosition);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
