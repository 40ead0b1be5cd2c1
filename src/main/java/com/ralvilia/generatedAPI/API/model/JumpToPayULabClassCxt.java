/*
 * Carries a class id, a class type description and a price. Each is required when parsed from the
 * class_id, class_type_desc and price JSON keys and is written back under the same keys. The
 * public setters, the JSON constructor and updateFrom emit the whole object through a
 * BehaviorSubject to binders added with registerUpdateBinder. The subject replays the latest state
 * to binders added later. Cloning, equality and custom Java serialization cover all three fields.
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

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class JumpToPayULabClassCxt extends APIModelBase<JumpToPayULabClassCxt> implements Serializable,Cloneable {
	BehaviorSubject<JumpToPayULabClassCxt> _subject = BehaviorSubject.create();
	protected  Long classId;
	protected  String classTypeDesc;
	protected  Double price;
	public JumpToPayULabClassCxt() {}
	/**
	 * Keys are checked in the order class_id, class_type_desc, price. The first missing one throws
	 * ParameterCheckFailException and nothing is emitted, and a value of the wrong type makes
	 * org.json throw. On success the object is emitted once, so later binders receive the parsed
	 * state.
	 */
	public JumpToPayULabClassCxt(JSONObject obj) throws Exception {
		if ( !obj.has("class_id") ) throw new ParameterCheckFailException("classId is missing in model JumpToPayULabClassCxt");
		classId = obj.getLong("class_id");
		if ( !obj.has("class_type_desc") ) throw new ParameterCheckFailException("classTypeDesc is missing in model JumpToPayULabClassCxt");
		classTypeDesc = obj.getString("class_type_desc");
		if ( !obj.has("price") ) throw new ParameterCheckFailException("price is missing in model JumpToPayULabClassCxt");
		price = obj.getDouble("price");
		triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToPayULabClassCxt> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<JumpToPayULabClassCxt>() {
			@Override
			public void onCompleted() { }
			@Override
			public void onError(Throwable e) { }
			@Override
			public void onNext(JumpToPayULabClassCxt value) {
				modelUpdateBinder.bind(value);
			}
		});
	}
	/**
	 * triggerNow adds a direct bind call on top of the subject's replay, so an object that has
	 * already emitted is delivered twice.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToPayULabClassCxt> modelUpdateBinder,boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if ( triggerNow ) modelUpdateBinder.bind(this);
		return ret;
	}
	void triggerSubscription() {
		_subject.onNext(this);
	}

	public  Long getClassId() { return classId; }
	public  String getClassTypeDesc() { return classTypeDesc; }
	public  Double getPrice() { return price; }

	protected void setClassIdImpl(Long classId) {
		this.classId = classId;
	}
	public void setClassId(Long classId) {
		setClassIdImpl(classId);
		triggerSubscription();
	}
	protected void setClassTypeDescImpl(String classTypeDesc) {
		this.classTypeDesc = classTypeDesc;
	}
	public void setClassTypeDesc(String classTypeDesc) {
		setClassTypeDescImpl(classTypeDesc);
		triggerSubscription();
	}
	protected void setPriceImpl(Double price) {
		this.price = price;
	}
	/**
	 * Emits on every call, even when the price is unchanged.
	 */
	public void setPrice(Double price) {
		setPriceImpl(price);
		triggerSubscription();
	}

	/**
	 * Example: classId 7, classTypeDesc null and price 9.5 give {class_id=7, price=9.5}. With
	 * keepNull true the map also holds class_type_desc=null.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		if ( classId != null ) map.put("class_id",classId);
		else if (keepNull) map.put("class_id", null);
		if ( classTypeDesc != null ) map.put("class_type_desc",classTypeDesc);
		else if (keepNull) map.put("class_type_desc", null);
		if ( price != null ) map.put("price",price);
		else if (keepNull) map.put("price", null);
		return map;
	}
	public Map getJsonMap() {
		return getJsonMap(false);
	}
	/**
	 * Each element is mapped with keepNull false. An empty list gives an empty list, and a null
	 * list throws NullPointerException in the loop.
	 */
	public static List<Map> getJsonArrayMap(List<JumpToPayULabClassCxt> array) {
		List<Map>ret = new ArrayList<Map>();
		for ( JumpToPayULabClassCxt e : array )
			ret.add(e.getJsonMap());
		return ret;
	}
	public static Map<String, Class> getComponentTypes() {
		Map<String,Class> ret = new HashMap<String,Class>();
		return ret;
	}
	@Override
	public boolean equals(Object o) {
		// Null fields on both sides count as equal. Price uses Double.equals, so NaN equals NaN
		// while 0.0 and -0.0 differ.
		return o!=null && o instanceof JumpToPayULabClassCxt &&
										 	   (((JumpToPayULabClassCxt)o).classId == null && this.classId == null || ((JumpToPayULabClassCxt)o).classId != null && this.classId!=null && this.classId.equals(((JumpToPayULabClassCxt)o).classId))
		 &&							   (((JumpToPayULabClassCxt)o).classTypeDesc == null && this.classTypeDesc == null || ((JumpToPayULabClassCxt)o).classTypeDesc != null && this.classTypeDesc!=null && this.classTypeDesc.equals(((JumpToPayULabClassCxt)o).classTypeDesc))
		 &&							   (((JumpToPayULabClassCxt)o).price == null && this.price == null || ((JumpToPayULabClassCxt)o).price != null && this.price!=null && this.price.equals(((JumpToPayULabClassCxt)o).price))
		;
	}

	@Override
	public JumpToPayULabClassCxt clone() {
		JumpToPayULabClassCxt o = new JumpToPayULabClassCxt();
		cloneTo(o);
		return o;
	}
	@Override
	protected final void cloneTo(Object o) {
		JumpToPayULabClassCxt _o = (JumpToPayULabClassCxt)o;
		super.cloneTo(_o);
		_o.classId = this.classId == null ? null : cloneField(this.classId);
		_o.classTypeDesc = this.classTypeDesc == null ? null : cloneField(this.classTypeDesc);
		_o.price = this.price == null ? null : cloneField(this.price);
	}

	/**
	 * Three Impl setters copy from a clone of the source without emitting, and one emission then
	 * reports all three changes together. Calling the public setters instead would notify
	 * subscribers three times, with partly updated state in between.
	 */
	public void updateFrom(JumpToPayULabClassCxt _from) {
		JumpToPayULabClassCxt _o = _from.clone();
		setClassIdImpl(_o.classId);
		setClassTypeDescImpl(_o.classTypeDesc);
		setPriceImpl(_o.price);
		triggerSubscription();
	}
	/**
	 * The fields follow _created_at in the order readObject expects. Adding a field means adding
	 * it to both methods at the same position.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(classId);
		out.writeObject(classTypeDesc);
		out.writeObject(price);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Needed because the _subject field initializer does not run when an object is
		// deserialized, and setters would otherwise fail on a null subject.
		_subject = BehaviorSubject.create();
		_created_at = (java.util.Date)in.readObject();
		classId = (Long)in.readObject();
		classTypeDesc = (String)in.readObject();
		price = (Double)in.readObject();
	}
}
