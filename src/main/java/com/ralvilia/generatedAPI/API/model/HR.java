/*
 * Holds one HR profile record parsed from a JSON object, and pushes the whole object to registered
 * binders each time it changes. The JSON constructor checks required keys, fills the fields and
 * emits once. Each public setter writes through its Impl method and then emits, while updateFrom
 * applies a cloned source through the Impl methods alone and emits once at the end. getJsonMap
 * turns the fields back into a map keyed by the JSON names, and clone, equals and the
 * serialization hooks all walk the same fields in declaration order. Emission goes through a
 * BehaviorSubject, so a binder registered later still receives the latest state.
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
 * HR
 */

public class HR extends APIModelBase<HR> implements Serializable, Cloneable {
    /**
     * Subscribes the binder to this object's subject. Because the subject is a BehaviorSubject, a
     * binder added after any emission is called at once with the latest value, and every later
     * emission calls it again. The caller unsubscribes the returned Subscription to stop updates.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<HR> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<HR>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HR hr) {
                // Each emitted value is this HR instance itself, since triggerSubscription is the
                // only place here that emits on this subject.
                modelUpdateBinder.bind(hr);
            }
        });
    }

    /**
     * Registers as above and, when triggerNow is true, also binds the current state directly. If
     * the subject has already emitted, both the replay from subscribe and this direct call run, so
     * the binder sees the object twice. On a fresh HR() that has never emitted, only the direct
     * call runs.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<HR> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = this.registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Starts with no value, so an object made by the no-arg constructor notifies nobody until a
     * setter or updateFrom runs. writeObject does not write it, and readObject rebuilds it.
     */
    BehaviorSubject<HR> _subject = BehaviorSubject.create();

    /**
     * Pushes this object, not a copy, to all current subscribers and stores it as the value
     * replayed to future ones. It is package-private, so classes in this package can force a
     * notification without changing a field.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * Fields mirror the JSON keys read in the constructor. If any key checked there with has is
     * missing, construction throws ParameterCheckFailException. coins, company, company_name,
     * company_short_name, extraInfoList, favorite and sendTorchRequest stay null when their key is
     * absent.
     */
    protected Long hr_id;
    protected Long user_id;
    protected Integer status;
    protected String realName;
    protected Sex sex;
    protected String email;
    protected String phone;
    protected Integer grade;
    protected String avatarUrl;
    protected String introduce;
    protected Double coins;
    protected Integer fansCount;
    protected Integer askCount;
    protected Integer highPraise;
    protected String job;
    protected Company company;
    protected String company_name;
    protected String company_short_name;
    /**
     * Null means the key was absent, while an empty JSON array gives an empty list, so getJsonMap
     * keeps the two cases distinct.
     */
    protected List<HrExtraInfo> extraInfoList;
    /**
     * Tri-state: null when the key was absent; otherwise getJsonMap writes it back as 1 or 0.
     */
    protected Boolean favorite;
    protected Boolean sendTorchRequest;
    protected Integer favoriteCount;

    /**
     * Leaves every field null and does not emit. clone uses it before cloneTo fills the copy.
     */
    public HR() {
    }

