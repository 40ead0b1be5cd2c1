/*
 * Binds the image, text, confirm button and close icon of FinishResumeDialog from a source, and
 * routes clicks on the button and on the close icon to the dialog's single click method. reset
 * nulls the four fields, but the click listeners stay attached to the views.
 */
package com.obnotro.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class FinishResumeDialog$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FinishResumeDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_image, "field 'dialogImage'");
    target.dialogImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dialog_text, "field 'dialogContent'");
    target.dialogContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialog_button, "field 'button' and method 'click'");
    target.button = (Button) view;
    // The listener captures target, so pressing the button calls click with the pressed view.
    // click tells the two sources apart by their view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The close icon gets its own listener but forwards to the same click method.
    view = finder.findRequiredView(source, R.id.dialog_close, "field 'close' and method 'click'");
    target.close = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  public static void reset(FinishResumeDialog target) {
    target.dialogImage = null;
    target.dialogContent = null;
    target.button = null;
    target.close = null;
  }
}
