/*
 * Holds a user entry that must arrive complete: the JSON constructor rejects a payload missing any
 * of its five keys, and the public setters and updateFrom change fields and then push this
 * instance through a BehaviorSubject to every binder registered with registerUpdateBinder.
 * getJsonMap turns the fields back into a map, writing booleans as 1 or 0. clone and cloneTo copy
 * the model field by field through cloneField. writeObject and readObject stream the base
 * _created_at followed by the five fields in one fixed order.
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

public class WishUser extends APIModelBase<WishUser> implements Serializable,Cloneable {
	/**
	 * Each onNext passes this same instance to all current subscribers, and as a BehaviorSubject
	 * it also hands its latest value to each new subscriber when it subscribes. writeObject does
	 * not write it, so readObject creates a new one.
	 */
	BehaviorSubject<WishUser> _subject = BehaviorSubject.create();

	
	public WishUser() {
		
	}
	
	/**
	 * All five keys are required, and the first one missing throws ParameterCheckFailException,
	 * leaving the object partly filled.
	 */
	public WishUser(JSONObject obj) throws Exception {
		
		if (!obj.has("user")) throw new ParameterCheckFailException("user is missing in model WishUser");
		{
			Object user_obj = obj.get("user");
			// An empty JSON array in place of the user object is treated as an empty object, so
			// {"user": []} still builds a CommonUserInfo; any other non-object value fails the
			// cast below.
			if (user_obj instanceof JSONArray && ((JSONArray)user_obj).length() == 0) user_obj = new JSONObject();
			this.user = new CommonUserInfo((JSONObject) user_obj);
		}
		
		if (!obj.has("is_creator")) throw new ParameterCheckFailException("isCreator is missing in model WishUser");
		this.isCreator = APIModelBase.parseBoolean(obj, "is_creator");
		
		if (!obj.has("has_topic")) throw new ParameterCheckFailException("hasTopic is missing in model WishUser");
		this.hasTopic = APIModelBase.parseBoolean(obj, "has_topic");
		
		if (!obj.has("is_completed")) throw new ParameterCheckFailException("isCompleted is missing in model WishUser");
		this.isCompleted = APIModelBase.parseBoolean(obj, "is_completed");
		
		if (!obj.has("topic_id")) throw new ParameterCheckFailException("topicId is missing in model WishUser");
		this.topicId = obj.getLong("topic_id");
		
		// No binder can register before the constructor returns, so this emission only stores the
		// instance in the subject, which replays it to later subscribers.
		triggerSubscription();
	}
	
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<WishUser> modelUpdateBinder) {
	
		// onCompleted and onError are empty, so only emitted values reach the binder.
		return _subject.subscribe(new Subscriber<WishUser>() {
	
			@Override
			public void onCompleted() {
				
			}
	
			@Override
			public void onError(Throwable e) {
				
			}
	
			@Override
			public void onNext(WishUser model) {
				modelUpdateBinder.bind(model);
			}
		});
	}

/**
 * With triggerNow the binder is also called directly with this instance. For a model that has
 * already emitted, such as one built from JSON, the subject's replay on subscribe delivers it too,
 * so the binder then runs twice.
 */
