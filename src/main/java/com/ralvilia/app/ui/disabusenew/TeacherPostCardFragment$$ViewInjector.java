/*
 * Binds the list view and empty-state view of a TeacherPostCardFragment and sends clicks on the
 * empty-state button to its empty method; reset clears both fields.
 */
package com.ralvilia.app.ui.disabusenew;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

public class TeacherPostCardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.TeacherPostCardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (AutoPull2RefreshListView) view;
    view = finder.findRequiredView(source, R.id.rl_empty_teacher, "field 'mEmpty'");
    target.mEmpty = view;
    // The button is looked up only to attach the listener and is not stored, so reset has nothing
    // of it to clear.
    view = finder.findRequiredView(source, R.id.empty_teacher_button, "method 'empty'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0
      ) {
        target.empty();
      }
    });
  }

  public static void reset(com.ralvilia.app.ui.disabusenew.TeacherPostCardFragment target) {
    target.mListview = null;
    target.mEmpty = null;
  }
}
