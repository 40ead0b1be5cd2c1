/*
 * Builds a topic summary from a JSON object, rejecting it with ParameterCheckFailException when
 * topic_id, circle_id, circle_name or type is absent and leaving title, content and image_url null
 * when missing. Each instance owns a BehaviorSubject; construction from JSON, every public setter
 * and updateFrom push the instance into it, so registered binders receive the current state.
 * getJsonMap turns the fields back into a map keyed by the same JSON names. clone, cloneTo and the
 * custom writeObject/readObject pair copy or persist the field values but never the subject or its
 * subscribers.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.TopicType;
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

public class BriefTopic extends APIModelBase<BriefTopic> implements Serializable, Cloneable {

	/**
	 * A BehaviorSubject replays its latest value to each new subscriber, so a binder registered
	 * after JSON construction is handed this instance at once, while one registered on a
	 * default-constructed instance waits until a setter runs.
	 */
	BehaviorSubject<BriefTopic> _subject;

	public BriefTopic() {
		_subject = BehaviorSubject.create();
	}

	public BriefTopic(JSONObject obj) throws Exception {
		_subject = BehaviorSubject.create();

	// Required keys are checked in order, so the first one missing aborts construction before any
	// later field is read and before anything is emitted.
	if (!obj.has("topic_id")) {
		throw new ParameterCheckFailException("topicId is missing in model BriefTopic");
	}
	topicId = obj.getLong("topic_id");

	if (!obj.has("circle_id")) {
		throw new ParameterCheckFailException("circleId is missing in model BriefTopic");
	}
	circleId = obj.getLong("circle_id");

	if (!obj.has("circle_name")) {
		throw new ParameterCheckFailException("circleName is missing in model BriefTopic");
	}
	circleName = obj.getString("circle_name");

	// Optional keys that are absent become null; getJsonMap then omits them unless keepNull is
	// set.
	if (obj.has("title")) {
		title = obj.getString("title");
	}else{
		title = null;
	}

	if (obj.has("content")) {
		content = obj.getString("content");
	}else{
		content = null;
	}

	if (obj.has("image_url")) {
		imageUrl = obj.getString("image_url");
	}else{
		imageUrl = null;
	}

	if (!obj.has("type")) {
		throw new ParameterCheckFailException("type is missing in model BriefTopic");
	}
	// The int code goes through TopicType.fromValue, and getJsonMap writes type.value back, so the
	// code round-trips through the map.
	type = obj.has("type") ? TopicType.fromValue(obj.getInt("type")) : null;

	// Emitting only after every field is assigned means subscribers never see a half-filled
	// instance.
	triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<BriefTopic> modelUpdateBinder) {
		// Only onNext is forwarded to the binder; completion and error notifications are dropped.
		return _subject.subscribe(new Subscriber<BriefTopic>() {
			@Override
			public void onCompleted() {
			}
			@Override
			public void onError(Throwable e) {
			}
			@Override
			public void onNext(BriefTopic value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * With triggerNow the binder is called directly with this, but if the subject already holds a
	 * value the subscription also replays it, so bind can run twice for one registration.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<BriefTopic> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}

	void triggerSubscription() {
		_subject.onNext(this);
	}

	// required class fields definitions
	protected Long topicId;
	protected Long circleId;
	protected String circleName;
	protected String title;
	protected String content;
	protected String imageUrl;
	protected TopicType type;


	public Long getTopicId() {
		return topicId;
	}

	public Long getCircleId() {
		return circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public TopicType getType() {
		return type;
	}


	// setters MUST call triggerSubscription to keep MVC good

	protected void setTopicIdImpl(Long topicId) {
		this.topicId = topicId;
	}

	/**
	 * Each public setter assigns through its Impl method and then emits, so for example
	 * setTitle("x") calls every registered binder once with the updated instance.
	 */
	public void setTopicId(Long topicId) {
		setTopicIdImpl(topicId);
		triggerSubscription();
	}

	protected void setCircleIdImpl(Long circleId) {
		this.circleId = circleId;
	}

	public void setCircleId(Long circleId) {
		setCircleIdImpl(circleId);
		triggerSubscription();
	}

	protected void setCircleNameImpl(String circleName) {
		this.circleName = circleName;
	}

	public void setCircleName(String circleName) {
		setCircleNameImpl(circleName);
		triggerSubscription();
	}

	protected void setTitleImpl(String title) {
		this.title = title;
	}

	public void setTitle(String title) {
		setTitleImpl(title);
		triggerSubscription();
	}

	protected void setContentImpl(String content) {
		this.content = content;
	}

	public void setContent(String content) {
		setContentImpl(content);
		triggerSubscription();
	}

	protected void setImageUrlImpl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		setImageUrlImpl(imageUrl);
		triggerSubscription();
	}

	protected void setTypeImpl(TopicType type) {
		this.type = type;
	}

	public void setType(TopicType type) {
		setTypeImpl(type);
		triggerSubscription();
	}

	// json transformations
	public Map getJsonMap(boolean keepNull) {
		// A raw HashMap; with title null, keepNull false leaves out the "title" key, while
		// keepNull true stores "title" mapped to null.
		Map map = new HashMap();
		if (topicId != null) {
			map.put("topic_id", topicId);
		} else if (keepNull) {
			map.put("topic_id", null);
		}
		if (circleId != null) {
			map.put("circle_id", circleId);
		} else if (keepNull) {
			map.put("circle_id", null);
		}
		if (circleName != null) {
			map.put("circle_name", circleName);
		} else if (keepNull) {
			map.put("circle_name", null);
		}
		if (title != null) {
			map.put("title", title);
		} else if (keepNull) {
			map.put("title", null);
		}
		if (content != null) {
			map.put("content", content);
		} else if (keepNull) {
			map.put("content", null);
		}
		if (imageUrl != null) {
			map.put("image_url", imageUrl);
		} else if (keepNull) {
			map.put("image_url", null);
		}
		if (type != null) {
			map.put("type", type.value);
		} else if (keepNull) {
			map.put("type", null);
		}
		return map;
	}

	public Map getJsonMap() {
		return getJsonMap(false);
	}

	/**
	 * Uses the no-argument getJsonMap, so null fields are omitted in every element; a null list
	 * throws NullPointerException when the loop starts.
	 */
	public static List<Map> getJsonArrayMap(List<BriefTopic> array) {
		List<Map> ret = new ArrayList<>();
		for (BriefTopic e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	// Get Component type information
	public static Map<String, Class> getComponentTypes() {
		// No fields of this model are nested model types, so the map is returned empty.
		Map<String, Class> ret = new HashMap<>();

		return ret;
	}

	// equals

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof BriefTopic)) {
			return false;
		}

		BriefTopic other = (BriefTopic)o;

		// Each field counts as equal when both sides are null or both hold equal values; one null
		// and one non-null makes the whole comparison false.
		return (
			((this.topicId == null && other.topicId == null) || (this.topicId != null && this.topicId.equals(other.topicId))) 
&& 
			((this.circleId == null && other.circleId == null) || (this.circleId != null && this.circleId.equals(other.circleId))) 
&& 
			((this.circleName == null && other.circleName == null) || (this.circleName != null && this.circleName.equals(other.circleName))) 
&& 
			((this.title == null && other.title == null) || (this.title != null && this.title.equals(other.title))) 
&& 
			((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content))) 
&& 
			((this.imageUrl == null && other.imageUrl == null) || (this.imageUrl != null && this.imageUrl.equals(other.imageUrl))) 
&& 
			((this.type == null && other.type == null) || (this.type != null && this.type.equals(other.type))) 

		);
	}


	@Override
	public BriefTopic clone() {
		// The default constructor gives the copy its own fresh subject, so binders registered on
		// this instance are not notified by changes to the clone.
		BriefTopic o = new BriefTopic();
		cloneTo(o);
		return o;
	}

	@Override
	protected final void cloneTo(Object o) {
		BriefTopic other = (BriefTopic)o;
		// The base class copies its own state first, then each non-null field goes through
		// cloneField and nulls stay null.
		super.cloneTo(other);

		other.topicId = (this.topicId != null ? cloneField(this.topicId) : null);
		other.circleId = (this.circleId != null ? cloneField(this.circleId) : null);
		other.circleName = (this.circleName != null ? cloneField(this.circleName) : null);
		other.title = (this.title != null ? cloneField(this.title) : null);
		other.content = (this.content != null ? cloneField(this.content) : null);
		other.imageUrl = (this.imageUrl != null ? cloneField(this.imageUrl) : null);
		other.type = (this.type != null ? cloneField(this.type) : null);
	}

	public void updateFrom(BriefTopic other) {
		// use clone to avoid reference
		BriefTopic topic = other.clone();

		// The Impl setters assign without emitting, so all seven fields change first and
		// subscribers receive a single notification at the end instead of seven partial ones.
		this.setTopicIdImpl(topic.topicId);

		this.setCircleIdImpl(topic.circleId);

		this.setCircleNameImpl(topic.circleName);

		this.setTitleImpl(topic.title);

		this.setContentImpl(topic.content);

		this.setImageUrlImpl(topic.imageUrl);

		this.setTypeImpl(topic.type);
		triggerSubscription();
	}


	/* SERIALIZATION FUNCTIONS */

	/* write serialization field list */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The write order here must match the read order in readObject exactly, because values are
		// read back by position; the subject is not written.
		out.writeObject(this._created_at);
		out.writeObject(this.topicId);
		out.writeObject(this.circleId);
		out.writeObject(this.circleName);
		out.writeObject(this.title);
		out.writeObject(this.content);
		out.writeObject(this.imageUrl);
		out.writeObject(this.type);
	}

	/* read serialization field list */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The subject is not serialized, so a deserialized instance starts with a new, empty
		// subject: no subscribers and no value to replay until a setter or updateFrom emits.
		this._subject = BehaviorSubject.create();

		this._created_at = (Date) in.readObject();
		this.topicId = (Long) in.readObject();
		this.circleId = (Long) in.readObject();
		this.circleName = (String) in.readObject();
		this.title = (String) in.readObject();
		this.content = (String) in.readObject();
		this.imageUrl = (String) in.readObject();
		this.type = (TopicType) in.readObject();
	}

}
