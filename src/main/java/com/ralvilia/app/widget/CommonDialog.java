/*
 * Shows a confirm/cancel dialog with an optional title, an optional entrance animation and
 * separate callbacks for the positive button, the negative button and dismissal. Each constructor
 * sets the layout and then calls init, which sizes the views from the screen width and routes
 * clicks to onClick. When an Effectstype is given, init also installs a show listener that runs
 * the effect on rl_main. Every handled click runs its callback first and then dismisses, and each
 * dismissal fires the OnDismissListener callback.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.widget.Nifty.Effectstype;
import com.ralvilia.app.widget.Nifty.effects.BaseEffects;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private TextView mTitle;
	private TextView mContent;
	private TextView mOk;
	private TextView mCancel;
	private LinearLayout mLay;
	private RelativeLayout mMain;
	private String positive = "确定";
	private String negative = "取消";
	private Effectstype type = null;
	/**
	 * -1 means no duration was given, so start leaves the animator's own duration alone.
	 */
	private int mDuration = -1;

	public CommonDialog(Context context, String title, String content) {
		super(context, R.style.timedialog);
		setContentView(R.layout.dialog_common);
		init(context, title, content, null);
	}

	public CommonDialog(Context context, String title, String content,
						Effectstype effectsType) {
		super(context, R.style.timedialog);
		setContentView(R.layout.dialog_common);
		init(context, title, content, effectsType);
	}

	public CommonDialog(Context context, String title, String content,
						Effectstype effectsType, int duration) {
		super(context, R.style.timedialog);
		setContentView(R.layout.dialog_common);
		mDuration = duration;
		init(context, title, content, effectsType);
	}

	private OnPositiveClickListener onPositiveClickListener;

	public OnPositiveClickListener getOnPositiveClickListener() {
		return onPositiveClickListener;
	}

	public void setOnPositiveClickListener(
			OnPositiveClickListener onPositiveClickListener) {
		this.onPositiveClickListener = onPositiveClickListener;
	}

	private OnNegativeClickListener onNegativeClickListener;

	public OnNegativeClickListener getOnNegativeClickListener() {
		return onNegativeClickListener;
	}

	public void setOnNegativeClickListener(
			OnNegativeClickListener onNegativeClickListener) {
		this.onNegativeClickListener = onNegativeClickListener;
	}

	/**
	 * This is the nested CommonDialog.OnDismissListener, which shadows the inherited
	 * DialogInterface one. The hook installed in init reads this field only at dismiss time, so it
	 * can be set at any point before the dialog closes.
	 */
	private OnDismissListener onDismissListener;

	public OnDismissListener getOnDismissListener() {
		return onDismissListener;
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	/**
	 * mOk was already found during construction, so the caption can be changed at any time.
	 */
	public void setPositiveButtonText(String positive) {
		this.positive = positive;
		mOk.setText(positive);
	}

	public void setNegativeButtonText(String negative) {
		this.negative = negative;
		mCancel.setText(negative);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This runs on first show, after init, and stretches the window to fill the screen in both
		// directions.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = LayoutParams.MATCH_PARENT;
		params.width = LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
	}

	private void init(Context context, String title, String content,
					  Effectstype effectsType) {
		// With a null effect, type stays null, no show listener is installed and the dialog
		// appears without animation.
		if (effectsType != null) {
			type = effectsType;
		}

        DensityUtil du = new DensityUtil(context);
        // The context must be an Activity, or this cast throws. On a 1080 px screen the title gets
        // 43 px above and below, the content gets 54 px side padding, and each button gets 36 px
        // vertical padding.
        int witdh = UIHelper.getDisplayMetrics((Activity) context).widthPixels;

		mMain = (RelativeLayout)findViewById(R.id.rl_main);
		mMain.setOnClickListener(this);

		mLay = (LinearLayout)findViewById(R.id.ll_lay);

        mTitle = (TextView)findViewById(R.id.tv_title);
        LinearLayout.LayoutParams paramTitle = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramTitle.setMargins(0, witdh/25, 0, witdh/25);
        mTitle.setLayoutParams(paramTitle);
        mTitle.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_18)));
        mTitle.setText(title);

        View titleLine = findViewById(R.id.line_title);
        // The divider is 2 px tall with width/36 side margins, but these params are applied only
        // when a title is present.
        LinearLayout.LayoutParams paramLine = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        paramLine.setMargins(witdh/36, 0, witdh/36, 0);

        if (title == null || title.equals("")) {
            mTitle.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        } else {
            titleLine.setLayoutParams(paramLine);
        }

        mContent = (TextView)findViewById(R.id.tv_content);
        mContent.setPadding(witdh/20, witdh/25, witdh/20, witdh/30);
        mContent.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_17)));
        mContent.setText(content);

        mOk  = (TextView)findViewById(R.id.tv_ok);
        mOk.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_16)));
        mOk.setText(positive);
        mOk.setOnClickListener(this);
        mOk.setPadding(0, witdh/30, 0, witdh/30);

        mCancel = (TextView)findViewById(R.id.tv_cancel);
        mCancel.setTextSize(du.px2dip(context.getResources().getDimension(R.dimen.text_size_16)));
        mCancel.setPadding(0, witdh/30, 0, witdh/30);
        mCancel.setText(negative);
        mCancel.setOnClickListener(this);

        // This call resolves to Dialog's own setOnDismissListener because the argument is a
        // DialogInterface.OnDismissListener. It forwards every dismissal, however caused, to the
        // nested callback, which may be null.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null)
                    onDismissListener.onClick();
            }
        });

		if (type != null) {
			setOnShowListener(new OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					// This runs on every show, so showing the same instance again replays the
					// effect.
					mLay.setVisibility(View.VISIBLE);
					start(type);
				}
			});
		}
	}

	private void start(Effectstype type) {
		BaseEffects animator = type.getAnimator();
		// A negative duration is used by its absolute value, so -300 becomes 300. Only the -1
		// default is skipped.
		if (mDuration != -1) {
			animator.setDuration(Math.abs(mDuration));
		}
		animator.start(mMain);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_ok:
				if (onPositiveClickListener != null)
					onPositiveClickListener.onClick();
				break;
			case R.id.tv_cancel:
				if (onNegativeClickListener != null)
					onNegativeClickListener.onClick();
				break;
			case R.id.rl_main:
				dismiss();
				break;
		}
		// This runs after every handled view, so OK and cancel close the dialog right after their
		// callback.
		dismiss();
	}

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    public interface OnDismissListener {
        void onClick();
	}
}
