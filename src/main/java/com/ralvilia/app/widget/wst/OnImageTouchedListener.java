/*
 * One no-argument callback; ShowWebImage implements it to close itself when the image is touched.
 */
package com.ralvilia.app.widget.wst;

public interface OnImageTouchedListener {
    public void onImageTouched();
}
