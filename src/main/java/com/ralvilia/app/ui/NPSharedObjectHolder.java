/*
 * Caches objects by class and name, holding them only through weak references so they can still be
 * garbage collected. getCache returns a live entry or makes a fresh one, saveToCache replaces an
 * entry, and existInCache checks for a live one.
 */
package com.ralvilia.app.ui;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NPSharedObjectHolder implements NPSharedObjectProvider {
    private Map<String, WeakReference<?>> cacheMap = new HashMap<String, WeakReference<?>>();

    @Override
    public <T> T getCache(Class<T> clazz, String name) {
        T cache = null;
        // The key is the class name joined to the name, so "com.x.Foo" and "a" give
        // "com.x.FooA"-style keys like "com.x.Fooa".
        String nameWithDefaultPrefix = clazz.getName() + name;
        WeakReference<T> weakReference = (WeakReference<T>) cacheMap.get(nameWithDefaultPrefix);
        if(weakReference != null){
            // The referent may already have been collected, which leaves cache null and falls
            // through to creation.
            cache = (T) cacheMap.get(nameWithDefaultPrefix).get();
        }
        // A new instance needs a public no-argument constructor; if creation throws, the exception
        // is swallowed and null is returned.
        if (cache == null) {
            try {
                cache = clazz.newInstance();
                cacheMap.put(nameWithDefaultPrefix, new WeakReference(cache));
            } catch (Exception e) {
            }
        }
        return cache;
    }

    @Override
    public <T> void saveToCache(Class<T> clazz, String name, Object cacheObj) {
        String nameWithDefaultPrefix = clazz.getName() + name;
        // Any earlier entry under the same key is replaced.
        cacheMap.put(nameWithDefaultPrefix, new WeakReference(cacheObj));
    }

    @Override
    public<T> boolean existInCache(Class<T> clazz, String name){
        String nameWithDefaultPrefix = clazz.getName() + name;
        return cacheMap.get(nameWithDefaultPrefix) != null && cacheMap.get(nameWithDefaultPrefix).get() != null;
    }
}
