/*
 * Binds CityChoose's view fields to views found by id through a ButterKnife Finder, and reset sets
 * the same five fields back to null. findRequiredView fails with the quoted field description when
 * an id is absent from the source, so the layout must contain each of these ids.
 */
package com.ralvilia.app.ui.mine.resume;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class CityChoose$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.mine.resume.CityChoose target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_sel_city, "field 'mMultipleCity'");
    target.mMultipleCity = view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mCityCount'");
    target.mCityCount = (TextView) view;
    target.mCityCheckedLayout = finder.findRequiredView(source, R.id.rl_city_checked, "field 'mCityCheckedLayout'");
    // The two label views and two text views are packed in id order, so slot 0 pairs ll_lable1
    // with tv_city1 and slot 1 pairs ll_lable2 with tv_city2.
    target.mCityLables = ButterKnife.Finder.arrayOf(
        finder.findRequiredView(source, R.id.ll_lable1, "mCityLables"), 
        finder.findRequiredView(source, R.id.ll_lable2, "mCityLables")
    );
    target.mCityTexts = ButterKnife.Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.tv_city1, "mCityTexts"), 
        (TextView) finder.findRequiredView(source, R.id.tv_city2, "mCityTexts")
    );
  }

  public static void reset(com.ralvilia.app.ui.mine.resume.CityChoose target) {
    target.mMultipleCity = null;
    target.mCityCount = null;
    target.mCityCheckedLayout = null;
    target.mCityLables = null;
    target.mCityTexts = null;
  }
}
