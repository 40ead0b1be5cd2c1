/*
 * Builds an Ask model from a JSON object and checks that its required keys are present. It exposes
 * the values through getters, notifying setters, JSON-map export, deep cloning and custom Java
 * serialization. Every change made through a public setter, the JSON constructor or updateFrom
 * pushes the instance into a per-instance BehaviorSubject, and registerUpdateBinder attaches a
 * ModelUpdateBinder to that stream. The protected ...Impl setters write a field without notifying,
 * which lets updateFrom copy all fields and notify once. writeObject and readObject must list the
 * fields in the same order, because the stream carries only the values and no field names.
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

public class Ask extends APIModelBase<Ask> implements Serializable, Cloneable {
    /**
     * The subject keeps the last value it received and replays it to each new subscriber. A binder
     * registered after the JSON constructor ran is therefore called at once with this instance. An
     * instance made with the no-arg constructor, or by clone, has received nothing yet, so its
     * binders wait for the first setter or updateFrom. writeObject does not write this field, and
     * readObject creates a fresh one.
     */
    BehaviorSubject<Ask> _subject = BehaviorSubject.create();

    /**
     * The JSON constructor requires thirteen of these fields: ask_id, user_id, title, content,
     * msg_type, msg_seconds, status, ask_unread, answer_unread, ask_number, labels, created_at and
     * timestamp. The other twelve are optional and stay null when their key is absent. Boxed types
     * let null stand for a missing value in getJsonMap, equals and cloneTo.
     */
    protected  Long ask_id;
    protected  Long user_id;
    protected  Long answer_uid;
    protected  String title;
    protected  String content;
    protected  Integer msg_type;
    protected  Integer msg_seconds;
    protected  Integer status;
    protected  Integer ask_unread;
    protected  Integer answer_unread;
    protected  Integer ask_number;
    protected  List<String> labels;
    protected  Long hr_id;
    protected  String hr_avatar;
    protected  Boolean can_see_profile;
    /**
     * The hr* fields below use camelCase but are read and exported under snake_case keys, such as
     * hrRealName from "hr_real_name". Renaming either side without the other breaks the round trip
     * between the constructor and getJsonMap.
     */
    protected  String hrRealName;
    protected  Integer hrGrade;
    protected  String hrFansCount;
    protected  String hrCompanyName;
    protected  String hrCompanyShortName;
    protected  String user_avatar;
    protected  Integer like_count;
    protected  Long created_at;
    protected  Long grab_at;
    protected  Long timestamp;

    /**
     * Leaves every field null and pushes nothing to the subject; clone relies on this to get an
     * empty target before cloneTo fills it.
     */
    public Ask() {}

    /**
     * Reads fields in declaration order and throws ParameterCheckFailException at the first
     * required key that is absent, so a JSON missing both title and timestamp reports only title.
     * has() checks only that the key is present. A key that holds a value org.json cannot convert,
     * such as text under "ask_id", fails in the getter with a JSONException instead.
     */
    public Ask(JSONObject obj) throws Exception{
        if (!obj.has("ask_id")) {
            throw new ParameterCheckFailException("ask_id is missing in model Ask");
        }
        this.ask_id = obj.getLong("ask_id");
        if (!obj.has("user_id")) {
            throw new ParameterCheckFailException("user_id is missing in model Ask");
        }
        this.user_id = obj.getLong("user_id");
        // Optional keys follow this has/else pattern. The explicit null matches the field default
        // but makes the absent case visible.
        if (obj.has("answer_uid")) {
            this.answer_uid = obj.getLong("answer_uid");
        } else {
            this.answer_uid = null;
        }
        if (!obj.has("title")) {
            throw new ParameterCheckFailException("title is missing in model Ask");
        }
        this.title = obj.getString("title");
        if (!obj.has("content")) {
            throw new ParameterCheckFailException("content is missing in model Ask");
        }
        this.content = obj.getString("content");
        if (!obj.has("msg_type")) {
            throw new ParameterCheckFailException("msg_type is missing in model Ask");
        }
        this.msg_type = obj.getInt("msg_type");
        if (!obj.has("msg_seconds")) {
            throw new ParameterCheckFailException("msg_seconds is missing in model Ask");
        }
        this.msg_seconds = obj.getInt("msg_seconds");
        if (!obj.has("status")) {
            throw new ParameterCheckFailException("status is missing in model Ask");
        }
        this.status = obj.getInt("status");
        if (!obj.has("ask_unread")) {
            throw new ParameterCheckFailException("ask_unread is missing in model Ask");
        }
        this.ask_unread = obj.getInt("ask_unread");
        if (!obj.has("answer_unread")) {
            throw new ParameterCheckFailException("answer_unread is missing in model Ask");
        }
        this.answer_unread = obj.getInt("answer_unread");
        if (!obj.has("ask_number")) {
            throw new ParameterCheckFailException("ask_number is missing in model Ask");
        }
        this.ask_number = obj.getInt("ask_number");
        if (!obj.has("labels")) {
            throw new ParameterCheckFailException("labels is missing in model Ask");
        }
        // Each element is read with getString into a fresh list owned by this instance, so an
        // empty array gives an empty list, not null.
        JSONArray labelsArray = obj.getJSONArray("labels");
        this.labels = new ArrayList<>();
        for (int i = 0; i < labelsArray.length(); i++) {
            String label = labelsArray.getString(i);
            this.labels.add(label);
        }
        if (obj.has("hr_id")) {
            this.hr_id = obj.getLong("hr_id");
        } else {
            this.hr_id = null;
        }
        if (obj.has("hr_avatar")) {
            this.hr_avatar = obj.getString("hr_avatar");
        } else {
            this.hr_avatar = null;
        }
        if (obj.has("can_see_profile")) {
            // The conversion goes through the base-class helper rather than obj.getBoolean;
            // getJsonMap writes this flag back as 1 or 0.
            this.can_see_profile = parseBoolean(obj, "can_see_profile");
        } else {
            this.can_see_profile = null;
        }
        if (obj.has("hr_real_name")) {
            this.hrRealName = obj.getString("hr_real_name");
        } else {
            this.hrRealName = null;
        }
        if (obj.has("hr_grade")) {
            this.hrGrade = obj.getInt("hr_grade");
        } else {
            this.hrGrade = null;
        }
        if (obj.has("hr_fans_count")) {
            this.hrFansCount = obj.getString("hr_fans_count");
        } else {
            this.hrFansCount = null;
        }
        if (obj.has("hr_company_name")) {
            this.hrCompanyName = obj.getString("hr_company_name");
        } else {
            this.hrCompanyName = null;
        }
        if (obj.has("hr_company_short_name")) {
            this.hrCompanyShortName = obj.getString("hr_company_short_name");
        } else {
            this.hrCompanyShortName = null;
        }
        if (obj.has("user_avatar")) {
            this.user_avatar = obj.getString("user_avatar");
        } else {
            this.user_avatar = null;
        }
        if (obj.has("like_count")) {
            this.like_count = obj.getInt("like_count");
        } else {
            this.like_count = null;
        }
        if (!obj.has("created_at")) {
            throw new ParameterCheckFailException("created_at is missing in model Ask");
        }
        // created_at is required while grab_at just below is optional, so a JSON without grab_at
        // still builds a model with grab_at null.
        this.created_at = obj.getLong("created_at");
        if (obj.has("grab_at")) {
            this.grab_at = obj.getLong("grab_at");
        } else {
            this.grab_at = null;
        }
        if (!obj.has("timestamp")) {
            throw new ParameterCheckFailException("timestamp is missing in model Ask");
        }
        this.timestamp = obj.getLong("timestamp");

        // The push happens only after every field is set, so the value replayed to later binders
        // is fully populated. If any check above throws, nothing is pushed.
        triggerSubscription();
    }

    /**
     * Subscribes a wrapper whose onNext forwards each pushed Ask to the binder; onCompleted and
     * onError are empty, so those signals are dropped. The returned Subscription is the caller's
     * handle. Unsubscribing it is the only shown way to stop the binder from being called, and the
     * subject holds the binder until then.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Ask> modelUpdateBinder) {
        Subscription ret = _subject.subscribe(new Subscriber<Ask>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Ask value) {
                modelUpdateBinder.bind(value);
            }
        });
        return ret;
    }

    /**
     * With triggerNow true, the binder is called directly after subscribing. If the subject
     * already holds a value, as after the JSON constructor, the binder runs twice: once from the
     * replay during subscribe and once here.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Ask> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Package-private. Each public setter, the JSON constructor and updateFrom end with this call.
     * Every registered binder receives this same instance, not a copy.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    // Getter && Setter
    public Long getAsk_id() {
        return ask_id;
    }
    public Long getUser_id() {
        return user_id;
    }
    public Long getAnswer_uid() {
        return answer_uid;
    }
    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }
    public Integer getMsg_type() {
        return msg_type;
    }
    public Integer getMsg_seconds() {
        return msg_seconds;
    }
    public Integer getStatus() {
        return status;
    }
    public Integer getAsk_unread() {
        return ask_unread;
    }
    public Integer getAnswer_unread() {
        return answer_unread;
    }
    public Integer getAsk_number() {
        return ask_number;
    }
    /**
     * Returns the live list, so adding or removing labels through it changes this model without
     * notifying any binder. Call setLabels or triggerSubscription afterwards if binders must see
     * the change.
     */
    public List<String> getLabels() {
        return labels;
    }
    public Long getHr_id() {
        return hr_id;
    }
    public String getHr_avatar() {
        return hr_avatar;
    }
    public Boolean getCan_see_profile() {
        return can_see_profile;
    }
    /**
     * Returns the boxed value, which is null when the key was absent; unboxing that null in a
     * condition throws NullPointerException.
     */
    public Boolean isCan_see_profile() {
        return getCan_see_profile();
    }
    public String getHrRealName() {
        return hrRealName;
    }
    public Integer getHrGrade() {
        return hrGrade;
    }
    public String getHrFansCount() {
        return hrFansCount;
    }
    public String getHrCompanyName() {
        return hrCompanyName;
    }
    public String getHrCompanyShortName() {
        return hrCompanyShortName;
    }
    public String getUser_avatar() {
        return user_avatar;
    }
    public Integer getLike_count() {
        return like_count;
    }
    public Long getCreated_at() {
        return created_at;
    }
    public Long getGrab_at() {
        return grab_at;
    }
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Writes the field without notifying. The ...Impl setters let updateFrom copy all fields and
     * notify once, while each public setter pairs one write with one notification.
     */
    protected void setAsk_idImpl(Long ask_id) {
        this.ask_id = ask_id;
    }

    /**
     * Setting the same value again still notifies, since the old value is never compared.
     */
    public void setAsk_id(Long ask_id) {
        setAsk_idImpl(ask_id);
        triggerSubscription();
    }

    protected void setUser_idImpl(Long user_id) {
        this.user_id = user_id;
    }

    public void setUser_id(Long user_id) {
        setUser_idImpl(user_id);
        triggerSubscription();
    }

    protected void setAnswer_uidImpl(Long answer_uid) {
        this.answer_uid = answer_uid;
    }

    public void setAnswer_uid(Long answer_uid) {
        setAnswer_uidImpl(answer_uid);
        triggerSubscription();
    }

    protected void setTitleImpl(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setContentImpl(String content) {
        this.content = content;
    }

    public void setContent(String content) {
        setContentImpl(content);
        triggerSubscription();
    }

    protected void setMsg_typeImpl(Integer msg_type) {
        this.msg_type = msg_type;
    }

    public void setMsg_type(Integer msg_type) {
        setMsg_typeImpl(msg_type);
        triggerSubscription();
    }

    protected void setMsg_secondsImpl(Integer msg_seconds) {
        this.msg_seconds = msg_seconds;
    }

    public void setMsg_seconds(Integer msg_seconds) {
        setMsg_secondsImpl(msg_seconds);
        triggerSubscription();
    }

    protected void setStatusImpl(Integer status) {
        this.status = status;
    }

    public void setStatus(Integer status) {
        setStatusImpl(status);
        triggerSubscription();
    }

    protected void setAsk_unreadImpl(Integer ask_unread) {
        this.ask_unread = ask_unread;
    }

    public void setAsk_unread(Integer ask_unread) {
        setAsk_unreadImpl(ask_unread);
        triggerSubscription();
    }

    protected void setAnswer_unreadImpl(Integer answer_unread) {
        this.answer_unread = answer_unread;
    }

    public void setAnswer_unread(Integer answer_unread) {
        setAnswer_unreadImpl(answer_unread);
        triggerSubscription();
    }

    protected void setAsk_numberImpl(Integer ask_number) {
        this.ask_number = ask_number;
    }

    public void setAsk_number(Integer ask_number) {
        setAsk_numberImpl(ask_number);
        triggerSubscription();
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this model
     * without a notification.
     */
    protected void setLabelsImpl(List<String> labels) {
        this.labels = labels;
    }

    public void setLabels(List<String> labels) {
        setLabelsImpl(labels);
        triggerSubscription();
    }

    protected void setHr_idImpl(Long hr_id) {
        this.hr_id = hr_id;
    }

    public void setHr_id(Long hr_id) {
        setHr_idImpl(hr_id);
        triggerSubscription();
    }

    protected void setHr_avatarImpl(String hr_avatar) {
        this.hr_avatar = hr_avatar;
    }

    public void setHr_avatar(String hr_avatar) {
        setHr_avatarImpl(hr_avatar);
        triggerSubscription();
    }

    protected void setCan_see_profileImpl(Boolean can_see_profile) {
        this.can_see_profile = can_see_profile;
    }

    public void setCan_see_profile(Boolean can_see_profile) {
        setCan_see_profileImpl(can_see_profile);
        triggerSubscription();
    }

    protected void setHrRealNameImpl(String hrRealName) {
        this.hrRealName = hrRealName;
    }

    public void setHrRealName(String hrRealName) {
        setHrRealNameImpl(hrRealName);
        triggerSubscription();
    }

    protected void setHrGradeImpl(Integer hrGrade) {
        this.hrGrade = hrGrade;
    }

    public void setHrGrade(Integer hrGrade) {
        setHrGradeImpl(hrGrade);
        triggerSubscription();
    }

    protected void setHrFansCountImpl(String hrFansCount) {
        this.hrFansCount = hrFansCount;
    }

    public void setHrFansCount(String hrFansCount) {
        setHrFansCountImpl(hrFansCount);
        triggerSubscription();
    }

    protected void setHrCompanyNameImpl(String hrCompanyName) {
        this.hrCompanyName = hrCompanyName;
    }

    public void setHrCompanyName(String hrCompanyName) {
        setHrCompanyNameImpl(hrCompanyName);
        triggerSubscription();
    }

    protected void setHrCompanyShortNameImpl(String hrCompanyShortName) {
        this.hrCompanyShortName = hrCompanyShortName;
    }

    public void setHrCompanyShortName(String hrCompanyShortName) {
        setHrCompanyShortNameImpl(hrCompanyShortName);
        triggerSubscription();
    }

    protected void setUser_avatarImpl(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        setUser_avatarImpl(user_avatar);
        triggerSubscription();
    }

    protected void setLike_countImpl(Integer like_count) {
        this.like_count = like_count;
    }

    public void setLike_count(Integer like_count) {
        setLike_countImpl(like_count);
        triggerSubscription();
    }

    protected void setCreated_atImpl(Long created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at(Long created_at) {
        setCreated_atImpl(created_at);
        triggerSubscription();
    }

    protected void setGrab_atImpl(Long grab_at) {
        this.grab_at = grab_at;
    }

    public void setGrab_at(Long grab_at) {
        setGrab_atImpl(grab_at);
        triggerSubscription();
    }

    protected void setTimestampImpl(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestamp(Long timestamp) {
        setTimestampImpl(timestamp);
        triggerSubscription();
    }

    /**
     * Builds a map keyed by the same snake_case names the JSON constructor reads. A null field is
     * left out unless keepNull is true, in which case its key maps to null. For example, with
     * grab_at null, getJsonMap(false) has no "grab_at" entry, while getJsonMap(true) has "grab_at"
     * -> null. Values are put as they are, so the "labels" entry is the model's own list.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (this.ask_id != null) {
            map.put("ask_id", this.ask_id);
        } else if(keepNull) {
            map.put("ask_id", null);
        }
        if (this.user_id != null) {
            map.put("user_id", this.user_id);
        } else if(keepNull) {
            map.put("user_id", null);
        }
        if (this.answer_uid != null) {
            map.put("answer_uid", this.answer_uid);
        } else if(keepNull) {
            map.put("answer_uid", null);
        }
        if (this.title != null) {
            map.put("title", this.title);
        } else if(keepNull) {
            map.put("title", null);
        }
        if (this.content != null) {
            map.put("content", this.content);
        } else if(keepNull) {
            map.put("content", null);
        }
        if (this.msg_type != null) {
            map.put("msg_type", this.msg_type);
        } else if(keepNull) {
            map.put("msg_type", null);
        }
        if (this.msg_seconds != null) {
            map.put("msg_seconds", this.msg_seconds);
        } else if(keepNull) {
            map.put("msg_seconds", null);
        }
        if (this.status != null) {
            map.put("status", this.status);
        } else if(keepNull) {
            map.put("status", null);
        }
        if (this.ask_unread != null) {
            map.put("ask_unread", this.ask_unread);
        } else if(keepNull) {
            map.put("ask_unread", null);
        }
        if (this.answer_unread != null) {
            map.put("answer_unread", this.answer_unread);
        } else if(keepNull) {
            map.put("answer_unread", null);
        }
        if (this.ask_number != null) {
            map.put("ask_number", this.ask_number);
        } else if(keepNull) {
            map.put("ask_number", null);
        }
        if (this.labels != null) {
            map.put("labels", this.labels);
        } else if(keepNull) {
            map.put("labels", null);
        }
        if (this.hr_id != null) {
            map.put("hr_id", this.hr_id);
        } else if(keepNull) {
            map.put("hr_id", null);
        }
        if (this.hr_avatar != null) {
            map.put("hr_avatar", this.hr_avatar);
        } else if(keepNull) {
            map.put("hr_avatar", null);
        }
        if (this.can_see_profile != null) {
            // Booleans are exported as integers: true becomes 1 and false becomes 0, not a JSON
            // boolean.
            map.put("can_see_profile", this.can_see_profile ? 1 : 0);
        } else if(keepNull) {
            map.put("can_see_profile", null);
        }
        if (this.hrRealName != null) {
            map.put("hr_real_name", this.hrRealName);
        } else if(keepNull) {
            map.put("hr_real_name", null);
        }
        if (this.hrGrade != null) {
            map.put("hr_grade", this.hrGrade);
        } else if(keepNull) {
            map.put("hr_grade", null);
        }
        if (this.hrFansCount != null) {
            map.put("hr_fans_count", this.hrFansCount);
        } else if(keepNull) {
            map.put("hr_fans_count", null);
        }
        if (this.hrCompanyName != null) {
            map.put("hr_company_name", this.hrCompanyName);
        } else if(keepNull) {
            map.put("hr_company_name", null);
        }
        if (this.hrCompanyShortName != null) {
            map.put("hr_company_short_name", this.hrCompanyShortName);
        } else if(keepNull) {
            map.put("hr_company_short_name", null);
        }
        if (this.user_avatar != null) {
            map.put("user_avatar", this.user_avatar);
        } else if(keepNull) {
            map.put("user_avatar", null);
        }
        if (this.like_count != null) {
            map.put("like_count", this.like_count);
        } else if(keepNull) {
            map.put("like_count", null);
        }
        if (this.created_at != null) {
            map.put("created_at", this.created_at);
        } else if(keepNull) {
            map.put("created_at", null);
        }
        if (this.grab_at != null) {
            map.put("grab_at", this.grab_at);
        } else if(keepNull) {
            map.put("grab_at", null);
        }
        if (this.timestamp != null) {
            map.put("timestamp", this.timestamp);
        } else if(keepNull) {
            map.put("timestamp", null);
        }
        return map;
    }

    /**
     * Drops null fields, the same as keepNull false.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Converts each model in list order with getJsonMap(), so null fields are dropped. A null list
     * or a null element throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<Ask> array) {
        List<Map> ret = new ArrayList<>();
        for (Ask e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Maps each list-valued key to the class of its elements. labels is the only list field, so it
     * is the only entry.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        ret.put("labels", String.class);
        return ret;
    }

    /**
     * Two Ask objects are equal when each of the 25 data fields matches: two nulls count as equal,
     * and a null on one side only counts as unequal. The subject and base-class state are not
     * compared. For example, two instances that differ only in like_count, null against 0, are
     * unequal.
     */
    public boolean equals(Object o) {
        if(o != null && o instanceof Ask) {
            Ask other = (Ask) o;
            return (((this.ask_id == null && other.ask_id == null) || (this.ask_id != null && this.ask_id.equals(other.ask_id))) && 
                ((this.user_id == null && other.user_id == null) || (this.user_id != null && this.user_id.equals(other.user_id))) && 
                ((this.answer_uid == null && other.answer_uid == null) || (this.answer_uid != null && this.answer_uid.equals(other.answer_uid))) && 
                ((this.title == null && other.title == null) || (this.title != null && this.title.equals(other.title))) && 
                ((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content))) && 
                ((this.msg_type == null && other.msg_type == null) || (this.msg_type != null && this.msg_type.equals(other.msg_type))) && 
                ((this.msg_seconds == null && other.msg_seconds == null) || (this.msg_seconds != null && this.msg_seconds.equals(other.msg_seconds))) && 
                ((this.status == null && other.status == null) || (this.status != null && this.status.equals(other.status))) && 
                ((this.ask_unread == null && other.ask_unread == null) || (this.ask_unread != null && this.ask_unread.equals(other.ask_unread))) && 
                ((this.answer_unread == null && other.answer_unread == null) || (this.answer_unread != null && this.answer_unread.equals(other.answer_unread))) && 
                ((this.ask_number == null && other.ask_number == null) || (this.ask_number != null && this.ask_number.equals(other.ask_number))) && 
                ((this.labels == null && other.labels == null) || (this.labels != null && this.labels.equals(other.labels))) && 
                ((this.hr_id == null && other.hr_id == null) || (this.hr_id != null && this.hr_id.equals(other.hr_id))) && 
                ((this.hr_avatar == null && other.hr_avatar == null) || (this.hr_avatar != null && this.hr_avatar.equals(other.hr_avatar))) && 
                ((this.can_see_profile == null && other.can_see_profile == null) || (this.can_see_profile != null && this.can_see_profile.equals(other.can_see_profile))) && 
                ((this.hrRealName == null && other.hrRealName == null) || (this.hrRealName != null && this.hrRealName.equals(other.hrRealName))) && 
                ((this.hrGrade == null && other.hrGrade == null) || (this.hrGrade != null && this.hrGrade.equals(other.hrGrade))) && 
                ((this.hrFansCount == null && other.hrFansCount == null) || (this.hrFansCount != null && this.hrFansCount.equals(other.hrFansCount))) && 
                ((this.hrCompanyName == null && other.hrCompanyName == null) || (this.hrCompanyName != null && this.hrCompanyName.equals(other.hrCompanyName))) && 
                ((this.hrCompanyShortName == null && other.hrCompanyShortName == null) || (this.hrCompanyShortName != null && this.hrCompanyShortName.equals(other.hrCompanyShortName))) && 
                ((this.user_avatar == null && other.user_avatar == null) || (this.user_avatar != null && this.user_avatar.equals(other.user_avatar))) && 
                ((this.like_count == null && other.like_count == null) || (this.like_count != null && this.like_count.equals(other.like_count))) && 
                ((this.created_at == null && other.created_at == null) || (this.created_at != null && this.created_at.equals(other.created_at))) && 
                ((this.grab_at == null && other.grab_at == null) || (this.grab_at != null && this.grab_at.equals(other.grab_at))) && 
                ((this.timestamp == null && other.timestamp == null) || (this.timestamp != null && this.timestamp.equals(other.timestamp))));
        }
        return false;
    }

    /**
     * The copy starts from the no-arg constructor, so it gets its own empty subject. Binders
     * registered on this instance are not carried over, and the copy notifies no one until it is
     * changed.
     */
    public Ask clone() {
        Ask o = new Ask();
        cloneTo(o);
        return o;
    }

    /**
     * Casts without checking, so an argument that is not an Ask throws ClassCastException.
     * super.cloneTo runs first to copy base-class state, then each non-null field goes through
     * cloneField and each null stays null.
     */
    final protected void cloneTo(Object o) {
        Ask other = (Ask) o;
        super.cloneTo(other);
        other.ask_id = this.ask_id != null ? cloneField(this.ask_id) : null;
        other.user_id = this.user_id != null ? cloneField(this.user_id) : null;
        other.answer_uid = this.answer_uid != null ? cloneField(this.answer_uid) : null;
        other.title = this.title != null ? cloneField(this.title) : null;
        other.content = this.content != null ? cloneField(this.content) : null;
        other.msg_type = this.msg_type != null ? cloneField(this.msg_type) : null;
        other.msg_seconds = this.msg_seconds != null ? cloneField(this.msg_seconds) : null;
        other.status = this.status != null ? cloneField(this.status) : null;
        other.ask_unread = this.ask_unread != null ? cloneField(this.ask_unread) : null;
        other.answer_unread = this.answer_unread != null ? cloneField(this.answer_unread) : null;
        other.ask_number = this.ask_number != null ? cloneField(this.ask_number) : null;
        // The list is rebuilt rather than shared, so adding to or removing from the copy's labels
        // leaves this instance's list unchanged; a null list stays null.
        if (this.labels == null) {
            other.labels = null;
        } else {
            other.labels = new ArrayList<>();
            for (String item : this.labels) {
                String new_item = this.cloneField(item);
                other.labels.add(new_item);
            }
        }
        other.hr_id = this.hr_id != null ? cloneField(this.hr_id) : null;
        other.hr_avatar = this.hr_avatar != null ? cloneField(this.hr_avatar) : null;
        other.can_see_profile = this.can_see_profile != null ? cloneField(this.can_see_profile) : null;
        other.hrRealName = this.hrRealName != null ? cloneField(this.hrRealName) : null;
        other.hrGrade = this.hrGrade != null ? cloneField(this.hrGrade) : null;
        other.hrFansCount = this.hrFansCount != null ? cloneField(this.hrFansCount) : null;
        other.hrCompanyName = this.hrCompanyName != null ? cloneField(this.hrCompanyName) : null;
        other.hrCompanyShortName = this.hrCompanyShortName != null ? cloneField(this.hrCompanyShortName) : null;
        other.user_avatar = this.user_avatar != null ? cloneField(this.user_avatar) : null;
        other.like_count = this.like_count != null ? cloneField(this.like_count) : null;
        other.created_at = this.created_at != null ? cloneField(this.created_at) : null;
        other.grab_at = this.grab_at != null ? cloneField(this.grab_at) : null;
        other.timestamp = this.timestamp != null ? cloneField(this.timestamp) : null;
    }

    /**
     * Copies every field of other into this instance and notifies once at the end, rather than
     * once per field. other is cloned first, so this instance never shares the labels list with
     * it, and later changes to other's list do not show here. A null argument throws
     * NullPointerException at the clone call.
     */
    public void updateFrom(Ask other) {
        other = other.clone();
        this.setAsk_idImpl(other.ask_id);
        this.setUser_idImpl(other.user_id);
        this.setAnswer_uidImpl(other.answer_uid);
        this.setTitleImpl(other.title);
        this.setContentImpl(other.content);
        this.setMsg_typeImpl(other.msg_type);
        this.setMsg_secondsImpl(other.msg_seconds);
        this.setStatusImpl(other.status);
        this.setAsk_unreadImpl(other.ask_unread);
        this.setAnswer_unreadImpl(other.answer_unread);
        this.setAsk_numberImpl(other.ask_number);
        this.setLabelsImpl(other.labels);
        this.setHr_idImpl(other.hr_id);
        this.setHr_avatarImpl(other.hr_avatar);
        this.setCan_see_profileImpl(other.can_see_profile);
        this.setHrRealNameImpl(other.hrRealName);
        this.setHrGradeImpl(other.hrGrade);
        this.setHrFansCountImpl(other.hrFansCount);
        this.setHrCompanyNameImpl(other.hrCompanyName);
        this.setHrCompanyShortNameImpl(other.hrCompanyShortName);
        this.setUser_avatarImpl(other.user_avatar);
        this.setLike_countImpl(other.like_count);
        this.setCreated_atImpl(other.created_at);
        this.setGrab_atImpl(other.grab_at);
        this.setTimestampImpl(other.timestamp);
        // Binders see the update only after all fields have been copied, never a mix of old and
        // new values.
        triggerSubscription();
    }


    /**
     * Replaces default serialization. Only _created_at and the 25 data fields are written, in a
     * fixed order, and the subject is left out.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.ask_id);
        out.writeObject(this.user_id);
        out.writeObject(this.answer_uid);
        out.writeObject(this.title);
        out.writeObject(this.content);
        out.writeObject(this.msg_type);
        out.writeObject(this.msg_seconds);
        out.writeObject(this.status);
        out.writeObject(this.ask_unread);
        out.writeObject(this.answer_unread);
        out.writeObject(this.ask_number);
        out.writeObject(this.labels);
        out.writeObject(this.hr_id);
        out.writeObject(this.hr_avatar);
        out.writeObject(this.can_see_profile);
        out.writeObject(this.hrRealName);
        out.writeObject(this.hrGrade);
        out.writeObject(this.hrFansCount);
        out.writeObject(this.hrCompanyName);
        out.writeObject(this.hrCompanyShortName);
        out.writeObject(this.user_avatar);
        out.writeObject(this.like_count);
        out.writeObject(this.created_at);
        out.writeObject(this.grab_at);
        out.writeObject(this.timestamp);
    }

    /**
     * Reads the values back in exactly the order writeObject wrote them. The stream has no field
     * names, so adding a field to one method but not the other, or at a different position, shifts
     * every later value and fails on a cast or loads the wrong data. No notification is pushed, so
     * the restored subject holds no value until the next change.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        // Field initializers do not run when an object is deserialized. Without this line _subject
        // would stay null, and every public setter would throw NullPointerException.
        this._subject = BehaviorSubject.create();
        // _created_at is base-class state, written first by writeObject and cast to Date here.
        this._created_at = (Date)in.readObject();
        this.ask_id = (Long) in.readObject();
        this.user_id = (Long) in.readObject();
        this.answer_uid = (Long) in.readObject();
        this.title = (String) in.readObject();
        this.content = (String) in.readObject();
        this.msg_type = (Integer) in.readObject();
        this.msg_seconds = (Integer) in.readObject();
        this.status = (Integer) in.readObject();
        this.ask_unread = (Integer) in.readObject();
        this.answer_unread = (Integer) in.readObject();
        this.ask_number = (Integer) in.readObject();
        this.labels = (List<String>) in.readObject();
        this.hr_id = (Long) in.readObject();
        this.hr_avatar = (String) in.readObject();
        this.can_see_profile = (Boolean) in.readObject();
        this.hrRealName = (String) in.readObject();
        this.hrGrade = (Integer) in.readObject();
        this.hrFansCount = (String) in.readObject();
        this.hrCompanyName = (String) in.readObject();
        this.hrCompanyShortName = (String) in.readObject();
        this.user_avatar = (String) in.readObject();
        this.like_count = (Integer) in.readObject();
        this.created_at = (Long) in.readObject();
        this.grab_at = (Long) in.readObject();
        this.timestamp = (Long) in.readObject();
    }
}
