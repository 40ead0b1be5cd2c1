/*
 * Holds one HR user's session and profile data. It is read from a JSON object whose snake_case
 * keys map onto the fields, and written back out as a Map with the same keys. Every public setter
 * writes its field through a protected ...Impl method and then pushes the whole instance into a
 * per-instance BehaviorSubject, so binders registered through registerUpdateBinder see each
 * change. updateFrom copies another instance in bulk through the Impl methods and emits once at
 * the end. clone, equals and the custom Java serialization hooks cover copying, comparison and
 * persistence; none of them carries the subject over, so each new, cloned or deserialized instance
 * starts with a fresh one.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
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

public class HrSession extends APIModelBase<HrSession> implements Serializable, Cloneable {

    // This class will be updated (triggerSubscription) automatically when any of the internal fields
    // is updated, note that all internal fields is protected, all updating method of internal field is protected,
    // this is trying to prevent updating field inside the model that doesn't trigger updating
    //
    // Also, one can subscribe an instance using ModelUpdateBinder interface
    // @see com.ralvilia.generatedAPI.template.ModelUpdateBinder
    BehaviorSubject<HrSession> _subject = BehaviorSubject.create();

    protected Long hr_id;            // HR用户ID
    protected Long user_id;                          // 用户ID
    /**
     * Required in the JSON input and read with getInt, so it is never null after JSON
     * construction, though setStatus(null) can still clear it.
     */
    protected Integer status;
    protected String realName;                      // 用户真实姓名
    protected Sex sex;                                 // 性别
    protected String email;                         // 邮箱
    protected String phone;                         // 手机号码
    protected Integer grade;                            // HR等级
    protected String avatarUrl;                     // 头像URL
    protected String introduce;                     // 自我介绍
    /**
     * One of the few optional keys: it is left null when "coins" is absent, and getJsonMap then
     * omits it unless keepNull is set.
     */
    protected Double coins;                             // HR的知币个数
    protected Integer fansCount;                        // HR的粉丝数
    protected Integer askCount;                         // HR的提问数
    protected Integer highPraise;                       // HR的好评度
    protected String job;                           // 职位描述(HR)
    /**
     * Null when the "company" key is absent. Once set, setCompanyImpl updates this same Company
     * object in place rather than swapping it, so binders attached to it keep receiving changes.
     */
    protected Company company;
    protected String company_name;                  // 企业名称
    protected String company_short_name;            // 企业简称
    /**
     * Null when "extra_info_list" is absent, but an empty list when the key holds an empty array,
     * so callers must tell those two cases apart.
     */
    protected List<HrExtraInfo> extraInfoList;
    /**
     * Held as a Boolean, but getJsonMap writes it as 1 or 0, and null means the key was absent.
     */
    protected Boolean favorite;                          // 是否关注中 1：是；0：否
    protected Boolean sendTorchRequest;                  // 是否已经抛出触点
    protected Integer favoriteCount;                    // HR的被关注数
    protected Long hrUserId;
    protected String hrAccessToken;                 // 安全令牌


    /* Constructor */
    public HrSession(){
    }

    /**
     * Every key except coins, company, company_name, company_short_name, extra_info_list, favorite
     * and send_torch_request is required. Keys are checked in field order, so the first missing
     * one aborts construction with a ParameterCheckFailException naming the Java field rather than
     * the JSON key. Values of the wrong type make the org.json getters throw instead.
     */
    public HrSession(JSONObject obj) throws Exception {
        // none primitive type fields can check for exists
        if(!obj.has("hr_id")) throw new ParameterCheckFailException("hr_id is missing in model HrSession");
        // getLong yields a primitive long, which the cast boxes into the Long field; org.json also
        // accepts a numeric string here.
        hr_id = (Long) obj.getLong("hr_id");
        if(!obj.has("user_id")) throw new ParameterCheckFailException("user_id is missing in model HrSession");
        user_id = (Long) obj.getLong("user_id");
        if(!obj.has("status")) throw new ParameterCheckFailException("status is missing in model HrSession");
        status = (Integer) obj.getInt("status");
        if(!obj.has("real_name")) throw new ParameterCheckFailException("realName is missing in model HrSession");
        realName = obj.getString("real_name");
        if(!obj.has("sex")) throw new ParameterCheckFailException("sex is missing in model HrSession");

        // The enum is built from the integer code with Sex.fromValue. getJsonMap writes sex.value
        // back, so the two must agree for a round trip.
        sex = obj.has("sex") ? Sex.fromValue(obj.getInt("sex")) : null;
        if(!obj.has("email")) throw new ParameterCheckFailException("email is missing in model HrSession");
        email = obj.getString("email");
        if(!obj.has("phone")) throw new ParameterCheckFailException("phone is missing in model HrSession");
        phone = obj.getString("phone");
        if(!obj.has("grade")) throw new ParameterCheckFailException("grade is missing in model HrSession");
        grade = (Integer) obj.getInt("grade");
        if(!obj.has("avatar_url")) throw new ParameterCheckFailException("avatarUrl is missing in model HrSession");
        avatarUrl = obj.getString("avatar_url");
        if(!obj.has("introduce")) throw new ParameterCheckFailException("introduce is missing in model HrSession");
        introduce = obj.getString("introduce");
        if(obj.has("coins")) coins = (Double) obj.getDouble("coins");
        else coins = null;
        if(!obj.has("fans_count")) throw new ParameterCheckFailException("fansCount is missing in model HrSession");
        fansCount = (Integer) obj.getInt("fans_count");
        if(!obj.has("ask_count")) throw new ParameterCheckFailException("askCount is missing in model HrSession");
        askCount = (Integer) obj.getInt("ask_count");
        if(!obj.has("high_praise")) throw new ParameterCheckFailException("highPraise is missing in model HrSession");
        highPraise = (Integer) obj.getInt("high_praise");
        if(!obj.has("job")) throw new ParameterCheckFailException("job is missing in model HrSession");
        job = obj.getString("job");
        if(obj.has("company")) {
            Object o = obj.get("company");
            // An empty JSON array is swapped for an empty JSONObject so the Company constructor
            // still receives an object. A non-empty array, or any other non-object value, fails
            // the cast with a ClassCastException.
            if(o instanceof JSONArray && ((JSONArray) o).length() == 0) o = new JSONObject();
            company = new Company((JSONObject) o);
        }
        else company = null;
        if(obj.has("company_name")) company_name = obj.getString("company_name");
        else company_name = null;
        if(obj.has("company_short_name")) company_short_name = obj.getString("company_short_name");
        else company_short_name = null;
        if(obj.has("extra_info_list")) {
            // getJsonArray throws if the key holds something other than an array. Elements are
            // converted in order, and each empty-array element is swapped for an empty object, as
            // with company above.
            JSONArray extraInfoArray = obj.getJSONArray("extra_info_list");
            HrExtraInfo extraInfo;
            extraInfoList = new ArrayList<HrExtraInfo>();
            for (int i = 0; i < extraInfoArray.length(); i++) {
                Object o = extraInfoArray.get(i);
                if(o instanceof JSONArray && ((JSONArray) o).length() == 0) o = new JSONObject();
                extraInfo = new HrExtraInfo((JSONObject) o);
                extraInfoList.add(extraInfo);
            }
        }
        else extraInfoList = null;

        // Parsing is delegated to the base class's parseBoolean. On output, getJsonMap writes
        // these two flags as 1 or 0.
        if(obj.has("favorite")) favorite = parseBoolean(obj, "favorite");
        else favorite = null;
        if(obj.has("send_torch_request")) sendTorchRequest = parseBoolean(obj, "send_torch_request");
        else sendTorchRequest = null;
        if(!obj.has("favorite_count")) throw new ParameterCheckFailException("favoriteCount is missing in model HrSession");
        favoriteCount = (Integer) obj.getInt("favorite_count");
        if(!obj.has("hr_user_id")) throw new ParameterCheckFailException("hrUserId is missing in model HrSession");
        hrUserId = (Long) obj.getLong("hr_user_id");
        if(!obj.has("hr_access_token")) throw new ParameterCheckFailException("hrAccessToken is missing in model HrSession");
        hrAccessToken = obj.getString("hr_access_token");

        // Emitting at the end of construction seeds the BehaviorSubject, so any binder registered
        // later is called at once with this fully populated instance.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<HrSession> modelUpdateBinder) {
        // BehaviorSubject replays its latest value to new subscribers. A binder is therefore
        // called immediately if anything has been emitted before, and again on every later setter
        // or updateFrom call. onError and onCompleted are no-ops because this subject is only ever
        // fed onNext. Unsubscribe the returned Subscription to stop updates.
        return _subject.subscribe(new Subscriber<HrSession>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(HrSession value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow set, bind is also called directly with this. If the subject already holds a
     * value, the binder runs twice: once from the replay inside subscribe and once here. On an
     * instance built with the no-arg constructor and never changed, only this direct call happens.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<HrSession> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow) modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Emits this same mutable object rather than a copy, so binders see the live instance and any
     * later field writes made through it.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /* Accessors */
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
     * Returns the boxed value unchanged, so it is null when the key was absent, and unboxing it in
     * a condition would throw NullPointerException.
     */
    public Boolean isFavorite() {
        return getFavorite();
    }

    public Boolean getSendTorchRequest() {
        return sendTorchRequest;
    }
    /**
     * Same null caveat as isFavorite: the result is null when send_torch_request was absent from
     * the JSON.
     */
    public Boolean isSendTorchRequest() {
        return getSendTorchRequest();
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public Long getHrUserId() {
        return hrUserId;
    }

    public String getHrAccessToken() {
        return hrAccessToken;
    }

    /* Mutator */
    protected void setHr_idImpl(Long hr_id) {
        // The ...Impl methods write the field without emitting. That lets updateFrom apply many
        // fields and then notify subscribers only once.
        this.hr_id = hr_id;
    }
    /**
     * Each public setter pairs its Impl write with one emission, so a binder sees the new value
     * right after the call.
     */
    public void setHr_id(Long hr_id) {
        setHr_idImpl(hr_id);
        triggerSubscription();
    }

    protected void setUser_idImpl(Long user_id) {
        this.user_id = user_id;
    }
    public void setUser_id(Long user_id) {
        setUser_idImpl(user_id);
        triggerSubscription();
    }

    protected void setStatusImpl(Integer status) {
        this.status = status;
    }
    public void setStatus(Integer status) {
        setStatusImpl(status);
        triggerSubscription();
    }

    protected void setRealNameImpl(String realName) {
        this.realName = realName;
    }
    public void setRealName(String realName) {
        setRealNameImpl(realName);
        triggerSubscription();
    }

    protected void setSexImpl(Sex sex) {
        this.sex = sex;
    }
    public void setSex(Sex sex) {
        setSexImpl(sex);
        triggerSubscription();
    }

    protected void setEmailImpl(String email) {
        this.email = email;
    }
    public void setEmail(String email) {
        setEmailImpl(email);
        triggerSubscription();
    }

    protected void setPhoneImpl(String phone) {
        this.phone = phone;
    }
    public void setPhone(String phone) {
        setPhoneImpl(phone);
        triggerSubscription();
    }

    protected void setGradeImpl(Integer grade) {
        this.grade = grade;
    }
    public void setGrade(Integer grade) {
        setGradeImpl(grade);
        triggerSubscription();
    }

    protected void setAvatarUrlImpl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public void setAvatarUrl(String avatarUrl) {
        setAvatarUrlImpl(avatarUrl);
        triggerSubscription();
    }

    protected void setIntroduceImpl(String introduce) {
        this.introduce = introduce;
    }
    public void setIntroduce(String introduce) {
        setIntroduceImpl(introduce);
        triggerSubscription();
    }

    protected void setCoinsImpl(Double coins) {
        this.coins = coins;
    }
    public void setCoins(Double coins) {
        setCoinsImpl(coins);
        triggerSubscription();
    }

    protected void setFansCountImpl(Integer fansCount) {
        this.fansCount = fansCount;
    }
    public void setFansCount(Integer fansCount) {
        setFansCountImpl(fansCount);
        triggerSubscription();
    }

    protected void setAskCountImpl(Integer askCount) {
        this.askCount = askCount;
    }
    public void setAskCount(Integer askCount) {
        setAskCountImpl(askCount);
        triggerSubscription();
    }

    protected void setHighPraiseImpl(Integer highPraise) {
        this.highPraise = highPraise;
    }
    public void setHighPraise(Integer highPraise) {
        setHighPraiseImpl(highPraise);
        triggerSubscription();
    }

    protected void setJobImpl(String job) {
        this.job = job;
    }
    public void setJob(String job) {
        setJobImpl(job);
        triggerSubscription();
    }

    protected void setCompanyImpl(Company company) {
        // Clearing pushes null into the old Company's own subject before dropping it, so binders
        // attached to that Company learn it has gone.
        if(company == null) {
            if(this.company != null) this.company._subject.onNext(null);
            this.company = null;
        } else if(this.company != null) this.company.updateFrom(company);
        else this.company = company;
    }
    public void setCompany(Company company) {
        setCompanyImpl(company);
        triggerSubscription();
    }

    protected void setCompany_nameImpl(String company_name) {
        this.company_name = company_name;
    }
    public void setCompany_name(String company_name) {
        setCompany_nameImpl(company_name);
        triggerSubscription();
    }

    protected void setCompany_short_nameImpl(String company_short_name) {
        this.company_short_name = company_short_name;
    }
    public void setCompany_short_name(String company_short_name) {
        setCompany_short_nameImpl(company_short_name);
        triggerSubscription();
    }

    protected void setExtraInfoListImpl(List<HrExtraInfo> extraInfoList) {
        // Stores the caller's list reference as given. Later changes made to that list from
        // outside show up in this model without any emission.
        this.extraInfoList = extraInfoList;
    }
    public void setExtraInfoList(List<HrExtraInfo> extraInfoList) {
        setExtraInfoListImpl(extraInfoList);
        triggerSubscription();
    }

    protected void setFavoriteImpl(Boolean favorite) {
        this.favorite = favorite;
    }
    public void setFavorite(Boolean favorite) {
        setFavoriteImpl(favorite);
        triggerSubscription();
    }

    protected void setSendTorchRequestImpl(Boolean sendTorchRequest) {
        this.sendTorchRequest = sendTorchRequest;
    }
    public void setSendTorchRequest(Boolean sendTorchRequest) {
        setSendTorchRequestImpl(sendTorchRequest);
        triggerSubscription();
    }

    protected void setFavoriteCountImpl(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
    public void setFavoriteCount(Integer favoriteCount) {
        setFavoriteCountImpl(favoriteCount);
        triggerSubscription();
    }

    protected void setHrUserIdImpl(Long hrUserId) {
        this.hrUserId = hrUserId;
    }
    public void setHrUserId(Long hrUserId) {
        setHrUserIdImpl(hrUserId);
        triggerSubscription();
    }

    protected void setHrAccessTokenImpl(String hrAccessToken) {
        this.hrAccessToken = hrAccessToken;
    }
    public void setHrAccessToken(String hrAccessToken) {
        setHrAccessTokenImpl(hrAccessToken);
        triggerSubscription();
    }

    /* Json conversion */
    public Map getJsonMap(boolean keepNull) {
        // Builds a raw Map keyed by the same snake_case names the JSON constructor reads. For
        // example, with realName null, keepNull false leaves "real_name" out entirely, while
        // keepNull true maps it to null.
        Map map = new HashMap();

        if(hr_id != null) map.put("hr_id",hr_id);
        else if(keepNull) map.put("hr_id", null);

        if(user_id != null) map.put("user_id",user_id);
        else if(keepNull) map.put("user_id", null);

        if(status != null) map.put("status",status);
        else if(keepNull) map.put("status", null);

        if(realName != null) map.put("real_name",realName);
        else if(keepNull) map.put("real_name", null);

        // The enum is written as its numeric value field, matching Sex.fromValue on input.
        if(sex != null) map.put("sex",sex.value);
        else if(keepNull) map.put("sex", null);

        if(email != null) map.put("email",email);
        else if(keepNull) map.put("email", null);

        if(phone != null) map.put("phone",phone);
        else if(keepNull) map.put("phone", null);

        if(grade != null) map.put("grade",grade);
        else if(keepNull) map.put("grade", null);

        if(avatarUrl != null) map.put("avatar_url",avatarUrl);
        else if(keepNull) map.put("avatar_url", null);

        if(introduce != null) map.put("introduce",introduce);
        else if(keepNull) map.put("introduce", null);

        if(coins != null) map.put("coins",coins);
        else if(keepNull) map.put("coins", null);

        if(fansCount != null) map.put("fans_count",fansCount);
        else if(keepNull) map.put("fans_count", null);

        if(askCount != null) map.put("ask_count",askCount);
        else if(keepNull) map.put("ask_count", null);

        if(highPraise != null) map.put("high_praise",highPraise);
        else if(keepNull) map.put("high_praise", null);

        if(job != null) map.put("job",job);
        else if(keepNull) map.put("job", null);

        // Nested models become nested Maps through their own getJsonMap; the list field goes
        // through HrExtraInfo.getJsonArrayMap.
        if(company != null) map.put("company",company.getJsonMap());
        else if(keepNull) map.put("company", null);

        if(company_name != null) map.put("company_name",company_name);
        else if(keepNull) map.put("company_name", null);

        if(company_short_name != null) map.put("company_short_name",company_short_name);
        else if(keepNull) map.put("company_short_name", null);

        if(extraInfoList != null) map.put("extra_info_list",HrExtraInfo.getJsonArrayMap(extraInfoList));
        else if(keepNull) map.put("extra_info_list", null);

        // Booleans are flattened to integers, e.g. favorite true becomes 1 and false becomes 0.
        if(favorite != null) map.put("favorite",favorite ? 1 : 0);
        else if(keepNull) map.put("favorite", null);

        if(sendTorchRequest != null) map.put("send_torch_request",sendTorchRequest ? 1 : 0);
        else if(keepNull) map.put("send_torch_request", null);

        if(favoriteCount != null) map.put("favorite_count",favoriteCount);
        else if(keepNull) map.put("favorite_count", null);

        if(hrUserId != null) map.put("hr_user_id",hrUserId);
        else if(keepNull) map.put("hr_user_id", null);

        if(hrAccessToken != null) map.put("hr_access_token",hrAccessToken);
        else if(keepNull) map.put("hr_access_token", null);

        return map;
    }

    /**
     * Drops every null field, so a session built with the no-arg constructor and never set yields
     * an empty map.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * The list must not be null, and neither may its elements. Each element is converted with null
     * fields dropped, and the order of the input is kept.
     */
    public static List<Map> getJsonArrayMap(List<HrSession> array) {
        List<Map> ret = new ArrayList<Map>();
        for (HrSession e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        // Maps each list field's Java name to its element class, which type erasure hides at run
        // time. extraInfoList is the only list field, so it is the only entry.
        Map<String, Class> ret = new HashMap<>();
        ret.put("extraInfoList", HrExtraInfo.class);
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when every field matches, with null matching only null. Company
        // uses its own equals and the list uses List.equals, which compares element by element in
        // order. Neither the subject nor the base-class state such as _created_at is compared.
        if( o == null || !(o instanceof HrSession) ) return false;
        HrSession other = (HrSession) o;
        return (hr_id == null && other.hr_id == null || hr_id != null && hr_id.equals(other.hr_id))
            && (user_id == null && other.user_id == null || user_id != null && user_id.equals(other.user_id))
            && (status == null && other.status == null || status != null && status.equals(other.status))
            && (realName == null && other.realName == null || realName != null && realName.equals(other.realName))
            && (sex == null && other.sex == null || sex != null && sex.equals(other.sex))
            && (email == null && other.email == null || email != null && email.equals(other.email))
            && (phone == null && other.phone == null || phone != null && phone.equals(other.phone))
            && (grade == null && other.grade == null || grade != null && grade.equals(other.grade))
            && (avatarUrl == null && other.avatarUrl == null || avatarUrl != null && avatarUrl.equals(other.avatarUrl))
            && (introduce == null && other.introduce == null || introduce != null && introduce.equals(other.introduce))
            && (coins == null && other.coins == null || coins != null && coins.equals(other.coins))
            && (fansCount == null && other.fansCount == null || fansCount != null && fansCount.equals(other.fansCount))
            && (askCount == null && other.askCount == null || askCount != null && askCount.equals(other.askCount))
            && (highPraise == null && other.highPraise == null || highPraise != null && highPraise.equals(other.highPraise))
            && (job == null && other.job == null || job != null && job.equals(other.job))
            && (company == null && other.company == null || company != null && company.equals(other.company))
            && (company_name == null && other.company_name == null || company_name != null && company_name.equals(other.company_name))
            && (company_short_name == null && other.company_short_name == null || company_short_name != null && company_short_name.equals(other.company_short_name))
            && (extraInfoList == null && other.extraInfoList == null || extraInfoList != null && extraInfoList.equals(other.extraInfoList))
            && (favorite == null && other.favorite == null || favorite != null && favorite.equals(other.favorite))
            && (sendTorchRequest == null && other.sendTorchRequest == null || sendTorchRequest != null && sendTorchRequest.equals(other.sendTorchRequest))
            && (favoriteCount == null && other.favoriteCount == null || favoriteCount != null && favoriteCount.equals(other.favoriteCount))
            && (hrUserId == null && other.hrUserId == null || hrUserId != null && hrUserId.equals(other.hrUserId))
            && (hrAccessToken == null && other.hrAccessToken == null || hrAccessToken != null && hrAccessToken.equals(other.hrAccessToken));
    }

    @Override
    public HrSession clone() {
        // The no-arg constructor gives the copy a fresh subject with no value and no subscribers,
        // so binders on the original are not carried over.
        HrSession o = new HrSession();
        cloneTo((Object) o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o) {
        HrSession other = (HrSession) o;
        // Base-class state is copied first, then each non-null field is passed through cloneField,
        // while nulls stay null.
        super.cloneTo((Object) other);
        other.hr_id = hr_id != null ? cloneField(hr_id) : null;
        other.user_id = user_id != null ? cloneField(user_id) : null;
        other.status = status != null ? cloneField(status) : null;
        other.realName = realName != null ? cloneField(realName) : null;
        other.sex = sex != null ? cloneField(sex) : null;
        other.email = email != null ? cloneField(email) : null;
        other.phone = phone != null ? cloneField(phone) : null;
        other.grade = grade != null ? cloneField(grade) : null;
        other.avatarUrl = avatarUrl != null ? cloneField(avatarUrl) : null;
        other.introduce = introduce != null ? cloneField(introduce) : null;
        other.coins = coins != null ? cloneField(coins) : null;
        other.fansCount = fansCount != null ? cloneField(fansCount) : null;
        other.askCount = askCount != null ? cloneField(askCount) : null;
        other.highPraise = highPraise != null ? cloneField(highPraise) : null;
        other.job = job != null ? cloneField(job) : null;
        other.company = company != null ? cloneField(company) : null;
        other.company_name = company_name != null ? cloneField(company_name) : null;
        other.company_short_name = company_short_name != null ? cloneField(company_short_name) : null;
        // The list is rebuilt as a new ArrayList with each element passed through cloneField, so
        // adding to or removing from the copy's list leaves the original's list untouched.
        if(extraInfoList == null) other.extraInfoList = null;
        else {
            other.extraInfoList = new ArrayList<>();
            for (HrExtraInfo item : extraInfoList) {
                other.extraInfoList.add(cloneField(item));
            }
        }
        other.favorite = favorite != null ? cloneField(favorite) : null;
        other.sendTorchRequest = sendTorchRequest != null ? cloneField(sendTorchRequest) : null;
        other.favoriteCount = favoriteCount != null ? cloneField(favoriteCount) : null;
        other.hrUserId = hrUserId != null ? cloneField(hrUserId) : null;
        other.hrAccessToken = hrAccessToken != null ? cloneField(hrAccessToken) : null;
    }

    public void updateFrom(HrSession other) {
        // Working from a clone means the list stored here is a fresh ArrayList rather than the one
        // other owns. other must not be null.
        HrSession _other = other.clone();
        setHr_idImpl(_other.hr_id);
        setUser_idImpl(_other.user_id);
        setStatusImpl(_other.status);
        setRealNameImpl(_other.realName);
        setSexImpl(_other.sex);
        setEmailImpl(_other.email);
        setPhoneImpl(_other.phone);
        setGradeImpl(_other.grade);
        setAvatarUrlImpl(_other.avatarUrl);
        setIntroduceImpl(_other.introduce);
        setCoinsImpl(_other.coins);
        setFansCountImpl(_other.fansCount);
        setAskCountImpl(_other.askCount);
        setHighPraiseImpl(_other.highPraise);
        setJobImpl(_other.job);
        // Goes through setCompanyImpl, so an existing Company is updated in place and keeps its
        // own binders. If other has no company, the current one is emitted as null and cleared.
        setCompanyImpl(_other.company);
        setCompany_nameImpl(_other.company_name);
        setCompany_short_nameImpl(_other.company_short_name);
        setExtraInfoListImpl(_other.extraInfoList);
        setFavoriteImpl(_other.favorite);
        setSendTorchRequestImpl(_other.sendTorchRequest);
        setFavoriteCountImpl(_other.favoriteCount);
        setHrUserIdImpl(_other.hrUserId);
        setHrAccessTokenImpl(_other.hrAccessToken);
        // A single emission after all fields are written, so binders never see a half-updated
        // session. The base-class _created_at of this instance is not replaced.
        triggerSubscription();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        // do not save _subject, will recreate new one on deserialization
        out.writeObject(_created_at);
        out.writeObject(hr_id);
        out.writeObject(user_id);
        out.writeObject(status);
        out.writeObject(realName);
        out.writeObject(sex);
        out.writeObject(email);
        out.writeObject(phone);
        out.writeObject(grade);
        out.writeObject(avatarUrl);
        out.writeObject(introduce);
        out.writeObject(coins);
        out.writeObject(fansCount);
        out.writeObject(askCount);
        out.writeObject(highPraise);
        out.writeObject(job);
        out.writeObject(company);
        out.writeObject(company_name);
        out.writeObject(company_short_name);
        out.writeObject(extraInfoList);
        out.writeObject(favorite);
        out.writeObject(sendTorchRequest);
        out.writeObject(favoriteCount);
        out.writeObject(hrUserId);
        out.writeObject(hrAccessToken);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The subject is never written, so it is recreated here with no value and no subscribers,
        // and binders must register again after deserialization.
        _subject = BehaviorSubject.create();
        _created_at = (Date) in.readObject();
        hr_id = (Long) in.readObject();
        user_id = (Long) in.readObject();
        status = (Integer) in.readObject();
        realName = (String) in.readObject();
        sex = (Sex) in.readObject();
        email = (String) in.readObject();
        phone = (String) in.readObject();
        grade = (Integer) in.readObject();
        avatarUrl = (String) in.readObject();
        introduce = (String) in.readObject();
        coins = (Double) in.readObject();
        fansCount = (Integer) in.readObject();
        askCount = (Integer) in.readObject();
        highPraise = (Integer) in.readObject();
        job = (String) in.readObject();
        company = (Company) in.readObject();
        company_name = (String) in.readObject();
        company_short_name = (String) in.readObject();
        // Unchecked cast: the stream only promises a List, and its elements are not checked to be
        // HrExtraInfo here.
        extraInfoList = (List<HrExtraInfo>) in.readObject();
        favorite = (Boolean) in.readObject();
        sendTorchRequest = (Boolean) in.readObject();
        favoriteCount = (Integer) in.readObject();
        hrUserId = (Long) in.readObject();
        hrAccessToken = (String) in.readObject();
    }

}
