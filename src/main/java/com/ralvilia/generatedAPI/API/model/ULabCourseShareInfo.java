/*
 * Holds a nested ShareInfo and a share_points integer in a mutable model parsed from JSON, and
 * both keys are required. Public setters and updateFrom push this instance into a BehaviorSubject
 * that feeds binders registered through registerUpdateBinder. The info field is merged rather than
 * replaced when one is already present. setInfoImpl hands new data to the existing ShareInfo's
 * updateFrom, and clearing info pushes null to that ShareInfo's own subject. getJsonMap nests the
 * ShareInfo's own map under the info key.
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

public class ULabCourseShareInfo extends APIModelBase<ULabCourseShareInfo> implements Serializable, Cloneable {
    BehaviorSubject<ULabCourseShareInfo> _subject = BehaviorSubject.create();

    // constructors
    public ULabCourseShareInfo() {
    }

    /**
     * A missing info or share_points key throws ParameterCheckFailException before later fields
     * are read.
     */
    @SuppressWarnings({"UnnecessaryBoxing", "TryWithIdenticalCatches", "deprecation"})
    public ULabCourseShareInfo(org.json.JSONObject obj) throws Exception {
        // set up value of info
        if (obj.has("info")) {
        }
        else {
            throw new ParameterCheckFailException("info is missing in model ULabCourseShareInfo");
        }
        org.json.JSONObject json_othinfo = null;
        Object o = obj.get("info");
	    // An empty JSON array under info is taken as an empty object before it reaches ShareInfo.
	    // Any other non-object value fails the cast with ClassCastException.
	    if (o instanceof org.json.JSONArray && (((org.json.JSONArray)o).length()==0)) {
		    o = new org.json.JSONObject();
	    }
        json_othinfo =  (org.json.JSONObject)o;
        info = new com.ralvilia.generatedAPI.API.model.ShareInfo(json_othinfo);

        // set up value of sharePoints
        if (obj.has("share_points")) {
        }
        else {
            throw new ParameterCheckFailException("sharePoints is missing in model ULabCourseShareInfo");
        }
        // getInt returns a primitive that is boxed into the field, so sharePoints is never null
        // after this constructor.
        this.sharePoints = obj.getInt("share_points");
        triggerSubscription();
    }

    @Override public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabCourseShareInfo> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<ULabCourseShareInfo>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(ULabCourseShareInfo value) { modelUpdateBinder.bind(value); }
        });
    }

    /**
     * With triggerNow, the binder runs synchronously on this instance right after subscribing.
     * When the subject already holds a value, the replay also calls it.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabCourseShareInfo> modelUpdateBinder, boolean triggerNow) {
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
	public com.ralvilia.generatedAPI.API.model.ShareInfo getInfo() {
		return info;
	}
	public java.lang.Integer getSharePoints() {
		return sharePoints;
	}

    // setters
	protected void setInfoImpl(com.ralvilia.generatedAPI.API.model.ShareInfo info) {
		// Clearing sends null through the old ShareInfo's subject so binders attached to it learn
		// it is gone. Those binders must therefore accept a null value.
		if (info == null) {
			if (this.info != null) {
				this.info._subject.onNext(null);
			}
			this.info = null;
		}
		else if (this.info != null) {
			// When a ShareInfo already exists, the new data is copied into it rather than swapping
			// objects. this.info keeps its identity, and binders registered on it stay attached.
			this.info.updateFrom(info);
		}
		else {
			// This branch runs only when there was no previous ShareInfo. The given object is
			// stored as is.
			this.info = info;
		}
	}

	public void setInfo(com.ralvilia.generatedAPI.API.model.ShareInfo info) {
        setInfoImpl(info);
        triggerSubscription();
	}

	protected void setSharePointsImpl(java.lang.Integer sharePoints) {
        this.sharePoints = sharePoints;
	}

	public void setSharePoints(java.lang.Integer sharePoints) {
        setSharePointsImpl(sharePoints);
        triggerSubscription();
	}

    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

        // add the value of info to map.
        if (this.info != null) {
            // The nested ShareInfo uses its no-argument getJsonMap, so its null fields are omitted
            // even when keepNull is true here.
            map.put("info", this.info.getJsonMap());
        }
        else if (keepNull){
            map.put("info", null);
        }

        // add the value of sharePoints to map.
        if (this.sharePoints != null) {
            map.put("share_points", this.sharePoints);
        }
        else if (keepNull){
            map.put("share_points", null);
        }
        return map;
    }

    public Map getJsonMap()  {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<ULabCourseShareInfo> array) {
        List<Map> ret = new ArrayList<Map>();
        for (ULabCourseShareInfo e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Empty because this model has no list fields.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof ULabCourseShareInfo) {
            ULabCourseShareInfo other = (ULabCourseShareInfo)o;

            // compare [info]
            {
                // info is compared through ShareInfo.equals and sharePoints by Integer value, so
                // two separately boxed 5s are equal.
                if ((info == null && other.info != null) || (info != null && !info.equals(other.info)))
                {
                    return false;
                }
            }

            // compare [sharePoints]
            {
                if ((sharePoints == null && other.sharePoints != null) || (sharePoints != null && !sharePoints.equals(other.sharePoints)))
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
    public ULabCourseShareInfo clone() {
        // Built through the default constructor, so the copy starts with a fresh subject and no
        // binders.
        ULabCourseShareInfo o = new ULabCourseShareInfo();
        cloneTo(o);
        return o;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void cloneTo(Object o_) {
        ULabCourseShareInfo other = (ULabCourseShareInfo)o_;
        super.cloneTo(other);
        other.info = info != null? cloneField(info) : null;
        other.sharePoints = sharePoints != null? cloneField(sharePoints) : null;
    }

    public void updateFrom(final ULabCourseShareInfo other) {
        // The local named info is a clone of other and shadows the field, so info.info below is
        // the clone's ShareInfo. Passing it through setInfoImpl merges it into the current
        // ShareInfo when there is one. Only one notification is pushed at the end.
        final com.ralvilia.generatedAPI.API.model.ULabCourseShareInfo info = other.clone();

		setInfoImpl(info.info);
		setSharePointsImpl(info.sharePoints);
        this.triggerSubscription();
    }

    ////fields ////
	/**
	 *分享信息.
	 */
	protected com.ralvilia.generatedAPI.API.model.ShareInfo info;

	/**
	 *分享获得的积分数.
	 */
	protected java.lang.Integer sharePoints;


    // custom serialization
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The order must match readObject. The subject is not written.
        out.writeObject(_created_at);
		out.writeObject(info); //com.ralvilia.generatedAPI.API.model.ShareInfo;
		out.writeObject(sharePoints); //java.lang.Integer;
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Recreated because the field initializer is skipped on deserialization. The restored
        // state is not pushed to anyone.
        _subject = BehaviorSubject.create();

        _created_at = (java.util.Date)in.readObject();

        // unmarshall info
		info = (com.ralvilia.generatedAPI.API.model.ShareInfo)in.readObject();
        // unmarshall sharePoints
		sharePoints = (java.lang.Integer)in.readObject();
    }
}
