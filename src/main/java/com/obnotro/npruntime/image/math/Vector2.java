/*
 * The fields are public and can be set freely; there are no methods or checks.
 */
package com.obnotro.npruntime.image.math;

/**
 * A mutable two-dimensional offset.
 */
public class Vector2 {
    public double x;
    public double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
