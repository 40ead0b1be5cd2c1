/*
 * Holds one message string, read from a required "msg" JSON key. The setters and updateFrom push
 * this object to a BehaviorSubject for registered binders, getJsonMap exports the message, and
 * custom serialization writes the inherited _created_at value and the message.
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

public class ToastCxt extends APIModelBase<ToastCxt> implements Serializable, Cloneable {
	
	// subjects
	
	BehaviorSubject<ToastCxt> _subject =  BehaviorSubject.create();
	
	// end of subjects
	
	// generate members
	
	protected String msg;
	
	// end of generate members
		
	// constructors
	
	public ToastCxt() {
		
	}
	
	/**
	 * Only the "msg" key is read and other keys are ignored; a missing key throws
	 * ParameterCheckFailException before any event is emitted.
	 */
	public ToastCxt(JSONObject _obj) throws Exception {
		
		{	
			// primitive or immutable model
			
			if (!_obj.has("msg")) {
				
				throw new ParameterCheckFailException("msg is missing in model ToastCxt");
				
			}
			
			msg = _obj.getString("msg");
			
		}
		
		triggerSubscription();
	}
	
	// end of constructors
	
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<ToastCxt> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<ToastCxt>() {

			@Override
			public void onCompleted() {
					
			}

			@Override
			public void onError(Throwable e) {
					
			}

			@Override
			public void onNext(ToastCxt value) {
				modelUpdateBinder.bind(value);
			}
			
		});
	}
	
	public Subscription registerUpdateBinder(ModelUpdateBinder<ToastCxt> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	
	void triggerSubscription() {
		_subject.onNext(this);
	}
	
	// getters & setters
	
	public String getMsg() { return msg; }
	
	/**
	 * Plain assignment, null included, because unlike a model-typed field there is no child to
	 * merge into or notify.
	 */
	protected void setMsgImpl(String msg) { 
		this.msg = msg;
	}
	public void setMsg(String msg) { setMsgImpl(msg); triggerSubscription(); }
	
	// end of getters & setters
	
	// begin json
	
	public Map getJsonMap(boolean withNullFields) {
		Map _map = new HashMap();

		// A null msg is left out unless withNullFields is true, in which case the key maps to
		// null.
		if (null != msg) {
			_map.put("msg", (Object)msg);
		} else if (withNullFields) {
			_map.put("msg", null);
		}

		return _map;
	}
	
	public Map getJsonMap() {
	    return getJsonMap(false);	    
	}
	
	public static List<Map> getJsonArrayMap(List<ToastCxt> array) {
		List<Map> ret = new ArrayList<Map>();
		for (ToastCxt e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}
	
	// end json
	
	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<String, Class>();
		
		return ret;
	}
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ( (o != null) && (o instanceof ToastCxt) ) {
			ToastCxt other = (ToastCxt) o;
			// Two instances are equal when both messages are null or the strings are equal;
			// _created_at and subscribers are not compared.
			if (
				((msg == null && other.msg == null) || (msg != null && msg.equals(other.msg)))
				
			) {
				result = true;
			}
		}
		
		return result;
	}
	
	@Override
	public ToastCxt clone() {
		// The copy starts with an empty subject, so binders on this object are not carried over.
		ToastCxt copy = new ToastCxt();
		cloneTo(copy);
		return copy;
	}
	
	final protected void cloneTo(Object target) {
		ToastCxt other = (ToastCxt) target;
		super.cloneTo(other);
		other.msg = (msg != null ? cloneField(msg) : null);
		
	}
	
	public void updateFrom(ToastCxt other) {
		ToastCxt clone = other.clone();
		
		// Takes the message from a clone of other, then notifies once below.
		setMsgImpl(clone.msg);
		
		triggerSubscription();
	}
			
	// begin serializable
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The order written here is the order readObject reads.
		out.writeObject(_created_at);
		out.writeObject(msg);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Needed because deserialization does not run the field initializer, which would leave the
		// subject null.
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		msg = (String)in.readObject();
		
	}
	
	// end serializable
}
