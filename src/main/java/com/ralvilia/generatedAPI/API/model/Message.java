/*
 * Holds a message record parsed from a JSON object: message, topic and user ids, text, a
 * timestamp, user name, avatar, a praise flag, and the topic's text and thumbnail. The JSON
 * constructor requires five keys, sets the other five to null when absent, and then emits the
 * instance on an RxJava BehaviorSubject. Each public setter and updateFrom emit the same way,
 * reaching binders added through registerUpdateBinder. getJsonMap turns the fields back into a map
 * under the same keys, and writeObject and readObject serialize all ten fields after the inherited
 * _created_at in one fixed order.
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

/**
 * 留言
 */
public class Message extends APIModelBase<Message> implements Serializable, Cloneable {
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a binder registered on
     * an instance built from JSON is bound at once. An instance from the default constructor has
     * nothing to replay until its first change.
     */
    BehaviorSubject<Message> _subject = BehaviorSubject.create();


    /**
     * 留言ID
     */
    protected Long message_id;

    /**
     * 话题ID
     */
    protected Long discuss_id;

    /**
     * 评论用户ID
     */
    protected Long user_id;

    /**
     * 评论内容
     */
    protected String content;

    /**
     * 评论时间戳
     */
    protected Long created_at;

    /**
     * 评论用户名
     */
    protected String user_name;

    /**
     * 评论用户头像
     */
    protected String avatar_file;

    /**
     * 是否已赞
     */
    protected Boolean is_praise;

    /**
     * 话题内容
     */
    protected String discuss_content;

    /**
     * 话题图片URL
     */
    protected String discuss_thumbnail_url;

    public Message(){
    }


    /**
     * 构造方法
     */
    public Message(JSONObject obj) throws Exception{

        // 读message_id
        if (!obj.has("message_id")){
            // message_id, discuss_id, user_id, created_at and user_name are required and are
            // checked in that order; the first missing one throws ParameterCheckFailException, and
            // triggerSubscription is not reached.
            throw new ParameterCheckFailException("message_id is missing in model Message");
        }
            // org.json's getLong throws JSONException when the value cannot be read as a number.
            this.message_id = 
        obj.getLong("message_id")
            ;

        // 读discuss_id
        if (!obj.has("discuss_id")){
            throw new ParameterCheckFailException("discuss_id is missing in model Message");
        }
            this.discuss_id = 
        obj.getLong("discuss_id")
            ;

        // 读user_id
        if (!obj.has("user_id")){
            throw new ParameterCheckFailException("user_id is missing in model Message");
        }
            this.user_id = 
        obj.getLong("user_id")
            ;

        // 读content
        if (obj.has("content")){
            // content is optional: a missing key leaves the field null instead of throwing, and
            // getJsonMap then omits it unless keepNull is set. avatar_file, is_praise,
            // discuss_content and discuss_thumbnail_url follow the same rule.
            this.content = obj.getString("content");
        }
        else
            this.content = null;
            ;

        // 读created_at
        if (!obj.has("created_at")){
            throw new ParameterCheckFailException("created_at is missing in model Message");
        }
            // This created_at is the timestamp carried in the JSON and is separate from the
            // inherited _created_at, which the serialization methods below write on their own.
            this.created_at = 
        obj.getLong("created_at")
            ;

        // 读user_name
        if (!obj.has("user_name")){
            throw new ParameterCheckFailException("user_name is missing in model Message");
        }
            this.user_name = 
        obj.getString("user_name")
            ;

        // 读avatar_file
        if (obj.has("avatar_file")){
            this.avatar_file = obj.getString("avatar_file");
        }
        else
            this.avatar_file = null;
            ;

        // 读is_praise
        if (obj.has("is_praise")){
            // The flag is read through the inherited parseBoolean; getJsonMap writes it back as 1
            // or 0, not as a JSON boolean.
            this.is_praise =  parseBoolean(obj, "is_praise");
        }
        else
            this.is_praise = null;
            ;

        // 读discuss_content
        if (obj.has("discuss_content")){
            this.discuss_content = obj.getString("discuss_content");
        }
        else
            this.discuss_content = null;
            ;

        // 读discuss_thumbnail_url
        if (obj.has("discuss_thumbnail_url")){
            this.discuss_thumbnail_url = obj.getString("discuss_thumbnail_url");
        }
        else
            this.discuss_thumbnail_url = null;
            ;


        // Emits only after every field is assigned, so the subject's first cached value is a
        // complete instance.
        triggerSubscription();
    }

