/*
 * Holds one notification entry with an id, an action name, a title, a message, an optional
 * parameter, a read flag and a timestamp. The JSON constructor checks that each required key is
 * present and throws ParameterCheckFailException for the first one missing, in field order. Public
 * setters change one field and then emit the model through a BehaviorSubject to the binders
 * registered with registerUpdateBinder. updateFrom copies every field through the silent *Impl
 * setters and emits once. getJsonMap, equals, cloneTo and the serialization hooks each walk the
 * same seven fields and must be kept in step when a field is added.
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

public class Notification extends APIModelBase<Notification> implements Serializable, Cloneable {

	/**
	 * Replays the latest emitted Notification to new subscribers. readObject recreates it because
	 * deserialization does not run this initializer.
	 */
	BehaviorSubject<Notification> _subject = BehaviorSubject.create();

	protected Long notification_id; // 通知ID

	protected String action; // 操作名称

	protected String title; // 通知标题

	protected String message; // 通知内容

	protected String parameter; // 参数

	protected Boolean read; // 是否已读

	protected Long created_at; // 时间戳

	public Notification() {
	}

	/**
	 * Checks run in declaration order. For example, an object lacking both "action" and "read"
	 * throws "action is missing in model Notification", and no later field is examined.
	 */
	public Notification(JSONObject obj) throws Exception {
		if (!obj.has("notification_id"))
			throw new ParameterCheckFailException("notification_id is missing in model Notification");
		this.notification_id = obj.getLong("notification_id");

		if (!obj.has("action"))
			throw new ParameterCheckFailException("action is missing in model Notification");
		this.action = obj.getString("action");

		if (!obj.has("title"))
			throw new ParameterCheckFailException("title is missing in model Notification");
		this.title = obj.getString("title");

		if (!obj.has("message"))
			throw new ParameterCheckFailException("message is missing in model Notification");
		this.message = obj.getString("message");

		// "parameter" is the only optional key; when it is absent the field stays null, and
		// getJsonMap omits it unless keepNull is set.
		if (obj.has("parameter"))
			this.parameter = obj.getString("parameter");
		else {
			this.parameter = null;
		}

		if (!obj.has("read"))
			throw new ParameterCheckFailException("read is missing in model Notification");
		this.read = parseBoolean(obj, "read");

		if (!obj.has("created_at"))
			throw new ParameterCheckFailException("created_at is missing in model Notification");
		this.created_at = obj.getLong("created_at");

		triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Notification> modelUpdateBinder) {
		// onCompleted and onError are empty, so only onNext reaches the binder, once per
		// triggerSubscription call and once on subscribe if the subject already holds a value.
		return _subject.subscribe(new Subscriber<Notification>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onNext(Notification value) {
				modelUpdateBinder.bind(value);

			}
		});
	}

	/**
	 * triggerNow binds the current model directly, in addition to any value the subject replays on
	 * subscribe.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Notification> modelUpdateBinder,
			final boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}

	void triggerSubscription() {
		_subject.onNext(this);
	}

	public Long getNotification_id() {
		return notification_id;
	}

	public String getAction() {
		return action;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getParameter() {
		return parameter;
	}

	public Boolean getRead() {
		return read;
	}

	/**
	 * Returns the boxed value, so callers unboxing it get a NullPointerException when read was
	 * never set.
	 */
	public Boolean isRead() {
		return getRead();
	}

	public Long getCreated_at() {
		return created_at;
	}

	/**
	 * The *Impl setters only assign; the matching public setters add the notification, and
	 * updateFrom calls the *Impl forms so that several fields change before one emit.
	 */
	protected void setNotification_idImpl(Long notification_id) {

		this.notification_id = notification_id;
	}

	public void setNotification_id(Long notification_id) {
		setNotification_idImpl(notification_id);
		triggerSubscription();
	}

	protected void setActionImpl(String action) {

		this.action = action;
	}

	public void setAction(String action) {
		setActionImpl(action);
		triggerSubscription();
	}

	protected void setTitleImpl(String title) {

		this.title = title;
	}

	public void setTitle(String title) {
		setTitleImpl(title);
		triggerSubscription();
	}

	protected void setMessageImpl(String message) {

		this.message = message;
	}

	public void setMessage(String message) {
		setMessageImpl(message);
		triggerSubscription();
	}

	protected void setParameterImpl(String parameter) {

		this.parameter = parameter;
	}

	public void setParameter(String parameter) {
		setParameterImpl(parameter);
		triggerSubscription();
	}

	protected void setReadImpl(Boolean read) {

		this.read = read;
	}

	public void setRead(Boolean read) {
		setReadImpl(read);
		triggerSubscription();
	}

	protected void setCreated_atImpl(Long created_at) {

		this.created_at = created_at;
	}

	public void setCreated_at(Long created_at) {
		setCreated_atImpl(created_at);
		triggerSubscription();
	}

	/**
	 * Keys match the JSON keys the constructor reads. Null fields are skipped unless keepNull is
	 * true, in which case they are written as explicit nulls.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();

		if (notification_id != null)
			map.put("notification_id", notification_id);
		else if (keepNull)
			map.put("notification_id", null);

		if (action != null)
			map.put("action", action);
		else if (keepNull)
			map.put("action", null);

		if (title != null)
			map.put("title", title);
		else if (keepNull)
			map.put("title", null);

		if (message != null)
			map.put("message", message);
		else if (keepNull)
			map.put("message", null);

		if (parameter != null)
			map.put("parameter", parameter);
		else if (keepNull)
			map.put("parameter", null);

		// The read flag is written as a number: true becomes 1 and false becomes 0.
		if (read != null)
			map.put("read", read ? 1 : 0);
		else if (keepNull)
			map.put("read", null);

		if (created_at != null)
			map.put("created_at", created_at);
		else if (keepNull)
			map.put("created_at", null);

		return map;
	}

	public Map getJsonMap() {
		return getJsonMap(false);
	}

	/**
	 * Uses the keepNull-false form for each element, so an empty input list gives an empty result
	 * and null fields are dropped per element.
	 */
	public static List<Map> getJsonArrayMap(List<Notification> array) {
		List<Map> ret = new ArrayList<Map>();
		for (Notification e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	/**
	 * Returns an empty map because Notification has no list-valued fields whose element class
	 * needs declaring, unlike OnlineExam.
	 */
	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<String, Class>();

		return ret;
	}

	/**
	 * Two notifications are equal only when all seven fields are pairwise equal, with null
	 * matching null. A non-Notification or null argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof Notification)) {
			Notification other = (Notification) o;
			if (((notification_id == null) && (other.notification_id == null))
					|| ((notification_id != null) && (notification_id.equals(other.notification_id)))) {
				if (((action == null) && (other.action == null)) || ((action != null) && (action.equals(other.action)))) {
					if (((title == null) && (other.title == null)) || ((title != null) && (title.equals(other.title)))) {
						if (((message == null) && (other.message == null))
								|| ((message != null) && (message.equals(other.message)))) {
							if (((parameter == null) && (other.parameter == null))
									|| ((parameter != null) && (parameter.equals(other.parameter)))) {
								if (((read == null) && (other.read == null))
										|| ((read != null) && (read.equals(other.read)))) {
									if (((created_at == null) && (other.created_at == null))
											|| ((created_at != null) && (created_at.equals(other.created_at)))) {
										result = true;
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public Notification clone() {
		Notification o = new Notification();

		cloneTo(o);

		return o;
	}

	/**
	 * Runs the base class copy first, then copies each non-null field through cloneField and
	 * leaves null fields null.
	 */
	@Override
	protected final void cloneTo(Object o) {
		Notification other = (Notification) o;

		super.cloneTo(other);

		other.notification_id = (notification_id != null) ? cloneField(notification_id) : null;
		other.action = (action != null) ? cloneField(action) : null;
		other.title = (title != null) ? cloneField(title) : null;
		other.message = (message != null) ? cloneField(message) : null;
		other.parameter = (parameter != null) ? cloneField(parameter) : null;
		other.read = (read != null) ? cloneField(read) : null;
		other.created_at = (created_at != null) ? cloneField(created_at) : null;
	}

	/**
	 * Works from a clone of other so that later changes to other do not reach this model;
	 * subscribers are notified once, after all seven fields are set.
	 */
	public void updateFrom(Notification other) {
		Notification notification = other.clone();

		setNotification_idImpl(notification.notification_id);
		setActionImpl(notification.action);
		setTitleImpl(notification.title);
		setMessageImpl(notification.message);
		setParameterImpl(notification.parameter);
		setReadImpl(notification.read);
		setCreated_atImpl(notification.created_at);

		triggerSubscription();
	}

	/**
	 * Writes the inherited creation date and then the fields in declaration order; readObject
	 * depends on this exact order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);

		out.writeObject(notification_id);
		out.writeObject(action);
		out.writeObject(title);
		out.writeObject(message);
		out.writeObject(parameter);
		out.writeObject(read);
		out.writeObject(created_at);
	}

	/**
	 * Rebuilds the subject before reading, then casts each value back in the order writeObject
	 * used.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this._subject = BehaviorSubject.create();

		this._created_at = (Date) in.readObject();

		this.notification_id = (Long) in.readObject();
		this.action = (String) in.readObject();
		this.title = (String) in.readObject();
		this.message = (String) in.readObject();
		this.parameter = (String) in.readObject();
		this.read = (Boolean) in.readObject();
		this.created_at = (Long) in.readObject();
	}
}
