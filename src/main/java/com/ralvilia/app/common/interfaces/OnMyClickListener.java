/*
 * Click callback with untyped arguments; caller and implementer must agree on their order.
 */
package com.ralvilia.app.common.interfaces;

public interface OnMyClickListener {

    void onClick(Object... args);
}
