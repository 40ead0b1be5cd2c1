/*
 * Models one discussion post: its id, the HR id, a numeric type, optional image and text, praise
 * and disagree counts, creation and optional approval times as longs, and an optional recommend
 * flag. The JSON constructor validates the required keys, fills the fields and then notifies
 * subscribers. Public setters and updateFrom notify through the same per-instance BehaviorSubject,
 * and registerUpdateBinder hooks binders onto it. getJsonMap writes the fields back under their
 * JSON keys, with the flag as 1 or 0. clone, cloneTo and the writeObject/readObject pair carry
 * every field into new instances, each with a fresh subject.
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

public class Discuss extends APIModelBase<Discuss> implements Serializable, Cloneable {

    /**
     * Replays its latest value to new subscribers, so a binder registered after construction from
     * JSON receives this instance immediately. A no-argument-built instance has no value until the
     * first setter call.
     */
    BehaviorSubject<Discuss> _subject = BehaviorSubject.create();

    /**
     * Every field is a boxed type, so null can mark a value that is absent. The JSON constructor
     * leaves only imgurl, content, approvaltime and recommend null; the other six are always
     * filled.
     */
    protected Long discuss_id;
    protected Long hr_id;
    protected Integer type;
    protected String imgurl;
    protected String content;
    protected Integer praise_count;
    protected Integer disagree_count;
    protected Long createtime;
    protected Long approvaltime;
    protected Boolean recommend;

    public Discuss() {
    }

    /**
     * Keys are checked in field order, and the first missing required key aborts construction with
     * a ParameterCheckFailException naming it. For example, JSON lacking both hr_id and createtime
     * reports hr_id, and praise_count is never reached. A present key whose value cannot be
     * converted makes the org.json getter throw instead.
     */
    public Discuss(JSONObject obj) throws Exception {
        {
            // Check if discuss_id is included in json object
            if (!obj.has("discuss_id")) {
                throw new ParameterCheckFailException("discuss_id is missing in model Discuss");
            }

            // Fetch discuss_id from json and cast to expected type
            discuss_id = obj.getLong("discuss_id");
        }

        {
            // Check if hr_id is included in json object
            if (!obj.has("hr_id")) {
                throw new ParameterCheckFailException("hr_id is missing in model Discuss");
            }

            // Fetch hr_id from json and cast to expected type
            hr_id = obj.getLong("hr_id");
        }

        {
            // Check if type is included in json object
            if (!obj.has("type")) {
                throw new ParameterCheckFailException("type is missing in model Discuss");
            }

            // Fetch type from json and cast to expected type
            type = obj.getInt("type");
        }

        {
            // Check if imgurl is included in json object
            if (obj.has("imgurl")) {
                // imgurl, content, approvaltime and recommend are optional: a missing key gives
                // null instead of an exception.
                imgurl = obj.getString("imgurl");
            } else {
                imgurl = null;
            }
        }

        {
            // Check if content is included in json object
            if (obj.has("content")) {
                content = obj.getString("content");
            } else {
                content = null;
            }
        }

        {
            // Check if praise_count is included in json object
            if (!obj.has("praise_count")) {
                throw new ParameterCheckFailException("praise_count is missing in model Discuss");
            }

            // Fetch praise_count from json and cast to expected type
            praise_count = obj.getInt("praise_count");
        }

        {
            // Check if disagree_count is included in json object
            if (!obj.has("disagree_count")) {
                throw new ParameterCheckFailException("disagree_count is missing in model Discuss");
            }

            // Fetch disagree_count from json and cast to expected type
            disagree_count = obj.getInt("disagree_count");
        }

        {
            // Check if createtime is included in json object
            if (!obj.has("createtime")) {
                throw new ParameterCheckFailException("createtime is missing in model Discuss");
            }

            // Fetch createtime from json and cast to expected type
            createtime = obj.getLong("createtime");
        }

        {
            // Check if approvaltime is included in json object
            if (obj.has("approvaltime")) {
                approvaltime = obj.getLong("approvaltime");
            } else {
                approvaltime = null;
            }
        }

        {
            // Check if recommend is included in json object
            if (obj.has("recommend")) {
                // The flag is read through parseBoolean from the base class rather than the
                // org.json getter. getJsonMap writes it back as 1 or 0.
                recommend = parseBoolean(obj, "recommend");
            } else {
                recommend = null;
            }
        }

        // Emitted only once all ten fields are assigned, so any binder that receives this instance
        // sees a fully parsed model.
        triggerSubscription();
    }

    /**
     * Subscribes a fresh subscriber per binder. onCompleted and onError do nothing, and onNext
     * forwards the emitted model to bind. Unsubscribing the returned Subscription detaches just
     * this binder.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Discuss> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<Discuss>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Discuss updatedModel) {
                modelUpdateBinder.bind(updatedModel);
            }
        });
    }

    /**
     * Registers the binder and, if triggerNow is set, binds the current state right away.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Discuss> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        // When the subject already holds a value, the replay during subscribe and this direct call
        // each invoke bind, so the binder sees this instance twice.
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * The only method here that emits; every notifying path in this class ends by calling it.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * 主题id
     */
    public Long getDiscuss_id() {
        return discuss_id;
    }

    /**
     * HR id
     */
    public Long getHr_id() {
        return hr_id;
    }

    /**
     * 类型
     */
    public Integer getType() {
        return type;
    }

    /**
     * 发帖子的图片
     */
    public String getImgurl() {
        return imgurl;
    }

    /**
     * 发帖子的内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 赞的数量
     */
    public Integer getPraise_count() {
        return praise_count;
    }

    /**
     * 否定的数量
     */
    public Integer getDisagree_count() {
        return disagree_count;
    }

    /**
     * 创建时间
     */
    public Long getCreatetime() {
        return createtime;
    }

    /**
     * 审核时间
     */
    public Long getApprovaltime() {
        return approvaltime;
    }

    /**
     * 是否推荐
     */
    public Boolean getRecommend() {
        return recommend;
    }

    /**
     * 是否推荐
     */
    public Boolean isRecommend() {
        // Returns the same Boolean as getRecommend, so callers must allow for null when the flag
        // was absent from the JSON.
        return getRecommend();
    }

    /**
     * 主题id
     */

    protected void setDiscuss_idImpl(Long discuss_id) {
        // Silent assignment; every Impl setter in this class works this way, leaving notification
        // to its public counterpart or to updateFrom.
        this.discuss_id = discuss_id;
    }

    /**
     * 主题id
     */
    public void setDiscuss_id(Long discuss_id) {
        // Each public setter sends its own notification, so changing several fields this way makes
        // binders run once per field.
        this.setDiscuss_idImpl(discuss_id);

        triggerSubscription();
    }

    /**
     * HR id
     */

    protected void setHr_idImpl(Long hr_id) {
        this.hr_id = hr_id;
    }

    /**
     * HR id
     */
    public void setHr_id(Long hr_id) {
        this.setHr_idImpl(hr_id);

        triggerSubscription();
    }

    /**
     * 类型
     */

    protected void setTypeImpl(Integer type) {
        this.type = type;
    }

    /**
     * 类型
     */
    public void setType(Integer type) {
        this.setTypeImpl(type);

        triggerSubscription();
    }

    /**
     * 发帖子的图片
     */

    protected void setImgurlImpl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * 发帖子的图片
     */
    public void setImgurl(String imgurl) {
        this.setImgurlImpl(imgurl);

        triggerSubscription();
    }

    /**
     * 发帖子的内容
     */

    protected void setContentImpl(String content) {
        this.content = content;
    }

    /**
     * 发帖子的内容
     */
    public void setContent(String content) {
        this.setContentImpl(content);

        triggerSubscription();
    }

    /**
     * 赞的数量
     */

    protected void setPraise_countImpl(Integer praise_count) {
        // No range check is made, so any Integer, including null or a negative count, is stored as
        // given.
        this.praise_count = praise_count;
    }

    /**
     * 赞的数量
     */
    public void setPraise_count(Integer praise_count) {
        this.setPraise_countImpl(praise_count);

        triggerSubscription();
    }

    /**
     * 否定的数量
     */

    protected void setDisagree_countImpl(Integer disagree_count) {
        this.disagree_count = disagree_count;
    }

    /**
     * 否定的数量
     */
    public void setDisagree_count(Integer disagree_count) {
        this.setDisagree_countImpl(disagree_count);

        triggerSubscription();
    }

    /**
     * 创建时间
     */

    protected void setCreatetimeImpl(Long createtime) {
        this.createtime = createtime;
    }

    /**
     * 创建时间
     */
    public void setCreatetime(Long createtime) {
        this.setCreatetimeImpl(createtime);

        triggerSubscription();
    }

    /**
     * 审核时间
     */

    protected void setApprovaltimeImpl(Long approvaltime) {
        // Passing null here clears the approval time; getJsonMap then drops the key unless
        // keepNull is set.
        this.approvaltime = approvaltime;
    }

    /**
     * 审核时间
     */
    public void setApprovaltime(Long approvaltime) {
        this.setApprovaltimeImpl(approvaltime);

        triggerSubscription();
    }

    /**
     * 是否推荐
     */

    protected void setRecommendImpl(Boolean recommend) {
        this.recommend = recommend;
    }

    /**
     * 是否推荐
     */
    public void setRecommend(Boolean recommend) {
        this.setRecommendImpl(recommend);

        triggerSubscription();
    }

    /**
     * Null fields are omitted when keepNull is false and written as explicit nulls when it is
     * true. Map keys match the JSON keys the constructor reads, so the output of getJsonMap(true)
     * has every key that constructor checks for.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

        if (discuss_id != null) {
            map.put("discuss_id", discuss_id);
        } else if (keepNull) {
            map.put("discuss_id", null);
        }
        if (hr_id != null) {
            map.put("hr_id", hr_id);
        } else if (keepNull) {
            map.put("hr_id", null);
        }
        if (type != null) {
            map.put("type", type);
        } else if (keepNull) {
            map.put("type", null);
        }
        if (imgurl != null) {
            map.put("imgurl", imgurl);
        } else if (keepNull) {
            map.put("imgurl", null);
        }
        if (content != null) {
            map.put("content", content);
        } else if (keepNull) {
            map.put("content", null);
        }
        if (praise_count != null) {
            map.put("praise_count", praise_count);
        } else if (keepNull) {
            map.put("praise_count", null);
        }
        if (disagree_count != null) {
            map.put("disagree_count", disagree_count);
        } else if (keepNull) {
            map.put("disagree_count", null);
        }
        if (createtime != null) {
            map.put("createtime", createtime);
        } else if (keepNull) {
            map.put("createtime", null);
        }
        if (approvaltime != null) {
            map.put("approvaltime", approvaltime);
        } else if (keepNull) {
            map.put("approvaltime", null);
        }
        if (recommend != null) {
            // The flag is written as a number, not a Boolean. For example, recommend true gives
            // "recommend"=1, false gives 0, and null gives no key unless keepNull is set.
            map.put("recommend", (recommend) ? 1 : 0);
        } else if (keepNull) {
            map.put("recommend", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Calls the no-argument getJsonMap on each element, so null fields never appear. Output order
     * matches the input list.
     */
    public static List<Map> getJsonArrayMap(List<Discuss> list) {
        List<Map> ret = new ArrayList<>();
        for (Discuss e : list) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns a new, empty map on every call.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        return ret;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof test alone already rejects null.
        if (other == null || !(other instanceof Discuss)) {
            return false;
        }
        Discuss o = (Discuss) other;
        boolean ret = true;

        // Each line ANDs one field's null-safe comparison into ret. Two nulls count as equal, and
        // a null never equals a value. Once ret is false, the later comparisons are skipped.
        ret = ret && ((discuss_id == null && o.discuss_id == null) || (discuss_id != null && discuss_id.equals(o.discuss_id)));
        ret = ret && ((hr_id == null && o.hr_id == null) || (hr_id != null && hr_id.equals(o.hr_id)));
        ret = ret && ((type == null && o.type == null) || (type != null && type.equals(o.type)));
        ret = ret && ((imgurl == null && o.imgurl == null) || (imgurl != null && imgurl.equals(o.imgurl)));
        ret = ret && ((content == null && o.content == null) || (content != null && content.equals(o.content)));
        ret = ret && ((praise_count == null && o.praise_count == null) || (praise_count != null && praise_count.equals(o.praise_count)));
        ret = ret && ((disagree_count == null && o.disagree_count == null) || (disagree_count != null && disagree_count.equals(o.disagree_count)));
        ret = ret && ((createtime == null && o.createtime == null) || (createtime != null && createtime.equals(o.createtime)));
        ret = ret && ((approvaltime == null && o.approvaltime == null) || (approvaltime != null && approvaltime.equals(o.approvaltime)));
        ret = ret && ((recommend == null && o.recommend == null) || (recommend != null && recommend.equals(o.recommend)));

        return ret;
    }

    @Override
    public Discuss clone() {
        // Built with the no-argument constructor, so the copy emits nothing and has none of this
        // instance's binders.
        Discuss copyObj = new Discuss();
        cloneTo(copyObj);
        return copyObj;
    }

    @Override
    protected final void cloneTo(Object copyObj) {
        Discuss copy = (Discuss) copyObj;
        // Base class state is handled first. Each non-null field then goes through cloneField, and
        // nulls are kept as null.
        super.cloneTo(copy);

        copy.discuss_id = discuss_id != null ? cloneField(discuss_id) : null;
        copy.hr_id = hr_id != null ? cloneField(hr_id) : null;
        copy.type = type != null ? cloneField(type) : null;
        copy.imgurl = imgurl != null ? cloneField(imgurl) : null;
        copy.content = content != null ? cloneField(content) : null;
        copy.praise_count = praise_count != null ? cloneField(praise_count) : null;
        copy.disagree_count = disagree_count != null ? cloneField(disagree_count) : null;
        copy.createtime = createtime != null ? cloneField(createtime) : null;
        copy.approvaltime = approvaltime != null ? cloneField(approvaltime) : null;
        copy.recommend = recommend != null ? cloneField(recommend) : null;
    }

    public void updateFrom(Discuss other) {
        // Reads from a clone of other so the values stored here are the ones cloneField produces.
        Discuss copy = other.clone();

        this.setDiscuss_idImpl(copy.discuss_id);
        this.setHr_idImpl(copy.hr_id);
        this.setTypeImpl(copy.type);
        this.setImgurlImpl(copy.imgurl);
        this.setContentImpl(copy.content);
        this.setPraise_countImpl(copy.praise_count);
        this.setDisagree_countImpl(copy.disagree_count);
        this.setCreatetimeImpl(copy.createtime);
        this.setApprovaltimeImpl(copy.approvaltime);
        // All ten assignments go through the silent Impl setters, so binders get a single
        // notification showing the fully updated model.
        this.setRecommendImpl(copy.recommend);
        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Writes the creation date and then the ten fields in declaration order. readObject must
        // mirror this order exactly, or the casts there fail or fields receive each other's
        // values.
        oos.writeObject(_created_at);

        oos.writeObject(discuss_id);
        oos.writeObject(hr_id);
        oos.writeObject(type);
        oos.writeObject(imgurl);
        oos.writeObject(content);
        oos.writeObject(praise_count);
        oos.writeObject(disagree_count);
        oos.writeObject(createtime);
        oos.writeObject(approvaltime);
        oos.writeObject(recommend);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // Deserialization does not run field initializers for a Serializable class, so the subject
        // is recreated here. It stays empty until the next setter or updateFrom call.
        this._subject = BehaviorSubject.create();

        this._created_at = (Date) ois.readObject();

        // Casts match the types written by writeObject; reading in any other order would put a
        // value into the wrong field or throw ClassCastException.
        this.discuss_id = (Long) ois.readObject();
        this.hr_id = (Long) ois.readObject();
        this.type = (Integer) ois.readObject();
        this.imgurl = (String) ois.readObject();
        this.content = (String) ois.readObject();
        this.praise_count = (Integer) ois.readObject();
        this.disagree_count = (Integer) ois.readObject();
        this.createtime = (Long) ois.readObject();
        this.approvaltime = (Long) ois.readObject();
        this.recommend = (Boolean) ois.readObject();
    }


}
