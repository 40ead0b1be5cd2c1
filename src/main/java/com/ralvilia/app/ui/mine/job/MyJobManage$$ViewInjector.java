/*
 * Finds the fragment container and the left image button under the given source and assigns them
 * to the activity's fields. reset sets both fields back to null.
 */
package com.ralvilia.app.ui.mine.job;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class MyJobManage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.job.MyJobManage target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = view;
    // The cast requires ib_left to be an ImageButton in the layout.
    view = finder.findRequiredView(source, R.id.ib_left, "field 'left'");
    target.left = (ImageButton) view;
  }

  public static void reset(com.ralvilia.app.ui.mine.job.MyJobManage target) {
    target.fragmentContainer = null;
    target.left = null;
  }
}
