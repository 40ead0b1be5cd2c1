/*
 * Prepares a picture for upload in three steps that compressImage runs in order. decodeScaled
 * reads only the bounds, then decodes at a power-of-two sample size. rotateUpright reads the EXIF
 * orientation and turns the pixels, and the result is written as JPEG. generateCompressedImage
 * runs this into a fresh file and falls back to the source path when it fails.
 */
package com.ralvilia.app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes pictures small enough to upload: at most MAX_SIDE pixels on the longer side, turned
 * upright by their EXIF orientation, written as JPEG.
 */
public class PictureUtil {

    /**
     * An upper bound only: power-of-two sampling can land near half of it, so a 2600-pixel side
     * becomes 650.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes the picture at srcPath as a JPEG of quality (0-100) to destPath; srcPath and
     * destPath may be the same file. false when the picture cannot be read or written.
     */
    public static boolean compressImage(String srcPath, String destPath, int quality) {
        // The whole picture is in memory before destPath is opened, which is what lets srcPath and
        // destPath be one file.
        Bitmap bitmap = decodeScaled(srcPath);
        if (bitmap == null) {
            return false;
        }
        // Must run before the stream below truncates destPath, since with one file the EXIF would
        // be gone. Bitmap.compress writes no EXIF, so the rotation is baked into the pixels.
        bitmap = rotateUpright(srcPath, bitmap);
        FileOutputStream out = null;
        try {
            File dest = new File(destPath);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            out = new FileOutputStream(dest);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A compressed copy (quality 70) of the picture at path, in dir under a new name; returns its
     * path, or path itself when the picture cannot be compressed.
     */
    public static String generateCompressedImage(String path, File dir) {
        File out = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
        if (compressImage(path, out.getAbsolutePath(), 70)) {
            return out.getAbsolutePath();
        }
        return path;
    }

    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded leaves outWidth and outHeight at -1.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles until both sides fit: 4000 x 3000 stops at sample 4 and decodes at 1000 x 750.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap rotateUpright(String path, Bitmap bitmap) {
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the plain rotations are handled; mirrored orientations keep degrees 0 and stay
            // as stored.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
