/*
 * Pairs a required CircleTopic with a required TaskItem, parsed from JSON, exported as nested
 * maps, and cloned, compared and serialized. The JSON constructor, the public setters and
 * updateFrom each finish by pushing this object to a BehaviorSubject, whose latest value is
 * replayed to each binder registered afterwards. Child setters merge a new value into the existing
 * child through its updateFrom, so the child's own subscribers keep receiving changes.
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

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class TaskTopic extends APIModelBase<TaskTopic> implements Serializable, Cloneable {
	
	// subjects
	
	BehaviorSubject<TaskTopic> _subject =  BehaviorSubject.create();
	
	// end of subjects
	
	// generate members
	
	protected CircleTopic circleTopic;
	protected TaskItem taskItem;
	
	// end of generate members
		
	// constructors
	
	public TaskTopic() {
		
	}
	
	/**
	 * Both keys are required, and a missing one throws ParameterCheckFailException. An empty JSON
	 * array is read as an empty object, and any other non-object value fails the JSONObject cast.
	 */
	public TaskTopic(JSONObject _obj) throws Exception {
		
		{	
			// nested model
			
			if (!_obj.has("circle_topic")) {
				
				throw new ParameterCheckFailException("circleTopic is missing in model TaskTopic");
				
			}
			
			Object _nestedObj = _obj.get("circle_topic");
			
			// an empty JSON array stands for an empty object
			if (_nestedObj instanceof JSONArray && ((JSONArray)_nestedObj).length() == 0) {
				_nestedObj = new JSONObject();
			}
			
			circleTopic = new CircleTopic((JSONObject)_nestedObj);
			
		}
		
		{	
			// nested model
			
			if (!_obj.has("task_item")) {
				
				throw new ParameterCheckFailException("taskItem is missing in model TaskTopic");
				
			}
			
			Object _nestedObj = _obj.get("task_item");
			
			if (_nestedObj instanceof JSONArray && ((JSONArray)_nestedObj).length() == 0) {
				_nestedObj = new JSONObject();
			}
			
			// The nested TaskItem constructor in turn requires "task", so a task_item without it
			// also makes this constructor throw.
			taskItem = new TaskItem((JSONObject)_nestedObj);
			
		}
		
		// Fired after both children exist, so the value replayed to later subscribers is complete.
		triggerSubscription();
	}
	
	// end of constructors
	
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<TaskTopic> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<TaskTopic>() {

			@Override
			public void onCompleted() {
					
			}

			@Override
			public void onError(Throwable e) {
					
			}

			@Override
			public void onNext(TaskTopic value) {
				modelUpdateBinder.bind(value);
			}
			
		});
	}
	
	/**
	 * When triggerNow is true, the binder is also called directly with this object. That call
	 * reaches it even when the subject has not yet emitted, as after the no-argument constructor.
	 */
	public Subscription registerUpdateBinder(ModelUpdateBinder<TaskTopic> modelUpdateBinder, boolean triggerNow) {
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
	
	public CircleTopic getCircleTopic() { return circleTopic; }
	public TaskItem getTaskItem() { return taskItem; }
	
	protected void setCircleTopicImpl(CircleTopic circleTopic) { 
		if (null == circleTopic) {
			if (this.circleTopic != null) {
	        	this.circleTopic._subject.onNext(null);
	        }
			this.circleTopic = null;
		} else {
			if (this.circleTopic != null) {
	        	this.circleTopic.updateFrom(circleTopic);
	        } else {
	        	this.circleTopic = circleTopic;	          
	        }
		}
	}
	public void setCircleTopic(CircleTopic circleTopic) { setCircleTopicImpl(circleTopic); triggerSubscription(); }
	/**
	 * With a null argument, the current child's subscribers receive null before the field is
	 * cleared. With a non-null argument, an existing child absorbs it through updateFrom and keeps
	 * its identity; otherwise the argument is stored directly.
	 */
	protected void setTaskItemImpl(TaskItem taskItem) { 
		if (null == taskItem) {
			if (this.taskItem != null) {
	        	this.taskItem._subject.onNext(null);
	        }
			this.taskItem = null;
		} else {
			if (this.taskItem != null) {
	        	this.taskItem.updateFrom(taskItem);
	        } else {
	        	this.taskItem = taskItem;	          
	        }
		}
	}
	/**
	 * Unlike the Impl method, this notifies this topic's own subscribers after the change.
	 */
	public void setTaskItem(TaskItem taskItem) { setTaskItemImpl(taskItem); triggerSubscription(); }
	
	// end of getters & setters
	
	// begin json
	
	public Map getJsonMap(boolean withNullFields) {
		// Each child contributes its own getJsonMap(), so task_item holds TaskItem's map, which in
		// turn holds a task map.
		Map _map = new HashMap();

		if (null != circleTopic) {
			_map.put("circle_topic", (Object)circleTopic.getJsonMap());
		} else if (withNullFields) {
			_map.put("circle_topic", null);
		}

		if (null != taskItem) {
			_map.put("task_item", (Object)taskItem.getJsonMap());
		} else if (withNullFields) {
			_map.put("task_item", null);
		}

		return _map;
	}
	
	public Map getJsonMap() {
	    return getJsonMap(false);	    
	}
	
	public static List<Map> getJsonArrayMap(List<TaskTopic> array) {
		List<Map> ret = new ArrayList<Map>();
		for (TaskTopic e : array) {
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
		if ( (o != null) && (o instanceof TaskTopic) ) {
			TaskTopic other = (TaskTopic) o;
			// Each field matches when it is null on both sides or equal by its own equals; the
			// instanceof check lets a subclass instance match.
			if (
				((circleTopic == null && other.circleTopic == null) || (circleTopic != null && circleTopic.equals(other.circleTopic)))
				&&
				((taskItem == null && other.taskItem == null) || (taskItem != null && taskItem.equals(other.taskItem)))
				
			) {
				result = true;
			}
		}
		
		return result;
	}
	
	@Override
	public TaskTopic clone() {
		TaskTopic copy = new TaskTopic();
		cloneTo(copy);
		return copy;
	}
	
	final protected void cloneTo(Object target) {
		TaskTopic other = (TaskTopic) target;
		super.cloneTo(other);
		other.circleTopic = (circleTopic != null ? cloneField(circleTopic) : null);
		other.taskItem = (taskItem != null ? cloneField(taskItem) : null);
		
	}
	
	public void updateFrom(TaskTopic other) {
		TaskTopic clone = other.clone();
		
		// Impl setters are used so that only the single trigger below notifies this topic's
		// subscribers.
		setCircleTopicImpl(clone.circleTopic);
		setTaskItemImpl(clone.taskItem);
		
		triggerSubscription();
	}
			
	// begin serializable
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The field order here must match readObject, and the subject is not written.
		out.writeObject(_created_at);
		out.writeObject(circleTopic);
		out.writeObject(taskItem);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		circleTopic = (CircleTopic)in.readObject();
		taskItem = (TaskItem)in.readObject();
		
	}
	
	// end serializable
}
