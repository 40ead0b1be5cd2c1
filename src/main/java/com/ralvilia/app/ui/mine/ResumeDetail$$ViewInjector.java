package com.ralvilia.app.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.ReboundScrollView;

/**
 * Binds ResumeDetail's annotated fields and click handlers to the views of its inflated layout.
 */
public class ResumeDetail$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source. The quoted text names the field or
   * method for that failure message. It must run after setContentView, as ResumeDetail.onCreate
   * does.
   */
  public static void inject(ButterKnife.Finder finder, final ResumeDetail target, Object source) {
    // View scrollview
    View view;
    view = finder.findRequiredView(source, R.id.rs_scrollview, "field 'mScrollView'");
    // View cast then field assign
    target.mScrollView = (ReboundScrollView) view;
    
    // View ll_resume_detail_bottom
    view = finder.findRequiredView(source, R.id.ll_resume_detail_bottom, "field 'mBottom'");
    // View cast then field assign
    target.mBottom = (View) view;
    
    // View tv_resume_completion
    view = finder.findRequiredView(source, R.id.tv_resume_completion, "field 'mComletion' and method 'dismissResumeWarning'");
    // View cast then field assign
    target.mComletion = (TextView) view;
    // This view is both a bound field and a click target: tapping the completion hint hides it.
    view.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        target.dismissResumeWarning();
      }});
    
    // View iv_avatar
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    // View cast then field assign
    target.mAvatar = (ImageView) view;
    
    // View tv_name
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    // View cast then field assign
    target.mName = (TextView) view;
    
    // View tv_sex
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mSex'");
    // View cast then field assign
    target.mSex = (TextView) view;
    
    // View tv_phone
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhone'");
    // View cast then field assign
    target.mPhone = (TextView) view;
    
    // View tv_mail
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'mMail'");
    // View cast then field assign
    target.mMail = (TextView) view;
    
    // View tv_exp_job
    view = finder.findRequiredView(source, R.id.tv_exp_job, "field 'mExpJob'");
    // View cast then field assign
    target.mExpJob = (TextView) view;
    
    // View tv_job_type
    view = finder.findRequiredView(source, R.id.tv_job_type, "field 'mJobType'");
    // View cast then field assign
    target.mJobType = (TextView) view;
    
    // View tv_now_address
    view = finder.findRequiredView(source, R.id.tv_now_address, "field 'mNowAddress'");
    // View cast then field assign
    target.mNowAddress = (TextView) view;
    
    // View tv_exp_address_other
    view = finder.findRequiredView(source, R.id.tv_exp_address_other, "field 'mExpAddressOther'");
    // View cast then field assign
    target.mExpAddressOther = (TextView) view;
    
    // View ll_edu
    view = finder.findRequiredView(source, R.id.ll_edu, "field 'mEduLayout'");
    // View cast then field assign
    target.mEduLayout = (LinearLayout) view;
    
    // View ll_intership
    view = finder.findRequiredView(source, R.id.ll_intership, "field 'mIntershipLayout'");
    // View cast then field assign
    target.mIntershipLayout = (LinearLayout) view;
    
    // View ll_activity
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'mActivityLayout'");
    // View cast then field assign
    target.mActivityLayout = (LinearLayout) view;
    
    // View ll_hornor
    view = finder.findRequiredView(source, R.id.ll_hornor, "field 'mHornorLayout'");
    // View cast then field assign
    target.mHornorLayout = (LinearLayout) view;
    
    // View tv_edit_user_info
    view = finder.findRequiredView(source, R.id.tv_edit_user_info, "method 'editOrAdd'");
    // All eight buttons forward the clicked view, so editOrAdd tells them apart by view id. A new
    // button needs both its id in the @OnClick list and a case in that switch.
    view.setOnClickListener(
      new OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editOrAdd(
            p0
          );
        }
      }
    );
    // View tv_edit_intent_job
    view = finder.findRequiredView(source, R.id.tv_edit_intent_job, "method 'editOrAdd'");
    view.setOnClickListener(
      new OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editOrAdd(
            p0
          );
        }
      }
    );
    // View iv_add_edu
    view = finder.findRequiredView(source, R.id.iv_add_edu, "method 'editOrAdd'");
    view.setOnClickListener(
      new OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editOrAdd(
            p0
          );
        }
      }
    );
    // View iv_add_intership
    view = finder.findRequiredView(source, R.id.iv_add_intership, "method 'editOrAdd'");
    view.setOnClickListener(
      new OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editOrAdd(
            p0
          );
        }
      }
    );
    // View iv_add_social
    view = finder.findRequiredView(source, R.id.iv_add_social, "method 'editOrAdd'");
    view.setOnClickListener(
      new OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editOrAdd(
            p0
          );
        }
      }
    );
    // View iv_add_hornor
    view = finder.findRequiredView(source, R.id.iv_add_hornor, "method 'editOrAdd'");
    view.setOnClickListener(
      new OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editOrAdd(
            p0
          );
        }
      }
    );
    // View tv_resume_left
    view = finder.findRequiredView(source, R.id.tv_resume_left, "method 'editOrAdd'");
    view.setOnClickListener(
      new OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editOrAdd(
            p0
          );
        }
      }
    );
    // View tv_resume_right
    view = finder.findRequiredView(source, R.id.tv_resume_right, "method 'editOrAdd'");
    view.setOnClickListener(
      new OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editOrAdd(
            p0
          );
        }
      }
    );
  }
  
  /**
   * Only the field references are cleared. The click listeners set in inject stay attached to the
   * views and still hold target.
   */
  public static void reset(ResumeDetail target) {
    target.mScrollView = null;
    target.mBottom = null;
    target.mComletion = null;
    target.mAvatar = null;
    target.mName = null;
    target.mSex = null;
    target.mPhone = null;
    target.mMail = null;
    target.mExpJob = null;
    target.mJobType = null;
    target.mNowAddress = null;
    target.mExpAddressOther = null;
    target.mEduLayout = null;
    target.mIntershipLayout = null;
    target.mActivityLayout = null;
    target.mHornorLayout = null;
  }
}
