/*
 * Holds one resume record parsed from a JSON object, keeps it observable through an RxJava
 * BehaviorSubject, and turns it back into a map for JSON output. The JSON constructor checks four
 * required keys, fills every other field or leaves it null, builds the nested objects and the
 * lists of nested objects, and then emits itself once. Each public setter writes through a
 * protected Impl method and then emits the whole object again. updateFrom copies another instance
 * through the same Impl methods and emits only once, at the end. clone, equals and the custom Java
 * serialization each walk the same field list, and writeObject and readObject must keep the same
 * order.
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
 * cloneField, parseBoolean and _created_at are not declared in this class, so they come from the
 * APIModelBase hierarchy; cloneTo is overridden from there too.
 */
public class Resume extends APIModelBase<Resume> implements Serializable, Cloneable
{
    /**
     * Keeps the latest emitted Resume and replays it to each new subscriber, so a binder
     * registered after the JSON constructor ran gets the current state at once. An instance made
     * with the no-argument constructor holds nothing here until a setter or updateFrom runs. The
     * field is package-private, which is the same access this class uses on the nested EduExp and
     * Intention subjects.
     */
    BehaviorSubject<Resume> _subject = BehaviorSubject.create();

    protected Long uid;
    protected String real_name;
    protected String user_name;
    protected String avatar_file;
    /**
     * Read from a JSON integer through Sex.fromValue and written back as sex.value, so those two
     * must map onto each other for a round trip.
     */
    protected Sex sex;
    protected String province;
    protected String city;
    protected String address;
    protected String email;
    protected String qq;
    protected String mobile;
    /**
     * Kept as a string because it is read with getString; the JSON constructor requires it.
     */
    protected String resume_finish_rate;
    protected String signature;
    /**
     * Has three states: null when the key is absent, otherwise whatever parseBoolean returns.
     * getJsonMap writes it back as 1 or 0.
     */
    protected Boolean isBindWx;
    protected Boolean isBindQQ;
    /**
     * A single nested object under the JSON key edu_exp, separate from the edu_experiences list.
     * setEduExpImpl merges new values into it in place instead of swapping the reference.
     */
    protected EduExp eduExp;
    protected String myPhoto;
    protected String preview_link;
    protected Intention intention;
    protected String self_introduction;
    /**
     * Each list is null when its key is absent and an empty ArrayList when the key holds an empty
     * array. The list setters replace the reference without merging.
     */
    protected List<EduExp> edu_experiences;
    protected List<WorkExp> work_experiences;
    protected List<Activity> activities;
    protected List<Honor> honors;

    /**
     * Leaves every field null and emits nothing, so binders see no value until a setter or
     * updateFrom runs; clone builds its copy from this constructor.
     */
    public Resume() {}

