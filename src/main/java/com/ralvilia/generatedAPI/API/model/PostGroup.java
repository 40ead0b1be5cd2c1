/*
 * Holds one post group read from a JSON object (a post name, a post id and a list of company ids)
 * and publishes itself through an RxJava BehaviorSubject whenever its state changes. The JSON
 * constructor checks that each key is present, fills the fields and emits once. The public setters
 * and updateFrom emit again, while the protected *Impl setters change a field silently. getJsonMap
 * turns the fields back into a map keyed by the JSON names, and clone and the custom serialization
 * hooks copy or persist the field values.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class PostGroup extends APIModelBase<PostGroup> implements java.io.Serializable, Cloneable {
		
		/**
		 * Keeps the most recently emitted instance, so a subscriber added later is handed that
		 * instance at once; it holds nothing until triggerSubscription first runs.
		 */
		BehaviorSubject<PostGroup> _subject = BehaviorSubject.create();
		
		

        protected String post_name;
        
        protected Long post_id;
        
        protected List <Long> companyIds;
        
        
        
        /**
         * Each key is checked before it is read, so a missing key fails with
         * ParameterCheckFailException naming the field. The closing emission only seeds the
         * subject, because nothing can have subscribed yet.
         */
        public PostGroup(JSONObject obj) throws Exception {
        	super();
        	if (!obj.has("post_name")) {
        		throw new ParameterCheckFailException("post_name is missing in model PostGroup");
        	}
        	post_name = obj.getString("post_name");
        	if (!obj.has("post_id")) {
        		throw new ParameterCheckFailException("post_id is missing in model PostGroup");
        	}
        	post_id = obj.getLong("post_id");
        	// The JSON key is company_ids while the field is companyIds; getJsonMap writes it back
        	// under company_ids.
        	if (!obj.has("company_ids")) {
        		throw new ParameterCheckFailException("companyIds is missing in model PostGroup");
        	}
        		JSONArray __companyIds = obj.getJSONArray("company_ids");
        		// A new list is built whenever the key is present, so an empty JSON array gives an
        		// empty list rather than null; for example [3, 7] becomes [3L, 7L].
        		companyIds = new ArrayList<Long>();
        		for (int i0 = 0; i0 < __companyIds.length(); i0++) {
                	Long __companyIds_sub;
                	__companyIds_sub = __companyIds.getLong(i0);
                	companyIds.add(__companyIds_sub);
        		}
        	triggerSubscription();
        }


/**
 * Completion and error signals are dropped, and only onNext values reach the binder. Because the
 * subject replays its latest value, a binder registered after any emission is called during
 * subscribe itself.
 */
@Override
public Subscription registerUpdateBinder(final ModelUpdateBinder<PostGroup> modelUpdateBinder) {
			return _subject.subscribe(new Subscriber<PostGroup>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(PostGroup value) {
                modelUpdateBinder.bind(value);
            }
        });
    }
/**
 * If the subject already holds a value, the binder runs once from the replay above and again here
 * with this. triggerNow therefore adds a first call only for instances that have not yet emitted.
 */
