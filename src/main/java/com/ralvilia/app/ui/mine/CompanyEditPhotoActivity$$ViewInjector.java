/*
 * Binds the activity's photosContainerLayout field to the lo_photos_container view when injected,
 * and nulls it on reset. ButterKnife's findRequiredView throws if that view is missing from the
 * layout.
 */
package com.ralvilia.app.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class CompanyEditPhotoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CompanyEditPhotoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_photos_container, "field 'photosContainerLayout'");
    target.photosContainerLayout = (LinearLayout) view;
  }

  public static void reset(CompanyEditPhotoActivity target) {
    target.photosContainerLayout = null;
  }
}
