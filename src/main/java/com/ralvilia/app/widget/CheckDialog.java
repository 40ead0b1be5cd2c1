/*
 * Builds a fixed two-button confirmation dialog that is sized from the screen width and reports
 * which button was tapped through one OnDialogClickListener. The constructor lays out and sizes
 * the views and wires both buttons to this class's onClick, which passes true for OK and false for
 * cancel.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnDialogClickListener;

public class CheckDialog extends Dialog implements View.OnClickListener {
    private final TextView mTitle;
    private final TextView mContent;
    private final LinearLayout mBtns;
    private final TextView mOk;
    private final TextView mCancel;

    public CheckDialog(Context context, String title, String content) {
        super(context, R.style.timedialog);
        setContentView(R.layout.dialog_check);
        DensityUtil du = new DensityUtil(context);
        // The context must be an Activity, or this cast throws ClassCastException. The screen
        // width drives every size below, and integer division drops each remainder.
        int witdh = UIHelper.getDisplayMetrics((Activity) context).widthPixels;
        // The window takes 70% of the screen width, for example 1080 * 7 / 10 = 756 px on a 1080
        // px screen, and its height wraps the content.
        getWindow().setLayout(witdh * 7 / 10, LayoutParams.WRAP_CONTENT);

        mTitle = (TextView)findViewById(R.id.tv_title);
        LinearLayout.LayoutParams paramTitle = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramTitle.setMargins(0, witdh/18, 0, witdh/22);
        mTitle.setLayoutParams(paramTitle);
        // getDimension returns pixels, so the value goes through px2dip before setTextSize, which
        // reads its argument as scaled pixels.
        mTitle.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_18)));
        mTitle.setText(title);

        mContent = (TextView)findViewById(R.id.tv_content);
        mContent.setPadding(witdh/30, 0, witdh/30, 0);
        mContent.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_16)));
        mContent.setText(content);

        mBtns = (LinearLayout)findViewById(R.id.ll_btns);
        LinearLayout.LayoutParams paramBtns = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // On a 1080 px screen the button row gets 30 px side margins, 98 px above and 36 px below.
        paramBtns.setMargins(witdh/36, witdh/11, witdh/36, witdh/30);
        mBtns.setLayoutParams(paramBtns);

        mOk  = (TextView)findViewById(R.id.tv_ok);
        mOk.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_16)));
        mOk.setOnClickListener(this);

        mCancel = (TextView)findViewById(R.id.tv_cancel);
        mCancel.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_16)));
        mCancel.setOnClickListener(this);

    }

    /**
     * Neither branch dismisses the dialog, so closing it is left to the listener.
     * setOnDialogClickListener must be called before either button can be tapped, and the second
     * argument is always null here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:
                onDialogClickListener.onClick(true, null);
                break;
            case R.id.tv_cancel:
                onDialogClickListener.onClick(false, null);
                break;
        }
    }

    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
