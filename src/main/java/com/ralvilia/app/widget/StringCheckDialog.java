/*
 * Modal dialog that lists the given strings and, on a tap, reports the index, the string and the
 * whole array before closing itself. The constructor sets the content view and records the screen
 * width. onCreate runs when the dialog is first shown; it binds the views, installs the adapter
 * and click handling, and sizes the window from the measured row heights.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;

public class StringCheckDialog extends Dialog {

    private final String[] arr;
    private OnStringCheckListener onStringCheckListener;
    /**
     * Static, so it is captured from the first dialog's Activity and reused by every later
     * instance.
     */
    private static int width = 0;

    @InjectView(R.id.lv_main)
    protected ListView mListView;
    @InjectView(R.id.tv_title)
    protected TextView mTitle;

    public StringCheckDialog(Context context, String[] arr) {
        super(context, R.style.dialog_motor);
        this.setContentView(R.layout.dialog_string_check);
        if (width == 0) {
            // The cast requires the context to be an Activity.
            width = UIHelper.getDisplayMetrics((Activity) context).widthPixels;
        }
        this.arr = arr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the content view set in the constructor to find lv_main and tv_title.
        ButterKnife.inject(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_string_check_item, arr);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onStringCheckListener != null) {
                    onStringCheckListener.onClick(i, arr[i], arr);
                }
                // Dismisses after every tap, whether or not a listener is set.
                dismiss();
            }
        });
        int totalHeight = 0;
        int len = adapter.getCount();
        // Measures each row unconstrained and sums the heights to get the list's full height. An
        // empty array gives 0, so the cap is skipped.
        for (int i = 0; i < len; i++) {
            View listItem = adapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        mTitle.measure(0, 0);
        int titleHeight = mTitle.getMeasuredHeight();


        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The cap is two thirds of the width less the title height and 1 px. With width 1080, a 60
        // px title and ten 100 px rows: 1000 > 659, so height = 100 × (659/100 + 1) + 61 = 761,
        // room for seven rows, and the window is 840 px wide.
        if (totalHeight > (width / 3 * 2) - titleHeight - 1) {
            int itemHeight = totalHeight / adapter.getCount();
            height = itemHeight * ((width / 3 * 2 - titleHeight - 1) / itemHeight + 1) + titleHeight + 1;
        }
        getWindow().setLayout(width * 7 / 9, height);

    }

    public void setOnStringCheckListener(OnStringCheckListener onStringCheckListener) {
        this.onStringCheckListener = onStringCheckListener;
    }

    public interface OnStringCheckListener {
        void onClick(int index, String str, String[] arr);
    }
}
