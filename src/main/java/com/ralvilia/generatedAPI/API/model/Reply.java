/*
 * Holds one reply record, built from a JSON object or field by field, and tells registered binders
 * whenever it changes. Each public setter, the JSON constructor and updateFrom push the instance
 * into a BehaviorSubject, which forwards it to every ModelUpdateBinder registered through
 * registerUpdateBinder. getJsonMap turns the fields back into a map keyed by the JSON names.
 * clone, cloneTo and updateFrom copy field values between instances, and writeObject and
 * readObject serialize them in a fixed order.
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

public class Reply extends APIModelBase<Reply>
        implements Serializable, Cloneable {

    /**
     * Keeps the last emitted Reply and replays it to each new subscriber; it is not written by
     * writeObject, so readObject rebuilds it, because field initializers of a Serializable class
     * do not run on deserialization.
     */
    BehaviorSubject<Reply> _subject = BehaviorSubject.create();

    /**
     * All fields are boxed and may be null; only reply_id, discuss_id and createtime are required
     * by the JSON constructor, and the setters accept null for any of them.
     */
    protected Long reply_id;
    protected Long discuss_id;
    protected Long user_id;
    protected Long hr_id;
    protected String content;
    protected Long createtime;
    protected String user_name;
    protected String avatar_file;
    protected Integer reply_uid;
    protected String reply_name;

    /**
     * Emits nothing, so the subject stays empty until a setter or updateFrom runs; clone relies on
     * this constructor before copying fields in.
     */
    public Reply() {
    }

    /**
     * Throws ParameterCheckFailException when reply_id, discuss_id or createtime is absent,
     * checking them in that order, so a JSON object missing both discuss_id and createtime reports
     * discuss_id.
     */
    public Reply(JSONObject obj) throws Exception {
        if(!obj.has("reply_id"))
            throw new ParameterCheckFailException("reply_id is missing in model Reply");
        this.reply_id =  obj.getLong("reply_id");
        if(!obj.has("discuss_id"))
            throw new ParameterCheckFailException("discuss_id is missing in model Reply");
        this.discuss_id =  obj.getLong("discuss_id");
        // Optional keys become null when absent instead of failing.
        this.user_id =  obj.has("user_id") ? obj.getLong("user_id") : null;
        this.hr_id =  obj.has("hr_id") ? obj.getLong("hr_id") : null;
        this.content =  obj.has("content") ? obj.getString("content") : null;
        if(!obj.has("createtime"))
            throw new ParameterCheckFailException("createtime is missing in model Reply");
        this.createtime =  obj.getLong("createtime");
        this.user_name =  obj.has("user_name") ? obj.getString("user_name") : null;
        this.avatar_file =  obj.has("avatar_file") ? obj.getString("avatar_file") : null;
        this.reply_uid =  obj.has("reply_uid") ? obj.getInt("reply_uid") : null;
        this.reply_name =  obj.has("reply_name") ? obj.getString("reply_name") : null;

        // Emits once, after every field is assigned, so binders never see a half-filled reply.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Reply> modelUpdateBinder) {
        // onCompleted and onError are empty, and the subject is never completed or errored here,
        // so only onNext does any work.
        return _subject.subscribe(new Subscriber<Reply>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Reply value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * If the subject already holds a value, subscribing alone delivers it at once, and triggerNow
     * then calls bind a further time with this instance; with the no-arg constructor and no setter
     * call yet, triggerNow gives the only initial bind.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Reply> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    void triggerSubscription() {
        // Emits this same mutable object rather than a copy, so binders read whatever the fields
        // hold when they look.
        this._subject.onNext(this);
    }

    public Long getReply_id() {
        return reply_id;
    }

    public Long getDiscuss_id() {
        return discuss_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public Long getHr_id() {
        return hr_id;
    }

    public String getContent() {
        return content;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public Integer getReply_uid() {
        return reply_uid;
    }

    public String getReply_name() {
        return reply_name;
    }

    protected void setReply_idImpl(Long val) {
        this.reply_id = val;
    }

    /**
     * Each public setter writes through its Impl method and then emits, so setting three fields in
     * a row notifies binders three times; the Impl methods write without notifying.
     */
    public void setReply_id(Long val) {
        setReply_idImpl(val);
        triggerSubscription();
    }

    protected void setDiscuss_idImpl(Long val) {
        this.discuss_id = val;
    }

    public void setDiscuss_id(Long val) {
        setDiscuss_idImpl(val);
        triggerSubscription();
    }

    protected void setUser_idImpl(Long val) {
        this.user_id = val;
    }

    public void setUser_id(Long val) {
        setUser_idImpl(val);
        triggerSubscription();
    }

    protected void setHr_idImpl(Long val) {
        this.hr_id = val;
    }

    public void setHr_id(Long val) {
        setHr_idImpl(val);
        triggerSubscription();
    }

    protected void setContentImpl(String val) {
        this.content = val;
    }

    public void setContent(String val) {
        setContentImpl(val);
        triggerSubscription();
    }

    protected void setCreatetimeImpl(Long val) {
        this.createtime = val;
    }

    public void setCreatetime(Long val) {
        setCreatetimeImpl(val);
        triggerSubscription();
    }

    protected void setUser_nameImpl(String val) {
        this.user_name = val;
    }

    public void setUser_name(String val) {
        setUser_nameImpl(val);
        triggerSubscription();
    }

    protected void setAvatar_fileImpl(String val) {
        this.avatar_file = val;
    }

    public void setAvatar_file(String val) {
        setAvatar_fileImpl(val);
        triggerSubscription();
    }

    protected void setReply_uidImpl(Integer val) {
        this.reply_uid = val;
    }

    public void setReply_uid(Integer val) {
        setReply_uidImpl(val);
        triggerSubscription();
    }

    protected void setReply_nameImpl(String val) {
        this.reply_name = val;
    }

    public void setReply_name(String val) {
        setReply_nameImpl(val);
        triggerSubscription();
    }
    
    
    /**
     * Builds a map keyed by the JSON names; with keepNull false a null field is left out, with
     * true it is stored as a null value. For example, content null and keepNull false gives a map
     * without a content key, while keepNull true gives content mapped to null.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap<>();
        
        if(reply_id!=null)
            map.put("reply_id", reply_id);
        else if(keepNull)
            map.put("reply_id", null);
        
        if(discuss_id!=null)
            map.put("discuss_id", discuss_id);
        else if(keepNull)
            map.put("discuss_id", null);
        
        if(user_id!=null)
            map.put("user_id", user_id);
        else if(keepNull)
            map.put("user_id", null);
        
        if(hr_id!=null)
            map.put("hr_id", hr_id);
        else if(keepNull)
            map.put("hr_id", null);
        
        if(content!=null)
            map.put("content", content);
        else if(keepNull)
            map.put("content", null);
        
        if(createtime!=null)
            map.put("createtime", createtime);
        else if(keepNull)
            map.put("createtime", null);
        
        if(user_name!=null)
            map.put("user_name", user_name);
        else if(keepNull)
            map.put("user_name", null);
        
        if(avatar_file!=null)
            map.put("avatar_file", avatar_file);
        else if(keepNull)
            map.put("avatar_file", null);
        
        if(reply_uid!=null)
            map.put("reply_uid", reply_uid);
        else if(keepNull)
            map.put("reply_uid", null);
        
        if(reply_name!=null)
            map.put("reply_name", reply_name);
        else if(keepNull)
            map.put("reply_name", null);
        
        return map;
    }
    
    /**
     * Omits null fields.
     */
    public Map getJsonMap(){
        return getJsonMap(false);
    }
    
    /**
     * Maps each element with null fields left out and keeps list order; a null list throws
     * NullPointerException from the for-each loop.
     */
    public static List<Map> getJsonArrayMap(List<Reply> array){
        List<Map> ret = new ArrayList<>();
        for(Reply e:array){
            ret.add(e.getJsonMap());
        }
        return ret;
    }
    
    /**
     * Returns a new, empty map on every call.
     */
    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<>();
        
        return ret;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Reply) {
            Reply other = (Reply)o;
            return ((this.reply_id == null && other.reply_id == null) || (this.reply_id != null && this.reply_id.equals(other.reply_id)))
                && ((this.discuss_id == null && other.discuss_id == null) || (this.discuss_id != null && this.discuss_id.equals(other.discuss_id)))
                && ((this.user_id == null && other.user_id == null) || (this.user_id != null && this.user_id.equals(other.user_id)))
                && ((this.hr_id == null && other.hr_id == null) || (this.hr_id != null && this.hr_id.equals(other.hr_id)))
                && ((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content)))
                && ((this.createtime == null && other.createtime == null) || (this.createtime != null && this.createtime.equals(other.createtime)))
                && ((this.user_name == null && other.user_name == null) || (this.user_name != null && this.user_name.equals(other.user_name)))
                && ((this.avatar_file == null && other.avatar_file == null) || (this.avatar_file != null && this.avatar_file.equals(other.avatar_file)))
                && ((this.reply_uid == null && other.reply_uid == null) || (this.reply_uid != null && this.reply_uid.equals(other.reply_uid)))
                && ((this.reply_name == null && other.reply_name == null) || (this.reply_name != null && this.reply_name.equals(other.reply_name)));
        }
        else return false;
    }

    @Override
    public Reply clone(){
        // Starts from the no-arg constructor, so the copy has its own empty subject and none of
        // this instance's binders.
        Reply o = new Reply();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o){
        Reply other = (Reply)o;
        super.cloneTo(other);
        other.reply_id = reply_id != null ? cloneField(reply_id) : null;
        other.discuss_id = discuss_id != null ? cloneField(discuss_id) : null;
        other.user_id = user_id != null ? cloneField(user_id) : null;
        other.hr_id = hr_id != null ? cloneField(hr_id) : null;
        other.content = content != null ? cloneField(content) : null;
        other.createtime = createtime != null ? cloneField(createtime) : null;
        other.user_name = user_name != null ? cloneField(user_name) : null;
        other.avatar_file = avatar_file != null ? cloneField(avatar_file) : null;
        other.reply_uid = reply_uid != null ? cloneField(reply_uid) : null;
        other.reply_name = reply_name != null ? cloneField(reply_name) : null;

    }
    public void updateFrom(Reply other){
        // Works from a clone of other so this instance shares no field references with it, writes
        // through the Impl setters to avoid ten separate notifications, then emits once; binders
        // registered on other are not carried over.
        Reply _x = other.clone();
        setReply_idImpl(_x.reply_id);
        setDiscuss_idImpl(_x.discuss_id);
        setUser_idImpl(_x.user_id);
        setHr_idImpl(_x.hr_id);
        setContentImpl(_x.content);
        setCreatetimeImpl(_x.createtime);
        setUser_nameImpl(_x.user_name);
        setAvatar_fileImpl(_x.avatar_file);
        setReply_uidImpl(_x.reply_uid);
        setReply_nameImpl(_x.reply_name);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes _created_at first and then the fields in declaration order; readObject must read
        // in exactly this order and with these types, or the casts there fail or values land in
        // the wrong fields.
        out.writeObject(this._created_at);

        out.writeObject(reply_id);
        out.writeObject(discuss_id);
        out.writeObject(user_id);
        out.writeObject(hr_id);
        out.writeObject(content);
        out.writeObject(createtime);
        out.writeObject(user_name);
        out.writeObject(avatar_file);
        out.writeObject(reply_uid);
        out.writeObject(reply_name);
        
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Gives the deserialized object a fresh, empty subject, so earlier subscriptions do not
        // survive serialization.
        _subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();

        this.reply_id = (Long)in.readObject();
        this.discuss_id = (Long)in.readObject();
        this.user_id = (Long)in.readObject();
        this.hr_id = (Long)in.readObject();
        this.content = (String)in.readObject();
        this.createtime = (Long)in.readObject();
        this.user_name = (String)in.readObject();
        this.avatar_file = (String)in.readObject();
        this.reply_uid = (Integer)in.readObject();
        this.reply_name = (String)in.readObject();

    }
}
