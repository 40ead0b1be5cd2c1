/*
 * Holds one private chat record that is parsed from a JSON object, and pushes itself to registered
 * binders whenever it changes. The JSON constructor checks each key in turn, fills the fields and
 * emits once. Each public setter writes through its protected Impl counterpart and then emits,
 * while updateFrom runs all the Impl setters and emits a single time. getJsonMap turns the fields
 * back into a snake_case map, and clone, equals and the custom writeObject/readObject pair copy,
 * compare and serialize the same seven fields. The nested related user is kept as one instance
 * where possible, so binders attached to it stay valid.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class PrivateChat extends APIModelBase<PrivateChat> implements Serializable, Cloneable {

    /**
     * Keeps the latest emitted PrivateChat and replays it to each new subscriber. writeObject
     * never writes it, and readObject builds a new one.
     */
    BehaviorSubject<PrivateChat> _subject;

    protected Long chatId;
    protected CommonUserInfo relatedUser;
    protected String userAccid;
    protected String relatedUserAccid;
    protected Long lastUpdatedAt;
    protected String lastComment;
    protected Boolean isDefault;

    /**
     * Starts with an empty subject, so nothing is emitted until a setter, updateFrom or the JSON
     * constructor calls triggerSubscription.
     */
    public PrivateChat() {
        _subject = BehaviorSubject.create();
    }

    /**
     * Every key except last_comment is required, and the first missing one aborts construction
     * with ParameterCheckFailException. The org.json getters throw JSONException when a present
     * value cannot be read as the requested type.
     */
    public PrivateChat(JSONObject o) throws Exception {
        this();
        if (!o.has("chat_id")) {
            throw new ParameterCheckFailException("chatId is missing in model PrivateChat");
        }
        this.chatId = o.getLong("chat_id");
        if (!o.has("related_user")) {
            throw new ParameterCheckFailException("relatedUser is missing in model PrivateChat");
        }

        // An empty JSON array stands for an empty object here
        Object t0 = o.get("related_user");
        if(t0 instanceof JSONArray){
            if(((JSONArray)t0).length()==0)
                t0=new JSONObject();
        }
        // Any value other than a JSONObject or an empty array, including a non-empty array, fails
        // this cast with ClassCastException.
        this.relatedUser = new CommonUserInfo((JSONObject) t0);
        if (!o.has("user_accid")) {
            throw new ParameterCheckFailException("userAccid is missing in model PrivateChat");
        }
        this.userAccid = o.getString("user_accid");
        if (!o.has("related_user_accid")) {
            throw new ParameterCheckFailException("relatedUserAccid is missing in model PrivateChat");
        }
        this.relatedUserAccid = o.getString("related_user_accid");
        if (!o.has("last_updated_at")) {
            throw new ParameterCheckFailException("lastUpdatedAt is missing in model PrivateChat");
        }
        this.lastUpdatedAt = o.getLong("last_updated_at");
        // last_comment is the only optional key. When it is absent the field stays null, and
        // getJsonMap then leaves it out unless overwriteNull is set.
        if (o.has("last_comment")) {
        this.lastComment = o.getString("last_comment");
        } else {
            this.lastComment = null;
        }
        if (!o.has("is_default")) {
            throw new ParameterCheckFailException("isDefault is missing in model PrivateChat");
        }
        this.isDefault = parseBoolean(o,"is_default");
        // No binder can be registered yet, so this emit only stores the object in the subject for
        // subscribers that register later.
        triggerSubscription();
    }

    /**
     * Because the subject replays its latest value, a binder registered on an object that has
     * already emitted is bound at once with that value, and again on every later emit. onCompleted
     * and onError do nothing.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<PrivateChat> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<PrivateChat>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(PrivateChat value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * When triggerNow is true, the binder is also called directly with this object. If the subject
     * already held a value, the subscription above has delivered it too, so the binder sees this
     * object twice.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<PrivateChat> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Long getChatId() {
        return this.chatId;
    }

    public CommonUserInfo getRelatedUser() {
        return this.relatedUser;
    }

    public String getUserAccid() {
        return this.userAccid;
    }

    public String getRelatedUserAccid() {
        return this.relatedUserAccid;
    }

    public Long getLastUpdatedAt() {
        return this.lastUpdatedAt;
    }

    public String getLastComment() {
        return this.lastComment;
    }

    public Boolean getIsDefault() {
        return this.isDefault;
    }

    public Boolean isIsDefault() {
        return this.getIsDefault();
    }

    /**
     * The Impl setters change a field without emitting; updateFrom relies on this to apply all
     * fields and then emit only once.
     */
    protected void setChatIdImpl(Long value) {
        this.chatId = value;
    }

    public void setChatId(Long value) {
        setChatIdImpl(value);
        triggerSubscription();
    }

    /**
     * A null value first pushes null to the current nested user's own subscribers and then
     * detaches that user. A non-null value is merged into the existing CommonUserInfo through
     * updateFrom, so the instance and its binders stay the same. Only when there is no nested user
     * yet is the given object stored directly.
     */
    protected void setRelatedUserImpl(CommonUserInfo value) {
        if (value == null) {
            if (this.relatedUser != null) {
                this.relatedUser._subject.onNext(null);
            }
            this.relatedUser = null;
        } else {
            if (this.relatedUser != null) {
                this.relatedUser.updateFrom(value);
            } else {
                this.relatedUser = value;
            }
        }
    }

    public void setRelatedUser(CommonUserInfo value) {
        setRelatedUserImpl(value);
        triggerSubscription();
    }

    protected void setUserAccidImpl(String value) {
        this.userAccid = value;
    }

    public void setUserAccid(String value) {
        setUserAccidImpl(value);
        triggerSubscription();
    }

    protected void setRelatedUserAccidImpl(String value) {
        this.relatedUserAccid = value;
    }

    public void setRelatedUserAccid(String value) {
        setRelatedUserAccidImpl(value);
        triggerSubscription();
    }

    protected void setLastUpdatedAtImpl(Long value) {
        this.lastUpdatedAt = value;
    }

    public void setLastUpdatedAt(Long value) {
        setLastUpdatedAtImpl(value);
        triggerSubscription();
    }

    protected void setLastCommentImpl(String value) {
        this.lastComment = value;
    }

    public void setLastComment(String value) {
        setLastCommentImpl(value);
        triggerSubscription();
    }

    protected void setIsDefaultImpl(Boolean value) {
        this.isDefault = value;
    }

    public void setIsDefault(Boolean value) {
        setIsDefaultImpl(value);
        triggerSubscription();
    }

    /**
     * With overwriteNull false, null fields are left out; with it true, they appear as explicit
     * null entries. Example: chatId 7, isDefault true and the rest null, with overwriteNull false,
     * gives {chat_id=7, is_default=1}.
     */
    public Map getJsonMap(boolean overwriteNull) {
        Map map = new HashMap();
        if (this.chatId!=null) {
            map.put("chat_id", this.chatId);
        }else if(overwriteNull){
            map.put("chat_id", null);
        }
        if (this.relatedUser!=null) {
            // The nested user is written as its own map, always with overwriteNull false, whatever
            // was asked for here.
            map.put("related_user", this.relatedUser.getJsonMap());
        }else if(overwriteNull){
            map.put("related_user", null);
        }
        if (this.userAccid!=null) {
            map.put("user_accid", this.userAccid);
        }else if(overwriteNull){
            map.put("user_accid", null);
        }
        if (this.relatedUserAccid!=null) {
            map.put("related_user_accid", this.relatedUserAccid);
        }else if(overwriteNull){
            map.put("related_user_accid", null);
        }
        if (this.lastUpdatedAt!=null) {
            map.put("last_updated_at", this.lastUpdatedAt);
        }else if(overwriteNull){
            map.put("last_updated_at", null);
        }
        if (this.lastComment!=null) {
            map.put("last_comment", this.lastComment);
        }else if(overwriteNull){
            map.put("last_comment", null);
        }
        if (this.isDefault!=null) {
            // Booleans are sent as 1 or 0, not as true or false.
            map.put("is_default", this.isDefault?1:0);
        }else if(overwriteNull){
            map.put("is_default", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Each element is mapped with getJsonMap(false). A null list or a null element throws
     * NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<PrivateChat> array) {
        List<Map> ret = new ArrayList<Map>();
        for(PrivateChat e : array){
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {

        Map<String, Class> ret = new HashMap<String, Class>();

        return ret;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof PrivateChat) {
            PrivateChat other = (PrivateChat) o;
            // Each pair of clauses holds only when both values are null or this value equals the
            // other. Two chats therefore match only if all seven fields match that way, with
            // relatedUser compared through CommonUserInfo.equals.
            if ((this.chatId!=null || other.chatId==null) && (this.chatId==null || this.chatId.equals(other.chatId))
                    && (this.relatedUser!=null || other.relatedUser==null) && (this.relatedUser==null || this.relatedUser.equals(other.relatedUser))
                    && (this.userAccid!=null || other.userAccid==null) && (this.userAccid==null || this.userAccid.equals(other.userAccid))
                    && (this.relatedUserAccid!=null || other.relatedUserAccid==null) && (this.relatedUserAccid==null || this.relatedUserAccid.equals(other.relatedUserAccid))
                    && (this.lastUpdatedAt!=null || other.lastUpdatedAt==null) && (this.lastUpdatedAt==null || this.lastUpdatedAt.equals(other.lastUpdatedAt))
                    && (this.lastComment!=null || other.lastComment==null) && (this.lastComment==null || this.lastComment.equals(other.lastComment))
                    && (this.isDefault!=null || other.isDefault==null) && (this.isDefault==null || this.isDefault.equals(other.isDefault))
                    ) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The copy gets a fresh subject from the default constructor, so none of this object's binders
     * are carried over.
     */
    public PrivateChat clone(){
        PrivateChat copy = new PrivateChat();
        cloneTo(copy);
        return copy;
    }

    /**
     * Copies the inherited state first, then each non-null field through the inherited cloneField;
     * null fields stay null.
     */
    final protected void cloneTo(Object target){
        PrivateChat other = (PrivateChat)target;
        super.cloneTo(other);
        other.chatId = chatId!=null?cloneField(chatId):null;
        other.relatedUser = relatedUser!=null?cloneField(relatedUser):null;
        other.userAccid = userAccid!=null?cloneField(userAccid):null;
        other.relatedUserAccid = relatedUserAccid!=null?cloneField(relatedUserAccid):null;
        other.lastUpdatedAt = lastUpdatedAt!=null?cloneField(lastUpdatedAt):null;
        other.lastComment = lastComment!=null?cloneField(lastComment):null;
        other.isDefault = isDefault!=null?cloneField(isDefault):null;
    }

    /**
     * 使用other中的数据更新自己
     *
     * @param other
     */
    public void updateFrom(PrivateChat other) {
        // Fields are taken from a clone of other, not from other itself. A null other throws
        // NullPointerException here.
        PrivateChat m = other.clone();

        setChatIdImpl(m.chatId);
        // Goes through the merging Impl setter, so an existing related user is updated in place
        // instead of being replaced.
        setRelatedUserImpl(m.relatedUser);
        setUserAccidImpl(m.userAccid);
        setRelatedUserAccidImpl(m.relatedUserAccid);
        setLastUpdatedAtImpl(m.lastUpdatedAt);
        setLastCommentImpl(m.lastComment);
        setIsDefaultImpl(m.isDefault);

        // One emit covers all seven field changes.
        triggerSubscription();
    }

    /**
     * Custom serialization writes only _created_at and the seven fields, in a fixed order that
     * readObject must read back exactly. The subject is never written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {

        out.writeObject(_created_at);

        out.writeObject(chatId);
        out.writeObject(relatedUser);
        out.writeObject(userAccid);
        out.writeObject(relatedUserAccid);
        out.writeObject(lastUpdatedAt);
        out.writeObject(lastComment);
        out.writeObject(isDefault);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        // Deserialization does not run the constructor, so the subject is rebuilt here; otherwise
        // every setter would hit a null subject. The restored object has no binders and has
        // emitted nothing.
        _subject = BehaviorSubject.create();

        _created_at = (java.util.Date)in.readObject();

        this.chatId=(java.lang.Long)in.readObject();
        this.relatedUser=(com.ralvilia.generatedAPI.API.model.CommonUserInfo)in.readObject();
        this.userAccid=(java.lang.String)in.readObject();
        this.relatedUserAccid=(java.lang.String)in.readObject();
        this.lastUpdatedAt=(java.lang.Long)in.readObject();
        this.lastComment=(java.lang.String)in.readObject();
        this.isDefault=(java.lang.Boolean)in.readObject();
    }
}