    /**
     * Throws ParameterCheckFailException when uid, avatar_file, mobile or resume_finish_rate is
     * missing; any other absent key leaves its field null. Keys are checked in field order, so
     * when several required keys are missing, only the first one in that order is reported.
     */
    public Resume(JSONObject jsonData) throws Exception {
        if(jsonData.has("uid")){
            // getLong yields a primitive long, which is boxed here, so a JSON-built resume never
            // has a null uid.
            this.uid = jsonData.getLong(("uid"));
        }
        else throw new ParameterCheckFailException("uid is missing in model Resume");
        if(jsonData.has("real_name")){
            this.real_name = jsonData.getString(("real_name"));
        }
        else this.real_name = null;
        if(jsonData.has("user_name")){
            this.user_name = jsonData.getString(("user_name"));
        }
        else this.user_name = null;
        if(jsonData.has("avatar_file")){
            this.avatar_file = jsonData.getString(("avatar_file"));
        }
        else throw new ParameterCheckFailException("avatar_file is missing in model Resume");
        // Sex is read as an integer code and mapped with Sex.fromValue; for example, a stored 1
        // becomes Sex.fromValue(1).
        if(jsonData.has("sex"))
            this.sex = jsonData.has("sex") ? Sex.fromValue(jsonData.getInt("sex")) : null;
        else this.sex = null;
        if(jsonData.has("province")){
            this.province = jsonData.getString(("province"));
        }
        else this.province = null;
        if(jsonData.has("city")){
            this.city = jsonData.getString(("city"));
        }
        else this.city = null;
        if(jsonData.has("address")){
            this.address = jsonData.getString(("address"));
        }
        else this.address = null;
        if(jsonData.has("email")){
            this.email = jsonData.getString(("email"));
        }
        else this.email = null;
        if(jsonData.has("qq")){
            this.qq = jsonData.getString(("qq"));
        }
        else this.qq = null;
        if(jsonData.has("mobile")){
            this.mobile = jsonData.getString(("mobile"));
        }
        else throw new ParameterCheckFailException("mobile is missing in model Resume");
        if(jsonData.has("resume_finish_rate")){
            this.resume_finish_rate = jsonData.getString(("resume_finish_rate"));
        }
        else throw new ParameterCheckFailException("resume_finish_rate is missing in model Resume");
        if(jsonData.has("signature")){
            this.signature = jsonData.getString(("signature"));
        }
        else this.signature = null;
        // The JSON key is is_bind_wx rather than the field name. getJsonMap writes the value back
        // under this same key.
        if(jsonData.has("is_bind_wx")){
            this.isBindWx = parseBoolean(jsonData,"is_bind_wx");
        }
        else this.isBindWx = null;
        // Uses the key is_bind_q_q, which matches what getJsonMap writes for isBindQQ.
        if(jsonData.has("is_bind_q_q")){
            this.isBindQQ = parseBoolean(jsonData,"is_bind_q_q");
        }
        else this.isBindQQ = null;
        if(jsonData.has("edu_exp")){
            Object rawEduExp = jsonData.get("edu_exp");
            // an empty JSON array stands for an empty object
            if(rawEduExp instanceof JSONArray && ((JSONArray)rawEduExp).length() ==0) {
                rawEduExp = new JSONObject();
            }
            // A value that is neither a JSONObject nor an empty JSONArray fails this cast with
            // ClassCastException, which leaves the constructor. For example, "edu_exp": [] becomes
            // an EduExp built from an empty object, while a missing key leaves eduExp null.
            this.eduExp = new EduExp((JSONObject) rawEduExp);
        }
        else this.eduExp = null;
        if(jsonData.has("my_photo")){
            this.myPhoto = jsonData.getString(("my_photo"));
        }
        else this.myPhoto = null;
        if(jsonData.has("preview_link")){
            this.preview_link = jsonData.getString(("preview_link"));
        }
        else this.preview_link = null;
        // Intention follows the same rule as edu_exp: an empty array is turned into an empty
        // object before parsing.
        if(jsonData.has("intention")){
            Object rawIntention = jsonData.get("intention");
            if(rawIntention instanceof JSONArray && ((JSONArray)rawIntention).length() ==0) {
                rawIntention = new JSONObject();
            }
            this.intention = new Intention((JSONObject) rawIntention);
        }
        else this.intention = null;
        if(jsonData.has("self_introduction")){
            this.self_introduction = jsonData.getString(("self_introduction"));
        }
        else this.self_introduction = null;
        // A present key must hold an array for getJSONArray. An empty array gives an empty list,
        // not null. Each element follows the same empty-array rule, so [[], {...}] yields two
        // EduExp items, the first one built from an empty object.
        if(jsonData.has("edu_experiences")){
            JSONArray jsonArray = jsonData.getJSONArray("edu_experiences");
            this.edu_experiences = new ArrayList<EduExp>();
            for(int i=0;i < jsonArray.length();i++){
                Object rawInstance =  jsonArray.get(i);
                if(rawInstance instanceof JSONArray
                        && ((JSONArray)rawInstance).length() ==0) {
                    rawInstance = new JSONObject();
                }
                EduExp edu_experience = new EduExp((JSONObject)rawInstance);

                this.edu_experiences.add(edu_experience);
            }
        }
        else this.edu_experiences = null;
        // Element handling is the same as for edu_experiences, but each element becomes a WorkExp.
        if(jsonData.has("work_experiences")){
            JSONArray jsonArray = jsonData.getJSONArray("work_experiences");
            this.work_experiences = new ArrayList<WorkExp>();
            for(int i=0;i < jsonArray.length();i++){
                Object rawInstance =  jsonArray.get(i);
                if(rawInstance instanceof JSONArray
                        && ((JSONArray)rawInstance).length() ==0) {
                    rawInstance = new JSONObject();
                }
                WorkExp work_experience = new WorkExp((JSONObject)rawInstance);

                this.work_experiences.add(work_experience);
            }
        }
        else this.work_experiences = null;
        // Element handling is the same as for edu_experiences, but each element becomes an
        // Activity.
        if(jsonData.has("activities")){
            JSONArray jsonArray = jsonData.getJSONArray("activities");
            this.activities = new ArrayList<Activity>();
            for(int i=0;i < jsonArray.length();i++){
                Object rawInstance =  jsonArray.get(i);
                if(rawInstance instanceof JSONArray
                        && ((JSONArray)rawInstance).length() ==0) {
                    rawInstance = new JSONObject();
                }
                Activity activity = new Activity((JSONObject)rawInstance);

                this.activities.add(activity);
            }
        }
        else this.activities = null;
        // Element handling is the same as for edu_experiences, but each element becomes an Honor.
        if(jsonData.has("honors")){
            JSONArray jsonArray = jsonData.getJSONArray("honors");
            this.honors = new ArrayList<Honor>();
            for(int i=0;i < jsonArray.length();i++){
                Object rawInstance =  jsonArray.get(i);
                if(rawInstance instanceof JSONArray
                        && ((JSONArray)rawInstance).length() ==0) {
                    rawInstance = new JSONObject();
                }
                Honor honor = new Honor((JSONObject)rawInstance);

                this.honors.add(honor);
            }
        }
        else this.honors = null;
        // The emission comes only after every field is filled, so the subject's first value is the
        // complete object. If a required key is missing, the throw above ends construction before
        // anything is emitted.
        triggerSubscription();
    }
    