    /**
     * 注册每次模型改变时的回调
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Message> modelUpdateBinder){
        // Only onNext forwards anything to the binder; the subject's completion and error signals
        // are ignored.
        return _subject.subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Message value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * triggerNow adds a direct bind call after subscribing, on top of any latest value the subject
     * replays.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Message> modelUpdateBinder, boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow){
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * 触发subscription
     */
    void triggerSubscription(){
        _subject.onNext(this);
    }

    /**
     * 取留言ID
     */
    public Long getMessage_id(){
        return message_id;
    }


    /**
     * 取话题ID
     */
    public Long getDiscuss_id(){
        return discuss_id;
    }


    /**
     * 取评论用户ID
     */
    public Long getUser_id(){
        return user_id;
    }


    /**
     * 取评论内容
     */
    public String getContent(){
        return content;
    }


    /**
     * 取评论时间戳
     */
    public Long getCreated_at(){
        return created_at;
    }


    /**
     * 取评论用户名
     */
    public String getUser_name(){
        return user_name;
    }


    /**
     * 取评论用户头像
     */
    public String getAvatar_file(){
        return avatar_file;
    }


    /**
     * 取是否已赞
     */
    public Boolean getIs_praise(){
        return is_praise;
    }

    /**
     * Alias of getIs_praise returning the same nullable Boolean, so it returns null when the key
     * was absent.
     */
    public Boolean isIs_praise(){
        return getIs_praise();
    }


    /**
     * 取话题内容
     */
    public String getDiscuss_content(){
        return discuss_content;
    }


    /**
     * 取话题图片URL
     */
    public String getDiscuss_thumbnail_url(){
        return discuss_thumbnail_url;
    }


    /**
     * 设置留言ID
     */
    protected void setMessage_idImpl(Long message_id){
        this.message_id = message_id;
    }

    /**
     * Each public setter assigns through its Impl method and then emits. The Impl methods only
     * assign, which lets updateFrom set all ten fields and emit just once.
     */
    public void setMessage_id(Long message_id){
        setMessage_idImpl(message_id);
        triggerSubscription();
    }

    /**
     * 设置话题ID
     */
    protected void setDiscuss_idImpl(Long discuss_id){
        this.discuss_id = discuss_id;
    }

    public void setDiscuss_id(Long discuss_id){
        setDiscuss_idImpl(discuss_id);
        triggerSubscription();
    }

    /**
     * 设置评论用户ID
     */
    protected void setUser_idImpl(Long user_id){
        this.user_id = user_id;
    }

    public void setUser_id(Long user_id){
        setUser_idImpl(user_id);
        triggerSubscription();
    }

    /**
     * 设置评论内容
     */
    protected void setContentImpl(String content){
        this.content = content;
    }

    public void setContent(String content){
        setContentImpl(content);
        triggerSubscription();
    }

    /**
     * 设置评论时间戳
     */
    protected void setCreated_atImpl(Long created_at){
        this.created_at = created_at;
    }

    public void setCreated_at(Long created_at){
        setCreated_atImpl(created_at);
        triggerSubscription();
    }

    /**
     * 设置评论用户名
     */
    protected void setUser_nameImpl(String user_name){
        this.user_name = user_name;
    }

    public void setUser_name(String user_name){
        setUser_nameImpl(user_name);
        triggerSubscription();
    }

    /**
     * 设置评论用户头像
     */
    protected void setAvatar_fileImpl(String avatar_file){
        this.avatar_file = avatar_file;
    }

    public void setAvatar_file(String avatar_file){
        setAvatar_fileImpl(avatar_file);
        triggerSubscription();
    }

    /**
     * 设置是否已赞
     */
    protected void setIs_praiseImpl(Boolean is_praise){
        this.is_praise = is_praise;
    }

