/*
 * Looks up the seven menu controls by id within the given source and stores them in the holder's
 * fields, and reset sets all seven back to null. Each lookup is required, so a layout missing any
 * of these ids fails with the quoted field name. Every field is kept as a plain View because
 * callers only need click events.
 */
package com.ralvilia.app.ui.disabusenew.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class DisabuseExtensionViewHolder$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final DisabuseExtensionViewHolder target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.resume_review, "field 'resumeView'");
    target.resumeView = view;

    view = finder.findRequiredView(source, R.id.interview, "field 'interview'");
    target.interview = view;

    view = finder.findRequiredView(source, R.id.career_plan, "field 'careerPlan'");
    target.careerPlan = view;

    view = finder.findRequiredView(source, R.id.skill_improvement, "field 'skillImprovement'");
    target.skillImprovement = view;

    view = finder.findRequiredView(source, R.id.entrepreneurship, "field 'entrepreneurship'");
    target.entrepreneurship = view;

    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = view;

    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = view;
  }

  /**
   * Drops every view reference so the holder no longer points into a discarded layout.
   */
  public static void reset(DisabuseExtensionViewHolder target) {
    target.resumeView = null;
    target.interview = null;
    target.careerPlan = null;
    target.skillImprovement = null;
    target.entrepreneurship = null;
    target.other = null;
    target.cancel = null;
  }
}
