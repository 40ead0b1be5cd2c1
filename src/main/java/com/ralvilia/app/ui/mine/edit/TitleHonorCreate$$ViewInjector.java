/*
 * Binds the four views that TitleHonorCreate reads, by resource id, and wires the upload control
 * to its pickPhoto method. inject must run after the layout is set, and reset clears the same
 * fields.
 */
package com.ralvilia.app.ui.mine.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class TitleHonorCreate$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TitleHonorCreate target, Object source) {
    View view;
    // Each lookup takes the view by id from source. The quoted text names the target field or
    // method in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_auth_stamp, "field 'mWarn'");
    target.mWarn = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mContent'");
    target.mContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_photo, "field 'mPhotoLayout'");
    target.mPhotoLayout = view;
    view = finder.findRequiredView(source, R.id.iv_auth_photo, "field 'mPhoto'");
    target.mPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_upload, "method 'pickPhoto'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.pickPhoto();
        }
      });
  }

  public static void reset(TitleHonorCreate target) {
    target.mWarn = null;
    target.mContent = null;
    target.mPhotoLayout = null;
    target.mPhoto = null;
  }
}
