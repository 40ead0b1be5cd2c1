/*
 * Binds the view fields of a QuestionDetail to the views found by id in the given source and wires
 * the knock button's click to knockQue. The reset method nulls the same fields again, so it should
 * be called only after inject has run.
 */
package com.ralvilia.app.ui.disabusenew.hr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class QuestionDetail$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails during
   * injection rather than leaving a null field. The quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.hr.QuestionDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    target.mHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mSchool'");
    target.mSchool = (TextView) view;
    view = finder.findRequiredView(source, R.id.stu_wish_city_tag, "field 'mCityTag'");
    target.mCityTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.stu_wish_city, "field 'mCity'");
    target.mCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_que_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // One lookup serves both the field and the click handler: the view is cast for the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.btn_knock, "field 'mKnockBtn' and method 'knockQue'");
    target.mKnockBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          // This calls QuestionDetail.knockQue, which is package-private, so this class has to
          // stay in the same package.
          target.knockQue();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_que_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_area, "field 'titleArea'");
    // The title area is stored as a plain View, so no cast is needed.
    target.titleArea = view;
  }

  /**
   * Nulls exactly the nine fields that inject sets, dropping the references to the views. The
   * click listener stays attached to the button.
   */
  public static void reset(com.ralvilia.app.ui.disabusenew.hr.QuestionDetail target) {
    target.mHead = null;
    target.mName = null;
    target.mSchool = null;
    target.mCityTag = null;
    target.mCity = null;
    target.mTitle = null;
    target.mKnockBtn = null;
    target.mTextContent = null;
    target.titleArea = null;
  }
}
