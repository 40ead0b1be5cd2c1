/*
 * Measures an image file without decoding its pixels, for code that needs only its size.
 */
package com.obnotro.npruntime.image.process;

import android.graphics.BitmapFactory;

import com.obnotro.npruntime.image.math.Size2;

public class BitmapUtil {
    /**
     * Reads only the image header, so no pixels are decoded. An unreadable file gives -1 x -1.
     */
    public static Size2 bitmapSizeInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The returned bitmap is ignored: in bounds-only mode the decoder fills outWidth and
        // outHeight instead.
        BitmapFactory.decodeFile(path, options);
        return new Size2(options.outWidth, options.outHeight);
    }
}
