/*
 * Holds the views of one evaluation summary: a banner image, a normal and a done status label, a
 * title and a button. The constructor binds them from the view it is given, and the getters and
 * setters expose them to callers that fill in the content.
 */
package com.ralvilia.app.ui.mine.evaluations;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.ralvilia.app.R;

public class EvaluationSummaryController extends BaseController {

    @InjectView(R.id.evaluation_banner)
    ImageView mBannerImage;
    @InjectView(R.id.evaluation_status_normal)
    TextView mNormalStatus;

    @InjectView(R.id.evaluation_status_done)
    TextView mDoneStatus;

    @InjectView(R.id.evaluation_title)
    TextView mTitle;
    @InjectView(R.id.evaluation_btn)
    Button mButton;

    /**
     * Binding from v rather than from an activity lets the controller wrap any inflated summary
     * view. v must contain all five ids, since each lookup is required.
     */
    public EvaluationSummaryController(Context c, View v) {
        super(c, v);
        ButterKnife.inject(this, v);
    }

    public ImageView getmBannerImage() {
        return mBannerImage;
    }

    /**
     * The setters only replace the field reference, so the controller then points at another view,
     * and the layout itself does not change.
     */
    public void setmBannerImage(ImageView mBannerImage) {
        this.mBannerImage = mBannerImage;
    }

    public TextView getmNormalStatus() {
        return mNormalStatus;
    }

    public void setmNormalStatus(TextView mNormalStatus) {
        this.mNormalStatus = mNormalStatus;
    }

    public TextView getmDoneStatus() {
        return mDoneStatus;
    }

    public void setmDoneStatus(TextView mDoneStatus) {
        this.mDoneStatus = mDoneStatus;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public void setmTitle(TextView mTitle) {
        this.mTitle = mTitle;
    }

    public Button getmButton() {
        return mButton;
    }

    public void setmButton(Button mButton) {
        this.mButton = mButton;
    }

}
