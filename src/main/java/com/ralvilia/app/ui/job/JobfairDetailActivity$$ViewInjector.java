/*
 * Looks up the title TextView and back ImageButton by their layout ids and assigns them to
 * JobfairDetailActivity's fields; reset sets both back to null.
 */
package com.ralvilia.app.ui.job;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class JobfairDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must contain both
   * center and ib_left.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.job.JobfairDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center, "field 'center'");
    target.center = (TextView) view;
    view = finder.findRequiredView(source, R.id.ib_left, "field 'goBack'");
    target.goBack = (ImageButton) view;
  }

  public static void reset(com.ralvilia.app.ui.job.JobfairDetailActivity target) {
    target.center = null;
    target.goBack = null;
  }
}
