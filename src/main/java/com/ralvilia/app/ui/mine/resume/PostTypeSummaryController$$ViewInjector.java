/*
 * Generated binding code for PostTypeSummaryController: inject finds the name text and the
 * check-mark view in the source by id and assigns them to the target, and reset sets both back to
 * null.
 */
package com.ralvilia.app.ui.mine.resume;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class PostTypeSummaryController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PostTypeSummaryController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'vName'");
    target.vName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'vCheck'");
    target.vCheck = view;
  }

  public static void reset(PostTypeSummaryController target) {
    target.vName = null;
    target.vCheck = null;
  }
}
