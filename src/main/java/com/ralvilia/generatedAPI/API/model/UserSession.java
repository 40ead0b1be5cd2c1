/*
 * Holds one user's session as parsed from a JSON object: profile fields, two binding flags, a
 * nested EduExp and the login fields, and pushes the whole instance to registered binders through
 * an RxJava BehaviorSubject whenever it changes. The JSON constructor checks the required keys,
 * fills the fields and then emits once. Each public setter assigns through its protected Impl
 * counterpart and then emits, while updateFrom runs all Impl setters and emits once at the end.
 * getJsonMap writes the fields back under the same JSON keys, and writeObject and readObject must
 * keep one shared field order for serialization.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.Sex;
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
 * UID<br>
 * 真实姓名<br>
 * 昵称<br>
 * 头像<br>
 * 性别<br>
 * 省份<br>
 * 城市<br>
 * 县（区）<br>
 * 邮箱<br>
 * QQ<br>
 * 手机号<br>
 * 简历完整度<br>
 * 是否绑定微信<br>
 * 是否绑定QQ<br>
 * 教育经历<br>
 *
 */
public class UserSession extends APIModelBase<UserSession> implements Serializable, Cloneable {

    /**
     * Every emission carries this instance. A BehaviorSubject replays its latest value to each new
     * subscriber, so a binder registered after the JSON constructor or any setter ran receives the
     * current instance at once. An instance made with the no-argument constructor has emitted
     * nothing, so its subject holds no value until a setter or updateFrom runs. writeObject leaves
     * this field out, and readObject creates a fresh one.
     */
    BehaviorSubject<UserSession> _subject = BehaviorSubject.create();
    /**
     * UID
     */
    protected Long uid;
    /**
     * 真实姓名
     */
    protected String real_name;
    /**
     * 昵称
     */
    protected String user_name;
    /**
     * 头像
     */
    protected String avatar_file;
    /**
     * 性别
     */
    protected Sex sex;
    /**
     * 省份
     */
    protected String province;
    /**
     * 城市
     */
    protected String city;
    /**
     * 县（区）
     */
    protected String address;
    /**
     * 邮箱
     */
    protected String email;
    /**
     * QQ
     */
    protected String qq;
    /**
     * 手机号
     */
    protected String mobile;
    /**
     * 简历完整度
     */
    protected String resume_finish_rate;
    protected String signature;
    /**
     * 是否绑定微信
     */
    protected Boolean isBindWx;
    /**
     * 是否绑定QQ
     */
    protected Boolean isBindQQ;
    /**
     * 教育经历
     */
    protected EduExp eduExp;
    /**
     * These login fields are read from the keys user_id, access_token, identity, status and hr_id.
     * The JSON constructor throws if any of them is absent.
     */
    protected Long userId;
    protected String accessToken;
    protected Integer identity;
    protected Integer status;
    protected Integer hrId;

    /**
     * Leaves every field null and emits nothing. clone uses it as the empty target that cloneTo
     * fills.
     */
    public UserSession() {
    }