    /**
     * Subscribes the binder to _subject, so it is called with this object on each
     * triggerSubscription. Because the subject replays its latest value, the binder is also called
     * at once when something has already been emitted. Completion and error signals are ignored.
     * The returned Subscription is the caller's handle for stopping updates.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Resume> modelUpdateBinder){
        return _subject.subscribe(new Subscriber<Resume>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Resume resume) {
                modelUpdateBinder.bind(resume);
            }
        });
    }

    /**
     * When refreshImmediately is true, the binder is also called directly with this. If the
     * subject already holds a value, as it does after the JSON constructor, the binder therefore
     * runs twice: once from the replay and once here. After the no-argument constructor with no
     * setter call yet, only this direct call happens.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Resume> modelUpdateBinder, boolean refreshImmediately){
        final Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(refreshImmediately){
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Pushes this same instance, not a copy, so binders read the live fields. The JSON
     * constructor, every public setter and updateFrom all end with this call.
     */
    void triggerSubscription(){
        _subject.onNext(this);
    }

    public Long getUid() {
        return this.uid;
    }

    public String getReal_name() {
        return this.real_name;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public String getAvatar_file() {
        return this.avatar_file;
    }

    public Sex getSex() {
        return this.sex;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }

    public String getAddress() {
        return this.address;
    }

    public String getEmail() {
        return this.email;
    }

    public String getQq() {
        return this.qq;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getResume_finish_rate() {
        return this.resume_finish_rate;
    }

    public String getSignature() {
        return this.signature;
    }

    public Boolean getIsBindWx() {
        return this.isBindWx;
    }

    /**
     * An alias that returns the same possibly null Boolean as getIsBindWx.
     */
    public Boolean isIsBindWx() {
        return getIsBindWx();
    }

    public Boolean getIsBindQQ() {
        return this.isBindQQ;
    }

    /**
     * An alias that returns the same possibly null Boolean as getIsBindQQ.
     */
    public Boolean isIsBindQQ() {
        return getIsBindQQ();
    }

    public EduExp getEduExp() {
        return this.eduExp;
    }

    public String getMyPhoto() {
        return this.myPhoto;
    }

    public String getPreview_link() {
        return this.preview_link;
    }

    public Intention getIntention() {
        return this.intention;
    }

    public String getSelf_introduction() {
        return this.self_introduction;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object without any
     * emission.
     */
    public List<EduExp> getEdu_experiences() {
        return this.edu_experiences;
    }

    public List<WorkExp> getWork_experiences() {
        return this.work_experiences;
    }

    public List<Activity> getActivities() {
        return this.activities;
    }

    public List<Honor> getHonors() {
        return this.honors;
    }

    /**
     * The Impl setters only assign and never emit. updateFrom calls them in a batch so that
     * binders get one notification instead of one per field.
     */
    protected void setUidImpl(final Long uid) {
        this.uid = uid;
    }

    
    /**
     * Each public setter pairs its Impl write with triggerSubscription, so one call gives one
     * emission, even when the value is unchanged.
     */
    public void setUid(final Long uid) {
        setUidImpl(uid);
        triggerSubscription();
    }

    protected void setReal_nameImpl(final String real_name) {
        this.real_name = real_name;
    }

    
    public void setReal_name(final String real_name) {
        setReal_nameImpl(real_name);
        triggerSubscription();
    }

    protected void setUser_nameImpl(final String user_name) {
        this.user_name = user_name;
    }

    
    public void setUser_name(final String user_name) {
        setUser_nameImpl(user_name);
        triggerSubscription();
    }

    protected void setAvatar_fileImpl(final String avatar_file) {
        this.avatar_file = avatar_file;
    }

    
    public void setAvatar_file(final String avatar_file) {
        setAvatar_fileImpl(avatar_file);
        triggerSubscription();
    }

    protected void setSexImpl(final Sex sex) {
        this.sex = sex;
    }

    
    public void setSex(final Sex sex) {
        setSexImpl(sex);
        triggerSubscription();
    }

    protected void setProvinceImpl(final String province) {
        this.province = province;
    }

    
    public void setProvince(final String province) {
        setProvinceImpl(province);
        triggerSubscription();
    }

    protected void setCityImpl(final String city) {
        this.city = city;
    }

    
    public void setCity(final String city) {
        setCityImpl(city);
        triggerSubscription();
    }

    protected void setAddressImpl(final String address) {
        this.address = address;
    }

    
    public void setAddress(final String address) {
        setAddressImpl(address);
        triggerSubscription();
    }

    protected void setEmailImpl(final String email) {
        this.email = email;
    }

    
    public void setEmail(final String email) {
        setEmailImpl(email);
        triggerSubscription();
    }

    protected void setQqImpl(final String qq) {
        this.qq = qq;
    }

    
    public void setQq(final String qq) {
        setQqImpl(qq);
        triggerSubscription();
    }

    protected void setMobileImpl(final String mobile) {
        this.mobile = mobile;
    }

    
    public void setMobile(final String mobile) {
        setMobileImpl(mobile);
        triggerSubscription();
    }

    protected void setResume_finish_rateImpl(final String resume_finish_rate) {
        this.resume_finish_rate = resume_finish_rate;
    }

    
    public void setResume_finish_rate(final String resume_finish_rate) {
        setResume_finish_rateImpl(resume_finish_rate);
        triggerSubscription();
    }

    protected void setSignatureImpl(final String signature) {
        this.signature = signature;
    }

    
    public void setSignature(final String signature) {
        setSignatureImpl(signature);
        triggerSubscription();
    }

    protected void setIsBindWxImpl(final Boolean isBindWx) {
        this.isBindWx = isBindWx;
    }

    
    public void setIsBindWx(final Boolean isBindWx) {
        setIsBindWxImpl(isBindWx);
        triggerSubscription();
    }

    protected void setIsBindQQImpl(final Boolean isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    
    public void setIsBindQQ(final Boolean isBindQQ) {
        setIsBindQQImpl(isBindQQ);
        triggerSubscription();
    }

    /**
     * Keeps the existing EduExp instance when there is one and copies the new values into it with
     * its updateFrom, so anything holding the old nested object stays attached to it. Only when
     * nothing is stored yet is the passed object kept by reference. Passing null first pushes null
     * on the old nested object's _subject and then drops that object.
     */
    protected void setEduExpImpl(final EduExp eduExp) {
        if(eduExp == null){
            if(this.eduExp != null) this.eduExp._subject.onNext(null);
            this.eduExp = null;
        }
        else{
            if(this.eduExp != null) this.eduExp.updateFrom(eduExp);
            else this.eduExp = eduExp;
        }
    }

    
    public void setEduExp(final EduExp eduExp) {
        setEduExpImpl(eduExp);
        triggerSubscription();
    }

    protected void setMyPhotoImpl(final String myPhoto) {
        this.myPhoto = myPhoto;
    }

    
    public void setMyPhoto(final String myPhoto) {
        setMyPhotoImpl(myPhoto);
        triggerSubscription();
    }

    protected void setPreview_linkImpl(final String preview_link) {
        this.preview_link = preview_link;
    }

    
    public void setPreview_link(final String preview_link) {
        setPreview_linkImpl(preview_link);
        triggerSubscription();
    }

    /**
     * Applies the same merge-or-replace rule as setEduExpImpl, here to Intention.
     */
    protected void setIntentionImpl(final Intention intention) {
        if(intention == null){
            if(this.intention != null) this.intention._subject.onNext(null);
            this.intention = null;
        }
        else{
            if(this.intention != null) this.intention.updateFrom(intention);
            else this.intention = intention;
        }
    }

    
    public void setIntention(final Intention intention) {
        setIntentionImpl(intention);
        triggerSubscription();
    }

    protected void setSelf_introductionImpl(final String self_introduction) {
        this.self_introduction = self_introduction;
    }

    
    public void setSelf_introduction(final String self_introduction) {
        setSelf_introductionImpl(self_introduction);
        triggerSubscription();
    }

    /**
     * Unlike the single nested objects, lists are replaced by reference, with no merge and no
     * per-item notification.
     */
    protected void setEdu_experiencesImpl(final List<EduExp> edu_experiences) {
        this.edu_experiences = edu_experiences;
    }

    
    public void setEdu_experiences(final List<EduExp> edu_experiences) {
        setEdu_experiencesImpl(edu_experiences);
        triggerSubscription();
    }

    protected void setWork_experiencesImpl(final List<WorkExp> work_experiences) {
        this.work_experiences = work_experiences;
    }

    
    public void setWork_experiences(final List<WorkExp> work_experiences) {
        setWork_experiencesImpl(work_experiences);
        triggerSubscription();
    }

    protected void setActivitiesImpl(final List<Activity> activities) {
        this.activities = activities;
    }

    
    public void setActivities(final List<Activity> activities) {
        setActivitiesImpl(activities);
        triggerSubscription();
    }

    protected void setHonorsImpl(final List<Honor> honors) {
        this.honors = honors;
    }

    
    public void setHonors(final List<Honor> honors) {
        setHonorsImpl(honors);
        triggerSubscription();
    }

    /**
     * Builds a map keyed by the same JSON names the constructor reads. withNullField decides
     * between an absent key and an explicit null: with uid null, false leaves out "uid", while
     * true stores "uid" mapped to null.
     */
    public Map getJsonMap(boolean withNullField) {
        final Map ret = new HashMap();
        if(uid != null) ret.put("uid", uid);
        else if (withNullField) ret.put("uid", null);
        if(real_name != null) ret.put("real_name", real_name);
        else if (withNullField) ret.put("real_name", null);
        if(user_name != null) ret.put("user_name", user_name);
        else if (withNullField) ret.put("user_name", null);
        if(avatar_file != null) ret.put("avatar_file", avatar_file);
        else if (withNullField) ret.put("avatar_file", null);
        // Writes the enum's value field, not the enum itself, which mirrors Sex.fromValue in the
        // constructor.
        if(sex != null) ret.put("sex", sex.value);
        else if (withNullField) ret.put("sex", null);
        if(province != null) ret.put("province", province);
        else if (withNullField) ret.put("province", null);
        if(city != null) ret.put("city", city);
        else if (withNullField) ret.put("city", null);
        if(address != null) ret.put("address", address);
        else if (withNullField) ret.put("address", null);
        if(email != null) ret.put("email", email);
        else if (withNullField) ret.put("email", null);
        if(qq != null) ret.put("qq", qq);
        else if (withNullField) ret.put("qq", null);
        if(mobile != null) ret.put("mobile", mobile);
        else if (withNullField) ret.put("mobile", null);
        if(resume_finish_rate != null) ret.put("resume_finish_rate", resume_finish_rate);
        else if (withNullField) ret.put("resume_finish_rate", null);
        if(signature != null) ret.put("signature", signature);
        else if (withNullField) ret.put("signature", null);
        // isBindWx true gives 1 and false gives 0, stored under a key that differs from the field
        // name.
        if(isBindWx != null) ret.put("is_bind_wx", isBindWx == true ? 1 : 0);
        else if (withNullField) ret.put("is_bind_wx", null);
        if(isBindQQ != null) ret.put("is_bind_q_q", isBindQQ == true ? 1 : 0);
        else if (withNullField) ret.put("is_bind_q_q", null);
        // withNullField is not passed down, so nested objects use their own no-argument
        // getJsonMap.
        if(eduExp != null) ret.put("edu_exp", eduExp.getJsonMap());
        else if (withNullField) ret.put("edu_exp", null);
        if(myPhoto != null) ret.put("my_photo", myPhoto);
        else if (withNullField) ret.put("my_photo", null);
        if(preview_link != null) ret.put("preview_link", preview_link);
        else if (withNullField) ret.put("preview_link", null);
        if(intention != null) ret.put("intention", intention.getJsonMap());
        else if (withNullField) ret.put("intention", null);
        if(self_introduction != null) ret.put("self_introduction", self_introduction);
        else if (withNullField) ret.put("self_introduction", null);
        // Each list becomes a list of maps through the element type's static getJsonArrayMap.
        if(edu_experiences != null) ret.put("edu_experiences", EduExp.getJsonArrayMap(edu_experiences));
        else if (withNullField) ret.put("edu_experiences", null);
        if(work_experiences != null) ret.put("work_experiences", WorkExp.getJsonArrayMap(work_experiences));
        else if (withNullField) ret.put("work_experiences", null);
        if(activities != null) ret.put("activities", Activity.getJsonArrayMap(activities));
        else if (withNullField) ret.put("activities", null);
        if(honors != null) ret.put("honors", Honor.getJsonArrayMap(honors));
        else if (withNullField) ret.put("honors", null);
        return ret;
    }

    /**
     * Leaves null fields out by default.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Converts each element with the no-argument getJsonMap, so null fields are left out, and the
     * output keeps the input order.
     */
    public static List<Map> getJsonArrayMap(List<Resume> array) {
        final List<Map> ret = new ArrayList<Map>();
        for(Resume e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Maps each list-valued key to its element class; the single nested keys edu_exp and intention
     * are not included.
     */
    public static Map<String, Class> getComponentTypes() {
        final Map<String, Class> ret = new HashMap<String, Class>();
        ret.put("edu_experiences", EduExp.class);
        ret.put("work_experiences", WorkExp.class);
        ret.put("activities", Activity.class);
        ret.put("honors", Honor.class);
        return ret;
    }

    /**
     * Compares every data field with null-safe equality: two nulls match, otherwise the left
     * value's equals decides. Lists match only when they hold equal elements in the same order.
     * _subject and _created_at take no part, so a clone or a deserialized copy compares equal when
     * its data fields do.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if(o != null && o instanceof Resume) {
            final Resume other = (Resume)o;
            if  (   (uid == null && other.uid == null || (uid != null && uid.equals(other.uid)))
                    && (real_name == null && other.real_name == null || (real_name != null && real_name.equals(other.real_name)))
                    && (user_name == null && other.user_name == null || (user_name != null && user_name.equals(other.user_name)))
                    && (avatar_file == null && other.avatar_file == null || (avatar_file != null && avatar_file.equals(other.avatar_file)))
                    && (sex == null && other.sex == null || (sex != null && sex.equals(other.sex)))
                    && (province == null && other.province == null || (province != null && province.equals(other.province)))
                    && (city == null && other.city == null || (city != null && city.equals(other.city)))
                    && (address == null && other.address == null || (address != null && address.equals(other.address)))
                    && (email == null && other.email == null || (email != null && email.equals(other.email)))
                    && (qq == null && other.qq == null || (qq != null && qq.equals(other.qq)))
                    && (mobile == null && other.mobile == null || (mobile != null && mobile.equals(other.mobile)))
                    && (resume_finish_rate == null && other.resume_finish_rate == null || (resume_finish_rate != null && resume_finish_rate.equals(other.resume_finish_rate)))
                    && (signature == null && other.signature == null || (signature != null && signature.equals(other.signature)))
                    && (isBindWx == null && other.isBindWx == null || (isBindWx != null && isBindWx.equals(other.isBindWx)))
                    && (isBindQQ == null && other.isBindQQ == null || (isBindQQ != null && isBindQQ.equals(other.isBindQQ)))
                    && (eduExp == null && other.eduExp == null || (eduExp != null && eduExp.equals(other.eduExp)))
                    && (myPhoto == null && other.myPhoto == null || (myPhoto != null && myPhoto.equals(other.myPhoto)))
                    && (preview_link == null && other.preview_link == null || (preview_link != null && preview_link.equals(other.preview_link)))
                    && (intention == null && other.intention == null || (intention != null && intention.equals(other.intention)))
                    && (self_introduction == null && other.self_introduction == null || (self_introduction != null && self_introduction.equals(other.self_introduction)))
                    && (edu_experiences == null && other.edu_experiences == null || (edu_experiences != null && edu_experiences.equals(other.edu_experiences)))
                    && (work_experiences == null && other.work_experiences == null || (work_experiences != null && work_experiences.equals(other.work_experiences)))
                    && (activities == null && other.activities == null || (activities != null && activities.equals(other.activities)))
                    && (honors == null && other.honors == null || (honors != null && honors.equals(other.honors)))
                    ) result = true;
        }
        return  result;
    }

    /**
     * Starts from the no-argument constructor, so the copy has its own empty _subject and none of
     * this object's binders.
     */
    @Override
    public Resume clone()
    {
        final Resume o = new Resume();
        cloneTo(o);
        return o;
    }

    /**
     * Marked final so subclasses cannot change how fields are copied. super.cloneTo runs first for
     * the base state, then each non-null field passes through cloneField.
     */
    @Override
    protected final void cloneTo(Object o) {
        final Resume other = (Resume)o;
        super.cloneTo(other);
        other.uid = uid != null ? cloneField(uid) : null;
        other.real_name = real_name != null ? cloneField(real_name) : null;
        other.user_name = user_name != null ? cloneField(user_name) : null;
        other.avatar_file = avatar_file != null ? cloneField(avatar_file) : null;
        other.sex = sex != null ? cloneField(sex) : null;
        other.province = province != null ? cloneField(province) : null;
        other.city = city != null ? cloneField(city) : null;
        other.address = address != null ? cloneField(address) : null;
        other.email = email != null ? cloneField(email) : null;
        other.qq = qq != null ? cloneField(qq) : null;
        other.mobile = mobile != null ? cloneField(mobile) : null;
        other.resume_finish_rate = resume_finish_rate != null ? cloneField(resume_finish_rate) : null;
        other.signature = signature != null ? cloneField(signature) : null;
        other.isBindWx = isBindWx != null ? cloneField(isBindWx) : null;
        other.isBindQQ = isBindQQ != null ? cloneField(isBindQQ) : null;
        other.eduExp = eduExp != null ? cloneField(eduExp) : null;
        other.myPhoto = myPhoto != null ? cloneField(myPhoto) : null;
        other.preview_link = preview_link != null ? cloneField(preview_link) : null;
        other.intention = intention != null ? cloneField(intention) : null;
        other.self_introduction = self_introduction != null ? cloneField(self_introduction) : null;
        // Each list gets a new ArrayList filled with cloneField of every item, so the copy never
        // shares a list container with the source.
        if(edu_experiences == null) other.edu_experiences = null;
        else {
            other.edu_experiences = new ArrayList<EduExp>();
            for(EduExp item : edu_experiences) {
                other.edu_experiences.add(cloneField(item));
            }
        }
        if(work_experiences == null) other.work_experiences = null;
        else {
            other.work_experiences = new ArrayList<WorkExp>();
            for(WorkExp item : work_experiences) {
                other.work_experiences.add(cloneField(item));
            }
        }
        if(activities == null) other.activities = null;
        else {
            other.activities = new ArrayList<Activity>();
            for(Activity item : activities) {
                other.activities.add(cloneField(item));
            }
        }
        if(honors == null) other.honors = null;
        else {
            other.honors = new ArrayList<Honor>();
            for(Honor item : honors) {
                other.honors.add(cloneField(item));
            }
        }
    }

    /**
     * Clones other first, so this object takes copies rather than other's own lists and nested
     * objects, and later edits to other do not leak in. Fields are written through the Impl
     * setters, so eduExp and intention merge into existing instances, and a single emission
     * follows at the end. _created_at is not touched here.
     */
    public void updateFrom(Resume other) {
        final Resume tmp = other.clone();
        setUidImpl(tmp.uid);
        setReal_nameImpl(tmp.real_name);
        setUser_nameImpl(tmp.user_name);
        setAvatar_fileImpl(tmp.avatar_file);
        setSexImpl(tmp.sex);
        setProvinceImpl(tmp.province);
        setCityImpl(tmp.city);
        setAddressImpl(tmp.address);
        setEmailImpl(tmp.email);
        setQqImpl(tmp.qq);
        setMobileImpl(tmp.mobile);
        setResume_finish_rateImpl(tmp.resume_finish_rate);
        setSignatureImpl(tmp.signature);
        setIsBindWxImpl(tmp.isBindWx);
        setIsBindQQImpl(tmp.isBindQQ);
        setEduExpImpl(tmp.eduExp);
        setMyPhotoImpl(tmp.myPhoto);
        setPreview_linkImpl(tmp.preview_link);
        setIntentionImpl(tmp.intention);
        setSelf_introductionImpl(tmp.self_introduction);
        setEdu_experiencesImpl(tmp.edu_experiences);
        setWork_experiencesImpl(tmp.work_experiences);
        setActivitiesImpl(tmp.activities);
        setHonorsImpl(tmp.honors);
        triggerSubscription();
    }

    /**
     * Writes the fields one by one without defaultWriteObject, so _subject is never written.
     * _created_at goes first, and readObject must read in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.uid);
        out.writeObject(this.real_name);
        out.writeObject(this.user_name);
        out.writeObject(this.avatar_file);
        out.writeObject(this.sex);
        out.writeObject(this.province);
        out.writeObject(this.city);
        out.writeObject(this.address);
        out.writeObject(this.email);
        out.writeObject(this.qq);
        out.writeObject(this.mobile);
        out.writeObject(this.resume_finish_rate);
        out.writeObject(this.signature);
        out.writeObject(this.isBindWx);
        out.writeObject(this.isBindQQ);
        out.writeObject(this.eduExp);
        out.writeObject(this.myPhoto);
        out.writeObject(this.preview_link);
        out.writeObject(this.intention);
        out.writeObject(this.self_introduction);
        out.writeObject(this.edu_experiences);
        out.writeObject(this.work_experiences);
        out.writeObject(this.activities);
        out.writeObject(this.honors);
    }
    /**
     * Resume's field initializers do not run for a deserialized object, so without the
     * reassignment below, _subject would stay null and every setter would fail.
     */
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // the subject is not serialized, so a fresh one is needed
        this._subject = BehaviorSubject.create();
        // Reads in the same order writeObject wrote and casts each value back, so any change to
        // the order or the field set must be made on both sides. Nothing is emitted after reading.
        this._created_at = (Date)in.readObject();
        this.uid = (Long)in.readObject();
        this.real_name = (String)in.readObject();
        this.user_name = (String)in.readObject();
        this.avatar_file = (String)in.readObject();
        this.sex = (Sex)in.readObject();
        this.province = (String)in.readObject();
        this.city = (String)in.readObject();
        this.address = (String)in.readObject();
        this.email = (String)in.readObject();
        this.qq = (String)in.readObject();
        this.mobile = (String)in.readObject();
        this.resume_finish_rate = (String)in.readObject();
        this.signature = (String)in.readObject();
        this.isBindWx = (Boolean)in.readObject();
        this.isBindQQ = (Boolean)in.readObject();
        this.eduExp = (EduExp)in.readObject();
        this.myPhoto = (String)in.readObject();
        this.preview_link = (String)in.readObject();
        this.intention = (Intention)in.readObject();
        this.self_introduction = (String)in.readObject();
        // These unchecked casts take the stored lists as they are, and their element types are not
        // checked here.
        this.edu_experiences = (List<EduExp>)in.readObject();
        this.work_experiences = (List<WorkExp>)in.readObject();
        this.activities = (List<Activity>)in.readObject();
        this.honors = (List<Honor>)in.readObject();
    }
}
