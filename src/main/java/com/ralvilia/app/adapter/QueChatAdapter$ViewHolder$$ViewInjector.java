/*
 * Binds each view field of QueChatAdapter.ViewHolder to the view with the matching id found under
 * source, using ButterKnife's Finder, and clears those fields again. inject has to run before the
 * holder's fields are read, which the holder's constructor arranges through ButterKnife.inject.
 * reset nulls the same seventeen fields that inject fills.
 */
package com.ralvilia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class QueChatAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is "required", so an id missing from the inflated row fails at bind time, and the
   * quoted text names the field in that failure. Fields declared as TextView, ImageView or
   * ProgressBar are cast, so a layout view of another type fails here too. Fields typed as plain
   * View take the result uncast.
   */
  public static void inject(ButterKnife.Finder finder, final QueChatAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time_lable, "field 'tvTimeLable'");
    target.tvTimeLable = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_tc_logo, "field 'ivTcLogo'");
    target.ivTcLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_stu_logo, "field 'ivStuLogo'");
    target.ivStuLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tc_content, "field 'tvTcContent'");
    target.tvTcContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stu_content, "field 'tvStuContent'");
    target.tvStuContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry'");
    target.tvRetry = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_stu_second, "field 'tvStuSecond'");
    target.tvStuSecond = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tc_second, "field 'tvTcSecond'");
    target.tvTcSecond = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_stu_content, "field 'ivStuContent'");
    target.ivStuContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.view_stu_content, "field 'audioStuContent'");
    target.audioStuContent = view;
    view = finder.findRequiredView(source, R.id.rl_stu_msg_container, "field 'rlStuMsgContainer'");
    target.rlStuMsgContainer = view;
    view = finder.findRequiredView(source, R.id.iv_tc_content, "field 'ivTcContent'");
    target.ivTcContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.view_tc_content, "field 'audioTcContent'");
    target.audioTcContent = view;
    view = finder.findRequiredView(source, R.id.rl_tc_msg_container, "field 'rlTcMsgContainer'");
    target.rlTcMsgContainer = view;
    view = finder.findRequiredView(source, R.id.ll_tc_msg_container, "field 'llTcMsgContainer'");
    target.llTcMsgContainer = view;
    view = finder.findRequiredView(source, R.id.job_intention_edit, "field 'jobIntentionEdit'");
    target.jobIntentionEdit = view;
  }

  /**
   * Drops every view reference held by the holder, the same set inject assigns, so the holder no
   * longer keeps the row's views reachable.
   */
  public static void reset(QueChatAdapter.ViewHolder target) {
    target.tvTimeLable = null;
    target.ivTcLogo = null;
    target.ivStuLogo = null;
    target.tvTcContent = null;
    target.tvStuContent = null;
    target.tvRetry = null;
    target.pbLoading = null;
    target.tvStuSecond = null;
    target.tvTcSecond = null;
    target.ivStuContent = null;
    target.audioStuContent = null;
    target.rlStuMsgContainer = null;
    target.ivTcContent = null;
    target.audioTcContent = null;
    target.rlTcMsgContainer = null;
    target.llTcMsgContainer = null;
    target.jobIntentionEdit = null;
  }
}
