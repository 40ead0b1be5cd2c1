/*
 * Holds an online exam's result: a status, a user count and the list of users. It is parsed from
 * JSON with all three keys required and written back by getJsonMap. Setters, the JSON constructor
 * and updateFrom emit the instance through a BehaviorSubject that drives registered binders. clone
 * copies the user list element by element, and custom serialization stores the creation date and
 * the three fields.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.OnlineExamStatus;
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

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class OnlineExamResult extends APIModelBase<OnlineExamResult> implements Serializable, Cloneable {

    /**
     * This replays the last emitted instance to each new subscriber and is recreated in readObject
     * because it is not serialized.
     */
    BehaviorSubject<OnlineExamResult> _subject = BehaviorSubject.create();


    protected OnlineExamStatus status;

    protected Integer userCount;

    protected List<CommonUserInfo> users;

    public OnlineExamResult() {}

    /**
     * A missing status, user_count or users throws ParameterCheckFailException. Each users element
     * must be a JSON object, or an empty array, which is read as {}.
     */
    public OnlineExamResult(JSONObject obj) throws Exception {
        
        if (!obj.has("status")) {
            throw new ParameterCheckFailException("status is missing in model OnlineExamResult");
        }
        // status arrives as an integer and is mapped through OnlineExamStatus.fromValue.
        // getJsonMap writes status.value back under the same key.
        this.status = obj.has("status") ? OnlineExamStatus.fromValue(obj.getInt("status")) : null;
        
        if (!obj.has("user_count")) {
            throw new ParameterCheckFailException("userCount is missing in model OnlineExamResult");
        }
        this.userCount = obj.getInt("user_count");
        if (!obj.has("users")) {
            throw new ParameterCheckFailException("users is missing in model OnlineExamResult");
        }
        JSONArray __users = obj.getJSONArray("users");
        this.users = new ArrayList<CommonUserInfo>();
        for (int i0 = 0 ;i0 < __users.length();i0 ++ ) {
            Object o = __users.get(i0);
            // An element written as [] becomes an empty object before CommonUserInfo parses it.
            // Any other non-object element fails the cast with ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            CommonUserInfo __users_sub = new CommonUserInfo((JSONObject) o);
            users.add(__users_sub);
        }
        // The subject now holds the parsed object, so binders registered later are called on
        // subscribe.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<OnlineExamResult> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<OnlineExamResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OnlineExamResult value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * When the subject already holds a value, the replay and the direct call both invoke bind, so
     * triggerNow=true binds twice. After the no-arg constructor with no setter, it binds once.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<OnlineExamResult> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }



    public OnlineExamStatus getStatus() { return this.status; }

    public Integer getUserCount() { return this.userCount; }

    public List<CommonUserInfo> getUsers() { return this.users; }

    /**
     * This assigns the field without emitting. updateFrom uses it so that one emission covers all
     * fields.
     */
    protected void setStatusImpl(OnlineExamStatus status) { this.status = status; }

    public void setStatus(OnlineExamStatus status) {
        setStatusImpl(status);
        triggerSubscription();
    }

    protected void setUserCountImpl(Integer userCount) { this.userCount = userCount; }

    public void setUserCount(Integer userCount) {
        setUserCountImpl(userCount);
        triggerSubscription();
    }

    protected void setUsersImpl(List<CommonUserInfo> users) { this.users = users; }

    public void setUsers(List<CommonUserInfo> users) {
        setUsersImpl(users);
        triggerSubscription();
    }

    /**
     * A null field is skipped unless keepNull is true, which writes an explicit null. For example,
     * userCount null with keepNull=false gives no user_count key.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
        if (this.status != null) {
            map.put("status", this.status.value);
        } else if (keepNull) {
            map.put("status", null);
        }

        if (this.userCount != null) {
            map.put("user_count", this.userCount);
        } else if (keepNull) {
            map.put("user_count", null);
        }

        if (this.users != null) {
            map.put("users", CommonUserInfo.getJsonArrayMap(this.users));
        } else if (keepNull) {
            map.put("users", null);
        }
        return map;

    }

    public Map getJsonMap(){
        return getJsonMap(false);
    }


        /**
         * This builds one map per element with getJsonMap(), so null fields are dropped. A null
         * list throws NullPointerException.
         */
        public static List<Map> getJsonArrayMap(List<OnlineExamResult> array) {
            List<Map> ret = new ArrayList<Map>();
            for (OnlineExamResult e : array) {
                ret.add(e.getJsonMap());
            }
            return ret;
        }
    

    /**
     * The map links the users key to CommonUserInfo, its element class.
     */
    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap();

        ret.put("users", CommonUserInfo.class);
        return ret;
    }

    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof OnlineExamResult)) {
            return false;
        }
        OnlineExamResult other = (OnlineExamResult) o;
        // Each pair of fields matches when both are null or equals holds. users relies on
        // List.equals and CommonUserInfo's equals.
        return  (this.status == null && other.status == null || this.status != null && this.status.equals(other.status)) &&
(this.userCount == null && other.userCount == null || this.userCount != null && this.userCount.equals(other.userCount)) &&
(this.users == null && other.users == null || this.users != null && this.users.equals(other.users));

    }



    @Override
    public OnlineExamResult clone(){
        // The clone gets its own new subject and starts with no binders.
        OnlineExamResult o = new OnlineExamResult();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        OnlineExamResult other = (OnlineExamResult) o;
        super.cloneTo(other);
        other.status = this.status != null ? cloneField(this.status) : null;

        other.userCount = this.userCount != null ? cloneField(this.userCount) : null;

        if (this.users == null) {
            other.users = null;
        } else {
            // A fresh list keeps structural changes to the clone's users separate from this one.
            other.users = new ArrayList<CommonUserInfo>();
            for (CommonUserInfo item : this.users) {
                other.users.add(cloneField(item));
            }
        }

    }

    public void updateFrom(OnlineExamResult other) {
        // Cloning other first avoids sharing its users list. A single triggerSubscription follows
        // the three silent assignments.
        OnlineExamResult tmp = other.clone();

        setStatusImpl(tmp.status);

        setUserCountImpl(tmp.userCount);

        setUsersImpl(tmp.users);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // This order is the stream format, and readObject must read it identically.
        out.writeObject(this._created_at);
        out.writeObject(this.status);
        out.writeObject(this.userCount);
        out.writeObject(this.users);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization skips field initializers, so the subject must be created here or later
        // subscriptions would hit null.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.status = (OnlineExamStatus) in.readObject();
        this.userCount = (Integer) in.readObject();
        this.users = (List) in.readObject();
    }
}
