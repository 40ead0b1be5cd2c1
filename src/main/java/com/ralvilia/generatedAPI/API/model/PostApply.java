/*
 * Holds one application record for a post, built from a JSON object, and pushes itself to
 * registered listeners whenever it changes. The JSON constructor checks the required keys (uid,
 * avatar_file, mobile, resume_finish_rate, post_name, post_id, sign_up_at, checked) and throws
 * ParameterCheckFailException naming the first one missing, while optional keys are only read when
 * present. Each public setter writes through a protected Impl method and then calls
 * triggerSubscription, which emits this instance on a BehaviorSubject so every binder receives the
 * latest state. updateFrom copies all fields through the Impl methods and notifies once at the
 * end. getJsonMap, equals, clone and the custom Java serialization all walk the same field list,
 * so a new field must be added to each of them.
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
 * Data model PostApply
 */
@SuppressWarnings({"PointlessBooleanExpression", "EqualsWhichDoesntCheckParameterClass", "ConstantConditions", "SimplifiableIfStatement", "ReferenceEquality", "PointlessBitwiseExpression", "RedundantIfStatement", "EqualsBetweenInconvertibleTypes", "Convert2Diamond"})
public class PostApply extends APIModelBase<PostApply> implements Serializable, Cloneable {
    // Leaves every field null and sends no notification; clone relies on this before cloneTo fills
    // the fields in.
    public PostApply() { }

