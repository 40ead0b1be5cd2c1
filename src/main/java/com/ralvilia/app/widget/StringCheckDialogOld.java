/*
 * Variant of the string-pick dialog that does all its setup in the constructor. It fills the list
 * through StringCheckAdapter, sizes the window with the same two-thirds-of-width height cap, and
 * on a tap passes only the chosen string to the listener. It does not close itself when an item is
 * tapped.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.StringCheckAdapter;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;

public class StringCheckDialogOld extends Dialog {
    private OnItemClickListener onItemClickListener;
    private final StringCheckAdapter scAdapter;
    private final ListView listView;

    public StringCheckDialogOld(final Context context, final String[] arr) {
        super(context, R.style.dialog_motor);
        this.setContentView(R.layout.dialog_posts);
        final TextView mTitle = (TextView) this.findViewById(R.id.tv_title);
        listView = (ListView) this.findViewById(R.id.lv_main);
        scAdapter = new StringCheckAdapter(arr, context);
        listView.setAdapter(scAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog stays open after a tap. The listener is called without a check, so it
                // must be set before the first tap.
                onItemClickListener.onClick(arr[i]);
            }
        });
        int totalHeight = 0;
        int len = scAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = scAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        mTitle.measure(0, 0);
        int titleHeight = mTitle.getMeasuredHeight();

        // The screen width is read on every construction rather than cached, and the cast requires
        // the context to be an Activity.
        int witdh = UIHelper.getDisplayMetrics((Activity) context).widthPixels;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Same cap as StringCheckDialog: with width 1080 and a 60 px title the threshold is 659
        // px, and content taller than that is trimmed to whole rows plus one.
        if (totalHeight > (witdh / 3 * 2) - titleHeight - 1) {
            int itemHeight = totalHeight / scAdapter.getCount();
            height = itemHeight * ((witdh / 3 * 2 - titleHeight - 1) / itemHeight + 1) + titleHeight + 1;
        }
        getWindow().setLayout(witdh * 7 / 9, height);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
