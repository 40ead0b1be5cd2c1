/*
 * Shows one image full screen. onCreate reads the "image" extra as a path, wires up the views,
 * then passes the path, ac and a Handler to UIHelper.getBimap; the Handler later hides the
 * progress bar and shows the bitmap, and touching the image finishes the activity.
 */
package com.ralvilia.app.widget.wst;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

public class ShowWebImage extends BaseActivity {
    private String imagePath = null;
    private ZoomableImageView imageView = null;
    private ProgressBar pb = null;

    /**
     * Built in a field initializer on the activity's thread, so handleMessage runs on that thread
     * and may touch views. The bar is hidden for every message, but the image is set only when
     * what is positive and obj is non-null.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pb.setVisibility(View.GONE);
            if (msg.what > 0) {
                if (msg.obj != null) {
                    imageView.setImageBitmap((Bitmap) msg.obj);
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.other_show_webimage);
        imagePath = getIntent().getStringExtra("image");
        imageView = (ZoomableImageView) findViewById(R.id.show_webimage_imageview);
        imageView.setOnImageTouchedListener(new OnImageTouchedListener() {
            public void onImageTouched() {
                ShowWebImage.this.finish();
            }
        });
        pb = (ProgressBar) findViewById(R.id.pb_loading);

        // Must come after pb and imageView are assigned, since the handler dereferences both.
        UIHelper.getBimap(ac,imagePath, handler);
    }
}
