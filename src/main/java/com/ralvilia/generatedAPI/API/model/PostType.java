/*
 * Holds one post type read from JSON (a post id, a post name and a category name) and emits itself
 * through a BehaviorSubject on construction and on each public change. Fields follow a fixed path:
 * they are validated and read in the constructor, changed through emitting setters or silent *Impl
 * setters, exported through getJsonMap, and copied by clone or by the serialization hooks.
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

public class PostType extends APIModelBase<PostType> implements java.io.Serializable, Cloneable {
		
		/**
		 * Replays its last value to each new subscriber; instances built with the no-argument
		 * constructor stay empty here until a setter or updateFrom emits.
		 */
		BehaviorSubject<PostType> _subject = BehaviorSubject.create();
		
		

        protected Long post_id;
        
        protected String post_name;
        
        protected String category_name;
        
        
        
        /**
         * Keys are checked in the order post_id, post_name, category_name, so the first missing
         * one is the one reported. A value that cannot be read as the requested type raises an
         * exception from org.json instead.
         */
        public PostType(JSONObject obj) throws Exception {
        	super();
        	if (!obj.has("post_id")) {
        		throw new ParameterCheckFailException("post_id is missing in model PostType");
        	}
        	post_id = obj.getLong("post_id");
        	if (!obj.has("post_name")) {
        		throw new ParameterCheckFailException("post_name is missing in model PostType");
        	}
        	post_name = obj.getString("post_name");
        	if (!obj.has("category_name")) {
        		throw new ParameterCheckFailException("category_name is missing in model PostType");
        	}
        	category_name = obj.getString("category_name");
        	triggerSubscription();
        }


/**
 * The binder only sees onNext values; an already emitted instance is delivered right away on
 * subscribe.
 */
@Override
public Subscription registerUpdateBinder(final ModelUpdateBinder<PostType> modelUpdateBinder) {
			return _subject.subscribe(new Subscriber<PostType>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(PostType value) {
                modelUpdateBinder.bind(value);
            }
        });
    }
/**
 * With triggerNow true on an instance that has already emitted, the binder is called twice: once
 * by the replay and once here.
 */
public Subscription registerUpdateBinder(final ModelUpdateBinder<PostType> modelUpdateBinder, boolean triggerNow) {
			Subscription ret = registerUpdateBinder(modelUpdateBinder);
			if(triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
    }
       /**
        * Each public setter and updateFrom ends here, so bound binders see every change made
        * through them.
        */
       void triggerSubscription(){
		_subject.onNext(this);
		}
		
		
        /**
         * All fields stay null and nothing is emitted; clone builds its blank target with this.
         */
        public PostType() {
			
        }
        



	public Long getPost_id() {
		return post_id;
	}
                        
					
	public String getPost_name() {
		return post_name;
	}
                        
					
	public String getCategory_name() {
		return category_name;
	}
                        

    /**
     * The silent variant used by updateFrom; calling it directly changes the field without telling
     * binders.
     */
    protected void setPost_idImpl(Long post_id) {
	        this.post_id = post_id;
    }

    public void setPost_id(Long post_id) {
        setPost_idImpl(post_id);
        		triggerSubscription();
            }


    protected void setPost_nameImpl(String post_name) {
	        this.post_name = post_name;
    }

    public void setPost_name(String post_name) {
        setPost_nameImpl(post_name);
        		triggerSubscription();
            }


    protected void setCategory_nameImpl(String category_name) {
	        this.category_name = category_name;
    }

    public void setCategory_name(String category_name) {
        setCategory_nameImpl(category_name);
        		triggerSubscription();
            }



    /**
     * Only non-null fields appear unless keepNull is true. For example, with category_name null,
     * keepNull true gives three keys and keepNull false gives two.
     */
    public Map getJsonMap(boolean keepNull) {
		Map map = new java.util.HashMap();
							if(post_id != null) {
				map.put("post_id", post_id);
									} else if(keepNull) {
											map.put("post_id", null);
									    }
							if(post_name != null) {
				map.put("post_name", post_name);
									} else if(keepNull) {
											map.put("post_name", null);
									    }
							if(category_name != null) {
				map.put("category_name", category_name);
									} else if(keepNull) {
											map.put("category_name", null);
									    }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Uses getJsonMap(false) for each element, so null fields are omitted; a null list throws
     * NullPointerException in the loop.
     */
    public static List<Map> getJsonArrayMap(List<PostType> array) {
        List<Map> ret = new java.util.ArrayList<Map>();
        for(PostType e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * This model has no list fields, so the map is empty.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new java.util.HashMap<String, Class>();
        
        return ret;
    }

    /**
     * All three fields must match, with null equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof PostType)) {
            return false;
        }
        PostType other = (PostType)o;
        boolean ret = true;
                            
			ret = ret && !(post_id == null && other.post_id != null);
			ret = ret && !(post_id != null && !post_id.equals(other.post_id));
		                     
                            
			ret = ret && !(post_name == null && other.post_name != null);
			ret = ret && !(post_name != null && !post_name.equals(other.post_name));
		                     
                            
			ret = ret && !(category_name == null && other.category_name != null);
			ret = ret && !(category_name != null && !category_name.equals(other.category_name));
		                     
        return ret;
    }

    /**
     * The copy gets its own subject with no value and no subscribers.
     */
    @Override
    public PostType clone() {
        PostType ret = new PostType();
        cloneTo(ret);
        return ret;
    }

    @Override
    protected final void cloneTo(Object o) {
        PostType other = (PostType)o;
        super.cloneTo(other);
        // A null value stays null without calling cloneField.
        other.post_id = this.post_id == null ? null : cloneField(this.post_id);
        other.post_name = this.post_name == null ? null : cloneField(this.post_name);
        other.category_name = this.category_name == null ? null : cloneField(this.category_name);
        
    }

    /**
     * All three fields are set from a clone of other before a single emission.
     */
    public void updateFrom(PostType other) {
        PostType clonedOther = other.clone();
        
            setPost_idImpl(clonedOther.post_id);
        
            setPost_nameImpl(clonedOther.post_name);
        
            setCategory_nameImpl(clonedOther.category_name);
        
                triggerSubscription();
	}


	/**
	 * Writes the inherited _created_at first, then the fields; readObject must read them in the
	 * same order.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(post_id);
	out.writeObject(post_name);
	out.writeObject(category_name);
	}

	// the subject is not serialized, so a fresh one is created on read
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		// The casts follow writeObject's order, so a stream with a different order or set of
		// values fails or assigns the wrong fields.
		_created_at = ( Date)in.readObject();
	post_id = (Long) in.readObject();
	post_name = (String) in.readObject();
	category_name = (String) in.readObject();
	}
}
