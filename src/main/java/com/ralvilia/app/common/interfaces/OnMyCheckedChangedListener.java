/*
 * Row-level check callback: the button and its new state, plus aId for the row.
 */
package com.ralvilia.app.common.interfaces;

import android.widget.CompoundButton;

/**
 * A check change in a list row, with the id of the row's item.
 */
public interface OnMyCheckedChangedListener {

    void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int aId);
}
