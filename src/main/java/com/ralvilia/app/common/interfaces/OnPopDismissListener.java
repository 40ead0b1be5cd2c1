/*
 * Callback with no arguments, run when a pop-up is dismissed.
 */
package com.ralvilia.app.common.interfaces;

public interface OnPopDismissListener {

    void onDismiss();
}
