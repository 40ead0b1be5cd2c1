/*
 * Binds the four views of an EvaluationDetail screen to its fields by resource id, and clears them
 * again. inject looks each id up through the Finder in the given source and casts the view to the
 * field's widget type. findRequiredView takes a field description that Butter Knife puts in its
 * error when the id is missing. reset nulls the same four fields so the screen no longer holds its
 * views.
 */
package com.ralvilia.app.ui.mine.evaluations;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

// Generated code from Butter Knife. Do not modify!
public class EvaluationDetail$$ViewInjector {
  /**
   * Each view is cast to its field's declared type, so an id that points at a different widget
   * class fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.evaluations.EvaluationDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluation_web_view, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.evaluation_share_btn, "field 'evaluationShareBtn'");
    target.evaluationShareBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.result_share_btn, "field 'resultShareBtn'");
    target.resultShareBtn = (Button) view;
  }

  public static void reset(com.ralvilia.app.ui.mine.evaluations.EvaluationDetail target) {
    target.webView = null;
    target.evaluationShareBtn = null;
    target.bottomLayout = null;
    target.resultShareBtn = null;
  }
}
