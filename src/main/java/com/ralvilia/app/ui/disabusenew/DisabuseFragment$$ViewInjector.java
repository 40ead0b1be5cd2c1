/*
 * Binds DisabuseFragment's pager, tab strip and extension view by id from the inflated source
 * view, failing if any of them is absent. reset clears those three fields, and no listeners are
 * attached here.
 */
package com.ralvilia.app.ui.disabusenew;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.PagerSlidingTabStrip;

public class DisabuseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.DisabuseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sticky_content, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.disabuse_extension, "field 'disabuseExtension'");
    // Kept as a plain View with no cast, since the fragment only sets its visibility and listens
    // for its clicks.
    target.disabuseExtension = view;
  }

  public static void reset(com.ralvilia.app.ui.disabusenew.DisabuseFragment target) {
    target.mViewPager = null;
    target.mTabStrip = null;
    target.disabuseExtension = null;
  }
}
