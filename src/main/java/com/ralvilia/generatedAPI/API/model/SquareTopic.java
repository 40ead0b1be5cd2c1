/*
 * Holds a card detail and a circle topic parsed from a JSON object, and keeps the pair observable
 * through an RxJava BehaviorSubject. The JSON constructor, the public setters and updateFrom each
 * push this instance into the subject after applying their changes, so registered binders see the
 * current state. A replacement child is merged into the existing child rather than swapped in, so
 * binders attached to that child stay attached.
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

@SuppressWarnings("ALL")

public class SquareTopic extends APIModelBase<SquareTopic> implements Serializable, Cloneable {

	protected SquarePageCardDetail cardDetail;
	protected CircleTopic topic;

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// model creator
	///////////////////////////////////////

	public SquareTopic() {}

	/**
	 * Both keys are required, and a missing one throws ParameterCheckFailException. An empty JSON
	 * array is treated as an empty object, and any other value that is not an object fails the
	 * cast with ClassCastException.
	 */
	public SquareTopic(JSONObject obj)
		throws Exception {

		Object cardDetailObj;
		if (!obj.has("card_detail"))
			throw new ParameterCheckFailException("cardDetail is missing in model SquareTopic");
		cardDetailObj = obj.get("card_detail");
		if (cardDetailObj instanceof JSONArray && ((JSONArray)cardDetailObj).length() == 0) {
			cardDetailObj = new JSONObject();
		}
		cardDetail = new SquarePageCardDetail((JSONObject)cardDetailObj);

		Object topicObj;
		if (!obj.has("topic"))
			throw new ParameterCheckFailException("topic is missing in model SquareTopic");
		topicObj = obj.get("topic");
		if (topicObj instanceof JSONArray && ((JSONArray)topicObj).length() == 0) {
			topicObj = new JSONObject();
		}
		topic = new CircleTopic((JSONObject)topicObj);
		// Field initializers run before this body, so the subject already exists here and keeps
		// the finished instance as its latest value.
		triggerSubscription();
	}

	/**
	 * Replays its latest value to each new subscriber. Instances made by the no-argument
	 * constructor or by clone hold no value until a setter or updateFrom runs.
	 */
	BehaviorSubject<SquareTopic> _subject = BehaviorSubject.create();

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<SquareTopic> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<SquareTopic>() {
			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {}

			@Override
			public void onNext(SquareTopic value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * When the subject already holds a value, subscribing replays it at once, so triggerNow calls
	 * the binder a second time.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<SquareTopic> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow)
			modelUpdateBinder.bind(SquareTopic.this);

		return ret;
	}

	void triggerSubscription() {
		_subject.onNext(this);
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// getters
	///////////////////////////////////////

	public SquarePageCardDetail getCardDetail() {
		return this.cardDetail;
	}

	public CircleTopic getTopic() {
		return this.topic;
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// setters
	///////////////////////////////////////

	protected void setCardDetailImpl(SquarePageCardDetail cardDetail) {
		// Clearing pushes null into the old child's own subject, so binders on that child see the
		// removal.
		if (cardDetail == null) {
			if (this.cardDetail != null) {
				this.cardDetail._subject.onNext(null);
			}
			this.cardDetail = null;
		}
		else {
			// An existing child is merged in place, which keeps its identity and its binders. The
			// argument is adopted by reference only when there was no child.
			if (this.cardDetail != null) {
				this.cardDetail.updateFrom(cardDetail);
			}
			else {
				this.cardDetail = cardDetail;
			}
		}
	}

	/**
	 * The Impl method does not notify this model; the public setter adds exactly one push.
	 */
	public void setCardDetail(SquarePageCardDetail cardDetail) {
		setCardDetailImpl(cardDetail);
		triggerSubscription();
	}

	protected void setTopicImpl(CircleTopic topic) {
		if (topic == null) {
			if (this.topic != null) {
				this.topic._subject.onNext(null);
			}
			this.topic = null;
		}
		else {
			if (this.topic != null) {
				this.topic.updateFrom(topic);
			}
			else {
				this.topic = topic;
			}
		}
	}

	public void setTopic(CircleTopic topic) {
		setTopicImpl(topic);
		triggerSubscription();
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// JSON array and map exporter
	///////////////////////////////////////

	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();

		// With keepNull false, an absent child omits its key; with true, the key maps to null.
		if (cardDetail != null) {
			map.put("card_detail", cardDetail.getJsonMap());
		}
		else if (keepNull) {
			map.put("card_detail", null);
		}

		if (topic != null) {
			map.put("topic", topic.getJsonMap());
		}
		else if (keepNull) {
			map.put("topic", null);
		}

		return map;
	}

	public Map getJsonMap() {
		return getJsonMap(false);
	}

	/**
	 * The list and its elements must be non-null, and the output keeps the input order.
	 */
	public static List<Map> getJsonArrayMap(List<SquareTopic> array) {
		List<Map> ret = new ArrayList<Map>();
		for (SquareTopic e : array) {
			ret.add(e.getJsonMap());
		}

		return ret;
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// component types in List and Map
	///////////////////////////////////////

	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret =  new HashMap<String, Class>();
		return ret;
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// equals
	///////////////////////////////////////

	public boolean equals(Object o) {
		boolean equal = false;
		if (o != null && o instanceof SquareTopic) {
			SquareTopic other = (SquareTopic)o;
			// Each clause passes only when both sides are null or equal, so a null cardDetail
			// against a non-null one gives false.
			equal = ((cardDetail != null || other.cardDetail == null) && (cardDetail == null || cardDetail.equals(other.cardDetail)))
				&& ((topic != null || other.topic == null) && (topic == null || topic.equals(other.topic)));
		}
		return equal;
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// clone
	///////////////////////////////////////

	@Override
	public SquareTopic clone() {
		// The copy gets a fresh subject and none of this instance's binders.
		SquareTopic o = new SquareTopic();
		cloneTo(o);
		return o;
	}

	@Override
	protected final void cloneTo(Object o) {
		SquareTopic other = (SquareTopic)o;
		super.cloneTo(other);
		other.cardDetail = cardDetail != null ? cloneField(cardDetail) : null;
		other.topic = topic != null ? cloneField(topic) : null;

	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// update from
	///////////////////////////////////////

	public void updateFrom(SquareTopic other) {
		// Reads from a clone of other. The local name shadows the field, so topic.topic is the
		// clone's circle topic. Both Impl setters run before the single push.
		SquareTopic topic = other.clone();
		setCardDetailImpl(topic.cardDetail);
		setTopicImpl(topic.topic);


		triggerSubscription();
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// Serializable
	///////////////////////////////////////

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Only these three values are written, and readObject must read them back in the same
		// order.
		out.writeObject(_created_at);
		out.writeObject(cardDetail);
		out.writeObject(topic);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Deserialization skips this class's field initializers, so the subject is recreated here,
		// holding no value.
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		cardDetail = (SquarePageCardDetail)in.readObject();
		topic = (CircleTopic)in.readObject();

	}
}
