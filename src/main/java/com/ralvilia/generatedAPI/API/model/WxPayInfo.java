/*
 * Holds the four payment fields the client reads from a JSON object, and notifies registered
 * binders whenever those fields change. Values enter through the JSON constructor, the public
 * setters or updateFrom, and each path ends in triggerSubscription, which pushes this instance
 * into a BehaviorSubject. Binders subscribe through registerUpdateBinder and receive every later
 * emission, plus the most recent earlier one, because BehaviorSubject replays its latest value.
 * getJsonMap turns the fields back into snake_case keys. Custom writeObject and readObject handle
 * serialization and rebuild the subject after reading.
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

public class WxPayInfo extends APIModelBase<WxPayInfo> implements Serializable,Cloneable {
	
	/**
	 * Not written by writeObject, so readObject must create a fresh one. Subscribers do not
	 * survive serialization.
	 */
	BehaviorSubject<WxPayInfo> _subject = BehaviorSubject.create();
	
	public WxPayInfo(){}
	/**
	 * Each key is checked with has before it is read, and the first missing one throws
	 * ParameterCheckFailException. The single emission at the end is kept by the subject, so a
	 * binder registered later still receives this instance.
	 */
	public WxPayInfo(JSONObject obj) throws Exception{
		if (!obj.has("prepay_id")){
			throw new ParameterCheckFailException("prepayId is missing in model WxPayInfo");
		}
		prepayId = obj.getString("prepay_id");
		if (!obj.has("nonce_str")){
			throw new ParameterCheckFailException("nonceStr is missing in model WxPayInfo");
		}
		nonceStr = obj.getString("nonce_str");
		if (!obj.has("sign")){
			throw new ParameterCheckFailException("sign is missing in model WxPayInfo");
		}
		sign = obj.getString("sign");
		if (!obj.has("timestamp")){
			throw new ParameterCheckFailException("timestamp is missing in model WxPayInfo");
		}
		timestamp = obj.getLong("timestamp");
		triggerSubscription();
	}
	/**
	 * register an update subscriber until unsubscribe is called
	 * @param 	modelUpdateBinder		an update subscriber
	 * @return	Subscription			use this object to unbind subscriber
	 */
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<WxPayInfo> modelUpdateBinder){
		// Errors and completion are ignored; only onNext values reach the binder.
		return _subject.subscribe(new Subscriber<WxPayInfo>(){
			@Override
			public void onCompleted() {}
			@Override
			public void onError(Throwable e) {}
			@Override
			public void onNext(WxPayInfo value) {
				modelUpdateBinder.bind(value);
			}});
	}
	
	/**
	 * With triggerNow, the binder is called directly with this instance whether or not anything
	 * was emitted yet. This covers objects built with the no-argument constructor, which emit
	 * nothing until a setter runs.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<WxPayInfo> modelUpdateBinder, boolean triggerNow){
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	
	void triggerSubscription(){
		_subject.onNext(this);
	}
	
	protected String prepayId;
	protected String nonceStr;
	protected String sign;
	protected Long timestamp;
	public String getPrepayId() {
		return prepayId;
	}
	public String getNonceStr() {
		return nonceStr;
	}
	public String getSign() {
		return sign;
	}
	public Long getTimestamp() {
		return timestamp;
	}
	
	// The *Impl setters change the field without notifying subscribers

	protected void setPrepayIdImpl(String _prepayId){
		prepayId = _prepayId;
	}
	public void setPrepayId(String _prepayId){
		setPrepayIdImpl(_prepayId);
		triggerSubscription();
	}

	protected void setNonceStrImpl(String _nonceStr){
		nonceStr = _nonceStr;
	}
	public void setNonceStr(String _nonceStr){
		setNonceStrImpl(_nonceStr);
		triggerSubscription();
	}

	protected void setSignImpl(String _sign){
		sign = _sign;
	}
	public void setSign(String _sign){
		setSignImpl(_sign);
		triggerSubscription();
	}

	protected void setTimestampImpl(Long _timestamp){
		timestamp = _timestamp;
	}
	public void setTimestamp(Long _timestamp){
		setTimestampImpl(_timestamp);
		triggerSubscription();
	}
	
	/**
	 * A null field is left out unless keepNull is true. For example, with sign null, keepNull
	 * false gives no "sign" key, and keepNull true gives "sign" mapped to null.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		if (prepayId!=null) {
			map.put("prepay_id",prepayId);
		}else if (keepNull) {
			map.put("prepay_id",null);
		}
		if (nonceStr!=null) {
			map.put("nonce_str",nonceStr);
		}else if (keepNull) {
			map.put("nonce_str",null);
		}
		if (sign!=null) {
			map.put("sign",sign);
		}else if (keepNull) {
			map.put("sign",null);
		}
		if (timestamp!=null) {
			map.put("timestamp",timestamp);
		}else if (keepNull) {
			map.put("timestamp",null);
		}
		return map;
	}
	public Map getJsonMap(){
		return getJsonMap(false);
	}

	/**
	 * Uses the keepNull=false form, so null fields are absent from every element's map.
	 */
	public static List<Map> getJsonArrayMap(List<WxPayInfo> array){
		List<Map> ret = new ArrayList<Map>();
		for (WxPayInfo e:array){
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	/**
	 * Empty because none of the fields is a nested model or list.
	 */
	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<>();

		return ret;
	}
	
	@Override
	public boolean equals(Object obj){
		boolean result = false;
		if (obj!=null && obj instanceof WxPayInfo){
			WxPayInfo other = (WxPayInfo)obj;
			// Null-safe field comparison. Two nulls match, and null against a value does not.
			if ((prepayId != null || other.prepayId == null)&&(prepayId == null || prepayId.equals(other.prepayId))&&
			(nonceStr != null || other.nonceStr == null)&&(nonceStr == null || nonceStr.equals(other.nonceStr))&&
			(sign != null || other.sign == null)&&(sign == null || sign.equals(other.sign))&&
			(timestamp != null || other.timestamp == null)&&(timestamp == null || timestamp.equals(other.timestamp))){
				result = true;
			}
		}
		return result;
	}

	@Override
	public WxPayInfo clone(){
		WxPayInfo o = new WxPayInfo();
		cloneTo(o);
		return o;
	}

	@Override
	protected final void cloneTo(Object o){
		WxPayInfo other = (WxPayInfo)o;
		super.cloneTo(other);
		other.prepayId = prepayId != null?cloneField(prepayId):null;
		other.nonceStr = nonceStr != null?cloneField(nonceStr):null;
		other.sign = sign != null?cloneField(sign):null;
		other.timestamp = timestamp != null?cloneField(timestamp):null;

	}
	/**
	 * Copies from a clone of other, then sets all four fields through the Impl setters.
	 * Subscribers get one notification after every field has changed, not one per field.
	 */
	public void updateFrom(WxPayInfo other){
		WxPayInfo info = other.clone();
		setPrepayIdImpl(info.prepayId);
		setNonceStrImpl(info.nonceStr);
		setSignImpl(info.sign);
		setTimestampImpl(info.timestamp);
		triggerSubscription();
	}
	/**
	 * The write order must match the read order in readObject exactly.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException{
		out.writeObject(_created_at);
		out.writeObject(prepayId);
		out.writeObject(nonceStr);
		out.writeObject(sign);
		out.writeObject(timestamp);
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
		_subject = BehaviorSubject.create();
		_created_at = (Date) in.readObject();
		prepayId = (String) in.readObject();
		nonceStr = (String) in.readObject();
		sign = (String) in.readObject();
		timestamp = (Long) in.readObject();
	}
}
