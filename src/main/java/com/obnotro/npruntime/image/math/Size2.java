/*
 * A plain holder with no checks, so negative sizes such as BitmapUtil's -1 pass through.
 */
package com.obnotro.npruntime.image.math;

/**
 * A width and height in pixels, kept as doubles so ratios of sizes are not cut to integers.
 */
public class Size2 {
    public double w;
    public double h;

    public Size2(double w, double h) {
        this.w = w;
        this.h = h;
    }
}
