/*
 * Binds the five views of an EvaluationSummaryController, the banner image, two status labels, the
 * title and the button, to its fields, and clears them. inject looks up each id through the Finder
 * in the source view and casts it to the field's widget type. findRequiredView gets a field
 * description that Butter Knife uses in its error when the id is missing. reset nulls all five
 * fields so the controller drops its view references.
 */
package com.ralvilia.app.ui.mine.evaluations;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

// Generated code from Butter Knife. Do not modify!
public class EvaluationSummaryController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.evaluations.EvaluationSummaryController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluation_banner, "field 'mBannerImage'");
    target.mBannerImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.evaluation_status_normal, "field 'mNormalStatus'");
    target.mNormalStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.evaluation_status_done, "field 'mDoneStatus'");
    target.mDoneStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.evaluation_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.evaluation_btn, "field 'mButton'");
    target.mButton = (Button) view;
  }

  public static void reset(com.ralvilia.app.ui.mine.evaluations.EvaluationSummaryController target) {
    target.mBannerImage = null;
    target.mNormalStatus = null;
    target.mDoneStatus = null;
    target.mTitle = null;
    target.mButton = null;
  }
}
