/*
 * Holds one activity record (start and end year and month, a remark, an add time and an id),
 * filled from a JSONObject or through setters. The JSON constructor, every public setter and
 * updateFrom push the instance into a BehaviorSubject, and registerUpdateBinder connects a
 * ModelUpdateBinder to that subject. The same fields are turned back into a map by getJsonMap,
 * compared in equals, copied by cloneTo and written and read in a fixed order by the serialization
 * hooks. A new field therefore has to be added to each of these methods.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;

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


public class Activity extends APIModelBase<Activity> implements Serializable, Cloneable {
    /**
     * Holds the latest emitted instance. BehaviorSubject replays that value to each new
     * subscriber, so a binder registered after a change is called at once. An instance built with
     * the no-arg constructor has emitted nothing until its first setter call.
     */
    BehaviorSubject<Activity> _subject = BehaviorSubject.create();

    protected Integer start_year;
    protected Integer start_month;
    protected Integer end_year;
    protected Integer end_month;
    protected String remark;
    protected String add_time;
    protected Long activity_id;

    public Activity() {
    }

    /**
     * Every key is optional: a missing key leaves the field null. A key that is present but holds
     * a value org.json cannot convert, such as a JSON null or non-numeric text for a year, makes
     * the getter throw and aborts construction.
     */
    public Activity(JSONObject obj) throws Exception {
        if (obj.has("start_year"))
            this.start_year = obj.getInt("start_year");
        else
            this.start_year = null;
        if (obj.has("start_month"))
            this.start_month = obj.getInt("start_month");
        else
            this.start_month = null;
        if (obj.has("end_year"))
            this.end_year = obj.getInt("end_year");
        else
            this.end_year = null;
        if (obj.has("end_month"))
            this.end_month = obj.getInt("end_month");
        else
            this.end_month = null;
        if (obj.has("remark"))
            this.remark = obj.getString("remark");
        else
            this.remark = null;
        if (obj.has("add_time"))
            this.add_time = obj.getString("add_time");
        else
            this.add_time = null;
        if (obj.has("activity_id"))
            this.activity_id = obj.getLong("activity_id");
        else
            this.activity_id = null;
        // Runs only after all seven fields are set, so the first value the subject holds is the
        // fully populated instance.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Activity> modelUpdateBinder) {
        // Completion and error events are ignored. The binder only ever sees onNext values, each
        // being this same instance after a change.
        return _subject.subscribe(new Subscriber<Activity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Activity value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * If the subject already holds a value, subscribing replays it, so triggerNow=true then calls
     * bind a second time with the same instance.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Activity> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Package-private; every notification path in this class ends here, emitting this object
     * itself rather than a copy.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Integer getStart_year() {return this.start_year;}

    public Integer getStart_month() {return this.start_month;}

    public Integer getEnd_year() {return this.end_year;}

    public Integer getEnd_month() {return this.end_month;}

    public String getRemark() {return this.remark;}

    public String getAdd_time() {return this.add_time;}

    public Long getActivity_id() {return this.activity_id;}

    protected void setStart_yearImpl(Integer start_year) {this.start_year = start_year;}

    /**
     * Each public setter assigns through its Impl method and then notifies. The Impl methods
     * assign without notifying, so updateFrom can set several fields and emit once.
     */
    public void setStart_year(Integer start_year) { setStart_yearImpl(start_year); triggerSubscription();}

    protected void setStart_monthImpl(Integer start_month) {this.start_month = start_month;}

    public void setStart_month(Integer start_month) { setStart_monthImpl(start_month); triggerSubscription();}

    protected void setEnd_yearImpl(Integer end_year) {this.end_year = end_year;}

    public void setEnd_year(Integer end_year) { setEnd_yearImpl(end_year); triggerSubscription();}

    protected void setEnd_monthImpl(Integer end_month) {this.end_month = end_month;}

    public void setEnd_month(Integer end_month) { setEnd_monthImpl(end_month); triggerSubscription();}

    protected void setRemarkImpl(String remark) {this.remark = remark;}

    public void setRemark(String remark) { setRemarkImpl(remark); triggerSubscription();}

    protected void setAdd_timeImpl(String add_time) {this.add_time = add_time;}

    public void setAdd_time(String add_time) { setAdd_timeImpl(add_time); triggerSubscription();}

    protected void setActivity_idImpl(Long activity_id) {this.activity_id = activity_id;}

    public void setActivity_id(Long activity_id) { setActivity_idImpl(activity_id); triggerSubscription();}

    /**
     * Null fields are dropped unless keepNull is set. For example, with remark null,
     * keepNull=false gives a map without a "remark" key, while keepNull=true gives "remark" mapped
     * to null. Keys match the JSON names read by the constructor.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (start_year != null)
            map.put("start_year", start_year);
        else if (keepNull)
            map.put("start_year", null);
        if (start_month != null)
            map.put("start_month", start_month);
        else if (keepNull)
            map.put("start_month", null);
        if (end_year != null)
            map.put("end_year", end_year);
        else if (keepNull)
            map.put("end_year", null);
        if (end_month != null)
            map.put("end_month", end_month);
        else if (keepNull)
            map.put("end_month", null);
        if (remark != null)
            map.put("remark", remark);
        else if (keepNull)
            map.put("remark", null);
        if (add_time != null)
            map.put("add_time", add_time);
        else if (keepNull)
            map.put("add_time", null);
        if (activity_id != null)
            map.put("activity_id", activity_id);
        else if (keepNull)
            map.put("activity_id", null);
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Uses the no-arg getJsonMap, so null fields are omitted from every element. An empty list
     * yields an empty list, and a null list or element throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<Activity> array) {
        List<Map> ret = new ArrayList<Map>();
        for (Activity e: array)
            ret.add(e.getJsonMap());
        return ret;
    }

    /**
     * Returns an empty map because no field of this model holds a nested model or collection.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        // Treats two nulls as equal and a null against a value as unequal, field by field.
        // instanceof lets a subclass instance compare equal on these fields.
        if (o == null || (!(o instanceof Activity)))
            return false;
        Activity other = (Activity) o;
        return ((this.start_year == null && other.start_year == null) || (this.start_year != null && this.start_year.equals(other.start_year)))
            && ((this.start_month == null && other.start_month == null) || (this.start_month != null && this.start_month.equals(other.start_month)))
            && ((this.end_year == null && other.end_year == null) || (this.end_year != null && this.end_year.equals(other.end_year)))
            && ((this.end_month == null && other.end_month == null) || (this.end_month != null && this.end_month.equals(other.end_month)))
            && ((this.remark == null && other.remark == null) || (this.remark != null && this.remark.equals(other.remark)))
            && ((this.add_time == null && other.add_time == null) || (this.add_time != null && this.add_time.equals(other.add_time)))
            && ((this.activity_id == null && other.activity_id == null) || (this.activity_id != null && this.activity_id.equals(other.activity_id)));
    }

    /**
     * Builds the copy through the no-arg constructor, so the copy gets its own empty subject and
     * shares no subscribers with this object.
     */
    public Activity clone() {
        Activity o = new Activity();
        this.cloneTo(o);
        return o;
    }

    /**
     * Base-class state is copied first, then each non-null field goes through cloneField while
     * null fields stay null.
     */
    final protected void cloneTo(Object o) {
        Activity other = (Activity) o;
        super.cloneTo(other);
        other.start_year = (this.start_year != null) ? this.<Integer>cloneField(this.start_year) : null;
        other.start_month = (this.start_month != null) ? this.<Integer>cloneField(this.start_month) : null;
        other.end_year = (this.end_year != null) ? this.<Integer>cloneField(this.end_year) : null;
        other.end_month = (this.end_month != null) ? this.<Integer>cloneField(this.end_month) : null;
        other.remark = (this.remark != null) ? this.<String>cloneField(this.remark) : null;
        other.add_time = (this.add_time != null) ? this.<String>cloneField(this.add_time) : null;
        other.activity_id = (this.activity_id != null) ? this.<Long>cloneField(this.activity_id) : null;
    }

    /**
     * Replaces all seven fields but not _created_at, then emits once to this object's subscribers.
     * A null argument throws NullPointerException.
     */
    public void updateFrom(Activity other) {
        // Working from a copy keeps this object from sharing field references with the caller's
        // instance.
        other = other.clone();
        this.setStart_yearImpl(other.start_year);
        this.setStart_monthImpl(other.start_month);
        this.setEnd_yearImpl(other.end_year);
        this.setEnd_monthImpl(other.end_month);
        this.setRemarkImpl(other.remark);
        this.setAdd_timeImpl(other.add_time);
        this.setActivity_idImpl(other.activity_id);
        this.triggerSubscription();
    }

    /**
     * No defaultWriteObject call: this write order is the whole stream format and must match
     * readObject exactly.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.start_year);
        out.writeObject(this.start_month);
        out.writeObject(this.end_year);
        out.writeObject(this.end_month);
        out.writeObject(this.remark);
        out.writeObject(this.add_time);
        out.writeObject(this.activity_id);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization does not run this class's field initializers, so without this line
        // _subject would be null and the first setter would throw.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.start_year = (Integer) in.readObject();
        this.start_month = (Integer) in.readObject();
        this.end_year = (Integer) in.readObject();
        this.end_month = (Integer) in.readObject();
        this.remark = (String) in.readObject();
        this.add_time = (String) in.readObject();
        this.activity_id = (Long) in.readObject();
    }
}
