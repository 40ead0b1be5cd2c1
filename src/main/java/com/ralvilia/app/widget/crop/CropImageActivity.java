/*
 * onCreate reads the request, decodes the whole source into memory and hands it to CropImageView.
 * Done takes the frame in bitmap pixels from getCropRect, cuts that region out and compresses it
 * to the destination. Each path that finishes sets its result first: OK, CANCELED, or RESULT_ERROR
 * with the exception.
 */
package com.ralvilia.app.widget.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.ralvilia.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the source image with a crop frame of the asked aspect (CropImageView; drag to move it,
 * pinch to resize). Done writes the framed part as JPEG to the destination and returns RESULT_OK
 * with it; cancel returns RESULT_CANCELED; a failure returns Crop.RESULT_ERROR with the error.
 */
public class CropImageActivity extends Activity {

    private Uri sourceUri;
    private Uri saveUri;
    private Bitmap bitmap;
    private CropImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity_crop);
        imageView = (CropImageView) findViewById(R.id.crop_image);

        Intent intent = getIntent();
        sourceUri = intent.getData();
        saveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Missing aspect extras read as 0, which gives a free frame. The aspect is stored now and
        // applied once the image is laid out.
        imageView.setAspect(intent.getIntExtra(Crop.Extra.ASPECT_X, 0), intent.getIntExtra(Crop.Extra.ASPECT_Y, 0));

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSaveClicked();
            }
        });

        InputStream is = null;
        try {
            is = getContentResolver().openInputStream(sourceUri);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            setResultException(e);
            finish();
            return;
        } finally {
            // The stream is closed on both success and failure.
            closeSilently(is);
        }
        // decodeStream returns null for data it cannot decode instead of throwing, so that case is
        // turned into an IOException result here.
        if (bitmap == null) {
            setResultException(new IOException("Cannot decode " + sourceUri));
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    private void onSaveClicked() {
        Rect r = imageView.getCropRect();
        // With no frame or an empty one, Done does nothing and the activity stays open.
        if (bitmap == null || r == null || r.width() <= 0 || r.height() <= 0) {
            return;
        }
        // The rectangle is already in bitmap pixels and clipped to the bitmap's bounds by
        // getCropRect.
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        OutputStream os = null;
        try {
            os = getContentResolver().openOutputStream(saveUri);
            // Written as JPEG at quality 90.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            setResultException(e);
            finish();
            return;
        } finally {
            closeSilently(os);
        }
        // Returns the destination under the same extra that Crop.getOutput reads.
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saveUri));
        finish();
    }

    private void setResultException(Throwable throwable) {
        setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.Extra.ERROR, throwable));
    }

    /**
     * Errors from close are swallowed, so they never change the result that has been set.
     */
    private static void closeSilently(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            // ignored
        }
    }
}
