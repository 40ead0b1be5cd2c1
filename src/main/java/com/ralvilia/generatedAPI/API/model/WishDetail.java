/*
 * Models one wish entry with its identifiers, text, status, visibility flag, owning user, label
 * title and two counters, read from a JSON object in which every key is required and written back
 * as a map with the same snake_case keys. The JSON constructor, each public setter and updateFrom
 * push the instance into a per-object BehaviorSubject, which registerUpdateBinder forwards to a
 * ModelUpdateBinder. The nested CommonUserInfo is handled specially: assigning a new user updates
 * the existing user object in place, so anything bound to that nested object keeps receiving
 * changes. clone, equals and the custom serialization hooks cover the same twelve fields.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.WishStatus;
import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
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
 * 心愿具体详情
 */
public class WishDetail extends APIModelBase<WishDetail> implements Serializable, Cloneable{
    /**
     * Per-instance notification channel; a BehaviorSubject replays its latest emitted value to
     * each new subscriber, and it is recreated in readObject because writeObject does not store
     * it.
     */
    BehaviorSubject<WishDetail> _subject;

    /**
     * 心愿详情ID
     */
    protected Long wishDetailId;
    /**
     * 心愿标签ID
     */
    protected Long wishLabelId;
    /**
     * 心愿群组ID
     */
    protected Long wishGroupId;
    /**
     * 内容
     */
    protected String content;
    /**
     * Read from topic_id as a long; like every other field here the key must be present.
     */
    protected Long topicId;
    /**
     * Held as the WishStatus enum but carried in JSON as an int code, decoded through
     * WishStatus.fromValue and encoded back through its value field.
     */
    protected WishStatus status;
    /**
     * 是否公开
     */
    protected Boolean isPublic;
    /**
     * Nested model with its own subject; setUserImpl keeps the same instance when replacing it
     * with another non-null user.
     */
    protected CommonUserInfo user;
    /**
     * 心愿标签名
     */
    protected String wishLabelTitle;
    /**
     * 心愿被加到心愿单的次数
     */
    protected Integer wishCount;
    /**
     * 点赞次数
     */
    protected Integer praiseCount;
    /**
     * 是否点赞
     */
    protected Boolean isPraised;

    /**
     * Nothing is emitted here, so binders registered on a default-built instance are first called
     * by a setter or updateFrom.
     */
    public WishDetail() {
        _subject = BehaviorSubject.create();
    }

