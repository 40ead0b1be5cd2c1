/*
 * Copies four views, found by id in the given source, into the matching fields of a
 * ClubAnswerQuestion, casting the text views and answer box to their widget types; reset later
 * clears all four fields so the fragment no longer holds those views.
 */
package com.ralvilia.app.ui.club;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class ClubAnswerQuestion$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.club.ClubAnswerQuestion target, Object source) {
    View view;
    // findRequiredView is given a field description, which the finder can use in its error message
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_answer, "field 'edAnswer'");
    target.edAnswer = (EditText) view;
  }

  public static void reset(com.ralvilia.app.ui.club.ClubAnswerQuestion target) {
    target.header = null;
    target.tvMessage = null;
    target.tvQuestion = null;
    target.edAnswer = null;
  }
}
