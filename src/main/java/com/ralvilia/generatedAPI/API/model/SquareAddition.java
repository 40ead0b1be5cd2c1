/*
 * Holds an unread count and an optional last message id read from a JSON object, and tells
 * registered binders whenever the model changes. The JSON constructor and every public setter end
 * in triggerSubscription, which pushes this instance into a BehaviorSubject, and
 * registerUpdateBinder subscribes a ModelUpdateBinder to that subject. getJsonMap turns the fields
 * back into snake_case keys. clone, updateFrom and the private writeObject/readObject pair copy or
 * store the two fields alongside the inherited _created_at.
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

public class SquareAddition extends APIModelBase<SquareAddition> implements Serializable, Cloneable{
    public SquareAddition(){}

    /**
     * A missing unread_count is rejected, while last_message_id is optional and stored as null
     * when absent. The final emission matters because a BehaviorSubject replays its latest value,
     * so a binder registered later still receives this instance at once.
     */
    public SquareAddition(JSONObject obj) throws Exception{

        if(!obj.has("unread_count"))
            throw new ParameterCheckFailException("unreadCount is missing in model SquareAddition");

        unreadCount = obj.getInt("unread_count");

        if(obj.has("last_message_id"))
            lastMessageId = obj.getLong("last_message_id");
        else
            lastMessageId = null;

        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquareAddition> modelUpdateBinder){
        return _subject.subscribe(new Subscriber<SquareAddition>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(SquareAddition squareAddition) {
                modelUpdateBinder.bind(squareAddition);
            }
        });
    }

    /**
     * If the subject already holds a value, subscribing delivers it, so triggerNow set to true
     * makes the binder run twice.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquareAddition> modelUpdateBinder, boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);

        if(triggerNow)
            modelUpdateBinder.bind(SquareAddition.this);

        return ret;
    }

    /**
     * Emits this same instance rather than a copy, so binders read the live fields.
     */
    void triggerSubscription(){
        _subject.onNext(SquareAddition.this);
    }
    BehaviorSubject<SquareAddition> _subject = BehaviorSubject.create();
    protected Integer unreadCount;
    public Integer getUnreadCount(){
        return unreadCount;
    }

    protected Long lastMessageId;
    public Long getLastMessageId(){
        return lastMessageId;
    }

    //////////////////////////////////////////////
    //////////// Setters
    //////////////////////////////////////////////

    protected void setUnreadCountImpl(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * The Impl variant only stores the value, while the public setter also notifies. This split
     * lets updateFrom assign several fields and notify once.
     */
    public void setUnreadCount(Integer unreadCount) {
        setUnreadCountImpl(unreadCount);
        triggerSubscription();
    }

    protected void setLastMessageIdImpl(Long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastMessageId(Long lastMessageId) {
        setLastMessageIdImpl(lastMessageId);
        triggerSubscription();
    }

    /**
     * A null field is left out unless keepNull is set. For example, unreadCount 3 with no
     * lastMessageId gives {unread_count=3}, or {unread_count=3, last_message_id=null} when
     * keepNull is true.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
            if(unreadCount != null) map.put("unread_count", unreadCount);
            else if(keepNull) map.put("unread_count", null);


            if(lastMessageId != null) map.put("last_message_id", lastMessageId);
            else if(keepNull) map.put("last_message_id", null);

        return map;
}

    public Map getJsonMap(){
        return getJsonMap(false);
    }

    /**
     * Always uses getJsonMap(false), so null fields are dropped from every element.
     */
    public static List<Map> getJsonArrayMap(List<SquareAddition> array){
        List<Map>ret = new ArrayList<>();
        for(SquareAddition e: array) ret.add(e.getJsonMap());

        return ret;
    }

    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<>();

        return ret;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if(o != null && o instanceof SquareAddition){
            SquareAddition other = (SquareAddition)o;

            // A field passes only when both sides are null or this side's value equals the
            // other's, so a null count never matches a set one.
            if((this.unreadCount != null || other.unreadCount == null) && (this.unreadCount == null || this.unreadCount.equals(other.unreadCount)))
            if((this.lastMessageId != null || other.lastMessageId == null) && (this.lastMessageId == null || this.lastMessageId.equals(other.lastMessageId)))

            result = true;
        }

        return result;
    }

    @Override
    public SquareAddition clone(){
        SquareAddition copy = new SquareAddition();
        this.cloneTo(copy);
        return copy;
    }

    @Override
    protected final void cloneTo(Object target) {
        SquareAddition t = (SquareAddition) target;
        super.cloneTo(t);

        t.unreadCount = this.unreadCount != null ? cloneField(this.unreadCount) : null;
        t.lastMessageId = this.lastMessageId != null ? cloneField(this.lastMessageId) : null;
    }

    /**
     * The source is cloned first and then assigned through the Impl setters, so binders are
     * notified once after both fields have changed.
     */
    public void updateFrom(SquareAddition source){
        source = source.clone();

        this.setUnreadCountImpl(source.unreadCount);
        this.setLastMessageIdImpl(source.lastMessageId);

        triggerSubscription();
    }


    /**
     * The write order here must match the read order in readObject, and the subject is not
     * written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
    // write the object (non-static and non-transient) fields
    out.writeObject(_created_at);
    out.writeObject(this.unreadCount);
    out.writeObject(this.lastMessageId);
}

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserializing a Serializable class does not run its field initializers, so without this
        // line _subject would be null. No emission follows, so new binders see nothing until a
        // setter is called.
        _subject = BehaviorSubject.create();

          _created_at = (Date)in.readObject();
          this.unreadCount = (Integer)in.readObject();
          this.lastMessageId = (Long)in.readObject();
    }

}
