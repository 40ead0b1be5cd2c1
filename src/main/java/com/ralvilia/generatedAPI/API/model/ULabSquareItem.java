/*
 * Holds one record with a numeric class id and three strings, built from a JSON object in which
 * all four snake_case keys are required and turned back into a map with the same keys by
 * getJsonMap. The JSON constructor, each public setter and updateFrom publish the instance through
 * a BehaviorSubject to every registered ModelUpdateBinder, while the protected *Impl setters only
 * assign. clone and cloneTo make copies, and writeObject and readObject handle Java serialization
 * with a field order both must share.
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

public class ULabSquareItem extends APIModelBase<ULabSquareItem> implements Serializable, Cloneable {

    /**
     * As a BehaviorSubject it replays the latest published value to each new subscriber, so a
     * binder added after the JSON constructor gets the instance at once, while after the
     * no-argument constructor nothing arrives until a setter runs.
     */
    BehaviorSubject<ULabSquareItem> _subject = BehaviorSubject.create();
	protected Long classId;
	protected String typeName;
	protected String iconUrl;
	protected String courseDesc;

	public ULabSquareItem() {
	}

	/**
	 * Keys are checked in the order class_id, type_name, icon_url, course_desc, and the first
	 * missing one throws ParameterCheckFailException; value types are left to the org.json
	 * getters.
	 */
	public ULabSquareItem(JSONObject obj) throws Exception {
            if (!obj.has("class_id")) {
                throw new ParameterCheckFailException("classId is missing in model ULabSquareItem");
            }
            this.classId = obj.getLong("class_id");
            if (!obj.has("type_name")) {
                throw new ParameterCheckFailException("typeName is missing in model ULabSquareItem");
            }
            this.typeName = obj.getString("type_name");
            if (!obj.has("icon_url")) {
                throw new ParameterCheckFailException("iconUrl is missing in model ULabSquareItem");
            }
            this.iconUrl = obj.getString("icon_url");
            if (!obj.has("course_desc")) {
                throw new ParameterCheckFailException("courseDesc is missing in model ULabSquareItem");
            }
            this.courseDesc = obj.getString("course_desc");
            triggerSubscription();
        }


    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabSquareItem> modelUpdateBinder) {
        // Completion and errors are ignored; only onNext reaches the binder, with the published
        // instance.
        return this._subject.subscribe(new Subscriber<ULabSquareItem>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ULabSquareItem value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * The binder is called directly after subscribing; on an instance that has already published,
     * the subject's replay on subscribe calls it too, so it runs twice.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<ULabSquareItem> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = this.registerUpdateBinder(modelUpdateBinder);
        if(triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        this._subject.onNext(this);
    }

	public Long getClassId() {
		return classId;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public String getCourseDesc() {
		return courseDesc;
	}

	/**
	 * The *Impl setters assign without publishing, which lets updateFrom set all fields and
	 * publish once rather than once per field.
	 */
	protected void setClassIdImpl(Long classId) {
		this.classId = classId;
	}

	public void setClassId(Long classId) {
		this.setClassIdImpl(classId);
        this.triggerSubscription();
	}

	protected void setTypeNameImpl(String typeName) {
		this.typeName = typeName;
	}

	public void setTypeName(String typeName) {
		this.setTypeNameImpl(typeName);
        this.triggerSubscription();
	}

	protected void setIconUrlImpl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.setIconUrlImpl(iconUrl);
        this.triggerSubscription();
	}

	protected void setCourseDescImpl(String courseDesc) {
		this.courseDesc = courseDesc;
	}

	public void setCourseDesc(String courseDesc) {
		this.setCourseDescImpl(courseDesc);
        this.triggerSubscription();
	}

	@SuppressWarnings("rawtypes")
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		if (this.classId != null) {
			map.put("class_id", this.classId);
		} else if (keepNull) {
			map.put("class_id", null);
		}
		if (this.typeName != null) {
			map.put("type_name", this.typeName);
		} else if (keepNull) {
			map.put("type_name", null);
		}
		if (this.iconUrl != null) {
			map.put("icon_url", this.iconUrl);
		} else if (keepNull) {
			map.put("icon_url", null);
		}
		if (this.courseDesc != null) {
			map.put("course_desc", this.courseDesc);
		} else if (keepNull) {
			map.put("course_desc", null);
		}
		return map;
	}

	@SuppressWarnings("rawtypes")
        public Map getJsonMap() {
		return getJsonMap(false);
	}

	/**
	 * Each element uses the keepNull=false form, so null fields are omitted; the list must not be
	 * null.
	 */
	public static List<Map> getJsonArrayMap(List<ULabSquareItem> array) {
		List<Map> ret = new ArrayList<Map>();
		for (ULabSquareItem e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<String, Class>();
		return ret;
	}

        @Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ULabSquareItem)) {
			return false;
		}
		ULabSquareItem other = (ULabSquareItem) o;
		// Fields match when both are null or equal by equals; state kept by the base class, such
		// as _created_at, is not compared.
		return (this.classId == null && other.classId == null || this.classId != null && this.classId.equals(other.classId))
			&& (this.typeName == null && other.typeName == null || this.typeName != null && this.typeName.equals(other.typeName))
			&& (this.iconUrl == null && other.iconUrl == null || this.iconUrl != null && this.iconUrl.equals(other.iconUrl))
			&& (this.courseDesc == null && other.courseDesc == null || this.courseDesc != null && this.courseDesc.equals(other.courseDesc));
	}

	@Override
	public ULabSquareItem clone() {
		// The copy comes from the no-argument constructor, so it has a fresh subject with no
		// binders and no published value.
		ULabSquareItem o = new ULabSquareItem();
		cloneTo(o);
		return o;
	}

	@Override
	protected final void cloneTo(Object o) {
		ULabSquareItem other = (ULabSquareItem) o;
		super.cloneTo(other);
		other.classId = this.classId != null ? cloneField(this.classId) : null;
		other.typeName = this.typeName != null ? cloneField(this.typeName) : null;
		other.iconUrl = this.iconUrl != null ? cloneField(this.iconUrl) : null;
		other.courseDesc = this.courseDesc != null ? cloneField(this.courseDesc) : null;
	}

	/**
	 * other must not be null; fields are read from its clone, assigned through the *Impl setters,
	 * and binders are notified once at the end.
	 */
	public void updateFrom(ULabSquareItem other) {
		other = other.clone();
		this.setClassIdImpl(other.classId);
		this.setTypeNameImpl(other.typeName);
		this.setIconUrlImpl(other.iconUrl);
		this.setCourseDescImpl(other.courseDesc);
		this.triggerSubscription();
	}


	/**
	 * The base _created_at and the four fields are written in a fixed order that readObject reads
	 * back; a new field has to go at the same position in both.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this._created_at);
		out.writeObject(this.classId);
		out.writeObject(this.typeName);
		out.writeObject(this.iconUrl);
		out.writeObject(this.courseDesc);
	}

	private void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException {
		// The subject is never written, so it is rebuilt here; binders from before serialization
		// are not carried over, and nothing is published until a setter or updateFrom runs.
		this._subject = BehaviorSubject.create();
		this._created_at = (Date) in.readObject();
		this.classId = (Long) in.readObject();
		this.typeName = (String) in.readObject();
		this.iconUrl = (String) in.readObject();
		this.courseDesc = (String) in.readObject();
	}
}
