/*
 * Holds a nested Circle and an integer intent_on_success, both required when parsed from JSON.
 * They are written back as a map whose circle entry is the Circle's own map. Changes made through
 * the setters, the JSON constructor or updateFrom push this object into a BehaviorSubject for
 * binders registered with registerUpdateBinder. Setting a new circle merges it into the existing
 * Circle instead of swapping the reference, so binders on that Circle keep following it. Clearing
 * the circle first sends null to the old Circle's subject.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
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

public class JumpToCreateCircleCxt extends APIModelBase<JumpToCreateCircleCxt> implements Serializable,Cloneable {
	BehaviorSubject<JumpToCreateCircleCxt> _subject = BehaviorSubject.create();
	protected  Circle circle;
	protected  Integer intentOnSuccess;
	public JumpToCreateCircleCxt() {}
	/**
	 * An empty JSON array under circle is accepted as an empty object and passed to the Circle
	 * constructor. Any other value that is not a JSONObject fails at the cast with
	 * ClassCastException. The circle is parsed before intent_on_success is checked, so a missing
	 * intent fails only after the circle has been built.
	 */
	public JumpToCreateCircleCxt(JSONObject obj) throws Exception {
		if ( !obj.has("circle") ) throw new ParameterCheckFailException("circle is missing in model JumpToCreateCircleCxt");
		Object circleObj = obj.get("circle");
		if ( circleObj instanceof JSONArray && ((JSONArray)circleObj).length() == 0 ) circleObj = new JSONObject();
		circle = new Circle((JSONObject)circleObj);
		if ( !obj.has("intent_on_success") ) throw new ParameterCheckFailException("intentOnSuccess is missing in model JumpToCreateCircleCxt");
		intentOnSuccess = obj.getInt("intent_on_success");
		triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToCreateCircleCxt> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<JumpToCreateCircleCxt>() {
			@Override
			public void onCompleted() { }
			@Override
			public void onError(Throwable e) { }
			@Override
			public void onNext(JumpToCreateCircleCxt value) {
				modelUpdateBinder.bind(value);
			}
		});
	}
	/**
	 * With triggerNow the binder is also called directly, so an object that has already emitted
	 * reaches it twice on registration.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToCreateCircleCxt> modelUpdateBinder,boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if ( triggerNow ) modelUpdateBinder.bind(this);
		return ret;
	}
	void triggerSubscription() {
		_subject.onNext(this);
	}

	public  Circle getCircle() { return circle; }
	public  Integer getIntentOnSuccess() { return intentOnSuccess; }

	/**
	 * There are three cases. Null with an existing circle sends null to that circle's subject and
	 * drops it. A new circle with an existing one is merged in through updateFrom, keeping the
	 * same instance. A new circle with none present is stored by reference.
	 */
	protected void setCircleImpl(Circle circle) {
		if ( circle == null ) {
			if ( this.circle != null ) this.circle._subject.onNext(null);
			this.circle = null;
		} else {
			if ( this.circle != null ) this.circle.updateFrom(circle);
			else this.circle = circle;
		}
	}
	public void setCircle(Circle circle) {
		setCircleImpl(circle);
		triggerSubscription();
	}
	protected void setIntentOnSuccessImpl(Integer intentOnSuccess) {
		this.intentOnSuccess = intentOnSuccess;
	}
	public void setIntentOnSuccess(Integer intentOnSuccess) {
		setIntentOnSuccessImpl(intentOnSuccess);
		triggerSubscription();
	}

	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		// The nested circle is written with its no-argument getJsonMap, so its own null fields are
		// left out even when keepNull is true here.
		if ( circle != null ) map.put("circle",circle.getJsonMap());
		else if (keepNull) map.put("circle", null);
		if ( intentOnSuccess != null ) map.put("intent_on_success",intentOnSuccess);
		else if (keepNull) map.put("intent_on_success", null);
		return map;
	}
	public Map getJsonMap() {
		return getJsonMap(false);
	}
	public static List<Map> getJsonArrayMap(List<JumpToCreateCircleCxt> array) {
		List<Map>ret = new ArrayList<Map>();
		for ( JumpToCreateCircleCxt e : array )
			ret.add(e.getJsonMap());
		return ret;
	}
	public static Map<String, Class> getComponentTypes() {
		Map<String,Class> ret = new HashMap<String,Class>();
		return ret;
	}
	@Override
	public boolean equals(Object o) {
		// Two null circles compare equal; otherwise Circle.equals decides, and intentOnSuccess is
		// compared with Integer.equals.
		return o!=null && o instanceof JumpToCreateCircleCxt &&
										 	   (((JumpToCreateCircleCxt)o).circle == null && this.circle == null || ((JumpToCreateCircleCxt)o).circle != null && this.circle!=null && this.circle.equals(((JumpToCreateCircleCxt)o).circle))
		 &&							   (((JumpToCreateCircleCxt)o).intentOnSuccess == null && this.intentOnSuccess == null || ((JumpToCreateCircleCxt)o).intentOnSuccess != null && this.intentOnSuccess!=null && this.intentOnSuccess.equals(((JumpToCreateCircleCxt)o).intentOnSuccess))
		;
	}

	@Override
	public JumpToCreateCircleCxt clone() {
		JumpToCreateCircleCxt o = new JumpToCreateCircleCxt();
		cloneTo(o);
		return o;
	}
	@Override
	protected final void cloneTo(Object o) {
		JumpToCreateCircleCxt _o = (JumpToCreateCircleCxt)o;
		super.cloneTo(_o);
		_o.circle = this.circle == null ? null : cloneField(this.circle);
		_o.intentOnSuccess = this.intentOnSuccess == null ? null : cloneField(this.intentOnSuccess);
	}

	/**
	 * The values come from a clone of the source. If this object already has a circle, that circle
	 * is updated in place, and subscribers of this object get a single emission after both fields
	 * change.
	 */
	public void updateFrom(JumpToCreateCircleCxt _from) {
		JumpToCreateCircleCxt _o = _from.clone();
		setCircleImpl(_o.circle);
		setIntentOnSuccessImpl(_o.intentOnSuccess);
		triggerSubscription();
	}
	/**
	 * The circle is written as a whole object, so it must itself be serializable or writeObject
	 * throws NotSerializableException. readObject must read the values in this same order.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(circle);
		out.writeObject(intentOnSuccess);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Recreated because deserialization skips this class's field initializers, which would
		// otherwise leave the subject null.
		_subject = BehaviorSubject.create();
		_created_at = (java.util.Date)in.readObject();
		circle = (Circle)in.readObject();
		intentOnSuccess = (Integer)in.readObject();
	}
}
