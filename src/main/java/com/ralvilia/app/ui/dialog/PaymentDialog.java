/*
 * Shows a dialog with a user's avatar and name, six fixed amounts and an underlined link for
 * entering another amount. The avatar URL and the name arrive through arguments read in onCreate.
 * Choosing a fixed amount passes it to ClickListener.onClick, and choosing the link calls
 * onInputPrice. Both choices then dismiss the dialog, and so does the close area.
 */
package com.ralvilia.app.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;

/**
 * 支付窗口
 */
public class PaymentDialog extends DialogFragment {

    @InjectView(R.id.fl_close_area)
    protected FrameLayout flCloseArea;

    @InjectView(R.id.iv_avatar)
    protected ImageView ivAvatar;

    @InjectView(R.id.tv_user_name)
    protected TextView tvUserName;

    @InjectView(R.id.tv_other_price)
    protected TextView tvOtherPrice;

    private View rootView;

    private String avatarUrl;

    private String userName;

    public static final String PAYMENT_DIALOG_ARG_KEY_AVATAR_URL = "avatar_url";

    public static final String PAYMENT_DIALOG_ARG_KEY_USER_NAME = "user_name";

    private ClickListener listener;

    /**
     * The amount at index i belongs to the view with the id name tv_price_ followed by i. The
     * layout therefore needs tv_price_0 through tv_price_5 for the six entries.
     */
    private double[] priceArray = new double[] { 0.66d, 1d, 2.33d, 6.66d, 16.8d, 88d};

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.question_dialog_style);

        if (getArguments() != null) {
            avatarUrl = getArguments().getString(PAYMENT_DIALOG_ARG_KEY_AVATAR_URL);
            userName = getArguments().getString(PAYMENT_DIALOG_ARG_KEY_USER_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.payment_dialog, container, false);
        ButterKnife.inject(this, rootView);

        // Without a URL, the avatar view keeps whatever the layout gives it.
        if (avatarUrl != null) {
            GlideUtil.getInstance().loadCircleImage(getActivity(), ivAvatar, avatarUrl);
        }

        tvUserName.setText(null != userName ? userName : "");

        tvOtherPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        flCloseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOtherPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setClickListener method must have been called before the user taps, because
                // listener is used here without a null check.
                listener.onInputPrice();
                dismiss();
            }
        });

        // This must run after rootView is assigned, because getTvPrice searches that view.
        initTvPrice();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewGroup.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes((WindowManager.LayoutParams)lp);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each listener captures its own final copy of the index, so tapping tv_price_3 reports
     * priceArray[3], which is 6.66.
     */
    private void initTvPrice(){
        for(int i = 0;i < priceArray.length;i++){
            final int index = i;
            getTvPrice(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double price = priceArray[index];
                    listener.onClick(price);
                    dismiss();
                }
            });
        }
    }

    /**
     * Resolves the view id by name at runtime; for example, i = 2 looks up tv_price_2 in the app's
     * package. The getIdentifier method returns 0 when no id with that name exists.
     */
    private TextView getTvPrice(int i){
        int id = getResources().getIdentifier(String.valueOf("tv_price_") + String.valueOf(i),
                "id", getActivity().getPackageName());
        return (TextView) rootView.findViewById(id);
    }

    public interface ClickListener {
        void onClick(double price);
        void onInputPrice();
    }
}
