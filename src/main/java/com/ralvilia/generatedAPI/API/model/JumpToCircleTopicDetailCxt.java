/*
 * Holds a topic id and topic type parsed from a JSON object with the keys topic_id and topic_type,
 * and turns them back into a map under the same keys. The JSON constructor, the public setters and
 * updateFrom each push the whole object into a BehaviorSubject. Binders registered with
 * registerUpdateBinder hear of every such update, and a binder that registers late first receives
 * the latest pushed state. Cloning, equality and custom Java serialization cover both fields, and
 * writeObject and readObject must keep the same field order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.TopicType;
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

public class JumpToCircleTopicDetailCxt extends APIModelBase<JumpToCircleTopicDetailCxt> implements Serializable,Cloneable {
	/**
	 * Each instance has its own subject, and cloneTo does not copy it, so a clone or a
	 * deserialized copy starts with a fresh one. Binders therefore stay attached only to the
	 * object they registered on.
	 */
	BehaviorSubject<JumpToCircleTopicDetailCxt> _subject = BehaviorSubject.create();
	protected  Long topicId;
	protected  TopicType topicType;
	public JumpToCircleTopicDetailCxt() {}
	/**
	 * Both keys are required. A missing key throws ParameterCheckFailException before any later
	 * field is read, and a value of the wrong type makes org.json throw. The final emission lets a
	 * binder registered afterwards still receive this parsed state, whereas the no-argument
	 * constructor emits nothing.
	 */
	public JumpToCircleTopicDetailCxt(JSONObject obj) throws Exception {
		if ( !obj.has("topic_id") ) throw new ParameterCheckFailException("topicId is missing in model JumpToCircleTopicDetailCxt");
		topicId = obj.getLong("topic_id");
		if ( !obj.has("topic_type") ) throw new ParameterCheckFailException("topicType is missing in model JumpToCircleTopicDetailCxt");
		topicType = obj.has("topic_type") ? TopicType.fromValue(obj.getInt("topic_type")) : null;
		triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToCircleTopicDetailCxt> modelUpdateBinder) {
		// A BehaviorSubject replays its latest value on subscribe. If the object has emitted
		// before, bind runs at once with that value and then again on every later
		// triggerSubscription.
		return _subject.subscribe(new Subscriber<JumpToCircleTopicDetailCxt>() {
			@Override
			public void onCompleted() { }
			@Override
			public void onError(Throwable e) { }
			@Override
			public void onNext(JumpToCircleTopicDetailCxt value) {
				modelUpdateBinder.bind(value);
			}
		});
	}
	/**
	 * With triggerNow the binder is also called directly with this, so on an object that has
	 * already emitted it receives the current state twice.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToCircleTopicDetailCxt> modelUpdateBinder,boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if ( triggerNow ) modelUpdateBinder.bind(this);
		return ret;
	}
	void triggerSubscription() {
		_subject.onNext(this);
	}

	public  Long getTopicId() { return topicId; }
	public  TopicType getTopicType() { return topicType; }

	protected void setTopicIdImpl(Long topicId) {
		this.topicId = topicId;
	}
	public void setTopicId(Long topicId) {
		setTopicIdImpl(topicId);
		triggerSubscription();
	}
	protected void setTopicTypeImpl(TopicType topicType) {
		this.topicType = topicType;
	}
	public void setTopicType(TopicType topicType) {
		setTopicTypeImpl(topicType);
		triggerSubscription();
	}

	/**
	 * Null fields are skipped unless keepNull is set. With topicId 5 and no type, keepNull false
	 * gives {topic_id=5} and true gives {topic_id=5, topic_type=null}. The type goes out as its
	 * value field, the same number the JSON constructor reads.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		if ( topicId != null ) map.put("topic_id",topicId);
		else if (keepNull) map.put("topic_id", null);
		if ( topicType != null ) map.put("topic_type",topicType.value);
		else if (keepNull) map.put("topic_type", null);
		return map;
	}
	public Map getJsonMap() {
		return getJsonMap(false);
	}
	public static List<Map> getJsonArrayMap(List<JumpToCircleTopicDetailCxt> array) {
		List<Map>ret = new ArrayList<Map>();
		for ( JumpToCircleTopicDetailCxt e : array )
			ret.add(e.getJsonMap());
		return ret;
	}
	public static Map<String, Class> getComponentTypes() {
		Map<String,Class> ret = new HashMap<String,Class>();
		return ret;
	}
	@Override
	public boolean equals(Object o) {
		// Two null fields count as equal; otherwise both must be non-null and equal, checked field
		// by field.
		return o!=null && o instanceof JumpToCircleTopicDetailCxt &&
										 	   (((JumpToCircleTopicDetailCxt)o).topicId == null && this.topicId == null || ((JumpToCircleTopicDetailCxt)o).topicId != null && this.topicId!=null && this.topicId.equals(((JumpToCircleTopicDetailCxt)o).topicId))
		 &&							   (((JumpToCircleTopicDetailCxt)o).topicType == null && this.topicType == null || ((JumpToCircleTopicDetailCxt)o).topicType != null && this.topicType!=null && this.topicType.equals(((JumpToCircleTopicDetailCxt)o).topicType))
		;
	}

	@Override
	public JumpToCircleTopicDetailCxt clone() {
		JumpToCircleTopicDetailCxt o = new JumpToCircleTopicDetailCxt();
		cloneTo(o);
		return o;
	}
	@Override
	protected final void cloneTo(Object o) {
		JumpToCircleTopicDetailCxt _o = (JumpToCircleTopicDetailCxt)o;
		super.cloneTo(_o);
		_o.topicId = this.topicId == null ? null : cloneField(this.topicId);
		_o.topicType = this.topicType == null ? null : cloneField(this.topicType);
	}

	/**
	 * The values come from a clone of the source and are copied through the Impl setters, which do
	 * not emit. Subscribers therefore get one notification after both fields change rather than
	 * one per field.
	 */
	public void updateFrom(JumpToCircleTopicDetailCxt _from) {
		JumpToCircleTopicDetailCxt _o = _from.clone();
		setTopicIdImpl(_o.topicId);
		setTopicTypeImpl(_o.topicType);
		triggerSubscription();
	}
	/**
	 * The base class's _created_at is written first, then each field, and readObject must read
	 * them back in exactly this order and with these types.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(topicId);
		out.writeObject(topicType);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Field initializers do not run during deserialization, so without this line the subject
		// would be null and any setter would throw.
		_subject = BehaviorSubject.create();
		_created_at = (java.util.Date)in.readObject();
		topicId = (Long)in.readObject();
		topicType = (TopicType)in.readObject();
	}
}
