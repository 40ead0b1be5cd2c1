/*
 * Holds one answer option: its content text and whether it is the right answer, parsed from a
 * JSONObject that must contain content and is_right_answer. Changes made through the JSON
 * constructor, a public setter or updateFrom push the instance to registered binders via a
 * BehaviorSubject. getJsonMap converts it back into a map keyed by the JSON names.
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

import org.json.JSONObject;

import rx.Subscriber;
import rx.subjects.BehaviorSubject;

public class ChoiceQuestionOption extends APIModelBase<ChoiceQuestionOption>  implements Serializable, Cloneable {

	BehaviorSubject<ChoiceQuestionOption> _subject = BehaviorSubject.create();
	@Override
	public rx.Subscription registerUpdateBinder(final ModelUpdateBinder<ChoiceQuestionOption> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<ChoiceQuestionOption>() {
			@Override
			public void onCompleted() {
			}
			@Override
			public void onError(Throwable e) {
			}
			@Override
			public void onNext(ChoiceQuestionOption value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * With triggerNow the binder is also called directly. If the subject already holds a value,
	 * the subscription delivers it as well, so the binder runs twice.
	 */
	public rx.Subscription registerUpdateBinder(final ModelUpdateBinder<ChoiceQuestionOption> modelUpdateBinder, boolean triggerNow) {
		rx.Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	void triggerSubscription(){
		_subject.onNext(this);
	}

	public ChoiceQuestionOption(){};
	public ChoiceQuestionOption(JSONObject obj) throws Exception {
		if (!obj.has("content")) 		{
			throw new ParameterCheckFailException("content is missing in model ChoiceQuestionOption");
		}
		this.content = obj.getString("content");
		if (!obj.has("is_right_answer")) 		{
			throw new ParameterCheckFailException("isRightAnswer is missing in model ChoiceQuestionOption");
		}
		// The flag is parsed with the inherited parseBoolean rather than getBoolean, so the JSON
		// forms accepted for it depend on that helper.
		this.isRightAnswer = parseBoolean(obj,"is_right_answer");

		triggerSubscription();
	}


	protected String content;
	protected Boolean isRightAnswer;
	

	public String getContent(){
		return content;

	}

	public Boolean getIsRightAnswer(){
		return isRightAnswer;

	}

	/**
	 * Alias of getIsRightAnswer; it returns the boxed value, which may be null.
	 */
	public Boolean isIsRightAnswer(){
		return getIsRightAnswer();
	}
	

	protected void setContentImpl(String content){

			this.content = content;

	}
	public void setContent(String content){

		setContentImpl(content);
		triggerSubscription();

	}

	/**
	 * Stores the value without emitting; updateFrom relies on this to set both fields and then
	 * emit once.
	 */
	protected void setIsRightAnswerImpl(Boolean isRightAnswer){

			this.isRightAnswer = isRightAnswer;

	}
	public void setIsRightAnswer(Boolean isRightAnswer){

		setIsRightAnswerImpl(isRightAnswer);
		triggerSubscription();

	}


	/**
	 * The flag is written as a number, not a boolean: true gives is_right_answer=1 and false gives
	 * 0. Null fields are skipped unless keepNull is true, so content "A" with a null flag gives
	 * {content=A} by default and adds is_right_answer=null with keepNull.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		if (content != null){ 
			map.put("content",content);
		}else if (keepNull){ 
			map.put("content", null);
		}
		if (isRightAnswer != null){ 
			map.put("is_right_answer",isRightAnswer ? 1:0);
		}else if (keepNull){ 
			map.put("is_right_answer", null);
		}

		return map;
	}
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	public static java.util.List<Map> getJsonArrayMap(java.util.List<ChoiceQuestionOption> array){
		java.util.List<Map> ret = new ArrayList<Map>();
		for (ChoiceQuestionOption e: array){
			ret.add(e.getJsonMap());			
		}
		return ret;
	}

	/**
	 * The model has no list-valued fields, so this map is always empty.
	 */
	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<>();

		return ret;
	}

	public boolean equals(Object o){
		if (o!=null && o instanceof ChoiceQuestionOption) {
			ChoiceQuestionOption other = (ChoiceQuestionOption) o;

			return (
				(content == null && other.content ==null) || (content !=null && content.equals(other.content))
			)
				&&

				(
					(isRightAnswer == null && other.isRightAnswer ==null) || (isRightAnswer !=null &&isRightAnswer.equals(other.isRightAnswer))
				)
				
			;
		}else{
			return false;
		}
	}

	public ChoiceQuestionOption clone(){
		ChoiceQuestionOption o = new ChoiceQuestionOption();
		this.cloneTo(o);
		return o;
	}
	/**
	 * Both fields go through cloneField when set; a null field is copied as null without calling
	 * it.
	 */
	protected final void cloneTo(Object o){

		ChoiceQuestionOption other = (ChoiceQuestionOption)o;
		super.cloneTo(other);

		other.content = (content == null ? null : cloneField(content));
		other.isRightAnswer = (isRightAnswer == null ? null : cloneField(isRightAnswer));

	}
	public void updateFrom(final ChoiceQuestionOption other){
		final ChoiceQuestionOption clone = other.clone();

			setContentImpl(clone.content);
			setIsRightAnswerImpl(clone.isRightAnswer);

		triggerSubscription();
	}

	/**
	 * Stream order is _created_at, content, isRightAnswer. readObject reads in the same order, so
	 * changing one without the other breaks stored data.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException{
		out.writeObject(_created_at);

		out.writeObject(content);
		out.writeObject(isRightAnswer);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException{
		// The subject is not written to the stream, so a new empty one is made. Binders must be
		// registered again after deserialization.
		_subject = BehaviorSubject.create();

		_created_at = (Date)in.readObject();

		content = (String)in.readObject();
		isRightAnswer = (Boolean)in.readObject();
	}

}
