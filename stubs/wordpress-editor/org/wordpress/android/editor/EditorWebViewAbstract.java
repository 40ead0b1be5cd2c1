// Stand-in for the WordPress editor's web view (org.wordpress.android.editor.EditorWebViewAbstract):
// a WebView that tells its listener each time it draws.
package org.wordpress.android.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * This class is concrete and only adds the draw callback, while the WordPress class is abstract
 * and has JavaScript helpers.
 */
public class EditorWebViewAbstract extends WebView {

    public interface OnInvalidateListener {
        void onDraw();
    }

    private OnInvalidateListener onInvalidateListener;

    public EditorWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInvalidateListener(OnInvalidateListener listener) {
        onInvalidateListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (onInvalidateListener != null) {
            onInvalidateListener.onDraw();
        }
    }
}
