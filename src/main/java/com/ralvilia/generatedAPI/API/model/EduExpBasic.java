/*
 * Holds the same education record as EduExp except for add_time, read from a JSON object, and
 * tells registered binders whenever it changes. Values arrive through the JSON constructor, the
 * public setters or updateFrom. Each of these ends with triggerSubscription, which pushes this
 * object through a BehaviorSubject to the binders added with registerUpdateBinder. The protected
 * Impl setters assign silently so that updateFrom notifies only once. getJsonMap, equals,
 * clone/cloneTo and the private serialization hooks all cover the same nine fields, and the hooks
 * also carry the inherited _created_at.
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

public class EduExpBasic extends APIModelBase<EduExpBasic> implements java.io.Serializable,Cloneable {
	/**
	 * Carries each change notification and replays the most recent one to a new subscriber as it
	 * subscribes. It is not serialized; readObject creates a new one.
	 */
	BehaviorSubject<EduExpBasic> _subject = BehaviorSubject.create();
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<EduExpBasic> modelUpdateBinder){
		// Forwards only onNext to the binder; onCompleted and onError do nothing. Unsubscribing
		// the returned Subscription stops further calls.
		return _subject.subscribe(new Subscriber<EduExpBasic>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(EduExpBasic value) {
				modelUpdateBinder.bind(value);
			}
		});
	}
	/**
	 * triggerNow calls the binder directly with this after subscribing, whether or not anything
	 * has been emitted. When the subject already holds a value, the replay also calls it, so the
	 * binder sees the object twice.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<EduExpBasic> modelUpdateBinder,boolean triggerNow){
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if(triggerNow)
			modelUpdateBinder.bind(this);
		return ret;
	}

	/**
	 * Single place where all change paths notify; package-private.
	 */
	void triggerSubscription(){
		_subject.onNext(this);
	}
	public EduExpBasic(){};
	/**
	 * A key that is absent leaves its field null; a key that is present is read with the typed
	 * getter for that field. Any exception from that getter leaves the constructor as the declared
	 * Exception. add_time is not read here even if the object contains it.
	 */
	public EduExpBasic(JSONObject obj) throws Exception{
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
		// The one emission after all nine fields are set; the BehaviorSubject holds it for the
		// first binder that registers later.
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

	/**
	 * Assigns without notifying. The public setter below adds the notification, and updateFrom
	 * calls these Impl setters so binders see only the finished state.
	 */
	protected void setEducation_idImpl(Long education_id){
		this.education_id = education_id;
	}

	/**
	 * Every call notifies, even if the value did not change.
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

	/**
	 * One entry per field under its JSON key. Example: with only education_id and professional
	 * set, keepNull false yields two entries, while keepNull true yields nine keys, seven of them
	 * mapped to null.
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
		return map;
	}
	/**
	 * Null fields are omitted in this form.
	 */
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	/**
	 * Maps each element with getJsonMap(), in list order, dropping null fields; an empty list
	 * gives an empty list.
	 */
	public static List<Map> getJsonArrayMap(List<EduExpBasic> array){
		List<Map> ret = new ArrayList<Map>();
		for(EduExpBasic e : array){
			ret.add(e.getJsonMap());
		}
		return ret;
	}
	/**
	 * Always a new, empty map; this class lists no field in it.
	 */
	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<String,Class>();
		return ret;
	}
	/**
	 * Two objects are equal when all nine fields match, with null equal only to null; _created_at
	 * and _subject are not compared. Any instance passing the instanceof check, including a
	 * subclass, can compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof EduExpBasic))
			return false;
		EduExpBasic other = (EduExpBasic)o;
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
				)
			return false;
		else
			return true;
	}
	/**
	 * The copy comes from the no-argument constructor, so it has its own _subject with no binders
	 * and nothing to replay.
	 */
	@Override
	public EduExpBasic clone(){
		EduExpBasic o = new EduExpBasic();
		cloneTo(o);
		return o;
	}
	/**
	 * The cast means a non-EduExpBasic argument throws ClassCastException. super.cloneTo copies
	 * the base state, then each non-null field is passed through cloneField, and null fields stay
	 * null.
	 */
	protected final void cloneTo(Object o){
		EduExpBasic other = (EduExpBasic) o;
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
	}

	/**
	 * Clones other first and takes values from the clone. It assigns them through the Impl setters
	 * without notifying, then fires triggerSubscription once at the end. other must not be null.
	 */
	public void updateFrom(EduExpBasic other){
		EduExpBasic o = other.clone();
		setEducation_idImpl(o.education_id);
		setEducation_yearsImpl(o.education_years);
		setEducation_monthImpl(o.education_month);
		setEducation_end_yearsImpl(o.education_end_years);
		setEducation_end_monthImpl(o.education_end_month);
		setSchool_nameImpl(o.school_name);
		setSchool_typeImpl(o.school_type);
		setDepartmentsImpl(o.departments);
		setProfessionalImpl(o.professional);
		triggerSubscription();
	}



	/**
	 * Order matters: _created_at, then the nine fields, mirrored exactly by readObject.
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
	}
	/**
	 * Field initializers are skipped on deserialization, so _subject is recreated here before any
	 * setter can notify. Reads must follow writeObject's order, since each value is cast to the
	 * type written at that position.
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
	}
}
