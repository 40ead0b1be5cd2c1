/*
 * A Dialog whose state lives in plain fields until onCreate inflates the layout. Each setter
 * stores its value and touches the views only once they exist, and onCreate replays every stored
 * value through the same setters. Closing always goes through dismissWithAnimation. It plays the
 * out animation, and the animation's end listener then calls Dialog's own cancel or dismiss,
 * depending on mCloseFromCancel. The in animation starts in onStart, each time the dialog is
 * shown.
 */
package com.ralvilia.app.widget.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvilia.app.R;

/**
 * The app's alert dialog: an icon for its type (error, success, warning or a spinner), a title,
 * a content text, an optional input line and cancel / confirm buttons. It pops in and out with
 * the modal animations. Setters return the dialog so calls can be chained, and may be called
 * before or after show; changeAlertType switches the icon of a dialog already shown (e.g. from a
 * spinner to success).
 * <p>
 * Cancel closes the dialog; confirm calls its click listener, or closes the dialog when it has
 * none. The cancel button shows for CONFIRM_TYPE, or once showCancelButton(true) or
 * setCancelText is called; setHasBtn(false) hides both buttons (a progress dialog the caller
 * closes itself). bigger() widens the dialog and its title for long texts.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * The window's content view, found in onCreate. A null value means the layout has not been
     * created yet, and several methods branch on this.
     */
    private View mDialogView;
    private final AnimationSet mModalInAnim;
    private final AnimationSet mModalOutAnim;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private EditText mInputText;
    /**
     * Stored texts and flags below outlive the views and are reapplied by onCreate, so they can be
     * set before show.
     */
    private String mTitleText;
    private String mContentText;
    private boolean mShowCancel;
    private boolean mShowContent;
    private boolean mHasBtn = true;
    private boolean mBigger;
    /**
     * -1 means no input line, and setInputTextType uses the same value to hide it.
     */
    private int mInputTextType = -1;
    private String mCancelText;
    private String mConfirmText;
    private int mAlertType;
    private FrameLayout mErrorFrame;
    private FrameLayout mSuccessFrame;
    private FrameLayout mWarningFrame;
    private ProgressBar mProgressBar;
    private View mButtonsLayout;
    private Button mConfirmButton;
    private Button mCancelButton;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;
    /**
     * Set before the out animation starts, and read when it ends to choose between Dialog.cancel
     * and Dialog.dismiss.
     */
    private boolean mCloseFromCancel;

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    /** Shows no icon here. */
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;
    /** No icon, with both cancel and confirm buttons: a question to the user. */
    public static final int CONFIRM_TYPE = 6;

    public static interface OnSweetClickListener {
        public void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        // Back press stays enabled and goes through the cancel override, so it is animated; a
        // touch outside does nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mAlertType = alertType;
        // Only CONFIRM_TYPE starts with the cancel button showing; setCancelText or
        // showCancelButton can turn it on later.
        mShowCancel = alertType == CONFIRM_TYPE;
        // The cast needs each of these anim resources to have a set at its root, since
        // loadAnimation returns an AnimationSet only for one.
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the content at once, so it does not flash back at full size between the
                // end of the animation and the dismiss.
                mDialogView.setVisibility(View.GONE);
                // Dismissed on the next loop turn, not inside the animation callback.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The real close is Dialog's own cancel or dismiss; calling this class's
                        // cancel here would start the animation again.
                        if (mCloseFromCancel) {
                            SweetAlertDialog.super.cancel();
                        } else {
                            SweetAlertDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);

        // Animations run on the content view, not on the decor view, so the window itself stays
        // put while the content scales.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mContentTextView = (TextView) findViewById(R.id.content_text);
        mInputText = (EditText) findViewById(R.id.input_text);
        mErrorFrame = (FrameLayout) findViewById(R.id.error_frame);
        mSuccessFrame = (FrameLayout) findViewById(R.id.success_frame);
        mWarningFrame = (FrameLayout) findViewById(R.id.warning_frame);
        mProgressBar = (ProgressBar) findViewById(R.id.progressWheel);
        mButtonsLayout = findViewById(R.id.ll_btns);
        mConfirmButton = (Button) findViewById(R.id.confirm_button);
        mCancelButton = (Button) findViewById(R.id.cancel_button);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // Replays the stored state into the new views. Null texts leave the layout's defaults in
        // place, because those setters skip null.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);
        showCancelButton(mShowCancel);
        setHasBtn(mHasBtn);
        setInputTextType(mInputTextType);
        if (mBigger) {
            bigger();
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Default width is 280 dp; bigger() replaces this with 85% of the screen width.
            lp.width = (int) (280 * getContext().getResources().getDisplayMetrics().density);
            getWindow().setAttributes(lp);
        }
        // fromCreate is true so that restore() is skipped, because the views have just been
        // inflated with the layout's defaults.
        changeAlertType(mAlertType, true);
    }

    private void restore() {
        // Resets every icon and the confirm button to its start state, so that switching type
        // leaves nothing from the old type behind.
        mErrorFrame.setVisibility(View.GONE);
        mSuccessFrame.setVisibility(View.GONE);
        mWarningFrame.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mConfirmButton.setVisibility(View.VISIBLE);
        mConfirmButton.setBackgroundResource(R.drawable.sweet_blue_button_background);
    }

    private void changeAlertType(int alertType, boolean fromCreate) {
        mAlertType = alertType;
        // Before onCreate only the type is kept; onCreate applies it.
        if (mDialogView != null) {
            if (!fromCreate) {
                restore();
            }
            // NORMAL_TYPE, CUSTOM_IMAGE_TYPE and CONFIRM_TYPE fall to default and show no icon.
            // The type does not change the cancel button here.
            switch (mAlertType) {
                case ERROR_TYPE:
                    mErrorFrame.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS_TYPE:
                    mSuccessFrame.setVisibility(View.VISIBLE);
                    break;
                case WARNING_TYPE:
                    mConfirmButton.setBackgroundResource(R.drawable.sweet_red_button_background);
                    mWarningFrame.setVisibility(View.VISIBLE);
                    break;
                case PROGRESS_TYPE:
                    mProgressBar.setVisibility(View.VISIBLE);
                    // A progress dialog hides the confirm button as well, so it can only be closed
                    // by the caller or through cancel.
                    mConfirmButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Can be called while the dialog is showing, for example to turn a spinner into success; it
     * does not change the texts or the buttons.
     */
    public void changeAlertType(int alertType) {
        changeAlertType(alertType, false);
    }


    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        // Null leaves the current title text unchanged, and it is kept only in the field.
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }



    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null && mContentText != null) {
            // Makes the content text visible only when a non-null text is set after the views
            // exist; onCreate replays a stored text the same way.
            showContentText(true);
            mContentTextView.setText(mContentText);
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        if (mCancelButton != null) {
            mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    private SweetAlertDialog showContentText(boolean isShow) {
        mShowContent = isShow;
        if (mContentTextView != null) {
            mContentTextView.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** False hides the whole button row. */
    public SweetAlertDialog setHasBtn(boolean hasBtn) {
        mHasBtn = hasBtn;
        if (mButtonsLayout != null) {
            mButtonsLayout.setVisibility(mHasBtn ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** Widens the dialog to most of the screen and enlarges the title. */
    public SweetAlertDialog bigger() {
        mBigger = true;
        if (mDialogView != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Uses 85% of the screen width in pixels. Before onCreate only the flag is kept, and
            // onCreate calls bigger() again.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
            getWindow().setAttributes(lp);
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return this;
    }

    /** Shows the input line, taking the given InputType; -1 hides it. */
    public SweetAlertDialog setInputTextType(int type) {
        mInputTextType = type;
        if (mInputText != null) {
            if (type == -1) {
                mInputText.setVisibility(View.GONE);
            } else {
                mInputText.setVisibility(View.VISIBLE);
                // type is passed straight to EditText.setInputType, so it takes InputType flags.
                mInputText.setInputType(type);
            }
        }
        return this;
    }

    /** The input line; null until the dialog is created (shown). */
    public EditText getInputText() {
        return mInputText;
    }


    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        // Any non-null cancel text also turns the cancel button on, even for dialogs whose type
        // hides it.
        if (mCancelText != null) {
            showCancelButton(true);
            if (mCancelButton != null) {
                mCancelButton.setText(mCancelText);
            }
        }
        return this;
    }


    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        return this;
    }


    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        // The view may still be GONE from an earlier close, because the out animation hides it;
        // showing the dialog again makes it visible before the in animation.
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
    }

    /** Closes with the pop-out animation, through cancel (so an OnCancelListener hears it). */
    @Override
    public void cancel() {
        // Covers the back key and any other call to cancel, so all of them animate out and end in
        // Dialog.cancel.
        dismissWithAnimation(true);
    }

    /** Closes with the pop-out animation. */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        // When the dialog was never created there is nothing to animate, so it closes at once in
        // the same way.
        if (mDialogView == null) {
            if (fromCancel) {
                super.cancel();
            } else {
                super.dismiss();
            }
            return;
        }
        // The actual close happens later, in the animation end listener set up in the constructor.
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            // A cancel listener replaces the default close, so it has to close the dialog itself
            // if it wants the dialog gone; the confirm listener works the same way.
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(SweetAlertDialog.this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.confirm_button) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(SweetAlertDialog.this);
            } else {
                dismissWithAnimation();
            }
        }
    }
}
