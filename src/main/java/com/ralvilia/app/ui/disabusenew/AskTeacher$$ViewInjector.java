/*
 * Binds the AskTeacher views by id into its fields and wires their listeners. inject casts each
 * found view to its field's type, so it must run after the layout is set, and reset clears the
 * same eight fields. The title and content fields both forward focus changes to focuechage, and
 * the talk checkbox forwards check changes to changeInputMode.
 */
package com.ralvilia.app.ui.disabusenew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;
import com.ralvilia.app.widget.FlowLayout;

public class AskTeacher$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AskTeacher target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.tv_que_title, "field 'mQueTitle' and method 'focuechage'");
    // The protected fields can be assigned directly because this class shares AskTeacher's
    // package.
    target.mQueTitle = (EditText) view;
    ((View) view).setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0
        , boolean p1
        ) {
          target.focuechage(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_talk, "field 'mCbTalk' and method 'changeInputMode'");
    target.mCbTalk = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0
        , boolean p1
        ) {
          target.changeInputMode(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_look_resume, "field 'mResume'");
    target.mResume = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.layout_more, "field 'mLayoutMore'");
    target.mLayoutMore = (RelativeLayout) view;
    // Uses the same focus callback as the title, so focuechage must tell the two views apart by
    // id.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEmoEditText' and method 'focuechage'");
    target.mEmoEditText = (EmoticonsEditText) view;
    ((View) view).setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0
        , boolean p1
        ) {
          target.focuechage(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.label_view, "field 'mFlow'");
    target.mFlow = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.view_edit, "field 'mViewEdit'");
    target.mViewEdit = view;
    view = finder.findRequiredView(source, R.id.emoji_view, "field 'mEmojiView'");
    target.mEmojiView = (EmojiView) view;
  }

  /**
   * Drops the view references so they are not held after unbinding; the listeners set in inject
   * are not removed here.
   */
  public static void reset(AskTeacher target) {
    target.mQueTitle = null;
    target.mCbTalk = null;
    target.mResume = null;
    target.mLayoutMore = null;
    target.mEmoEditText = null;
    target.mFlow = null;
    target.mViewEdit = null;
    target.mEmojiView = null;
  }
}
