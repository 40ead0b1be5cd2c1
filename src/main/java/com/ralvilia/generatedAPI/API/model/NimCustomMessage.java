/*
 * Models a custom message that carries a required type string and an optional nested OnlineExam,
 * built from a JSONObject or through setters. Each public mutation pushes the whole model through
 * an RxJava BehaviorSubject, so binders registered with registerUpdateBinder are rebound after
 * every change. The *Impl setters change state without notifying, which lets updateFrom copy every
 * field and then emit once. getJsonMap turns the model back into a map with the same keys the
 * constructor reads, and the custom writeObject/readObject pair must keep its field order in step.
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

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class NimCustomMessage extends APIModelBase<NimCustomMessage> implements Serializable, Cloneable {

	/**
	 * BehaviorSubject replays its latest value to each new subscriber, so a binder registered
	 * after construction from JSON is bound at once with this model; it is created again in
	 * readObject because deserialization skips field initializers.
	 */
	BehaviorSubject<NimCustomMessage> _subject = BehaviorSubject.create();

	protected String type; // 类型

	protected OnlineExam exam;
	

	public NimCustomMessage() {
	}

	/**
	 * "type" is required and is read first; a missing key throws ParameterCheckFailException
	 * before any other field is set.
	 */
	public NimCustomMessage(JSONObject obj) throws Exception {
		if (!obj.has("type"))
			throw new ParameterCheckFailException("type is missing in model NimCustomMessage");
		this.type = obj.getString("type");
		if (obj.has("exam")) {
			Object o = obj.get("exam");
			// An empty JSON array in place of the exam is treated as an empty object, which then
			// makes the OnlineExam constructor throw for its missing exam_id. A non-empty array
			// still reaches the cast below and fails with ClassCastException.
			if(o instanceof JSONArray) {
				if(((JSONArray)o).length() == 0)
					o = new JSONObject();
			}
			this.exam = new OnlineExam((JSONObject) o);
		} else {
			this.exam = null;
		}
		
		triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<NimCustomMessage> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<NimCustomMessage>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onNext(NimCustomMessage value) {
				modelUpdateBinder.bind(value);

			}
		});
	}

	/**
	 * With triggerNow the binder is called directly with this model as well, so a model that has
	 * already emitted is bound twice: once by the subject replay and once here.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<NimCustomMessage> modelUpdateBinder, final boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}

	void triggerSubscription() {
		_subject.onNext(this);
	}

	public String getType() {
		return type;
	}
	
	public OnlineExam getExam() {
		return exam;
	}
	
	protected void setTypeImpl(String type) {

		this.type = type;
	}

	public void setType(String type) {
		 setTypeImpl(type);
		triggerSubscription();
	}
	
	protected void setExamImpl(OnlineExam exam) {
		// Clearing the exam first sends null through the old exam's own subject, so binders on
		// that exam see the removal before the reference is dropped.
		if(exam == null) {
			if(this.exam != null) {
				this.exam._subject.onNext(null);
			}
			this.exam = null;
		}
		else {
			// An existing exam is updated in place rather than replaced, so binders already
			// registered on that OnlineExam stay attached and are notified by its updateFrom.
			if(this.exam != null) {
				this.exam.updateFrom(exam);
			}
			else
				this.exam = exam;
		}
	}

	public void setExam(OnlineExam exam) {
		setExamImpl(exam);
		triggerSubscription();
	}

	/**
	 * With keepNull false, null fields are left out of the map. For example, a message with type
	 * "exam" and no exam gives {type=exam}, while keepNull true gives {type=exam, exam=null}.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();

		if (type != null)
			map.put("type", type);
		else if (keepNull)
			map.put("type", null);

		if (exam != null)
			map.put("exam", exam.getJsonMap());
		else if (keepNull)
			map.put("exam", null);
		
		return map;
	}

	public Map getJsonMap() {
		return getJsonMap(false);
	}

	public static List<Map> getJsonArrayMap(List<NimCustomMessage> array) {
		List<Map> ret = new ArrayList<Map>();
		for (NimCustomMessage e : array) {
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
		boolean result = false;
		if ((o != null) && (o instanceof NimCustomMessage)) {
			NimCustomMessage other = (NimCustomMessage) o;
			if (((type == null) && (other.type == null)) || ((type != null) && (type.equals(other.type)))) {
				if (((exam == null) && (other.exam == null)) || ((exam != null) && (exam.equals(other.exam)))) {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public NimCustomMessage clone() {
		NimCustomMessage o = new NimCustomMessage();

		cloneTo(o);

		return o;
	}

	@Override
	protected final void cloneTo(Object o) {
		NimCustomMessage other = (NimCustomMessage) o;

		super.cloneTo(other);

		other.type = (type != null) ? cloneField(type) : null;
		other.exam = (exam != null) ? cloneField(exam) : null;
	}

	/**
	 * Copies from a clone so that this model never shares field objects with other; a single
	 * notification follows all field changes.
	 */
	public void updateFrom(NimCustomMessage other) {
		NimCustomMessage message = other.clone();

		
		setTypeImpl(message.type);
		setExamImpl(message.exam);
		
		triggerSubscription();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);

		out.writeObject(type);
		out.writeObject(exam);
	}

	/**
	 * Reads the fields in exactly the order writeObject wrote them: creation date, type, exam.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this._subject = BehaviorSubject.create();

		this._created_at = (Date) in.readObject();

		this.type = (String) in.readObject();
		this.exam = (OnlineExam) in.readObject();
	}
}
