/*
 * Callback contract for handing over a single-city view.
 */
package com.ralvilia.app.ui.mine;

import android.view.View;

public interface CommonCityChoose {

    public void setSingleCityView(View view);
}
