/*
 * Holds one extra-info entry made of an Integer id, an Integer type and a title, and notifies
 * observers whenever it changes. The JSON constructor requires all three keys. The constructor,
 * each public setter and updateFrom emit this instance on _subject, which feeds every
 * ModelUpdateBinder registered through registerUpdateBinder. getJsonMap and the
 * writeObject/readObject pair carry the three fields out by name and by position.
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

public class HrExtraInfo extends APIModelBase<HrExtraInfo> implements Serializable, Cloneable {
    /**
     * The BehaviorSubject keeps the last emitted value for new subscribers. It is rebuilt in
     * readObject because deserialization skips this initializer.
     */
    BehaviorSubject<HrExtraInfo> _subject = BehaviorSubject.create();

	protected  Integer extra_id;
	protected  Integer type;
	protected  String  title;	

	public HrExtraInfo(){
	}

 	/**
 	 * Checks run extra_id, type, title in that order, and the first missing key throws
 	 * ParameterCheckFailException naming it. No emission happens on failure.
 	 */
 	public HrExtraInfo(JSONObject obj) throws Exception{
		if (!obj.has("extra_id")) {
			throw new ParameterCheckFailException("extra_id is missing in model HrExtraInfo");
		}
		this.extra_id = obj.getInt("extra_id");
		if (!obj.has("type")) {
			throw new ParameterCheckFailException("type is missing in model HrExtraInfo");
		}
		this.type = obj.getInt("type");
		if (!obj.has("title")) {
			throw new ParameterCheckFailException("title is missing in model HrExtraInfo");
		}
		this.title = obj.getString("title");
		triggerSubscription();
        }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<HrExtraInfo> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<HrExtraInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HrExtraInfo value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * If the subject already holds this instance, triggerNow makes the binder run a second time.
     * With no emission yet, as after the no-argument constructor, it is the only initial bind.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<HrExtraInfo> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

	public Integer getExtra_id(){
		return this.extra_id;
	}

	public Integer getType(){
		return this.type;
	}

	public String getTitle(){
		return this.title;
	}


	/**
	 * Impl setters only assign. The public setters add the notification, and updateFrom calls the
	 * Impl versions to emit once for all three fields.
	 */
	protected void setExtra_idImpl(Integer extra_id) {
			this.extra_id = extra_id;
	}

	public void setExtra_id(Integer extra_id) {
			setExtra_idImpl(extra_id);
			triggerSubscription();
	}

	protected void setTypeImpl(Integer type) {
			this.type = type;
	}

	public void setType(Integer type) {
			setTypeImpl(type);
			triggerSubscription();
	}

	protected void setTitleImpl(String title) {
			this.title = title;
	}

	public void setTitle(String title) {
			setTitleImpl(title);
			triggerSubscription();
	}


    @SuppressWarnings({"Raw" })
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

		if (extra_id != null) {
			map.put("extra_id", extra_id);
		} else if(keepNull) {
			map.put("extra_id", null);
		}

		if (type != null) {
			map.put("type", type);
		} else if(keepNull) {
			map.put("type", null);
		}

		if (title != null) {
			map.put("title", title);
		} else if(keepNull) {
			map.put("title", null);
		}

        return map;
    }

    @SuppressWarnings({"Raw" })
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    @SuppressWarnings({"Raw" })
    public static List<Map> getJsonArrayMap(List<HrExtraInfo> array) {
        List<Map> ret = new ArrayList<Map>();
        for (HrExtraInfo e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<String, Class>();
        return  ret;
    }


    public boolean equals(Object o) {
        // Nulls compare equal to nulls; a null against a value, or two different values, ends the
        // check with false. For example, type 2 against type 2 passes, and title "a" against null
        // fails.
        if (o != null && o instanceof HrExtraInfo) {
            HrExtraInfo other = (HrExtraInfo)o;
			if ((this.extra_id != null || other.extra_id != null) && (this.extra_id == null || !this.extra_id.equals(other.extra_id))) {
				return false;
			}
			if ((this.type != null || other.type != null) && (this.type == null || !this.type.equals(other.type))) {
				return false;
			}
			if ((this.title != null || other.title != null) && (this.title == null || !this.title.equals(other.title))) {
				return false;
			}
            return true;
        }
        return  false;
    }

	/**
	 * new HrExtraInfo() gives the copy a separate, empty subject, so the original's subscribers
	 * are not carried over.
	 */
	public HrExtraInfo clone() {
        HrExtraInfo o = new HrExtraInfo();
        this.cloneTo(o);
        return o;
	}

    protected final void cloneTo(Object o) {
        HrExtraInfo other = (HrExtraInfo) o;
        super.cloneTo(other);
		other.extra_id = (this.extra_id != null ? cloneField(this.extra_id) : null);
		other.type = (this.type != null ? cloneField(this.type) : null);
		other.title = (this.title != null ? cloneField(this.title) : null);
	}

	/**
	 * A null argument throws before any field is set. One emission follows the three Impl
	 * assignments.
	 */
	public void updateFrom(HrExtraInfo other) {
        HrExtraInfo ct = other.clone();
        setExtra_idImpl(ct.extra_id);
        setTypeImpl(ct.type);
        setTitleImpl(ct.title);
		triggerSubscription();
	}

    /**
     * Writes _created_at, extra_id, type, title in that order. readObject reads by position, so
     * both methods must list the fields identically.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this._created_at);
        out.writeObject(extra_id);
        out.writeObject(type);
        out.writeObject(title);
    }

    /**
     * Nothing is emitted after restoring, so the new subject stays empty until the next change.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();
		this._created_at = (Date) in.readObject();
        extra_id = (Integer) in.readObject();
        type = (Integer) in.readObject();
        title = (String) in.readObject();
    }
}
