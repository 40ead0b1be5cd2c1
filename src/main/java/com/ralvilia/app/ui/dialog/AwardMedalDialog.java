/*
 * Shows a grid of badges and lets the user pick one before confirming. newInstance stores the list
 * in the arguments, and onCreate reads it back and dismisses at once if it is empty. onCreateView
 * binds the views and wires the adapter, so tapping a badge records it in checkedBadge. On
 * confirm, that badge goes to the listener from setConfirmClickListener and the dialog dismisses;
 * the close button dismisses without calling it. The window is resized to wrap its content on each
 * resume.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.MedalDialogGridAdapter;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.generatedAPI.API.model.Badge;

import java.util.ArrayList;
import java.util.List;

public class AwardMedalDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    @InjectView(R.id.rl_main_container)
    protected RelativeLayout rlMainContainer;
    @InjectView(R.id.iv_btn_close)
    protected ImageView ivBtnClose;
    @InjectView(R.id.medal_list)
    RecyclerView medalList;
    @InjectView(R.id.confirm)
    protected TextView confirm;
    private List<Badge> badgeList;
    private ConfirmClickListener confirmClickListener;
    /**
     * The last badge tapped in the grid. It stays null until the first tap, and while it is null
     * confirm is blocked.
     */
    private Badge checkedBadge;

    /**
     * Returns this so the call can be chained onto newInstance. The listener lives only in this
     * field, not in the arguments, so it is not restored when the system recreates the fragment.
     */
    public AwardMedalDialog setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        return this;
    }

    public static AwardMedalDialog newInstance(ArrayList<Badge> badgeList) {
        Bundle bd = new Bundle();
        // The list is stored as Serializable under "badge_list", which onCreate reads back with
        // the same key; ArrayList is serializable, which is why the parameter is not a plain List.
        bd.putSerializable("badge_list", badgeList);
        AwardMedalDialog fragment = new AwardMedalDialog();
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.question_dialog_style);
        badgeList = (List<Badge>) getArguments().getSerializable("badge_list");
        // A list that isEmptyList reports as empty shows an error toast and dismisses the dialog
        // straight away.
        if (DataUtil.isEmptyList(badgeList)) {
            Toast.makeText(getActivity(), "Internal Error", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_award_medal, container, false);
        // Must run after inflation and before the lines below, because it fills ivBtnClose,
        // confirm and medalList from rootView.
        ButterKnife.inject(this, rootView);

        ivBtnClose.setOnClickListener(this);
        confirm.setOnClickListener(this);

        MedalDialogGridAdapter medalDialogGridAdapter = new MedalDialogGridAdapter(getActivity(), badgeList);
        // Each tap replaces checkedBadge with the tapped badge, so only the most recent choice is
        // confirmed.
        medalDialogGridAdapter.setOnItemClickListener(new MedalDialogGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Badge badge, int position) {
                checkedBadge = badge;
            }
        });
        // Three columns, so for example seven badges lay out as rows of 3, 3 and 1.
        medalList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        medalList.setAdapter(medalDialogGridAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog only returns a dialog once it has been created, which is true by onResume. The
        // wrap-content size is applied again on every resume.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only confirm has a case. Any other clicked view, here the close button, skips the switch
        // and reaches dismiss. With no badge chosen, confirm shows a toast and returns, leaving
        // the dialog open. With a badge chosen, it calls the listener and then falls out to
        // dismiss.
        switch (v.getId()) {
            case R.id.confirm:
                if (checkedBadge == null) {
                    Toast.makeText(getActivity(), "请选择一个徽章~", Toast.LENGTH_SHORT).show();
                    // keep the dialog open until a badge is chosen
                    return;
                }
                // The listener is optional; without one, confirm just dismisses.
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmButtonClick(checkedBadge);
                }
                break;
        }
        dismiss();
    }

    public interface ConfirmClickListener {
        void onConfirmButtonClick(Badge badge);
    }
}
