/*
 * Decodes pictures to at most 256 px per side, on a thread of its own per request, and keeps them
 * in an LruCache capped at an eighth of the heap. The cache key prefers the source path while
 * decoding prefers the thumbnail file, so a picture keeps one entry whichever file was read.
 * Results reach ImageCallback on the main thread through a handler. getCacheBitmap only looks and
 * never loads.
 */
package com.ralvilia.app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Memory cache of picked pictures, decoded small for thumbnails. Keyed by the picture's path;
 * the thumbnail file is decoded when there is one, else the picture itself.
 */
public class BitmapCache {

    public interface ImageCallback {
        /**
         * Called on the main thread; params[0] is the picture's path the load was for.
         */
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    /** Longest side a cached bitmap is decoded to. */
    private static final int MAX_SIDE = 256;

    private static BitmapCache instance;

    private final LruCache<String, Bitmap> cache;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    private BitmapCache() {
        // Budget in kilobytes, matching sizeOf: a 256 MB heap gives 32768 KB, and a 256x256 ARGB
        // bitmap counts 256 KB against it.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    private static String key(String thumbPath, String sourcePath) {
        // Null only when sourcePath is empty and thumbPath is null.
        return TextUtils.isEmpty(sourcePath) ? thumbPath : sourcePath;
    }

    /**
     * The cached bitmap of the picture, or null when it is not loaded yet.
     */
    public Bitmap getCacheBitmap(String thumbPath, String sourcePath) {
        String key = key(thumbPath, sourcePath);
        return key == null ? null : cache.get(key);
    }

    /**
     * Decodes the picture on a background thread, keeps it, and hands it to callback (with
     * sourcePath as params[0]); a cached one is handed over at once.
     */
    public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath,
                           final ImageCallback callback) {
        final String key = key(thumbPath, sourcePath);
        if (key == null) {
            return;
        }
        Bitmap cached = cache.get(key);
        if (cached != null) {
            callback.imageLoad(iv, cached, sourcePath);
            return;
        }
        // Two calls for a picture not yet cached each start a thread and decode it, and the later
        // put replaces the earlier one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
                final Bitmap bitmap = decode(path);
                if (bitmap != null) {
                    cache.put(key, bitmap);
                }
                // Posted even when decoding fails, so the callback can get a null bitmap and must
                // check for it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.imageLoad(iv, bitmap, sourcePath);
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit: 1000x600 gives 500x300 at 2, still too big,
        // then 250x150 at 4. When the bounds pass cannot read the file, the sizes are not
        // positive, the loop ends at 1, and the second decode returns null.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