public Subscription registerUpdateBinder(final ModelUpdateBinder<WishUser> modelUpdateBinder, boolean triggerNow) {
	Subscription ret = registerUpdateBinder(modelUpdateBinder);
	if (triggerNow) {
		modelUpdateBinder.bind(this);
	}
	return ret;
}

	void triggerSubscription() {
		_subject.onNext(this);
	}
	
	
	protected CommonUserInfo user;
	protected Boolean isCreator;
	protected Boolean hasTopic;
	protected Boolean isCompleted;
	protected Long topicId;
	
	public CommonUserInfo getUser() {
		return this.user;
	}
	
	public Boolean getIsCreator() {
		return this.isCreator;
	}
	
	public Boolean isIsCreator() {
		return this.getIsCreator();
	}
	
	public Boolean getHasTopic() {
		return this.hasTopic;
	}
	
	public Boolean isHasTopic() {
		return this.getHasTopic();
	}
	
	public Boolean getIsCompleted() {
		return this.isCompleted;
	}
	
	public Boolean isIsCompleted() {
		return this.getIsCompleted();
	}
	
	public Long getTopicId() {
		return this.topicId;
	}
	
	
	
	/**
	 * A null clears the field after sending null through the old user's own subject, so that
	 * user's binders see the removal. A non-null value is merged into the existing CommonUserInfo
	 * through updateFrom, which keeps the same object and the binders attached to it. The passed
	 * object is adopted as is only when no user is held.
	 */
	protected void setUserImpl(CommonUserInfo user) {
		if(user == null) {
			if (this.user != null) this.user._subject.onNext(null);
			this.user = null;
			return;
		}
		
		if (this.user != null) 
			this.user.updateFrom(user);
		else
			this.user = user;
	}
	
	/**
	 * Each public setter pairs its Impl assignment with one emission. updateFrom calls the Impl
	 * variants instead, so it can set every field before emitting once.
	 */
	public void setUser(CommonUserInfo user) {
		setUserImpl(user);
		triggerSubscription();
	}
	
	
	protected void setIsCreatorImpl(Boolean isCreator) {
		this.isCreator = isCreator;
	}
	
	public void setIsCreator(Boolean isCreator) {
		setIsCreatorImpl(isCreator);
		triggerSubscription();
	}
	
	
	protected void setHasTopicImpl(Boolean hasTopic) {
		this.hasTopic = hasTopic;
	}
	
	public void setHasTopic(Boolean hasTopic) {
		setHasTopicImpl(hasTopic);
		triggerSubscription();
	}
	
	
	protected void setIsCompletedImpl(Boolean isCompleted) {
		this.isCompleted = isCompleted;
	}
	
	public void setIsCompleted(Boolean isCompleted) {
		setIsCompletedImpl(isCompleted);
		triggerSubscription();
	}
	
	
	protected void setTopicIdImpl(Long topicId) {
		this.topicId = topicId;
	}
	
	public void setTopicId(Long topicId) {
		setTopicIdImpl(topicId);
		triggerSubscription();
	}
	
	
	
	/**
	 * Null fields are left out unless keepNull is set, in which case their keys map to null.
	 * isCreator true gives "is_creator" mapped to 1, and false gives 0. user is nested as its own
	 * getJsonMap, and topic_id stays a Long.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map<String,Object> map = new HashMap<>();
		if (user != null) map.put("user", user.getJsonMap()); 
		else if(keepNull) map.put("user", null);
		
		if (isCreator != null) map.put("is_creator", isCreator?1:0); 
		else if(keepNull) map.put("is_creator", null);
		
		if (hasTopic != null) map.put("has_topic", hasTopic?1:0); 
		else if(keepNull) map.put("has_topic", null);
		
		if (isCompleted != null) map.put("is_completed", isCompleted?1:0); 
		else if(keepNull) map.put("is_completed", null);
		
		if (topicId != null) map.put("topic_id", topicId); 
		else if(keepNull) map.put("topic_id", null);
		
		
		return map;
	}
	
	public Map getJsonMap() {
		return getJsonMap(false);
	}
	
	/**
	 * Each element uses the keepNull=false form, and a null list throws NullPointerException at
	 * the loop.
	 */
	public static List<Map> getJsonArrayMap(List<WishUser> array) {
		List<Map> ret = new ArrayList<Map>();
		for (WishUser model : array) ret.add(model.getJsonMap());
		return ret;
	}
	
	public static Map<String,Class> getComponentTypes() {
		Map<String,Class> ret = new HashMap<>();
		
		return ret;
	}
	
	@Override
	public boolean equals(Object o) {
		// Fields are compared in order, and the first mismatch breaks out with result still false.
		// The loop body runs once and serves only as a target for break. Two nulls count as equal,
		// while a null on one side only counts as unequal.
		boolean result = false;
		if(o == null || !(o instanceof WishUser)) return false;
		WishUser other = (WishUser) o;
		do 
		{
			{
				if (user == null && other.user != null) break;
				if (this.user != null && !this.user.equals(other.user)) break;
			}
			
			{
				if (isCreator == null && other.isCreator != null) break;
				if (this.isCreator != null && !this.isCreator.equals(other.isCreator)) break;
			}
			
			{
				if (hasTopic == null && other.hasTopic != null) break;
				if (this.hasTopic != null && !this.hasTopic.equals(other.hasTopic)) break;
			}
			
			{
				if (isCompleted == null && other.isCompleted != null) break;
				if (this.isCompleted != null && !this.isCompleted.equals(other.isCompleted)) break;
			}
			
			{
				if (topicId == null && other.topicId != null) break;
				if (this.topicId != null && !this.topicId.equals(other.topicId)) break;
			}
			
			result = true;
			break;
		} while (true);
		return result;
	}
	
	@Override
	public WishUser clone() {
		// A fresh no-arg instance has emitted nothing, so its subject holds no value until a
		// setter or updateFrom runs on it.
		WishUser o = new WishUser();
		cloneTo(o);
		return o;
	}
	
	@Override
	protected final void cloneTo(Object o) {
		WishUser other = (WishUser) o;
		super.cloneTo(other);
		other.user = user != null ? cloneField(user) : null;
		other.isCreator = isCreator != null ? cloneField(isCreator) : null;
		other.hasTopic = hasTopic != null ? cloneField(hasTopic) : null;
		other.isCompleted = isCompleted != null ? cloneField(isCompleted) : null;
		other.topicId = topicId != null ? cloneField(topicId) : null;
		
	}
	
	/**
	 * other is cloned first, and the clone's fields go through the Impl setters so that no
	 * emission happens per field; a single emission follows once all five are set. user goes
	 * through setUserImpl, so an existing user is merged rather than replaced. A null other throws
	 * NullPointerException.
	 */
	public void updateFrom(WishUser other) {
		WishUser clone = other.clone();
		setUserImpl(clone.user);
		setIsCreatorImpl(clone.isCreator);
		setHasTopicImpl(clone.hasTopic);
		setIsCompletedImpl(clone.isCompleted);
		setTopicIdImpl(clone.topicId);
		
		triggerSubscription();
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
			
		out.writeObject(user);
			
		out.writeObject(isCreator);
			
		out.writeObject(hasTopic);
			
		out.writeObject(isCompleted);
			
		out.writeObject(topicId);
			
		}
	
		/**
		 * Reads must follow writeObject's order exactly, base _created_at first; changing either
		 * order alone misaligns every later cast. No emission happens here.
		 */
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			_subject = BehaviorSubject.create();
			_created_at = (Date) in.readObject();
				user = (CommonUserInfo) in.readObject();
				isCreator = (Boolean) in.readObject();
				hasTopic = (Boolean) in.readObject();
				isCompleted = (Boolean) in.readObject();
				topicId = (Long) in.readObject();
				
			}
		
			
}
