/*
 * Binds the guide activity's four view fields from the inflated layout by id, and can set them
 * back to null. findRequiredView fails when an id is missing, naming the quoted field in its
 * message. The casts require the question and answer ids to be text views.
 */
package com.ralvilia.app.ui.disabusenew.ask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class DisabuseExtensionGuideActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final DisabuseExtensionGuideActivity target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.guide_message_question, "field 'question'");
    target.question = (TextView) view;

    view = finder.findRequiredView(source, R.id.guide_message_answer, "field 'answer'");
    target.answer = (TextView) view;

    view = finder.findRequiredView(source, R.id.disabuse_extension, "field 'disabuseExtension'");
    target.disabuseExtension = view;

    view = finder.findRequiredView(source, R.id.message_box, "field 'messageBox'");
    target.messageBox = view;
  }

  /**
   * Clears all four fields so the target no longer keeps references to its views.
   */
  public static void reset(DisabuseExtensionGuideActivity target) {
    target.question = null;
    target.answer = null;
    target.disabuseExtension = null;
    target.messageBox = null;
  }
}
