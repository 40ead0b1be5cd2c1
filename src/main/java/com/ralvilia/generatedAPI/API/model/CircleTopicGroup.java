/*
 * Holds a topic group id and title parsed from a JSON object in which both keys are required.
 * Binders registered through registerUpdateBinder are notified via a BehaviorSubject whenever the
 * JSON constructor, a public setter or updateFrom changes the group. getJsonMap turns it back into
 * a snake_case map, while clone, updateFrom and the custom serialization methods copy the two
 * fields in a fixed order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class CircleTopicGroup extends APIModelBase<CircleTopicGroup> implements Serializable, Cloneable {

    BehaviorSubject<CircleTopicGroup> _subject = BehaviorSubject.create();
    protected Long topicGroupId;
    protected String title;

    public CircleTopicGroup() {
    }

    /**
     * Both keys must exist, and a missing one throws ParameterCheckFailException. The emission at
     * the end means binders registered later receive this object at once.
     */
    public CircleTopicGroup(JSONObject obj) throws Exception {
        if (!obj.has("topic_group_id")) throw new ParameterCheckFailException("topicGroupId is missing in model CircleTopicGroup");
        topicGroupId = obj.getLong("topic_group_id");
        if (!obj.has("title")) throw new ParameterCheckFailException("title is missing in model CircleTopicGroup");
        title = obj.getString("title");

        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleTopicGroup> modelUpdateBinder) {
        return _subject.subscribe(new rx.Subscriber<CircleTopicGroup>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CircleTopicGroup circleTopicGroup) {
                modelUpdateBinder.bind(circleTopicGroup);
            }
        });
    }

    /**
     * If the subject has already emitted, subscribing replays that item, so triggerNow adds a
     * second call to the binder. On a default-constructed group with no setter call yet,
     * triggerNow gives the only immediate call.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleTopicGroup> modelUpdateBinder, boolean triggerNow) {
        final Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Sends this same instance, not a copy, to all current subscribers.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Long getTopicGroupId() {
        return topicGroupId;
    }

    public String getTitle() {
        return title;
    }

    protected void setTopicGroupIdImpl(Long topicGroupId) {
		this.topicGroupId = topicGroupId;
    }

    public void setTopicGroupId(Long topicGroupId) {
        setTopicGroupIdImpl(topicGroupId);
        triggerSubscription();
    }

    protected void setTitleImpl(String title) {
		this.title = title;
    }

    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    /**
     * Keys match those the constructor reads. For example, with title "A" and no id,
     * getJsonMap(false) gives {title=A}, while getJsonMap(true) also has topic_group_id=null.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
		if(topicGroupId != null){
			map.put("topic_group_id", topicGroupId);
		}else if(keepNull)
			map.put("topic_group_id",null);
        if(title != null){
			map.put("title", title);
		}else if(keepNull)
			map.put("title",null);
        return map;
    }
    public Map getJsonMap(){
        return getJsonMap(false);
    }

    /**
     * Uses the no-argument getJsonMap, so null fields are dropped. A null list or a null element
     * throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<CircleTopicGroup> array){
        List<Map> ret = new ArrayList<Map>();
        for(CircleTopicGroup e : array)
            ret.add(e.getJsonMap());

        return ret;
    }

    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<>();
        
        return ret;
    }
	@Override
	public boolean equals(Object o){
		// Compares the two fields null-safely. super.equals is not called and the subject is not
		// compared.
		if(o!= null && o instanceof CircleTopicGroup){
			CircleTopicGroup other = (CircleTopicGroup)o;
			return (this.topicGroupId == null && other.topicGroupId == null || this.topicGroupId != null && this.topicGroupId.equals(other.topicGroupId))&&
        		(this.title == null && other.title == null || this.title != null && this.title.equals(other.title));
		}else
			return false;
	}
	
    public CircleTopicGroup clone(){
        // The default constructor gives the copy its own empty subject, so this object's binders
        // do not follow it.
        CircleTopicGroup o = new CircleTopicGroup();
        this.cloneTo(o);
        return o;
    }
	protected final void cloneTo(Object o){
		final CircleTopicGroup other = (CircleTopicGroup)o;
		super.cloneTo(other);
        other.topicGroupId = (topicGroupId != null )?cloneField(topicGroupId) :null;
        other.title = (title != null )?cloneField(title) :null;
	}

    public void updateFrom(CircleTopicGroup other){
        // Reads from a clone of other and assigns through the *Impl setters, so both fields change
        // before a single notification is sent.
        CircleTopicGroup circleTopicGroup = other.clone();
        
		this.setTopicGroupIdImpl(circleTopicGroup.topicGroupId);
		this.setTitleImpl(circleTopicGroup.title);

        triggerSubscription();
    }

    /**
     * The field order here must match readObject, and the subject is not written.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(topicGroupId);
        out.writeObject(title);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Recreated because deserialization does not run the field initializer. Earlier binders
        // are not restored.
        _subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();
        topicGroupId = (Long)in.readObject();
        title = (String)in.readObject();
    }

}
