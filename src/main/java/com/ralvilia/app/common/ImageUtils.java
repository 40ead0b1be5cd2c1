/*
 * Static picture helpers that keep no state of their own. They resolve file paths of picked
 * pictures and empty the Universal Image Loader caches that ImgLoader and UIHelper also fill. They
 * start the square crop screen, whose answer returns through the caller's onActivityResult, and
 * draw zxing QR codes into bitmaps. They also write JPEGs into the public Pictures folder,
 * announcing each one to the media scanner, and write downsampled thumbnails. Each result either
 * lands in a file or goes back to the caller's activity.
 */
package com.ralvilia.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvilia.app.widget.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture paths, caches, cropping, QR codes, thumbnails and saving to the gallery.
 */
public class ImageUtils {

    /** Side of a QR code made without a size. */
    private static final int QR_SIZE = 400;
    /** Longer side of a thumbnail. */
    private static final int THUMB_SIDE = 200;

    /**
     * The file path of a picture Uri (file, MediaStore or documents Uri), or null.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        return FilePickUtil.getSmartFilePath(context, uri);
    }

    /**
     * The path of a plain file Uri ("file:///..."); "" for any other Uri.
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if (uri != null && "file".equalsIgnoreCase(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        return "";
    }

    /**
     * Drops the picture at uri ("file://..." or "http://...") from the image loader's caches.
     */
    public static void clearImageCache(String uri) {
        DataHelper.removeImageCache(uri);
    }

    /**
     * Empties the image loader's memory and disk caches.
     */
    public static void clearCache(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        // The loader's cache calls need an initialised loader; before the loader is initialised
        // there is nothing to clear, so the call does nothing.
        if (loader.isInited()) {
            loader.clearMemoryCache();
            loader.clearDiskCache();
        }
    }

    /**
     * Opens the square crop screen for the picture at path; the crop goes to a new file in the
     * cache dir and comes back to activity's onActivityResult.
     */
    public static void getCrop(String path, Activity activity) {
        Uri source = Uri.fromFile(new File(path));
        // A new clock-based name on each call, inside the app's private cache dir, so a later crop
        // does not write over the file an earlier one produced.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        Crop.of(source, destination).withAspect(200, 200).start(activity);
    }

    public static Bitmap generateQRCode(String content) {
        return generateQRCode(content, QR_SIZE);
    }

    /**
     * A black-on-white QR code of content, size pixels square; null when content cannot be
     * encoded.
     */
    public static Bitmap generateQRCode(String content, int size) {
        try {
            // UTF-8 lets Chinese text be encoded, and a margin of one module keeps the white
            // border thinner than zxing's default of four.
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Read back from the matrix rather than taken from size, since zxing enlarges the
            // matrix when size is smaller than the code needs.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major order, as createBitmap expects: pixel (x, y) sits at y * width +
                    // x.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // Four bytes a pixel, so the default 400-pixel code takes 400 * 400 * 4 = 640 000
            // bytes.
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // IllegalArgumentException is caught as well, since zxing throws it for input it
            // rejects outright, such as empty content.
            return null;
        }
    }

    /**
     * Writes bitmap as a JPEG into the pictures folder dirName and adds it to the gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String dirName) {
        // This is public external storage, so the app needs write access there; mkdirs also
        // creates any missing parents.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here skips the scan broadcast, so the gallery is not told about a file
            // that could not be opened.
            return;
        } finally {
            if (out != null) {
                try {
                    // The stream is closed in finally, before the broadcast below, so the scanner
                    // reads a finished file.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Writes a thumbnail (longer side THUMB_SIDE) of the picture fromFile to toFile, adds toFile
     * to thumbnails and returns it; also when the picture could not be read.
     */
    public static String generateThumbJpg(String fromFile, String toFile, List<String> thumbnails) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fromFile, options);
        int sample = 1;
        // Halves while both sides would stay at least THUMB_SIDE after one more halving. A 4000 x
        // 3000 picture gets sample 8, because 16 would leave 187 rows, and decodes at 500 x 375.
        // An unreadable file leaves sample 1, and the second decode then gives null.
        while (options.outWidth / (sample * 2) >= THUMB_SIDE && options.outHeight / (sample * 2) >= THUMB_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(fromFile, options);
        if (bitmap != null) {
            // Continuing the example, 200 / 500 = 0.4 gives 200 x 150. A picture whose longer side
            // is 200 or less gets scale >= 1 and is written at its decoded size.
            float scale = (float) THUMB_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                // Math.max keeps a thin side from reaching 0, which createScaledBitmap rejects:
                // 5000 x 20 scales by 0.04 to 200 x 1.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(toFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        thumbnails.add(toFile);
        return toFile;
    }
}
