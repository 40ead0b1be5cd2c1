/*
 * Holds one course group as a mutable model built from a JSON object, edited through setters and
 * turned back into a map keyed by the JSON field names. Each element of the course_sub_groups
 * array becomes a ULabCourseSubGroup, and getJsonMap rebuilds that nesting through
 * ULabCourseSubGroup.getJsonArrayMap. The JSON constructor, every public setter and updateFrom
 * push this instance into a BehaviorSubject. Binders registered through registerUpdateBinder
 * therefore hear of each change, and a binder registered late receives the latest pushed state at
 * once. clone and updateFrom copy field by field, and Java serialization writes and reads the
 * fields in one fixed order.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class ULabCourseGroup extends APIModelBase<ULabCourseGroup> implements Serializable, Cloneable {
    /**
     * Keeps the most recently pushed instance and replays it to each new subscriber. The default
     * constructor pushes nothing, so binders on a bare instance hear nothing until a setter or
     * updateFrom runs.
     */
    BehaviorSubject<ULabCourseGroup> _subject = BehaviorSubject.create();

    // constructors
    public ULabCourseGroup() {
    }

    /**
     * Only group_id is optional and becomes null when absent. group_name, icon_url and
     * course_sub_groups must be present, or a ParameterCheckFailException naming the field is
     * thrown, and parsing stops at the first missing key.
     */
    @SuppressWarnings({"UnnecessaryBoxing", "TryWithIdenticalCatches", "deprecation"})
    public ULabCourseGroup(org.json.JSONObject obj) throws Exception {
        // set up value of groupId
        if (obj.has("group_id")) {
            this.groupId = obj.getLong("group_id");
        }
        else {
            this.groupId = null;
        }

        // set up value of groupName
        if (obj.has("group_name")) {
        }
        else {
            throw new ParameterCheckFailException("groupName is missing in model ULabCourseGroup");
        }
        this.groupName = obj.getString("group_name");

        // set up value of iconUrl
        if (obj.has("icon_url")) {
        }
        else {
            throw new ParameterCheckFailException("iconUrl is missing in model ULabCourseGroup");
        }
        this.iconUrl = obj.getString("icon_url");

        // set up value of courseSubGroups
        if (obj.has("course_sub_groups")) {
        }
        else {
            throw new ParameterCheckFailException("courseSubGroups is missing in model ULabCourseGroup");
        }
        org.json.JSONArray __courseSubGroups = obj.getJSONArray("course_sub_groups");
        this.courseSubGroups = new ArrayList<com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup>();
        for (int i=0; i<__courseSubGroups.length(); i++) {
            Object o = __courseSubGroups.get(i);
		    // An empty JSON array standing in for an element is treated as an empty object. That
		    // object lacks sub_group_name, so the ULabCourseSubGroup constructor rejects it with
		    // ParameterCheckFailException. An element that is neither an object nor an empty array
		    // fails the cast below with ClassCastException.
		    if (o instanceof org.json.JSONArray && (((org.json.JSONArray)o).length()==0)) {
			    o = new org.json.JSONObject();
		    }
            com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup __courseSubGroups_sub = new com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup(((org.json.JSONObject)o));
            this.courseSubGroups.add(__courseSubGroups_sub);
        }
        // Pushed only after the whole nested tree is parsed, so binders registered later get this
        // complete instance from the replay.
        triggerSubscription();
    }

    @Override public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabCourseGroup> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<ULabCourseGroup>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(ULabCourseGroup value) { modelUpdateBinder.bind(value); }
        });
    }

    /**
     * Subscribes first, then binds directly when triggerNow is set. If the subject already holds a
     * value, as it does after the JSON constructor or any setter, the replay also calls the
     * binder, so it runs twice.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabCourseGroup> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }

        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    // getters
	public java.lang.Long getGroupId() {
		return groupId;
	}
	public java.lang.String getGroupName() {
		return groupName;
	}
	public java.lang.String getIconUrl() {
		return iconUrl;
	}
	public List<com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup> getCourseSubGroups() {
		return courseSubGroups;
	}

    // setters
	protected void setGroupIdImpl(java.lang.Long groupId) {
        // The Impl setters change the field without notifying, which lets updateFrom assign every
        // field and push a single notification.
        this.groupId = groupId;
	}

	public void setGroupId(java.lang.Long groupId) {
        setGroupIdImpl(groupId);
        // The notification comes after the assignment so binders see the new value. What is pushed
        // is this same object, not a copy.
        triggerSubscription();
	}

	protected void setGroupNameImpl(java.lang.String groupName) {
        this.groupName = groupName;
	}

	public void setGroupName(java.lang.String groupName) {
        setGroupNameImpl(groupName);
        triggerSubscription();
	}

	protected void setIconUrlImpl(java.lang.String iconUrl) {
        this.iconUrl = iconUrl;
	}

	public void setIconUrl(java.lang.String iconUrl) {
        setIconUrlImpl(iconUrl);
        triggerSubscription();
	}

	protected void setCourseSubGroupsImpl(List<com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup> courseSubGroups) {
        // The list is stored as given, so later changes the caller makes to it show up here
        // without any notification.
        this.courseSubGroups = courseSubGroups;
	}

	public void setCourseSubGroups(List<com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup> courseSubGroups) {
        setCourseSubGroupsImpl(courseSubGroups);
        triggerSubscription();
	}

    /**
     * With keepNull false, null fields are left out. With true, they appear as keys mapped to
     * null. A group with only groupName set yields one entry, or four with keepNull.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

        // add the value of groupId to map.
        if (this.groupId != null) {
            map.put("group_id", this.groupId);
        }
        else if (keepNull){
            map.put("group_id", null);
        }

        // add the value of groupName to map.
        if (this.groupName != null) {
            map.put("group_name", this.groupName);
        }
        else if (keepNull){
            map.put("group_name", null);
        }

        // add the value of iconUrl to map.
        if (this.iconUrl != null) {
            map.put("icon_url", this.iconUrl);
        }
        else if (keepNull){
            map.put("icon_url", null);
        }

        // add the value of courseSubGroups to map.
        if (this.courseSubGroups != null) {
            // Nested sub-groups are converted with their no-argument getJsonMap, so their null
            // fields are always dropped whatever keepNull is here. A null element in the list
            // throws NullPointerException.
            map.put("course_sub_groups", ULabCourseSubGroup.getJsonArrayMap(this.courseSubGroups));
        }
        else if (keepNull){
            map.put("course_sub_groups", null);
        }
        return map;
    }

    public Map getJsonMap()  {
        return getJsonMap(false);
    }

    /**
     * The list and its elements must be non-null. An empty list gives an empty result.
     */
    public static List<Map> getJsonArrayMap(List<ULabCourseGroup> array) {
        List<Map> ret = new ArrayList<Map>();
        for (ULabCourseGroup e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Keyed by the Java field name, not the JSON key, and mapped to the element class of that list
     * field.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        ret.put("courseSubGroups", com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup.class);
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // Compares the four data fields, with null equal only to null. _subject and _created_at
        // take no part. The sub-group lists compare in order through ULabCourseSubGroup.equals.
        if (o != null && o instanceof ULabCourseGroup) {
            ULabCourseGroup other = (ULabCourseGroup)o;

            // compare [groupId]
            {
                if ((groupId == null && other.groupId != null) || (groupId != null && !groupId.equals(other.groupId)))
                {
                    return false;
                }
            }

            // compare [groupName]
            {
                if ((groupName == null && other.groupName != null) || (groupName != null && !groupName.equals(other.groupName)))
                {
                    return false;
                }
            }

            // compare [iconUrl]
            {
                if ((iconUrl == null && other.iconUrl != null) || (iconUrl != null && !iconUrl.equals(other.iconUrl)))
                {
                    return false;
                }
            }

            // compare [courseSubGroups]
            {
                if ((courseSubGroups == null && other.courseSubGroups != null) || (courseSubGroups != null && !courseSubGroups.equals(other.courseSubGroups)))
                {
                    return false;
                }
            }
            result = true;
        }
        return result;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public ULabCourseGroup clone() {
        // Built through the default constructor, so the clone gets its own empty subject and none
        // of this instance's binders.
        ULabCourseGroup o = new ULabCourseGroup();
        cloneTo(o);
        return o;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void cloneTo(Object o_) {
        ULabCourseGroup other = (ULabCourseGroup)o_;
        super.cloneTo(other);
        other.groupId = groupId != null? cloneField(groupId) : null;
        other.groupName = groupName != null? cloneField(groupName) : null;
        other.iconUrl = iconUrl != null? cloneField(iconUrl) : null;
		if (courseSubGroups == null) {
			other.courseSubGroups = null;
		}
		else
		{
            // A fresh list is built, so adding to or removing from the clone's list leaves this
            // one untouched. Each element passes through cloneField.
            other.courseSubGroups = new ArrayList<com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup>();
            for (com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup item : courseSubGroups) {
                other.courseSubGroups.add(cloneField(item));
            }
		}
    }

    public void updateFrom(final ULabCourseGroup other) {
        // Works on a clone of other, so this instance never takes other's list object. It then
        // assigns through the Impl setters and pushes one notification instead of four.
        final com.ralvilia.generatedAPI.API.model.ULabCourseGroup group = other.clone();

		setGroupIdImpl(group.groupId);
		setGroupNameImpl(group.groupName);
		setIconUrlImpl(group.iconUrl);
		setCourseSubGroupsImpl(group.courseSubGroups);
        this.triggerSubscription();
    }

    ////fields ////
	/**
	 *课程套餐ID.
	 */
	protected java.lang.Long groupId;

	/**
	 *套餐名称.
	 */
	protected java.lang.String groupName;

	/**
	 *icon.
	 */
	protected java.lang.String iconUrl;

	/**
	 *课程包列表.
	 */
	protected List<com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup> courseSubGroups;


    // custom serialization
    private void writeObject(ObjectOutputStream out) throws IOException {
        // readObject must read these in exactly this order. The subject is not written, so binders
        // do not survive serialization.
        out.writeObject(_created_at);
		out.writeObject(groupId); //java.lang.Long;
		out.writeObject(groupName); //java.lang.String;
		out.writeObject(iconUrl); //java.lang.String;
		out.writeObject(courseSubGroups); //java.util.List;
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run when this Serializable class is deserialized, so the
        // subject is recreated here. No notification is pushed for the restored state.
        _subject = BehaviorSubject.create();

        _created_at = (java.util.Date)in.readObject();

        // unmarshall groupId
		groupId = (java.lang.Long)in.readObject();
        // unmarshall groupName
		groupName = (java.lang.String)in.readObject();
        // unmarshall iconUrl
		iconUrl = (java.lang.String)in.readObject();
        // unmarshall courseSubGroups
		courseSubGroups = (List<com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup>)in.readObject();
    }
}
