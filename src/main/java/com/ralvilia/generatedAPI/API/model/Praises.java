/*
 * Holds one praise entry read from JSON (a discussion id, a user id, an avatar file, a user name
 * and a creation time) and emits itself through a BehaviorSubject when built from JSON or changed
 * through a public setter or updateFrom. Binders subscribe through registerUpdateBinder and are
 * handed the latest instance. getJsonMap maps the fields back to their JSON keys. clone, cloneTo
 * and the writeObject/readObject pair copy or persist the values, and readObject gives the
 * instance a fresh subject.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class Praises extends APIModelBase<Praises> implements java.io.Serializable, Cloneable {
		
		/**
		 * Holds the last emitted Praises so that late binders receive it immediately.
		 */
		BehaviorSubject<Praises> _subject = BehaviorSubject.create();
		
		

        protected Long discuss_id;
        
        protected String user_id;
        
        protected String avatar_file;
        
        protected String user_name;
        
        /**
         * Filled from the JSON created_at key. It is separate from the inherited _created_at, and
         * writeObject persists both.
         */
        protected Long created_at;
        
        
        
        /**
         * All five keys must be present, or ParameterCheckFailException names the first missing
         * one in the order checked. discuss_id and created_at are read with getLong, the rest with
         * getString.
         */
        public Praises(JSONObject obj) throws Exception {
        	super();
        	if (!obj.has("discuss_id")) {
        		throw new ParameterCheckFailException("discuss_id is missing in model Praises");
        	}
        	discuss_id = obj.getLong("discuss_id");
        	if (!obj.has("user_id")) {
        		throw new ParameterCheckFailException("user_id is missing in model Praises");
        	}
        	user_id = obj.getString("user_id");
        	if (!obj.has("avatar_file")) {
        		throw new ParameterCheckFailException("avatar_file is missing in model Praises");
        	}
        	avatar_file = obj.getString("avatar_file");
        	if (!obj.has("user_name")) {
        		throw new ParameterCheckFailException("user_name is missing in model Praises");
        	}
        	user_name = obj.getString("user_name");
        	if (!obj.has("created_at")) {
        		throw new ParameterCheckFailException("created_at is missing in model Praises");
        	}
        	// The emission comes only after every field is set, so the replayed instance is
        	// complete.
        	created_at = obj.getLong("created_at");
        	triggerSubscription();
        }


/**
 * Errors and completion are ignored. Each emitted value, including the one replayed at subscribe
 * time, is passed to the binder until the returned Subscription is unsubscribed.
 */
@Override
public Subscription registerUpdateBinder(final ModelUpdateBinder<Praises> modelUpdateBinder) {
			return _subject.subscribe(new Subscriber<Praises>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(Praises value) {
                modelUpdateBinder.bind(value);
            }
        });
    }
/**
 * If triggerNow is true, bind(this) runs after subscribing. A binder on an instance that has
 * already emitted is therefore called twice, once from the replay and once here.
 */
