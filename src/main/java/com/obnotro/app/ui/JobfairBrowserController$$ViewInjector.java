/*
 * Binds the drag layout, banner image, city view, school button and job fair list of
 * JobfairBrowserController from a source view, and nulls all five in reset. Every lookup is
 * required, so a missing id ends binding with an error naming the field.
 */
package com.obnotro.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.app.widget.dragtoplayout.DragTopLayout;

public class JobfairBrowserController$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final JobfairBrowserController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dt, "field 'dragLayout'");
    target.dragLayout = (DragTopLayout) view;
    view = finder.findRequiredView(source, R.id.banner_image, "field 'vBannerImage'");
    target.vBannerImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.by_city, "field 'vCity'");
    // vCity is a plain View, so no cast is made and any view type is accepted for this id.
    target.vCity = view;
    view = finder.findRequiredView(source, R.id.by_school, "field 'bSchool'");
    target.bSchool = (Button) view;
    // The controller wraps the list view bound here right after binding.
    view = finder.findRequiredView(source, R.id.jobfairs, "field 'vJobfairsPlaceHolder'");
    target.vJobfairsPlaceHolder = (AutoPull2RefreshListView) view;
  }

  public static void reset(JobfairBrowserController target) {
    target.dragLayout = null;
    target.vBannerImage = null;
    target.vCity = null;
    target.bSchool = null;
    target.vJobfairsPlaceHolder = null;
  }
}
