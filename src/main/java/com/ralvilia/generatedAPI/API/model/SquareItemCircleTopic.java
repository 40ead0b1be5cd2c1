/*
 * Holds one circle topic as a square item shows it. It is read from a JSON object whose snake_case
 * keys map one to one onto eleven nullable fields, and getJsonMap writes it back under the same
 * keys. Every public setter, updateFrom and the JSON constructor end by pushing this instance into
 * _subject, so binders registered through registerUpdateBinder see each change. The protected Impl
 * setters assign without pushing, which lets updateFrom copy every field and emit once. clone,
 * equals, getJsonMap and the custom serialization each walk the same eleven fields, so a new field
 * has to be added to all of them.
 */
package com.ralvilia.generatedAPI.API.model;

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

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * A circle topic as a square item shows it: poster, title, content, first image and circle.
 * topicId and uid are required; the rest may be absent and then stay null.
 */

public class SquareItemCircleTopic extends APIModelBase<SquareItemCircleTopic> implements Serializable, Cloneable {
    /**
     * Replays the latest emission to each new subscriber. Every public setter, updateFrom and the
     * JSON constructor emit this instance.
     */
    BehaviorSubject<SquareItemCircleTopic> _subject = BehaviorSubject.create();

    /**
     * Subscribes the binder to _subject and returns the Subscription so the caller can
     * unsubscribe. Because the subject replays its latest value, a binder registered after the
     * JSON constructor or any setter is bound once straight away. On a no-arg instance with no
     * setter called yet, nothing is bound until the first change. Completion and error signals are
     * ignored.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquareItemCircleTopic> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<SquareItemCircleTopic>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SquareItemCircleTopic value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow the binder is also called with this right after subscribing. If the subject
     * already holds a value, the replay has bound once already, so the binder runs twice. For
     * example, registerUpdateBinder(b, true) on an instance built from JSON calls b.bind twice in
     * a row.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquareItemCircleTopic> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Every emitting path goes through here. Without an observeOn the emission is synchronous, so
     * each subscribed binder has run by the time this returns.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * Leaves every field null and emits nothing; clone relies on this before cloneTo fills the
     * copy in.
     */
    public SquareItemCircleTopic() {
        super();
    }

    /**
     * topic_id and uid are checked first and throw ParameterCheckFailException when absent. Every
     * other key is optional and becomes null when missing. A key that is present with the wrong
     * type makes the org.json getter throw instead; for example, uid given as the string abc fails
     * in getLong.
     */
    public SquareItemCircleTopic(JSONObject obj) throws Exception {
        super();
        if (!obj.has("topic_id")) {
            throw new ParameterCheckFailException("topicId is missing in model SquareItemCircleTopic");
        }
        this.topicId = obj.getLong("topic_id");
        if (!obj.has("uid")) {
            throw new ParameterCheckFailException("uid is missing in model SquareItemCircleTopic");
        }
        this.uid = obj.getLong("uid");
        if (obj.has("avatar_url")) {
            this.avatarUrl = obj.getString("avatar_url");
        } else {
            this.avatarUrl = null;
        }
        if (obj.has("username")) {
            this.username = obj.getString("username");
        } else {
            this.username = null;
        }
        if (obj.has("extra")) {
            this.extra = obj.getString("extra");
        } else {
            this.extra = null;
        }
        if (obj.has("published_at")) {
            this.publishedAt = obj.getLong("published_at");
        } else {
            this.publishedAt = null;
        }
        if (obj.has("title")) {
            this.title = obj.getString("title");
        } else {
            this.title = null;
        }
        if (obj.has("content")) {
            this.content = obj.getString("content");
        } else {
            this.content = null;
        }
        if (obj.has("image_url")) {
            this.imageUrl = obj.getString("image_url");
        } else {
            this.imageUrl = null;
        }
        if (obj.has("circle_name")) {
            this.circleName = obj.getString("circle_name");
        } else {
            this.circleName = null;
        }
        if (obj.has("comment_count")) {
            this.commentCount = obj.getInt("comment_count");
        } else {
            this.commentCount = null;
        }
        // Runs last, so binders only ever see a fully read object; if any read above throws,
        // nothing is emitted.
        triggerSubscription();
    }

    /**
     * Boxed types so that absent keys can be held as null. topicId and uid are non-null after the
     * JSON constructor, but they stay null on a no-arg instance and can be nulled through setters.
     */
    protected Long topicId;
    protected Long uid;
    protected String avatarUrl;
    protected String username;
    protected String extra;
    protected Long publishedAt;
    protected String title;
    protected String content;
    protected String imageUrl;
    protected String circleName;
    protected Integer commentCount;

    public Long getTopicId() {
        return this.topicId;
    }

