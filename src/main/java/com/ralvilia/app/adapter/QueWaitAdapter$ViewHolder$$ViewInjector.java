package com.ralvilia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

/**
 * Copies the time, avatar and title views of QueWaitAdapter's row holder out of an inflated row by
 * resource id, casting each to its field type. reset clears all three fields back to null.
 */
public class QueWaitAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final QueWaitAdapter.ViewHolder target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    target.mHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
  }

  public static void reset(QueWaitAdapter.ViewHolder target)
  {
    target.mTime = null;
    target.mHead = null;
    target.mTitle = null;
  }
}