    public void setIs_praise(Boolean is_praise){
        setIs_praiseImpl(is_praise);
        triggerSubscription();
    }

    /**
     * 设置话题内容
     */
    protected void setDiscuss_contentImpl(String discuss_content){
        this.discuss_content = discuss_content;
    }

    public void setDiscuss_content(String discuss_content){
        setDiscuss_contentImpl(discuss_content);
        triggerSubscription();
    }

    /**
     * 设置话题图片URL
     */
    protected void setDiscuss_thumbnail_urlImpl(String discuss_thumbnail_url){
        this.discuss_thumbnail_url = discuss_thumbnail_url;
    }

    public void setDiscuss_thumbnail_url(String discuss_thumbnail_url){
        setDiscuss_thumbnail_urlImpl(discuss_thumbnail_url);
        triggerSubscription();
    }


    /**
     * Null fields are omitted unless keepNull is true, in which case their keys map to null. For
     * example, with message_id 3, user_name set and content null, there is no content key when
     * keepNull is false but content=null when it is true; is_praise false is written as 0.
     */
    public Map getJsonMap(boolean keepNull){

        Map map = new HashMap();

        // 添加message_id
        if (message_id != null){
            map.put("message_id", message_id);
        }
        else if (keepNull)
        {
            map.put("message_id", null);
        }

        // 添加discuss_id
        if (discuss_id != null){
            map.put("discuss_id", discuss_id);
        }
        else if (keepNull)
        {
            map.put("discuss_id", null);
        }

        // 添加user_id
        if (user_id != null){
            map.put("user_id", user_id);
        }
        else if (keepNull)
        {
            map.put("user_id", null);
        }

        // 添加content
        if (content != null){
            map.put("content", content);
        }
        else if (keepNull)
        {
            map.put("content", null);
        }

        // 添加created_at
        if (created_at != null){
            map.put("created_at", created_at);
        }
        else if (keepNull)
        {
            map.put("created_at", null);
        }

        // 添加user_name
        if (user_name != null){
            map.put("user_name", user_name);
        }
        else if (keepNull)
        {
            map.put("user_name", null);
        }

        // 添加avatar_file
        if (avatar_file != null){
            map.put("avatar_file", avatar_file);
        }
        else if (keepNull)
        {
            map.put("avatar_file", null);
        }

        // 添加is_praise
        if (is_praise != null){
            map.put("is_praise", is_praise ? 1 : 0);
        }
        else if (keepNull)
        {
            map.put("is_praise", null);
        }

        // 添加discuss_content
        if (discuss_content != null){
            map.put("discuss_content", discuss_content);
        }
        else if (keepNull)
        {
            map.put("discuss_content", null);
        }

        // 添加discuss_thumbnail_url
        if (discuss_thumbnail_url != null){
            map.put("discuss_thumbnail_url", discuss_thumbnail_url);
        }
        else if (keepNull)
        {
            map.put("discuss_thumbnail_url", null);
        }


        return map;
    }

    public Map getJsonMap(){
        return getJsonMap(false);
    }


