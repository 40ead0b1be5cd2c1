/*
 * Holds a group of circles: a required title, a required list of Circle objects built from JSON,
 * and an optional integer type that is null when the key is absent. The JSON constructor, each
 * public setter and updateFrom push the instance to registered binders through a BehaviorSubject.
 * getJsonMap converts it back into nested maps, delegating circles to Circle.getJsonArrayMap, and
 * clone and the serialization hooks copy all three fields.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.subjects.BehaviorSubject;

public class CircleGroup extends APIModelBase<CircleGroup>  implements Serializable, Cloneable {

	BehaviorSubject<CircleGroup> _subject = BehaviorSubject.create();
	@Override
	public rx.Subscription registerUpdateBinder(final ModelUpdateBinder<CircleGroup> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<CircleGroup>() {
			@Override
			public void onCompleted() {
			}
			@Override
			public void onError(Throwable e) {
			}
			@Override
			public void onNext(CircleGroup value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * With triggerNow the binder is also called directly. If the subject already holds a value,
	 * the subscription delivers it too, so the binder runs twice.
	 */
	public rx.Subscription registerUpdateBinder(final ModelUpdateBinder<CircleGroup> modelUpdateBinder, boolean triggerNow) {
		rx.Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	void triggerSubscription(){
		_subject.onNext(this);
	}

	public CircleGroup(){};
	public CircleGroup(JSONObject obj) throws Exception {
		if (!obj.has("title")) 		{
			throw new ParameterCheckFailException("title is missing in model CircleGroup");
		}
		this.title = obj.getString("title");
		if (!obj.has("circles")) 		{
			throw new ParameterCheckFailException("circles is missing in model CircleGroup");
		}

		// Each element must be a JSONObject or an empty JSONArray; any other value fails the cast
		// below. An exception from a Circle constructor aborts this constructor.
		JSONArray __circles = obj.getJSONArray("circles");
		this.circles = new ArrayList<Circle>();
		for (int i=0;i<__circles.length();++i){
			Object o = __circles.get(i);
			// an empty array stands in for an empty object
			if (o instanceof JSONArray && ((JSONArray) o).length() == 0){
				o = new JSONObject();
			}
			Circle __circles_sub = new Circle((JSONObject)o);
			this.circles.add(__circles_sub);
		}
		// type is the only optional field: a missing key leaves it null. So
		// {"title":"T","circles":[]} gives a group with no circles and a null type.
		if (obj.has("type")) {
			this.type = obj.getInt("type");
		}else{
			this.type = null;
		}

		triggerSubscription();
	}


	protected String title;
	protected java.util.List<Circle> circles;
	protected Integer type;
	

	public String getTitle(){
		return title;

	}

	public java.util.List<Circle> getCircles(){
		return circles;

	}

	public Integer getType(){
		return type;

	}

	

	protected void setTitleImpl(String title){

			this.title = title;

	}
	public void setTitle(String title){

		setTitleImpl(title);
		triggerSubscription();

	}

	protected void setCirclesImpl(java.util.List<Circle> circles){

			this.circles = circles;

	}
	public void setCircles(java.util.List<Circle> circles){

		setCirclesImpl(circles);
		triggerSubscription();

	}

	protected void setTypeImpl(Integer type){

			this.type = type;

	}
	public void setType(Integer type){

		setTypeImpl(type);
		triggerSubscription();

	}


	/**
	 * Null fields are omitted unless keepNull is true. A group with title "T", an empty list and a
	 * null type gives {title=T, circles=[]} by default, with type=null added when keepNull is
	 * true.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		if (title != null){ 
			map.put("title",title);
		}else if (keepNull){ 
			map.put("title", null);
		}
		if (circles != null){ 
			map.put("circles",Circle.getJsonArrayMap(circles));
		}else if (keepNull){ 
			map.put("circles", null);
		}
		if (type != null){ 
			map.put("type",type);
		}else if (keepNull){ 
			map.put("type", null);
		}

		return map;
	}
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	public static java.util.List<Map> getJsonArrayMap(java.util.List<CircleGroup> array){
		java.util.List<Map> ret = new ArrayList<Map>();
		for (CircleGroup e: array){
			ret.add(e.getJsonMap());			
		}
		return ret;
	}

	/**
	 * Maps circles, the only list field, to its element class Circle.
	 */
	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<>();

		ret.put("circles",Circle.class);

		return ret;
	}

	public boolean equals(Object o){
		if (o!=null && o instanceof CircleGroup) {
			CircleGroup other = (CircleGroup) o;

			// circles is compared with List.equals, so element order and each Circle's equals
			// decide the result; the other two fields compare null-safely.
			return (
				(title == null && other.title ==null) || (title !=null && title.equals(other.title))
			)
				&&

				(
					(circles == null && other.circles ==null) || (circles != null && circles.equals(other.circles))
				)
				&&

				(
					(type == null && other.type ==null) || (type !=null &&type.equals(other.type))
				)
				
			;
		}else{
			return false;
		}
	}

	public CircleGroup clone(){
		CircleGroup o = new CircleGroup();
		this.cloneTo(o);
		return o;
	}
	/**
	 * circles becomes a new ArrayList whose items each pass through cloneField, so the copy never
	 * shares the list object. title and type also go through cloneField when not null.
	 */
	protected final void cloneTo(Object o){

		CircleGroup other = (CircleGroup)o;
		super.cloneTo(other);

		other.title = (title == null ? null : cloneField(title));
		if (circles == null){
			other.circles = null;
		}else{
			other.circles = new java.util.ArrayList<Circle>();
			for (Circle item: circles){
				other.circles.add(cloneField(item));
			}
		}
		other.type = (type == null ? null : cloneField(type));

	}
	public void updateFrom(final CircleGroup other){
		// Cloning other first keeps this group from sharing its circles list with other. The three
		// Impl setters then run before a single emission.
		final CircleGroup clone = other.clone();

			setTitleImpl(clone.title);
			setCirclesImpl(clone.circles);
			setTypeImpl(clone.type);

		triggerSubscription();
	}

	/**
	 * Writes _created_at, title, circles and type in that order; readObject must read the same
	 * sequence.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException{
		out.writeObject(_created_at);

		out.writeObject(title);
		out.writeObject(circles);
		out.writeObject(type);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException{
		// A fresh subject is needed because the subject is not in the stream. The restored group
		// emits nothing until it is changed.
		_subject = BehaviorSubject.create();

		_created_at = (Date)in.readObject();

		title = (String)in.readObject();
		circles = (java.util.List<Circle>)in.readObject();
		type = (Integer)in.readObject();
	}

}
