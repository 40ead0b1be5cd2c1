/*
 * Holds a work-history entry parsed from JSON in which every key is optional, so each of the
 * thirteen fields stays null when its key is absent. The public setters and updateFrom change
 * fields and then push this instance through a BehaviorSubject to every binder registered with
 * registerUpdateBinder. getJsonMap rebuilds a map under the same key names, clone and cloneTo copy
 * field by field, and equals compares all thirteen fields. writeObject and readObject stream the
 * base _created_at followed by the fields in one fixed order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;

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

public class WorkExp extends APIModelBase<WorkExp> implements Serializable,Cloneable {
	/**
	 * Each onNext passes this same instance to all current subscribers, and as a BehaviorSubject
	 * it replays the latest value to each new subscriber. writeObject does not write it, so
	 * readObject creates a new one.
	 */
	BehaviorSubject<WorkExp> _subject = BehaviorSubject.create();

	
	public WorkExp() {
		
	}
	
	/**
	 * No key is required, so an empty JSON object yields an instance with every field null. Year
	 * and month values are read with getInt and work_id with getLong, and a present value those
	 * getters cannot convert throws JSONException, which ends construction.
	 */
	public WorkExp(JSONObject obj) throws Exception {
		
		
		if (obj.has("start_year")) {
			this.start_year = obj.getInt("start_year");
		} else this.start_year = null;
		
		if (obj.has("start_month")) {
			this.start_month = obj.getInt("start_month");
		} else this.start_month = null;
		
		if (obj.has("end_year")) {
			this.end_year = obj.getInt("end_year");
		} else this.end_year = null;
		
		if (obj.has("end_month")) {
			this.end_month = obj.getInt("end_month");
		} else this.end_month = null;
		
		if (obj.has("remark")) {
			this.remark = obj.getString("remark");
		} else this.remark = null;
		
		if (obj.has("add_time")) {
			this.add_time = obj.getString("add_time");
		} else this.add_time = null;
		
		if (obj.has("work_id")) {
			this.work_id = obj.getLong("work_id");
		} else this.work_id = null;
		
		if (obj.has("company_name")) {
			this.company_name = obj.getString("company_name");
		} else this.company_name = null;
		
		if (obj.has("post_name")) {
			this.post_name = obj.getString("post_name");
		} else this.post_name = null;
		
		if (obj.has("department")) {
			this.department = obj.getString("department");
		} else this.department = null;
		
		if (obj.has("work_nature")) {
			this.work_nature = obj.getString("work_nature");
		} else this.work_nature = null;
		
		if (obj.has("province")) {
			this.province = obj.getString("province");
		} else this.province = null;
		
		if (obj.has("city")) {
			this.city = obj.getString("city");
		} else this.city = null;
		
		
		// No binder can register before the constructor returns, so this single emission only
		// stores the instance in the subject, which replays it to each later subscriber.
		triggerSubscription();
	}
	
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<WorkExp> modelUpdateBinder) {
	
		// onCompleted and onError are empty, so only emitted values reach the binder.
		return _subject.subscribe(new Subscriber<WorkExp>() {
	
			@Override
			public void onCompleted() {
				
			}
	
			@Override
			public void onError(Throwable e) {
				
			}
	
			@Override
			public void onNext(WorkExp model) {
				modelUpdateBinder.bind(model);
			}
		});
	}

/**
 * With triggerNow the binder is also called directly with this instance. For a model that has
 * already emitted, such as one parsed from JSON, the subject's replay on subscribe delivers it as
 * well, so the binder runs twice.
 */
