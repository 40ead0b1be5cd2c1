/*
 * Holds one fan's user id, name and avatar file, parsed from JSON and observable through an RxJava
 * BehaviorSubject. The JSON constructor, each public setter and updateFrom push this instance to
 * the subject, and registerUpdateBinder hooks a ModelUpdateBinder to it. The protected Impl
 * setters change a field without notifying, which lets updateFrom copy three fields and notify
 * once. getJsonMap turns the fields back into JSON keys. clone and custom serialization carry the
 * three fields and _created_at, but never the subject or its subscribers.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;

import java.io.IOException;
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

/**
 * One fan (follower) in the hr fans list. Every field is optional, so an empty object gives a
 * Fan whose fields are all null.
 */

public class Fan extends APIModelBase<Fan> implements Serializable, Cloneable {
    /**
     * Replays the latest emission to each new subscriber. Every public setter, updateFrom and the
     * JSON constructor emit this instance.
     */
    BehaviorSubject<Fan> _subject = BehaviorSubject.create();

    /**
     * The BehaviorSubject replays its latest emission, so a binder registered on a JSON-built Fan
     * is bound at once. A Fan from the no-arg constructor has no emission until a setter runs.
     * Completion and error are ignored.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Fan> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<Fan>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Fan value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * Binds once more on top of any replay. On a JSON-built Fan, passing true therefore calls the
     * binder twice.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Fan> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Emits this same instance, so binders see the live object, not a snapshot.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Fan() {
        super();
    }

    public Fan(JSONObject obj) throws Exception {
        super();
        // A key that is present but not readable as a long throws and aborts construction, before
        // triggerSubscription runs.
        if (obj.has("user_id")) {
            this.userId = obj.getLong("user_id");
        } else {
            this.userId = null;
        }
        if (obj.has("user_name")) {
            this.userName = obj.getString("user_name");
        } else {
            this.userName = null;
        }
        if (obj.has("avatar_file")) {
            this.avatarFile = obj.getString("avatar_file");
        } else {
            this.avatarFile = null;
        }
        // Emits only after all three fields are set, so binders never see a half-read Fan.
        triggerSubscription();
    }

    protected Long userId;
    protected String userName;
    protected String avatarFile;

    public Long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getAvatarFile() {
        return this.avatarFile;
    }

    /**
     * Does not notify. Used by updateFrom so that several fields change under one emission.
     */
    protected void setUserIdImpl(Long userId) {
        this.userId = userId;
    }

    /**
     * Each public setter emits on its own, so setting all three fields in a row binds three times.
     */
    public void setUserId(Long userId) {
        setUserIdImpl(userId);
        triggerSubscription();
    }

    protected void setUserNameImpl(String userName) {
        this.userName = userName;
    }

    public void setUserName(String userName) {
        setUserNameImpl(userName);
        triggerSubscription();
    }

    protected void setAvatarFileImpl(String avatarFile) {
        this.avatarFile = avatarFile;
    }

    public void setAvatarFile(String avatarFile) {
        setAvatarFileImpl(avatarFile);
        triggerSubscription();
    }

    /**
     * Null fields are omitted unless keepNull is set.
     */
    public Map getJsonMap(boolean keepNull) {
        // For example, a Fan with only userId 7 gives {user_id=7} by default, and {user_id=7,
        // user_name=null, avatar_file=null} when keepNull is true.
        Map map = new HashMap();
        if (this.userId != null) {
            map.put("user_id", userId);
        } else if (keepNull) {
            map.put("user_id", null);
        }
        if (this.userName != null) {
            map.put("user_name", userName);
        } else if (keepNull) {
            map.put("user_name", null);
        }
        if (this.avatarFile != null) {
            map.put("avatar_file", avatarFile);
        } else if (keepNull) {
            map.put("avatar_file", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Uses the default that omits nulls. A null list or a null element throws
     * NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<Fan> array) {
        List<Map> ret = new ArrayList<>();
        for (Fan e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns a new empty map on each call, because none of the three fields here is a model or a
     * list.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Fan)) {
            return false;
        }
        Fan other = (Fan) obj;
        // Compares the three fields only. _created_at and the subject play no part.
        return ((this.userId == null && other.userId == null) || (this.userId != null && this.userId.equals(other.userId)))
                && ((this.userName == null && other.userName == null) || (this.userName != null && this.userName.equals(other.userName)))
                && ((this.avatarFile == null && other.avatarFile == null) || (this.avatarFile != null && this.avatarFile.equals(other.avatarFile)));
    }

    @Override
    public Fan clone() {
        // Built with the no-arg constructor, so the copy has its own empty subject and has not
        // emitted. Binders on this Fan do not follow the copy.
        Fan copy = new Fan();
        cloneTo(copy);
        return copy;
    }

    @Override
    protected final void cloneTo(Object target) {
        Fan other = (Fan) target;
        // The base class copies its part first, and the three fields here are copied after it.
        super.cloneTo(other);
        other.userId = userId == null ? null : cloneField(userId);
        other.userName = userName == null ? null : cloneField(userName);
        other.avatarFile = avatarFile == null ? null : cloneField(avatarFile);
    }

    public void updateFrom(Fan other) {
        // A null other throws here, before any field changes. The fields are read from the clone
        // rather than directly from other.
        final Fan copy = other.clone();
        setUserIdImpl(copy.userId);
        setUserNameImpl(copy.userName);
        setAvatarFileImpl(copy.avatarFile);
        // One emission covers all three fields, unlike three calls to the public setters.
        triggerSubscription();
    }

    /**
     * Writes exactly what readObject reads, in the same order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        // Writes exactly what readObject reads, in the same order. The subject is left out, so
        // subscribers do not travel with the object.
        out.writeObject(this._created_at);
        out.writeObject(this.userId);
        out.writeObject(this.userName);
        out.writeObject(this.avatarFile);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization does not run this class's field initializer, so the subject has to be
        // rebuilt here, or any later setter would fail on a null subject. The new subject has not
        // emitted yet.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.userId = (Long) in.readObject();
        this.userName = (String) in.readObject();
        this.avatarFile = (String) in.readObject();
    }
}
