/*
 * Shows a bottom share sheet built from a list of share cells. newInstance keeps only each cell's
 * ItemType in the fragment arguments. onCreate turns those types back into cells through
 * UMShareGridItem.itemMap, in the same order. ShareItemAdapter draws the list in the grid, and a
 * tap closes the sheet and reports items.get(position).getType() to the listener. onResume
 * stretches the window across the bottom of the screen. The listener lives only in a field, so the
 * caller must set it after newInstance and set it again after a recreation.
 */
package com.ralvilia.app.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom share sheet: an optional title, a grid of share cells in the order given, and a cancel
 * button. Tapping a cell closes the sheet and tells the listener the cell's type.
 */
public class UMShareDialog extends DialogFragment {

    /**
     * Argument keys: the list of cell types, and the optional title text.
     */
    private static final String ARG_ITEM_TYPES = "item_types";
    private static final String ARG_TITLE = "title";

    public interface UMShareItemClickListener {
        void onShareItemClick(UMShareGridItem.ItemType item);
    }

    /**
     * Filled only in onCreate. A cell's index here is its grid position, which the adapter and the
     * click handler both rely on.
     */
    private final List<UMShareGridItem> items = new ArrayList<UMShareGridItem>();
    private String title;
    private UMShareItemClickListener itemClickListener;

    /**
     * The cells are kept in the arguments by their types, so they survive recreation. The
     * listener does not, and has to be set again after recreation.
     */
    public static UMShareDialog newInstance(ArrayList<UMShareGridItem> buttons, String title) {
        // Only the types are stored, so any other state on the passed cells is dropped. The cells
        // shown later are the ones itemMap holds for each type.
        ArrayList<UMShareGridItem.ItemType> types = new ArrayList<UMShareGridItem.ItemType>();
        for (UMShareGridItem button : buttons) {
            types.add(button.getType());
        }
        Bundle bd = new Bundle();
        // An ArrayList of enum values is Serializable, so the whole list fits in one Bundle entry.
        bd.putSerializable(ARG_ITEM_TYPES, types);
        bd.putString(ARG_TITLE, title);
        UMShareDialog dialog = new UMShareDialog();
        dialog.setArguments(bd);
        return dialog;
    }

    public void setItemClickListener(UMShareItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No system title bar is drawn, so the layout's own title view is the only heading.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            List<UMShareGridItem.ItemType> types =
                    (List<UMShareGridItem.ItemType>) getArguments().getSerializable(ARG_ITEM_TYPES);
            if (types != null) {
                for (UMShareGridItem.ItemType type : types) {
                    // Every stored type needs an entry in itemMap, because the adapter reads the
                    // icon and text of every cell in items.
                    items.add(UMShareGridItem.itemMap.get(type));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.um_share_dialog, container, false);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.um_share_title);
        // A null or empty title hides the view with GONE, so it takes no space in the sheet.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        GridView grid = (GridView) rootView.findViewById(R.id.um_share_grid);
        grid.setAdapter(new ShareItemAdapter(inflater));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is closed before the callback and even when no listener is set, so a
                // tap always ends the sheet.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onShareItemClick(items.get(position).getType());
                }
            }
        });

        rootView.findViewById(R.id.um_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full screen width, at the bottom of the screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // The edited params take effect only once they are written back to the window. Because
        // this runs on every resume, the size and position are applied again each time.
        window.setAttributes(lp);
    }

    private class ShareItemAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        ShareItemAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position, in line with the index-based items list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so both the icon and the text are set on every bind to
            // clear out the previous cell's values.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.um_share_grid_item, parent, false);
            }
            UMShareGridItem item = items.get(position);
            ((ImageView) convertView.findViewById(R.id.um_share_item_icon)).setImageResource(item.getShareIcon());
            ((TextView) convertView.findViewById(R.id.um_share_item_desc)).setText(item.getDesc());
            return convertView;
        }
    }
}