    public WishDetail(JSONObject obj) throws Exception {
        _subject = BehaviorSubject.create();

        // Each key is checked before it is read, in field order, so the first missing key fails
        // with ParameterCheckFailException naming that field and later keys are not examined.
        if (!obj.has("wish_detail_id")) {
            throw new ParameterCheckFailException("wishDetailId is missing in model WishDetail");
        }
        this.wishDetailId = obj.getLong("wish_detail_id");
        if (!obj.has("wish_label_id")) {
            throw new ParameterCheckFailException("wishLabelId is missing in model WishDetail");
        }
        this.wishLabelId = obj.getLong("wish_label_id");
        if (!obj.has("wish_group_id")) {
            throw new ParameterCheckFailException("wishGroupId is missing in model WishDetail");
        }
        this.wishGroupId = obj.getLong("wish_group_id");
        if (!obj.has("content")) {
            throw new ParameterCheckFailException("content is missing in model WishDetail");
        }
        this.content = obj.getString("content");
        if (!obj.has("topic_id")) {
            throw new ParameterCheckFailException("topicId is missing in model WishDetail");
        }
        this.topicId = obj.getLong("topic_id");
        if (!obj.has("status")) {
            throw new ParameterCheckFailException("status is missing in model WishDetail");
        }
        // Status arrives as an int and is mapped through WishStatus.fromValue.
        this.status = obj.has("status") ? WishStatus.fromValue(obj.getInt("status")) : null;
        if (!obj.has("is_public")) {
            throw new ParameterCheckFailException("isPublic is missing in model WishDetail");
        }
        this.isPublic = parseBoolean(obj, "is_public");
        if (!obj.has("user")) {
            throw new ParameterCheckFailException("user is missing in model WishDetail");
        }
        Object userValue = obj.get("user");
        // An empty JSON array in place of the user object is replaced by an empty JSONObject; any
        // other non-object value makes the cast throw ClassCastException.
        Object userObj = userValue instanceof JSONArray && ((JSONArray) userValue).length() == 0 ? new JSONObject() : userValue;
        this.user = new CommonUserInfo((JSONObject)userObj);
        if (!obj.has("wish_label_title")) {
            throw new ParameterCheckFailException("wishLabelTitle is missing in model WishDetail");
        }
        this.wishLabelTitle = obj.getString("wish_label_title");
        if (!obj.has("wish_count")) {
            throw new ParameterCheckFailException("wishCount is missing in model WishDetail");
        }
        this.wishCount = obj.getInt("wish_count");
        if (!obj.has("praise_count")) {
            throw new ParameterCheckFailException("praiseCount is missing in model WishDetail");
        }
        this.praiseCount = obj.getInt("praise_count");
        if (!obj.has("is_praised")) {
            throw new ParameterCheckFailException("isPraised is missing in model WishDetail");
        }
        this.isPraised = parseBoolean(obj, "is_praised");
        // Emitting after all twelve fields are assigned means subscribers, including ones that
        // register later and get the replay, always see a fully built object.
        triggerSubscription();
    }
    
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<WishDetail> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<WishDetail>() {
            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
                
            }

