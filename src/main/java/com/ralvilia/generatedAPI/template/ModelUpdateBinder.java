/*
 * Callback that a model invokes with itself after each update.
 */
package com.ralvilia.generatedAPI.template;

/**
 * Called with the model each time it is updated (see APIModelBase.registerUpdateBinder).
 */
public interface ModelUpdateBinder<T> {
    public void bind(T model);
}
