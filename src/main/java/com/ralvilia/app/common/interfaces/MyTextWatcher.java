/*
 * Adapter base for text-change callbacks: all three do nothing, so a subclass that overrides only
 * afterTextChanged sees the final Editable and ignores the other two.
 */
package com.ralvilia.app.common.interfaces;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty methods, so a user overrides only the one it needs.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