            @Override
            public void onNext(WishDetail value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * After JSON construction the subject already holds this instance and replays it on subscribe,
     * so triggerNow=true makes the binder run twice.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<WishDetail> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Pushes the current instance itself, not a copy, so binders see later changes through the
     * same reference.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * @return 心愿详情ID
     */
    public Long getWishDetailId() {
        return this.wishDetailId;
    }
    /**
     * @return 心愿标签ID
     */
    public Long getWishLabelId() {
        return this.wishLabelId;
    }
    /**
     * @return 心愿群组ID
     */
    public Long getWishGroupId() {
        return this.wishGroupId;
    }
    /**
     * @return 内容
     */
    public String getContent() {
        return this.content;
    }
    public Long getTopicId() {
        return this.topicId;
    }
    public WishStatus getStatus() {
        return this.status;
    }
    /**
     * @return 是否公开
     */
    public Boolean getIsPublic() {
        return this.isPublic;
    }
    /**
     * @return 是否公开
     */
    public Boolean isIsPublic() {
        return getIsPublic();
    }
    public CommonUserInfo getUser() {
        return this.user;
    }
    /**
     * @return 心愿标签名
     */
    public String getWishLabelTitle() {
        return this.wishLabelTitle;
    }
    /**
     * @return 心愿被加到心愿单的次数
     */
    public Integer getWishCount() {
        return this.wishCount;
    }
    /**
     * @return 点赞次数
     */
    public Integer getPraiseCount() {
        return this.praiseCount;
    }
    /**
     * @return 是否点赞
     */
    public Boolean getIsPraised() {
        return this.isPraised;
    }
    /**
     * @return 是否点赞
     */
    public Boolean isIsPraised() {
        return getIsPraised();
    }

    /**
     * Impl setters only assign; public setters add a notification, and updateFrom calls the Impl
     * forms so twelve field changes produce one notification.
     */
    protected void setWishDetailIdImpl(Long wishDetailId) {
        this.wishDetailId = wishDetailId;
    }
    /**
     * 设置 心愿详情ID
     */
    public void setWishDetailId(Long wishDetailId) {
        setWishDetailIdImpl(wishDetailId);
        triggerSubscription();
    }

    protected void setWishLabelIdImpl(Long wishLabelId) {
        this.wishLabelId = wishLabelId;
    }
    /**
     * 设置 心愿标签ID
     */
    public void setWishLabelId(Long wishLabelId) {
        setWishLabelIdImpl(wishLabelId);
        triggerSubscription();
    }

    protected void setWishGroupIdImpl(Long wishGroupId) {
        this.wishGroupId = wishGroupId;
    }
    /**
     * 设置 心愿群组ID
     */
    public void setWishGroupId(Long wishGroupId) {
        setWishGroupIdImpl(wishGroupId);
        triggerSubscription();
    }

    protected void setContentImpl(String content) {
        this.content = content;
    }
    /**
     * 设置 内容
     */
    public void setContent(String content) {
        setContentImpl(content);
        triggerSubscription();
    }

    protected void setTopicIdImpl(Long topicId) {
        this.topicId = topicId;
    }
    public void setTopicId(Long topicId) {
        setTopicIdImpl(topicId);
        triggerSubscription();
    }

    protected void setStatusImpl(WishStatus status) {
        this.status = status;
    }
    public void setStatus(WishStatus status) {
        setStatusImpl(status);
        triggerSubscription();
    }

    protected void setIsPublicImpl(Boolean isPublic) {
        this.isPublic = isPublic;
    }
    /**
     * 设置 是否公开
     */
    public void setIsPublic(Boolean isPublic) {
        setIsPublicImpl(isPublic);
        triggerSubscription();
    }

    protected void setUserImpl(CommonUserInfo user) {
        // Clearing the user first pushes null into the old user's subject, so binders on that
        // nested object learn it was removed before the reference is dropped.
        if (user == null) {
            if (this.user != null) {
                this.user._subject.onNext(null);
            }
            this.user = null;
        } else {
            if (this.user != null) {
                // The existing user object is kept and its contents replaced, so its subscribers
                // stay attached; the passed-in object itself is not stored.
                this.user.updateFrom(user);
            } else {
                // With no current user the given object is stored directly, sharing it with the
                // caller.
                this.user = user;
            }
        }
    }
    /**
     * Notifies this object's binders after the nested update, which may already have notified the
     * user's own binders.
     */
    public void setUser(CommonUserInfo user) {
        setUserImpl(user);
        triggerSubscription();
    }

    protected void setWishLabelTitleImpl(String wishLabelTitle) {
        this.wishLabelTitle = wishLabelTitle;
    }
    /**
     * 设置 心愿标签名
     */
    public void setWishLabelTitle(String wishLabelTitle) {
        setWishLabelTitleImpl(wishLabelTitle);
        triggerSubscription();
    }

    protected void setWishCountImpl(Integer wishCount) {
        this.wishCount = wishCount;
    }
    /**
     * 设置 心愿被加到心愿单的次数
     */
    public void setWishCount(Integer wishCount) {
        setWishCountImpl(wishCount);
        triggerSubscription();
    }

    protected void setPraiseCountImpl(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }
    /**
     * 设置 点赞次数
     */
    public void setPraiseCount(Integer praiseCount) {
        setPraiseCountImpl(praiseCount);
        triggerSubscription();
    }

    protected void setIsPraisedImpl(Boolean isPraised) {
        this.isPraised = isPraised;
    }
    /**
     * 设置 是否点赞
     */
    public void setIsPraised(Boolean isPraised) {
        setIsPraisedImpl(isPraised);
        triggerSubscription();
    }


    /**
     * Fields that are null are left out unless keepNull is true, in which case the key maps to
     * null; for content="a" and every other field null, keepNull=false gives {content=a}.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

        if (this.wishDetailId != null) {
            map.put("wish_detail_id", this.wishDetailId);
        } else if (keepNull) {
            map.put("wish_detail_id", null);
        }

        if (this.wishLabelId != null) {
            map.put("wish_label_id", this.wishLabelId);
        } else if (keepNull) {
            map.put("wish_label_id", null);
        }

        if (this.wishGroupId != null) {
            map.put("wish_group_id", this.wishGroupId);
        } else if (keepNull) {
            map.put("wish_group_id", null);
        }

        if (this.content != null) {
            map.put("content", this.content);
        } else if (keepNull) {
            map.put("content", null);
        }

        if (this.topicId != null) {
            map.put("topic_id", this.topicId);
        } else if (keepNull) {
            map.put("topic_id", null);
        }

        if (this.status != null) {
            // The enum's int code is written, mirroring the constructor's fromValue decoding.
            map.put("status", this.status.value);
        } else if (keepNull) {
            map.put("status", null);
        }

        if (this.isPublic != null) {
            // Booleans are written as 1 or 0, not true or false; isPublic=true gives is_public=1.
            map.put("is_public", this.isPublic ? 1 : 0);
        } else if (keepNull) {
            map.put("is_public", null);
        }

        if (this.user != null) {
            // The nested user is converted with its own getJsonMap(), so its null fields are
            // dropped even when keepNull is true here.
            map.put("user", this.user.getJsonMap());
        } else if (keepNull) {
            map.put("user", null);
        }

        if (this.wishLabelTitle != null) {
            map.put("wish_label_title", this.wishLabelTitle);
        } else if (keepNull) {
            map.put("wish_label_title", null);
        }

        if (this.wishCount != null) {
            map.put("wish_count", this.wishCount);
        } else if (keepNull) {
            map.put("wish_count", null);
        }

        if (this.praiseCount != null) {
            map.put("praise_count", this.praiseCount);
        } else if (keepNull) {
            map.put("praise_count", null);
        }

        if (this.isPraised != null) {
            map.put("is_praised", this.isPraised ? 1 : 0);
        } else if (keepNull) {
            map.put("is_praised", null);
        }

        return map;
    }
    public Map getJsonMap() {
        return getJsonMap(false);
    }
    /**
     * Each element is converted with keepNull=false; a null element or a null list throws
     * NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<WishDetail> array) {
        List<Map> ret = new ArrayList<>();
        for (WishDetail e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns an empty map because no field of this model is a list of models.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof WishDetail)) return false;
        WishDetail other = (WishDetail)o;
        // For each field, two nulls match, a null against a value does not, and otherwise the
        // values' equals decides; e.g. praiseCount 3 vs 3 and isPraised null vs null pass,
        // wishCount null vs 2 fails.
        return (this.wishDetailId != null || other.wishDetailId == null) && (this.wishDetailId == null || this.wishDetailId.equals(other.wishDetailId)) && (this.wishLabelId != null || other.wishLabelId == null) && (this.wishLabelId == null || this.wishLabelId.equals(other.wishLabelId)) && (this.wishGroupId != null || other.wishGroupId == null) && (this.wishGroupId == null || this.wishGroupId.equals(other.wishGroupId)) && (this.content != null || other.content == null) && (this.content == null || this.content.equals(other.content)) && (this.topicId != null || other.topicId == null) && (this.topicId == null || this.topicId.equals(other.topicId)) && (this.status != null || other.status == null) && (this.status == null || this.status.equals(other.status)) && (this.isPublic != null || other.isPublic == null) && (this.isPublic == null || this.isPublic.equals(other.isPublic)) && (this.user != null || other.user == null) && (this.user == null || this.user.equals(other.user)) && (this.wishLabelTitle != null || other.wishLabelTitle == null) && (this.wishLabelTitle == null || this.wishLabelTitle.equals(other.wishLabelTitle)) && (this.wishCount != null || other.wishCount == null) && (this.wishCount == null || this.wishCount.equals(other.wishCount)) && (this.praiseCount != null || other.praiseCount == null) && (this.praiseCount == null || this.praiseCount.equals(other.praiseCount)) && (this.isPraised != null || other.isPraised == null) && (this.isPraised == null || this.isPraised.equals(other.isPraised));
    }

    @Override
    public WishDetail clone() {
        // The no-argument constructor gives the copy its own fresh subject, so binders on this
        // instance are not carried over.
        WishDetail o = new WishDetail();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o) {
        WishDetail other = (WishDetail)o;
        // Base-class state is copied first, then each non-null field is passed through cloneField;
        // null fields stay null.
        super.cloneTo(other);
        other.wishDetailId = this.wishDetailId != null ? (cloneField(this.wishDetailId)) : null;
        other.wishLabelId = this.wishLabelId != null ? (cloneField(this.wishLabelId)) : null;
        other.wishGroupId = this.wishGroupId != null ? (cloneField(this.wishGroupId)) : null;
        other.content = this.content != null ? (cloneField(this.content)) : null;
        other.topicId = this.topicId != null ? (cloneField(this.topicId)) : null;
        other.status = this.status != null ? (cloneField(this.status)) : null;
        other.isPublic = this.isPublic != null ? (cloneField(this.isPublic)) : null;
        // The nested user is passed through cloneField like the scalar fields.
        other.user = this.user != null ? (cloneField(this.user)) : null;
        other.wishLabelTitle = this.wishLabelTitle != null ? (cloneField(this.wishLabelTitle)) : null;
        other.wishCount = this.wishCount != null ? (cloneField(this.wishCount)) : null;
        other.praiseCount = this.praiseCount != null ? (cloneField(this.praiseCount)) : null;
        other.isPraised = this.isPraised != null ? (cloneField(this.isPraised)) : null;
    }

    public void updateFrom(WishDetail other) {
        // Working from a clone keeps this object from sharing the other's user reference.
        WishDetail cloned = other.clone();
        setWishDetailIdImpl(cloned.wishDetailId);
        setWishLabelIdImpl(cloned.wishLabelId);
        setWishGroupIdImpl(cloned.wishGroupId);
        setContentImpl(cloned.content);
        setTopicIdImpl(cloned.topicId);
        setStatusImpl(cloned.status);
        setIsPublicImpl(cloned.isPublic);
        // Goes through setUserImpl, so a non-null current user is updated in place and a null one
        // has null pushed to its subject.
        setUserImpl(cloned.user);
        setWishLabelTitleImpl(cloned.wishLabelTitle);
        setWishCountImpl(cloned.wishCount);
        setPraiseCountImpl(cloned.praiseCount);
        setIsPraisedImpl(cloned.isPraised);
        // One notification after all fields change, instead of one per field.
        triggerSubscription();
    }

    /**
     * Only the creation date and the twelve fields are written, in this order, which readObject
     * must follow exactly.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.wishDetailId);
        out.writeObject(this.wishLabelId);
        out.writeObject(this.wishGroupId);
        out.writeObject(this.content);
        out.writeObject(this.topicId);
        out.writeObject(this.status);
        out.writeObject(this.isPublic);
        out.writeObject(this.user);
        out.writeObject(this.wishLabelTitle);
        out.writeObject(this.wishCount);
        out.writeObject(this.praiseCount);
        out.writeObject(this.isPraised);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization skips constructors, so the subject is rebuilt before any field is read
        // back.
        _subject = BehaviorSubject.create();
        this._created_at = (Date)in.readObject();
        this.wishDetailId = (Long)in.readObject();
        this.wishLabelId = (Long)in.readObject();
        this.wishGroupId = (Long)in.readObject();
        this.content = (String)in.readObject();
        this.topicId = (Long)in.readObject();
        this.status = (WishStatus)in.readObject();
        this.isPublic = (Boolean)in.readObject();
        // The user comes back as a separately deserialized instance whose own readObject rebuilds
        // its subject.
        this.user = (CommonUserInfo)in.readObject();
        this.wishLabelTitle = (String)in.readObject();
        this.wishCount = (Integer)in.readObject();
        this.praiseCount = (Integer)in.readObject();
        this.isPraised = (Boolean)in.readObject();
    }
}
