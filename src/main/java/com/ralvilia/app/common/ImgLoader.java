/*
 * A thin front for the Universal Image Loader singleton. Every display call first makes sure the
 * loader is initialised, then builds a fresh DisplayImageOptions for that call and hands the URI
 * and view over. The caches it fills are the same ones ImageUtils.clearCache empties and
 * UIHelper's image helpers read.
 */
package com.ralvilia.app.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Image display through Universal Image Loader. Takes its URIs ("http://", "file://",
 * "drawable://id"); images are kept in memory and on disk unless said otherwise.
 */
public class ImgLoader {

    /**
     * Initialises the shared loader once, on first use from any entry point, with the default
     * configuration. Using the application context keeps the singleton from holding on to the
     * view's activity.
     */
    private static ImageLoader loader(ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        return loader;
    }

    /**
     * RGB_565 takes two bytes a pixel instead of ARGB_8888's four, and the decoded bitmap has no
     * alpha channel.
     */
    private static DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static void display(ImageView imageView, String url) {
        loader(imageView).displayImage(url, imageView, cached().build());
    }

    /**
     * defaultRes shows while loading, for an empty url and on failure.
     */
    public static void display(ImageView imageView, String url, int defaultRes) {
        loader(imageView).displayImage(url, imageView, cached().showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).build());
    }

    /**
     * A drawable resource through the loader.
     */
    public static void displayDrawable(ImageView imageView, int resId) {
        loader(imageView).displayImage("drawable://" + resId, imageView, cached().build());
    }

    /**
     * Cropped to a circle.
     */
    public static void displayRound(ImageView imageView, String url) {
        loader(imageView).displayImage(url, imageView, cached().displayer(new CircleBitmapDisplayer()).build());
    }

    /**
     * Rounded corners of radius px.
     */
    public static void displayRound(ImageView imageView, String url, int radius) {
        loader(imageView).displayImage(url, imageView, cached().displayer(new RoundedBitmapDisplayer(radius)).build());
    }

    /**
     * Rounded corners of radius px; defaultRes shows while loading, for an empty url and on
     * failure.
     */
    public static void displayRadius(ImageView imageView, String url, int radius, int defaultRes) {
        loader(imageView).displayImage(url, imageView, cached().showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes)
                .displayer(new RoundedBitmapDisplayer(radius)).build());
    }

    /**
     * A freshly cropped avatar at a local path, as a circle; not cached, since every crop writes
     * the same path.
     */
    public static void displayCropHead(ImageView imageView, String path) {
        // These options leave out RGB_565, so this picture decodes in the loader's default bitmap
        // config.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
                .displayer(new CircleBitmapDisplayer()).build();
        loader(imageView).displayImage("file://" + path, imageView, options);
    }

    /**
     * A company photo picked on the device; not cached.
     */
    public static void displayCompanyEditPhoto(ImageView imageView, String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
                .build();
        loader(imageView).displayImage(url, imageView, options);
    }
}