    /**
     * Reads the keys in a fixed order, checking each required key with has before reading it. The
     * first missing key aborts construction with ParameterCheckFailException, whose message uses
     * the Java field name (realName) rather than the JSON key (real_name). Optional keys assign
     * null when absent. The single emission at the end comes after every field is set, so the
     * subject's first stored value is the fully parsed object.
     */
    public HR(JSONObject o) throws Exception {

        if (!o.has("hr_id")) {
            throw new ParameterCheckFailException("hr_id is missing in model HR");
        }
        // has only tests that the key exists. A present key whose value cannot be read as a number
        // still fails, but with the org.json getter's JSONException rather than
        // ParameterCheckFailException.
        this.hr_id = o.getLong("hr_id");

        if (!o.has("user_id")) {
            throw new ParameterCheckFailException("user_id is missing in model HR");
        }
        this.user_id = o.getLong("user_id");

        if (!o.has("status")) {
            throw new ParameterCheckFailException("status is missing in model HR");
        }
        this.status = o.getInt("status");

        if (!o.has("real_name")) {
            throw new ParameterCheckFailException("realName is missing in model HR");
        }
        this.realName = o.getString("real_name");

        if (!o.has("sex")) {
            throw new ParameterCheckFailException("sex is missing in model HR");
        }
        // Reads the key as an integer and maps it to a Sex constant through Sex.fromValue;
        // getJsonMap writes the constant's value field back under the same key.
        this.sex = o.has("sex") ? Sex.fromValue(o.getInt("sex")) : null;

        if (!o.has("email")) {
            throw new ParameterCheckFailException("email is missing in model HR");
        }
        this.email = o.getString("email");

        if (!o.has("phone")) {
            throw new ParameterCheckFailException("phone is missing in model HR");
        }
        this.phone = o.getString("phone");

        if (!o.has("grade")) {
            throw new ParameterCheckFailException("grade is missing in model HR");
        }
        this.grade = o.getInt("grade");

        if (!o.has("avatar_url")) {
            throw new ParameterCheckFailException("avatarUrl is missing in model HR");
        }
        this.avatarUrl = o.getString("avatar_url");

        if (!o.has("introduce")) {
            throw new ParameterCheckFailException("introduce is missing in model HR");
        }
        this.introduce = o.getString("introduce");

        // coins is optional: an absent key leaves null rather than zero, so callers must tell the
        // two apart.
        if (o.has("coins")) {
            this.coins = o.getDouble("coins");
        } else {
            this.coins = null;
        }

        if (!o.has("fans_count")) {
            throw new ParameterCheckFailException("fansCount is missing in model HR");
        }
        this.fansCount = o.getInt("fans_count");

        if (!o.has("ask_count")) {
            throw new ParameterCheckFailException("askCount is missing in model HR");
        }
        this.askCount = o.getInt("ask_count");

        if (!o.has("high_praise")) {
            throw new ParameterCheckFailException("highPraise is missing in model HR");
        }
        this.highPraise = o.getInt("high_praise");

        if (!o.has("job")) {
            throw new ParameterCheckFailException("job is missing in model HR");
        }
        this.job = o.getString("job");

        // Company is optional. An empty JSON array in place of the object is replaced with an
        // empty JSONObject so the cast below succeeds. Any other non-object value, such as a
        // non-empty array or a string, throws ClassCastException at the cast.
        if (o.has("company")) {
            Object tempObj = o.get("company");
            if(tempObj instanceof JSONArray && ((JSONArray) tempObj).length() == 0) {
                tempObj = new JSONObject();
            }
            this.company = new Company((JSONObject)tempObj);
        } else {
            this.company = null;
        }

        if (o.has("company_name")) {
            this.company_name = o.getString("company_name");
        } else {
            this.company_name = null;
        }

        if (o.has("company_short_name")) {
            this.company_short_name = o.getString("company_short_name");
        } else {
            this.company_short_name = null;
        }

        // Each element becomes an HrExtraInfo in array order, with the same
        // empty-array-to-empty-object substitution used for company. An empty array yields an
        // empty list.
        if (o.has("extra_info_list")) {
            JSONArray certificates = o.getJSONArray("extra_info_list");
            this.extraInfoList = new ArrayList<>();
            for (int i = 0; i < certificates.length(); ++i) {
                Object tempObj = certificates.get(i);
                if (tempObj instanceof JSONArray && ((JSONArray)tempObj).length() == 0) {
                    tempObj = new JSONObject();
                }
                HrExtraInfo thisOne = new HrExtraInfo((JSONObject)tempObj);
                this.extraInfoList.add(thisOne);
            }
        } else {
            this.extraInfoList = null;
        }

        // parseBoolean is inherited. It is called only when the key exists; otherwise the field
        // stays null.
        if (o.has("favorite")) {
            this.favorite = parseBoolean(o, "favorite");
        } else {
            this.favorite = null;
        }

        if (o.has("send_torch_request")) {
            this.sendTorchRequest = parseBoolean(o, "send_torch_request");
        } else {
            this.sendTorchRequest = null;
        }

        // Required even though it comes after the optional keys. A payload missing only this key
        // still throws after all earlier fields were parsed, and the partly built object never
        // reaches the caller.
        if (!o.has("favorite_count")) {
            throw new ParameterCheckFailException("favoriteCount is missing in model HR");
        }
        this.favoriteCount = o.getInt("favorite_count");

        // Stores the parsed object in the subject, so binders registered later are called
        // immediately with it.
        this.triggerSubscription();
    }

