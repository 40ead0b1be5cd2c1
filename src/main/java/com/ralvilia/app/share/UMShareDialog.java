package com.ralvilia.app.share;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;

import java.util.ArrayList;

/**
 * Bottom sheet of share and action cells (UMShareManager builds the cells). A tap hands the cell's
 * type to the listener and closes the sheet; cancel only closes it. A null title hides the title.
 */
public class UMShareDialog extends DialogFragment {

    public interface UMShareItemClickListener {
        void onShareItemClick(UMShareGridItem.ItemType item);
    }

    private static final String ARG_TITLE = "title";

    /**
     * Cells are kept on the instance, not in the arguments, since UMShareGridItem is not
     * parcelable.
     */
    private ArrayList<UMShareGridItem> items = new ArrayList<UMShareGridItem>();
    private UMShareItemClickListener itemClickListener;

    public static UMShareDialog newInstance(ArrayList<UMShareGridItem> items, String title) {
        UMShareDialog dialog = new UMShareDialog();
        dialog.items = items;
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }

    public void setItemClickListener(UMShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.payment_bottom_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.um_share_dialog, container, false);
        TextView title = (TextView) root.findViewById(R.id.tv_share_title);
        String titleText = getArguments() == null ? null : getArguments().getString(ARG_TITLE);
        if (titleText == null) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(titleText);
        }
        GridView grid = (GridView) root.findViewById(R.id.gv_share_items);
        grid.setAdapter(new ItemAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onShareItemClick(items.get(position).getType());
                }
            }
        });
        root.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    private class ItemAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.um_share_grid_item, parent, false);
            }
            UMShareGridItem item = items.get(position);
            ((ImageView) convertView.findViewById(R.id.iv_share_icon)).setImageResource(item.getShareIcon());
            ((TextView) convertView.findViewById(R.id.tv_share_desc)).setText(item.getDesc());
            return convertView;
        }
    }
}
