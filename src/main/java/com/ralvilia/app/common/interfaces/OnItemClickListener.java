/*
 * Two callbacks; an implementer must define both, even if it uses only one.
 */
package com.ralvilia.app.common.interfaces;

/**
 * A pick from a list or pop-up: by index/id, or by the picked text.
 */
public interface OnItemClickListener {

    void onClick(int id);

    void onClick(String msg);
}