    /**
     * The required keys are uid, avatar_file, mobile, resume_finish_rate, user_id, access_token,
     * identity, status and hr_id. If one is missing, a ParameterCheckFailException aborts
     * construction, so no half-filled instance escapes and nothing is emitted. Any other missing
     * key leaves its field null. Checks run in field order, so for input lacking both avatar_file
     * and mobile the message names avatar_file.
     */
    public UserSession(JSONObject obj)
            throws Exception {
        if (obj.has("uid")) {
            this.uid = obj.getLong("uid");
        } else {
            throw new ParameterCheckFailException("uid is missing in model UserSession");
        }
        if (obj.has("real_name")) {
            this.real_name = obj.getString("real_name");
        } else {
            this.real_name = null;
        }
        if (obj.has("user_name")) {
            this.user_name = obj.getString("user_name");
        } else {
            this.user_name = null;
        }
        if (obj.has("avatar_file")) {
            this.avatar_file = obj.getString("avatar_file");
        } else {
            throw new ParameterCheckFailException("avatar_file is missing in model UserSession");
        }
        if (obj.has("sex")) {
            // The outer has check already guarantees the key, so sex always comes from
            // Sex.fromValue applied to the integer stored under "sex".
            this.sex = ((obj.has("sex"))?Sex.fromValue(obj.getInt("sex")):null);
        } else {
            this.sex = null;
        }
        if (obj.has("province")) {
            this.province = obj.getString("province");
        } else {
            this.province = null;
        }
        if (obj.has("city")) {
            this.city = obj.getString("city");
        } else {
            this.city = null;
        }
        if (obj.has("address")) {
            this.address = obj.getString("address");
        } else {
            this.address = null;
        }
        if (obj.has("email")) {
            this.email = obj.getString("email");
        } else {
            this.email = null;
        }
        if (obj.has("qq")) {
            this.qq = obj.getString("qq");
        } else {
            this.qq = null;
        }
        if (obj.has("mobile")) {
            this.mobile = obj.getString("mobile");
        } else {
            throw new ParameterCheckFailException("mobile is missing in model UserSession");
        }
        if (obj.has("resume_finish_rate")) {
            this.resume_finish_rate = obj.getString("resume_finish_rate");
        } else {
            throw new ParameterCheckFailException("resume_finish_rate is missing in model UserSession");
        }
        if (obj.has("signature")) {
            this.signature = obj.getString("signature");
        } else {
            this.signature = null;
        }
        if (obj.has("is_bind_wx")) {
            // The JSON key is is_bind_wx while the field is isBindWx. getJsonMap writes the flag
            // back under the same key as 1 or 0.
            this.isBindWx = parseBoolean(obj, "is_bind_wx");
        } else {
            this.isBindWx = null;
        }
        // The key spelling is is_bind_q_q, and getJsonMap reuses it on output.
        if (obj.has("is_bind_q_q")) {
            this.isBindQQ = parseBoolean(obj, "is_bind_q_q");
        } else {
            this.isBindQQ = null;
        }
        if (obj.has("edu_exp")) {
            Object o = obj.get("edu_exp");
            // An empty JSON array under edu_exp is replaced by an empty object, so [] yields an
            // EduExp built from {} instead of failing the cast below. A non-empty array, or any
            // other non-object value, still makes the cast throw ClassCastException.
            if ((o instanceof JSONArray) && (((JSONArray) o).length() == 0)) {
                o = new JSONObject();
            }
            this.eduExp = new EduExp(((JSONObject) o));
        } else {
            this.eduExp = null;
        }
        if (obj.has("user_id")) {
            this.userId = obj.getLong("user_id");
        } else {
            throw new ParameterCheckFailException("userId is missing in model UserSession");
        }
        if (obj.has("access_token")) {
            this.accessToken = obj.getString("access_token");
        } else {
            throw new ParameterCheckFailException("accessToken is missing in model UserSession");
        }
        if (obj.has("identity")) {
            this.identity = obj.getInt("identity");
        } else {
            throw new ParameterCheckFailException("identity is missing in model UserSession");
        }
        if (obj.has("status")) {
            this.status = obj.getInt("status");
        } else {
            throw new ParameterCheckFailException("status is missing in model UserSession");
        }
        if (obj.has("hr_id")) {
            this.hrId = obj.getInt("hr_id");
        } else {
            throw new ParameterCheckFailException("hrId is missing in model UserSession");
        }
        // Emits only after every check has passed, so the subject's first value is a fully filled
        // instance. No binder can exist yet, so this seeds the value that later subscribers
        // receive on registration.
        triggerSubscription();
    }

