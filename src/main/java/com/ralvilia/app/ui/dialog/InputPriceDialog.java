/*
 * A dialog for entering a price. onCreateView binds the views, dismisses when the close area is
 * tapped, and attaches a decimal-number watcher to the input. On confirm, the text is validated
 * before the listener gets the parsed amount and the dialog dismisses. The window is set to wrap
 * its content on each resume.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.ui.ToastManager;

public class InputPriceDialog extends DialogFragment {

    /**
     * The confirm handler calls this directly, so it must be set before a valid amount is
     * confirmed.
     */
    private ConfirmClickListener listener;
    @InjectView(R.id.fl_close_area)
    protected FrameLayout flCloseArea;
    @InjectView(R.id.ed_price)
    protected EditText edPrice;
    @InjectView(R.id.tv_confirm)
    protected TextView tvConfirm;

    private View rootView;

    public interface ConfirmClickListener{
        public void onClick(double price);
    }

    public void setConfirmClickListener(ConfirmClickListener clickListener){
        listener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.question_dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.input_price_dialog, container, false);
        ButterKnife.inject(this, rootView);
        flCloseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This TextUtils is the app's own class, separate from android.text.TextUtils used below.
        // What the watcher accepts is decided by that class.
        edPrice.addTextChangedListener(TextUtils.decimalNumberWatcher(edPrice));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty text, then a value not above 0, then a value above
                // 200. Only a value in (0, 200] reaches the listener. For example, "0" is
                // rejected, "200" is accepted and "200.01" is rejected. The text is parsed again
                // in each branch.
                if (android.text.TextUtils.isEmpty(edPrice.getText().toString())){
                    ToastManager.toast(getActivity(), "输入金额不能为空");
                }else if (Double.valueOf(edPrice.getText().toString()) <= 0){
                    ToastManager.toast(getActivity(), "输入金额必须大于0");
                }else if (Double.valueOf(edPrice.getText().toString()) > 200){
                    ToastManager.toast(getActivity(), "超出最大金额限制");
                }else {
                    // The listener runs before dismiss, with the same parsed value that passed the
                    // checks.
                    listener.onClick(Double.valueOf(edPrice.getText().toString()));
                    dismiss();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, once the dialog and its window exist, so the dialog wraps its
        // content.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }
}