public Subscription registerUpdateBinder(final ModelUpdateBinder<WorkExp> modelUpdateBinder, boolean triggerNow) {
	Subscription ret = registerUpdateBinder(modelUpdateBinder);
	if (triggerNow) {
		modelUpdateBinder.bind(this);
	}
	return ret;
}

	void triggerSubscription() {
		_subject.onNext(this);
	}
	
	
	/**
	 * Start and end are each split into separate year and month integers, each nullable on its
	 * own, while add_time is kept as the string from the JSON.
	 */
	protected Integer start_year;
	protected Integer start_month;
	protected Integer end_year;
	protected Integer end_month;
	protected String remark;
	protected String add_time;
	/**
	 * work_id is the only Long field and the only one read with getLong.
	 */
	protected Long work_id;
	protected String company_name;
	protected String post_name;
	protected String department;
	protected String work_nature;
	protected String province;
	protected String city;
	
	public Integer getStart_year() {
		return this.start_year;
	}
	
	public Integer getStart_month() {
		return this.start_month;
	}
	
	public Integer getEnd_year() {
		return this.end_year;
	}
	
	public Integer getEnd_month() {
		return this.end_month;
	}
	
	public String getRemark() {
		return this.remark;
	}
	
	public String getAdd_time() {
		return this.add_time;
	}
	
	public Long getWork_id() {
		return this.work_id;
	}
	
	public String getCompany_name() {
		return this.company_name;
	}
	
	public String getPost_name() {
		return this.post_name;
	}
	
	public String getDepartment() {
		return this.department;
	}
	
	public String getWork_nature() {
		return this.work_nature;
	}
	
	public String getProvince() {
		return this.province;
	}
	
	public String getCity() {
		return this.city;
	}
	
	
	
	/**
	 * The Impl setters only assign and emit nothing. updateFrom uses them to change all thirteen
	 * fields before a single emission.
	 */
	protected void setStart_yearImpl(Integer start_year) {
		this.start_year = start_year;
	}
	
	/**
	 * Each public setter assigns the field and then emits, so a binder runs once per call. Setting
	 * several fields this way runs every binder once for each field.
	 */
	public void setStart_year(Integer start_year) {
		setStart_yearImpl(start_year);
		triggerSubscription();
	}
	
	
	protected void setStart_monthImpl(Integer start_month) {
		this.start_month = start_month;
	}
	
	public void setStart_month(Integer start_month) {
		setStart_monthImpl(start_month);
		triggerSubscription();
	}
	
	
	protected void setEnd_yearImpl(Integer end_year) {
		this.end_year = end_year;
	}
	
	public void setEnd_year(Integer end_year) {
		setEnd_yearImpl(end_year);
		triggerSubscription();
	}
	
	
	protected void setEnd_monthImpl(Integer end_month) {
		this.end_month = end_month;
	}
	
	public void setEnd_month(Integer end_month) {
		setEnd_monthImpl(end_month);
		triggerSubscription();
	}
	
	
	protected void setRemarkImpl(String remark) {
		this.remark = remark;
	}
	
	public void setRemark(String remark) {
		setRemarkImpl(remark);
		triggerSubscription();
	}
	
	
	protected void setAdd_timeImpl(String add_time) {
		this.add_time = add_time;
	}
	
	public void setAdd_time(String add_time) {
		setAdd_timeImpl(add_time);
		triggerSubscription();
	}
	
	
	protected void setWork_idImpl(Long work_id) {
		this.work_id = work_id;
	}
	
	public void setWork_id(Long work_id) {
		setWork_idImpl(work_id);
		triggerSubscription();
	}
	
	
	protected void setCompany_nameImpl(String company_name) {
		this.company_name = company_name;
	}
	
	public void setCompany_name(String company_name) {
		setCompany_nameImpl(company_name);
		triggerSubscription();
	}
	
	
	protected void setPost_nameImpl(String post_name) {
		this.post_name = post_name;
	}
	
	public void setPost_name(String post_name) {
		setPost_nameImpl(post_name);
		triggerSubscription();
	}
	
	
	protected void setDepartmentImpl(String department) {
		this.department = department;
	}
	
	public void setDepartment(String department) {
		setDepartmentImpl(department);
		triggerSubscription();
	}
	
	
	protected void setWork_natureImpl(String work_nature) {
		this.work_nature = work_nature;
	}
	
	public void setWork_nature(String work_nature) {
		setWork_natureImpl(work_nature);
		triggerSubscription();
	}
	
	
	protected void setProvinceImpl(String province) {
		this.province = province;
	}
	
	public void setProvince(String province) {
		setProvinceImpl(province);
		triggerSubscription();
	}
	
	
	protected void setCityImpl(String city) {
		this.city = city;
	}
	
	public void setCity(String city) {
		setCityImpl(city);
		triggerSubscription();
	}
	
	
	
	/**
	 * Values go in as stored, with no conversion. Null fields are skipped unless keepNull is set,
	 * and then their keys map to null. With only start_year set, keepNull=false gives a one-entry
	 * map, while keepNull=true gives thirteen entries, twelve of them null.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map<String,Object> map = new HashMap<>();
		if (start_year != null) map.put("start_year", start_year); 
		else if(keepNull) map.put("start_year", null);
		
		if (start_month != null) map.put("start_month", start_month); 
		else if(keepNull) map.put("start_month", null);
		
		if (end_year != null) map.put("end_year", end_year); 
		else if(keepNull) map.put("end_year", null);
		
		if (end_month != null) map.put("end_month", end_month); 
		else if(keepNull) map.put("end_month", null);
		
		if (remark != null) map.put("remark", remark); 
		else if(keepNull) map.put("remark", null);
		
		if (add_time != null) map.put("add_time", add_time); 
		else if(keepNull) map.put("add_time", null);
		
		if (work_id != null) map.put("work_id", work_id); 
		else if(keepNull) map.put("work_id", null);
		
		if (company_name != null) map.put("company_name", company_name); 
		else if(keepNull) map.put("company_name", null);
		
		if (post_name != null) map.put("post_name", post_name); 
		else if(keepNull) map.put("post_name", null);
		
		if (department != null) map.put("department", department); 
		else if(keepNull) map.put("department", null);
		
		if (work_nature != null) map.put("work_nature", work_nature); 
		else if(keepNull) map.put("work_nature", null);
		
		if (province != null) map.put("province", province); 
		else if(keepNull) map.put("province", null);
		
		if (city != null) map.put("city", city); 
		else if(keepNull) map.put("city", null);
		
		
		return map;
	}
	
	public Map getJsonMap() {
		return getJsonMap(false);
	}
	
	/**
	 * Each element uses the keepNull=false form, so every map holds only that element's non-null
	 * fields. A null list throws NullPointerException at the loop.
	 */
	public static List<Map> getJsonArrayMap(List<WorkExp> array) {
		List<Map> ret = new ArrayList<Map>();
		for (WorkExp model : array) ret.add(model.getJsonMap());
		return ret;
	}
	
	public static Map<String,Class> getComponentTypes() {
		Map<String,Class> ret = new HashMap<>();
		
		return ret;
	}
	
	@Override
	public boolean equals(Object o) {
		// Fields are checked in declaration order, and the first mismatch breaks out with result
		// still false. The loop body runs once and only gives break a target. Two nulls compare
		// equal, while a null on one side only compares unequal.
		boolean result = false;
		if(o == null || !(o instanceof WorkExp)) return false;
		WorkExp other = (WorkExp) o;
		do 
		{
			{
				if (start_year == null && other.start_year != null) break;
				if (this.start_year != null && !this.start_year.equals(other.start_year)) break;
			}
			
			{
				if (start_month == null && other.start_month != null) break;
				if (this.start_month != null && !this.start_month.equals(other.start_month)) break;
			}
			
			{
				if (end_year == null && other.end_year != null) break;
				if (this.end_year != null && !this.end_year.equals(other.end_year)) break;
			}
			
			{
				if (end_month == null && other.end_month != null) break;
				if (this.end_month != null && !this.end_month.equals(other.end_month)) break;
			}
			
			{
				if (remark == null && other.remark != null) break;
				if (this.remark != null && !this.remark.equals(other.remark)) break;
			}
			
			{
				if (add_time == null && other.add_time != null) break;
				if (this.add_time != null && !this.add_time.equals(other.add_time)) break;
			}
			
			{
				if (work_id == null && other.work_id != null) break;
				if (this.work_id != null && !this.work_id.equals(other.work_id)) break;
			}
			
			{
				if (company_name == null && other.company_name != null) break;
				if (this.company_name != null && !this.company_name.equals(other.company_name)) break;
			}
			
			{
				if (post_name == null && other.post_name != null) break;
				if (this.post_name != null && !this.post_name.equals(other.post_name)) break;
			}
			
			{
				if (department == null && other.department != null) break;
				if (this.department != null && !this.department.equals(other.department)) break;
			}
			
			{
				if (work_nature == null && other.work_nature != null) break;
				if (this.work_nature != null && !this.work_nature.equals(other.work_nature)) break;
			}
			
			{
				if (province == null && other.province != null) break;
				if (this.province != null && !this.province.equals(other.province)) break;
			}
			
			{
				if (city == null && other.city != null) break;
				if (this.city != null && !this.city.equals(other.city)) break;
			}
			
			result = true;
			break;
		} while (true);
		return result;
	}
	
	@Override
	public WorkExp clone() {
		// The copy comes from the no-arg constructor, so its subject has emitted nothing and
		// carries none of this model's binders.
		WorkExp o = new WorkExp();
		cloneTo(o);
		return o;
	}
	
	@Override
	protected final void cloneTo(Object o) {
		WorkExp other = (WorkExp) o;
		// The base-class part is copied by super.cloneTo before the fields. A null field stays
		// null without calling cloneField.
		super.cloneTo(other);
		other.start_year = start_year != null ? cloneField(start_year) : null;
		other.start_month = start_month != null ? cloneField(start_month) : null;
		other.end_year = end_year != null ? cloneField(end_year) : null;
		other.end_month = end_month != null ? cloneField(end_month) : null;
		other.remark = remark != null ? cloneField(remark) : null;
		other.add_time = add_time != null ? cloneField(add_time) : null;
		other.work_id = work_id != null ? cloneField(work_id) : null;
		other.company_name = company_name != null ? cloneField(company_name) : null;
		other.post_name = post_name != null ? cloneField(post_name) : null;
		other.department = department != null ? cloneField(department) : null;
		other.work_nature = work_nature != null ? cloneField(work_nature) : null;
		other.province = province != null ? cloneField(province) : null;
		other.city = city != null ? cloneField(city) : null;
		
	}
	
	/**
	 * other is cloned first, and the clone's thirteen values are assigned through the Impl setters
	 * so no emission happens per field; one emission follows at the end. Every field is
	 * overwritten, including with null, so a null in other clears the matching field here. A null
	 * other throws NullPointerException.
	 */
	public void updateFrom(WorkExp other) {
		WorkExp clone = other.clone();
		setStart_yearImpl(clone.start_year);
		setStart_monthImpl(clone.start_month);
		setEnd_yearImpl(clone.end_year);
		setEnd_monthImpl(clone.end_month);
		setRemarkImpl(clone.remark);
		setAdd_timeImpl(clone.add_time);
		setWork_idImpl(clone.work_id);
		setCompany_nameImpl(clone.company_name);
		setPost_nameImpl(clone.post_name);
		setDepartmentImpl(clone.department);
		setWork_natureImpl(clone.work_nature);
		setProvinceImpl(clone.province);
		setCityImpl(clone.city);
		
		triggerSubscription();
	}
	
	/**
	 * _subject is not written, so registered binders are not serialized. This order, base
	 * _created_at first and then the thirteen fields, is the format readObject depends on.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
			
		out.writeObject(start_year);
			
		out.writeObject(start_month);
			
		out.writeObject(end_year);
			
		out.writeObject(end_month);
			
		out.writeObject(remark);
			
		out.writeObject(add_time);
			
		out.writeObject(work_id);
			
		out.writeObject(company_name);
			
		out.writeObject(post_name);
			
		out.writeObject(department);
			
		out.writeObject(work_nature);
			
		out.writeObject(province);
			
		out.writeObject(city);
			
		}
	
		/**
		 * Reads must match writeObject's order one for one; adding, removing or reordering a field
		 * on one side only misaligns every later cast. The new subject is empty, and nothing is
		 * emitted here.
		 */
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			_subject = BehaviorSubject.create();
			_created_at = (Date) in.readObject();
				start_year = (Integer) in.readObject();
				start_month = (Integer) in.readObject();
				end_year = (Integer) in.readObject();
				end_month = (Integer) in.readObject();
				remark = (String) in.readObject();
				add_time = (String) in.readObject();
				work_id = (Long) in.readObject();
				company_name = (String) in.readObject();
				post_name = (String) in.readObject();
				department = (String) in.readObject();
				work_nature = (String) in.readObject();
				province = (String) in.readObject();
				city = (String) in.readObject();
				
			}
		
			
}
