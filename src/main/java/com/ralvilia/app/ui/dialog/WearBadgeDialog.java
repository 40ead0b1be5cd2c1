/*
 * Shows one badge's name and description in a titleless dialog and, when the viewer is the badge's
 * owner, offers a button to wear it or take it off. newInstance stores the badge and the owner
 * flag in the fragment arguments, and onCreate reads them back into fields before onCreateView
 * fills the layout. Cancel only closes the dialog. Confirm first calls the optional listener set
 * through the chainable setOnConfirmClickListener, then closes.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvilia.app.R;
import com.ralvilia.generatedAPI.API.model.Badge;

public class WearBadgeDialog extends DialogFragment implements View.OnClickListener {
    private Badge badge;
    private OnConfirmClickListener confirmClickListener;
    private boolean isSelf;

    public static WearBadgeDialog newInstance(Badge badge, boolean isSelf) {
        Bundle args = new Bundle();
        // putSerializable accepts the badge because Badge is Serializable, so it is written into
        // the arguments bundle.
        args.putSerializable("badge", badge);
        args.putBoolean("isSelf", isSelf);
        WearBadgeDialog fragment = new WearBadgeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public WearBadgeDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments there is no badge to show, so the user sees a short toast and the
        // dialog dismisses itself.
        if (getArguments() == null) {
            Toast.makeText(getActivity(), "Internal Error", Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            badge = (Badge) getArguments().get("badge");
            isSelf = getArguments().getBoolean("isSelf");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The dialog has no title bar. This is requested here because the window feature has to be
        // set before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.wear_badge_dialog, container);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvDesc = (TextView) view.findViewById(R.id.desc);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);

        tvTitle.setText(badge.getName());
        tvDesc.setText(badge.getDesc());
        // getIsWear returns a Boolean that may be null, and null counts as not worn. A worn badge
        // gets the take-off label and any other badge gets the wear label.
        confirm.setText(badge.getIsWear() != null && badge.getIsWear() ? "取消佩戴" : "佩戴");
        cancel.setText(isSelf ? "取消" : "关闭");

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Only the owner sees the confirm button, so other viewers get just the close button.
        confirm.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The listener is optional. The dialog dismisses after a confirm tap whether or
                // not a listener was set.
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClicked();
                }
                dismiss();
                break;
        }
    }

    public static interface OnConfirmClickListener {
        void onConfirmClicked();
    }
}
