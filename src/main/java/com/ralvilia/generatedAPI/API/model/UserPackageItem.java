/*
 * A serializable, cloneable model holding a user id, name, avatar URL, organization and amount,
 * built either empty or from a JSON object whose five snake_case keys must all be present. Every
 * public setter and updateFrom write through a protected Impl method and then push the whole
 * object to a BehaviorSubject, so binders registered via registerUpdateBinder see each change.
 * getJsonMap turns the fields back into the same keys, and custom writeObject/readObject persist
 * the inherited _created_at plus the five fields in a fixed order, recreating the subject on read.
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
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class UserPackageItem extends APIModelBase<UserPackageItem> implements Serializable, Cloneable {

	/**
	 * Holds the latest pushed value and replays it to each new subscriber; writeObject does not
	 * write it, so readObject has to recreate it.
	 */
	BehaviorSubject<UserPackageItem> _subject=BehaviorSubject.create();


	public UserPackageItem() {
	}

	/**
	 * Each key is checked with has before it is read, so a missing key raises
	 * ParameterCheckFailException naming the field, while a present key of the wrong type makes
	 * the JSONObject getter throw instead. The final trigger runs before any binder exists, but
	 * the BehaviorSubject keeps the value, so a binder registered later is called with it at once.
	 */
	public UserPackageItem(JSONObject obj) throws Exception {
		if (!obj.has("user_id")) throw new ParameterCheckFailException("userId is missing in model UserPackageItem");
        userId=obj.getLong("user_id");
		if (!obj.has("user_name")) throw new ParameterCheckFailException("userName is missing in model UserPackageItem");
        userName=obj.getString("user_name");
		if (!obj.has("avatar_url")) throw new ParameterCheckFailException("avatarUrl is missing in model UserPackageItem");
        avatarUrl=obj.getString("avatar_url");
		if (!obj.has("organization")) throw new ParameterCheckFailException("organization is missing in model UserPackageItem");
        organization=obj.getString("organization");
		if (!obj.has("amount")) throw new ParameterCheckFailException("amount is missing in model UserPackageItem");
        amount=obj.getDouble("amount");
		triggerSubscription();
	}

	/**
	 * The binder runs on every triggerSubscription, and errors and completion are ignored. If a
	 * value was already emitted (by the JSON constructor or any setter), subscribe calls the
	 * binder immediately.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<UserPackageItem> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<UserPackageItem>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(UserPackageItem value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * With triggerNow the binder is also called directly, so if the subject already holds a value
	 * the binder runs twice.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<UserPackageItem> modelUpdateBinder,boolean triggerNow) {
		Subscription ret=registerUpdateBinder(modelUpdateBinder);
		if(triggerNow)modelUpdateBinder.bind(this);
		return ret;
	}

	void triggerSubscription() {
		_subject.onNext(this);
	}

	protected Long userId;
	protected String userName;
	protected String avatarUrl;
	protected String organization;
	protected Double amount;

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getOrganization() {
		return organization;
	}

	public Double getAmount() {
		return amount;
	}

	/**
	 * Impl setters change the field without notifying, which lets updateFrom assign all five
	 * fields and then notify only once.
	 */
	protected void setUserIdImpl(Long userId) {
		this.userId=userId;
	}

	public void setUserId(Long userId) {
		setUserIdImpl(userId);
		triggerSubscription();
	}

	protected void setUserNameImpl(String userName) {
		this.userName=userName;
	}

	public void setUserName(String userName) {
		setUserNameImpl(userName);
		triggerSubscription();
	}

	protected void setAvatarUrlImpl(String avatarUrl) {
		this.avatarUrl=avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		setAvatarUrlImpl(avatarUrl);
		triggerSubscription();
	}

	protected void setOrganizationImpl(String organization) {
		this.organization=organization;
	}

	public void setOrganization(String organization) {
		setOrganizationImpl(organization);
		triggerSubscription();
	}

	protected void setAmountImpl(Double amount) {
		this.amount=amount;
	}

	public void setAmount(Double amount) {
		setAmountImpl(amount);
		triggerSubscription();
	}

	/**
	 * keepNull decides whether null fields appear as explicit null entries or are left out. For
	 * example, with userName null and keepNull false, the map has no "user_name" key.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map=new HashMap();
		if (userId!=null) map.put("user_id",userId);
		else if(keepNull)map.put("user_id",null);
		if (userName!=null) map.put("user_name",userName);
		else if(keepNull)map.put("user_name",null);
		if (avatarUrl!=null) map.put("avatar_url",avatarUrl);
		else if(keepNull)map.put("avatar_url",null);
		if (organization!=null) map.put("organization",organization);
		else if(keepNull)map.put("organization",null);
		if (amount!=null) map.put("amount",amount);
		else if(keepNull)map.put("amount",null);
		return map;
	}

	public Map getJsonMap(){
		return getJsonMap(false);
	}

	/**
	 * Each element is mapped with keepNull false. A null list throws NullPointerException in the
	 * loop.
	 */
	public static List<Map> getJsonArrayMap(List<UserPackageItem> array){
		List<Map> ret=new ArrayList<Map>();
		for(UserPackageItem e:array)ret.add(e.getJsonMap());
		return ret;
	}

	/**
	 * Always returns a new, empty map.
	 */
	public static Map<String, Class> getComponentTypes(){
		Map<String, Class> ret=new HashMap<>();
		return ret;
	}

	/**
	 * Compares the five fields, treating two nulls as equal. Base-class state such as _created_at
	 * is not compared.
	 */
	public boolean equals(Object o){
		if (o==null || !(o instanceof UserPackageItem))
			return false;
		UserPackageItem other=(UserPackageItem) o;
		return	((userId==null && other.userId==null) || (userId != null && userId.equals(other.userId)))
				&& ((userName==null && other.userName==null) || (userName != null && userName.equals(other.userName)))
				&& ((avatarUrl==null && other.avatarUrl==null) || (avatarUrl != null && avatarUrl.equals(other.avatarUrl)))
				&& ((organization==null && other.organization==null) || (organization != null && organization.equals(other.organization)))
				&& ((amount==null && other.amount==null) || (amount != null && amount.equals(other.amount)))
				;
	}

	/**
	 * Built through the no-arg constructor, so the copy gets its own subject with no subscribers
	 * and no emitted value.
	 */
	public UserPackageItem clone() {
		UserPackageItem o=new UserPackageItem();
		cloneTo(o);
		return o;
	}

	/**
	 * Copies base-class state first, then each non-null field through cloneField, and leaves null
	 * fields null.
	 */
	protected final void cloneTo(Object o) {
		UserPackageItem other=(UserPackageItem)o;
		super.cloneTo(other);
		other.userId= userId != null ? cloneField(userId) : null;
		other.userName= userName != null ? cloneField(userName) : null;
		other.avatarUrl= avatarUrl != null ? cloneField(avatarUrl) : null;
		other.organization= organization != null ? cloneField(organization) : null;
		other.amount= amount != null ? cloneField(amount) : null;
	}

	/**
	 * Reads from a clone of other, then assigns all five fields through the Impl setters and
	 * triggers once, so binders see a single update rather than five. A null other throws
	 * NullPointerException.
	 */
	public void updateFrom(UserPackageItem other) {
		UserPackageItem item=other.clone();
		setUserIdImpl(item.userId);
		setUserNameImpl(item.userName);
		setAvatarUrlImpl(item.avatarUrl);
		setOrganizationImpl(item.organization);
		setAmountImpl(item.amount);
		triggerSubscription();
	}

	/**
	 * The write order must match readObject exactly: _created_at first, then userId, userName,
	 * avatarUrl, organization and amount.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(userId);
		out.writeObject(userName);
		out.writeObject(avatarUrl);
		out.writeObject(organization);
		out.writeObject(amount);
	}

	/**
	 * Java deserialization does not run this class's field initializers, so _subject would be null
	 * here without the explicit create. Reading fires no notification.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject=BehaviorSubject.create();
		_created_at=(Date)in.readObject();
		userId=(Long)in.readObject();
		userName=(String)in.readObject();
		avatarUrl=(String)in.readObject();
		organization=(String)in.readObject();
		amount=(Double)in.readObject();
	}

}