    public Long getHr_id() {
        return hr_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getRealName() {
        return realName;
    }

    public Sex getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getGrade() {
        return grade;
    }

    //地址
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public Double getCoins() {
        return coins;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public Integer getAskCount() {
        return askCount;
    }

    public Integer getHighPraise() {
        return highPraise;
    }

    public String getJob() {
        return job;
    }

    public Company getCompany() {
        return company;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_short_name() {
        return company_short_name;
    }

    public List<HrExtraInfo> getExtraInfoList() {
        return extraInfoList;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    /**
     * Alias of getFavorite. It returns a Boolean, which is null when favorite was absent, so
     * unboxing the result into a boolean would then throw NullPointerException.
     */
    public Boolean isFavorite() {
        return getFavorite();
    }

    public Boolean getSendTorchRequest() {
        return sendTorchRequest;
    }

    /**
     * Alias of getSendTorchRequest; it is null when the key was absent.
     */
    public Boolean isSendTorchRequest() {
        return getSendTorchRequest();
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }


    /**
     * Each field has an Impl setter that only assigns and a public setter that assigns through it
     * and then emits. updateFrom uses the Impl setters so that many fields change with a single
     * emission at the end.
     */
    protected void setHr_idImpl(
            Long hr_id
    ) {
        this.hr_id = hr_id;
    }

    /**
     * Emits even when the new value equals the old one, since no comparison is made.
     */
    public void setHr_id(
            Long hr_id
    ) {
        this.setHr_idImpl(hr_id);
        this.triggerSubscription();
    }

    protected void setUser_idImpl(
            Long user_id
    ) {
        this.user_id = user_id;
    }

    //我的用户ID
    public void setUser_id(
            Long user_id
    ) {
        this.setUser_idImpl(user_id);
        this.triggerSubscription();
    }

    protected void setStatusImpl(
            Integer status
    ) {
        this.status = status;
    }

    public void setStatus(
            Integer status
    ) {
        this.setStatusImpl(status);
        this.triggerSubscription();
    }

    protected void setRealNameImpl(
            String realName
    ) {
        this.realName = realName;
    }

    //真实姓名
    public void setRealName(
            String realName
    ) {
        this.setRealNameImpl(realName);
        this.triggerSubscription();
    }

    protected void setSexImpl(
            Sex sex
    ) {
        this.sex = sex;
    }

    //性别
    public void setSex(
            Sex sex
    ) {
        this.setSexImpl(sex);
        this.triggerSubscription();
    }

    protected void setEmailImpl(
            String email
    ) {
        this.email = email;
    }

    //邮箱
    public void setEmail(
            String email
    ) {
        this.setEmailImpl(email);
        this.triggerSubscription();
    }

    protected void setPhoneImpl(
            String phone
    ) {
        this.phone = phone;
    }

    //手机号
    public void setPhone(
            String phone
    ) {
        this.setPhoneImpl(phone);
        this.triggerSubscription();
    }

    protected void setGradeImpl(
            Integer grade
    ) {
        this.grade = grade;
    }

    //level
    public void setGrade(
            Integer grade
    ) {
        this.setGradeImpl(grade);
        this.triggerSubscription();
    }

    protected void setAvatarUrlImpl(
            String avatarUrl
    ) {
        this.avatarUrl = avatarUrl;
    }

    //地址
    public void setAvatarUrl(
            String avatarUrl
    ) {
        this.setAvatarUrlImpl(avatarUrl);
        this.triggerSubscription();
    }

    protected void setIntroduceImpl(
            String introduce
    ) {
        this.introduce = introduce;
    }

    //自我介绍
    public void setIntroduce(
            String introduce
    ) {
        this.setIntroduceImpl(introduce);
        this.triggerSubscription();
    }

    protected void setCoinsImpl(
            Double coins
    ) {
        this.coins = coins;
    }

    public void setCoins(
            Double coins
    ) {
        this.setCoinsImpl(coins);
        this.triggerSubscription();
    }

    protected void setFansCountImpl(
            Integer fansCount
    ) {
        this.fansCount = fansCount;
    }

    //粉丝
    public void setFansCount(
            Integer fansCount
    ) {
        this.setFansCountImpl(fansCount);
        this.triggerSubscription();
    }

    protected void setAskCountImpl(
            Integer askCount
    ) {
        this.askCount = askCount;
    }

    //提问数
    public void setAskCount(
            Integer askCount
    ) {
        this.setAskCountImpl(askCount);
        this.triggerSubscription();
    }

    protected void setHighPraiseImpl(
            Integer highPraise
    ) {
        this.highPraise = highPraise;
    }

    //好评率
    public void setHighPraise(
            Integer highPraise
    ) {
        this.setHighPraiseImpl(highPraise);
        this.triggerSubscription();
    }

    protected void setJobImpl(
            String job
    ) {
        this.job = job;
    }

    //职位
    public void setJob(
            String job
    ) {
        this.setJobImpl(job);
        this.triggerSubscription();
    }

    /**
     * When both the old and the new company are non-null, keeps the existing Company instance and
     * passes the new values to it through Company.updateFrom, so subscribers of that instance's
     * own subject stay attached. Setting null first pushes null through the old company's subject,
     * so its subscribers learn it is gone, and then drops the reference. When there was no
     * company, the passed object itself is stored.
     */
    protected void setCompanyImpl(
            Company company
    ) {
        if (company == null) {
            if (this.company != null) {
                this.company._subject.onNext(null);
            }
            this.company = null;
        } else {
            if (this.company != null) {
                this.company.updateFrom(company);
            } else {
                this.company = company;
            }
        }
    }

    /**
     * Emits for this HR after the company change. Any notification on the Company's own subject
     * comes from setCompanyImpl or Company.updateFrom, not from this line.
     */
    public void setCompany(
            Company company
    ) {
        this.setCompanyImpl(company);
        this.triggerSubscription();
    }

    protected void setCompany_nameImpl(
            String company_name
    ) {
        this.company_name = company_name;
    }

    //公司名称
    public void setCompany_name(
            String company_name
    ) {
        this.setCompany_nameImpl(company_name);
        this.triggerSubscription();
    }

    protected void setCompany_short_nameImpl(
            String company_short_name
    ) {
        this.company_short_name = company_short_name;
    }

    //公司简写
    public void setCompany_short_name(
            String company_short_name
    ) {
        this.setCompany_short_nameImpl(company_short_name);
        this.triggerSubscription();
    }

    /**
     * Stores the caller's list reference as-is, so later changes to that list show up here without
     * any emission.
     */
    protected void setExtraInfoListImpl(
            List<HrExtraInfo> extraInfoList
    ) {
        this.extraInfoList = extraInfoList;
    }

    public void setExtraInfoList(
            List<HrExtraInfo> extraInfoList
    ) {
        this.setExtraInfoListImpl(extraInfoList);
        this.triggerSubscription();
    }

    protected void setFavoriteImpl(
            Boolean favorite
    ) {
        this.favorite = favorite;
    }

    public void setFavorite(
            Boolean favorite
    ) {
        this.setFavoriteImpl(favorite);
        this.triggerSubscription();
    }

    protected void setSendTorchRequestImpl(
            Boolean sendTorchRequest
    ) {
        this.sendTorchRequest = sendTorchRequest;
    }

    public void setSendTorchRequest(
            Boolean sendTorchRequest
    ) {
        this.setSendTorchRequestImpl(sendTorchRequest);
        this.triggerSubscription();
    }

    protected void setFavoriteCountImpl(
            Integer favoriteCount
    ) {
        this.favoriteCount = favoriteCount;
    }

    public void setFavoriteCount(
            Integer favoriteCount
    ) {
        this.setFavoriteCountImpl(favoriteCount);
        this.triggerSubscription();
    }


    /**
     * Builds a map keyed by the JSON names the constructor reads, not by the Java field names.
     * With containsNullField false, null fields are left out; with true, they appear with a null
     * value. sex becomes its value field, favorite and sendTorchRequest become 1 or 0, company
     * becomes its own map and extraInfoList a list of maps. For example, favorite = true gives
     * "favorite" -> 1, and favorite = null gives no entry unless containsNullField is true.
     */
    public Map getJsonMap(boolean containsNullField) {
        Map map = new HashMap();
        if (this.hr_id != null) {
            map.put("hr_id", this.hr_id);
        } else if (containsNullField) {
            map.put("hr_id", null);
        }
        if (this.user_id != null) {
            map.put("user_id", this.user_id);
        } else if (containsNullField) {
            map.put("user_id", null);
        }
        if (this.status != null) {
            map.put("status", this.status);
        } else if (containsNullField) {
            map.put("status", null);
        }
        if (this.realName != null) {
            map.put("real_name", this.realName);
        } else if (containsNullField) {
            map.put("real_name", null);
        }
        if (this.sex != null) {
            map.put("sex", this.sex.value);
        } else if (containsNullField) {
            map.put("sex", null);
        }
        if (this.email != null) {
            map.put("email", this.email);
        } else if (containsNullField) {
            map.put("email", null);
        }
        if (this.phone != null) {
            map.put("phone", this.phone);
        } else if (containsNullField) {
            map.put("phone", null);
        }
        if (this.grade != null) {
            map.put("grade", this.grade);
        } else if (containsNullField) {
            map.put("grade", null);
        }
        if (this.avatarUrl != null) {
            map.put("avatar_url", this.avatarUrl);
        } else if (containsNullField) {
            map.put("avatar_url", null);
        }
        if (this.introduce != null) {
            map.put("introduce", this.introduce);
        } else if (containsNullField) {
            map.put("introduce", null);
        }

        if (this.coins != null) {
            map.put("coins", this.coins);
        } else if (containsNullField) {
            map.put("coins", null);
        }
        if (this.fansCount != null) {
            map.put("fans_count", this.fansCount);
        } else if (containsNullField) {
            map.put("fans_count", null);
        }
        if (this.askCount != null) {
            map.put("ask_count", this.askCount);
        } else if (containsNullField) {
            map.put("ask_count", null);
        }
        if (this.highPraise != null) {
            map.put("high_praise", this.highPraise);
        } else if (containsNullField) {
            map.put("high_praise", null);
        }
        if (this.job != null) {
            map.put("job", this.job);
        } else if (containsNullField) {
            map.put("job", null);
        }
        if (this.company != null) {
            // The nested map comes from Company's no-argument getJsonMap, so containsNullField is
            // not passed down to it.
            map.put("company", this.company.getJsonMap());

        } else if (containsNullField) {
            map.put("company", null);
        }
        if (this.company_name != null) {
            map.put("company_name", this.company_name);
        } else if (containsNullField) {
            map.put("company_name", null);
        }
        if (this.company_short_name != null) {
            map.put("company_short_name", this.company_short_name);
        } else if (containsNullField) {
            map.put("company_short_name", null);
        }
        if (this.extraInfoList != null) {
            map.put("extra_info_list", HrExtraInfo.getJsonArrayMap(this.extraInfoList));

        } else if (containsNullField) {
            map.put("extra_info_list", null);
        }
        if (this.favorite != null) {
            // Booleans are written as the integers 1 and 0 rather than JSON true and false.
            map.put("favorite", this.favorite ? 1 : 0);
        } else if (containsNullField) {
            map.put("favorite", null);
        }

        if (this.sendTorchRequest != null) {
            map.put("send_torch_request", this.sendTorchRequest ? 1 : 0);
        } else if (containsNullField) {
            map.put("send_torch_request", null);
        }

        if (this.favoriteCount != null) {
            map.put("favorite_count", this.favoriteCount);
        } else if (containsNullField) {
            map.put("favorite_count", null);
        }
        return map;
    }

    /**
     * Shorthand that omits null fields.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Converts each element in list order, omitting null fields. The list itself must be non-null,
     * since the loop dereferences it.
     */
    public static List<Map> getJsonArrayMap(List<HR> array) {
        List<Map> ret = new ArrayList<>();
        for (HR e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }


    /**
     * Maps the Java field name extraInfoList to its element class HrExtraInfo; it is the only List
     * field here. The key is the field name, not the JSON key extra_info_list.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        ret.put("extraInfoList", HrExtraInfo.class);
        return ret;
    }

    /**
     * Compares by value the 22 fields declared in this class. The subject and any inherited state
     * are not compared, and the other object may be any HR, including a subclass.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if ( !(o instanceof HR)) {
            return false;
        }
        HR other = (HR) o;
        // For each field, the first condition fails when this side is null and the other is not.
        // The second calls equals only when this side is non-null. Together they match when both
        // are null or both are equal. For example, this.email = null against "a" fails the first
        // test, and "a" against null fails in String.equals. The list compares element by element
        // in order.
        return (
                (this.hr_id != null || other.hr_id == null)
                        && (this.hr_id == null || this.hr_id.equals(other.hr_id))
                        && (this.user_id != null || other.user_id == null)
                        && (this.user_id == null || this.user_id.equals(other.user_id))
                        && (this.status != null || other.status == null)
                        && (this.status == null || this.status.equals(other.status))
                        && (this.realName != null || other.realName == null)
                        && (this.realName == null || this.realName.equals(other.realName))
                        && (this.sex != null || other.sex == null)
                        && (this.sex == null || this.sex.equals(other.sex))
                        && (this.email != null || other.email == null)
                        && (this.email == null || this.email.equals(other.email))
                        && (this.phone != null || other.phone == null)
                        && (this.phone == null || this.phone.equals(other.phone))
                        && (this.grade != null || other.grade == null)
                        && (this.grade == null || this.grade.equals(other.grade))
                        && (this.avatarUrl != null || other.avatarUrl == null)
                        && (this.avatarUrl == null || this.avatarUrl.equals(other.avatarUrl))
                        && (this.introduce != null || other.introduce == null)
                        && (this.introduce == null || this.introduce.equals(other.introduce))
                        && (this.coins != null || other.coins == null)
                        && (this.coins == null || this.coins.equals(other.coins))
                        && (this.fansCount != null || other.fansCount == null)
                        && (this.fansCount == null || this.fansCount.equals(other.fansCount))
                        && (this.askCount != null || other.askCount == null)
                        && (this.askCount == null || this.askCount.equals(other.askCount))
                        && (this.highPraise != null || other.highPraise == null)
                        && (this.highPraise == null || this.highPraise.equals(other.highPraise))
                        && (this.job != null || other.job == null)
                        && (this.job == null || this.job.equals(other.job))
                        && (this.company != null || other.company == null)
                        && (this.company == null || this.company.equals(other.company))
                        && (this.company_name != null || other.company_name == null)
                        && (this.company_name == null || this.company_name.equals(other.company_name))
                        && (this.company_short_name != null || other.company_short_name == null)
                        && (this.company_short_name == null || this.company_short_name.equals(other.company_short_name))
                        && (this.extraInfoList != null || other.extraInfoList == null)
                        && (this.extraInfoList == null || this.extraInfoList.equals(other.extraInfoList))
                        && (this.favorite != null || other.favorite == null)
                        && (this.favorite == null || this.favorite.equals(other.favorite))
                        && (this.sendTorchRequest != null || other.sendTorchRequest == null)
                        && (this.sendTorchRequest == null || this.sendTorchRequest.equals(other.sendTorchRequest))
                        && (this.favoriteCount != null || other.favoriteCount == null)
                        && (this.favoriteCount == null || this.favoriteCount.equals(other.favoriteCount))
                );
    }

    /**
     * Builds the copy on a fresh HR, so it gets its own empty subject and none of this object's
     * binders, and nothing is emitted.
     */
    @Override
    public HR clone() {
        HR ret = new HR();
        this.cloneTo(ret);
        return ret;
    }

    /**
     * Final, so subclasses cannot change how the fields are copied. Runs the base class's cloneTo
     * first, then copies each field through cloneField, keeping null as null.
     */
    @Override
    final protected void cloneTo(Object o) {
        HR other = (HR)o;
        super.cloneTo(other);

        other.hr_id = this.hr_id != null ? this.cloneField(this.hr_id) : null;
        other.user_id = this.user_id != null ? this.cloneField(this.user_id) : null;
        other.status = this.status != null ? this.cloneField(this.status) : null;
        other.realName = this.realName != null ? this.cloneField(this.realName) : null;
        other.sex = this.sex != null ? this.cloneField(this.sex) : null;
        other.email = this.email != null ? this.cloneField(this.email) : null;
        other.phone = this.phone != null ? this.cloneField(this.phone) : null;
        other.grade = this.grade != null ? this.cloneField(this.grade) : null;
        other.avatarUrl = this.avatarUrl != null ? this.cloneField(this.avatarUrl) : null;
        other.introduce = this.introduce != null ? this.cloneField(this.introduce) : null;
        other.coins = this.coins != null ? this.cloneField(this.coins) : null;
        other.fansCount = this.fansCount != null ? this.cloneField(this.fansCount) : null;
        other.askCount = this.askCount != null ? this.cloneField(this.askCount) : null;
        other.highPraise = this.highPraise != null ? this.cloneField(this.highPraise) : null;
        other.job = this.job != null ? this.cloneField(this.job) : null;
        other.company = this.company != null ? this.cloneField(this.company) : null;
        other.company_name = this.company_name != null ? this.cloneField(this.company_name) : null;
        other.company_short_name = this.company_short_name != null ? this.cloneField(this.company_short_name) : null;
        // The list is rebuilt as a new ArrayList, with each element passed through cloneField, so
        // the copy never shares the list object with the source. A null list stays null, and an
        // empty list becomes a new empty list.
        if (this.extraInfoList == null) {
            other.extraInfoList = null;
        } else {
            other.extraInfoList = new ArrayList<>();
            for (HrExtraInfo item : this.extraInfoList) {
                other.extraInfoList.add(this.cloneField(item));
            }
        }
        other.favorite = this.favorite != null ? this.cloneField(this.favorite) : null;
        other.sendTorchRequest = this.sendTorchRequest != null ? this.cloneField(this.sendTorchRequest) : null;
        other.favoriteCount = this.favoriteCount != null ? this.cloneField(this.favoriteCount) : null;
    }

    /**
     * Cloning src first means the list assigned below is a new ArrayList rather than src's own, so
     * later changes to src's list do not reach this object. All fields are applied through the
     * Impl setters, followed by one emission. setCompanyImpl merges company into any existing
     * instance instead of replacing it. src must not be null.
     */
    public void updateFrom(HR src) {
        HR temp = src.clone();

        this.setHr_idImpl(temp.hr_id);
        this.setUser_idImpl(temp.user_id);
        this.setStatusImpl(temp.status);
        this.setRealNameImpl(temp.realName);
        this.setSexImpl(temp.sex);
        this.setEmailImpl(temp.email);
        this.setPhoneImpl(temp.phone);
        this.setGradeImpl(temp.grade);
        this.setAvatarUrlImpl(temp.avatarUrl);
        this.setIntroduceImpl(temp.introduce);
        this.setCoinsImpl(temp.coins);
        this.setFansCountImpl(temp.fansCount);
        this.setAskCountImpl(temp.askCount);
        this.setHighPraiseImpl(temp.highPraise);
        this.setJobImpl(temp.job);
        this.setCompanyImpl(temp.company);
        this.setCompany_nameImpl(temp.company_name);
        this.setCompany_short_nameImpl(temp.company_short_name);
        this.setExtraInfoListImpl(temp.extraInfoList);
        this.setFavoriteImpl(temp.favorite);
        this.setSendTorchRequestImpl(temp.sendTorchRequest);
        this.setFavoriteCountImpl(temp.favoriteCount);

        this.triggerSubscription();
    }

    /**
     * Writes the inherited creation date first and then every field in declaration order.
     * readObject must read them back in exactly this order and with matching types, so adding or
     * reordering a field means changing both methods together. The subject is not written.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(this._created_at);

        oos.writeObject(hr_id);
        oos.writeObject(user_id);
        oos.writeObject(status);
        oos.writeObject(realName);
        oos.writeObject(sex);
        oos.writeObject(email);
        oos.writeObject(phone);
        oos.writeObject(grade);
        oos.writeObject(avatarUrl);
        oos.writeObject(introduce);
        oos.writeObject(coins);
        oos.writeObject(fansCount);
        oos.writeObject(askCount);
        oos.writeObject(highPraise);
        oos.writeObject(job);
        oos.writeObject(company);
        oos.writeObject(company_name);
        oos.writeObject(company_short_name);
        oos.writeObject(extraInfoList);
        oos.writeObject(favorite);
        oos.writeObject(sendTorchRequest);
        oos.writeObject(favoriteCount);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // Java serialization does not run the field initializers of a Serializable class, so
        // without this line _subject would be null and the first setter call would throw
        // NullPointerException.
        this._subject = BehaviorSubject.create();

        // Reads in the same order writeObject wrote: creation date first, then the fields. No
        // emission follows, so the restored object notifies nobody until it changes.
        this._created_at = (Date)ois.readObject();

        this.hr_id = (Long)ois.readObject();
        this.user_id = (Long)ois.readObject();
        this.status = (Integer)ois.readObject();
        this.realName = (String)ois.readObject();
        this.sex = (Sex)ois.readObject();
        this.email = (String)ois.readObject();
        this.phone = (String)ois.readObject();
        this.grade = (Integer)ois.readObject();
        this.avatarUrl = (String)ois.readObject();
        this.introduce = (String)ois.readObject();
        this.coins = (Double)ois.readObject();
        this.fansCount = (Integer)ois.readObject();
        this.askCount = (Integer)ois.readObject();
        this.highPraise = (Integer)ois.readObject();
        this.job = (String)ois.readObject();
        this.company = (Company)ois.readObject();
        this.company_name = (String)ois.readObject();
        this.company_short_name = (String)ois.readObject();
        // This unchecked cast is why the method suppresses warnings; the element types are not
        // verified at this point.
        this.extraInfoList = (List<HrExtraInfo>)ois.readObject();
        this.favorite = (Boolean) ois.readObject();
        this.sendTorchRequest = (Boolean) ois.readObject();
        this.favoriteCount = (Integer) ois.readObject();
    }
}
