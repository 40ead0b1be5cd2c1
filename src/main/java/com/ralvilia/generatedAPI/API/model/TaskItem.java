/*
 * Holds a required Task and an optional UserTask, built from a JSON object, exported as nested
 * maps, and cloned, compared and serialized. Every change made through the JSON constructor, the
 * public setters or updateFrom is pushed to a BehaviorSubject, which replays its latest value to
 * each newly registered binder. The setters merge a new child into the existing one, so listeners
 * attached to that child stay attached.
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

public class TaskItem extends APIModelBase<TaskItem> implements Serializable, Cloneable {
	
	// subjects
	
	BehaviorSubject<TaskItem> _subject =  BehaviorSubject.create();
	
	// end of subjects
	
	// generate members
	
	protected Task task;
	protected UserTask userTask;
	
	// end of generate members
		
	// constructors
	
	public TaskItem() {
		
	}
	
	/**
	 * The "task" key is required and "user_task" is optional. A nested value that is neither a
	 * JSON object nor an empty array fails the JSONObject cast, so a JSON null under "user_task"
	 * throws instead of giving null.
	 */
	public TaskItem(JSONObject _obj) throws Exception {
		
		{	
			// nested model
			
			if (!_obj.has("task")) {
				
				throw new ParameterCheckFailException("task is missing in model TaskItem");
				
			}
			
			Object _nestedObj = _obj.get("task");
			
			// an empty JSON array stands for an empty object
			if (_nestedObj instanceof JSONArray && ((JSONArray)_nestedObj).length() == 0) {
				_nestedObj = new JSONObject();
			}
			
			task = new Task((JSONObject)_nestedObj);
			
		}
		
		{	
			// nested model
			
			if (!_obj.has("user_task")) {
				
				// A missing key is allowed here, and getJsonMap later leaves this field out unless
				// it is asked for null fields.
				userTask = null;
				
			} else {
			
				Object _nestedObj = _obj.get("user_task");
				
				if (_nestedObj instanceof JSONArray && ((JSONArray)_nestedObj).length() == 0) {
					_nestedObj = new JSONObject();
				}
				
				userTask = new UserTask((JSONObject)_nestedObj);
				
			}
			
		}
		
		// Emitted only after both fields are set, so the first value replayed to subscribers is
		// fully populated.
		triggerSubscription();
	}
	
	// end of constructors
	
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<TaskItem> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<TaskItem>() {

			@Override
			public void onCompleted() {
					
			}

			@Override
			public void onError(Throwable e) {
					
			}

			@Override
			public void onNext(TaskItem value) {
				modelUpdateBinder.bind(value);
			}
			
		});
	}
	
	public Subscription registerUpdateBinder(ModelUpdateBinder<TaskItem> modelUpdateBinder, boolean triggerNow) {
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
	
	public Task getTask() { return task; }
	public UserTask getUserTask() { return userTask; }
	
	/**
	 * Merges rather than replaces. If a child already exists, the new value is copied into it by
	 * updateFrom and the argument itself is not kept. Clearing first pushes null to the old
	 * child's listeners. No event is sent for this object; the public setter and updateFrom send
	 * it.
	 */
	protected void setTaskImpl(Task task) { 
		if (null == task) {
			if (this.task != null) {
	        	this.task._subject.onNext(null);
	        }
			this.task = null;
		} else {
			if (this.task != null) {
	        	this.task.updateFrom(task);
	        } else {
	        	this.task = task;	          
	        }
		}
	}
	public void setTask(Task task) { setTaskImpl(task); triggerSubscription(); }
	protected void setUserTaskImpl(UserTask userTask) { 
		if (null == userTask) {
			if (this.userTask != null) {
	        	this.userTask._subject.onNext(null);
	        }
			this.userTask = null;
		} else {
			if (this.userTask != null) {
	        	this.userTask.updateFrom(userTask);
	        } else {
	        	this.userTask = userTask;	          
	        }
		}
	}
	public void setUserTask(UserTask userTask) { setUserTaskImpl(userTask); triggerSubscription(); }
	
	// end of getters & setters
	
	// begin json
	
	public Map getJsonMap(boolean withNullFields) {
		// Example: with task set and userTask null, the result is {"task": ...} when
		// withNullFields is false, and it also gets "user_task": null when withNullFields is true.
		Map _map = new HashMap();

		if (null != task) {
			_map.put("task", (Object)task.getJsonMap());
		} else if (withNullFields) {
			_map.put("task", null);
		}

		if (null != userTask) {
			_map.put("user_task", (Object)userTask.getJsonMap());
		} else if (withNullFields) {
			_map.put("user_task", null);
		}

		return _map;
	}
	
	public Map getJsonMap() {
	    return getJsonMap(false);	    
	}
	
	/**
	 * Uses the no-argument getJsonMap, so null fields are left out; an empty list gives an empty
	 * list.
	 */
	public static List<Map> getJsonArrayMap(List<TaskItem> array) {
		List<Map> ret = new ArrayList<Map>();
		for (TaskItem e : array) {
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
		if ( (o != null) && (o instanceof TaskItem) ) {
			TaskItem other = (TaskItem) o;
			if (
				((task == null && other.task == null) || (task != null && task.equals(other.task)))
				&&
				((userTask == null && other.userTask == null) || (userTask != null && userTask.equals(other.userTask)))
				
			) {
				result = true;
			}
		}
		
		return result;
	}
	
	@Override
	public TaskItem clone() {
		// The copy comes from the no-argument constructor, so its subject has no value and no
		// binders are carried over.
		TaskItem copy = new TaskItem();
		cloneTo(copy);
		return copy;
	}
	
	final protected void cloneTo(Object target) {
		TaskItem other = (TaskItem) target;
		super.cloneTo(other);
		other.task = (task != null ? cloneField(task) : null);
		other.userTask = (userTask != null ? cloneField(userTask) : null);
		
	}
	
	public void updateFrom(TaskItem other) {
		TaskItem clone = other.clone();
		
		// The Impl setters receive the clone's children rather than other's fields, and they
		// notify nothing; the single trigger below reports both changes.
		setTaskImpl(clone.task);
		setUserTaskImpl(clone.userTask);
		
		triggerSubscription();
	}
			
	// begin serializable
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Writes only the creation value and the two children, and readObject must read them back
		// in this same order.
		out.writeObject(_created_at);
		out.writeObject(task);
		out.writeObject(userTask);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		task = (Task)in.readObject();
		userTask = (UserTask)in.readObject();
		
	}
	
	// end serializable
}