    /**
     * Subscribes an anonymous Subscriber that forwards each emitted instance to the binder, and
     * ignores completion and errors. Since the subject replays its latest value, the binder runs
     * immediately if anything has been emitted before. The returned Subscription is the caller's
     * handle to stop receiving updates.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<UserSession> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<UserSession>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(UserSession value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * When triggerNow is true, the binder is also called synchronously with this instance. If the
     * subject already holds a value, the subscription itself has delivered it, so the binder then
     * runs twice in a row.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<UserSession> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Pushes this instance to every current binder. The JSON constructor, each public setter and
     * updateFrom call it. The Impl setters do not, which lets a batch of assignments produce a
     * single notification.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * UID
     */
    public Long getUid() {
        return this.uid;
    }

    /**
     * 真实姓名
     */
    public String getReal_name() {
        return this.real_name;
    }

    /**
     * 昵称
     */
    public String getUser_name() {
        return this.user_name;
    }

    /**
     * 头像
     */
    public String getAvatar_file() {
        return this.avatar_file;
    }

    /**
     * 性别
     */
    public Sex getSex() {
        return this.sex;
    }

    /**
     * 省份
     */
    public String getProvince() {
        return this.province;
    }

    /**
     * 城市
     */
    public String getCity() {
        return this.city;
    }

    /**
     * 县（区）
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * 邮箱
     */
    public String getEmail() {
        return this.email;
    }

    /**
     * QQ
     */
    public String getQq() {
        return this.qq;
    }

    /**
     * 手机号
     */
    public String getMobile() {
        return this.mobile;
    }

    /**
     * 简历完整度
     */
    public String getResume_finish_rate() {
        return this.resume_finish_rate;
    }

    public String getSignature() {
        return this.signature;
    }

    /**
     * 是否绑定微信
     */
    public Boolean getIsBindWx() {
        return this.isBindWx;
    }

    /**
     * 是否绑定微信
     */
    public Boolean isIsBindWx() {
        // Alias of getIsBindWx returning the same Boolean, which is null when is_bind_wx was
        // absent.
        return getIsBindWx();
    }

    /**
     * 是否绑定QQ
     */
    public Boolean getIsBindQQ() {
        return this.isBindQQ;
    }

    /**
     * 是否绑定QQ
     */
    public Boolean isIsBindQQ() {
        // Alias of getIsBindQQ, also null when is_bind_q_q was absent.
        return getIsBindQQ();
    }

