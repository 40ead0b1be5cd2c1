/*
 * Wraps one Intent that carries everything CropImageActivity reads: the source as its data, the
 * destination under MediaStore.EXTRA_OUTPUT and the aspect under the Extra keys. Without
 * withAspect, the activity reads 0 for both and the frame is free.
 */
package com.ralvilia.app.widget.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the request to crop an image: Crop.of(source, destination).withAspect(x, y)
 * .start(activity) opens CropImageActivity, which writes the cropped JPEG to destination and
 * answers the activity's onActivityResult with REQUEST_CROP; getOutput reads the destination from
 * that result, getError the failure.
 */
public class Crop {

    /**
     * Match REQUEST_CROP as the request code in onActivityResult; RESULT_ERROR is the result code
     * sent back on failure.
     */
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    /**
     * Keys shared with CropImageActivity; the builder and the activity must use the same strings.
     */
    static interface Extra {
        String ASPECT_X = "aspect_x";
        String ASPECT_Y = "aspect_y";
        String ERROR = "error";
    }

    private final Intent cropIntent;

    private Crop(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /** The crop frame keeps the aspect x : y. */
    public Crop withAspect(int x, int y) {
        cropIntent.putExtra(Extra.ASPECT_X, x);
        cropIntent.putExtra(Extra.ASPECT_Y, y);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * Reads the extra that CropImageActivity sets with RESULT_OK.
     */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /**
     * Present only when the result code is RESULT_ERROR; otherwise this returns null.
     */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(Extra.ERROR);
    }
}
