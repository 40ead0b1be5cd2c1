/*
 * Holds one honor record (optional start and end year and month, a remark, an add_time string and
 * a Long id) and pushes itself to observers whenever it changes. Data comes in through the JSON
 * constructor, the public setters or updateFrom, and each of these ends by emitting this instance
 * on _subject. registerUpdateBinder turns each emission into a ModelUpdateBinder.bind call. Going
 * out, getJsonMap flattens the fields into a map keyed by the same names the constructor reads,
 * and writeObject/readObject carry them through Java serialization in one fixed order.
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

public class Honor extends APIModelBase<Honor> implements Serializable, Cloneable {
    /**
     * Each instance has its own subject. As a BehaviorSubject it keeps the latest emitted Honor
     * and hands it at once to each new subscriber. writeObject never writes it, and
     * deserialization skips this initializer, so readObject must create it again.
     */
    BehaviorSubject<Honor> _subject = BehaviorSubject.create();

	protected  Integer start_year;
	protected  Integer start_month;
	protected  Integer end_year;
	protected  Integer end_month;
	protected  String  remark;
	protected  String  add_time;
	protected  Long    honor_id;	

	public Honor(){
	}

 	/**
 	 * Every field is optional: a missing key leaves the field null instead of failing. has() is
 	 * also true for a key that holds JSON null, so such a key goes to getInt, getLong or getString
 	 * rather than to the null branch.
 	 */
 	public Honor(JSONObject obj) throws Exception{
		if (obj.has("start_year")) {
			this.start_year = obj.getInt("start_year");
		} else {
			this.start_year = null;
		}
		if (obj.has("start_month")) {
			this.start_month = obj.getInt("start_month");
		} else {
			this.start_month = null;
		}
		if (obj.has("end_year")) {
			this.end_year = obj.getInt("end_year");
		} else {
			this.end_year = null;
		}
		if (obj.has("end_month")) {
			this.end_month = obj.getInt("end_month");
		} else {
			this.end_month = null;
		}
		if (obj.has("remark")) {
			this.remark = obj.getString("remark");
		} else {
			this.remark = null;
		}
		if (obj.has("add_time")) {
			this.add_time = obj.getString("add_time");
		} else {
			this.add_time = null;
		}
		if (obj.has("honor_id")) {
			this.honor_id = obj.getLong("honor_id");
		} else {
			this.honor_id = null;
		}
		// Emitting here seeds the subject, so any binder registered later on an object built from
		// JSON receives it immediately.
		triggerSubscription();
        }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Honor> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<Honor>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Honor value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * If the subject already holds a value, as after the JSON constructor, subscribing delivers it
     * and triggerNow adds a second direct bind. After the no-argument constructor with no setter
     * called yet, triggerNow is the only source of an initial bind.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<Honor> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

	public Integer getStart_year(){
		return this.start_year;
	}

	public Integer getStart_month(){
		return this.start_month;
	}

	public Integer getEnd_year(){
		return this.end_year;
	}

	public Integer getEnd_month(){
		return this.end_month;
	}

	public String getRemark(){
		return this.remark;
	}

	public String getAdd_time(){
		return this.add_time;
	}

	public Long getHonor_id(){
		return this.honor_id;
	}


	/**
	 * The Impl setters assign without notifying. updateFrom relies on them so that copying all
	 * fields fires one emission rather than seven.
	 */
	protected void setStart_yearImpl(Integer start_year) {
			this.start_year = start_year;
	}

	public void setStart_year(Integer start_year) {
			setStart_yearImpl(start_year);
			triggerSubscription();
	}

	protected void setStart_monthImpl(Integer start_month) {
			this.start_month = start_month;
	}

	public void setStart_month(Integer start_month) {
			setStart_monthImpl(start_month);
			triggerSubscription();
	}

	protected void setEnd_yearImpl(Integer end_year) {
			this.end_year = end_year;
	}

	public void setEnd_year(Integer end_year) {
			setEnd_yearImpl(end_year);
			triggerSubscription();
	}

	protected void setEnd_monthImpl(Integer end_month) {
			this.end_month = end_month;
	}

	public void setEnd_month(Integer end_month) {
			setEnd_monthImpl(end_month);
			triggerSubscription();
	}

	protected void setRemarkImpl(String remark) {
			this.remark = remark;
	}

	public void setRemark(String remark) {
			setRemarkImpl(remark);
			triggerSubscription();
	}

	protected void setAdd_timeImpl(String add_time) {
			this.add_time = add_time;
	}

	public void setAdd_time(String add_time) {
			setAdd_timeImpl(add_time);
			triggerSubscription();
	}

	protected void setHonor_idImpl(Long honor_id) {
			this.honor_id = honor_id;
	}

	public void setHonor_id(Long honor_id) {
			setHonor_idImpl(honor_id);
			triggerSubscription();
	}


    @SuppressWarnings({"Raw" })
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

		if (start_year != null) {
			map.put("start_year", start_year);
		} else if(keepNull) {
			map.put("start_year", null);
		}

		if (start_month != null) {
			map.put("start_month", start_month);
		} else if(keepNull) {
			map.put("start_month", null);
		}

		if (end_year != null) {
			map.put("end_year", end_year);
		} else if(keepNull) {
			map.put("end_year", null);
		}

		if (end_month != null) {
			map.put("end_month", end_month);
		} else if(keepNull) {
			map.put("end_month", null);
		}

		if (remark != null) {
			map.put("remark", remark);
		} else if(keepNull) {
			map.put("remark", null);
		}

		if (add_time != null) {
			map.put("add_time", add_time);
		} else if(keepNull) {
			map.put("add_time", null);
		}

		if (honor_id != null) {
			map.put("honor_id", honor_id);
		} else if(keepNull) {
			map.put("honor_id", null);
		}

        return map;
    }

    @SuppressWarnings({"Raw" })
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    @SuppressWarnings({"Raw" })
    public static List<Map> getJsonArrayMap(List<Honor> array) {
        List<Map> ret = new ArrayList<Map>();
        for (Honor e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns a new, empty map on every call.
     */
    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<String, Class>();
        return  ret;
    }


    /**
     * Compares field by field and treats two nulls as equal. If both start_year are null, the
     * first clause is false and the check passes. If this holds 2019 and other holds null,
     * 2019.equals(null) is false and the method returns false. A non-Honor or null argument is
     * unequal.
     */
    public boolean equals(Object o) {
        if (o != null && o instanceof Honor) {
            Honor other = (Honor)o;
			if ((this.start_year != null || other.start_year != null) && (this.start_year == null || !this.start_year.equals(other.start_year))) {
				return false;
			}
			if ((this.start_month != null || other.start_month != null) && (this.start_month == null || !this.start_month.equals(other.start_month))) {
				return false;
			}
			if ((this.end_year != null || other.end_year != null) && (this.end_year == null || !this.end_year.equals(other.end_year))) {
				return false;
			}
			if ((this.end_month != null || other.end_month != null) && (this.end_month == null || !this.end_month.equals(other.end_month))) {
				return false;
			}
			if ((this.remark != null || other.remark != null) && (this.remark == null || !this.remark.equals(other.remark))) {
				return false;
			}
			if ((this.add_time != null || other.add_time != null) && (this.add_time == null || !this.add_time.equals(other.add_time))) {
				return false;
			}
			if ((this.honor_id != null || other.honor_id != null) && (this.honor_id == null || !this.honor_id.equals(other.honor_id))) {
				return false;
			}
            return true;
        }
        return  false;
    }

	/**
	 * new Honor() gives the copy its own empty subject, so none of this object's subscribers carry
	 * over.
	 */
	public Honor clone() {
        Honor o = new Honor();
        this.cloneTo(o);
        return o;
	}

    protected final void cloneTo(Object o) {
        Honor other = (Honor) o;
        super.cloneTo(other);
		other.start_year = (this.start_year != null ? cloneField(this.start_year) : null);
		other.start_month = (this.start_month != null ? cloneField(this.start_month) : null);
		other.end_year = (this.end_year != null ? cloneField(this.end_year) : null);
		other.end_month = (this.end_month != null ? cloneField(this.end_month) : null);
		other.remark = (this.remark != null ? cloneField(this.remark) : null);
		other.add_time = (this.add_time != null ? cloneField(this.add_time) : null);
		other.honor_id = (this.honor_id != null ? cloneField(this.honor_id) : null);
	}

	/**
	 * A null argument throws NullPointerException before any field changes. Only this object's
	 * subscribers are notified, once, after all seven fields are set.
	 */
	public void updateFrom(Honor other) {
        Honor ct = other.clone();
        setStart_yearImpl(ct.start_year);
        setStart_monthImpl(ct.start_month);
        setEnd_yearImpl(ct.end_year);
        setEnd_monthImpl(ct.end_month);
        setRemarkImpl(ct.remark);
        setAdd_timeImpl(ct.add_time);
        setHonor_idImpl(ct.honor_id);
		triggerSubscription();
	}

    /**
     * Writes _created_at and then the seven fields, in this exact order. readObject reads them
     * back by position, so any added, removed or reordered field must change in both methods.
     * Otherwise the casts fail or values land in the wrong field.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this._created_at);
        out.writeObject(start_year);
        out.writeObject(start_month);
        out.writeObject(end_year);
        out.writeObject(end_month);
        out.writeObject(remark);
        out.writeObject(add_time);
        out.writeObject(honor_id);
    }

    /**
     * Nothing is emitted here, so the new subject stays empty until a setter or updateFrom runs.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();
		this._created_at = (Date) in.readObject();
        start_year = (Integer) in.readObject();
        start_month = (Integer) in.readObject();
        end_year = (Integer) in.readObject();
        end_month = (Integer) in.readObject();
        remark = (String) in.readObject();
        add_time = (String) in.readObject();
        honor_id = (Long) in.readObject();
    }
}