    // Required keys are tested with has() before they are read, so a missing key raises
    // ParameterCheckFailException with the key name. A key that is present but has the wrong type
    // still fails inside the org.json getter. Optional fields whose keys are absent stay null.
    @SuppressWarnings({"RedundantCast"})
    public PostApply(JSONObject jsonObject) throws Exception {
        if (!jsonObject.has("uid"))
            throw new ParameterCheckFailException("uid is missing in model PostApply");
        uid = jsonObject.getLong("uid");
        if (jsonObject.has("real_name"))
            real_name = jsonObject.getString("real_name");
        if (jsonObject.has("user_name"))
            user_name = jsonObject.getString("user_name");
        if (!jsonObject.has("avatar_file"))
            throw new ParameterCheckFailException("avatar_file is missing in model PostApply");
        avatar_file = jsonObject.getString("avatar_file");
        // Sex arrives as an integer and is mapped through Sex.fromValue; getJsonMap writes
        // sex.value back under the same key.
        if (jsonObject.has("sex"))
            sex = jsonObject.has("sex")? Sex.fromValue(jsonObject.getInt("sex")): null;
        if (jsonObject.has("province"))
            province = jsonObject.getString("province");
        if (jsonObject.has("city"))
            city = jsonObject.getString("city");
        if (jsonObject.has("address"))
            address = jsonObject.getString("address");
        if (jsonObject.has("email"))
            email = jsonObject.getString("email");
        if (jsonObject.has("qq"))
            qq = jsonObject.getString("qq");
        if (!jsonObject.has("mobile"))
            throw new ParameterCheckFailException("mobile is missing in model PostApply");
        mobile = jsonObject.getString("mobile");
        if (!jsonObject.has("resume_finish_rate"))
            throw new ParameterCheckFailException("resume_finish_rate is missing in model PostApply");
        resume_finish_rate = jsonObject.getString("resume_finish_rate");
        if (jsonObject.has("signature"))
            signature = jsonObject.getString("signature");
        // The two binding flags and checked are read through parseBoolean, and getJsonMap emits
        // them as the integers 1 or 0.
        if (jsonObject.has("is_bind_wx"))
            isBindWx = parseBoolean(jsonObject, "is_bind_wx");
        if (jsonObject.has("is_bind_q_q"))
            isBindQQ = parseBoolean(jsonObject, "is_bind_q_q");
        // The nested edu_exp object becomes an EduExp built from it. Only an empty array is turned
        // into an empty object. Any other non-object value, such as a non-empty array or a string,
        // makes the cast below throw ClassCastException.
        if (jsonObject.has("edu_exp")) {
            {
                Object inputObj = jsonObject.get("edu_exp");
                // an empty array is treated as an empty object
                if (inputObj instanceof JSONArray)
                    if (((JSONArray) inputObj).length() == 0)
                        inputObj = new JSONObject();
                JSONObject obj = (JSONObject) inputObj;
                eduExp = new EduExp(obj);
            }
        }
        if (jsonObject.has("my_photo"))
            my_photo = jsonObject.getString("my_photo");
        if (!jsonObject.has("post_name"))
            throw new ParameterCheckFailException("post_name is missing in model PostApply");
        post_name = jsonObject.getString("post_name");
        if (!jsonObject.has("post_id"))
            throw new ParameterCheckFailException("post_id is missing in model PostApply");
        post_id = jsonObject.getString("post_id");
        if (!jsonObject.has("sign_up_at"))
            throw new ParameterCheckFailException("sign_up_at is missing in model PostApply");
        sign_up_at = jsonObject.getString("sign_up_at");
        if (jsonObject.has("school_name"))
            school_name = jsonObject.getString("school_name");
        if (!jsonObject.has("checked"))
            throw new ParameterCheckFailException("checked is missing in model PostApply");
        checked = parseBoolean(jsonObject, "checked");
        // Runs last so the subject holds the fully populated instance. _subject already exists
        // here because field initializers run before the constructor body. Binders registered
        // later receive this value straight away, since a BehaviorSubject replays its latest item
        // on subscribe.
        triggerSubscription();
    }
    // Subscribes the binder to this instance's subject, and errors and completion are ignored.
    // Because the subject replays its last item, a binder added after any notification is called
    // immediately with this instance. The returned Subscription is the only way to stop further
    // calls.
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<PostApply> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<PostApply>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(PostApply obj) {
                modelUpdateBinder.bind(obj);
            }
        });
    }
    // With triggerNow the binder is also called directly. After the JSON constructor has already
    // emitted once, registerUpdateBinder(b, true) therefore calls b.bind twice: once from the
    // replay and once here.
    public Subscription registerUpdateBinder(ModelUpdateBinder<PostApply> modelUpdateBinder, boolean triggerNow) {
        Subscription subscription = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind(this);
        return subscription;
    }
    // Belongs to this instance only: a clone gets a new, empty subject and none of the original's
    // binders. EduExp carries a field of the same name, which setEduExpImpl emits on directly.
    BehaviorSubject<PostApply> _subject = BehaviorSubject.create();
    // Emits the same reference, not a copy, so binders see later changes made to this object.
    void triggerSubscription() {
        _subject.onNext(this);
    }
    // Every field is a boxed type, and null means absent. The setters accept null even for fields
    // the JSON constructor requires.
    protected Long uid;
    protected String real_name;
    protected String user_name;
    protected String avatar_file;
    protected Sex sex;
    protected String province;
    protected String city;
    protected String address;
    protected String email;
    protected String qq;
    protected String mobile;
    protected String resume_finish_rate;
    protected String signature;
    protected Boolean isBindWx;
    protected Boolean isBindQQ;
    protected EduExp eduExp;
    protected String my_photo;
    protected String post_name;
    protected String post_id;
    protected String sign_up_at;
    protected String school_name;
    protected Boolean checked;
    public Long getUid() {
        return uid;
    }
    public String getReal_name() {
        return real_name;
    }
    public String getUser_name() {
        return user_name;
    }
    public String getAvatar_file() {
        return avatar_file;
    }
    public Sex getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getMobile() {
        return mobile;
    }

    public String getResume_finish_rate() {
        return resume_finish_rate;
    }
    public String getSignature() {
        return signature;
    }

    public Boolean getIsBindWx() {
        return isBindWx;
    }
    // Returns the boxed value unchanged, so unboxing it in a condition throws NullPointerException
    // when the flag was never set.
    public Boolean isIsBindWx() {
        return getIsBindWx();
    }
    public Boolean getIsBindQQ() {
        return isBindQQ;
    }
    public Boolean isIsBindQQ() {
        return getIsBindQQ();
    }
    public EduExp getEduExp() {
        return eduExp;
    }
    public String getMy_photo() {
        return my_photo;
    }
    public String getPost_name() {
        return post_name;
    }
    public String getPost_id() {
        return post_id;
    }
    public String getSign_up_at() {
        return sign_up_at;
    }
    public String getSchool_name() {
        return school_name;
    }
    public Boolean getChecked() {
        return checked;
    }

    public Boolean isChecked() {
        return getChecked();
    }


    // Each Impl setter only assigns the field, without notifying. This lets updateFrom change
    // every field and emit a single notification.
    protected void setUidImpl(Long uid) {
         this.uid = uid;
    }
    // Every public setter notifies after assigning, even when the value is unchanged. Setting
    // three fields in a row therefore calls each binder three times.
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


    // A non-null argument never replaces an existing EduExp. The current object stays in place and
    // copies values from the argument via updateFrom, so binders registered on it keep working and
    // the argument itself is not stored. For example, with an existing child A and a call with B,
    // the field still points to A afterwards.
    protected void setEduExpImpl(EduExp eduExp) {

        // When cleared, the old child's subject first emits null to its binders, then the field is
        // dropped. Despite the indentation, the final else pairs with the inner if, so the
        // argument is stored only when no child exists yet.
        if (eduExp == null) {
            if (this.eduExp != null)
                this.eduExp._subject.onNext(null);
            this.eduExp = null;
        } else
            if (this.eduExp != null)
                this.eduExp.updateFrom(eduExp);
        else
            this.eduExp = eduExp;
    }
    public void setEduExp(EduExp eduExp) {
        setEduExpImpl(eduExp);
        triggerSubscription();
    }


    protected void setMy_photoImpl(String my_photo) {

            this.my_photo = my_photo;
    }
    public void setMy_photo(String my_photo) {
        setMy_photoImpl(my_photo);
        triggerSubscription();
    }


    protected void setPost_nameImpl(String post_name) {
         this.post_name = post_name;
    }
    public void setPost_name(String post_name) {
        setPost_nameImpl(post_name);
        triggerSubscription();
    }


    protected void setPost_idImpl(String post_id) {
         this.post_id = post_id;
    }
    public void setPost_id(String post_id) {
        setPost_idImpl(post_id);
        triggerSubscription();
    }


    protected void setSign_up_atImpl(String sign_up_at) {
         this.sign_up_at = sign_up_at;
    }
    public void setSign_up_at(String sign_up_at) {
        setSign_up_atImpl(sign_up_at);
        triggerSubscription();
    }


    protected void setSchool_nameImpl(String school_name) {

            this.school_name = school_name;
    }
    public void setSchool_name(String school_name) {
        setSchool_nameImpl(school_name);
        triggerSubscription();
    }


    protected void setCheckedImpl(Boolean checked) {
         this.checked = checked;
    }
    public void setChecked(Boolean checked) {
        setCheckedImpl(checked);
        triggerSubscription();
    }


    // Builds a raw map keyed by the JSON names. includeNull decides whether unset fields appear as
    // keys with null values. For example, with uid 5, checked true and everything else null,
    // includeNull false gives {uid=5, checked=1}, while true adds the other twenty keys mapped to
    // null.
    public Map getJsonMap(boolean includeNull) {
        Map map = new HashMap();
        if (uid != null)
            map.put("uid", uid);
        else if (includeNull)
            map.put("uid", null);
        if (real_name != null)
            map.put("real_name", real_name);
        else if (includeNull)
            map.put("real_name", null);
        if (user_name != null)
            map.put("user_name", user_name);
        else if (includeNull)
            map.put("user_name", null);
        if (avatar_file != null)
            map.put("avatar_file", avatar_file);
        else if (includeNull)
            map.put("avatar_file", null);
        if (sex != null)
            map.put("sex", sex.value);
        else if (includeNull)
            map.put("sex", null);
        if (province != null)
            map.put("province", province);
        else if (includeNull)
            map.put("province", null);
        if (city != null)
            map.put("city", city);
        else if (includeNull)
            map.put("city", null);
        if (address != null)
            map.put("address", address);
        else if (includeNull)
            map.put("address", null);
        if (email != null)
            map.put("email", email);
        else if (includeNull)
            map.put("email", null);
        if (qq != null)
            map.put("qq", qq);
        else if (includeNull)
            map.put("qq", null);
        if (mobile != null)
            map.put("mobile", mobile);
        else if (includeNull)
            map.put("mobile", null);
        if (resume_finish_rate != null)
            map.put("resume_finish_rate", resume_finish_rate);
        else if (includeNull)
            map.put("resume_finish_rate", null);
        if (signature != null)
            map.put("signature", signature);
        else if (includeNull)
            map.put("signature", null);
        if (isBindWx != null)
            map.put("is_bind_wx", isBindWx? 1 :0);
        else if (includeNull)
            map.put("is_bind_wx", null);
        if (isBindQQ != null)
            map.put("is_bind_q_q", isBindQQ? 1 :0);
        else if (includeNull)
            map.put("is_bind_q_q", null);
        // The nested map comes from EduExp's no-argument getJsonMap, so includeNull is not passed
        // down into it.
        if (eduExp != null)
            map.put("edu_exp", eduExp.getJsonMap());
        else if (includeNull)
            map.put("edu_exp", null);
        if (my_photo != null)
            map.put("my_photo", my_photo);
        else if (includeNull)
            map.put("my_photo", null);
        if (post_name != null)
            map.put("post_name", post_name);
        else if (includeNull)
            map.put("post_name", null);
        if (post_id != null)
            map.put("post_id", post_id);
        else if (includeNull)
            map.put("post_id", null);
        if (sign_up_at != null)
            map.put("sign_up_at", sign_up_at);
        else if (includeNull)
            map.put("sign_up_at", null);
        if (school_name != null)
            map.put("school_name", school_name);
        else if (includeNull)
            map.put("school_name", null);
        if (checked != null)
            map.put("checked", checked? 1: 0);
        else if (includeNull)
            map.put("checked", null);
        return map;
    }

    // This is the short form used by getJsonArrayMap, and it omits null fields.
    public Map getJsonMap() {
        return getJsonMap(false);
    }
    // Converts each element in list order. A null list or a null element throws
    // NullPointerException.
    public static List<Map> getJsonArrayMap(List<PostApply> objs) {
        List<Map> ret = new ArrayList<>();
        for (PostApply obj: objs)
            ret.add(obj.getJsonMap());
        return ret;
    }
    // Returns a new, empty map on every call.
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        return ret;
    }
    // Compares field by field. Two nulls count as equal, and a null against a non-null does not.
    // The subject and the base class's _created_at are not compared. eduExp is compared with
    // EduExp.equals.
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof PostApply))
            return false;
        PostApply instance = (PostApply) obj;
        if ((uid != null || instance.uid != null) && (uid == null || !uid.equals(instance.uid)))
            return false;
        if ((real_name != null || instance.real_name != null) && (real_name == null || !real_name.equals(instance.real_name)))
            return false;
        if ((user_name != null || instance.user_name != null) && (user_name == null || !user_name.equals(instance.user_name)))
            return false;
        if ((avatar_file != null || instance.avatar_file != null) && (avatar_file == null || !avatar_file.equals(instance.avatar_file)))
            return false;
        if ((sex != null || instance.sex != null) && (sex == null || !sex.equals(instance.sex)))
            return false;
        if ((province != null || instance.province != null) && (province == null || !province.equals(instance.province)))
            return false;
        if ((city != null || instance.city != null) && (city == null || !city.equals(instance.city)))
            return false;
        if ((address != null || instance.address != null) && (address == null || !address.equals(instance.address)))
            return false;
        if ((email != null || instance.email != null) && (email == null || !email.equals(instance.email)))
            return false;
        if ((qq != null || instance.qq != null) && (qq == null || !qq.equals(instance.qq)))
            return false;
        if ((mobile != null || instance.mobile != null) && (mobile == null || !mobile.equals(instance.mobile)))
            return false;
        if ((resume_finish_rate != null || instance.resume_finish_rate != null) && (resume_finish_rate == null || !resume_finish_rate.equals(instance.resume_finish_rate)))
            return false;
        if ((signature != null || instance.signature != null) && (signature == null || !signature.equals(instance.signature)))
            return false;
        if ((isBindWx != null || instance.isBindWx != null) && (isBindWx == null || !isBindWx.equals(instance.isBindWx)))
            return false;
        if ((isBindQQ != null || instance.isBindQQ != null) && (isBindQQ == null || !isBindQQ.equals(instance.isBindQQ)))
            return false;
        if ((eduExp != null || instance.eduExp != null) && (eduExp == null || !eduExp.equals(instance.eduExp)))
            return false;
        if ((my_photo != null || instance.my_photo != null) && (my_photo == null || !my_photo.equals(instance.my_photo)))
            return false;
        if ((post_name != null || instance.post_name != null) && (post_name == null || !post_name.equals(instance.post_name)))
            return false;
        if ((post_id != null || instance.post_id != null) && (post_id == null || !post_id.equals(instance.post_id)))
            return false;
        if ((sign_up_at != null || instance.sign_up_at != null) && (sign_up_at == null || !sign_up_at.equals(instance.sign_up_at)))
            return false;
        if ((school_name != null || instance.school_name != null) && (school_name == null || !school_name.equals(instance.school_name)))
            return false;
        if ((checked != null || instance.checked != null) && (checked == null || !checked.equals(instance.checked)))
            return false;
        return true;
    }
    // Starts from the no-argument constructor, so the copy has its own subject with no binders and
    // no emitted value until something changes it.
    @Override
    public PostApply clone () {
        PostApply obj = new PostApply();
        cloneTo(obj);
        return obj;
    }
    @Override
    final protected void cloneTo(Object o) {
        PostApply obj = (PostApply) o;
        super.cloneTo(obj);
        obj.uid =  (uid != null ? cloneField(uid): null);
        obj.real_name =  (real_name != null ? cloneField(real_name): null);
        obj.user_name =  (user_name != null ? cloneField(user_name): null);
        obj.avatar_file =  (avatar_file != null ? cloneField(avatar_file): null);
        obj.sex =  (sex != null ? cloneField(sex): null);
        obj.province =  (province != null ? cloneField(province): null);
        obj.city =  (city != null ? cloneField(city): null);
        obj.address =  (address != null ? cloneField(address): null);
        obj.email =  (email != null ? cloneField(email): null);
        obj.qq =  (qq != null ? cloneField(qq): null);
        obj.mobile =  (mobile != null ? cloneField(mobile): null);
        obj.resume_finish_rate =  (resume_finish_rate != null ? cloneField(resume_finish_rate): null);
        obj.signature =  (signature != null ? cloneField(signature): null);
        obj.isBindWx =  (isBindWx != null ? cloneField(isBindWx): null);
        obj.isBindQQ =  (isBindQQ != null ? cloneField(isBindQQ): null);
        obj.eduExp =  (eduExp != null ? cloneField(eduExp): null);
        obj.my_photo =  (my_photo != null ? cloneField(my_photo): null);
        obj.post_name =  (post_name != null ? cloneField(post_name): null);
        obj.post_id =  (post_id != null ? cloneField(post_id): null);
        obj.sign_up_at =  (sign_up_at != null ? cloneField(sign_up_at): null);
        obj.school_name =  (school_name != null ? cloneField(school_name): null);
        obj.checked =  (checked != null ? cloneField(checked): null);
    }
    // Works on a clone of the source, then assigns every field through the Impl setters, so
    // binders are notified once at the end rather than per field. Null source fields overwrite
    // existing values here. eduExp goes through setEduExpImpl, so an existing nested object is
    // updated in place. A null argument throws NullPointerException.
    public void updateFrom(PostApply obj) {
        PostApply v = obj.clone();
        setUidImpl(v.uid);
        setReal_nameImpl(v.real_name);
        setUser_nameImpl(v.user_name);
        setAvatar_fileImpl(v.avatar_file);
        setSexImpl(v.sex);
        setProvinceImpl(v.province);
        setCityImpl(v.city);
        setAddressImpl(v.address);
        setEmailImpl(v.email);
        setQqImpl(v.qq);
        setMobileImpl(v.mobile);
        setResume_finish_rateImpl(v.resume_finish_rate);
        setSignatureImpl(v.signature);
        setIsBindWxImpl(v.isBindWx);
        setIsBindQQImpl(v.isBindQQ);
        setEduExpImpl(v.eduExp);
        setMy_photoImpl(v.my_photo);
        setPost_nameImpl(v.post_name);
        setPost_idImpl(v.post_id);
        setSign_up_atImpl(v.sign_up_at);
        setSchool_nameImpl(v.school_name);
        setCheckedImpl(v.checked);
        triggerSubscription();
    }
    // Writes the base _created_at and then every field in a fixed order. The subject and its
    // binders are not written. readObject must read in exactly this order, so a new field has to
    // go at the same position in both methods.
    private void writeObject(ObjectOutputStream out) throws IOException {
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
        out.writeObject(my_photo);
        out.writeObject(post_name);
        out.writeObject(post_id);
        out.writeObject(sign_up_at);
        out.writeObject(school_name);
        out.writeObject(checked);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Recreated first because Java deserialization of a Serializable class does not run this
        // class's field initializers, so _subject would otherwise be null. No notification is sent
        // after reading; binders registered later get no value until the first change.
        _subject = BehaviorSubject.create();
        _created_at = (Date) in.readObject();
        uid = (Long) in.readObject();
        real_name = (String) in.readObject();
        user_name = (String) in.readObject();
        avatar_file = (String) in.readObject();
        sex = (Sex) in.readObject();
        province = (String) in.readObject();
        city = (String) in.readObject();
        address = (String) in.readObject();
        email = (String) in.readObject();
        qq = (String) in.readObject();
        mobile = (String) in.readObject();
        resume_finish_rate = (String) in.readObject();
        signature = (String) in.readObject();
        isBindWx = (Boolean) in.readObject();
        isBindQQ = (Boolean) in.readObject();
        eduExp = (EduExp) in.readObject();
        my_photo = (String) in.readObject();
        post_name = (String) in.readObject();
        post_id = (String) in.readObject();
        sign_up_at = (String) in.readObject();
        school_name = (String) in.readObject();
        checked = (Boolean) in.readObject();
    }
}
