/*
 * Holds a circle admin's avatar file, username and contact info, all read as strings from a
 * JSONObject that must contain avatar_file, username and contact_info. The JSON constructor, each
 * public setter and updateFrom push the instance to registered binders through a BehaviorSubject.
 * getJsonMap maps the fields back to those snake_case keys, and clone and the serialization hooks
 * copy the same three fields.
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

public class CircleAdmin extends APIModelBase<CircleAdmin>  implements Serializable, Cloneable {

	/**
	 * The subject replays its latest value to new subscribers. After JSON construction a new
	 * binder gets this model at once, while a no-argument instance has nothing to replay.
	 */
	BehaviorSubject<CircleAdmin> _subject = BehaviorSubject.create();
	@Override
	public rx.Subscription registerUpdateBinder(final ModelUpdateBinder<CircleAdmin> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<CircleAdmin>() {
			@Override
			public void onCompleted() {
			}
			@Override
			public void onError(Throwable e) {
			}
			@Override
			public void onNext(CircleAdmin value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	public rx.Subscription registerUpdateBinder(final ModelUpdateBinder<CircleAdmin> modelUpdateBinder, boolean triggerNow) {
		rx.Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	void triggerSubscription(){
		_subject.onNext(this);
	}

	public CircleAdmin(){};
	/**
	 * Keys are checked in field order, so the first missing key decides the exception message. A
	 * missing key throws ParameterCheckFailException before any later field is read.
	 */
	public CircleAdmin(JSONObject obj) throws Exception {
		if (!obj.has("avatar_file")) 		{
			throw new ParameterCheckFailException("avatarFile is missing in model CircleAdmin");
		}
		this.avatarFile = obj.getString("avatar_file");
		if (!obj.has("username")) 		{
			throw new ParameterCheckFailException("username is missing in model CircleAdmin");
		}
		this.username = obj.getString("username");
		if (!obj.has("contact_info")) 		{
			throw new ParameterCheckFailException("contactInfo is missing in model CircleAdmin");
		}
		this.contactInfo = obj.getString("contact_info");

		// Stores the finished instance in the subject so that binders registered afterwards
		// receive it on subscribe.
		triggerSubscription();
	}


	protected String avatarFile;
	protected String username;
	protected String contactInfo;
	

	public String getAvatarFile(){
		return avatarFile;

	}

	public String getUsername(){
		return username;

	}

	public String getContactInfo(){
		return contactInfo;

	}

	

	protected void setAvatarFileImpl(String avatarFile){

			this.avatarFile = avatarFile;

	}
	/**
	 * Each public setter emits once, so setting all three fields this way notifies binders three
	 * times, while updateFrom notifies once.
	 */
	public void setAvatarFile(String avatarFile){

		setAvatarFileImpl(avatarFile);
		triggerSubscription();

	}

	protected void setUsernameImpl(String username){

			this.username = username;

	}
	public void setUsername(String username){

		setUsernameImpl(username);
		triggerSubscription();

	}

	protected void setContactInfoImpl(String contactInfo){

			this.contactInfo = contactInfo;

	}
	public void setContactInfo(String contactInfo){

		setContactInfoImpl(contactInfo);
		triggerSubscription();

	}


	/**
	 * Null fields are left out unless keepNull is true. For example, username "u1" with the other
	 * fields null gives {username=u1}, or all three keys, two of them null, when keepNull is true.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		if (avatarFile != null){ 
			map.put("avatar_file",avatarFile);
		}else if (keepNull){ 
			map.put("avatar_file", null);
		}
		if (username != null){ 
			map.put("username",username);
		}else if (keepNull){ 
			map.put("username", null);
		}
		if (contactInfo != null){ 
			map.put("contact_info",contactInfo);
		}else if (keepNull){ 
			map.put("contact_info", null);
		}

		return map;
	}
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	/**
	 * The list must not be null; each element is converted with keepNull false.
	 */
	public static java.util.List<Map> getJsonArrayMap(java.util.List<CircleAdmin> array){
		java.util.List<Map> ret = new ArrayList<Map>();
		for (CircleAdmin e: array){
			ret.add(e.getJsonMap());			
		}
		return ret;
	}

	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<>();

		return ret;
	}

	/**
	 * Compares the three fields null-safely: two null fields count as equal, while one null and
	 * one set do not.
	 */
	public boolean equals(Object o){
		if (o!=null && o instanceof CircleAdmin) {
			CircleAdmin other = (CircleAdmin) o;

			return (
				(avatarFile == null && other.avatarFile ==null) || (avatarFile !=null && avatarFile.equals(other.avatarFile))
			)
				&&

				(
					(username == null && other.username ==null) || (username !=null && username.equals(other.username))
				)
				&&

				(
					(contactInfo == null && other.contactInfo ==null) || (contactInfo !=null && contactInfo.equals(other.contactInfo))
				)
				
			;
		}else{
			return false;
		}
	}

	public CircleAdmin clone(){
		CircleAdmin o = new CircleAdmin();
		this.cloneTo(o);
		return o;
	}
	protected final void cloneTo(Object o){

		CircleAdmin other = (CircleAdmin)o;
		super.cloneTo(other);

		other.avatarFile = (avatarFile == null ? null : cloneField(avatarFile));
		other.username = (username == null ? null : cloneField(username));
		other.contactInfo = (contactInfo == null ? null : cloneField(contactInfo));

	}
	public void updateFrom(final CircleAdmin other){
		// Copying other first means a null other throws before any field changes. The Impl setters
		// then update all fields, and a single emission follows.
		final CircleAdmin clone = other.clone();

			setAvatarFileImpl(clone.avatarFile);
			setUsernameImpl(clone.username);
			setContactInfoImpl(clone.contactInfo);

		triggerSubscription();
	}

	/**
	 * Stream order is _created_at, avatarFile, username, contactInfo, and readObject below matches
	 * it exactly.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException{
		out.writeObject(_created_at);

		out.writeObject(avatarFile);
		out.writeObject(username);
		out.writeObject(contactInfo);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException{
		// The subject is not serialized, so a new empty one is created; earlier binders are not
		// carried over.
		_subject = BehaviorSubject.create();

		_created_at = (Date)in.readObject();

		avatarFile = (String)in.readObject();
		username = (String)in.readObject();
		contactInfo = (String)in.readObject();
	}

}
