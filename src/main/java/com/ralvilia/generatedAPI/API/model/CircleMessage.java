/*
 * Holds one circle message record parsed from a JSON object with snake_case keys, exposes it
 * through getters and setters, and turns it back into a map for JSON output. The JSON constructor,
 * every public setter and updateFrom push this instance into an RxJava BehaviorSubject, so binders
 * registered through registerUpdateBinder are called with the current object after each change.
 * The protected *Impl setters only assign, which lets updateFrom copy all ten fields and then
 * notify once. clone, cloneTo and updateFrom copy field by field, and custom
 * writeObject/readObject fix the serialized order of the fields and rebuild the subject after
 * reading.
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

import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class CircleMessage extends APIModelBase<CircleMessage> implements Serializable, Cloneable {

    /**
     * Per-instance notification channel. A BehaviorSubject replays its latest item to each new
     * subscriber, so a binder registered after any notification immediately receives this object.
     * writeObject leaves it out.
     */
    BehaviorSubject<CircleMessage> _subject = BehaviorSubject.create();
    protected Long topicId;
    protected Integer contentType;
    protected String content;
    protected Long userId;
    protected String userName;
    protected String avatarUrl;
    protected Integer commentType;
    protected String commentContent;
    protected Long createdAt;
    protected Boolean isRead;

    /**
     * Leaves every field null and emits nothing, so binders registered on an object built this way
     * are not called until a setter or updateFrom runs.
     */
    public CircleMessage() {
    }

    /**
     * All ten keys must be present, and the first missing one aborts construction with
     * ParameterCheckFailException. Converting a present value is left to the org.json getters and
     * parseBoolean.
     */
    public CircleMessage(JSONObject obj) throws Exception {
        if (!obj.has("topic_id")) throw new ParameterCheckFailException("topicId is missing in model CircleMessage");
        topicId = obj.getLong("topic_id");
        if (!obj.has("content_type")) throw new ParameterCheckFailException("contentType is missing in model CircleMessage");
        contentType = obj.getInt("content_type");
        if (!obj.has("content")) throw new ParameterCheckFailException("content is missing in model CircleMessage");
        content = obj.getString("content");
        if (!obj.has("user_id")) throw new ParameterCheckFailException("userId is missing in model CircleMessage");
        userId = obj.getLong("user_id");
        if (!obj.has("user_name")) throw new ParameterCheckFailException("userName is missing in model CircleMessage");
        userName = obj.getString("user_name");
        if (!obj.has("avatar_url")) throw new ParameterCheckFailException("avatarUrl is missing in model CircleMessage");
        avatarUrl = obj.getString("avatar_url");
        if (!obj.has("comment_type")) throw new ParameterCheckFailException("commentType is missing in model CircleMessage");
        commentType = obj.getInt("comment_type");
        if (!obj.has("comment_content")) throw new ParameterCheckFailException("commentContent is missing in model CircleMessage");
        commentContent = obj.getString("comment_content");
        if (!obj.has("created_at")) throw new ParameterCheckFailException("createdAt is missing in model CircleMessage");
        createdAt = obj.getLong("created_at");
        if (!obj.has("is_read")) throw new ParameterCheckFailException("isRead is missing in model CircleMessage");
        isRead = parseBoolean(obj,"is_read");

        // Emits once parsing is complete, so the subject already holds this object and any binder
        // registered later receives it on subscribing.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleMessage> modelUpdateBinder) {
        return _subject.subscribe(new rx.Subscriber<CircleMessage>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CircleMessage circleMessage) {
                modelUpdateBinder.bind(circleMessage);
            }
        });
    }

    /**
     * Subscribing already delivers the subject's latest item if one exists. With triggerNow true
     * on an object that has emitted before, such as one built from JSON, the binder therefore runs
     * twice: once from the replay and once here. On a default-constructed object with no setter
     * call yet, this call is the only immediate one.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleMessage> modelUpdateBinder, boolean triggerNow) {
        final Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Pushes this same instance, not a copy, to every current subscriber, so binders hold a
     * reference that reflects later mutations.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Long getTopicId() {
        return topicId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getCommentType() {
        return commentType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public Boolean isIsRead() {
        return getIsRead();
    }

    protected void setTopicIdImpl(Long topicId) {
		this.topicId = topicId;
    }

    /**
     * Every public setter takes the same two steps: the *Impl method assigns the value, then
     * triggerSubscription notifies binders. An override of an *Impl method in a subclass is used
     * both here and by updateFrom.
     */
    public void setTopicId(Long topicId) {
        setTopicIdImpl(topicId);
        triggerSubscription();
    }

    protected void setContentTypeImpl(Integer contentType) {
		this.contentType = contentType;
    }

    public void setContentType(Integer contentType) {
        setContentTypeImpl(contentType);
        triggerSubscription();
    }

    protected void setContentImpl(String content) {
		this.content = content;
    }

    public void setContent(String content) {
        setContentImpl(content);
        triggerSubscription();
    }

    protected void setUserIdImpl(Long userId) {
		this.userId = userId;
    }

    public void setUserId(Long userId) {
        setUserIdImpl(userId);
        triggerSubscription();
    }

    protected void setUserNameImpl(String userName) {
		this.userName = userName;
    }

    public void setUserName(String userName) {
        setUserNameImpl(userName);
        triggerSubscription();
    }

    protected void setAvatarUrlImpl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        setAvatarUrlImpl(avatarUrl);
        triggerSubscription();
    }

    protected void setCommentTypeImpl(Integer commentType) {
		this.commentType = commentType;
    }

    public void setCommentType(Integer commentType) {
        setCommentTypeImpl(commentType);
        triggerSubscription();
    }

    protected void setCommentContentImpl(String commentContent) {
		this.commentContent = commentContent;
    }

    public void setCommentContent(String commentContent) {
        setCommentContentImpl(commentContent);
        triggerSubscription();
    }

    protected void setCreatedAtImpl(Long createdAt) {
		this.createdAt = createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        setCreatedAtImpl(createdAt);
        triggerSubscription();
    }

    protected void setIsReadImpl(Boolean isRead) {
		this.isRead = isRead;
    }

    public void setIsRead(Boolean isRead) {
        setIsReadImpl(isRead);
        triggerSubscription();
    }

    /**
     * Builds a map keyed by the same snake_case names the JSON constructor reads. A null field is
     * left out unless keepNull is true, in which case its key maps to null. For example, with only
     * topicId = 5 set, getJsonMap(false) gives {topic_id=5}, while getJsonMap(true) gives ten
     * keys, nine of them null.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
		if(topicId != null){
			map.put("topic_id", topicId);
		}else if(keepNull)
			map.put("topic_id",null);
        if(contentType != null){
			map.put("content_type", contentType);
		}else if(keepNull)
			map.put("content_type",null);
        if(content != null){
			map.put("content", content);
		}else if(keepNull)
			map.put("content",null);
        if(userId != null){
			map.put("user_id", userId);
		}else if(keepNull)
			map.put("user_id",null);
        if(userName != null){
			map.put("user_name", userName);
		}else if(keepNull)
			map.put("user_name",null);
        if(avatarUrl != null){
			map.put("avatar_url", avatarUrl);
		}else if(keepNull)
			map.put("avatar_url",null);
        if(commentType != null){
			map.put("comment_type", commentType);
		}else if(keepNull)
			map.put("comment_type",null);
        if(commentContent != null){
			map.put("comment_content", commentContent);
		}else if(keepNull)
			map.put("comment_content",null);
        if(createdAt != null){
			map.put("created_at", createdAt);
		}else if(keepNull)
			map.put("created_at",null);
        if(isRead != null){
			// isRead is written as an integer, so true becomes 1 and false becomes 0 rather than a
			// boolean.
			map.put("is_read", isRead ? 1 : 0);
		}else if(keepNull)
			map.put("is_read",null);
        return map;
    }
    public Map getJsonMap(){
        return getJsonMap(false);
    }

    /**
     * Uses the no-argument getJsonMap, so null fields are dropped. A null list or a null element
     * throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<CircleMessage> array){
        List<Map> ret = new ArrayList<Map>();
        for(CircleMessage e : array)
            ret.add(e.getJsonMap());

        return ret;
    }

    /**
     * Returns a new empty map on each call; no field of this model is recorded in it.
     */
    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<>();
        
        return ret;
    }
	@Override
	public boolean equals(Object o){
		if(o!= null && o instanceof CircleMessage){
			CircleMessage other = (CircleMessage)o;
			// Compares all ten fields, treating two nulls as equal and null against a value as
			// unequal. super.equals is not called and the subject is not compared. Because the
			// check uses instanceof, a subclass instance with matching fields also counts as
			// equal.
			return (this.topicId == null && other.topicId == null || this.topicId != null && this.topicId.equals(other.topicId))&&
        		(this.contentType == null && other.contentType == null || this.contentType != null && this.contentType.equals(other.contentType))&&
        		(this.content == null && other.content == null || this.content != null && this.content.equals(other.content))&&
        		(this.userId == null && other.userId == null || this.userId != null && this.userId.equals(other.userId))&&
        		(this.userName == null && other.userName == null || this.userName != null && this.userName.equals(other.userName))&&
        		(this.avatarUrl == null && other.avatarUrl == null || this.avatarUrl != null && this.avatarUrl.equals(other.avatarUrl))&&
        		(this.commentType == null && other.commentType == null || this.commentType != null && this.commentType.equals(other.commentType))&&
        		(this.commentContent == null && other.commentContent == null || this.commentContent != null && this.commentContent.equals(other.commentContent))&&
        		(this.createdAt == null && other.createdAt == null || this.createdAt != null && this.createdAt.equals(other.createdAt))&&
        		(this.isRead == null && other.isRead == null || this.isRead != null && this.isRead.equals(other.isRead));
		}else
			return false;
	}
	
    public CircleMessage clone(){
        // Starts from the default constructor, so the copy has its own empty subject and none of
        // this object's binders.
        CircleMessage o = new CircleMessage();
        this.cloneTo(o);
        return o;
    }
	protected final void cloneTo(Object o){
		final CircleMessage other = (CircleMessage)o;
		// Base-class state is copied first. Then each non-null field goes through cloneField,
		// while nulls stay null. The cast throws ClassCastException if o is not a CircleMessage.
		super.cloneTo(other);
        other.topicId = (topicId != null )?cloneField(topicId) :null;
        other.contentType = (contentType != null )?cloneField(contentType) :null;
        other.content = (content != null )?cloneField(content) :null;
        other.userId = (userId != null )?cloneField(userId) :null;
        other.userName = (userName != null )?cloneField(userName) :null;
        other.avatarUrl = (avatarUrl != null )?cloneField(avatarUrl) :null;
        other.commentType = (commentType != null )?cloneField(commentType) :null;
        other.commentContent = (commentContent != null )?cloneField(commentContent) :null;
        other.createdAt = (createdAt != null )?cloneField(createdAt) :null;
        other.isRead = (isRead != null )?cloneField(isRead) :null;
	}

    public void updateFrom(CircleMessage other){
        // Values are read from a clone of other. The *Impl setters are used so that the ten
        // assignments produce a single notification at the end instead of ten.
        CircleMessage circleMessage = other.clone();
        
		this.setTopicIdImpl(circleMessage.topicId);
		this.setContentTypeImpl(circleMessage.contentType);
		this.setContentImpl(circleMessage.content);
		this.setUserIdImpl(circleMessage.userId);
		this.setUserNameImpl(circleMessage.userName);
		this.setAvatarUrlImpl(circleMessage.avatarUrl);
		this.setCommentTypeImpl(circleMessage.commentType);
		this.setCommentContentImpl(circleMessage.commentContent);
		this.setCreatedAtImpl(circleMessage.createdAt);
		this.setIsReadImpl(circleMessage.isRead);

        triggerSubscription();
    }

    /**
     * Writes only the listed values, in a fixed order that readObject must mirror exactly with the
     * same types. Adding a field therefore means changing both methods together.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(topicId);
        out.writeObject(contentType);
        out.writeObject(content);
        out.writeObject(userId);
        out.writeObject(userName);
        out.writeObject(avatarUrl);
        out.writeObject(commentType);
        out.writeObject(commentContent);
        out.writeObject(createdAt);
        out.writeObject(isRead);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Java deserialization does not run this class's field initializers, so the subject is
        // recreated here; without it, setters and registerUpdateBinder would hit a null subject.
        // Binders registered before serialization are not restored, and nothing is emitted on
        // read.
        _subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();
        topicId = (Long)in.readObject();
        contentType = (Integer)in.readObject();
        content = (String)in.readObject();
        userId = (Long)in.readObject();
        userName = (String)in.readObject();
        avatarUrl = (String)in.readObject();
        commentType = (Integer)in.readObject();
        commentContent = (String)in.readObject();
        createdAt = (Long)in.readObject();
        isRead = (Boolean)in.readObject();
    }

}
