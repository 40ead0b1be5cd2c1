/*
 * Binds the name text, tag FlowLayout and logo image of CompanySummaryController from a source
 * view, and nulls all three in reset.
 */
package com.obnotro.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.FlowLayout;

public class CompanySummaryController$$ViewInjector {
  /**
   * Reached through ButterKnife.inject in the controller's constructor. If any of the three ids is
   * missing from source, binding ends with an error naming the field.
   */
  public static void inject(final ButterKnife.Finder finder, final CompanySummaryController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'mTagLayout'");
    target.mTagLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = (ImageView) view;
  }

  public static void reset(CompanySummaryController target) {
    target.name = null;
    target.mTagLayout = null;
    target.logo = null;
  }
}