    public Long getUid() {
        return this.uid;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getUsername() {
        return this.username;
    }

    public String getExtra() {
        return this.extra;
    }

    public Long getPublishedAt() {
        return this.publishedAt;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getCircleName() {
        return this.circleName;
    }

    public Integer getCommentCount() {
        return this.commentCount;
    }

    /**
     * Each field has a protected Impl setter that only assigns and a public setter that assigns
     * and then emits. A subclass overriding an Impl setter intercepts both the public setter and
     * updateFrom.
     */
    protected void setTopicIdImpl(Long topicId) {
        this.topicId = topicId;
    }

    /**
     * Emits on every call, even when the value is unchanged, so setting topicId to its current
     * value still rebinds every subscriber.
     */
    public void setTopicId(Long topicId) {
        setTopicIdImpl(topicId);
        triggerSubscription();
    }

    protected void setUidImpl(Long uid) {
        this.uid = uid;
    }

    public void setUid(Long uid) {
        setUidImpl(uid);
        triggerSubscription();
    }

    protected void setAvatarUrlImpl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        setAvatarUrlImpl(avatarUrl);
        triggerSubscription();
    }

    protected void setUsernameImpl(String username) {
        this.username = username;
    }

    public void setUsername(String username) {
        setUsernameImpl(username);
        triggerSubscription();
    }

    protected void setExtraImpl(String extra) {
        this.extra = extra;
    }

    public void setExtra(String extra) {
        setExtraImpl(extra);
        triggerSubscription();
    }

    protected void setPublishedAtImpl(Long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setPublishedAt(Long publishedAt) {
        setPublishedAtImpl(publishedAt);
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

    protected void setImageUrlImpl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        setImageUrlImpl(imageUrl);
        triggerSubscription();
    }

    protected void setCircleNameImpl(String circleName) {
        this.circleName = circleName;
    }

    public void setCircleName(String circleName) {
        setCircleNameImpl(circleName);
        triggerSubscription();
    }

    protected void setCommentCountImpl(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        setCommentCountImpl(commentCount);
        triggerSubscription();
    }

    /**
     * Null fields are omitted unless keepNull is set.
     */
    public Map getJsonMap(boolean keepNull) {
        // Keys are the same snake_case names the JSON constructor reads. Example: with only
        // topicId 1 and uid 2 set, getJsonMap(false) holds two entries, while getJsonMap(true)
        // holds all eleven, nine of them mapped to null.
        Map map = new HashMap();
        if (this.topicId != null) {
            map.put("topic_id", topicId);
        } else if (keepNull) {
            map.put("topic_id", null);
        }
        if (this.uid != null) {
            map.put("uid", uid);
        } else if (keepNull) {
            map.put("uid", null);
        }
        if (this.avatarUrl != null) {
            map.put("avatar_url", avatarUrl);
        } else if (keepNull) {
            map.put("avatar_url", null);
        }
        if (this.username != null) {
            map.put("username", username);
        } else if (keepNull) {
            map.put("username", null);
        }
        if (this.extra != null) {
            map.put("extra", extra);
        } else if (keepNull) {
            map.put("extra", null);
        }
        if (this.publishedAt != null) {
            map.put("published_at", publishedAt);
        } else if (keepNull) {
            map.put("published_at", null);
        }
        if (this.title != null) {
            map.put("title", title);
        } else if (keepNull) {
            map.put("title", null);
        }
        if (this.content != null) {
            map.put("content", content);
        } else if (keepNull) {
            map.put("content", null);
        }
        if (this.imageUrl != null) {
            map.put("image_url", imageUrl);
        } else if (keepNull) {
            map.put("image_url", null);
        }
        if (this.circleName != null) {
            map.put("circle_name", circleName);
        } else if (keepNull) {
            map.put("circle_name", null);
        }
        if (this.commentCount != null) {
            map.put("comment_count", commentCount);
        } else if (keepNull) {
            map.put("comment_count", null);
        }
        return map;
    }

    /**
     * Null fields are left out.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Each element is written with nulls left out. A null list or a null element throws
     * NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<SquareItemCircleTopic> array) {
        List<Map> ret = new ArrayList<>();
        for (SquareItemCircleTopic e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns a new empty map on each call, since none of the fields holds a nested model or a
     * list.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof SquareItemCircleTopic)) {
            return false;
        }
        SquareItemCircleTopic other = (SquareItemCircleTopic) obj;
        // Compares all eleven fields by value and treats two nulls as equal; _subject plays no
        // part. Example: two instances with the same topicId and uid and everything else null are
        // equal, even if one was built from JSON and the other through setters.
        return ((this.topicId == null && other.topicId == null) || (this.topicId != null && this.topicId.equals(other.topicId)))
                && ((this.uid == null && other.uid == null) || (this.uid != null && this.uid.equals(other.uid)))
                && ((this.avatarUrl == null && other.avatarUrl == null) || (this.avatarUrl != null && this.avatarUrl.equals(other.avatarUrl)))
                && ((this.username == null && other.username == null) || (this.username != null && this.username.equals(other.username)))
                && ((this.extra == null && other.extra == null) || (this.extra != null && this.extra.equals(other.extra)))
                && ((this.publishedAt == null && other.publishedAt == null) || (this.publishedAt != null && this.publishedAt.equals(other.publishedAt)))
                && ((this.title == null && other.title == null) || (this.title != null && this.title.equals(other.title)))
                && ((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content)))
                && ((this.imageUrl == null && other.imageUrl == null) || (this.imageUrl != null && this.imageUrl.equals(other.imageUrl)))
                && ((this.circleName == null && other.circleName == null) || (this.circleName != null && this.circleName.equals(other.circleName)))
                && ((this.commentCount == null && other.commentCount == null) || (this.commentCount != null && this.commentCount.equals(other.commentCount)));
    }

    @Override
    public SquareItemCircleTopic clone() {
        // Built through the no-arg constructor, so the copy has its own empty _subject. Binders
        // registered on this instance are not carried over, and the copy emits nothing until it is
        // changed.
        SquareItemCircleTopic copy = new SquareItemCircleTopic();
        cloneTo(copy);
        return copy;
    }

    @Override
    protected final void cloneTo(Object target) {
        // The base class copies its state first, then each field follows. Nulls are written
        // directly, and only non-null values pass through cloneField. The method is final, so
        // subclasses cannot change how a copy is filled.
        SquareItemCircleTopic other = (SquareItemCircleTopic) target;
        super.cloneTo(other);
        other.topicId = topicId == null ? null : cloneField(topicId);
        other.uid = uid == null ? null : cloneField(uid);
        other.avatarUrl = avatarUrl == null ? null : cloneField(avatarUrl);
        other.username = username == null ? null : cloneField(username);
        other.extra = extra == null ? null : cloneField(extra);
        other.publishedAt = publishedAt == null ? null : cloneField(publishedAt);
        other.title = title == null ? null : cloneField(title);
        other.content = content == null ? null : cloneField(content);
        other.imageUrl = imageUrl == null ? null : cloneField(imageUrl);
        other.circleName = circleName == null ? null : cloneField(circleName);
        other.commentCount = commentCount == null ? null : cloneField(commentCount);
    }

    public void updateFrom(SquareItemCircleTopic other) {
        // Takes its values from a clone of other, so they pass through cloneTo rather than being
        // read straight off other; other must not be null. All eleven fields are overwritten
        // through the Impl setters, nulls included, so subscribers get one emission instead of
        // eleven. Only the fields are taken, not other's subscribers.
        final SquareItemCircleTopic copy = other.clone();
        setTopicIdImpl(copy.topicId);
        setUidImpl(copy.uid);
        setAvatarUrlImpl(copy.avatarUrl);
        setUsernameImpl(copy.username);
        setExtraImpl(copy.extra);
        setPublishedAtImpl(copy.publishedAt);
        setTitleImpl(copy.title);
        setContentImpl(copy.content);
        setImageUrlImpl(copy.imageUrl);
        setCircleNameImpl(copy.circleName);
        setCommentCountImpl(copy.commentCount);
        triggerSubscription();
    }

    /**
     * Writes exactly what readObject reads, in the same order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        // Only _created_at and the eleven fields are written; _subject never is. Adding, removing
        // or reordering a value here needs the same change in readObject, or later values land in
        // the wrong fields and the casts there fail.
        out.writeObject(this._created_at);
        out.writeObject(this.topicId);
        out.writeObject(this.uid);
        out.writeObject(this.avatarUrl);
        out.writeObject(this.username);
        out.writeObject(this.extra);
        out.writeObject(this.publishedAt);
        out.writeObject(this.title);
        out.writeObject(this.content);
        out.writeObject(this.imageUrl);
        out.writeObject(this.circleName);
        out.writeObject(this.commentCount);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run during deserialization, so _subject has to be created
        // here. A deserialized instance replays nothing to new binders until a setter or
        // updateFrom emits.
        this._subject = BehaviorSubject.create();
        // Each cast matches the type written at the same position in writeObject.
        this._created_at = (Date) in.readObject();
        this.topicId = (Long) in.readObject();
        this.uid = (Long) in.readObject();
        this.avatarUrl = (String) in.readObject();
        this.username = (String) in.readObject();
        this.extra = (String) in.readObject();
        this.publishedAt = (Long) in.readObject();
        this.title = (String) in.readObject();
        this.content = (String) in.readObject();
        this.imageUrl = (String) in.readObject();
        this.circleName = (String) in.readObject();
        this.commentCount = (Integer) in.readObject();
    }
}
