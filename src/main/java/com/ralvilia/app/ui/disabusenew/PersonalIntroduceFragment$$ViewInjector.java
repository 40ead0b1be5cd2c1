/*
 * Binds the views of a PersonalIntroduceFragment layout to its fields and sends the scroll view's
 * touch events to the fragment's measureTop method. inject looks up each view by id through the
 * ButterKnife finder from the given source, casts it to the field's type and assigns it, so the
 * layout holding these ids must already exist. Each lookup is required, and the description string
 * names the field or method in the failure message. reset clears the same eight fields.
 */
package com.ralvilia.app.ui.disabusenew;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.FlowLayout;

public class PersonalIntroduceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.PersonalIntroduceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview' and method 'measureTop'");
    target.mScrollview = (ScrollView) view;
    // The listener returns whatever measureTop returns, which is always false, so touches still
    // reach the scroll view and it keeps scrolling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(android.view.View view0, android.view.MotionEvent p1) {
        return target.measureTop(view0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mCompany'");
    target.mCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company_job, "field 'mCompanyJob'");
    target.mCompanyJob = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_work_year, "field 'mWorkYear'");
    target.mWorkYear = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shenfen_rong_yu, "field 'mAwardLayout'");
    target.mAwardLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'mTagLayout'");
    target.mTagLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.introduce_mark, "field 'introduceMark'");
    target.introduceMark = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_self_introduce, "field 'mSelfIntroduce'");
    target.mSelfIntroduce = (TextView) view;
  }

  public static void reset(com.ralvilia.app.ui.disabusenew.PersonalIntroduceFragment target) {
    // This nulls every field that inject assigned so the fragment stops holding the old views; the
    // touch listener stays on the scroll view itself.
    target.mScrollview = null;
    target.mCompany = null;
    target.mCompanyJob = null;
    target.mWorkYear = null;
    target.mAwardLayout = null;
    target.mTagLayout = null;
    target.introduceMark = null;
    target.mSelfIntroduce = null;
  }
}
