/*
 * Binds the pager, dot container and back button of ImagesView by id, and fails with the named
 * field if any is missing from the layout; reset sets all three fields back to null.
 */
package com.ralvilia.app.ui.job;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class ImagesView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImagesView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_page, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tips_box, "field 'tipsBox'");
    target.tipsBox = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.image_back_btn, "field 'backBtn'");
    target.backBtn = (ImageView) view;
  }

  public static void reset(ImagesView target) {
    target.viewPager = null;
    target.tipsBox = null;
    target.backBtn = null;
  }
}