    /**
     * 教育经历
     */
    public EduExp getEduExp() {
        return this.eduExp;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public Integer getIdentity() {
        return this.identity;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getHrId() {
        return this.hrId;
    }

    /**
     * Each protected Impl setter in this class only assigns its field, and each public setter
     * pairs it with triggerSubscription. So setCity("x") followed by setEmail("y") notifies
     * binders twice, while updateFrom notifies once.
     */
    protected void setUidImpl(Long uid) {
        this.uid = uid;
    }

    public void setUid(Long uid) {
        setUidImpl(uid);
        triggerSubscription();
    }

    protected void setReal_nameImpl(String real_name) {
        this.real_name = real_name;
    }

    public void setReal_name(String real_name) {
        setReal_nameImpl(real_name);
        triggerSubscription();
    }

    protected void setUser_nameImpl(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_name(String user_name) {
        setUser_nameImpl(user_name);
        triggerSubscription();
    }

    protected void setAvatar_fileImpl(String avatar_file) {
        this.avatar_file = avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        setAvatar_fileImpl(avatar_file);
        triggerSubscription();
    }

    protected void setSexImpl(Sex sex) {
        this.sex = sex;
    }

    public void setSex(Sex sex) {
        setSexImpl(sex);
        triggerSubscription();
    }

    protected void setProvinceImpl(String province) {
        this.province = province;
    }

    public void setProvince(String province) {
        setProvinceImpl(province);
        triggerSubscription();
    }

    protected void setCityImpl(String city) {
        this.city = city;
    }

    public void setCity(String city) {
        setCityImpl(city);
        triggerSubscription();
    }

    protected void setAddressImpl(String address) {
        this.address = address;
    }

    public void setAddress(String address) {
        setAddressImpl(address);
        triggerSubscription();
    }

    protected void setEmailImpl(String email) {
        this.email = email;
    }

    public void setEmail(String email) {
        setEmailImpl(email);
        triggerSubscription();
    }

    protected void setQqImpl(String qq) {
        this.qq = qq;
    }

    public void setQq(String qq) {
        setQqImpl(qq);
        triggerSubscription();
    }

    protected void setMobileImpl(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile(String mobile) {
        setMobileImpl(mobile);
        triggerSubscription();
    }

    protected void setResume_finish_rateImpl(String resume_finish_rate) {
        this.resume_finish_rate = resume_finish_rate;
    }

    public void setResume_finish_rate(String resume_finish_rate) {
        setResume_finish_rateImpl(resume_finish_rate);
        triggerSubscription();
    }

    protected void setSignatureImpl(String signature) {
        this.signature = signature;
    }

    public void setSignature(String signature) {
        setSignatureImpl(signature);
        triggerSubscription();
    }

    protected void setIsBindWxImpl(Boolean isBindWx) {
        this.isBindWx = isBindWx;
    }

    public void setIsBindWx(Boolean isBindWx) {
        setIsBindWxImpl(isBindWx);
        triggerSubscription();
    }

    protected void setIsBindQQImpl(Boolean isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    public void setIsBindQQ(Boolean isBindQQ) {
        setIsBindQQImpl(isBindQQ);
        triggerSubscription();
    }

    /**
     * Null input clears the field, but first pushes null into the current EduExp's own subject, so
     * binders attached to that nested object learn it was removed. Non-null input is merged into
     * the existing EduExp through updateFrom, so that object keeps its identity and binders, and
     * the argument itself is not stored. Only when no EduExp exists yet is the argument stored by
     * reference.
     */
    protected void setEduExpImpl(EduExp eduExp) {
        if (eduExp == null) {
            if (this.eduExp!= null) {
                // Reaches into the nested object's _subject directly, which works because EduExp
                // sits in this same package.
                this.eduExp._subject.onNext(null);
            }
            this.eduExp = null;
        } else {
            if (this.eduExp!= null) {
                this.eduExp.updateFrom(eduExp);
            } else {
                this.eduExp = eduExp;
            }
        }
    }

    public void setEduExp(EduExp eduExp) {
        setEduExpImpl(eduExp);
        triggerSubscription();
    }

    protected void setUserIdImpl(Long userId) {
        this.userId = userId;
    }

    public void setUserId(Long userId) {
        setUserIdImpl(userId);
        triggerSubscription();
    }

    protected void setAccessTokenImpl(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessToken(String accessToken) {
        setAccessTokenImpl(accessToken);
        triggerSubscription();
    }

    protected void setIdentityImpl(Integer identity) {
        this.identity = identity;
    }

    public void setIdentity(Integer identity) {
        setIdentityImpl(identity);
        triggerSubscription();
    }

    protected void setStatusImpl(Integer status) {
        this.status = status;
    }

    public void setStatus(Integer status) {
        setStatusImpl(status);
        triggerSubscription();
    }

    protected void setHrIdImpl(Integer hrId) {
        this.hrId = hrId;
    }

    public void setHrId(Integer hrId) {
        setHrIdImpl(hrId);
        triggerSubscription();
    }

    /**
     * With keepNull false, null fields are left out of the map. With keepNull true, they appear as
     * keys mapped to null. For example, with email null, getJsonMap(false) has no "email" key,
     * while getJsonMap(true) maps "email" to null. Keys match those the JSON constructor reads.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (uid!= null) {
            map.put("uid", uid);
        } else {
            if (keepNull) {
                map.put("uid", null);
            }
        }
        if (real_name!= null) {
            map.put("real_name", real_name);
        } else {
            if (keepNull) {
                map.put("real_name", null);
            }
        }
        if (user_name!= null) {
            map.put("user_name", user_name);
        } else {
            if (keepNull) {
                map.put("user_name", null);
            }
        }
        if (avatar_file!= null) {
            map.put("avatar_file", avatar_file);
        } else {
            if (keepNull) {
                map.put("avatar_file", null);
            }
        }
        if (sex!= null) {
            // Writes the enum's value field, not the enum object, so the map holds the number the
            // JSON constructor reads.
            map.put("sex", sex.value);
        } else {
            if (keepNull) {
                map.put("sex", null);
            }
        }
        if (province!= null) {
            map.put("province", province);
        } else {
            if (keepNull) {
                map.put("province", null);
            }
        }
        if (city!= null) {
            map.put("city", city);
        } else {
            if (keepNull) {
                map.put("city", null);
            }
        }
        if (address!= null) {
            map.put("address", address);
        } else {
            if (keepNull) {
                map.put("address", null);
            }
        }
        if (email!= null) {
            map.put("email", email);
        } else {
            if (keepNull) {
                map.put("email", null);
            }
        }
        if (qq!= null) {
            map.put("qq", qq);
        } else {
            if (keepNull) {
                map.put("qq", null);
            }
        }
        if (mobile!= null) {
            map.put("mobile", mobile);
        } else {
            if (keepNull) {
                map.put("mobile", null);
            }
        }
        if (resume_finish_rate!= null) {
            map.put("resume_finish_rate", resume_finish_rate);
        } else {
            if (keepNull) {
                map.put("resume_finish_rate", null);
            }
        }
        if (signature!= null) {
            map.put("signature", signature);
        } else {
            if (keepNull) {
                map.put("signature", null);
            }
        }
        if (isBindWx!= null) {
            // Converts the flag to a number: TRUE becomes 1 and FALSE becomes 0.
            map.put("is_bind_wx", ((isBindWx.booleanValue())?1 :0));
        } else {
            if (keepNull) {
                map.put("is_bind_wx", null);
            }
        }
        if (isBindQQ!= null) {
            map.put("is_bind_q_q", ((isBindQQ.booleanValue())?1 :0));
        } else {
            if (keepNull) {
                map.put("is_bind_q_q", null);
            }
        }
        if (eduExp!= null) {
            // Nests the EduExp through its no-argument getJsonMap, so the keepNull flag given here
            // is not passed down to the nested map.
            map.put("edu_exp", eduExp.getJsonMap());
        } else {
            if (keepNull) {
                map.put("edu_exp", null);
            }
        }
        if (userId!= null) {
            map.put("user_id", userId);
        } else {
            if (keepNull) {
                map.put("user_id", null);
            }
        }
        if (accessToken!= null) {
            map.put("access_token", accessToken);
        } else {
            if (keepNull) {
                map.put("access_token", null);
            }
        }
        if (identity!= null) {
            map.put("identity", identity);
        } else {
            if (keepNull) {
                map.put("identity", null);
            }
        }
        if (status!= null) {
            map.put("status", status);
        } else {
            if (keepNull) {
                map.put("status", null);
            }
        }
        if (hrId!= null) {
            map.put("hr_id", hrId);
        } else {
            if (keepNull) {
                map.put("hr_id", null);
            }
        }
        return map;
    }

    /**
     * Defaults to dropping null fields from the map.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Maps each element with getJsonMap(), which drops nulls, and keeps list order. A null list or
     * a null element throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<UserSession> array) {
        List<Map> ret = new ArrayList<Map>();
        for (UserSession e:array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns a new, empty map on every call. No entries are registered for this model.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
    return ret;
    }

    /**
     * Compares all 21 data fields pairwise, where two nulls count as equal and a null never equals
     * a non-null. The subject and any base-class state are not compared. eduExp equality is
     * delegated to EduExp.equals.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = Boolean.FALSE;
        if ((o!= null)&&(o instanceof UserSession)) {
            UserSession other = ((UserSession) o);
            if ((((uid== null)&&(other.uid == null))||((uid!= null)&&uid.equals(other.uid)))
                    &&(((real_name== null)&&(other.real_name == null))||((real_name!= null)&&real_name.equals(other.real_name)))
                    &&(((user_name== null)&&(other.user_name == null))||((user_name!= null)&&user_name.equals(other.user_name)))
                    &&(((avatar_file== null)&&(other.avatar_file == null))||((avatar_file!= null)&&avatar_file.equals(other.avatar_file)))
                    &&(((sex== null)&&(other.sex == null))||((sex!= null)&&sex.equals(other.sex)))
                    &&(((province== null)&&(other.province == null))||((province!= null)&&province.equals(other.province)))
                    &&(((city== null)&&(other.city == null))||((city!= null)&&city.equals(other.city)))
                    &&(((address== null)&&(other.address == null))||((address!= null)&&address.equals(other.address)))
                    &&(((email== null)&&(other.email == null))||((email!= null)&&email.equals(other.email)))
                    &&(((qq== null)&&(other.qq == null))||((qq!= null)&&qq.equals(other.qq)))
                    &&(((mobile== null)&&(other.mobile == null))||((mobile!= null)&&mobile.equals(other.mobile)))
                    &&(((resume_finish_rate== null)&&(other.resume_finish_rate == null))||((resume_finish_rate!= null)&&resume_finish_rate.equals(other.resume_finish_rate)))
                    &&(((signature== null)&&(other.signature == null))||((signature!= null)&&signature.equals(other.signature)))
                    &&(((isBindWx== null)&&(other.isBindWx == null))||((isBindWx!= null)&&isBindWx.equals(other.isBindWx)))
                    &&(((isBindQQ== null)&&(other.isBindQQ == null))||((isBindQQ!= null)&&isBindQQ.equals(other.isBindQQ)))
                    &&(((eduExp== null)&&(other.eduExp == null))||((eduExp!= null)&&eduExp.equals(other.eduExp)))
                    &&(((userId== null)&&(other.userId == null))||((userId!= null)&&userId.equals(other.userId)))
                    &&(((accessToken== null)&&(other.accessToken == null))||((accessToken!= null)&&accessToken.equals(other.accessToken)))
                    &&(((identity== null)&&(other.identity == null))||((identity!= null)&&identity.equals(other.identity)))
                    &&(((status== null)&&(other.status == null))||((status!= null)&&status.equals(other.status)))
                    &&(((hrId== null)&&(other.hrId == null))||((hrId!= null)&&hrId.equals(other.hrId))))
            {
                result = Boolean.TRUE;
            }
        }
        return result;
    }

    /**
     * The copy comes from the no-argument constructor and therefore has its own fresh subject.
     * Binders registered on the original are not attached to the clone, and creating the copy
     * emits nothing.
     */
    @Override
    public UserSession clone() {
        UserSession o = new UserSession();
        cloneTo(o);
        return o;
    }

    @SuppressWarnings("unchecked")
    @Override
    final protected void cloneTo(Object o) {
        UserSession other = ((UserSession) o);
        super.cloneTo(other);
        other.uid = (uid!= null?cloneField(uid):null);
        other.real_name = (real_name!= null?cloneField(real_name):null);
        other.user_name = (user_name!= null?cloneField(user_name):null);
        other.avatar_file = (avatar_file!= null?cloneField(avatar_file):null);
        other.sex = (sex!= null?cloneField(sex):null);
        other.province = (province!= null?cloneField(province):null);
        other.city = (city!= null?cloneField(city):null);
        other.address = (address!= null?cloneField(address):null);
        other.email = (email!= null?cloneField(email):null);
        other.qq = (qq!= null?cloneField(qq):null);
        other.mobile = (mobile!= null?cloneField(mobile):null);
        other.resume_finish_rate = (resume_finish_rate!= null?cloneField(resume_finish_rate):null);
        other.signature = (signature!= null?cloneField(signature):null);
        other.isBindWx = (isBindWx!= null?cloneField(isBindWx):null);
        other.isBindQQ = (isBindQQ!= null?cloneField(isBindQQ):null);
        other.eduExp = (eduExp!= null?cloneField(eduExp):null);
        other.userId = (userId!= null?cloneField(userId):null);
        other.accessToken = (accessToken!= null?cloneField(accessToken):null);
        other.identity = (identity!= null?cloneField(identity):null);
        other.status = (status!= null?cloneField(status):null);
        other.hrId = (hrId!= null?cloneField(hrId):null);
    }

    /**
     * Copies from a clone of other, so the values assigned here come from cloneTo's copies rather
     * than from other's own fields. A null argument throws NullPointerException. It uses only Impl
     * setters, so binders fire once, after every field has changed.
     */
    public void updateFrom(UserSession other) {
        other = other.clone();
        setUidImpl(other.uid);
        setReal_nameImpl(other.real_name);
        setUser_nameImpl(other.user_name);
        setAvatar_fileImpl(other.avatar_file);
        setSexImpl(other.sex);
        setProvinceImpl(other.province);
        setCityImpl(other.city);
        setAddressImpl(other.address);
        setEmailImpl(other.email);
        setQqImpl(other.qq);
        setMobileImpl(other.mobile);
        setResume_finish_rateImpl(other.resume_finish_rate);
        setSignatureImpl(other.signature);
        setIsBindWxImpl(other.isBindWx);
        setIsBindQQImpl(other.isBindQQ);
        // eduExp is the one field not simply overwritten. An existing nested instance is updated
        // in place, keeping its binders, and a null here clears it and notifies its binders.
        setEduExpImpl(other.eduExp);
        setUserIdImpl(other.userId);
        setAccessTokenImpl(other.accessToken);
        setIdentityImpl(other.identity);
        setStatusImpl(other.status);
        setHrIdImpl(other.hrId);
        triggerSubscription();
    }

    /**
     * Writes _created_at followed by the 21 fields in declaration order, without calling
     * defaultWriteObject, so only these values go into the stream. readObject must read them back
     * in exactly this order, and adding a field means updating both methods together.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        out.writeObject(_created_at);
        out.writeObject(uid);
        out.writeObject(real_name);
        out.writeObject(user_name);
        out.writeObject(avatar_file);
        out.writeObject(sex);
        out.writeObject(province);
        out.writeObject(city);
        out.writeObject(address);
        out.writeObject(email);
        out.writeObject(qq);
        out.writeObject(mobile);
        out.writeObject(resume_finish_rate);
        out.writeObject(signature);
        out.writeObject(isBindWx);
        out.writeObject(isBindQQ);
        out.writeObject(eduExp);
        out.writeObject(userId);
        out.writeObject(accessToken);
        out.writeObject(identity);
        out.writeObject(status);
        out.writeObject(hrId);
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Field initializers of a Serializable class do not run during deserialization, so the
        // subject must be created here or it would be null. The new subject holds no value,
        // because readObject emits nothing.
        _subject = BehaviorSubject.create();
        // Reads values in the exact order writeObject wrote them. A mismatch shifts the values so
        // that a cast fails with ClassCastException, or a value lands in the wrong field of the
        // same type.
        _created_at = ((Date) in.readObject());
        uid = ((Long) in.readObject());
        real_name = ((String) in.readObject());
        user_name = ((String) in.readObject());
        avatar_file = ((String) in.readObject());
        sex = ((Sex) in.readObject());
        province = ((String) in.readObject());
        city = ((String) in.readObject());
        address = ((String) in.readObject());
        email = ((String) in.readObject());
        qq = ((String) in.readObject());
        mobile = ((String) in.readObject());
        resume_finish_rate = ((String) in.readObject());
        signature = ((String) in.readObject());
        isBindWx = ((Boolean) in.readObject());
        isBindQQ = ((Boolean) in.readObject());
        eduExp = ((EduExp) in.readObject());
        userId = ((Long) in.readObject());
        accessToken = ((String) in.readObject());
        identity = ((Integer) in.readObject());
        status = ((Integer) in.readObject());
        hrId = ((Integer) in.readObject());
    }

}
