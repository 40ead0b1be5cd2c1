/*
 * Gives every view model a numeric id, which stays 0 until setId is called; equality is left to
 * Object.
 */
package com.obnotro.generatedUI.view.base;

/**
 * Base of every generated view model. The id is a plain number the caller assigns (chat lists
 * order and match their items by it); two models are the same item only when they are the same
 * object.
 */
public class BaseViewModel {

    protected long id;

    public BaseViewModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
