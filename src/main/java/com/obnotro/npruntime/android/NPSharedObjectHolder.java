/*
 * Standalone NPSharedObjectProvider with the same weak caching as NPActivity, for callers that
 * have no activity to ask.
 */
package com.obnotro.npruntime.android;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Weakly caches shared objects by class and id, creating them when missing.
 */
public class NPSharedObjectHolder implements NPSharedObjectProvider {
    private Map<String, WeakReference<?>> cacheMap = new HashMap<String, WeakReference<?>>();

    @Override
    public <T> T getCache(Class<T> cls, Long identity) {
        T result = null;
        String fullKey = cls.getName() + identity.toString();
        // A collected reference reads as null, just like an absent key, and both lead to a new
        // instance that replaces the entry.
        result = (T) (cacheMap.get(fullKey) != null ? cacheMap.get(fullKey).get() : null);
        if (result == null) {
            try {
                result = cls.newInstance();
                cacheMap.put(fullKey, new WeakReference<Object>(result));
            } catch (Exception e) {
                // Failed instantiation returns null and caches nothing, so the next call tries
                // again.
                result = null;
            }
        }
        return result;
    }
}
