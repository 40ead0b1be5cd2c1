/*
 * Carries one required value, the address of an image to save, and notifies registered binders
 * when it changes. The JSON constructor reads it from "image_url", and getJsonMap writes it back
 * under that key. The setter, updateFrom and the JSON constructor each emit the instance through
 * _subject. clone, equals and the writeObject/readObject pair cover copying, comparison and Java
 * serialization of that one field plus the inherited _created_at.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class SaveImageCxt extends APIModelBase<SaveImageCxt> implements Serializable, Cloneable {
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so a binder added after a
     * change is called at once.
     */
    BehaviorSubject<SaveImageCxt> _subject = BehaviorSubject.create();

    /**
     * 要保存的图像网络地址
     */
    protected String imageUrl;


    public SaveImageCxt() {

    }
    public SaveImageCxt(JSONObject obj) throws Exception {

        // A missing key throws ParameterCheckFailException before triggerSubscription is reached,
        // so nothing is emitted.
        if (!obj.has("image_url")) {
            throw new ParameterCheckFailException("imageUrl is missing in model SaveImageCxt");
        }
        this.imageUrl = obj.getString("image_url");

        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SaveImageCxt> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<SaveImageCxt>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(SaveImageCxt value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * register callback binder that will be called once immediately if triggerNow is true
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SaveImageCxt> modelUpdateBinder, boolean triggerNow){
        Subscription ret;
        ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            // Called directly, in addition to any replay the subject delivers during registration
            // when this model has emitted before.
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * 要保存的图像网络地址
     */
    public String getImageUrl() {
        return imageUrl;
    }

    protected void setImageUrlImpl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 要保存的图像网络地址
     */
    public void setImageUrl(String imageUrl) {
        setImageUrlImpl(imageUrl);
        triggerSubscription();
    }

    /**
     * transfer model to json map. keepNull decides whether null field will be kept
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (imageUrl != null) {
            // Example: a null imageUrl yields {} by default and {image_url=null} when keepNull is
            // true.
            map.put("image_url", imageUrl);
        } else if (keepNull) {
            map.put("image_url", null);
        }

        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<SaveImageCxt> array) {
        List<Map> ret = new ArrayList<Map>();
        // Each element uses getJsonMap(false), so a null imageUrl leaves an empty map; a null list
        // throws NullPointerException.
        for (SaveImageCxt e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * returns a map of <field, type> for use in model deserialization
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    /**
     * compares two model objects
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o != null && o instanceof SaveImageCxt) {
            SaveImageCxt other = (SaveImageCxt) o;

            // Equal only when both imageUrl values are null, or both are non-null and equal.
            if ((imageUrl != null || other.imageUrl == null) &&
                (imageUrl == null || imageUrl.equals(other.imageUrl))) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public SaveImageCxt clone() {
        SaveImageCxt o = new SaveImageCxt();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        SaveImageCxt other = (SaveImageCxt) o;
        super.cloneTo(other);
        other.imageUrl = imageUrl != null ? cloneField(imageUrl) : null;
    }


    public void updateFrom(SaveImageCxt other) {
        // Reads the field from a clone of other, writes it without notifying, then emits once; a
        // null other throws NullPointerException.
        setImageUrlImpl(other.clone().imageUrl);
        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // _created_at goes first and imageUrl second, and readObject must read them in the same
        // order.
        out.writeObject(_created_at);

        out.writeObject(imageUrl);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Recreated because field initializers don't run on deserialization and the subject is not
        // written; it starts with no subscribers.
        _subject = BehaviorSubject.create();

        _created_at = (Date)in.readObject();

        imageUrl = (String)in.readObject();
    }
}
