/*
 * Copies the four views that MyAnswerAdapter's row holder needs out of an inflated row into the
 * holder's fields, and clears them again. inject looks up each view by its resource id, passing a
 * description that names the field, and casts it to the field's type. reset sets every field back
 * to null so the holder stops referring to those views.
 */
package com.ralvilia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class MyAnswerAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyAnswerAdapter.ViewHolder target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    target.mHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // The progress-bar field is a LinearLayout, so the view under this id has to be one or the
    // cast throws.
    view = finder.findRequiredView(source, R.id.progressbar_layout, "field 'mProgressBar'");
    target.mProgressBar = (LinearLayout) view;
  }

  public static void reset(MyAnswerAdapter.ViewHolder target)
  {
    target.mTime = null;
    target.mHead = null;
    target.mTitle = null;
    target.mProgressBar = null;
  }
}
