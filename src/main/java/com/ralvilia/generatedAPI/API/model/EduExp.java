/*
 * Holds one education record read from a JSON object and tells registered binders whenever it
 * changes. The JSON constructor, each public setter and updateFrom first store values and then
 * call triggerSubscription, which pushes the whole object through a BehaviorSubject to every
 * binder added with registerUpdateBinder. The protected Impl setters only assign, so updateFrom
 * can change all fields and notify a single time. getJsonMap turns the fields back into a map
 * under the same JSON keys. equals, clone/cloneTo and the private serialization hooks all cover
 * the same ten fields, and the hooks also carry the inherited _created_at.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class EduExp extends APIModelBase<EduExp> implements java.io.Serializable,Cloneable {
	/**
	 * Emits this object on each change; as a BehaviorSubject it also replays its latest emission
	 * to a new subscriber at the moment it subscribes. writeObject does not save it, and
	 * readObject rebuilds it.
	 */
	BehaviorSubject<EduExp> _subject = BehaviorSubject.create();
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<EduExp> modelUpdateBinder){
		// Only onNext reaches the binder; completion and errors are ignored. The returned
		// Subscription is the caller's handle for unsubscribing.
		return _subject.subscribe(new Subscriber<EduExp>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(EduExp value) {
				modelUpdateBinder.bind(value);
			}
		});
	}
	/**
	 * With triggerNow the binder is also called directly with this, even when nothing has been
	 * emitted yet, as right after the no-argument constructor. If the subject already holds a
	 * value, the subscription replays it too, so the binder runs twice.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<EduExp> modelUpdateBinder,boolean triggerNow){
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if(triggerNow)
			modelUpdateBinder.bind(this);
		return ret;
	}

	/**
	 * Package-private notification step shared by the public setters, the JSON constructor and
	 * updateFrom.
	 */
	void triggerSubscription(){
		_subject.onNext(this);
	}
	public EduExp(){};
	/**
	 * Each of the ten keys is optional: a missing key leaves the field null, and a present key is
	 * read with the typed getter for that field. A failure in that getter propagates out as the
	 * declared Exception. _subject is already set by its initializer when this body runs.
	 */
	public EduExp(JSONObject obj) throws Exception{
		if(obj.has("education_id"))
			this.education_id = obj.getLong("education_id");
		else
			this.education_id = null;
		if(obj.has("education_years"))
			this.education_years = obj.getInt("education_years");
		else
			this.education_years = null;
		if(obj.has("education_month"))
			this.education_month = obj.getInt("education_month");
		else
			this.education_month = null;
		if(obj.has("education_end_years"))
			this.education_end_years = obj.getInt("education_end_years");
		else
			this.education_end_years = null;
		if(obj.has("education_end_month"))
			this.education_end_month = obj.getInt("education_end_month");
		else
			this.education_end_month = null;
		if(obj.has("school_name"))
			this.school_name = obj.getString("school_name");
		else
			this.school_name = null;
		if(obj.has("school_type"))
			this.school_type = obj.getString("school_type");
		else
			this.school_type = null;
		if(obj.has("departments"))
			this.departments = obj.getString("departments");
		else
			this.departments = null;
		if(obj.has("professional"))
			this.professional = obj.getString("professional");
		else
			this.professional = null;
		if(obj.has("add_time"))
			this.add_time = obj.getString("add_time");
		else
			this.add_time = null;
		// Fires once after every field is set and before the caller holds the object. The
		// BehaviorSubject keeps this emission and replays it to the first binder that registers.
		triggerSubscription();
	}

	protected Long education_id;
	protected Integer education_years;
	protected Integer education_month;
	protected Integer education_end_years;
	protected Integer education_end_month;
	protected String school_name;
	protected String school_type;
	protected String departments;
	protected String professional;
	protected String add_time;

	public Long getEducation_id(){
		return education_id;
	}
	public Integer getEducation_years(){
		return education_years;
	}
	public Integer getEducation_month(){
		return education_month;
	}
	public Integer getEducation_end_years(){
		return education_end_years;
	}
	public Integer getEducation_end_month(){
		return education_end_month;
	}
	public String getSchool_name(){
		return school_name;
	}
	public String getSchool_type(){
		return school_type;
	}
	public String getDepartments(){
		return departments;
	}
	public String getProfessional(){
		return professional;
	}
	public String getAdd_time(){
		return add_time;
	}

	/**
	 * The Impl setters assign without notifying. Each public setter pairs one with
	 * triggerSubscription, and updateFrom uses all of them before a single notification.
	 */
	protected void setEducation_idImpl(Long education_id){
		this.education_id = education_id;
	}

	/**
	 * Notifies even when the new value equals the old one.
	 */
	public void setEducation_id(Long education_id){
		setEducation_idImpl(education_id);
		triggerSubscription();
	}
	protected void setEducation_yearsImpl(Integer education_years){
		this.education_years = education_years;
	}

	public void setEducation_years(Integer education_years){
		setEducation_yearsImpl(education_years);
		triggerSubscription();
	}
	protected void setEducation_monthImpl(Integer education_month){
		this.education_month = education_month;
	}

	public void setEducation_month(Integer education_month){
		setEducation_monthImpl(education_month);
		triggerSubscription();
	}
	protected void setEducation_end_yearsImpl(Integer education_end_years){
		this.education_end_years = education_end_years;
	}

	public void setEducation_end_years(Integer education_end_years){
		setEducation_end_yearsImpl(education_end_years);
		triggerSubscription();
	}
	protected void setEducation_end_monthImpl(Integer education_end_month){
		this.education_end_month = education_end_month;
	}

	public void setEducation_end_month(Integer education_end_month){
		setEducation_end_monthImpl(education_end_month);
		triggerSubscription();
	}
	protected void setSchool_nameImpl(String school_name){
		this.school_name = school_name;
	}

	public void setSchool_name(String school_name){
		setSchool_nameImpl(school_name);
		triggerSubscription();
	}
	protected void setSchool_typeImpl(String school_type){
		this.school_type = school_type;
	}

	public void setSchool_type(String school_type){
		setSchool_typeImpl(school_type);
		triggerSubscription();
	}
	protected void setDepartmentsImpl(String departments){
		this.departments = departments;
	}

	public void setDepartments(String departments){
		setDepartmentsImpl(departments);
		triggerSubscription();
	}
	protected void setProfessionalImpl(String professional){
		this.professional = professional;
	}

	public void setProfessional(String professional){
		setProfessionalImpl(professional);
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
	 * Puts one entry per field under its JSON key. Example: with only school_name set, keepNull
	 * false gives a one-entry map, while keepNull true gives all ten keys, nine of them mapped to
	 * null.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		if(education_id != null)
			map.put("education_id",education_id);
		else if(keepNull)
			map.put("education_id",null);
		if(education_years != null)
			map.put("education_years",education_years);
		else if(keepNull)
			map.put("education_years",null);
		if(education_month != null)
			map.put("education_month",education_month);
		else if(keepNull)
			map.put("education_month",null);
		if(education_end_years != null)
			map.put("education_end_years",education_end_years);
		else if(keepNull)
			map.put("education_end_years",null);
		if(education_end_month != null)
			map.put("education_end_month",education_end_month);
		else if(keepNull)
			map.put("education_end_month",null);
		if(school_name != null)
			map.put("school_name",school_name);
		else if(keepNull)
			map.put("school_name",null);
		if(school_type != null)
			map.put("school_type",school_type);
		else if(keepNull)
			map.put("school_type",null);
		if(departments != null)
			map.put("departments",departments);
		else if(keepNull)
			map.put("departments",null);
		if(professional != null)
			map.put("professional",professional);
		else if(keepNull)
			map.put("professional",null);
		if(add_time != null)
			map.put("add_time",add_time);
		else if(keepNull)
			map.put("add_time",null);
		return map;
	}
	/**
	 * Default form leaves out null fields.
	 */
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	/**
	 * Converts each element with getJsonMap(), so null fields are dropped; list order is kept, and
	 * an empty list gives an empty list.
	 */
	public static List<Map> getJsonArrayMap(List<EduExp> array){
		List<Map> ret = new ArrayList<Map>();
		for(EduExp e : array){
			ret.add(e.getJsonMap());
		}
		return ret;
	}
	/**
	 * Returns a new, empty map on each call; none of this class's fields is listed.
	 */
	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<String,Class>();
		return ret;
	}
	/**
	 * Compares the ten fields pairwise, treating two nulls as equal and otherwise using each
	 * value's equals; _created_at and _subject take no part. Because the check uses instanceof, a
	 * subclass instance can compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof EduExp))
			return false;
		EduExp other = (EduExp)o;
		if(
				(education_id == null && other.education_id != null) || (education_id != null && !education_id.equals(other.education_id))
						||
				(education_years == null && other.education_years != null) || (education_years != null && !education_years.equals(other.education_years))
						||
				(education_month == null && other.education_month != null) || (education_month != null && !education_month.equals(other.education_month))
						||
				(education_end_years == null && other.education_end_years != null) || (education_end_years != null && !education_end_years.equals(other.education_end_years))
						||
				(education_end_month == null && other.education_end_month != null) || (education_end_month != null && !education_end_month.equals(other.education_end_month))
						||
				(school_name == null && other.school_name != null) || (school_name != null && !school_name.equals(other.school_name))
						||
				(school_type == null && other.school_type != null) || (school_type != null && !school_type.equals(other.school_type))
						||
				(departments == null && other.departments != null) || (departments != null && !departments.equals(other.departments))
						||
				(professional == null && other.professional != null) || (professional != null && !professional.equals(other.professional))
						||
				(add_time == null && other.add_time != null) || (add_time != null && !add_time.equals(other.add_time))
				)
			return false;
		else
			return true;
	}
	/**
	 * Starts from the no-argument constructor, so the copy gets its own fresh _subject with no
	 * emission and none of this object's binders.
	 */
	@Override
	public EduExp clone(){
		EduExp o = new EduExp();
		cloneTo(o);
		return o;
	}
	/**
	 * Casts its argument, so anything but an EduExp fails with ClassCastException. Base-class
	 * state is copied first; then each non-null field goes through cloneField, and null stays
	 * null.
	 */
	protected final void cloneTo(Object o){
		EduExp other = (EduExp) o;
		super.cloneTo(other);
		other.education_id = education_id != null ?
				cloneField(education_id)
				: null;
		other.education_years = education_years != null ?
				cloneField(education_years)
				: null;
		other.education_month = education_month != null ?
				cloneField(education_month)
				: null;
		other.education_end_years = education_end_years != null ?
				cloneField(education_end_years)
				: null;
		other.education_end_month = education_end_month != null ?
				cloneField(education_end_month)
				: null;
		other.school_name = school_name != null ?
				cloneField(school_name)
				: null;
		other.school_type = school_type != null ?
				cloneField(school_type)
				: null;
		other.departments = departments != null ?
				cloneField(departments)
				: null;
		other.professional = professional != null ?
				cloneField(professional)
				: null;
		other.add_time = add_time != null ?
				cloneField(add_time)
				: null;
	}

	/**
	 * Takes values from a clone of other rather than from other itself. It assigns them through
	 * the Impl setters so no binder fires midway, then notifies once. A null other throws
	 * NullPointerException at the clone call.
	 */
	public void updateFrom(EduExp other){
		EduExp o = other.clone();
		setEducation_idImpl(o.education_id);
		setEducation_yearsImpl(o.education_years);
		setEducation_monthImpl(o.education_month);
		setEducation_end_yearsImpl(o.education_end_years);
		setEducation_end_monthImpl(o.education_end_month);
		setSchool_nameImpl(o.school_name);
		setSchool_typeImpl(o.school_type);
		setDepartmentsImpl(o.departments);
		setProfessionalImpl(o.professional);
		setAdd_timeImpl(o.add_time);
		triggerSubscription();
	}



	/**
	 * Writes _created_at followed by the ten fields. readObject must read them back in exactly
	 * this order and with these types.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(education_id);
		out.writeObject(education_years);
		out.writeObject(education_month);
		out.writeObject(education_end_years);
		out.writeObject(education_end_month);
		out.writeObject(school_name);
		out.writeObject(school_type);
		out.writeObject(departments);
		out.writeObject(professional);
		out.writeObject(add_time);
	}
	/**
	 * Deserialization does not run this class's field initializers, so _subject is created here;
	 * without it triggerSubscription would throw on a null subject. Binders registered on the
	 * saved object are not carried over.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		education_id = (java.lang.Long)in.readObject();
		education_years = (java.lang.Integer)in.readObject();
		education_month = (java.lang.Integer)in.readObject();
		education_end_years = (java.lang.Integer)in.readObject();
		education_end_month = (java.lang.Integer)in.readObject();
		school_name = (java.lang.String)in.readObject();
		school_type = (java.lang.String)in.readObject();
		departments = (java.lang.String)in.readObject();
		professional = (java.lang.String)in.readObject();
		add_time = (java.lang.String)in.readObject();
	}
}
