/*
 * Copies the title, avatar, status image and date views of MyQuestionAdapter's row holder out of
 * an inflated row, and clears them again. inject looks up each view by its resource id, passing a
 * description naming the field, and casts it to the field's type. reset sets all four fields back
 * to null.
 */
package com.ralvilia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class MyQuestionAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyQuestionAdapter.ViewHolder target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_que_title, "field 'mQueTitle'");
    target.mQueTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    target.mHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_progress, "field 'statusProgress'");
    target.statusProgress = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDate'");
    target.mDate = (TextView) view;
  }

  public static void reset(MyQuestionAdapter.ViewHolder target)
  {
    target.mQueTitle = null;
    target.mHead = null;
    target.statusProgress = null;
    target.mDate = null;
  }
}
