/*
 * Holds one job fair record read from a JSON object and lets update binders observe it. The JSON
 * constructor reads each snake_case key into a boxed field, throws ParameterCheckFailException
 * when a required key is missing, and sets absent optional keys to null. getJsonMap turns the
 * fields back into a map under the same keys. Each public setter, and updateFrom, first writes
 * fields and then pushes this object through a BehaviorSubject, so binders registered through
 * registerUpdateBinder are called with the current object after each change. clone and cloneTo
 * copy the fields into a fresh instance, and the writeObject/readObject pair serializes the fields
 * in a fixed order and rebuilds the subject on read.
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

public class Jobfair extends APIModelBase<Jobfair> implements Serializable, Cloneable {
    /**
     * Holds the most recently emitted Jobfair and replays it to each new subscriber. An instance
     * built with the no-argument constructor has emitted nothing until a setter or updateFrom
     * runs. writeObject never writes this field, so readObject has to create a new one.
     */
    BehaviorSubject<Jobfair> _subject = BehaviorSubject.create();
    /**
     * Leaves every field null and emits nothing; clone relies on this before cloneTo fills the
     * fields.
     */
    public Jobfair() { }

    /**
     * Keys are read in the order below, and the first missing required key aborts construction
     * with ParameterCheckFailException, so no partly filled object is returned. The optional keys
     * are favorite, company_apply_status, jobfair_poster, the four *_timestamp keys and companies;
     * each becomes null when absent.
     */
    public Jobfair(JSONObject obj) throws Exception {
        if (obj.has("favorite")) {
            favorite = parseBoolean(obj, "favorite");
        } else {
            favorite = null;
        }
        if (obj.has("company_apply_status")) {
            companyApplyStatus = obj.getInt("company_apply_status");
        } else {
            companyApplyStatus = null;
        }
        if (obj.has("jobfair_poster")) {
            Object jobfairPosterValue = obj.get("jobfair_poster");
            // An empty JSON array is accepted in place of an object and parsed as an empty object;
            // any other non-object value makes the cast below throw ClassCastException.
            if (jobfairPosterValue instanceof JSONArray && ((JSONArray)jobfairPosterValue).length() == 0) {
                jobfairPosterValue = new JSONObject();
            }
            // The poster is built as its own model object with its own subject, rather than kept
            // as raw JSON.
            jobfairPoster = new Image((JSONObject)jobfairPosterValue);
        } else {
            jobfairPoster = null;
        }
        if (obj.has("type")) {
            type = obj.getString("type");
        } else {
            throw new ParameterCheckFailException("type is missing in model Jobfair");
        }
        if (obj.has("jobfair_id")) {
            jobfairId = obj.getLong("jobfair_id");
        } else {
            throw new ParameterCheckFailException("jobfairId is missing in model Jobfair");
        }
        if (obj.has("title")) {
            title = obj.getString("title");
        } else {
            throw new ParameterCheckFailException("title is missing in model Jobfair");
        }
        if (obj.has("desc")) {
            desc = obj.getString("desc");
        } else {
            throw new ParameterCheckFailException("desc is missing in model Jobfair");
        }
        if (obj.has("address")) {
            address = obj.getString("address");
        } else {
            throw new ParameterCheckFailException("address is missing in model Jobfair");
        }
        if (obj.has("school")) {
            school = obj.getString("school");
        } else {
            throw new ParameterCheckFailException("school is missing in model Jobfair");
        }
        if (obj.has("logo")) {
            logo = obj.getString("logo");
        } else {
            throw new ParameterCheckFailException("logo is missing in model Jobfair");
        }
        // The deprecated string times (start_time, end_time, apply_start_time, apply_end_time) are
        // required, while their *_timestamp counterparts just after each of them are optional.
        if (obj.has("start_time")) {
            startTime = obj.getString("start_time");
        } else {
            throw new ParameterCheckFailException("startTime is missing in model Jobfair");
        }
        if (obj.has("start_timestamp")) {
            startTimestamp = obj.getLong("start_timestamp");
        } else {
            startTimestamp = null;
        }
        if (obj.has("end_time")) {
            endTime = obj.getString("end_time");
        } else {
            throw new ParameterCheckFailException("endTime is missing in model Jobfair");
        }
        if (obj.has("end_timestamp")) {
            endTimestamp = obj.getLong("end_timestamp");
        } else {
            endTimestamp = null;
        }
        if (obj.has("apply_start_time")) {
            applyStartTime = obj.getString("apply_start_time");
        } else {
            throw new ParameterCheckFailException("applyStartTime is missing in model Jobfair");
        }
        if (obj.has("apply_start_timestamp")) {
            applyStartTimestamp = obj.getLong("apply_start_timestamp");
        } else {
            applyStartTimestamp = null;
        }
        if (obj.has("apply_end_time")) {
            applyEndTime = obj.getString("apply_end_time");
        } else {
            throw new ParameterCheckFailException("applyEndTime is missing in model Jobfair");
        }
        if (obj.has("apply_end_timestamp")) {
            applyEndTimestamp = obj.getLong("apply_end_timestamp");
        } else {
            applyEndTimestamp = null;
        }
        if (obj.has("popular")) {
            popular = obj.getInt("popular");
        } else {
            throw new ParameterCheckFailException("popular is missing in model Jobfair");
        }
        if (obj.has("company_seats")) {
            companySeats = obj.getString("company_seats");
        } else {
            throw new ParameterCheckFailException("companySeats is missing in model Jobfair");
        }
        if (obj.has("companies")) {
            JSONArray companiesArray = obj.getJSONArray("companies");
            // A new list is made even for an empty array, so companies is an empty list, not null,
            // when the key is present with [].
            companies = new ArrayList<Company>();
            for (int companiesIndex = 0; companiesIndex < companiesArray.length(); companiesIndex++) {
                Object companiesValue = companiesArray.get(companiesIndex);
                // Each element follows the same empty-array-as-object rule as jobfair_poster, and
                // a non-object element makes the cast throw.
                if (companiesValue instanceof JSONArray && ((JSONArray)companiesValue).length() == 0) {
                    companiesValue = new JSONObject();
                }
                Company companiesComponent = new Company((JSONObject)companiesValue);
                companies.add(companiesComponent);
            }
        } else {
            companies = null;
        }
        
        // Emits only after every field is set, so the subject's first value is the complete object
        // and any binder registered afterwards receives it at once.
        triggerSubscription();
    }
        
    /**
     * Subscribes the binder to the subject. Because it is a BehaviorSubject, a binder registered
     * after an emission is called immediately with the last emitted object, and then once per
     * later setter or updateFrom call. onError and onCompleted do nothing, so the binder only ever
     * receives values. Unsubscribing the returned Subscription stops further calls.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Jobfair> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<Jobfair>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Jobfair emitGeneratedAPI) {
                modelUpdateBinder.bind(emitGeneratedAPI);
            }
        });
    }

    /**
     * When triggerNow is true, the binder is also called directly with this object right after
     * subscribing. If the subject already holds a value, as it does after the JSON constructor,
     * the binder is therefore called twice in a row.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Jobfair> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Package-private so that code in this package can force an emission; every public setter and
     * updateFrom end with this call.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * Fields are protected and boxed so that null marks a key that was absent; getJsonMap skips
     * null fields unless told to include them.
     */
    protected Boolean favorite;


    protected Integer companyApplyStatus;


    /**
     * Treated as a dependent object: setJobfairPosterImpl updates an existing Image in place
     * rather than replacing it.
     */
    protected Image jobfairPoster;


    protected String type;


    protected Long jobfairId;


    protected String title;


    protected String desc;


    protected String address;


    protected String school;


    protected String logo;


    /**
     * The four deprecated string times sit alongside the *_timestamp fields and are serialized,
     * compared and cloned like every other field.
     */
    @Deprecated
    protected String startTime;


    protected Long startTimestamp;


    @Deprecated
    protected String endTime;


    protected Long endTimestamp;


    @Deprecated
    protected String applyStartTime;


    protected Long applyStartTimestamp;


    @Deprecated
    protected String applyEndTime;


    protected Long applyEndTimestamp;


    protected Integer popular;


    protected String companySeats;


    /**
     * Null when the key was absent. Otherwise it holds a list built by the constructor, by
     * cloneTo, or one passed to setCompanies, which stores the caller's list by reference without
     * copying.
     */
    protected List<Company> companies;




    public Boolean getFavorite() {
        return favorite;
    }

    /**
     * Same as getFavorite and still boxed, so it can return null and callers that unbox it must
     * check first.
     */
    public Boolean isFavorite() {
        return getFavorite();
    }

    public Integer getCompanyApplyStatus() {
        return companyApplyStatus;
    }

    public Image getJobfairPoster() {
        return jobfairPoster;
    }

    public String getType() {
        return type;
    }

    public Long getJobfairId() {
        return jobfairId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAddress() {
        return address;
    }

    public String getSchool() {
        return school;
    }

    public String getLogo() {
        return logo;
    }

    @Deprecated
    public String getStartTime() {
        return startTime;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    @Deprecated
    public String getEndTime() {
        return endTime;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    @Deprecated
    public String getApplyStartTime() {
        return applyStartTime;
    }

    public Long getApplyStartTimestamp() {
        return applyStartTimestamp;
    }

    @Deprecated
    public String getApplyEndTime() {
        return applyEndTime;
    }

    public Long getApplyEndTimestamp() {
        return applyEndTimestamp;
    }

    public Integer getPopular() {
        return popular;
    }

    public String getCompanySeats() {
        return companySeats;
    }

    public List<Company> getCompanies() {
        return companies;
    }


    /**
     * The *Impl setters only assign and never emit. Each public setter calls its Impl and then
     * emits, while updateFrom calls every Impl and emits once at the end.
     */
    protected void setFavoriteImpl(Boolean favorite) {
        this.favorite = favorite;
    }

    /**
    favorite 是否收藏
    */
    public void setFavorite(Boolean favorite) {
        setFavoriteImpl(favorite);
        triggerSubscription();
    }

    protected void setCompanyApplyStatusImpl(Integer companyApplyStatus) {
        this.companyApplyStatus = companyApplyStatus;
    }

    /**
    companyApplyStatus 公司报名状态
    */
    public void setCompanyApplyStatus(Integer companyApplyStatus) {
        setCompanyApplyStatusImpl(companyApplyStatus);
        triggerSubscription();
    }

    /**
     * Handles three cases. A null value pushes null through the current Image's own subject, so
     * binders on that Image see the removal, and then drops it. A non-null value with an existing
     * Image is copied into that Image through updateFrom, so binders attached to it stay attached.
     * Otherwise the given Image is stored as is.
     */
    protected void setJobfairPosterImpl(Image jobfairPoster) {
        if (jobfairPoster == null) {
            if (this.jobfairPoster != null) {
                // This runs before the field is cleared; clearing it first would leave no Image to
                // notify.
                this.jobfairPoster._subject.onNext(null);
            }
            this.jobfairPoster = null;
        } else if (this.jobfairPoster != null) { 
            // The passed Image is not stored in this branch, so later changes to it do not reach
            // this object.
            this.jobfairPoster.updateFrom(jobfairPoster);
        } else {
            this.jobfairPoster = jobfairPoster;
        }
    }

    /**
    jobfairPoster 招聘海报

    This is dependent model object, so you should operate it's sub fields one by one instead of create a new value and assign to it. 
    */
    public void setJobfairPoster(Image jobfairPoster) {
        // Even in the in-place branch, this object emits itself afterwards, so binders on the
        // Jobfair are notified as well.
        setJobfairPosterImpl(jobfairPoster);
        triggerSubscription();
    }

    protected void setTypeImpl(String type) {
        this.type = type;
    }

    /**
    type 招聘会类型
    */
    public void setType(String type) {
        setTypeImpl(type);
        triggerSubscription();
    }

    protected void setJobfairIdImpl(Long jobfairId) {
        this.jobfairId = jobfairId;
    }

    /**
    jobfairId 招聘会ID
    */
    public void setJobfairId(Long jobfairId) {
        setJobfairIdImpl(jobfairId);
        triggerSubscription();
    }

    protected void setTitleImpl(String title) {
        this.title = title;
    }

    /**
    title 标题
    */
    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setDescImpl(String desc) {
        this.desc = desc;
    }

    /**
    desc 招聘描述
    */
    public void setDesc(String desc) {
        setDescImpl(desc);
        triggerSubscription();
    }

    protected void setAddressImpl(String address) {
        this.address = address;
    }

    /**
    address 地点
    */
    public void setAddress(String address) {
        setAddressImpl(address);
        triggerSubscription();
    }

    protected void setSchoolImpl(String school) {
        this.school = school;
    }

    /**
    school 招聘会所在学校
    */
    public void setSchool(String school) {
        setSchoolImpl(school);
        triggerSubscription();
    }

    protected void setLogoImpl(String logo) {
        this.logo = logo;
    }

    /**
    logo 招聘会logo
    */
    public void setLogo(String logo) {
        setLogoImpl(logo);
        triggerSubscription();
    }

    protected void setStartTimeImpl(String startTime) {
        this.startTime = startTime;
    }

    /**
    startTime 招聘会开始时间(已弃用)
    */
    @Deprecated
    public void setStartTime(String startTime) {
        setStartTimeImpl(startTime);
        triggerSubscription();
    }

    protected void setStartTimestampImpl(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
    startTimestamp 招聘会开始时间戳
    */
    public void setStartTimestamp(Long startTimestamp) {
        setStartTimestampImpl(startTimestamp);
        triggerSubscription();
    }

    protected void setEndTimeImpl(String endTime) {
        this.endTime = endTime;
    }

    /**
    endTime 招聘会结束时间(已弃用)
    */
    @Deprecated
    public void setEndTime(String endTime) {
        setEndTimeImpl(endTime);
        triggerSubscription();
    }

    protected void setEndTimestampImpl(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    /**
    endTimestamp 招聘会结束时间戳
    */
    public void setEndTimestamp(Long endTimestamp) {
        setEndTimestampImpl(endTimestamp);
        triggerSubscription();
    }

    protected void setApplyStartTimeImpl(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    /**
    applyStartTime 报名开始时间(已弃用)
    */
    @Deprecated
    public void setApplyStartTime(String applyStartTime) {
        setApplyStartTimeImpl(applyStartTime);
        triggerSubscription();
    }

    protected void setApplyStartTimestampImpl(Long applyStartTimestamp) {
        this.applyStartTimestamp = applyStartTimestamp;
    }

    /**
    applyStartTimestamp 报名开始时间(时间戳)
    */
    public void setApplyStartTimestamp(Long applyStartTimestamp) {
        setApplyStartTimestampImpl(applyStartTimestamp);
        triggerSubscription();
    }

    protected void setApplyEndTimeImpl(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    /**
    applyEndTime 报名结束时间(已弃用)
    */
    @Deprecated
    public void setApplyEndTime(String applyEndTime) {
        setApplyEndTimeImpl(applyEndTime);
        triggerSubscription();
    }

    protected void setApplyEndTimestampImpl(Long applyEndTimestamp) {
        this.applyEndTimestamp = applyEndTimestamp;
    }

    /**
    applyEndTimestamp 报名结束时间(时间戳)
    */
    public void setApplyEndTimestamp(Long applyEndTimestamp) {
        setApplyEndTimestampImpl(applyEndTimestamp);
        triggerSubscription();
    }

    protected void setPopularImpl(Integer popular) {
        this.popular = popular;
    }

    /**
    popular 点击量
    */
    public void setPopular(Integer popular) {
        setPopularImpl(popular);
        triggerSubscription();
    }

    protected void setCompanySeatsImpl(String companySeats) {
        this.companySeats = companySeats;
    }

    /**
    companySeats 招聘会当前已有参加公司及席位信息
    */
    public void setCompanySeats(String companySeats) {
        setCompanySeatsImpl(companySeats);
        triggerSubscription();
    }

    protected void setCompaniesImpl(List<Company> companies) {
        this.companies = companies;
    }

    /**
     * Unlike the poster, the list is replaced by reference rather than merged into the existing
     * one.
     */
    public void setCompanies(List<Company> companies) {
        setCompaniesImpl(companies);
        triggerSubscription();
    }



    /**
     * Builds a raw HashMap keyed by the same JSON names the constructor reads. With includeNull
     * false, a null field adds no key; with true, it adds the key mapped to null. favorite is
     * written as 1 or 0, not as a boolean. For example, favorite true with all else null gives
     * {favorite=1}, or with includeNull that entry plus twenty null-valued keys, one for each
     * other field.
     */
    public Map getJsonMap(boolean includeNull) {
        Map ret = new HashMap();
        if (favorite != null) {
            ret.put("favorite", favorite ? 1 : 0);
        } else if (includeNull) {
            ret.put("favorite", null);
        }
        if (companyApplyStatus != null) {
            ret.put("company_apply_status", companyApplyStatus);
        } else if (includeNull) {
            ret.put("company_apply_status", null);
        }
        if (jobfairPoster != null) {
            // The poster and companies are nested through their own getJsonMap conversions, so the
            // result holds maps and a list of maps rather than model objects.
            ret.put("jobfair_poster", jobfairPoster.getJsonMap());
        } else if (includeNull) {
            ret.put("jobfair_poster", null);
        }
        if (type != null) {
            ret.put("type", type);
        } else if (includeNull) {
            ret.put("type", null);
        }
        if (jobfairId != null) {
            ret.put("jobfair_id", jobfairId);
        } else if (includeNull) {
            ret.put("jobfair_id", null);
        }
        if (title != null) {
            ret.put("title", title);
        } else if (includeNull) {
            ret.put("title", null);
        }
        if (desc != null) {
            ret.put("desc", desc);
        } else if (includeNull) {
            ret.put("desc", null);
        }
        if (address != null) {
            ret.put("address", address);
        } else if (includeNull) {
            ret.put("address", null);
        }
        if (school != null) {
            ret.put("school", school);
        } else if (includeNull) {
            ret.put("school", null);
        }
        if (logo != null) {
            ret.put("logo", logo);
        } else if (includeNull) {
            ret.put("logo", null);
        }
        if (startTime != null) {
            ret.put("start_time", startTime);
        } else if (includeNull) {
            ret.put("start_time", null);
        }
        if (startTimestamp != null) {
            ret.put("start_timestamp", startTimestamp);
        } else if (includeNull) {
            ret.put("start_timestamp", null);
        }
        if (endTime != null) {
            ret.put("end_time", endTime);
        } else if (includeNull) {
            ret.put("end_time", null);
        }
        if (endTimestamp != null) {
            ret.put("end_timestamp", endTimestamp);
        } else if (includeNull) {
            ret.put("end_timestamp", null);
        }
        if (applyStartTime != null) {
            ret.put("apply_start_time", applyStartTime);
        } else if (includeNull) {
            ret.put("apply_start_time", null);
        }
        if (applyStartTimestamp != null) {
            ret.put("apply_start_timestamp", applyStartTimestamp);
        } else if (includeNull) {
            ret.put("apply_start_timestamp", null);
        }
        if (applyEndTime != null) {
            ret.put("apply_end_time", applyEndTime);
        } else if (includeNull) {
            ret.put("apply_end_time", null);
        }
        if (applyEndTimestamp != null) {
            ret.put("apply_end_timestamp", applyEndTimestamp);
        } else if (includeNull) {
            ret.put("apply_end_timestamp", null);
        }
        if (popular != null) {
            ret.put("popular", popular);
        } else if (includeNull) {
            ret.put("popular", null);
        }
        if (companySeats != null) {
            ret.put("company_seats", companySeats);
        } else if (includeNull) {
            ret.put("company_seats", null);
        }
        if (companies != null) {
            ret.put("companies", Company.getJsonArrayMap(companies));
        } else if (includeNull) {
            ret.put("companies", null);
        }
        return ret;
    }

    /**
     * Shorthand that omits null fields.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * The list and every element must be non-null, since the loop dereferences both. Each element
     * is converted without null keys.
     */
    public static List<Map> getJsonArrayMap(List<Jobfair> modelList) {
        List<Map> ret = new ArrayList<Map>();
        for (Jobfair e: modelList) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Maps each list-valued key to its element class. companies is the only list field here; the
     * single jobfair_poster object is not listed.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> map = new HashMap<String, Class>();
        map.put("companies", Company.class);
        return map;
    }

    /**
     * For each field, the two clauses together mean either both are null or this.equals(other).
     * With this null and other "a", the first clause fails; with this "a" and other null, the
     * second fails because "a".equals(null) is false. jobfairPoster and the companies list compare
     * through their own equals, and _subject and _created_at are not compared.
     */
    @Override
    public boolean equals(Object otherObj) {
        boolean ret = false;
        if (otherObj != null && otherObj instanceof Jobfair) {
            Jobfair other = (Jobfair) otherObj;
            if ((this.favorite != null || other.favorite == null) && (this.favorite == null || this.favorite.equals(other.favorite))
                && (this.companyApplyStatus != null || other.companyApplyStatus == null) && (this.companyApplyStatus == null || this.companyApplyStatus.equals(other.companyApplyStatus))
                && (this.jobfairPoster != null || other.jobfairPoster == null) && (this.jobfairPoster == null || this.jobfairPoster.equals(other.jobfairPoster))
                && (this.type != null || other.type == null) && (this.type == null || this.type.equals(other.type))
                && (this.jobfairId != null || other.jobfairId == null) && (this.jobfairId == null || this.jobfairId.equals(other.jobfairId))
                && (this.title != null || other.title == null) && (this.title == null || this.title.equals(other.title))
                && (this.desc != null || other.desc == null) && (this.desc == null || this.desc.equals(other.desc))
                && (this.address != null || other.address == null) && (this.address == null || this.address.equals(other.address))
                && (this.school != null || other.school == null) && (this.school == null || this.school.equals(other.school))
                && (this.logo != null || other.logo == null) && (this.logo == null || this.logo.equals(other.logo))
                && (this.startTime != null || other.startTime == null) && (this.startTime == null || this.startTime.equals(other.startTime))
                && (this.startTimestamp != null || other.startTimestamp == null) && (this.startTimestamp == null || this.startTimestamp.equals(other.startTimestamp))
                && (this.endTime != null || other.endTime == null) && (this.endTime == null || this.endTime.equals(other.endTime))
                && (this.endTimestamp != null || other.endTimestamp == null) && (this.endTimestamp == null || this.endTimestamp.equals(other.endTimestamp))
                && (this.applyStartTime != null || other.applyStartTime == null) && (this.applyStartTime == null || this.applyStartTime.equals(other.applyStartTime))
                && (this.applyStartTimestamp != null || other.applyStartTimestamp == null) && (this.applyStartTimestamp == null || this.applyStartTimestamp.equals(other.applyStartTimestamp))
                && (this.applyEndTime != null || other.applyEndTime == null) && (this.applyEndTime == null || this.applyEndTime.equals(other.applyEndTime))
                && (this.applyEndTimestamp != null || other.applyEndTimestamp == null) && (this.applyEndTimestamp == null || this.applyEndTimestamp.equals(other.applyEndTimestamp))
                && (this.popular != null || other.popular == null) && (this.popular == null || this.popular.equals(other.popular))
                && (this.companySeats != null || other.companySeats == null) && (this.companySeats == null || this.companySeats.equals(other.companySeats))
                && (this.companies != null || other.companies == null) && (this.companies == null || this.companies.equals(other.companies))
            ) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * The copy gets a new subject with no subscribers and emits nothing, so binders on this object
     * are not carried over.
     */
    @Override
    public Jobfair clone() {
        Jobfair clone = new Jobfair();
        cloneTo(clone);
        return clone;
    }

    /**
     * Final, so subclasses cannot change what clone copies, and the base class copies its own
     * state first. Every non-null field goes through cloneField. companies gets a new ArrayList
     * filled with each element passed through cloneField, so adding to or removing from the
     * clone's list leaves this list unchanged.
     */
    @Override
    protected final void cloneTo(Object target) {
        Jobfair clone = (Jobfair)target;
        super.cloneTo(clone);
        clone.favorite = favorite != null ? cloneField(this.favorite) : null;
        clone.companyApplyStatus = companyApplyStatus != null ? cloneField(this.companyApplyStatus) : null;
        clone.jobfairPoster = jobfairPoster != null ? cloneField(this.jobfairPoster) : null;
        clone.type = type != null ? cloneField(this.type) : null;
        clone.jobfairId = jobfairId != null ? cloneField(this.jobfairId) : null;
        clone.title = title != null ? cloneField(this.title) : null;
        clone.desc = desc != null ? cloneField(this.desc) : null;
        clone.address = address != null ? cloneField(this.address) : null;
        clone.school = school != null ? cloneField(this.school) : null;
        clone.logo = logo != null ? cloneField(this.logo) : null;
        clone.startTime = startTime != null ? cloneField(this.startTime) : null;
        clone.startTimestamp = startTimestamp != null ? cloneField(this.startTimestamp) : null;
        clone.endTime = endTime != null ? cloneField(this.endTime) : null;
        clone.endTimestamp = endTimestamp != null ? cloneField(this.endTimestamp) : null;
        clone.applyStartTime = applyStartTime != null ? cloneField(this.applyStartTime) : null;
        clone.applyStartTimestamp = applyStartTimestamp != null ? cloneField(this.applyStartTimestamp) : null;
        clone.applyEndTime = applyEndTime != null ? cloneField(this.applyEndTime) : null;
        clone.applyEndTimestamp = applyEndTimestamp != null ? cloneField(this.applyEndTimestamp) : null;
        clone.popular = popular != null ? cloneField(this.popular) : null;
        clone.companySeats = companySeats != null ? cloneField(this.companySeats) : null;
        if (this.companies == null) {
            clone.companies = null;
        } else {
            clone.companies = new ArrayList<Company>();
            for (Company item : this.companies) {
                clone.companies.add(cloneField(item));
            }
        }
    }

    /**
     * Reads from updateFrom.clone() rather than from the source itself, so the companies list
     * stored here is a new list and not the source's. A null source throws NullPointerException.
     * Every field is copied through its Impl setter, so one emission happens at the end instead of
     * twenty-one. Because the poster goes through setJobfairPosterImpl, an existing Image is
     * updated in place, while companies is replaced with the cloned list.
     */
    public void updateFrom(Jobfair updateFrom) {
        Jobfair clone = updateFrom.clone();
        setFavoriteImpl(clone.favorite);
        setCompanyApplyStatusImpl(clone.companyApplyStatus);
        setJobfairPosterImpl(clone.jobfairPoster);
        setTypeImpl(clone.type);
        setJobfairIdImpl(clone.jobfairId);
        setTitleImpl(clone.title);
        setDescImpl(clone.desc);
        setAddressImpl(clone.address);
        setSchoolImpl(clone.school);
        setLogoImpl(clone.logo);
        setStartTimeImpl(clone.startTime);
        setStartTimestampImpl(clone.startTimestamp);
        setEndTimeImpl(clone.endTime);
        setEndTimestampImpl(clone.endTimestamp);
        setApplyStartTimeImpl(clone.applyStartTime);
        setApplyStartTimestampImpl(clone.applyStartTimestamp);
        setApplyEndTimeImpl(clone.applyEndTime);
        setApplyEndTimestampImpl(clone.applyEndTimestamp);
        setPopularImpl(clone.popular);
        setCompanySeatsImpl(clone.companySeats);
        setCompaniesImpl(clone.companies);
        // The single emission comes after all fields are in place, so binders never receive a
        // half-updated object.
        triggerSubscription();
    }

    /**
     * Writes _created_at and then each field in declaration order without calling
     * defaultWriteObject, so _subject is never written. readObject must read the same values in
     * exactly this order, so a new field has to be added to both methods at the same position.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(favorite);
        out.writeObject(companyApplyStatus);
        out.writeObject(jobfairPoster);
        out.writeObject(type);
        out.writeObject(jobfairId);
        out.writeObject(title);
        out.writeObject(desc);
        out.writeObject(address);
        out.writeObject(school);
        out.writeObject(logo);
        out.writeObject(startTime);
        out.writeObject(startTimestamp);
        out.writeObject(endTime);
        out.writeObject(endTimestamp);
        out.writeObject(applyStartTime);
        out.writeObject(applyStartTimestamp);
        out.writeObject(applyEndTime);
        out.writeObject(applyEndTimestamp);
        out.writeObject(popular);
        out.writeObject(companySeats);
        out.writeObject(companies);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();
        this._created_at = (Date)in.readObject();
        this.favorite = (Boolean)in.readObject();
        this.companyApplyStatus = (Integer)in.readObject();
        this.jobfairPoster = (Image)in.readObject();
        this.type = (String)in.readObject();
        this.jobfairId = (Long)in.readObject();
        this.title = (String)in.readObject();
        this.desc = (String)in.readObject();
        this.address = (String)in.readObject();
        this.school = (String)in.readObject();
        this.logo = (String)in.readObject();
        this.startTime = (String)in.readObject();
        this.startTimestamp = (Long)in.readObject();
        this.endTime = (String)in.readObject();
        this.endTimestamp = (Long)in.readObject();
        this.applyStartTime = (String)in.readObject();
        this.applyStartTimestamp = (Long)in.readObject();
        this.applyEndTime = (String)in.readObject();
        this.applyEndTimestamp = (Long)in.readObject();
        this.popular = (Integer)in.readObject();
        this.companySeats = (String)in.readObject();
        // The cast cannot check the list's element type, so a wrong element type would only
        // surface when an element is used.
        this.companies = (List<Company>)in.readObject();
    }
}
