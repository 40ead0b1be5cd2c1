/*
 * Carries a login result: a register flag and a nested UserSession, both required in the JSON it
 * is parsed from. Changes are announced through an RxJava BehaviorSubject: the JSON constructor
 * and each public setter call triggerSubscription after assigning, and updateFrom emits once after
 * copying both fields. Replacing the session goes through setUserSessionImpl, which updates an
 * existing UserSession in place instead of swapping the reference. getJsonMap, writeObject and
 * readObject convert the two fields back to a map or a serialized stream.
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

/**
 * 登录返回类
 */
public class LoginResponse extends APIModelBase<LoginResponse> implements Serializable, Cloneable {
    /**
     * Replays its latest emitted value to each new subscriber. An instance built with the default
     * constructor has nothing to replay until a setter or updateFrom runs.
     */
    BehaviorSubject<LoginResponse> _subject = BehaviorSubject.create();


    /**
     * 是否是注册
     */
    protected Boolean isRegister;

    /**
     * 用户Session
     */
    protected UserSession userSession;

    public LoginResponse(){
    }


    /**
     * 构造方法
     */
    public LoginResponse(JSONObject obj) throws Exception{

        // 读isRegister
        if (!obj.has("is_register")){
            // Both keys are required; a missing one throws ParameterCheckFailException before
            // triggerSubscription is reached.
            throw new ParameterCheckFailException("isRegister is missing in model LoginResponse");
        }
        this.isRegister =  parseBoolean(obj, "is_register");

        // 读userSession
        if (!obj.has("user_session")){
            throw new ParameterCheckFailException("userSession is missing in model LoginResponse");
        }
        // An empty JSON array is accepted as an empty object, so [] reaches the UserSession
        // constructor as {}. A non-empty array, or any other non-object value, fails the cast with
        // ClassCastException.
        Object userSessionObject_ = obj.get("user_session");
        // 空数组按空对象处理
        if (userSessionObject_ instanceof JSONArray && ((JSONArray) userSessionObject_).length() == 0){
            userSessionObject_ = new JSONObject();
        }
        this.userSession = new UserSession(
            (JSONObject)
                userSessionObject_
        );


        triggerSubscription();
    }

    /**
     * 注册每次模型改变时的回调
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<LoginResponse> modelUpdateBinder){
        return _subject.subscribe(new Subscriber<LoginResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LoginResponse value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow the binder is also called directly, in addition to any value the subject
     * replays on subscribe.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<LoginResponse> modelUpdateBinder, boolean triggerNow){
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
     * 取是否是注册
     */
    public Boolean getIsRegister(){
        return isRegister;
    }

    public Boolean isIsRegister(){
        return getIsRegister();
    }


    /**
     * 取用户Session
     */
    public UserSession getUserSession(){
        return userSession;
    }


    /**
     * 设置是否是注册
     */
    protected void setIsRegisterImpl(Boolean isRegister){
        this.isRegister = isRegister;
    }

    public void setIsRegister(Boolean isRegister){
        setIsRegisterImpl(isRegister);
        triggerSubscription();
    }

    /**
     * 设置用户Session
     */
    protected void setUserSessionImpl(UserSession userSession){
        // Clearing the session first emits null on the old session's own subject, so binders
        // registered on that UserSession receive bind(null) before this model drops its reference.
        if (userSession == null){
            if (this.userSession != null){
                this.userSession._subject.onNext(null);
            }
            this.userSession = null;
        }
        else
        if (this.userSession != null){
            // An existing session is updated in place from the new one rather than replaced, so
            // code holding this.userSession, and binders registered on it, keep the same object.
            this.userSession.updateFrom(userSession);
        }
        else
        {
            // The passed object itself is adopted only when no session exists yet.
            this.userSession = userSession;
        }
    }

    public void setUserSession(UserSession userSession){
        setUserSessionImpl(userSession);
        triggerSubscription();
    }


    public Map getJsonMap(boolean keepNull){

        Map map = new HashMap();

        // 添加isRegister
        if (isRegister != null){
            // The flag is written as 1 or 0 rather than as a boolean: isRegister true gives
            // is_register=1.
            map.put("is_register", isRegister ? 1 : 0);
        }
        else if (keepNull)
        {
            map.put("is_register", null);
        }

        // 添加userSession
        if (userSession != null){
            // The nested session is written with its no-argument getJsonMap, so keepNull is not
            // passed down to it.
            map.put("user_session", userSession.getJsonMap());
        }
        else if (keepNull)
        {
            map.put("user_session", null);
        }


        return map;
    }

    public Map getJsonMap(){
        return getJsonMap(false);
    }


    public static List<Map> getJsonArrayMap(List<LoginResponse> array){
        List<Map> ret = new ArrayList<Map>();
        for(LoginResponse e : array){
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
        if (o == null || !(o instanceof LoginResponse)) return false;

        LoginResponse other = (LoginResponse)o;

        // Per field, null matches only null, and non-null sessions are compared with
        // UserSession.equals.
        return (
            (this.isRegister != null || other.isRegister == null) &&
            (this.isRegister == null || this.isRegister.equals(other.isRegister)) &&
            (this.userSession != null || other.userSession == null) &&
            (this.userSession == null || this.userSession.equals(other.userSession)) &&
            true
        );
    }


    @Override
    public LoginResponse clone(){
        // The copy gets its own fresh subject and none of this instance's binders.
        LoginResponse o = new LoginResponse();
        this.cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o_){
        LoginResponse o = (LoginResponse)o_;
        super.cloneTo(o);

        o.isRegister = this.isRegister != null ? cloneField(this.isRegister) : null;
        o.userSession = this.userSession != null ? cloneField(this.userSession) : null;
    }


    /**
     * Works from a clone of other. The session step goes through setUserSessionImpl, so an
     * existing session is updated in place, and binders here get one notification at the end.
     */
    public void updateFrom(LoginResponse other){
        LoginResponse o = other.clone();
        setIsRegisterImpl(o.isRegister);
        setUserSessionImpl(o.userSession);
        triggerSubscription();
    }

    // 序列化
    private void writeObject(ObjectOutputStream out) throws IOException{
        // The stream order is _created_at, isRegister, userSession, and readObject reads the
        // values back in the same order.
        out.writeObject(_created_at);
        out.writeObject(isRegister);
        out.writeObject(userSession);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        // Field initializers are not run on deserialization, so the subject is recreated here;
        // without it the next setter would throw NullPointerException.
        _subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.isRegister = (Boolean) in.readObject();
        this.userSession = (UserSession) in.readObject();
    }
}