    public static List<Map> getJsonArrayMap(List<Message> array){
        List<Map> ret = new ArrayList<Map>();
        // Each element uses the no-argument getJsonMap, so nulls are dropped; a null element
        // throws NullPointerException.
        for(Message e : array){
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes(){
        // Returns a new empty map on every call.
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    @Override
    public boolean equals(Object o){
        if (o == null || !(o instanceof Message)) return false;

        Message other = (Message)o;

        // For each field, the first clause fails when this side is null and the other is not, and
        // the second fails when this side is non-null and unequal, so null matches only null:
        // content null against content "hi" is unequal in either direction.
        return (
            (this.message_id != null || other.message_id == null) &&
            (this.message_id == null || this.message_id.equals(other.message_id)) &&
            (this.discuss_id != null || other.discuss_id == null) &&
            (this.discuss_id == null || this.discuss_id.equals(other.discuss_id)) &&
            (this.user_id != null || other.user_id == null) &&
            (this.user_id == null || this.user_id.equals(other.user_id)) &&
            (this.content != null || other.content == null) &&
            (this.content == null || this.content.equals(other.content)) &&
            (this.created_at != null || other.created_at == null) &&
            (this.created_at == null || this.created_at.equals(other.created_at)) &&
            (this.user_name != null || other.user_name == null) &&
            (this.user_name == null || this.user_name.equals(other.user_name)) &&
            (this.avatar_file != null || other.avatar_file == null) &&
            (this.avatar_file == null || this.avatar_file.equals(other.avatar_file)) &&
            (this.is_praise != null || other.is_praise == null) &&
            (this.is_praise == null || this.is_praise.equals(other.is_praise)) &&
            (this.discuss_content != null || other.discuss_content == null) &&
            (this.discuss_content == null || this.discuss_content.equals(other.discuss_content)) &&
            (this.discuss_thumbnail_url != null || other.discuss_thumbnail_url == null) &&
            (this.discuss_thumbnail_url == null || this.discuss_thumbnail_url.equals(other.discuss_thumbnail_url)) &&
            true
        );
    }


    @Override
    public Message clone(){
        // The copy comes from the default constructor, so it has its own fresh subject and none of
        // this instance's binders.
        Message o = new Message();
        this.cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o_){
        Message o = (Message)o_;
        // The base class's cloneTo runs before this class copies its ten fields.
        super.cloneTo(o);

        o.message_id = this.message_id != null ? cloneField(this.message_id) : null;
        o.discuss_id = this.discuss_id != null ? cloneField(this.discuss_id) : null;
        o.user_id = this.user_id != null ? cloneField(this.user_id) : null;
        o.content = this.content != null ? cloneField(this.content) : null;
        o.created_at = this.created_at != null ? cloneField(this.created_at) : null;
        o.user_name = this.user_name != null ? cloneField(this.user_name) : null;
        o.avatar_file = this.avatar_file != null ? cloneField(this.avatar_file) : null;
        o.is_praise = this.is_praise != null ? cloneField(this.is_praise) : null;
        o.discuss_content = this.discuss_content != null ? cloneField(this.discuss_content) : null;
        o.discuss_thumbnail_url = this.discuss_thumbnail_url != null ? cloneField(this.discuss_thumbnail_url) : null;
    }


    public void updateFrom(Message other){
        // Reads every field from a clone of other instead of from other itself, and sets them with
        // the Impl methods so nothing is emitted midway, then emits once.
        Message o = other.clone();
        setMessage_idImpl(o.message_id);
        setDiscuss_idImpl(o.discuss_id);
        setUser_idImpl(o.user_id);
        setContentImpl(o.content);
        setCreated_atImpl(o.created_at);
        setUser_nameImpl(o.user_name);
        setAvatar_fileImpl(o.avatar_file);
        setIs_praiseImpl(o.is_praise);
        setDiscuss_contentImpl(o.discuss_content);
        setDiscuss_thumbnail_urlImpl(o.discuss_thumbnail_url);
        triggerSubscription();
    }

    // 序列化
    private void writeObject(ObjectOutputStream out) throws IOException{
        // No defaultWriteObject call is made. The stream holds the inherited _created_at and then
        // the ten fields, and readObject must read them in this exact order and cast each one to
        // the type written here.
        out.writeObject(_created_at);
        out.writeObject(message_id);
        out.writeObject(discuss_id);
        out.writeObject(user_id);
        out.writeObject(content);
        out.writeObject(created_at);
        out.writeObject(user_name);
        out.writeObject(avatar_file);
        out.writeObject(is_praise);
        out.writeObject(discuss_content);
        out.writeObject(discuss_thumbnail_url);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        // Deserialization skips this class's field initializers, so the subject is recreated here;
        // without it _subject would be null and the next setter or updateFrom would throw
        // NullPointerException. The new subject has nothing to replay.
        _subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.message_id = (Long) in.readObject();
        this.discuss_id = (Long) in.readObject();
        this.user_id = (Long) in.readObject();
        this.content = (String) in.readObject();
        this.created_at = (Long) in.readObject();
        this.user_name = (String) in.readObject();
        this.avatar_file = (String) in.readObject();
        this.is_praise = (Boolean) in.readObject();
        this.discuss_content = (String) in.readObject();
        this.discuss_thumbnail_url = (String) in.readObject();
    }
}
