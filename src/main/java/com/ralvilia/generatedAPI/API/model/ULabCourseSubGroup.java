/*
 * Represents one sub-group holding a list of ULabCourse entries, parsed from JSON and rendered
 * back to a map under the same JSON names. It is the element type of ULabCourseGroup's
 * course_sub_groups list, which relies on this constructor, getJsonArrayMap and equals for each
 * element. Changes made through public setters or updateFrom are pushed, as this same instance,
 * into a BehaviorSubject for binders registered with registerUpdateBinder.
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

public class ULabCourseSubGroup extends APIModelBase<ULabCourseSubGroup> implements Serializable, Cloneable {
    /**
     * Replays the latest pushed instance to each new subscriber. It starts empty for instances
     * made with the default constructor.
     */
    BehaviorSubject<ULabCourseSubGroup> _subject = BehaviorSubject.create();

    // constructors
    public ULabCourseSubGroup() {
    }

    /**
     * sub_group_id may be absent, and sub_group_name and courses are required. The empty object
     * that ULabCourseGroup substitutes for an empty-array element fails at the sub_group_name
     * check.
     */
    @SuppressWarnings({"UnnecessaryBoxing", "TryWithIdenticalCatches", "deprecation"})
    public ULabCourseSubGroup(org.json.JSONObject obj) throws Exception {
        // set up value of subGroupId
        if (obj.has("sub_group_id")) {
            // getLong returns a primitive, so a missing key is the only way this field is null
            // after parsing.
            this.subGroupId = obj.getLong("sub_group_id");
        }
        else {
            this.subGroupId = null;
        }

        // set up value of subGroupName
        if (obj.has("sub_group_name")) {
        }
        else {
            throw new ParameterCheckFailException("subGroupName is missing in model ULabCourseSubGroup");
        }
        this.subGroupName = obj.getString("sub_group_name");

        // set up value of courses
        if (obj.has("courses")) {
        }
        else {
            throw new ParameterCheckFailException("courses is missing in model ULabCourseSubGroup");
        }
        org.json.JSONArray __courses = obj.getJSONArray("courses");
        this.courses = new ArrayList<com.ralvilia.generatedAPI.API.model.ULabCourse>();
        for (int i=0; i<__courses.length(); i++) {
            Object o = __courses.get(i);
		    // Empty-array elements reach ULabCourse as empty objects. Other non-object elements
		    // fail the cast with ClassCastException.
		    if (o instanceof org.json.JSONArray && (((org.json.JSONArray)o).length()==0)) {
			    o = new org.json.JSONObject();
		    }
            com.ralvilia.generatedAPI.API.model.ULabCourse __courses_sub = new com.ralvilia.generatedAPI.API.model.ULabCourse(((org.json.JSONObject)o));
            this.courses.add(__courses_sub);
        }
        // Pushed once all courses are built, so a binder registered afterwards receives the
        // complete instance from the replay.
        triggerSubscription();
    }

    @Override public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabCourseSubGroup> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<ULabCourseSubGroup>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(ULabCourseSubGroup value) { modelUpdateBinder.bind(value); }
        });
    }

    /**
     * With triggerNow, the binder is called on this instance even when nothing has been pushed
     * yet, as for a default-constructed sub-group.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabCourseSubGroup> modelUpdateBinder, boolean triggerNow) {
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
	public java.lang.Long getSubGroupId() {
		return subGroupId;
	}
	public java.lang.String getSubGroupName() {
		return subGroupName;
	}
	public List<com.ralvilia.generatedAPI.API.model.ULabCourse> getCourses() {
		return courses;
	}

    // setters
	protected void setSubGroupIdImpl(java.lang.Long subGroupId) {
        // Assigns without notifying, which lets updateFrom set all fields before its single push.
        this.subGroupId = subGroupId;
	}

	public void setSubGroupId(java.lang.Long subGroupId) {
        setSubGroupIdImpl(subGroupId);
        triggerSubscription();
	}

	protected void setSubGroupNameImpl(java.lang.String subGroupName) {
        this.subGroupName = subGroupName;
	}

	public void setSubGroupName(java.lang.String subGroupName) {
        setSubGroupNameImpl(subGroupName);
        triggerSubscription();
	}

	protected void setCoursesImpl(List<com.ralvilia.generatedAPI.API.model.ULabCourse> courses) {
        // The caller's list is kept as the same object, not copied.
        this.courses = courses;
	}

	public void setCourses(List<com.ralvilia.generatedAPI.API.model.ULabCourse> courses) {
        setCoursesImpl(courses);
        triggerSubscription();
	}

    /**
     * For a sub-group with id 7, a name and null courses, keepNull false yields two entries.
     * keepNull true adds courses mapped to null.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

        // add the value of subGroupId to map.
        if (this.subGroupId != null) {
            map.put("sub_group_id", this.subGroupId);
        }
        else if (keepNull){
            map.put("sub_group_id", null);
        }

        // add the value of subGroupName to map.
        if (this.subGroupName != null) {
            map.put("sub_group_name", this.subGroupName);
        }
        else if (keepNull){
            map.put("sub_group_name", null);
        }

        // add the value of courses to map.
        if (this.courses != null) {
            // keepNull is not passed on. The course list is handed to ULabCourse.getJsonArrayMap.
            map.put("courses", ULabCourse.getJsonArrayMap(this.courses));
        }
        else if (keepNull){
            map.put("courses", null);
        }
        return map;
    }

    public Map getJsonMap()  {
        return getJsonMap(false);
    }

    /**
     * ULabCourseGroup.getJsonMap calls this for its nested list. Each element uses getJsonMap(),
     * so its null fields are dropped. A null list or element throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<ULabCourseSubGroup> array) {
        List<Map> ret = new ArrayList<Map>();
        for (ULabCourseSubGroup e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        // courses is the only list field here, and this entry records its element class.
        ret.put("courses", com.ralvilia.generatedAPI.API.model.ULabCourse.class);
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof ULabCourseSubGroup) {
            ULabCourseSubGroup other = (ULabCourseSubGroup)o;

            // compare [subGroupId]
            {
                if ((subGroupId == null && other.subGroupId != null) || (subGroupId != null && !subGroupId.equals(other.subGroupId)))
                {
                    return false;
                }
            }

            // compare [subGroupName]
            {
                if ((subGroupName == null && other.subGroupName != null) || (subGroupName != null && !subGroupName.equals(other.subGroupName)))
                {
                    return false;
                }
            }

            // compare [courses]
            {
                // List equality is order-sensitive, so the same courses in another order make the
                // sub-groups unequal.
                if ((courses == null && other.courses != null) || (courses != null && !courses.equals(other.courses)))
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
    public ULabCourseSubGroup clone() {
        ULabCourseSubGroup o = new ULabCourseSubGroup();
        cloneTo(o);
        return o;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void cloneTo(Object o_) {
        ULabCourseSubGroup other = (ULabCourseSubGroup)o_;
        super.cloneTo(other);
        other.subGroupId = subGroupId != null? cloneField(subGroupId) : null;
        other.subGroupName = subGroupName != null? cloneField(subGroupName) : null;
		if (courses == null) {
			other.courses = null;
		}
		else
		{
            // The clone gets its own list object, and each course passes through cloneField.
            other.courses = new ArrayList<com.ralvilia.generatedAPI.API.model.ULabCourse>();
            for (com.ralvilia.generatedAPI.API.model.ULabCourse item : courses) {
                other.courses.add(cloneField(item));
            }
		}
    }

    public void updateFrom(final ULabCourseSubGroup other) {
        // Copying from a clone keeps this instance from sharing other's course list. One
        // notification follows all three assignments.
        final com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup group = other.clone();

		setSubGroupIdImpl(group.subGroupId);
		setSubGroupNameImpl(group.subGroupName);
		setCoursesImpl(group.courses);
        this.triggerSubscription();
    }

    ////fields ////
	/**
	 *课程包ID.
	 */
	protected java.lang.Long subGroupId;

	/**
	 *课程包名.
	 */
	protected java.lang.String subGroupName;

	/**
	 *课程包中的课程列表.
	 */
	protected List<com.ralvilia.generatedAPI.API.model.ULabCourse> courses;


    // custom serialization
    private void writeObject(ObjectOutputStream out) throws IOException {
        // This fixed order is mirrored by readObject.
        out.writeObject(_created_at);
		out.writeObject(subGroupId); //java.lang.Long;
		out.writeObject(subGroupName); //java.lang.String;
		out.writeObject(courses); //java.util.List;
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The subject is rebuilt because deserialization skips field initializers. Binders from
        // before serialization are not restored.
        _subject = BehaviorSubject.create();

        _created_at = (java.util.Date)in.readObject();

        // unmarshall subGroupId
		subGroupId = (java.lang.Long)in.readObject();
        // unmarshall subGroupName
		subGroupName = (java.lang.String)in.readObject();
        // unmarshall courses
		courses = (List<com.ralvilia.generatedAPI.API.model.ULabCourse>)in.readObject();
    }
}
