/*
 * Shows a full-width bottom dialog with a price, an optional extra title and content, and a choice
 * between two payment types. The newInstance method packs the values into arguments, and onCreate
 * unpacks them. After binding the views, onCreateView renders those values. The clickEvent method
 * switches the selected type along with its check images, and the pay button hands the selected
 * type to the registered IPayTypeListener before dismissing.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvilia.app.R;

/**
 * 支付页面底部 Dialog
 */
public class PaymentBottomDialog extends DialogFragment {

    @InjectView(R.id.rl_extra_area)
    protected RelativeLayout rlExtraArea;

    @InjectView(R.id.tv_extra_title)
    protected TextView tvExtraTitle;

    @InjectView(R.id.tv_extra_content)
    protected TextView tvExtraContent;

    @InjectView(R.id.tv_price)
    protected TextView tvPrice;

    @InjectView(R.id.iv_wechat_btn)
    protected ImageView ivWechatBtn;

    @InjectView(R.id.iv_balance_btn)
    protected ImageView ivBalanceBtn;

    @InjectView(R.id.fl_btn_pay)
    protected FrameLayout flBtnPay;

    private View rootView;

    public static final String PAYMENT_BOTTOM_DIALOG_ARG_KEY_PRICE = "arg_key_price";
    public static final String PAYMENT_BOTTOM_DIALOG_ARG_KEY_EXTRA_TITLE = "extra_title";
    public static final String PAYMENT_BOTTOM_DIALOG_ARG_KEY_EXTRA_CONTENT = "extra_content";
    /**
     * These are the values passed to IPayTypeListener.paymentType; wechat is the selected type
     * until the balance row is tapped.
     */
    public static final int PAYMENT_TYPE_WECHAT  = 0;
    public static final int PAYMENT_TYPE_BALANCE = 1;

    private double price;
    private String extraTitle;
    private String extraContent;
    private int paymentType = PAYMENT_TYPE_WECHAT;

    /**
     * May be null, in which case the pay button only closes the dialog.
     */
    private IPayTypeListener listener;

    public void setPayTypeListener(IPayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Values go through the arguments Bundle rather than fields, so they are still available when
     * the fragment is recreated and onCreate reads them again.
     */
    public static PaymentBottomDialog newInstance(double price, String extraTitle, String extraContent) {

        Bundle bd = new Bundle();
        bd.putDouble(PAYMENT_BOTTOM_DIALOG_ARG_KEY_PRICE, price);

        bd.putString(PAYMENT_BOTTOM_DIALOG_ARG_KEY_EXTRA_TITLE, extraTitle);
        bd.putString(PAYMENT_BOTTOM_DIALOG_ARG_KEY_EXTRA_CONTENT, extraContent);

        PaymentBottomDialog fragment = new PaymentBottomDialog();
        fragment.setArguments(bd);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.payment_bottom_dialog_style);

        if (getArguments() != null) {
            // When the key is absent, getDouble yields 0.0, so the dialog would show a zero price.
            price = getArguments().getDouble(PAYMENT_BOTTOM_DIALOG_ARG_KEY_PRICE);

            extraTitle = getArguments().getString(PAYMENT_BOTTOM_DIALOG_ARG_KEY_EXTRA_TITLE);
            extraContent = getArguments().getString(PAYMENT_BOTTOM_DIALOG_ARG_KEY_EXTRA_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.payment_bottom_dialog, container, false);
        ButterKnife.inject(this, rootView);

        // The extra area is shown only when both title and content are non-empty; having only one
        // of them hides the whole area.
        if (!TextUtils.isEmpty(extraTitle) && !TextUtils.isEmpty(extraContent)) {

            rlExtraArea.setVisibility(View.VISIBLE);

            tvExtraTitle.setText(extraTitle);
            tvExtraContent.setText(extraContent);
        } else {
            rlExtraArea.setVisibility(View.GONE);
        }

        // The double is printed in Java's default form, so 12.5 shows as ￥12.5 and 10 as ￥10.0;
        // there is no fixed two-decimal formatting.
        tvPrice.setText("￥" + String.valueOf(price));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 设置宽度为屏宽。
        ViewGroup.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Width matches the screen, and height follows the content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes((WindowManager.LayoutParams)lp);
    }

    @OnClick({R.id.ll_wechat_payment, R.id.ll_balance_payment, R.id.fl_btn_pay})
    void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_payment:
                paymentType = PAYMENT_TYPE_WECHAT;
                ivWechatBtn.setImageResource(R.drawable.icon_payment_choice_btn_checked);
                ivBalanceBtn.setImageResource(R.drawable.icon_payment_choice_btn_unchecked);

                break;
            case R.id.ll_balance_payment:
                paymentType = PAYMENT_TYPE_BALANCE;
                ivWechatBtn.setImageResource(R.drawable.icon_payment_choice_btn_unchecked);
                ivBalanceBtn.setImageResource(R.drawable.icon_payment_choice_btn_checked);

                break;
            case R.id.fl_btn_pay:
                // Without a listener, the selected type is not reported anywhere before dismissal.
                if (listener != null) {
                    listener.paymentType(paymentType);
                }

                dismiss();
                break;
        }
    }

    public interface IPayTypeListener {
        void paymentType(int type);
    }
}
