/*
 * Binds the widgets of the resume editing screen to their fields and clears them again. inject
 * looks up each view by id in the given source and assigns it, cast to the field's type, onto the
 * target ResumeEdit. reset sets the same fields back to null. inject has to run before the screen
 * reads any of these fields.
 */
package com.ralvilia.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class ResumeEdit$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from the source. Each cast throws
   * ClassCastException if the layout puts a different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.ResumeEdit target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rei_01, "field 'editItem1'");
    target.editItem1 = (com.ralvilia.app.widget.ResumeEditItem) view;
    view = finder.findRequiredView(source, R.id.rei_02, "field 'editItem2'");
    target.editItem2 = (com.ralvilia.app.widget.ResumeEditItem) view;
    view = finder.findRequiredView(source, R.id.rei_03, "field 'editItem3'");
    target.editItem3 = (com.ralvilia.app.widget.ResumeEditItem) view;
    view = finder.findRequiredView(source, R.id.rei_04, "field 'editItem4'");
    target.editItem4 = (com.ralvilia.app.widget.ResumeEditItem) view;
    // mTime and mBigEditLayout are kept as plain Views with no cast, because the screen only
    // toggles their visibility.
    view = finder.findRequiredView(source, R.id.rl_timer, "field 'mTime'");
    target.mTime = view;
    view = finder.findRequiredView(source, R.id.rei_time_start, "field 'editItemTiemStart'");
    target.editItemTiemStart = (com.ralvilia.app.widget.ResumeEditItem) view;
    view = finder.findRequiredView(source, R.id.rei_time_end, "field 'editItemTiemEnd'");
    target.editItemTiemEnd = (com.ralvilia.app.widget.ResumeEditItem) view;
    view = finder.findRequiredView(source, R.id.rei_time_start_intership, "field 'intershipEditItemTiemStart'");
    target.intershipEditItemTiemStart = (com.ralvilia.app.widget.ResumeEditItem) view;
    view = finder.findRequiredView(source, R.id.rei_time_end_intership, "field 'intershipEditItemTiemEnd'");
    target.intershipEditItemTiemEnd = (com.ralvilia.app.widget.ResumeEditItem) view;
    view = finder.findRequiredView(source, R.id.rl_big_edit, "field 'mBigEditLayout'");
    target.mBigEditLayout = view;
    view = finder.findRequiredView(source, R.id.tv_big_edit, "field 'mBigEditLable'");
    target.mBigEditLable = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_big_edit, "field 'mBigEdit'");
    target.mBigEdit = (android.widget.EditText) view;
  }

  /**
   * Nulls each field that inject assigned, so the target stops holding its old views.
   */
  public static void reset(com.ralvilia.app.ui.mine.ResumeEdit target) {
    target.editItem1 = null;
    target.editItem2 = null;
    target.editItem3 = null;
    target.editItem4 = null;
    target.mTime = null;
    target.editItemTiemStart = null;
    target.editItemTiemEnd = null;
    target.intershipEditItemTiemStart = null;
    target.intershipEditItemTiemEnd = null;
    target.mBigEditLayout = null;
    target.mBigEditLable = null;
    target.mBigEdit = null;
  }
}
