/*
 * Wraps Glide requests for the app's image views and supplies three BitmapTransformations it can
 * chain. They are a centred circle crop, rounded corners of a given radius, and a cheap blur done
 * by shrinking, box-averaging and enlarging. All three draw into bitmaps taken from Glide's pool
 * through obtain, and each reports an id Glide uses to tell transformed results apart in its
 * caches. Disk clearing runs on a background thread, while memory clearing runs on the caller's
 * thread.
 */
package com.ralvilia.app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Image loading through Glide: plain, circle-cropped, with rounded corners, blurred.
 */
public class GlideUtil {

    private static GlideUtil instance;

    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    private GlideUtil() {
    }

    /**
     * url into imageView; skipMemoryCache true reloads it instead of taking the memory copy.
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean skipMemoryCache) {
        // Glide.with(context) ties the request to that context's lifecycle; the Fragment overload
        // below ties it to the fragment instead.
        load(Glide.with(context), url, skipMemoryCache).into(imageView);
    }

    public void loadImage(Fragment fragment, ImageView imageView, String url, boolean skipMemoryCache) {
        load(Glide.with(fragment), url, skipMemoryCache).into(imageView);
    }

    private DrawableRequestBuilder<String> load(RequestManager manager, String url, boolean skipMemoryCache) {
        // crossFade fades the image in over the previous drawable. skipMemoryCache affects only
        // the memory cache, so the disk cache is still used.
        return manager.load(url).skipMemoryCache(skipMemoryCache).crossFade();
    }

    /**
     * url cropped to a circle.
     */
    public void loadCircleImage(Context context, ImageView imageView, String url) {
        // The circle uses the shorter side, so a wide picture loses its left and right edges.
        Glide.with(context).load(url).bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /**
     * A drawable resource cropped to a circle.
     */
    public void loadCircleImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /**
     * url centre-cropped with corners of radius px; the colour resource placeholderColor shows
     * while it loads or when it fails.
     */
    public void loadCornerImage(Context context, ImageView imageView, String url, int radius, int placeholderColor) {
        ColorDrawable placeholder = new ColorDrawable(context.getResources().getColor(placeholderColor));
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still loading. CenterCrop runs first, so the corners are rounded on the cropped image
        // rather than the full picture.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new CenterCrop(context), new CornerTransform(context, radius))
                .into(imageView);
    }

    /**
     * url centre-cropped, blurred, with corners of radius px (backgrounds behind text).
     */
    public void loadBlurCornerImage(Context context, ImageView imageView, String url, int radius) {
        // Order matters: crop to the view's shape, blur, then round the corners, so the corner
        // edges are cut after the blur and stay sharp.
        Glide.with(context).load(url)
                .bitmapTransform(new CenterCrop(context), new BlurTransform(context), new CornerTransform(context, radius))
                .into(imageView);
    }

    /**
     * Empties Glide's disk cache; runs on its own thread, as Glide requires.
     */
    public void clearDiskCache(final Context context) {
        // The application context keeps the thread from holding an activity while the disk is
        // cleared.
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }

    /**
     * Empties Glide's memory cache; main thread only.
     */
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    private static Bitmap obtain(BitmapPool pool, int width, int height) {
        // Takes a recycled bitmap of the exact size from Glide's pool when one is free, else
        // allocates a new one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return result;
    }

    static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Crops the centred square of the shorter side: 300x200 gives size 200, x 50, y 0.
            // outWidth and outHeight are not used, so the result is as big as the source's shorter
            // side.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            Bitmap result = obtain(pool, size, size);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // The shader clamps to the squared bitmap, and the circle of radius size/2 is drawn
            // centred, so only pixels inside the circle are painted.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Constant, since this transformation has no settings that change its output.
            return "GlideUtil.CircleTransform";
        }
    }

    static class CornerTransform extends BitmapTransformation {
        private final int radius;

        CornerTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            Bitmap result = obtain(pool, w, h);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The radius is in pixels of the source bitmap, so the visible corner grows or shrinks
            // with any later scaling by the view.
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so results with different radii are cached separately.
            return "GlideUtil.CornerTransform" + radius;
        }
    }

    /**
     * Box blur over a copy scaled down to 1/4, then scaled back.
     */
    static class BlurTransform extends BitmapTransformation {
        /**
         * At a quarter of the size, this 9x9 box spans about 16 px of the full picture on each
         * side.
         */
        private static final int RADIUS = 4;

        BlurTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A 400x300 source is blurred at 100x75; max(1, ...) keeps a tiny source from giving a
            // zero-sized bitmap.
            int w = Math.max(1, toTransform.getWidth() / 4);
            int h = Math.max(1, toTransform.getHeight() / 4);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] out = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                        int yy = y + dy;
                        // Samples outside the bitmap are skipped rather than clamped, so edge
                        // pixels average fewer neighbours: a corner averages 5x5 = 25 instead of
                        // 81.
                        if (yy < 0 || yy >= h) continue;
                        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                            int xx = x + dx;
                            if (xx < 0 || xx >= w) continue;
                            int c = pixels[yy * w + xx];
                            // The unsigned shift keeps alpha in 0-255; each channel sum stays at
                            // most 81 * 255.
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                    // n is at least 1 because the pixel itself is always counted, so the division
                    // never divides by zero.
                    out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
            Bitmap blurred = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
            // Scaled back to the source size with filtering, which smooths the blocks left by the
            // small copy.
            return Bitmap.createScaledBitmap(blurred, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public String getId() {
            return "GlideUtil.BlurTransform";
        }
    }
}
