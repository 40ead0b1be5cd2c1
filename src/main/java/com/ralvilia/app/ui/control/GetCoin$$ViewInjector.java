/*
 * Binds the seven annotated view fields of GetCoin by looking each id up in a source view, and
 * clears them again in reset.
 */
package com.ralvilia.app.ui.control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class GetCoin$$ViewInjector {
  /**
   * Each lookup fails if the id is absent, and the string names the field for that error. Any
   * layout passed to GetCoin must therefore contain every one of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.control.GetCoin target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_button, "field 'commitButton'");
    target.commitButton = (Button) view;
    view = finder.findRequiredView(source, R.id.cut_off_line, "field 'cutOffLine'");
    // Stored without a cast because the field is a plain View.
    target.cutOffLine = view;
    view = finder.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer'");
    target.bottomContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.img_level_up, "field 'imgLevelUp'");
    target.imgLevelUp = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_number, "field 'userNumber'");
    target.userNumber = (TextView) view;
  }

  /**
   * Nulls every injected field, so the views can be released after the dialog is gone.
   */
  public static void reset(com.ralvilia.app.ui.control.GetCoin target) {
    target.title = null;
    target.message = null;
    target.commitButton = null;
    target.cutOffLine = null;
    target.bottomContainer = null;
    target.imgLevelUp = null;
    target.userNumber = null;
  }
}
