/*
 * Holds one task record parsed from a JSON object, with eleven scalar fields: nine required and
 * two optional. The JSON constructor, each public setter and updateFrom push this instance into an
 * RxJava BehaviorSubject, so every registered ModelUpdateBinder sees the current state; the
 * protected Impl setters only assign. The model can be exported to a map keyed by the JSON names,
 * compared field by field, cloned, and serialized through a custom stream format whose field order
 * both stream methods share.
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

@SuppressWarnings("ALL")

public class Task extends APIModelBase<Task> implements Serializable, Cloneable {

	/**
	 * The fields follow the JSON keys in the order the constructor reads them. After parsing,
	 * closedAt and defaultCompletedTime may be null, and the others are filled from required keys.
	 */
	protected Long taskId;
	protected Long topicGroupId;
	protected String iconUrl;
	protected String title;
	protected Integer joinCount;
	protected Long closedAt;
	protected String label;
	protected String desc;
	protected Long timestamp;
	protected Integer completeCount;
	protected Integer defaultCompletedTime;

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// model creator
	///////////////////////////////////////

	public Task() {}

	/**
	 * Keys are checked in declaration order. The first missing required key throws
	 * ParameterCheckFailException, so later fields are never read. A key that is present but
	 * cannot be converted to the requested type makes the org.json getter throw JSONException
	 * instead.
	 */
	public Task(JSONObject obj)
		throws Exception {

		if (!obj.has("task_id"))
			throw new ParameterCheckFailException("taskId is missing in model Task");
		taskId = obj.getLong("task_id");

		if (!obj.has("topic_group_id"))
			throw new ParameterCheckFailException("topicGroupId is missing in model Task");
		topicGroupId = obj.getLong("topic_group_id");

		if (!obj.has("icon_url"))
			throw new ParameterCheckFailException("iconUrl is missing in model Task");
		iconUrl = obj.getString("icon_url");

		if (!obj.has("title"))
			throw new ParameterCheckFailException("title is missing in model Task");
		title = obj.getString("title");

		if (!obj.has("join_count"))
			throw new ParameterCheckFailException("joinCount is missing in model Task");
		joinCount = obj.getInt("join_count");

			// closed_at is optional: when the key is absent the field becomes null rather than
			// failing. A key that is present with a JSON null value still goes through getLong and
			// throws.
			if (obj.has("closed_at"))
			closedAt = obj.getLong("closed_at");
		else
			closedAt = null;

		if (!obj.has("label"))
			throw new ParameterCheckFailException("label is missing in model Task");
		label = obj.getString("label");

		if (!obj.has("desc"))
			throw new ParameterCheckFailException("desc is missing in model Task");
		desc = obj.getString("desc");

		if (!obj.has("timestamp"))
			throw new ParameterCheckFailException("timestamp is missing in model Task");
		timestamp = obj.getLong("timestamp");

		if (!obj.has("complete_count"))
			throw new ParameterCheckFailException("completeCount is missing in model Task");
		completeCount = obj.getInt("complete_count");

			// Same optional handling as closed_at, read as an int.
			if (obj.has("default_completed_time"))
			defaultCompletedTime = obj.getInt("default_completed_time");
		else
			defaultCompletedTime = null;
		// The push comes last, after every field is set, so the subject's latest value is a fully
		// populated task.
		triggerSubscription();
	}

	/**
	 * Replays its latest value to each new subscriber. Instances from the no-argument constructor,
	 * clone or deserialization hold no value until a setter or updateFrom runs.
	 */
	BehaviorSubject<Task> _subject = BehaviorSubject.create();

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Task> modelUpdateBinder) {
		// Errors and completion are ignored; binders see only onNext.
		return _subject.subscribe(new Subscriber<Task>() {
			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {}

			@Override
			public void onNext(Task value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * If the subject already holds a value, the subscription replays it immediately, so triggerNow
	 * then calls the binder a second time with the same instance.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Task> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow)
			modelUpdateBinder.bind(Task.this);

		return ret;
	}

	void triggerSubscription() {
		_subject.onNext(this);
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// getters
	///////////////////////////////////////

	public Long getTaskId() {
		return this.taskId;
	}

	public Long getTopicGroupId() {
		return this.topicGroupId;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public String getTitle() {
		return this.title;
	}

	public Integer getJoinCount() {
		return this.joinCount;
	}

	public Long getClosedAt() {
		return this.closedAt;
	}

	public String getLabel() {
		return this.label;
	}

	public String getDesc() {
		return this.desc;
	}

	public Long getTimestamp() {
		return this.timestamp;
	}

	public Integer getCompleteCount() {
		return this.completeCount;
	}

	public Integer getDefaultCompletedTime() {
		return this.defaultCompletedTime;
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// setters
	///////////////////////////////////////

	protected void setTaskIdImpl(Long taskId) {
				// Impl setters assign without notifying and accept null, so updateFrom can apply
				// all eleven fields and then push once. Each public setter pairs its Impl call
				// with one push.
				this.taskId = taskId;
	}

	public void setTaskId(Long taskId) {
		setTaskIdImpl(taskId);
		triggerSubscription();
	}

	protected void setTopicGroupIdImpl(Long topicGroupId) {
				this.topicGroupId = topicGroupId;
	}

	public void setTopicGroupId(Long topicGroupId) {
		setTopicGroupIdImpl(topicGroupId);
		triggerSubscription();
	}

	protected void setIconUrlImpl(String iconUrl) {
				this.iconUrl = iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		setIconUrlImpl(iconUrl);
		triggerSubscription();
	}

	protected void setTitleImpl(String title) {
				this.title = title;
	}

	public void setTitle(String title) {
		setTitleImpl(title);
		triggerSubscription();
	}

	protected void setJoinCountImpl(Integer joinCount) {
				this.joinCount = joinCount;
	}

	public void setJoinCount(Integer joinCount) {
		setJoinCountImpl(joinCount);
		triggerSubscription();
	}

	protected void setClosedAtImpl(Long closedAt) {
				this.closedAt = closedAt;
	}

	public void setClosedAt(Long closedAt) {
		setClosedAtImpl(closedAt);
		triggerSubscription();
	}

	protected void setLabelImpl(String label) {
				this.label = label;
	}

	public void setLabel(String label) {
		setLabelImpl(label);
		triggerSubscription();
	}

	protected void setDescImpl(String desc) {
				this.desc = desc;
	}

	public void setDesc(String desc) {
		setDescImpl(desc);
		triggerSubscription();
	}

	protected void setTimestampImpl(Long timestamp) {
				this.timestamp = timestamp;
	}

	public void setTimestamp(Long timestamp) {
		setTimestampImpl(timestamp);
		triggerSubscription();
	}

	protected void setCompleteCountImpl(Integer completeCount) {
				this.completeCount = completeCount;
	}

	public void setCompleteCount(Integer completeCount) {
		setCompleteCountImpl(completeCount);
		triggerSubscription();
	}

	protected void setDefaultCompletedTimeImpl(Integer defaultCompletedTime) {
				this.defaultCompletedTime = defaultCompletedTime;
	}

	public void setDefaultCompletedTime(Integer defaultCompletedTime) {
		setDefaultCompletedTimeImpl(defaultCompletedTime);
		triggerSubscription();
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// JSON array and map exporter
	///////////////////////////////////////

	public Map getJsonMap(boolean keepNull) {
		// Values go in as the boxed field values under their JSON keys. With keepNull false a null
		// field is omitted, so a task parsed without closed_at yields no closed_at key; with
		// keepNull true that key is present and maps to null.
		Map map = new HashMap();

		if (taskId != null) {
			map.put("task_id", taskId);
		}
		else if (keepNull) {
			map.put("task_id", null);
		}

		if (topicGroupId != null) {
			map.put("topic_group_id", topicGroupId);
		}
		else if (keepNull) {
			map.put("topic_group_id", null);
		}

		if (iconUrl != null) {
			map.put("icon_url", iconUrl);
		}
		else if (keepNull) {
			map.put("icon_url", null);
		}

		if (title != null) {
			map.put("title", title);
		}
		else if (keepNull) {
			map.put("title", null);
		}

		if (joinCount != null) {
			map.put("join_count", joinCount);
		}
		else if (keepNull) {
			map.put("join_count", null);
		}

		if (closedAt != null) {
			map.put("closed_at", closedAt);
		}
		else if (keepNull) {
			map.put("closed_at", null);
		}

		if (label != null) {
			map.put("label", label);
		}
		else if (keepNull) {
			map.put("label", null);
		}

		if (desc != null) {
			map.put("desc", desc);
		}
		else if (keepNull) {
			map.put("desc", null);
		}

		if (timestamp != null) {
			map.put("timestamp", timestamp);
		}
		else if (keepNull) {
			map.put("timestamp", null);
		}

		if (completeCount != null) {
			map.put("complete_count", completeCount);
		}
		else if (keepNull) {
			map.put("complete_count", null);
		}

		if (defaultCompletedTime != null) {
			map.put("default_completed_time", defaultCompletedTime);
		}
		else if (keepNull) {
			map.put("default_completed_time", null);
		}

		return map;
	}

	public Map getJsonMap() {
		return getJsonMap(false);
	}

	/**
	 * Requires a non-null list with non-null elements. Each element is exported with keepNull
	 * false, and order is preserved.
	 */
	public static List<Map> getJsonArrayMap(List<Task> array) {
		List<Map> ret = new ArrayList<Map>();
		for (Task e : array) {
			ret.add(e.getJsonMap());
		}

		return ret;
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// component types in List and Map
	///////////////////////////////////////

	public static Map<String, Class> getComponentTypes() {
		// Empty because every field is a scalar, so no List or Map field needs an element type.
		Map<String, Class> ret =  new HashMap<String, Class>();
		return ret;
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// equals
	///////////////////////////////////////

	public boolean equals(Object o) {
		boolean equal = false;
		if (o != null && o instanceof Task) {
			Task other = (Task)o;
			// Each field clause passes only when both values are null or are equal by equals; a
			// null on one side and a value on the other fails. For example, two tasks identical
			// except for closedAt null versus 0L are not equal. Boxed values compare by value, so
			// two separate Long objects holding 7 match.
			equal = ((taskId != null || other.taskId == null) && (taskId == null || taskId.equals(other.taskId)))
				&& ((topicGroupId != null || other.topicGroupId == null) && (topicGroupId == null || topicGroupId.equals(other.topicGroupId)))
				&& ((iconUrl != null || other.iconUrl == null) && (iconUrl == null || iconUrl.equals(other.iconUrl)))
				&& ((title != null || other.title == null) && (title == null || title.equals(other.title)))
				&& ((joinCount != null || other.joinCount == null) && (joinCount == null || joinCount.equals(other.joinCount)))
				&& ((closedAt != null || other.closedAt == null) && (closedAt == null || closedAt.equals(other.closedAt)))
				&& ((label != null || other.label == null) && (label == null || label.equals(other.label)))
				&& ((desc != null || other.desc == null) && (desc == null || desc.equals(other.desc)))
				&& ((timestamp != null || other.timestamp == null) && (timestamp == null || timestamp.equals(other.timestamp)))
				&& ((completeCount != null || other.completeCount == null) && (completeCount == null || completeCount.equals(other.completeCount)))
				&& ((defaultCompletedTime != null || other.defaultCompletedTime == null) && (defaultCompletedTime == null || defaultCompletedTime.equals(other.defaultCompletedTime)));
		}
		return equal;
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// clone
	///////////////////////////////////////

	@Override
	public Task clone() {
		// The copy starts from the no-argument constructor, so it has its own empty subject and
		// none of this task's binders.
		Task o = new Task();
		cloneTo(o);
		return o;
	}

	@Override
	protected final void cloneTo(Object o) {
		// A typed null for the last field's else branch; it assigns null just as the other lines
		// do.
		Integer nullInteger = null;
		Task other = (Task)o;
		// cloneTo is final, so subclasses cannot change which fields a clone receives. Each field
		// is passed through cloneField when non-null and left null otherwise.
		super.cloneTo(other);
		other.taskId = taskId != null ? cloneField(taskId) : null;
		other.topicGroupId = topicGroupId != null ? cloneField(topicGroupId) : null;
		other.iconUrl = iconUrl != null ? cloneField(iconUrl) : null;
		other.title = title != null ? cloneField(title) : null;
		other.joinCount = joinCount != null ? cloneField(joinCount) : null;
		other.closedAt = closedAt != null ? cloneField(closedAt) : null;
		other.label = label != null ? cloneField(label) : null;
		other.desc = desc != null ? cloneField(desc) : null;
		other.timestamp = timestamp != null ? cloneField(timestamp) : null;
		other.completeCount = completeCount != null ? cloneField(completeCount) : null;
		other.defaultCompletedTime = defaultCompletedTime != null ? cloneField(defaultCompletedTime) : nullInteger;

	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// update from
	///////////////////////////////////////

	public void updateFrom(Task other) {
		// Reads from a clone of other. The Impl setters copy every field, including nulls, so a
		// null in other clears the matching field here. Only one push happens, after all eleven
		// fields are replaced, so binders never see a half-updated task.
		Task task = other.clone();
		setTaskIdImpl(task.taskId);
		setTopicGroupIdImpl(task.topicGroupId);
		setIconUrlImpl(task.iconUrl);
		setTitleImpl(task.title);
		setJoinCountImpl(task.joinCount);
		setClosedAtImpl(task.closedAt);
		setLabelImpl(task.label);
		setDescImpl(task.desc);
		setTimestampImpl(task.timestamp);
		setCompleteCountImpl(task.completeCount);
		setDefaultCompletedTimeImpl(task.defaultCompletedTime);


		triggerSubscription();
	}

	///////////////////////////////////////
	//++++++++++++++++++++++++++++++++++++
	// Serializable
	///////////////////////////////////////

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Writes _created_at and the eleven fields in a fixed order without defaultWriteObject, so
		// only these values are in the stream. readObject must read them in exactly this order,
		// and adding a field means updating both methods together.
		out.writeObject(_created_at);
		out.writeObject(taskId);
		out.writeObject(topicGroupId);
		out.writeObject(iconUrl);
		out.writeObject(title);
		out.writeObject(joinCount);
		out.writeObject(closedAt);
		out.writeObject(label);
		out.writeObject(desc);
		out.writeObject(timestamp);
		out.writeObject(completeCount);
		out.writeObject(defaultCompletedTime);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Deserialization skips this class's field initializers, so the subject would otherwise
		// stay null. It is recreated here with no value, and no push happens on read.
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		taskId = (Long)in.readObject();
		topicGroupId = (Long)in.readObject();
		iconUrl = (String)in.readObject();
		title = (String)in.readObject();
		joinCount = (Integer)in.readObject();
		closedAt = (Long)in.readObject();
		label = (String)in.readObject();
		desc = (String)in.readObject();
		timestamp = (Long)in.readObject();
		completeCount = (Integer)in.readObject();
		defaultCompletedTime = (Integer)in.readObject();
	}
}
