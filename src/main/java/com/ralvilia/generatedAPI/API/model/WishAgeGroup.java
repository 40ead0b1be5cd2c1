/*
 * Holds an age value together with its list of WishGroup entries, read from and written back to
 * JSON under the keys age and wish_groups. Each instance owns a BehaviorSubject: the JSON
 * constructor, each public setter and updateFrom push the instance into it, and
 * registerUpdateBinder forwards every pushed value to a ModelUpdateBinder. A BehaviorSubject
 * replays its latest value, so a binder registered after JSON construction is called at once.
 * Custom Java serialization writes the creation date and both fields in a fixed order and rebuilds
 * the subject on read.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class WishAgeGroup extends APIModelBase<WishAgeGroup> implements Serializable, Cloneable{
    /**
     * Per-instance notification channel; it is not written by writeObject, so readObject must
     * recreate it.
     */
    BehaviorSubject<WishAgeGroup> _subject;

    protected Integer age;
    protected List<WishGroup> wishGroups;
    public WishAgeGroup() {
        // No value is emitted here, so binders registered on a default-built instance hear nothing
        // until a setter or updateFrom runs.
        _subject = BehaviorSubject.create();
    }

    public WishAgeGroup(JSONObject obj) throws Exception {
        _subject = BehaviorSubject.create();

        // Both keys are required; a missing key fails fast with ParameterCheckFailException before
        // any later field is read.
        if (!obj.has("age")) {
            throw new ParameterCheckFailException("age is missing in model WishAgeGroup");
        }
        this.age = obj.getInt("age");
        if (!obj.has("wish_groups")) {
            throw new ParameterCheckFailException("wishGroups is missing in model WishAgeGroup");
        }
        JSONArray wishGroupsArray = obj.getJSONArray("wish_groups");
        this.wishGroups = new ArrayList<>();
        for (int i = 0; i < wishGroupsArray.length(); i++) {
            WishGroup wishGroup;
            Object o = wishGroupsArray.get(i);
            // An empty JSON array element is turned into an empty JSONObject before the cast; any
            // other non-object element makes the cast throw ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            wishGroup = new WishGroup((JSONObject)o);
            this.wishGroups.add(wishGroup);
        }
        // Emitting only after both fields are set means the replayed value is always fully built.
        triggerSubscription();
    }
    
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<WishAgeGroup> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<WishAgeGroup>() {
            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
                
            }

            @Override
            public void onNext(WishAgeGroup value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    public Subscription registerUpdateBinder(final ModelUpdateBinder<WishAgeGroup> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            // With an instance built from JSON the subject has already replayed this object on
            // subscribe, so triggerNow=true calls the binder a second time.
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Integer getAge() {
        return this.age;
    }
    public List<WishGroup> getWishGroups() {
        return this.wishGroups;
    }

    protected void setAgeImpl(Integer age) {
        this.age = age;
    }
    /**
     * Public setters pair the plain Impl assignment with a notification; the Impl variants let
     * updateFrom change several fields and notify once.
     */
    public void setAge(Integer age) {
        setAgeImpl(age);
        triggerSubscription();
    }

    protected void setWishGroupsImpl(List<WishGroup> wishGroups) {
        this.wishGroups = wishGroups;
    }
    public void setWishGroups(List<WishGroup> wishGroups) {
        setWishGroupsImpl(wishGroups);
        triggerSubscription();
    }


    /**
     * Null fields are left out unless keepNull is true, where the key is kept with a null value;
     * for age=3 and wishGroups=null, keepNull=false gives {age=3}.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

        if (this.age != null) {
            map.put("age", this.age);
        } else if (keepNull) {
            map.put("age", null);
        }

        if (this.wishGroups != null) {
            map.put("wish_groups", WishGroup.getJsonArrayMap(this.wishGroups));
        } else if (keepNull) {
            map.put("wish_groups", null);
        }

        return map;
    }
    public Map getJsonMap() {
        return getJsonMap(false);
    }
    /**
     * Elements are converted with keepNull=false; a null element or a null list throws
     * NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<WishAgeGroup> array) {
        List<Map> ret = new ArrayList<>();
        for (WishAgeGroup e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Maps the list field name to its element class, for code that needs the type of list items.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        ret.put("wishGroups", WishGroup.class);
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof WishAgeGroup)) return false;
        WishAgeGroup other = (WishAgeGroup)o;
        // A field matches when both sides are null or when this side's value equals the other's;
        // e.g. age null vs 5 fails the first clause.
        return (this.age != null || other.age == null) && (this.age == null || this.age.equals(other.age)) && (this.wishGroups != null || other.wishGroups == null) && (this.wishGroups == null || this.wishGroups.equals(other.wishGroups));
    }

    @Override
    public WishAgeGroup clone() {
        WishAgeGroup o = new WishAgeGroup();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o) {
        WishAgeGroup other = (WishAgeGroup)o;
        super.cloneTo(other);
        other.age = this.age != null ? (cloneField(this.age)) : null;
        if (this.wishGroups == null) {
            other.wishGroups = null;
        } else {
            // A new ArrayList is built so the clone never shares the list object with this
            // instance.
            other.wishGroups = new ArrayList<>();
            for (WishGroup item: this.wishGroups) {
                other.wishGroups.add(cloneField(item));
            }
        }
    }

    public void updateFrom(WishAgeGroup other) {
        // Copying from a clone keeps this instance from sharing the other's list; the single
        // notify comes after both fields change.
        WishAgeGroup cloned = other.clone();
        setAgeImpl(cloned.age);
        setWishGroupsImpl(cloned.wishGroups);
        triggerSubscription();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.age);
        out.writeObject(this.wishGroups);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Rebuilt first because deserialization skips constructors; reads must match the write
        // order exactly.
        _subject = BehaviorSubject.create();
        this._created_at = (Date)in.readObject();
        this.age = (Integer)in.readObject();
        this.wishGroups = (List<WishGroup>)in.readObject();
    }
}
