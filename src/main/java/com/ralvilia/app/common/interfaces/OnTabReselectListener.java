/*
 * Callback with no arguments; it gives no data about which tab was tapped.
 */
package com.ralvilia.app.common.interfaces;

/**
 * Told when the tab that is already shown is tapped again.
 */
public interface OnTabReselectListener {

    void onTabReselect();
}
