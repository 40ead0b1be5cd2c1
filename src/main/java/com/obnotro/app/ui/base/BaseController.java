/*
 * Holds the context and root view a controller is built on; bindModel is an empty hook that
 * subclasses override to show a model.
 */
package com.obnotro.app.ui.base;

import android.content.Context;
import android.view.View;

public class BaseController {
    protected final Context context;
    protected final View rootView;

    public BaseController(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public void bindModel(Object model) {
    }
}
