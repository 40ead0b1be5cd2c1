/*
 * Holds a choice question, a title plus a list of ChoiceQuestionOption entries, parsed from a
 * JSONObject that must contain both keys. Whenever its fields change, whether by the JSON
 * constructor, a public setter or updateFrom, the instance is pushed through a BehaviorSubject to
 * registered binders. getJsonMap turns it back into maps keyed by the JSON names, and clone and
 * the custom serialization hooks copy the same two fields.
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

public class ChoiceQuestion extends APIModelBase<ChoiceQuestion>  implements Serializable, Cloneable {

	/**
	 * A BehaviorSubject replays its latest value to each new subscriber, so a binder registered
	 * after JSON construction gets this model at once. A binder registered on a no-argument
	 * instance waits for a setter or updateFrom.
	 */
	BehaviorSubject<ChoiceQuestion> _subject = BehaviorSubject.create();
	@Override
	public rx.Subscription registerUpdateBinder(final ModelUpdateBinder<ChoiceQuestion> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<ChoiceQuestion>() {
			@Override
			public void onCompleted() {
			}
			@Override
			public void onError(Throwable e) {
			}
			@Override
			public void onNext(ChoiceQuestion value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * With triggerNow the binder is also called directly with this instance. If the subject
	 * already holds a value, the subscription delivers it as well, so the binder runs twice.
	 */
	public rx.Subscription registerUpdateBinder(final ModelUpdateBinder<ChoiceQuestion> modelUpdateBinder, boolean triggerNow) {
		rx.Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	void triggerSubscription(){
		_subject.onNext(this);
	}

	public ChoiceQuestion(){};
	public ChoiceQuestion(JSONObject obj) throws Exception {
		if (!obj.has("title")) 		{
			throw new ParameterCheckFailException("title is missing in model ChoiceQuestion");
		}
		this.title = obj.getString("title");
		if (!obj.has("options")) 		{
			throw new ParameterCheckFailException("options is missing in model ChoiceQuestion");
		}

		// Each element must be a JSONObject or an empty JSONArray; any other value fails the cast
		// below with a ClassCastException.
		JSONArray __options = obj.getJSONArray("options");
		this.options = new ArrayList<ChoiceQuestionOption>();
		for (int i=0;i<__options.length();++i){
			Object o = __options.get(i);
			// an empty array stands in for an empty object
			if (o instanceof JSONArray && ((JSONArray) o).length() == 0){
				o = new JSONObject();
			}
			ChoiceQuestionOption __options_sub = new ChoiceQuestionOption((JSONObject)o);
			this.options.add(__options_sub);
		}

		triggerSubscription();
	}


	protected String title;
	protected java.util.List<ChoiceQuestionOption> options;
	

	public String getTitle(){
		return title;

	}

	public java.util.List<ChoiceQuestionOption> getOptions(){
		return options;

	}

	

	protected void setTitleImpl(String title){

			this.title = title;

	}
	public void setTitle(String title){

		setTitleImpl(title);
		triggerSubscription();

	}

	protected void setOptionsImpl(java.util.List<ChoiceQuestionOption> options){

			this.options = options;

	}
	public void setOptions(java.util.List<ChoiceQuestionOption> options){

		setOptionsImpl(options);
		triggerSubscription();

	}


	/**
	 * Null fields are left out unless keepNull is true, in which case the key maps to null. For
	 * example, title "Q1" with null options gives {title=Q1} by default and {title=Q1,
	 * options=null} with keepNull. Options are always built without keepNull.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		if (title != null){ 
			map.put("title",title);
		}else if (keepNull){ 
			map.put("title", null);
		}
		if (options != null){ 
			map.put("options",ChoiceQuestionOption.getJsonArrayMap(options));
		}else if (keepNull){ 
			map.put("options", null);
		}

		return map;
	}
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	public static java.util.List<Map> getJsonArrayMap(java.util.List<ChoiceQuestion> array){
		java.util.List<Map> ret = new ArrayList<Map>();
		for (ChoiceQuestion e: array){
			ret.add(e.getJsonMap());			
		}
		return ret;
	}

	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<>();

		ret.put("options",ChoiceQuestionOption.class);

		return ret;
	}

	public boolean equals(Object o){
		if (o!=null && o instanceof ChoiceQuestion) {
			ChoiceQuestion other = (ChoiceQuestion) o;

			return (
				(title == null && other.title ==null) || (title !=null && title.equals(other.title))
			)
				&&

				(
					(options == null && other.options ==null) || (options != null && options.equals(other.options))
				)
				
			;
		}else{
			return false;
		}
	}

	public ChoiceQuestion clone(){
		ChoiceQuestion o = new ChoiceQuestion();
		this.cloneTo(o);
		return o;
	}
	/**
	 * Options goes into a new ArrayList whose items each pass through cloneField, so the copy
	 * never shares the list object with this one.
	 */
	protected final void cloneTo(Object o){

		ChoiceQuestion other = (ChoiceQuestion)o;
		super.cloneTo(other);

		other.title = (title == null ? null : cloneField(title));
		if (options == null){
			other.options = null;
		}else{
			other.options = new java.util.ArrayList<ChoiceQuestionOption>();
			for (ChoiceQuestionOption item: options){
				other.options.add(cloneField(item));
			}
		}

	}
	public void updateFrom(final ChoiceQuestion other){
		// Copying other first keeps this instance from sharing its options list with other. A null
		// other throws NullPointerException before any field changes.
		final ChoiceQuestion clone = other.clone();

			setTitleImpl(clone.title);
			setOptionsImpl(clone.options);

		triggerSubscription();
	}

	private void writeObject(java.io.ObjectOutputStream out) throws IOException{
		out.writeObject(_created_at);

		out.writeObject(title);
		out.writeObject(options);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException{
		// The subject is not part of the stream, so a fresh one is made here. A deserialized
		// instance emits nothing until a setter or updateFrom runs.
		_subject = BehaviorSubject.create();

		_created_at = (Date)in.readObject();

		title = (String)in.readObject();
		options = (java.util.List<ChoiceQuestionOption>)in.readObject();
	}

}
