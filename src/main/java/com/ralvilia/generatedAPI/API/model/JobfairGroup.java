/*
 * JobfairGroup is an observable record that pairs a name with a list of company ids. It is parsed
 * from a JSON object, and any change through a public setter, updateFrom, or the constructor
 * pushes the instance into a BehaviorSubject that calls each registered ModelUpdateBinder. It
 * copies, compares, turns into a map, and serializes its two fields in the same way as the other
 * models, and getComponentTypes records the element class of the list field.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class JobfairGroup extends APIModelBase<JobfairGroup> implements Serializable, Cloneable {

    public JobfairGroup(){}
    public JobfairGroup(JSONObject obj) throws Exception {

        if (!obj.has ("name"))
            throw new ParameterCheckFailException ("name is missing in model JobfairGroup");
        this.name = obj.getString ("name");

        if (!obj.has ("company_ids"))
            throw new ParameterCheckFailException ("companyIds is missing in model JobfairGroup");
        // Every element must convert to a long; an element that cannot be converted makes getLong
        // throw a JSONException. An empty array yields an empty list, not null.
        JSONArray __companyIds = obj.getJSONArray ("company_ids");
        this.companyIds = new ArrayList<>();
        for (int i0 = 0; i0 < __companyIds.length(); ++i0) {
            Long __companyIds_sub = __companyIds.getLong (i0);
            this.companyIds.add (__companyIds_sub);
        }

        // Notification runs once both fields are set, and the subject keeps this instance for
        // binders that register later.
        triggerSubscription();
    }

    rx.subjects.BehaviorSubject<JobfairGroup> _subject;
    {
        _subject = rx.subjects.BehaviorSubject.create ();
    };

    @Override
    public Subscription registerUpdateBinder (final com.ralvilia.generatedAPI.template.ModelUpdateBinder<JobfairGroup> modelUpdateBinder) {
        return _subject.subscribe (new Subscriber<JobfairGroup>()
                   {
                       @Override
                       public void onCompleted() {
                       }
                       @Override
                       public void onError(Throwable e) {
                       }
                       @Override
                       public void onNext(JobfairGroup v) {
                           modelUpdateBinder.bind (v);
                       }
                   }
                                  );
    }

    public Subscription registerUpdateBinder (final com.ralvilia.generatedAPI.template.ModelUpdateBinder<JobfairGroup> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder (modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind (this);
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext (this);
    }

    protected String name;
    /**
     * This list is shared, not copied, by the getter, the setter and getJsonMap; changing its
     * contents directly sends no notification.
     */
    protected List<Long> companyIds;

    public String getName() {
        return name;
    }

    public List<Long> getCompanyIds() {
        return companyIds;
    }

    protected void setNameImpl (String _name) {
        name = _name;
    }

    public void setName (String _name) {
        setNameImpl (_name);
        triggerSubscription();
    }
    /**
     * Stores the caller's list itself, so later changes the caller makes to it are visible here.
     */
    protected void setCompanyIdsImpl (List<Long> _companyIds) {
        companyIds = _companyIds;
    }

    public void setCompanyIds (List<Long> _companyIds) {
        setCompanyIdsImpl (_companyIds);
        triggerSubscription();
    }


    public Map getJsonMap (boolean keepNull) {
        Map map = new HashMap<>();

        if (name != null)
            map.put ("name", name);
        else if (keepNull)
            map.put ("name", null);

        // The list goes into the map as it is, not as a copy, so changes made to the map's list
        // also change this model.
        if (companyIds != null)
            map.put ("company_ids", companyIds);
        else if (keepNull)
            map.put ("company_ids", null);

        return map;
    }

    public Map getJsonMap() {
        return getJsonMap (false);
    }

    public static List<Map> getJsonArrayMap (List<JobfairGroup> array) {
        List<Map> ret = new ArrayList<>();
        for (JobfairGroup e : array)
            ret.add (e.getJsonMap());
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();

        // Maps the field name companyIds to Long, the element type of that list.
        ret.put ("companyIds", Long.class);
        return ret;
    }

    public boolean equals (Object o) {
        if (o == null || !(o instanceof JobfairGroup))
            return false;
        JobfairGroup other = (JobfairGroup)o;
        // The name and the list are each compared with null handled; two lists match when
        // List.equals finds the same ids in the same order.
        return ! ((this.name == null && other.name != null) ||
                  (!(this.name == null ||
                     this.name.equals (other.name)))) &&
               ! ((this.companyIds == null && other.companyIds != null) ||
                  (!(this.companyIds == null ||
                     this.companyIds.equals (other.companyIds))));
    }

    public JobfairGroup clone() {
        JobfairGroup o = new JobfairGroup();
        cloneTo (o);
        return o;
    }

    @Override
    final protected void cloneTo (Object o) {
        JobfairGroup other = (JobfairGroup)o;
        super.cloneTo (other);

        other.name = name != null ? cloneField (name) : null;
        if (this.companyIds == null)
            other.companyIds = null;
        else {
            other.companyIds = new ArrayList<>();
            // Each element is unboxed to long and then boxed again, so the list must not contain
            // null; the copy is a new ArrayList, separate from this one.
            for (long item : this.companyIds)
                other.companyIds.add (cloneField (item));
        }
    }

    public void updateFrom (JobfairGroup _other) {
        // The clone gives this instance its own list instead of a reference to the other's; one
        // notification follows both assignments.
        JobfairGroup other = _other.clone();
        setNameImpl (other.name);
        setCompanyIdsImpl (other.companyIds);
        triggerSubscription();
    }

    private void writeObject (java.io.ObjectOutputStream out) throws IOException {
        out.writeObject (_created_at);
        out.writeObject (name);
        out.writeObject (companyIds);
    }
    /**
     * The subject is rebuilt because it is not serialized and instance initializers do not run on
     * deserialization; the fields are read in the order writeObject wrote them.
     */
    private void readObject (java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();
        _created_at = (java.util.Date)in.readObject();
        name = (String)in.readObject();
        companyIds = (List<Long>)in.readObject();
    }
}
