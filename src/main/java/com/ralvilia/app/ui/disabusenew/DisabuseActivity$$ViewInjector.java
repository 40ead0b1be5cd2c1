/*
 * Binds DisabuseActivity's four view fields to views in its layout by ID, and reset sets them all
 * back to null.
 */
package com.ralvilia.app.ui.disabusenew;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.PagerSlidingTabStrip;

public class DisabuseActivity$$ViewInjector {
  /**
   * Each view is looked up with findRequiredView and then cast to its field's type. The quoted
   * field name is the description ButterKnife uses if the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.DisabuseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sticky_content, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.ib_left, "field 'imageButton'");
    target.imageButton = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.disabuse_extension, "field 'disabuseExtension'");
    target.disabuseExtension = view;
  }

  public static void reset(com.ralvilia.app.ui.disabusenew.DisabuseActivity target) {
    target.mViewPager = null;
    target.mTabStrip = null;
    target.imageButton = null;
    target.disabuseExtension = null;
  }
}
