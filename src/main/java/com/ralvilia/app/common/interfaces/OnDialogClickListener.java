/*
 * One callback that a dialog uses to report which button closed it.
 */
package com.ralvilia.app.common.interfaces;

/**
 * true for OK/next, false for cancel; answer is what the dialog collected, or null.
 */
public interface OnDialogClickListener {

    void onClick(boolean isNext, String answer);
}
