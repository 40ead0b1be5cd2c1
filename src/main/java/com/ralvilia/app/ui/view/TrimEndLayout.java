package com.ralvilia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's screens name the row layout here; it is npruntime's {@link com.obnotro.npruntime.view.TrimEndLayout}.
 */
public class TrimEndLayout extends com.obnotro.npruntime.view.TrimEndLayout {

    public TrimEndLayout(Context context) {
        super(context);
    }

    public TrimEndLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrimEndLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
