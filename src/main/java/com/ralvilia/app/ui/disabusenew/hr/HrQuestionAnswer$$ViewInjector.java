/*
 * Binds HrQuestionAnswer's tab strip and pager fields to the views with ids pager_tabstrip and
 * pager through ButterKnife's required-view lookup.
 */
package com.ralvilia.app.ui.disabusenew.hr;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.PagerSlidingTabStrip;

public class HrQuestionAnswer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.hr.HrQuestionAnswer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  /**
   * Clears both bound fields so the activity no longer holds those views.
   */
  public static void reset(com.ralvilia.app.ui.disabusenew.hr.HrQuestionAnswer target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