public Subscription registerUpdateBinder(final ModelUpdateBinder<PostGroup> modelUpdateBinder, boolean triggerNow) {
			Subscription ret = registerUpdateBinder(modelUpdateBinder);
			if(triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
    }
       void triggerSubscription(){
		_subject.onNext(this);
		}
		
		
        public PostGroup() {
			
        }
        



	public String getPost_name() {
		return post_name;
	}
					
	public Long getPost_id() {
		return post_id;
	}
                        
					
	public List <Long> getCompanyIds() {
		return companyIds;
	}
                        

    /**
     * The *Impl setters assign without emitting, which lets updateFrom change all fields and
     * notify once.
     */
    protected void setPost_nameImpl(String post_name) {
	        this.post_name = post_name;
    }

    public void setPost_name(String post_name) {
        setPost_nameImpl(post_name);
        		triggerSubscription();
            }


    protected void setPost_idImpl(Long post_id) {
	        this.post_id = post_id;
    }

    public void setPost_id(Long post_id) {
        setPost_idImpl(post_id);
        		triggerSubscription();
            }


    protected void setCompanyIdsImpl(List <Long> companyIds) {
	        this.companyIds = companyIds;
    }

    public void setCompanyIds(List <Long> companyIds) {
        setCompanyIdsImpl(companyIds);
        		triggerSubscription();
            }



    /**
     * A null field is left out unless keepNull is set, in which case its key maps to null. For
     * example, with post_id null and keepNull false, the map holds only post_name and company_ids.
     * The list goes in as the same reference the model holds.
     */
    public Map getJsonMap(boolean keepNull) {
		Map map = new java.util.HashMap();
							if(post_name != null) {
				map.put("post_name", post_name);
									} else if(keepNull) {
											map.put("post_name", null);
									    }
							if(post_id != null) {
				map.put("post_id", post_id);
									} else if(keepNull) {
											map.put("post_id", null);
									    }
							if(companyIds != null) {
				map.put("company_ids", companyIds);
									} else if(keepNull) {
											map.put("company_ids", null);
									    }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<PostGroup> array) {
        List<Map> ret = new java.util.ArrayList<Map>();
        for(PostGroup e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new java.util.HashMap<String, Class>();
        
            		ret.put("companyIds", Long.class);
            
        return ret;
    }

    /**
     * Two nulls count as equal. For example, null against "a" fails the first check, and "a"
     * against null fails the second, because "a".equals(null) is false.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof PostGroup)) {
            return false;
        }
        PostGroup other = (PostGroup)o;
        boolean ret = true;
                            
			ret = ret && !(post_name == null && other.post_name != null);
			ret = ret && !(post_name != null && !post_name.equals(other.post_name));
		                     
                            
			ret = ret && !(post_id == null && other.post_id != null);
			ret = ret && !(post_id != null && !post_id.equals(other.post_id));
		                     
                            
			ret = ret && !(companyIds == null && other.companyIds != null);
			ret = ret && !(companyIds != null && !companyIds.equals(other.companyIds));
		                     
        return ret;
    }

    @Override
    public PostGroup clone() {
        PostGroup ret = new PostGroup();
        cloneTo(ret);
        return ret;
    }

    @Override
    protected final void cloneTo(Object o) {
        PostGroup other = (PostGroup)o;
        super.cloneTo(other);
        other.post_name = this.post_name == null ? null : cloneField(this.post_name);
        other.post_id = this.post_id == null ? null : cloneField(this.post_id);
        
            // A fresh ArrayList keeps the copy from sharing this list. The loop unboxes each
            // element to long, so a null element throws NullPointerException.
            if(this.companyIds == null) {
                other.companyIds = null;
            } else {
                other.companyIds = new ArrayList<Long>();
                for (long item : this.companyIds) {
                    other.companyIds.add(cloneField(item));
                }
            }
        
    }

    public void updateFrom(PostGroup other) {
        // Cloning first gives this instance its own list instead of other's; a null other throws
        // here.
        PostGroup clonedOther = other.clone();
        
            setPost_nameImpl(clonedOther.post_name);
        
            setPost_idImpl(clonedOther.post_id);
        
            setCompanyIdsImpl(clonedOther.companyIds);
        
                triggerSubscription();
	}


	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		// Values are read back by position, so this order must match readObject exactly; the
		// subject is not written.
		out.writeObject(_created_at);
		out.writeObject(post_name);
	out.writeObject(post_id);
	out.writeObject(companyIds);
	}

	// the subject is not serialized, so a fresh one is created on read
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		_created_at = ( Date)in.readObject();
	post_name = (String) in.readObject();
	post_id = (Long) in.readObject();
	companyIds = ( List <Long>) in.readObject();
	}
}
