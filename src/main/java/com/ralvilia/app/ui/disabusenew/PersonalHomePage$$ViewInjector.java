/*
 * Binds the PersonalHomePage view fields for ButterKnife: inject looks up each required view id in
 * source, casts it to the field's widget type and stores it on the target, and reset sets the same
 * ten fields back to null. ButterKnife.inject(this) in the activity runs inject once the layout
 * has been set.
 */
package com.ralvilia.app.ui.disabusenew;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.ralvilia.app.widget.dragtoplayout.DragTopLayout;

public class PersonalHomePage$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is missing; the quoted text
   * names the field or method in that failure message. A cast fails if the layout declares a
   * different widget type for the id.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalHomePage target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.sticky_content, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.sticky_layout, "field 'mMain'");
    target.mMain = (DragTopLayout) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead' and method 'showHead'");
    target.mHead = (ImageView) view;
    // The avatar view is the only one that also gets a listener, and each click on it calls the
    // target's showHead.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.showHead();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.hr_level, "field 'hrLevel'");
    target.hrLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'mFans'");
    target.mFans = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'mAsk'");
    target.mAsk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mPraise'");
    target.mPraise = (TextView) view;
    view = finder.findRequiredView(source, R.id.homepage_fans_btn, "field 'fansBtn'");
    target.fansBtn = (Button) view;
  }
  /**
   * Clears only the field references; the avatar click listener set in inject stays on the view.
   */
  public static void reset(PersonalHomePage target) {
    target.mTabStrip = null;
    target.mViewPager = null;
    target.mMain = null;
    target.mHead = null;
    target.mName = null;
    target.hrLevel = null;
    target.mFans = null;
    target.mAsk = null;
    target.mPraise = null;
    target.fansBtn = null;
  }
}
