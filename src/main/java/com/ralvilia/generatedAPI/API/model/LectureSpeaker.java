/*
 * Holds a lecture speaker's user id, user name and speaker type, parsed from a JSON object, and
 * announces changes through an RxJava BehaviorSubject. The JSON constructor and each public setter
 * assign fields and then call triggerSubscription, which emits this instance to binders added by
 * registerUpdateBinder. getJsonMap converts the fields back to a snake_case map, and writeObject
 * and readObject serialize the fields in a fixed order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.LectureSpeakerType;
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
 * 讲座主讲
 */
public class LectureSpeaker extends APIModelBase<LectureSpeaker> implements Serializable, Cloneable {
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a binder registered
     * after the JSON constructor or a setter ran is bound immediately. A default-constructed
     * instance binds nothing until its first change.
     */
    BehaviorSubject<LectureSpeaker> _subject = BehaviorSubject.create();


    /**
     * 用户Id
     */
    protected Long userId;

    /**
     * 用户Name
     */
    protected String userName;

    /**
     * 主讲类型
     */
    protected LectureSpeakerType speakerType;

    public LectureSpeaker(){
    }


    /**
     * 构造方法
     */
    public LectureSpeaker(JSONObject obj) throws Exception{

        // 读userId
        if (!obj.has("user_id")){
            // All three keys are required; the first missing one throws
            // ParameterCheckFailException, and triggerSubscription is then never reached.
            throw new ParameterCheckFailException("userId is missing in model LectureSpeaker");
        }
        this.userId = obj.getLong("user_id");

        // 读userName
        if (!obj.has("user_name")){
            throw new ParameterCheckFailException("userName is missing in model LectureSpeaker");
        }
        this.userName = obj.getString("user_name");

        // 读speakerType
        if (!obj.has("speaker_type")){
            throw new ParameterCheckFailException("speakerType is missing in model LectureSpeaker");
        }
        // The integer code is mapped by LectureSpeakerType.fromValue; getJsonMap writes the enum's
        // value field back under this key.
        this.speakerType = 
            obj.has("speaker_type") ? LectureSpeakerType.fromValue(obj.getInt("speaker_type")) : null
        ;


        // _subject already exists here because field initializers run before the constructor body.
        triggerSubscription();
    }

    /**
     * 注册每次模型改变时的回调
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<LectureSpeaker> modelUpdateBinder){
        return _subject.subscribe(new Subscriber<LectureSpeaker>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LectureSpeaker value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow the binder is also called directly, so on an instance that has already
     * emitted it receives this object twice: once from the replayed value and once from this call.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<LectureSpeaker> modelUpdateBinder, boolean triggerNow){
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
     * 取用户Id
     */
    public Long getUserId(){
        return userId;
    }


    /**
     * 取用户Name
     */
    public String getUserName(){
        return userName;
    }


    /**
     * 取主讲类型
     */
    public LectureSpeakerType getSpeakerType(){
        return speakerType;
    }

    /**
     * 设置用户Id
     */
    protected void setUserIdImpl(Long userId){
        this.userId = userId;
    }

    /**
     * The Impl methods assign without notifying and the public setters add the notification, so
     * updateFrom can change all fields before a single emit.
     */
    public void setUserId(Long userId){
        setUserIdImpl(userId);
        triggerSubscription();
    }

    /**
     * 设置用户Name
     */
    protected void setUserNameImpl(String userName){
        this.userName = userName;
    }

    public void setUserName(String userName){
        setUserNameImpl(userName);
        triggerSubscription();
    }

    /**
     * 设置主讲类型
     */
    protected void setSpeakerTypeImpl(LectureSpeakerType speakerType){
        this.speakerType = speakerType;
    }

    public void setSpeakerType(LectureSpeakerType speakerType){
        setSpeakerTypeImpl(speakerType);
        triggerSubscription();
    }


    /**
     * keepNull keeps null fields as null-valued keys instead of omitting them. For example, userId
     * 7 with the other two null gives {user_id=7} when false and {user_id=7, user_name=null,
     * speaker_type=null} when true.
     */
    public Map getJsonMap(boolean keepNull){

        Map map = new HashMap();

        // 添加userId
        if (userId != null){
            map.put("user_id", userId);
        }
        else if (keepNull)
        {
            map.put("user_id", null);
        }

        // 添加userName
        if (userName != null){
            map.put("user_name", userName);
        }
        else if (keepNull)
        {
            map.put("user_name", null);
        }

        // 添加speakerType
        if (speakerType != null){
            map.put("speaker_type", speakerType.value);
        }
        else if (keepNull)
        {
            map.put("speaker_type", null);
        }


        return map;
    }

    public Map getJsonMap(){
        return getJsonMap(false);
    }


    public static List<Map> getJsonArrayMap(List<LectureSpeaker> array){
        List<Map> ret = new ArrayList<Map>();
        // Each element uses the no-argument getJsonMap, so null fields are dropped; a null element
        // throws NullPointerException.
        for(LectureSpeaker e : array){
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    @Override
    public boolean equals(Object o){
        if (o == null || !(o instanceof LectureSpeaker)) return false;

        LectureSpeaker other = (LectureSpeaker)o;

        // For each field, the first clause rejects this-null against other-non-null and the second
        // rejects unequal non-null values, so null matches only null.
        return (
            (this.userId != null || other.userId == null) &&
            (this.userId == null || this.userId.equals(other.userId)) &&
            (this.userName != null || other.userName == null) &&
            (this.userName == null || this.userName.equals(other.userName)) &&
            (this.speakerType != null || other.speakerType == null) &&
            (this.speakerType == null || this.speakerType.equals(other.speakerType)) &&
            true
        );
    }


    @Override
    public LectureSpeaker clone(){
        // Built with the default constructor, the copy has its own fresh subject and none of this
        // instance's binders.
        LectureSpeaker o = new LectureSpeaker();
        this.cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o_){
        LectureSpeaker o = (LectureSpeaker)o_;
        super.cloneTo(o);

        o.userId = this.userId != null ? cloneField(this.userId) : null;
        o.userName = this.userName != null ? cloneField(this.userName) : null;
        o.speakerType = this.speakerType != null ? cloneField(this.speakerType) : null;
    }


    public void updateFrom(LectureSpeaker other){
        // Reads from a clone of other and emits once after all three fields are set.
        LectureSpeaker o = other.clone();
        setUserIdImpl(o.userId);
        setUserNameImpl(o.userName);
        setSpeakerTypeImpl(o.speakerType);
        triggerSubscription();
    }

    // 序列化
    private void writeObject(ObjectOutputStream out) throws IOException{
        // The inherited _created_at is written first, then the fields; readObject must read them
        // in this exact order and with these types.
        out.writeObject(_created_at);
        out.writeObject(userId);
        out.writeObject(userName);
        out.writeObject(speakerType);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        // Deserialization skips this class's field initializers, so _subject must be recreated
        // here or the next triggerSubscription would throw NullPointerException.
        _subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.userId = (Long) in.readObject();
        this.userName = (String) in.readObject();
        this.speakerType = (LectureSpeakerType) in.readObject();
    }
}
