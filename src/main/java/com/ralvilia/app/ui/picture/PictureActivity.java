/*
 * Shows the image list passed in the intent in the shared pager viewer, with the back, select and
 * finish controls hidden. Each page change stores its position in index. The save button uses
 * index to pick that page's view, draws its current drawable into a new bitmap, saves it to the
 * gallery and reports the outcome in a toast.
 */
package com.ralvilia.app.ui.picture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.ui.ToastManager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PictureActivity extends BasePictureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Reads 'images' and 'index' from the extras; a missing list becomes empty, so the pager
        // builds no pages.
        Bundle bundle = getIntent().getExtras();
        urls = bundle.getStringArrayList("images");
        index = getIntent().getExtras().getInt("index", 0);
        if (urls == null) {
            urls = new ArrayList<String>();
        }
    }

    @Override
    protected void initChildView() {
        rlBack.setVisibility(View.GONE);
        rlSelect.setVisibility(View.GONE);
        rlFinishBtn.setVisibility(View.GONE);

        // Sets the counter from the requested start index before any page callback arrives.
        tvIndex.setText((index + 1) + "/" + urls.size());

        tvSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index follows the selected page through onCurrentPageSelect, so this saves the
                // page on screen.
                ImageViewTouch imageViewTouch = (ImageViewTouch) viewList.get(index);
                Bitmap bitmap = drawableToBitmap(imageViewTouch.getDrawable());

                // A view with no drawable yields null and reports failure instead of saving.
                if (bitmap != null) {
                    ImageUtils.saveImageToGallery(getApplicationContext(), bitmap, "dajiao");
                    ToastManager.toast(PictureActivity.this, "图片保存成功！");
                    Log.e("imgurl", urls.get(index));
                } else {
                    ToastManager.toast(PictureActivity.this, "图片保存失败！");
                }
            }
        });
    }

    public static final String formatURL(String url){
        if(!url.startsWith("http://") && !url.startsWith("https://")){
            return "http://" + Uri.encode(url, ":/?#[]@$&+,;=%");
        }
        return url;
    }

    /**
     * Renders the drawable at its intrinsic size onto a new bitmap, using ARGB_8888 unless it
     * reports itself opaque, in which case RGB_565; a null drawable gives null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;

        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onCurrentPageSelect(int position) {
        index = position;
    }

    @Override
    protected void goBack() {
        finish();
    }
}
