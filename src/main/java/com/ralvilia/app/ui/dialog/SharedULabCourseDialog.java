/*
 * Dialog created through newInstance, which stores the share points in its arguments. onCreateView
 * reads the points back and shows them in the message, and confirm closes the dialog.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;

/**
 * 分享课程成功后的提示：显示这次分享得到的能力值。
 */
public class SharedULabCourseDialog extends DialogFragment {

    private static final String SHARE_POINTS = "share_points";

    public static SharedULabCourseDialog newInstance(Integer sharePoints) {
        Bundle bd = new Bundle();
        // A null value is stored as 0, so the dialog shows +0 rather than failing.
        bd.putInt(SHARE_POINTS, sharePoints == null ? 0 : sharePoints);
        SharedULabCourseDialog dialog = new SharedULabCourseDialog();
        dialog.setArguments(bd);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.question_dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shared_ulab_course_dialog, container, false);
        // getArguments is used without a null check, so the dialog must be created through
        // newInstance; for 5 points the text ends in "+5".
        int points = getArguments().getInt(SHARE_POINTS);
        ((TextView) rootView.findViewById(R.id.tv_share_points)).setText("分享成功，能力值+" + points);
        rootView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}
