/*
 * Binds the fourteen view fields of ResumeDetail to the views of its layout, and clears them
 * again. inject looks up each id through the finder in the given source, casts the view to the
 * field's declared type and stores it. reset sets every one of those fields back to null.
 * ResumeDetail reaches inject through ButterKnife.inject(this) after setContentView, so every id
 * must exist in that layout.
 */
package com.ralvilia.app.ui.elite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class ResumeDetail$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent, and the quoted field name is what that failure
   * reports. A view of the wrong class fails at the cast instead. Adding a bound field needs a new
   * lookup here and a matching null in reset.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.elite.ResumeDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_resume_detail_avatar, "field 'mAvatar'");
    target.mAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_detail_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_detail_sex, "field 'mSex'");
    target.mSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_detail_phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_detail_mail, "field 'mMail'");
    target.mMail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_job_target, "field 'mJobTarget'");
    target.mJobTarget = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_job_type, "field 'mJobType'");
    target.mJobType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_main_city, "field 'mMainCity'");
    target.mMainCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_minor_city, "field 'mMinorCity'");
    target.mMinorCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_resume_edu, "field 'mEdu'");
    target.mEdu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_resume_internship, "field 'mInternship'");
    target.mInternship = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_resume_activity, "field 'mActivity'");
    target.mActivity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_resume_award, "field 'mAward'");
    target.mAward = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.send_email, "field 'mSendEmailButton'");
    target.mSendEmailButton = (Button) view;
  }

  /**
   * Drops the view references so the target no longer holds onto the layout's views.
   */
  public static void reset(com.ralvilia.app.ui.elite.ResumeDetail target) {
    target.mAvatar = null;
    target.mName = null;
    target.mSex = null;
    target.mPhone = null;
    target.mMail = null;
    target.mJobTarget = null;
    target.mJobType = null;
    target.mMainCity = null;
    target.mMinorCity = null;
    target.mEdu = null;
    target.mInternship = null;
    target.mActivity = null;
    target.mAward = null;
    target.mSendEmailButton = null;
  }
}
