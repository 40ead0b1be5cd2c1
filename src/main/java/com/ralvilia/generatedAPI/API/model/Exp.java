/*
 * Holds one work-experience entry built from a JSON object and notifies registered binders
 * whenever it changes. The JSON constructor reads six optional keys. Each public setter assigns
 * through its protected Impl method and then emits this instance on _subject, and
 * registerUpdateBinder forwards each emission to ModelUpdateBinder.bind. getJsonMap, clone,
 * updateFrom and the custom serialization hooks walk the same six fields in the same order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;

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

/**
 * 工作经历  工作经历
 */
public class Exp extends APIModelBase<Exp> implements Serializable, Cloneable {


	/**
	 * Keeps the last emitted instance and replays it to each new subscriber. The no-arg
	 * constructor emits nothing, so subscribers of such an instance wait for the first setter.
	 */
	BehaviorSubject<Exp> _subject = BehaviorSubject.create();

	protected Integer start_year;
	
	/**开始月**/
	protected Integer start_month;
	
	/**结束年**/
	protected Integer end_year;
	
	/**结束月**/
	protected Integer end_month;
	
	/**工作的备注**/
	protected String remark;
	
	protected String add_time;
	

	public Exp(){
	}
	/**
	 * Every key is optional, and an absent key leaves its field null, so an empty object yields an
	 * instance with all six fields null. For {"start_month":3,"remark":"x"}, start_month becomes
	 * 3, remark becomes x and the other four stay null. getInt throws JSONException when a present
	 * value is not numeric.
	 */
	public Exp (JSONObject obj) throws Exception{
		if(obj.has("start_year")){
			start_year = obj.getInt("start_year");
		}else{
			start_year = null;
		}
		if(obj.has("start_month")){
			start_month = obj.getInt("start_month");
		}else{
			start_month = null;
		}
		if(obj.has("end_year")){
			end_year = obj.getInt("end_year");
		}else{
			end_year = null;
		}
		if(obj.has("end_month")){
			end_month = obj.getInt("end_month");
		}else{
			end_month = null;
		}
		if(obj.has("remark")){
			remark = obj.getString("remark");
		}else{
			remark = null;
		}
		if(obj.has("add_time")){
			add_time = obj.getString("add_time");
		}else{
			add_time = null;
		}
		// Emitted once after all fields are set, and the subject stores it for binders registered
		// later.
		triggerSubscription();
	}
	/**
	 * onError and onCompleted are empty, so only onNext reaches the binder. The caller must
	 * unsubscribe through the returned Subscription to detach.
	 */
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Exp> modelUpdateBinder){
		return _subject.subscribe(new Subscriber<Exp>(){

			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {}

			@Override
			public void onNext(Exp value) {
				modelUpdateBinder.bind(value);
			}
			
		});
	}
	/**
	 * When triggerNow is true, the binder is also called directly with this instance right after
	 * subscribing, on top of any value the subject replays.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Exp> modelUpdateBinder,boolean triggerNow){
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if(triggerNow){
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	void triggerSubscription(){
		_subject.onNext(this);
	}
	public Integer getStart_year(){
		return start_year;
	}
	public Integer getStart_month(){
		return start_month;
	}
	public Integer getEnd_year(){
		return end_year;
	}
	public Integer getEnd_month(){
		return end_month;
	}
	public String getRemark(){
		return remark;
	}
	public String getAdd_time(){
		return add_time;
	}
	
	
	/**
	 * The Impl setters only assign, while the public ones also emit, so each single-field change
	 * produces one notification.
	 */
	protected void setStart_yearImpl(Integer start_year){
        this.start_year = start_year;
    }
	public void setStart_year(Integer start_year){
        setStart_yearImpl(start_year);
        triggerSubscription();
    }
	protected void setStart_monthImpl(Integer start_month){
        this.start_month = start_month;
    }
	public void setStart_month(Integer start_month){
        setStart_monthImpl(start_month);
        triggerSubscription();
    }
	protected void setEnd_yearImpl(Integer end_year){
        this.end_year = end_year;
    }
	public void setEnd_year(Integer end_year){
        setEnd_yearImpl(end_year);
        triggerSubscription();
    }
	protected void setEnd_monthImpl(Integer end_month){
        this.end_month = end_month;
    }
	public void setEnd_month(Integer end_month){
        setEnd_monthImpl(end_month);
        triggerSubscription();
    }
	protected void setRemarkImpl(String remark){
        this.remark = remark;
    }
	public void setRemark(String remark){
        setRemarkImpl(remark);
        triggerSubscription();
    }
	protected void setAdd_timeImpl(String add_time){
        this.add_time = add_time;
    }
	public void setAdd_time(String add_time){
        setAdd_timeImpl(add_time);
        triggerSubscription();
    }
	/**
	 * A null field is skipped unless keepNull is true. With only remark set, keepNull false gives
	 * a one-entry map and keepNull true gives six entries, five of them null. Values keep their
	 * types, so years and months stay Integer.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		if(start_year!=null){
    		map.put("start_year", (Object)start_year);
    	}else if(keepNull){
    	    map.put("start_year", null);
    	}
		if(start_month!=null){
    		map.put("start_month", (Object)start_month);
    	}else if(keepNull){
    	    map.put("start_month", null);
    	}
		if(end_year!=null){
    		map.put("end_year", (Object)end_year);
    	}else if(keepNull){
    	    map.put("end_year", null);
    	}
		if(end_month!=null){
    		map.put("end_month", (Object)end_month);
    	}else if(keepNull){
    	    map.put("end_month", null);
    	}
		if(remark!=null){
    		map.put("remark", (Object)remark);
    	}else if(keepNull){
    	    map.put("remark", null);
    	}
		if(add_time!=null){
    		map.put("add_time", (Object)add_time);
    	}else if(keepNull){
    	    map.put("add_time", null);
    	}
		return map;
	}
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	/**
	 * Uses the null-omitting form for each element and keeps list order. A null list or a null
	 * element throws NullPointerException.
	 */
	public static List<Map> getJsonArrayMap(List<Exp> array){
		List<Map> ret = new ArrayList<Map>();
		for(Exp e:array){
			ret.add(e.getJsonMap());
		}
		return ret;
	}
	
	/**
	 * Empty, as none of the six fields is a nested model type.
	 */
	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<String,Class>();
		return ret;
	}
	
	
	
	/**
	 * Null-safe comparison of all six values field by field, with two nulls counting as equal. The
	 * subject does not take part.
	 */
	@Override
	public boolean equals(Object o){
		if(o==null||!(o instanceof Exp))return false;
		Exp other = (Exp) o;
		return 
		(start_year == null && other.start_year == null || start_year!= null && (start_year.equals(other.start_year)))&&
		(start_month == null && other.start_month == null || start_month!= null && (start_month.equals(other.start_month)))&&
		(end_year == null && other.end_year == null || end_year!= null && (end_year.equals(other.end_year)))&&
		(end_month == null && other.end_month == null || end_month!= null && (end_month.equals(other.end_month)))&&
		(remark == null && other.remark == null || remark!= null && (remark.equals(other.remark)))&&
		(add_time == null && other.add_time == null || add_time!= null && (add_time.equals(other.add_time)))&&
		true;
	}
	
	@Override
	public Exp clone(){
		Exp o = new Exp();
		cloneTo(o);
		return o;
	}
	/**
	 * Casts to Exp, so other argument types throw ClassCastException. Base state is copied first,
	 * then each non-null field goes through cloneField.
	 */
	@Override
	protected final void cloneTo(Object o){
		Exp other = (Exp) o;
		super.cloneTo(other);
		other.start_year = start_year!=null?cloneField(start_year):null;
		other.start_month = start_month!=null?cloneField(start_month):null;
		other.end_year = end_year!=null?cloneField(end_year):null;
		other.end_month = end_month!=null?cloneField(end_month):null;
		other.remark = remark!=null?cloneField(remark):null;
		other.add_time = add_time!=null?cloneField(add_time):null;
	}
	/**
	 * Assigns a clone of other's fields through the Impl setters and emits once at the end, so
	 * binders see the fully updated state in one call.
	 */
	public void updateFrom(Exp other){
		Exp o = other.clone();
		setStart_yearImpl(o.start_year);
		setStart_monthImpl(o.start_month);
		setEnd_yearImpl(o.end_year);
		setEnd_monthImpl(o.end_month);
		setRemarkImpl(o.remark);
		setAdd_timeImpl(o.add_time);
		triggerSubscription();
	}

	/**
	 * Writes _created_at and then the six fields without defaultWriteObject. readObject below
	 * reads the same sequence, so the two must change together.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException{
		out.writeObject(_created_at);
		out.writeObject(start_year);
		out.writeObject(start_month);
		out.writeObject(end_year);
		out.writeObject(end_month);
		out.writeObject(remark);
		out.writeObject(add_time);
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException{
		// Recreated because it was not written, so the restored copy starts with no subscribers
		// and no stored value.
		_subject = BehaviorSubject.create();
		_created_at = (Date) in.readObject();
		start_year = (Integer) in.readObject();
		start_month = (Integer) in.readObject();
		end_year = (Integer) in.readObject();
		end_month = (Integer) in.readObject();
		remark = (String) in.readObject();
		add_time = (String) in.readObject();
	}

}
