/*
 * Holds one answer record: ids for the answer, question, user, answering user and hr, plus text
 * content, message length and type, a numeric timestamp and a status. The JSON constructor rejects
 * input that lacks answer_id, content, msg_seconds or msg_type, and leaves the other six fields
 * null when absent. Changes are announced through a BehaviorSubject that registerUpdateBinder
 * subscribes binders to. getJsonMap, equals, cloneTo, updateFrom and the serialization hooks each
 * walk the same ten fields in the same order, so any field change must be applied to all of them.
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


public class Answer extends APIModelBase<Answer> implements Serializable, Cloneable {
    /**
     * Keeps the most recent emission and hands it to any binder that subscribes later. It stays
     * empty for objects made with the no-arg constructor until a setter or updateFrom runs.
     */
    BehaviorSubject<Answer> _subject = BehaviorSubject.create();

    protected Long answer_id;
    protected Long ask_id;
    protected Long user_id;
    protected Long answer_uid;
    protected Long hr_id;
    protected String content;
    protected Integer msg_seconds;
    protected Integer msg_type;
    protected Long created_at;
    protected Integer status;

    public Answer() {
    }

    /**
     * Keys are checked in declaration order, so the first missing required key decides which
     * ParameterCheckFailException is thrown. The fields assigned before it are discarded with the
     * unfinished object.
     */
    public Answer(JSONObject obj) throws Exception {
        // Required: without answer_id, construction fails before any other field is read.
        if (obj.has("answer_id"))
            this.answer_id = obj.getLong("answer_id");
        else
            throw new ParameterCheckFailException("answer_id is missing in model Answer");
        if (obj.has("ask_id"))
            this.ask_id = obj.getLong("ask_id");
        else
            this.ask_id = null;
        if (obj.has("user_id"))
            this.user_id = obj.getLong("user_id");
        else
            this.user_id = null;
        if (obj.has("answer_uid"))
            this.answer_uid = obj.getLong("answer_uid");
        else
            this.answer_uid = null;
        if (obj.has("hr_id"))
            this.hr_id = obj.getLong("hr_id");
        else
            this.hr_id = null;
        // Required, as are msg_seconds and msg_type below. An empty string passes this check,
        // because only key presence is tested.
        if (obj.has("content"))
            this.content = obj.getString("content");
        else
            throw new ParameterCheckFailException("content is missing in model Answer");
        if (obj.has("msg_seconds"))
            this.msg_seconds = obj.getInt("msg_seconds");
        else
            throw new ParameterCheckFailException("msg_seconds is missing in model Answer");
        if (obj.has("msg_type"))
            this.msg_type = obj.getInt("msg_type");
        else
            throw new ParameterCheckFailException("msg_type is missing in model Answer");
        // Optional, and separate from the inherited _created_at that the serialization hooks also
        // write. The two are never synchronized here.
        if (obj.has("created_at"))
            this.created_at = obj.getLong("created_at");
        else
            this.created_at = null;
        if (obj.has("status"))
            this.status = obj.getInt("status");
        else
            this.status = null;
        // Not reached when a required key is missing, so a failed parse emits nothing.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Answer> modelUpdateBinder) {
        // Errors and completion are swallowed, so a binder only gets onNext calls carrying this
        // instance.
        return _subject.subscribe(new Subscriber<Answer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Answer value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow=true on an object that has already emitted, bind runs twice: once from the
     * replayed subject value and once here.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Answer> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Every notification path funnels through here, emitting this object rather than a snapshot,
     * so a binder reads field values as they stand when it runs.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Long getAnswer_id() {return this.answer_id;}

    public Long getAsk_id() {return this.ask_id;}

    public Long getUser_id() {return this.user_id;}

    public Long getAnswer_uid() {return this.answer_uid;}

    public Long getHr_id() {return this.hr_id;}

    public String getContent() {return this.content;}

    public Integer getMsg_seconds() {return this.msg_seconds;}

    public Integer getMsg_type() {return this.msg_type;}

    public Long getCreated_at() {return this.created_at;}

    public Integer getStatus() {return this.status;}

    protected void setAnswer_idImpl(Long answer_id) {this.answer_id = answer_id;}

    /**
     * Setting a required field to null through a setter is not checked. getJsonMap then simply
     * omits that key unless keepNull is set.
     */
    public void setAnswer_id(Long answer_id) { setAnswer_idImpl(answer_id); triggerSubscription();}

    protected void setAsk_idImpl(Long ask_id) {this.ask_id = ask_id;}

    public void setAsk_id(Long ask_id) { setAsk_idImpl(ask_id); triggerSubscription();}

    protected void setUser_idImpl(Long user_id) {this.user_id = user_id;}

    public void setUser_id(Long user_id) { setUser_idImpl(user_id); triggerSubscription();}

    protected void setAnswer_uidImpl(Long answer_uid) {this.answer_uid = answer_uid;}

    public void setAnswer_uid(Long answer_uid) { setAnswer_uidImpl(answer_uid); triggerSubscription();}

    protected void setHr_idImpl(Long hr_id) {this.hr_id = hr_id;}

    public void setHr_id(Long hr_id) { setHr_idImpl(hr_id); triggerSubscription();}

    protected void setContentImpl(String content) {this.content = content;}

    public void setContent(String content) { setContentImpl(content); triggerSubscription();}

    protected void setMsg_secondsImpl(Integer msg_seconds) {this.msg_seconds = msg_seconds;}

    public void setMsg_seconds(Integer msg_seconds) { setMsg_secondsImpl(msg_seconds); triggerSubscription();}

    protected void setMsg_typeImpl(Integer msg_type) {this.msg_type = msg_type;}

    public void setMsg_type(Integer msg_type) { setMsg_typeImpl(msg_type); triggerSubscription();}

    protected void setCreated_atImpl(Long created_at) {this.created_at = created_at;}

    public void setCreated_at(Long created_at) { setCreated_atImpl(created_at); triggerSubscription();}

    protected void setStatusImpl(Integer status) {this.status = status;}

    public void setStatus(Integer status) { setStatusImpl(status); triggerSubscription();}

    /**
     * Required fields get no special handling here. For example, an Answer with answer_id 5,
     * content "ok", msg_seconds 0, msg_type 1 and all other fields null gives a four-key map by
     * default, and a ten-key map with six nulls when keepNull is true.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (answer_id != null)
            map.put("answer_id", answer_id);
        else if (keepNull)
            map.put("answer_id", null);
        if (ask_id != null)
            map.put("ask_id", ask_id);
        else if (keepNull)
            map.put("ask_id", null);
        if (user_id != null)
            map.put("user_id", user_id);
        else if (keepNull)
            map.put("user_id", null);
        if (answer_uid != null)
            map.put("answer_uid", answer_uid);
        else if (keepNull)
            map.put("answer_uid", null);
        if (hr_id != null)
            map.put("hr_id", hr_id);
        else if (keepNull)
            map.put("hr_id", null);
        if (content != null)
            map.put("content", content);
        else if (keepNull)
            map.put("content", null);
        if (msg_seconds != null)
            map.put("msg_seconds", msg_seconds);
        else if (keepNull)
            map.put("msg_seconds", null);
        if (msg_type != null)
            map.put("msg_type", msg_type);
        else if (keepNull)
            map.put("msg_type", null);
        if (created_at != null)
            map.put("created_at", created_at);
        else if (keepNull)
            map.put("created_at", null);
        if (status != null)
            map.put("status", status);
        else if (keepNull)
            map.put("status", null);
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Each element is converted with nulls dropped. An empty input gives an empty list, and a null
     * input or element throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<Answer> array) {
        List<Map> ret = new ArrayList<Map>();
        for (Answer e: array)
            ret.add(e.getJsonMap());
        return ret;
    }

    /**
     * Empty because every field is a plain Long, Integer or String with no nested model type.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        // Null-safe comparison of all ten fields. instanceof means a subclass can be equal to a
        // plain Answer.
        if (o == null || (!(o instanceof Answer)))
            return false;
        Answer other = (Answer) o;
        return ((this.answer_id == null && other.answer_id == null) || (this.answer_id != null && this.answer_id.equals(other.answer_id)))
            && ((this.ask_id == null && other.ask_id == null) || (this.ask_id != null && this.ask_id.equals(other.ask_id)))
            && ((this.user_id == null && other.user_id == null) || (this.user_id != null && this.user_id.equals(other.user_id)))
            && ((this.answer_uid == null && other.answer_uid == null) || (this.answer_uid != null && this.answer_uid.equals(other.answer_uid)))
            && ((this.hr_id == null && other.hr_id == null) || (this.hr_id != null && this.hr_id.equals(other.hr_id)))
            && ((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content)))
            && ((this.msg_seconds == null && other.msg_seconds == null) || (this.msg_seconds != null && this.msg_seconds.equals(other.msg_seconds)))
            && ((this.msg_type == null && other.msg_type == null) || (this.msg_type != null && this.msg_type.equals(other.msg_type)))
            && ((this.created_at == null && other.created_at == null) || (this.created_at != null && this.created_at.equals(other.created_at)))
            && ((this.status == null && other.status == null) || (this.status != null && this.status.equals(other.status)));
    }

    /**
     * The no-arg constructor gives the copy a fresh subject, so binders on this object are not
     * attached to the copy.
     */
    public Answer clone() {
        Answer o = new Answer();
        this.cloneTo(o);
        return o;
    }

    /**
     * Declared final so subclasses cannot skip field copying. Base-class state is copied first,
     * and null fields stay null without calling cloneField.
     */
    final protected void cloneTo(Object o) {
        Answer other = (Answer) o;
        super.cloneTo(other);
        other.answer_id = (this.answer_id != null) ? this.<Long>cloneField(this.answer_id) : null;
        other.ask_id = (this.ask_id != null) ? this.<Long>cloneField(this.ask_id) : null;
        other.user_id = (this.user_id != null) ? this.<Long>cloneField(this.user_id) : null;
        other.answer_uid = (this.answer_uid != null) ? this.<Long>cloneField(this.answer_uid) : null;
        other.hr_id = (this.hr_id != null) ? this.<Long>cloneField(this.hr_id) : null;
        other.content = (this.content != null) ? this.<String>cloneField(this.content) : null;
        other.msg_seconds = (this.msg_seconds != null) ? this.<Integer>cloneField(this.msg_seconds) : null;
        other.msg_type = (this.msg_type != null) ? this.<Integer>cloneField(this.msg_type) : null;
        other.created_at = (this.created_at != null) ? this.<Long>cloneField(this.created_at) : null;
        other.status = (this.status != null) ? this.<Integer>cloneField(this.status) : null;
    }

    /**
     * Copies the ten fields from a private clone of the argument through the non-notifying Impl
     * setters. _created_at is left unchanged, and a null argument throws NullPointerException.
     */
    public void updateFrom(Answer other) {
        other = other.clone();
        this.setAnswer_idImpl(other.answer_id);
        this.setAsk_idImpl(other.ask_id);
        this.setUser_idImpl(other.user_id);
        this.setAnswer_uidImpl(other.answer_uid);
        this.setHr_idImpl(other.hr_id);
        this.setContentImpl(other.content);
        this.setMsg_secondsImpl(other.msg_seconds);
        this.setMsg_typeImpl(other.msg_type);
        this.setCreated_atImpl(other.created_at);
        this.setStatusImpl(other.status);
        // Emits once after all ten fields change, so binders never see a half-updated answer.
        this.triggerSubscription();
    }

    /**
     * This exact sequence, _created_at first and then the ten fields, is the serialized form.
     * readObject must read in the same order or the casts fail.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.answer_id);
        out.writeObject(this.ask_id);
        out.writeObject(this.user_id);
        out.writeObject(this.answer_uid);
        out.writeObject(this.hr_id);
        out.writeObject(this.content);
        out.writeObject(this.msg_seconds);
        out.writeObject(this.msg_type);
        out.writeObject(this.created_at);
        out.writeObject(this.status);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers are skipped during deserialization, so the subject is rebuilt here.
        // Binders registered before serialization are not carried over.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.answer_id = (Long) in.readObject();
        this.ask_id = (Long) in.readObject();
        this.user_id = (Long) in.readObject();
        this.answer_uid = (Long) in.readObject();
        this.hr_id = (Long) in.readObject();
        this.content = (String) in.readObject();
        this.msg_seconds = (Integer) in.readObject();
        this.msg_type = (Integer) in.readObject();
        this.created_at = (Long) in.readObject();
        this.status = (Integer) in.readObject();
    }
}
