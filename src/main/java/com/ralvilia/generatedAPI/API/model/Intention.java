/*
 * Holds four fields read from a JSON object: three strings and a string list. It can turn them
 * back into a map for JSON output, clone them, compare them and serialize them. Observers register
 * through a BehaviorSubject. The JSON constructor, each public setter and updateFrom push the
 * current instance to them, while the protected Impl setters change a field without notifying.
 * Custom serialization writes the created-at date and then the four fields in a fixed order that
 * readObject reads back.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class Intention extends APIModelBase<Intention> implements java.io.Serializable, Cloneable{

	/**
	 * A BehaviorSubject replays its latest value to each new subscriber. A binder registered after
	 * the JSON constructor therefore receives the instance at once. The no-argument constructor
	 * emits nothing, so binders wait for the first setter or updateFrom.
	 */
	BehaviorSubject<Intention> _subject = BehaviorSubject.create();

	
	protected String wish_post;
	protected String job_type;
	protected String first_wish_city;
	protected List<String> other_wish_city;
	
	
	public Intention() {		
	}
	
	/**
	 * A missing key leaves its field null rather than empty. The list is only created when the key
	 * is present, and elements are copied in array order.
	 */
	public Intention(JSONObject obj) throws Exception 	{
		if (obj.has("wish_post")) {
			wish_post = obj.getString("wish_post");
		} else {
			wish_post = null;
		}
				
		if (obj.has("job_type")) {
			job_type = obj.getString("job_type");
		} else {
			job_type = null;
		}
				
		if (obj.has("first_wish_city")) {
			first_wish_city = obj.getString("first_wish_city");
		} else {
			first_wish_city = null;
		}
				
		if (obj.has("other_wish_city")) {
			JSONArray otherWishCityArray = obj.getJSONArray("other_wish_city");
			other_wish_city = new ArrayList<String>();
			for (int i = 0; i < otherWishCityArray.length(); ++i) {
				String wishCity = otherWishCityArray.getString(i);
				other_wish_city.add(wishCity);
			}
		} else {
			other_wish_city = null;
		}
		
		
		// Emitted only after all four fields are assigned, so any subscriber already attached sees
		// a complete object.
		triggerSubscription();
		
	}

	public Subscription registerUpdateBinder(final ModelUpdateBinder<Intention> modelUpdateBinder) {
		// Only onNext is forwarded to the binder; completion and error signals are ignored.
		return _subject.subscribe(new Subscriber<Intention>() {
			@Override
			public void onCompleted() {
			}
			
			@Override
			public void onError(Throwable e) {
			}
			
			@Override
			public void onNext(Intention value) {
				modelUpdateBinder.bind(value);
			}
		});
	}
	
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Intention> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		// The subject may already have replayed a value on subscribe, so with triggerNow the
		// binder can be called twice in a row.
		if (true == triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	
	
	void triggerSubscription() {
		_subject.onNext(this);
	}
	
	public String getWish_post(){
		return wish_post;
	}
				
	public String getJob_type(){
		return job_type;
	}
				
	public String getFirst_wish_city(){
		return first_wish_city;
	}
				
	public List<String> getOther_wish_city(){
		return other_wish_city;
	}
				
	
	
	/**
	 * The Impl setters assign without emitting, which lets updateFrom change all fields and notify
	 * once.
	 */
	protected void setWish_postImpl(String wish_post) {
		this.wish_post = wish_post;
	}
	
	public void setWish_post(String wish_post) {
		setWish_postImpl(wish_post);
		triggerSubscription();
	}
				
	protected void setJob_typeImpl(String job_type) {
		this.job_type = job_type;
	}
	
	public void setJob_type(String job_type) {
		setJob_typeImpl(job_type);
		triggerSubscription();
	}
				
	protected void setFirst_wish_cityImpl(String first_wish_city) {
		this.first_wish_city = first_wish_city;
	}
	
	public void setFirst_wish_city(String first_wish_city) {
		setFirst_wish_cityImpl(first_wish_city);
		triggerSubscription();
	}
				
	protected void setOther_wish_cityImpl(List<String> other_wish_city) {
		this.other_wish_city = other_wish_city;
	}
	
	public void setOther_wish_city(List<String> other_wish_city) {
		setOther_wish_cityImpl(other_wish_city);
		triggerSubscription();
	}
				
/**
 * Example: with only wish_post set to "x", keepNull false gives one entry, {wish_post=x}; keepNull
 * true gives four keys, three of them mapped to null. The list is put into the map as the same
 * object.
 */
public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		
		if (wish_post != null) {
			map.put("wish_post", wish_post);
		} else if (keepNull) {
			map.put("wish_post", null);
		}
		
		if (job_type != null) {
			map.put("job_type", job_type);
		} else if (keepNull) {
			map.put("job_type", null);
		}
		
		if (first_wish_city != null) {
			map.put("first_wish_city", first_wish_city);
		} else if (keepNull) {
			map.put("first_wish_city", null);
		}
		
		if (other_wish_city != null) {
			map.put("other_wish_city", other_wish_city);
		} else if (keepNull) {
			map.put("other_wish_city", null);
		}
		
		return map;	
	}
	
	public Map getJsonMap(){
		return getJsonMap(false);	
	}

	
	/**
	 * Each element uses getJsonMap(), so null fields are left out of every map.
	 */
	public static List<Map> getJsonArrayMap(List<Intention> array) {
		List<Map> ret = new ArrayList<Map>();
		for (Intention e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}
	
	/**
	 * Maps the list field to its element type, String.
	 */
	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<String, Class>();
		ret.put("other_wish_city", String.class);
		return ret;
	}
	
	@Override
	public boolean equals(Object o){
		
		if (o == null || !(o instanceof Intention)){
			 return false;
		}
		
		final Intention other = (Intention)o;
		
		// This passes when both values are null, or when this value is non-null and equals the
		// other's. Example: this null and other "a" fails the first clause and returns false.
		if(!((this.wish_post != null || other.wish_post == null) && (this.wish_post == null ||this.wish_post.equals(other.wish_post)))){
			return false;
		}	
		if(!((this.job_type != null || other.job_type == null) && (this.job_type == null ||this.job_type.equals(other.job_type)))){
			return false;
		}	
		if(!((this.first_wish_city != null || other.first_wish_city == null) && (this.first_wish_city == null ||this.first_wish_city.equals(other.first_wish_city)))){
			return false;
		}	
		if(!((this.other_wish_city != null || other.other_wish_city == null) && (this.other_wish_city == null ||this.other_wish_city.equals(other.other_wish_city)))){
			return false;
		}	
		
		
		return true;
	}
	
	public Intention clone() {
		Intention o = new Intention();
		cloneTo(o);
		return o;
	}
	
	protected final void cloneTo(Object o) {
		Intention other =  (Intention)o;
		// Lets the base class copy its own state before the fields here are copied.
		super.cloneTo(other);
		
		other.wish_post = (wish_post != null) ? cloneField(wish_post) : null;
		other.job_type = (job_type != null) ? cloneField(job_type) : null;
		other.first_wish_city = (first_wish_city != null) ? cloneField(first_wish_city) : null;
		if (this.other_wish_city == null) {
			other.other_wish_city = null;
		} else {
			// A new list is built so the clone and the original never share one list object.
			other.other_wish_city = new ArrayList<String>();
			for (String item : this.other_wish_city) {
				other.other_wish_city.add(cloneField(item));
			}
		}
		
	}
	 
		public void updateFrom(Intention other) {
			// Cloning first means this instance keeps no reference to the other's list, so later
			// edits to either list stay separate.
			Intention intention = other.clone();
			
			setWish_postImpl(intention.wish_post);
			setJob_typeImpl(intention.job_type);
			setFirst_wish_cityImpl(intention.first_wish_city);
			setOther_wish_cityImpl(intention.other_wish_city);
			
			triggerSubscription();
		}
	
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    	
		// The write order here must match the read order in readObject exactly, or fields are cast
		// to the wrong types.
		out.writeObject(this._created_at);
		
		
    	
    	out.writeObject(this.wish_post);
    	
    	out.writeObject(this.job_type);
    	
    	out.writeObject(this.first_wish_city);
    	
    	out.writeObject(this.other_wish_city);
    	
    	
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
	    
		// The subject is never written, so a fresh one is created here. Binders registered before
		// serialization are not carried over.
		this._subject = BehaviorSubject.create();
		
		this._created_at = (java.util.Date) in.readObject();
		
		
    	this.wish_post = (String)in.readObject();
    	
    	this.job_type = (String)in.readObject();
    	
    	this.first_wish_city = (String)in.readObject();
    	
    	this.other_wish_city = (List<String>)in.readObject();
    	
    }
	
	
}
