/*
 * Base for reply models. It gives each model a creation stamp, a way to register update listeners,
 * and helpers for deep clones. A subclass implements clone; cloneTo copies the base fields and
 * cloneField copies each of its own field values. Because copies never share mutable dates or
 * lists with the original, changing a clone leaves the source unchanged. parseBoolean forwards to
 * APIBase.
 */
package com.ralvilia.generatedAPI.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Base of every reply model. A model tells its binders when it changes (registerUpdateBinder),
 * and clones deeply: cloneTo copies the base state (_created_at), cloneField copies one field.
 */
public abstract class APIModelBase<T> implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** When this instance was made (kept by clone and serialization). */
    protected Date _created_at;

    public APIModelBase() {
        _created_at = new Date();
    }

    /**
     * The returned rx Subscription is the handle the caller keeps for ending the registration.
     */
    public abstract Subscription registerUpdateBinder(ModelUpdateBinder<T> modelUpdateBinder);

    @Override
    public abstract T clone();

    /**
     * Copies the base state into target, which is of this model's class.
     */
    protected void cloneTo(Object target) {
        // Throws ClassCastException when target is not an APIModelBase.
        APIModelBase<?> other = (APIModelBase<?>) target;
        // A new Date keeps the clone from sharing the original's mutable date; null stays null.
        other._created_at = _created_at == null ? null : new Date(_created_at.getTime());
    }

    /**
     * Deep copy of one field value: models are cloned, dates and lists copied; strings, numbers,
     * booleans and enums are immutable and returned as they are.
     */
    @SuppressWarnings("unchecked")
    protected static <E> E cloneField(E value) {
        // Recursion happens through the model's own clone, which in turn may call cloneField on
        // its fields.
        if (value instanceof APIModelBase) {
            return (E) ((APIModelBase<?>) value).clone();
        }
        if (value instanceof Date) {
            return (E) new Date(((Date) value).getTime());
        }
        if (value instanceof List) {
            // The copy is always an ArrayList, whatever the source list's type. Each element is
            // copied by the same rules, so a list of models becomes a list of clones and null
            // entries stay null.
            List<Object> copy = new ArrayList<Object>();
            for (Object item : (List<?>) value) {
                copy.add(item == null ? null : cloneField(item));
            }
            return (E) copy;
        }
        // Any other value, maps and arrays included, is returned unchanged and stays shared with
        // the original.
        return value;
    }

    /** See {@link APIBase#parseBoolean(JSONObject, String)}. */
    public static boolean parseBoolean(JSONObject obj, String key) throws JSONException {
        return APIBase.parseBoolean(obj, key);
    }
}
