/*
 * Contract for a shared object cache keyed by class plus name.
 */
package com.ralvilia.app.ui;

public interface NPSharedObjectProvider {
    public <T> T getCache(Class<T> clazz, String name);
    public <T> void saveToCache(Class<T> clazz, String name, Object cacheObj);
    public <T> boolean existInCache(Class<T> clazz, String name);
}
