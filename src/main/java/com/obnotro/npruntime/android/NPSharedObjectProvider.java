/*
 * Contract for getting one shared instance per class and Long identity.
 */
package com.obnotro.npruntime.android;

public interface NPSharedObjectProvider {
    public <T> T getCache(Class<T> cls, Long identity);
}
