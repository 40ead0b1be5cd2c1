/*
 * Binds the views of the inflated MineFragment layout to the fragment's fields and routes their
 * clicks back to the fragment. inject works through a fixed sequence of ids. For each one it asks
 * the finder for a required view in source and casts it where the field is narrower than View. It
 * then stores the view on target, and for clickable rows it installs a listener that hands the
 * clicked view to target.gotoAnotherActivity, which branches on the view id. reset undoes only the
 * field assignments, so the fragment drops its references while the listeners stay on the views.
 */
package com.ralvilia.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class MineFragment$$ViewInjector {
  /**
   * Must run after the layout is inflated, because every lookup is required; target is final so
   * each anonymous listener can call back into it when a click happens later.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.MineFragment target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, and the
    // quoted description names the field or method in that failure, so a layout change that drops
    // an id points to the binding that needs it.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    // The cast throws ClassCastException if the element with this id is not an ImageView; the same
    // holds for each TextView and RelativeLayout cast below.
    target.mAvatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'mResumeStatus'");
    target.mResumeStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bind_wechat_container, "field 'bindWeChatContainer'");
    target.bindWeChatContainer = (android.widget.RelativeLayout) view;
    // Ids bound both to a field and to gotoAnotherActivity get the field first and then the
    // listener, both from the same view variable.
    view = finder.findRequiredView(source, R.id.certify_button, "field 'buttonCertify' and method 'gotoAnotherActivity'");
    target.buttonCertify = view;
    // The listener passes the clicked view itself, so gotoAnotherActivity can tell the rows apart
    // only through View.getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    // iconCertified gets no listener, since the fragment only toggles its visibility.
    view = finder.findRequiredView(source, R.id.auth_certified, "field 'iconCertified'");
    target.iconCertified = view;
    view = finder.findRequiredView(source, R.id.rl_publish_exam, "field 'barPublishExam' and method 'gotoAnotherActivity'");
    target.barPublishExam = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_class_statement, "field 'barClassStatement' and method 'gotoAnotherActivity'");
    target.barClassStatement = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_online_exam_entry, "field 'barOnlineExamEntry' and method 'gotoAnotherActivity'");
    target.barOnlineExamEntry = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company, "field 'barCompany' and method 'gotoAnotherActivity'");
    target.barCompany = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_resume, "field 'barResume' and method 'gotoAnotherActivity'");
    target.barResume = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_jobmgr, "field 'barJobMgr' and method 'gotoAnotherActivity'");
    target.barJobMgr = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_talent, "field 'barTalent' and method 'gotoAnotherActivity'");
    target.barTalent = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_discovery, "field 'barDiscovery' and method 'gotoAnotherActivity'");
    target.barDiscovery = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_notification, "field 'barNotification' and method 'gotoAnotherActivity'");
    target.barNotification = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    // The area views are kept as plain View because the fragment only uses them as anchors for its
    // badges.
    view = finder.findRequiredView(source, R.id.talent_area, "field 'talentArea'");
    target.talentArea = view;
    view = finder.findRequiredView(source, R.id.discovery_area, "field 'discoveryArea'");
    target.discoveryArea = view;
    view = finder.findRequiredView(source, R.id.tv_discovery, "field 'tvDiscovery'");
    target.tvDiscovery = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.notification_area, "field 'notificationArea'");
    target.notificationArea = view;
    view = finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'");
    target.tvNotification = (android.widget.TextView) view;
    // From here on the ids are bound only to the click method, so no field is assigned and reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'gotoAnotherActivity'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_bind_wechat, "method 'gotoAnotherActivity'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_head, "method 'gotoAnotherActivity'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_wallet, "method 'gotoAnotherActivity'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_favorite, "method 'gotoAnotherActivity'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_info, "method 'gotoAnotherActivity'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_set, "method 'gotoAnotherActivity'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_evaluation, "method 'gotoAnotherActivity'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.gotoAnotherActivity(p0);
        }
      });
  }
  /**
   * Clears the fields that inject assigned, in the same order, so the fragment releases its view
   * references; the click listeners set on those views are not removed here.
   */
  public static void reset(com.ralvilia.app.ui.mine.MineFragment target) {
    target.mAvatar = null;
    target.mName = null;
    target.mResumeStatus = null;
    target.bindWeChatContainer = null;
    target.buttonCertify = null;
    target.iconCertified = null;
    target.barPublishExam = null;
    target.barClassStatement = null;
    target.barOnlineExamEntry = null;
    target.barCompany = null;
    target.barResume = null;
    target.barJobMgr = null;
    target.barTalent = null;
    target.barDiscovery = null;
    target.barNotification = null;
    target.talentArea = null;
    target.discoveryArea = null;
    target.tvDiscovery = null;
    target.notificationArea = null;
    target.tvNotification = null;
  }
}
