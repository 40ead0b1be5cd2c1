/*
 * Holds one question and its answer read from a JSON object, following the same binder
 * notification, JSON map, clone and serialization pattern as FavoriteUser. Both keys are required.
 * The constructor and every public setter emit the instance to a BehaviorSubject, so binders
 * registered later still get the latest state, and updateFrom replaces both fields before emitting
 * once.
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

public class GeneralQuestion extends APIModelBase<GeneralQuestion> implements Serializable, Cloneable {

	/**
	 * The field initializer creates the subject for normal construction; deserialization skips
	 * initializers, so readObject creates it again.
	 */
	BehaviorSubject<GeneralQuestion> _subject = BehaviorSubject.create();

	protected String question;

	protected String answer;

	public GeneralQuestion() {
	}

	/**
	 * A missing question or answer key throws ParameterCheckFailException. question is checked
	 * first, so an object lacking both reports question. The final triggerSubscription seeds the
	 * subject with the filled instance.
	 */
	public GeneralQuestion(JSONObject obj) throws Exception {
		super();

		if(!obj.has("question")) {
			throw new ParameterCheckFailException("question is missing in model GeneralQuestion");
		}
		this.question = obj.getString("question");

		if(!obj.has("answer")) {
			throw new ParameterCheckFailException("answer is missing in model GeneralQuestion");
		}
		this.answer = obj.getString("answer");

		triggerSubscription();
	}

	/**
	 * Forwards only onNext values to the binder; since the subject replays its latest value, a
	 * binder added after the JSON constructor is called at once.
	 */
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<GeneralQuestion> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<GeneralQuestion>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(GeneralQuestion value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * With triggerNow true, this instance is also bound directly, on top of any value the subject
	 * replays.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<GeneralQuestion> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if(triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}

	void triggerSubscription() {
		_subject.onNext(this);
	}

	public String getQuestion() {
		return this.question;
	}

	public String getAnswer() {
		return this.answer;
	}

	protected void setQuestionImpl(String question) {
		this.question = question;
	}

	public void setQuestion(String question) {
		setQuestionImpl(question);
		triggerSubscription();
	}

	protected void setAnswerImpl(String answer) {
		this.answer = answer;
	}

	public void setAnswer(String answer) {
		setAnswerImpl(answer);
		triggerSubscription();
	}


	/**
	 * Null fields are left out unless keepNull is true. For example, question "Why?" with a null
	 * answer gives {question=Why?}, or with keepNull {question=Why?, answer=null}.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();

		if(this.question != null) {
			map.put("question", this.question);
		} else if(keepNull) {
			map.put("question", null);
		}
		if(this.answer != null) {
			map.put("answer", this.answer);
		} else if(keepNull) {
			map.put("answer", null);
		}
		return map;
	}

	public Map getJsonMap() {
		return getJsonMap(false);
	}

	public static List<Map> getJsonArrayMap(List<GeneralQuestion> array) {
		List<Map> ret = new ArrayList<>();
		for(GeneralQuestion e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	/**
	 * Returns an empty map because neither field is a list that needs an element type.
	 */
	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<>();
		return ret;
	}

	/**
	 * Null-safe comparison of both strings: two nulls match, and a null or non-GeneralQuestion
	 * argument gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(obj != null && (obj instanceof GeneralQuestion)) {
			GeneralQuestion other = (GeneralQuestion) obj;
			if(!(this.question == null && other.question != null || this.question != null && !this.question.equals(other.question) ||
				this.answer == null && other.answer != null || this.answer != null && !this.answer.equals(other.answer)
			)) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public GeneralQuestion clone() {
		GeneralQuestion copy = new GeneralQuestion();
		cloneTo(copy);
		return copy;
	}

	/**
	 * Copies the base class state first, then each non-null string through cloneField.
	 */
	@Override
	final protected void cloneTo(Object o) {
		GeneralQuestion other = (GeneralQuestion) o;
		super.cloneTo(other);
		other.question = this.question == null ? null : cloneField(this.question);
		other.answer = this.answer == null ? null : cloneField(this.answer);
	}

	/**
	 * Both fields are assigned through the Impl setters, so binders are notified once, after both
	 * have changed.
	 */
	public void updateFrom(GeneralQuestion other) {
		GeneralQuestion copy = other.clone();
		this.setQuestionImpl(copy.question);
		this.setAnswerImpl(copy.answer);
		triggerSubscription();
	}

	/**
	 * Field order here must match readObject; the subject is not written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(question);
		out.writeObject(answer);
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		question = (String)in.readObject();
		answer = (String)in.readObject();
	}
}
