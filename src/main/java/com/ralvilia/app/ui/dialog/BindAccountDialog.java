/*
 * A confirmation dialog that shows an avatar and a user name, with close, cancel and confirm
 * buttons. newInstance stores the avatar URL and name in the arguments, and onCreate reads them
 * back. onCreateView binds the views, loads the avatar as a circle only when a URL was given, and
 * shows the name or an empty string. Every button dismisses the dialog, and only confirm then
 * calls the listener's onConfirmClick.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;

public class BindAccountDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys written by newInstance and read by onCreate.
     */
    private static final String USER_NAME = "user_name";
    private static final String AVATAR_URL = "avatar_url";
    @InjectView(R.id.iv_avatar)
    protected ImageView ivAvatar;
    @InjectView(R.id.user_name)
    protected TextView tvUserName;
    @InjectView(R.id.iv_btn_close)
    protected ImageView closeBtn;
    @InjectView(R.id.cancel)
    protected View cancelBtn;
    @InjectView(R.id.confirm)
    protected View confirmBtn;

    private ClickListener listener;
    private View rootView;
    private String avatarUrl;
    private String userName;

    /**
     * Returns this so it can be chained onto newInstance. The listener is not kept in the
     * arguments, so it is not restored if the fragment is recreated.
     */
    public BindAccountDialog setClickListener(ClickListener listener){
        this.listener = listener;
        return this;
    }

    public static BindAccountDialog newInstance(String avatarUrl, String userName) {
        Bundle args = new Bundle();
        args.putString(AVATAR_URL, avatarUrl);
        args.putString(USER_NAME, userName);
        BindAccountDialog fragment = new BindAccountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.question_dialog_style);
        // Without arguments, both fields stay null, which onCreateView treats as no avatar and an
        // empty name.
        if (getArguments() != null) {
            avatarUrl = getArguments().getString(AVATAR_URL);
            userName = getArguments().getString(USER_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bind_account_dialog, container, false);
        ButterKnife.inject(this, rootView);
        // With a null URL no image is loaded, and ivAvatar keeps whatever the layout gives it.
        if(avatarUrl != null){
            GlideUtil.getInstance().loadCircleImage(getActivity(), ivAvatar,  avatarUrl);
        }
        tvUserName.setText(userName != null ? userName : "");
        closeBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, once getDialog has a window, so the dialog wraps its content.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Close and cancel share one case and only dismiss.
        switch (v.getId()){
            case R.id.iv_btn_close:
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // dismiss is called before the callback, so the listener runs while the dialog is
                // being removed. The listener is optional.
                dismiss();
                if(listener != null){
                    listener.onConfirmClick();
                }
                break;
        }
    }

    /**
     * Implemented by the caller to react to confirm. It takes no arguments because the dialog
     * collects no input.
     */
    public interface ClickListener{
        public void onConfirmClick();
    }
}
