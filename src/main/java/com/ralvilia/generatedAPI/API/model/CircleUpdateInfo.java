/*
 * Holds a circle's update data (id, notice, admin contact info and optional description) and tells
 * registered binders each time that data changes. Values come in through the JSON constructor, the
 * public setters or updateFrom, and each of these ends by pushing this object into a
 * BehaviorSubject that forwards it to every bound ModelUpdateBinder. getJsonMap turns the fields
 * back into a map keyed by the JSON names. Custom writeObject and readObject keep the subject out
 * of serialization and build a new one on read.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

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

public class CircleUpdateInfo extends APIModelBase<CircleUpdateInfo> implements Serializable, Cloneable {
	/**
	 * A BehaviorSubject keeps the last value it emitted and hands it to each new subscriber. So a
	 * binder registered after any trigger, including the one in the JSON constructor, gets called
	 * at once.
	 */
	BehaviorSubject<CircleUpdateInfo> _subject = BehaviorSubject.create();
        
	
	protected Long circleId;
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleUpdateInfo> modelUpdateBinder) {
		// Only onNext reaches the binder; completion and errors are dropped.
		return _subject.subscribe(new Subscriber<CircleUpdateInfo>(){
			@Override
			public void onCompleted() {}
			@Override
			public void onError(Throwable e) {}
			@Override
			public void onNext(CircleUpdateInfo value) {
				modelUpdateBinder.bind(value);
			}
			
		});
	}
	/**
	 * With triggerNow set, the binder is called directly with this object. If the subject has
	 * already emitted, the replayed value also reaches it, so the binder runs twice.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleUpdateInfo> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	
	/**
	 * The live instance itself is emitted, not a copy, so binders see any later field changes too.
	 */
	void triggerSubscription() {
		_subject.onNext(this);
	}

	protected String notice;
	
	protected String adminContactInfo;
	
	protected String desc;
	
	
				
	/**
	 * 空Constructor，一般用于函数内部赋值
	 */
	public CircleUpdateInfo() {}
	
	/**
	 * JSONObject Constructor
	 * @param obj 
	 */
	public CircleUpdateInfo(JSONObject obj) throws Exception {
		// The first three keys are required and are checked in order, so the first missing one
		// decides the exception. For example, JSON with circle_id and notice but no
		// admin_contact_info throws a message naming adminContactInfo, and desc is never read.
		if (!obj.has("circle_id")) {
			throw new ParameterCheckFailException("circleId is missing in model CircleUpdateInfo");
		}
		else	circleId = obj.getLong("circle_id");
		if (!obj.has("notice")) {
			throw new ParameterCheckFailException("notice is missing in model CircleUpdateInfo");
		}
		else	notice = obj.getString("notice");
		if (!obj.has("admin_contact_info")) {
			throw new ParameterCheckFailException("adminContactInfo is missing in model CircleUpdateInfo");
		}
		else	adminContactInfo = obj.getString("admin_contact_info");
		if (!obj.has("desc")) {
			desc = null;
		}

		else	desc = obj.getString("desc");
		
		// No binder can be registered yet, but the subject keeps this value for whoever subscribes
		// later.
		triggerSubscription();
	}
	
		
	/**
	 * circle's ID
	 * @return
	 */
	public Long getCircleId() {
		return circleId;
	}
			
	/**
	 * circle's Notice
	 * @return
	 */
	public String getNotice() {
		return notice;
	}
			
	/**
	 * admin contact info
	 * @return
	 */
	public String getAdminContactInfo() {
		return adminContactInfo;
	}
			
	/**
	 * circle's description
	 * @return
	 */
	public String getDesc() {
		return desc;
	}
			
	
	
	/**
	 * The Impl setters change a field without notifying, which lets updateFrom set all four fields
	 * and notify only once.
	 */
	protected void setCircleIdImpl(Long circleId) {
		this.circleId = circleId;
	}

	public void setCircleId(Long circleId) {
		setCircleIdImpl(circleId);
		triggerSubscription();
	}
	
	
	
	
	protected void setNoticeImpl(String notice) {
		this.notice = notice;
	}

	public void setNotice(String notice) {
		setNoticeImpl(notice);
		triggerSubscription();
	}
	
	
	
	
	protected void setAdminContactInfoImpl(String adminContactInfo) {
		this.adminContactInfo = adminContactInfo;
	}

	public void setAdminContactInfo(String adminContactInfo) {
		setAdminContactInfoImpl(adminContactInfo);
		triggerSubscription();
	}
	
	
	
	
	protected void setDescImpl(String desc) {
		this.desc = desc;
	}

	public void setDesc(String desc) {
		setDescImpl(desc);
		triggerSubscription();
	}
	
	
	
		    
	/**
	 * 根据当前的属性生成JSON Map，用于创建JSON Object
	 * @param keepNull 为true时null的属性也以null写入Map
	 * @return Map结构
	 */
	public Map getJsonMap(boolean keepNull) {
		// Null fields are left out unless keepNull is set. For example, with desc null the map has
		// three keys; with keepNull true it has four, and desc maps to null.
		Map map = new HashMap();
		if (circleId != null) map.put("circle_id", circleId);
		else if (keepNull) map.put("circle_id", null);
		if (notice != null) map.put("notice", notice);
		else if (keepNull) map.put("notice", null);
		if (adminContactInfo != null) map.put("admin_contact_info", adminContactInfo);
		else if (keepNull) map.put("admin_contact_info", null);
		if (desc != null) map.put("desc", desc);
		else if (keepNull) map.put("desc", null);
			
		return map;
	}
	/**
	 * 默认的getJsonMap，忽略null值属性
	 * @return
	 */
	public Map getJsonMap() {
		return getJsonMap(false);
		}
	
	
	/**
	 * Each element goes through the default getJsonMap, so null fields are dropped.
	 */
	public static List<Map> getJsonArrayMap(List<CircleUpdateInfo> array) {
		List<Map> ret = new ArrayList<Map>();
		for (CircleUpdateInfo e : array) ret.add(e.getJsonMap());
		return ret;
	}

	

	/**
	 * 获得当前内部属性名称和对应属性对象类型
	 * @return
	 */
	static public Map<String, Class> getComponentTypes() {
		// Always returns a new, empty map.
		Map<String, Class> ret = new HashMap<String, Class>();
		return ret;
	}

	
			
	@Override
	public boolean equals(Object o) {
		
		if (o == null) return false;
		if (!(o instanceof CircleUpdateInfo)) return false;
		CircleUpdateInfo other = (CircleUpdateInfo)o;
		
		// Two nulls count as equal, one null as unequal, and otherwise equals decides. The same
		// pattern repeats for every field.
		if (!(circleId==null && other.circleId==null)) {
			if (circleId==null || other.circleId==null) return false;
			if (!circleId.equals(other.circleId)) return false;
		}
		
		if (!(notice==null && other.notice==null)) {
			if (notice==null || other.notice==null) return false;
			if (!notice.equals(other.notice)) return false;
		}
		
		if (!(adminContactInfo==null && other.adminContactInfo==null)) {
			if (adminContactInfo==null || other.adminContactInfo==null) return false;
			if (!adminContactInfo.equals(other.adminContactInfo)) return false;
		}
		
		if (!(desc==null && other.desc==null)) {
			if (desc==null || other.desc==null) return false;
			if (!desc.equals(other.desc)) return false;
		}
		return true;
	}
	
	
	/** 
	 * LightCopy,注意:这个不是真正的clone函数，而使用concrete工厂来clone
	 * 真正的实现写在cloneTo这个final函数中，其他类不要override这个clone函数
	 * @return
	 */
	@Override
        public CircleUpdateInfo clone() {
		// The no-arg constructor gives the copy its own new subject, so binders of this object are
		// not carried over.
		CircleUpdateInfo o = new CircleUpdateInfo();
		cloneTo(o);	
		return o;
	}
	
	/** 
	 * 这个final函数中实现clone, only will be called from clone function in class , and won't be called from elsewhere
	 * @param o 拷贝对象
	 */
        @Override
        final protected void cloneTo(Object o) {
		CircleUpdateInfo other = (CircleUpdateInfo) o;
		super.cloneTo(other);
		// A null field stays null; any other field is passed through cloneField.
		other.circleId = (circleId != null)?cloneField(circleId):null;	
		other.notice = (notice != null)?cloneField(notice):null;	
		other.adminContactInfo = (adminContactInfo != null)?cloneField(adminContactInfo):null;	
		other.desc = (desc != null)?cloneField(desc):null;	
	}
	/**
	 * 用这个CircleUpdateInfo的属性更新自己的属性
	 * @param other
	 */
	
	public void updateFrom(CircleUpdateInfo other) {
		// Works from a clone of other, so this object does not share field references that
		// cloneField replaces. The fields are then set through the Impl setters and followed by a
		// single notification; binders on other are not told.
		CircleUpdateInfo info = other.clone();
		setCircleIdImpl(info.circleId);
setNoticeImpl(info.notice);
setAdminContactInfoImpl(info.adminContactInfo);
setDescImpl(info.desc);

		triggerSubscription();
	}
	
	// _subject is not written; readObject sets up a new instance of BehaviorSubject
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The write order must match the reads in readObject exactly: _created_at, circleId,
		// notice, adminContactInfo, desc.
		out.writeObject(_created_at);
		

		out.writeObject(circleId);
		out.writeObject(notice);
		out.writeObject(adminContactInfo);
		out.writeObject(desc);
		
	}
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    	// Field initializers do not run when an object is deserialized, so without this line
    	// _subject would be null and every trigger would fail.
    	_subject = BehaviorSubject.create();
    	_created_at = (Date) in.readObject();
    	
		
		circleId = (Long) in.readObject();
		notice = (String) in.readObject();
		adminContactInfo = (String) in.readObject();
		desc = (String) in.readObject();
		
    }
}
