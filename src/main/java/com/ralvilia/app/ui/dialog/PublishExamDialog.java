/*
 * Confirmation dialog shown before publishing: confirm runs the optional callback and then
 * dismisses, and cancel only dismisses. The callback is held in a plain field, not in the
 * arguments, so a dialog the system recreates has none and confirm then only closes it.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvilia.app.R;

/**
 * 发布习题前的确认框：确定后回调 OnConfirmClickListener，取消只关闭。
 */
public class PublishExamDialog extends DialogFragment implements View.OnClickListener {

    public interface OnConfirmClickListener {
        void onConfirmClicked();
    }

    private OnConfirmClickListener onConfirmClickListener;

    /**
     * Returns the dialog so the setter can be chained.
     */
    public PublishExamDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.question_dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.publish_exam_dialog, container, false);
        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The callback runs before dismiss, while the dialog is still showing.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClicked();
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