public Subscription registerUpdateBinder(final ModelUpdateBinder<Praises> modelUpdateBinder, boolean triggerNow) {
			Subscription ret = registerUpdateBinder(modelUpdateBinder);
			if(triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
    }
       void triggerSubscription(){
		_subject.onNext(this);
		}
		
		
        /**
         * Gives an empty instance that has not emitted; clone relies on this to get a blank
         * target.
         */
        public Praises() {
			
        }
        



	public Long getDiscuss_id() {
		return discuss_id;
	}
                        
					
	public String getUser_id() {
		return user_id;
	}
                        
					
	public String getAvatar_file() {
		return avatar_file;
	}
                        
					
	public String getUser_name() {
		return user_name;
	}
                        
					
	public Long getCreated_at() {
		return created_at;
	}
                        

    /**
     * Each field has a silent *Impl setter and an emitting public setter. updateFrom uses the
     * silent ones so that a five-field update causes one notification, not five.
     */
    protected void setDiscuss_idImpl(Long discuss_id) {
	        this.discuss_id = discuss_id;
    }

    public void setDiscuss_id(Long discuss_id) {
        setDiscuss_idImpl(discuss_id);
        		triggerSubscription();
            }


    protected void setUser_idImpl(String user_id) {
	        this.user_id = user_id;
    }

    public void setUser_id(String user_id) {
        setUser_idImpl(user_id);
        		triggerSubscription();
            }


    protected void setAvatar_fileImpl(String avatar_file) {
	        this.avatar_file = avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        setAvatar_fileImpl(avatar_file);
        		triggerSubscription();
            }


    protected void setUser_nameImpl(String user_name) {
	        this.user_name = user_name;
    }

    public void setUser_name(String user_name) {
        setUser_nameImpl(user_name);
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
     * Fields are checked one by one: a non-null value is stored under its JSON key, and a null
     * value is stored as null only when keepNull is true. For example, an entry with only
     * user_name null gives four keys by default and five with keepNull.
     */
    public Map getJsonMap(boolean keepNull) {
		Map map = new java.util.HashMap();
							if(discuss_id != null) {
				map.put("discuss_id", discuss_id);
									} else if(keepNull) {
											map.put("discuss_id", null);
									    }
							if(user_id != null) {
				map.put("user_id", user_id);
									} else if(keepNull) {
											map.put("user_id", null);
									    }
							if(avatar_file != null) {
				map.put("avatar_file", avatar_file);
									} else if(keepNull) {
											map.put("avatar_file", null);
									    }
							if(user_name != null) {
				map.put("user_name", user_name);
									} else if(keepNull) {
											map.put("user_name", null);
									    }
							if(created_at != null) {
				map.put("created_at", created_at);
									} else if(keepNull) {
											map.put("created_at", null);
									    }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Each element is converted with keepNull false; a null list throws NullPointerException from
     * the for-each.
     */
    public static List<Map> getJsonArrayMap(List<Praises> array) {
        List<Map> ret = new java.util.ArrayList<Map>();
        for(Praises e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * No field of this model is a list, so no element types are reported.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new java.util.HashMap<String, Class>();
        
        return ret;
    }

    /**
     * Checks the five fields pairwise, stopping early once one differs. Two null values match,
     * while null against a value fails on the first check of the pair.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof Praises)) {
            return false;
        }
        Praises other = (Praises)o;
        boolean ret = true;
                            
			ret = ret && !(discuss_id == null && other.discuss_id != null);
			ret = ret && !(discuss_id != null && !discuss_id.equals(other.discuss_id));
		                     
                            
			ret = ret && !(user_id == null && other.user_id != null);
			ret = ret && !(user_id != null && !user_id.equals(other.user_id));
		                     
                            
			ret = ret && !(avatar_file == null && other.avatar_file != null);
			ret = ret && !(avatar_file != null && !avatar_file.equals(other.avatar_file));
		                     
                            
			ret = ret && !(user_name == null && other.user_name != null);
			ret = ret && !(user_name != null && !user_name.equals(other.user_name));
		                     
                            
			ret = ret && !(created_at == null && other.created_at != null);
			ret = ret && !(created_at != null && !created_at.equals(other.created_at));
		                     
        return ret;
    }

    /**
     * Built through the no-argument constructor, so the copy has its own empty subject and no
     * binders.
     */
    @Override
    public Praises clone() {
        Praises ret = new Praises();
        cloneTo(ret);
        return ret;
    }

    @Override
    protected final void cloneTo(Object o) {
        Praises other = (Praises)o;
        super.cloneTo(other);
        // Null fields stay null; present ones are passed through cloneField.
        other.discuss_id = this.discuss_id == null ? null : cloneField(this.discuss_id);
        other.user_id = this.user_id == null ? null : cloneField(this.user_id);
        other.avatar_file = this.avatar_file == null ? null : cloneField(this.avatar_file);
        other.user_name = this.user_name == null ? null : cloneField(this.user_name);
        other.created_at = this.created_at == null ? null : cloneField(this.created_at);
        
    }

    /**
     * Reading from a clone means this instance does not take other's field values straight from
     * other. A null other throws NullPointerException.
     */
    public void updateFrom(Praises other) {
        Praises clonedOther = other.clone();
        
            setDiscuss_idImpl(clonedOther.discuss_id);
        
            setUser_idImpl(clonedOther.user_id);
        
            setAvatar_fileImpl(clonedOther.avatar_file);
        
            setUser_nameImpl(clonedOther.user_name);
        
            setCreated_atImpl(clonedOther.created_at);
        
                // Binders are notified once, after all five fields hold the new values.
                triggerSubscription();
	}


	/**
	 * Values are written by position after the inherited _created_at; adding or reordering a field
	 * requires the same change in readObject.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(discuss_id);
	out.writeObject(user_id);
	out.writeObject(avatar_file);
	out.writeObject(user_name);
	out.writeObject(created_at);
	}

	// the subject is not serialized, so a fresh one is created on read
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		// The order must mirror writeObject exactly, or values land in the wrong fields or the
		// casts fail.
		_created_at = ( Date)in.readObject();
	discuss_id = (Long) in.readObject();
	user_id = (String) in.readObject();
	avatar_file = (String) in.readObject();
	user_name = (String) in.readObject();
	created_at = (Long) in.readObject();
	}
}
