/*
 * Holds one answer option of an exam question: an id, its text and whether it is the correct
 * answer. The JSON constructor requires all three keys, and getJsonMap writes them back with
 * is_right as 1 or 0. Each change through setters, the JSON constructor or updateFrom is pushed
 * into a BehaviorSubject that calls registered binders. clone copies each field through
 * cloneField, and custom serialization stores the creation date and the three fields.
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

public class OnlineQuestionOption extends APIModelBase<OnlineQuestionOption> implements Serializable, Cloneable {

    /**
     * This replays the latest emitted instance to each new subscriber and is rebuilt in
     * readObject.
     */
    BehaviorSubject<OnlineQuestionOption> _subject = BehaviorSubject.create();


    protected Long optionId;

    protected String content;

    protected Boolean isRight;

    public OnlineQuestionOption() {}

    /**
     * Each key is checked before it is read, so an empty object such as {} fails at option_id with
     * ParameterCheckFailException.
     */
    public OnlineQuestionOption(JSONObject obj) throws Exception {
        
        if (!obj.has("option_id")) {
            throw new ParameterCheckFailException("optionId is missing in model OnlineQuestionOption");
        }
        this.optionId = obj.getLong("option_id");
        
        if (!obj.has("content")) {
            throw new ParameterCheckFailException("content is missing in model OnlineQuestionOption");
        }
        this.content = obj.getString("content");
        
        if (!obj.has("is_right")) {
            throw new ParameterCheckFailException("isRight is missing in model OnlineQuestionOption");
        }
        // is_right goes through the base class's parseBoolean rather than a plain org.json getter.
        this.isRight = parseBoolean(obj, "is_right");
        // This stores the finished object in the subject so that later binders are called right
        // away.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<OnlineQuestionOption> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<OnlineQuestionOption>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OnlineQuestionOption value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * Once the subject holds a value, subscribing already triggers bind, so triggerNow=true adds a
     * second call. With the no-arg constructor and no setter, only the direct call runs.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<OnlineQuestionOption> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }



    public Long getOptionId() { return this.optionId; }

    public String getContent() { return this.content; }

    public Boolean getIsRight() { return this.isRight; }
    /**
     * This returns the boxed value, so it can be null on an instance that was never filled.
     */
    public Boolean isIsRight() {return this.getIsRight();}

    protected void setOptionIdImpl(Long optionId) { this.optionId = optionId; }

    public void setOptionId(Long optionId) {
        setOptionIdImpl(optionId);
        triggerSubscription();
    }

    protected void setContentImpl(String content) { this.content = content; }

    public void setContent(String content) {
        setContentImpl(content);
        triggerSubscription();
    }

    /**
     * This changes the field without emitting. updateFrom relies on it so that it emits only once.
     */
    protected void setIsRightImpl(Boolean isRight) { this.isRight = isRight; }

    public void setIsRight(Boolean isRight) {
        setIsRightImpl(isRight);
        triggerSubscription();
    }

    /**
     * Null fields are left out unless keepNull is true. is_right is written as a number, so true
     * becomes 1 and false becomes 0.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
        if (this.optionId != null) {
            map.put("option_id", this.optionId);
        } else if (keepNull) {
            map.put("option_id", null);
        }

        if (this.content != null) {
            map.put("content", this.content);
        } else if (keepNull) {
            map.put("content", null);
        }

        if (this.isRight != null) {
            map.put("is_right", this.isRight ? 1 : 0);
        } else if (keepNull) {
            map.put("is_right", null);
        }
        return map;

    }

    public Map getJsonMap(){
        return getJsonMap(false);
    }


        /**
         * Elements are mapped with getJsonMap(), which drops null fields. A null list or element
         * throws NullPointerException.
         */
        public static List<Map> getJsonArrayMap(List<OnlineQuestionOption> array) {
            List<Map> ret = new ArrayList<Map>();
            for (OnlineQuestionOption e : array) {
                ret.add(e.getJsonMap());
            }
            return ret;
        }
    

    /**
     * This map is empty because no field here holds a list.
     */
    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap();
        return ret;
    }

    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof OnlineQuestionOption)) {
            return false;
        }
        OnlineQuestionOption other = (OnlineQuestionOption) o;
        // The fields are compared null-safely, and two nulls count as equal.
        return  (this.optionId == null && other.optionId == null || this.optionId != null && this.optionId.equals(other.optionId)) &&
(this.content == null && other.content == null || this.content != null && this.content.equals(other.content)) &&
(this.isRight == null && other.isRight == null || this.isRight != null && this.isRight.equals(other.isRight));

    }



    @Override
    public OnlineQuestionOption clone(){
        // The copy starts with its own empty subject and no binders.
        OnlineQuestionOption o = new OnlineQuestionOption();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        OnlineQuestionOption other = (OnlineQuestionOption) o;
        super.cloneTo(other);
        other.optionId = this.optionId != null ? cloneField(this.optionId) : null;

        other.content = this.content != null ? cloneField(this.content) : null;

        other.isRight = this.isRight != null ? cloneField(this.isRight) : null;

    }

    public void updateFrom(OnlineQuestionOption other) {
        // The clone of other supplies the values, and the three silent assignments are followed by
        // one emission.
        OnlineQuestionOption tmp = other.clone();

        setOptionIdImpl(tmp.optionId);

        setContentImpl(tmp.content);

        setIsRightImpl(tmp.isRight);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // readObject depends on this exact order: date, id, content, isRight.
        out.writeObject(this._created_at);
        out.writeObject(this.optionId);
        out.writeObject(this.content);
        out.writeObject(this.isRight);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run when deserializing, so the subject must be created here
        // before any binder can subscribe.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.optionId = (Long) in.readObject();
        this.content = (String) in.readObject();
        this.isRight = (Boolean) in.readObject();
    }
}
