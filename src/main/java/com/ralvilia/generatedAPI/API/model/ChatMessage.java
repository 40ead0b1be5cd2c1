/*
 * Models one chat message as built from a server JSON object, and lets UI code observe it through
 * a replaying RxJava subject. The JSON constructor checks required keys, builds nested models,
 * then emits the finished instance. Each public setter and updateFrom change state through the
 * protected Impl setters and then emit once, so registered binders see every change. getJsonMap
 * turns the fields back into JSON-ready maps. clone, equals and the custom writeObject/readObject
 * pair each walk the same twenty fields in the same order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.CommentType;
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

public class ChatMessage extends APIModelBase<ChatMessage> implements Serializable, Cloneable {

	/**
	 * Holds the latest emitted instance and replays it to each new subscriber; it starts with no
	 * value, so a default-constructed message notifies nobody until its first public setter or
	 * updateFrom call.
	 */
	BehaviorSubject<ChatMessage> _subject = BehaviorSubject.create();

	protected Long messageId;
	protected CommonUserInfo user;
	protected Boolean isAdmin;
	protected CommentType commentType;
	protected String comment;
	protected Image image;
	protected Integer voiceSeconds;
	protected Boolean isVoiceChecked;
	protected Long createdAt;
	protected Boolean active;
	protected Long toUserId;
	protected String toUserName;
	protected String city;
	protected Integer praiseCount;
	protected Long topicGroupId;
	protected Vote vote;
	protected Post post;
	protected RedPackage redPackage;
	protected BriefTopic recommendTopic;
	protected ClubBasic club;


	public ChatMessage() {
		super();
	}

	/**
	 * Absent required keys (message_id, user, comment_type, comment, voice_seconds, created_at,
	 * active, city, praise_count) throw ParameterCheckFailException; absent optional keys leave
	 * the matching field null.
	 */
	public ChatMessage(JSONObject obj) throws Exception {
		super();
		if (!obj.has("message_id"))
			throw new ParameterCheckFailException("messageId is missing in model ChatMessage");
		messageId = obj.getLong("message_id");
		if (!obj.has("user"))
			throw new ParameterCheckFailException("user is missing in model ChatMessage");
		Object userValue = obj.get("user");
		// A JSON empty array stands in for an empty object, so "user": [] yields a CommonUserInfo
		// built from {}; a non-empty array would fail the cast with ClassCastException.
		if ((userValue instanceof JSONArray) && (((JSONArray)userValue).length() == 0))
			userValue = new JSONObject();
		user = new CommonUserInfo((JSONObject)userValue);
		if (obj.has("is_admin")) {
			
			isAdmin = parseBoolean(obj, "is_admin");
			
		}
		else
			isAdmin = null;
		if (!obj.has("comment_type"))
			throw new ParameterCheckFailException("commentType is missing in model ChatMessage");
		
		// The stored int goes through CommentType.fromValue, and getJsonMap writes back
		// commentType.value.
		commentType = obj.has("comment_type") ? CommentType.fromValue(obj.getInt("comment_type")) : null;
		
		if (!obj.has("comment"))
			throw new ParameterCheckFailException("comment is missing in model ChatMessage");
		comment = obj.getString("comment");
		if (obj.has("image")) {
			Object imageValue = obj.get("image");
			if ((imageValue instanceof JSONArray) && (((JSONArray)imageValue).length() == 0))
				imageValue = new JSONObject();
			image = new Image((JSONObject)imageValue);
		}
		else
			image = null;
		if (!obj.has("voice_seconds"))
			throw new ParameterCheckFailException("voiceSeconds is missing in model ChatMessage");
		voiceSeconds = obj.getInt("voice_seconds");
		if (obj.has("is_voice_checked")) {
			
			isVoiceChecked = parseBoolean(obj, "is_voice_checked");
			
		}
		else
			isVoiceChecked = null;
		if (!obj.has("created_at"))
			throw new ParameterCheckFailException("createdAt is missing in model ChatMessage");
		createdAt = obj.getLong("created_at");
		if (!obj.has("active"))
			throw new ParameterCheckFailException("active is missing in model ChatMessage");
		
		active = parseBoolean(obj, "active");
		
		if (obj.has("to_user_id"))
			toUserId = obj.getLong("to_user_id");
		else
			toUserId = null;
		if (obj.has("to_user_name"))
			toUserName = obj.getString("to_user_name");
		else
			toUserName = null;
		if (!obj.has("city"))
			throw new ParameterCheckFailException("city is missing in model ChatMessage");
		city = obj.getString("city");
		if (!obj.has("praise_count"))
			throw new ParameterCheckFailException("praiseCount is missing in model ChatMessage");
		praiseCount = obj.getInt("praise_count");
		if (obj.has("topic_group_id"))
			topicGroupId = obj.getLong("topic_group_id");
		else
			topicGroupId = null;
	if (obj.has("vote")) {
			Object voteValue = obj.get("vote");
			if ((voteValue instanceof JSONArray) && (((JSONArray)voteValue).length() == 0))
				voteValue = new JSONObject();
			vote = new Vote((JSONObject)voteValue);
		}
		else
			vote = null;
		if (obj.has("post")) {
			Object postValue = obj.get("post");
			if ((postValue instanceof JSONArray) && (((JSONArray)postValue).length() == 0))
				postValue = new JSONObject();
			post = new Post((JSONObject)postValue);
		}
		else
			post = null;
		if (obj.has("red_package")) {
			Object redPackageValue = obj.get("red_package");
			if ((redPackageValue instanceof JSONArray) && (((JSONArray)redPackageValue).length() == 0))
				redPackageValue = new JSONObject();
			redPackage = new RedPackage((JSONObject)redPackageValue);
		}
		else
			redPackage = null;
		if (obj.has("recommend_topic")) {
			Object recommendTopicValue = obj.get("recommend_topic");
			if ((recommendTopicValue instanceof JSONArray) && (((JSONArray)recommendTopicValue).length() == 0))
				recommendTopicValue = new JSONObject();
			recommendTopic = new BriefTopic((JSONObject)recommendTopicValue);
		}
		else
			recommendTopic = null;
		if (obj.has("club")) {
			Object clubValue = obj.get("club");
			if ((clubValue instanceof JSONArray) && (((JSONArray)clubValue).length() == 0))
				clubValue = new JSONObject();
			club = new ClubBasic((JSONObject)clubValue);
		}
		else
			club = null;
		// Emitted only after every field is set, so the subject never replays a half-built message
		// to later subscribers.
		triggerSubscription();
	}

	/**
	 * Because the subject replays, a binder registered after a value was emitted is called at once
	 * with that value, then again on each later emission; errors and completion are ignored.
	 * Unsubscribing the returned Subscription stops the calls.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<ChatMessage> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<ChatMessage>() {
		    @Override
		    public void onCompleted() {
		    }

		    @Override
		    public void onError(Throwable e) {
		    }

		    @Override
		    public void onNext(ChatMessage value) {
		    	modelUpdateBinder.bind(value);
		    }
		});
	}
	
	/**
	 * The direct bind(this) runs in addition to any replay, so on an instance that has already
	 * emitted the binder is called twice right away.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<ChatMessage> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow)
			modelUpdateBinder.bind(this);
		return ret;
	}
	
	
	
	/**
	 * Pushes this same instance, not a copy, so binders read the current field values.
	 */
	void triggerSubscription() {
		_subject.onNext(this);
	}


	
	public Long getMessageId() {
		return messageId;
	}

	
	public CommonUserInfo getUser() {
		return user;
	}

	
	public Boolean getIsAdmin() {
		return isAdmin;
	}

	/**
	 * Returns the boxed value, which can be null when is_admin was absent; unboxing it in a
	 * condition would throw NullPointerException.
	 */
	public Boolean isIsAdmin() {
		return getIsAdmin();
	}

	
	public CommentType getCommentType() {
		return commentType;
	}

	
	public String getComment() {
		return comment;
	}

	
	public Image getImage() {
		return image;
	}

	
	public Integer getVoiceSeconds() {
		return voiceSeconds;
	}

	
	public Boolean getIsVoiceChecked() {
		return isVoiceChecked;
	}

	public Boolean isIsVoiceChecked() {
		return getIsVoiceChecked();
	}

	
	public Long getCreatedAt() {
		return createdAt;
	}

	
	public Boolean getActive() {
		return active;
	}

	public Boolean isActive() {
		return getActive();
	}

	
	public Long getToUserId() {
		return toUserId;
	}

	
	public String getToUserName() {
		return toUserName;
	}

	
	public String getCity() {
		return city;
	}

	
	public Integer getPraiseCount() {
		return praiseCount;
	}

	
	public Long getTopicGroupId() {
		return topicGroupId;
	}

	
	public Vote getVote() {
		return vote;
	}

	
	public Post getPost() {
		return post;
	}

	
	public RedPackage getRedPackage() {
		return redPackage;
	}

	
	public BriefTopic getRecommendTopic() {
		return recommendTopic;
	}

	
	public ClubBasic getClub() {
		return club;
	}

	
	/**
	 * The Impl setters change state without notifying; the public setters add one emission, and
	 * updateFrom calls many Impl setters and emits only once at the end.
	 */
	protected void setMessageIdImpl(Long messageId) {
		this.messageId = messageId;
	}

	
	public void setMessageId(Long messageId) {
		setMessageIdImpl(messageId);
		triggerSubscription();
	}

	
	/**
	 * Null clears the field and first pushes null to the old nested model's subscribers; a
	 * non-null value is merged into an existing nested model with updateFrom, so binders on that
	 * object stay attached; otherwise the argument object itself is adopted.
	 */
	protected void setUserImpl(CommonUserInfo user) {
		if (user == null) {
			if (this.user != null)
				this.user._subject.onNext(null);
			this.user = null;
		}
		else if (this.user != null)
			this.user.updateFrom(user);
		else
			this.user = user;
	}

	
	/**
	 * Emits after the change; if the user was merged in place, its own subject is driven by
	 * CommonUserInfo.updateFrom, not by this method.
	 */
	public void setUser(CommonUserInfo user) {
		setUserImpl(user);
		triggerSubscription();
	}

	
	protected void setIsAdminImpl(Boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	
	public void setIsAdmin(Boolean isAdmin) {
		setIsAdminImpl(isAdmin);
		triggerSubscription();
	}

	
	protected void setCommentTypeImpl(CommentType commentType) {
		this.commentType = commentType;
	}

	
	public void setCommentType(CommentType commentType) {
		setCommentTypeImpl(commentType);
		triggerSubscription();
	}

	
	protected void setCommentImpl(String comment) {
		this.comment = comment;
	}

	
	public void setComment(String comment) {
		setCommentImpl(comment);
		triggerSubscription();
	}

	
	/**
	 * Same three cases as setUserImpl: null clears and signals null, an existing image is updated
	 * in place, otherwise the argument is adopted.
	 */
	protected void setImageImpl(Image image) {
		if (image == null) {
			if (this.image != null)
				this.image._subject.onNext(null);
			this.image = null;
		}
		else if (this.image != null)
			this.image.updateFrom(image);
		else
			this.image = image;
	}

	
	public void setImage(Image image) {
		setImageImpl(image);
		triggerSubscription();
	}

	
	protected void setVoiceSecondsImpl(Integer voiceSeconds) {
		this.voiceSeconds = voiceSeconds;
	}

	
	public void setVoiceSeconds(Integer voiceSeconds) {
		setVoiceSecondsImpl(voiceSeconds);
		triggerSubscription();
	}

	
	protected void setIsVoiceCheckedImpl(Boolean isVoiceChecked) {
		this.isVoiceChecked = isVoiceChecked;
	}

	
	public void setIsVoiceChecked(Boolean isVoiceChecked) {
		setIsVoiceCheckedImpl(isVoiceChecked);
		triggerSubscription();
	}

	
	protected void setCreatedAtImpl(Long createdAt) {
		this.createdAt = createdAt;
	}

	
	public void setCreatedAt(Long createdAt) {
		setCreatedAtImpl(createdAt);
		triggerSubscription();
	}

	
	protected void setActiveImpl(Boolean active) {
		this.active = active;
	}

	
	public void setActive(Boolean active) {
		setActiveImpl(active);
		triggerSubscription();
	}

	
	protected void setToUserIdImpl(Long toUserId) {
		this.toUserId = toUserId;
	}

	
	public void setToUserId(Long toUserId) {
		setToUserIdImpl(toUserId);
		triggerSubscription();
	}

	
	protected void setToUserNameImpl(String toUserName) {
		this.toUserName = toUserName;
	}

	
	public void setToUserName(String toUserName) {
		setToUserNameImpl(toUserName);
		triggerSubscription();
	}

	
	protected void setCityImpl(String city) {
		this.city = city;
	}

	
	public void setCity(String city) {
		setCityImpl(city);
		triggerSubscription();
	}

	
	protected void setPraiseCountImpl(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}

	
	public void setPraiseCount(Integer praiseCount) {
		setPraiseCountImpl(praiseCount);
		triggerSubscription();
	}

	
	protected void setTopicGroupIdImpl(Long topicGroupId) {
		this.topicGroupId = topicGroupId;
	}

	
	public void setTopicGroupId(Long topicGroupId) {
		setTopicGroupIdImpl(topicGroupId);
		triggerSubscription();
	}

	
	/**
	 * Same clear, merge or adopt pattern as setUserImpl, applied to the nested vote.
	 */
	protected void setVoteImpl(Vote vote) {
		if (vote == null) {
			if (this.vote != null)
				this.vote._subject.onNext(null);
			this.vote = null;
		}
		else if (this.vote != null)
			this.vote.updateFrom(vote);
		else
			this.vote = vote;
	}

	
	public void setVote(Vote vote) {
		setVoteImpl(vote);
		triggerSubscription();
	}

	
	/**
	 * Same clear, merge or adopt pattern, applied to the nested post.
	 */
	protected void setPostImpl(Post post) {
		if (post == null) {
			if (this.post != null)
				this.post._subject.onNext(null);
			this.post = null;
		}
		else if (this.post != null)
			this.post.updateFrom(post);
		else
			this.post = post;
	}

	
	public void setPost(Post post) {
		setPostImpl(post);
		triggerSubscription();
	}

	
	/**
	 * Same clear, merge or adopt pattern, applied to the nested red package.
	 */
	protected void setRedPackageImpl(RedPackage redPackage) {
		if (redPackage == null) {
			if (this.redPackage != null)
				this.redPackage._subject.onNext(null);
			this.redPackage = null;
		}
		else if (this.redPackage != null)
			this.redPackage.updateFrom(redPackage);
		else
			this.redPackage = redPackage;
	}

	
	public void setRedPackage(RedPackage redPackage) {
		setRedPackageImpl(redPackage);
		triggerSubscription();
	}

	
	/**
	 * Same clear, merge or adopt pattern, applied to the recommended topic.
	 */
	protected void setRecommendTopicImpl(BriefTopic recommendTopic) {
		if (recommendTopic == null) {
			if (this.recommendTopic != null)
				this.recommendTopic._subject.onNext(null);
			this.recommendTopic = null;
		}
		else if (this.recommendTopic != null)
			this.recommendTopic.updateFrom(recommendTopic);
		else
			this.recommendTopic = recommendTopic;
	}

	
	public void setRecommendTopic(BriefTopic recommendTopic) {
		setRecommendTopicImpl(recommendTopic);
		triggerSubscription();
	}

	
	/**
	 * Same clear, merge or adopt pattern, applied to the nested club.
	 */
	protected void setClubImpl(ClubBasic club) {
		if (club == null) {
			if (this.club != null)
				this.club._subject.onNext(null);
			this.club = null;
		}
		else if (this.club != null)
			this.club.updateFrom(club);
		else
			this.club = club;
	}

	
	public void setClub(ClubBasic club) {
		setClubImpl(club);
		triggerSubscription();
	}

	
	/**
	 * Uses the snake_case keys the JSON constructor reads. Booleans become 1 or 0, so isAdmin true
	 * gives "is_admin": 1. With keepNull false a null field's key is left out; with keepNull true
	 * it is put with a null value. Nested models always use their no-argument getJsonMap, so
	 * keepNull does not reach them.
	 */
	@SuppressWarnings("rawtypes")
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
	if (messageId != null)
			map.put("message_id", messageId);
		else if (keepNull)
			map.put("message_id", null);
		if (user != null)
			map.put("user", user.getJsonMap());
		else if (keepNull)
			map.put("user", null);
		if (isAdmin != null)
			map.put("is_admin", isAdmin ? 1 : 0);
		else if (keepNull)
			map.put("is_admin", null);
		if (commentType != null)
			map.put("comment_type", commentType.value);
		else if (keepNull)
			map.put("comment_type", null);
		if (comment != null)
			map.put("comment", comment);
		else if (keepNull)
			map.put("comment", null);
		if (image != null)
			map.put("image", image.getJsonMap());
		else if (keepNull)
			map.put("image", null);
		if (voiceSeconds != null)
			map.put("voice_seconds", voiceSeconds);
		else if (keepNull)
			map.put("voice_seconds", null);
		if (isVoiceChecked != null)
			map.put("is_voice_checked", isVoiceChecked ? 1 : 0);
		else if (keepNull)
			map.put("is_voice_checked", null);
		if (createdAt != null)
			map.put("created_at", createdAt);
		else if (keepNull)
			map.put("created_at", null);
		if (active != null)
			map.put("active", active ? 1 : 0);
		else if (keepNull)
			map.put("active", null);
		if (toUserId != null)
			map.put("to_user_id", toUserId);
		else if (keepNull)
			map.put("to_user_id", null);
		if (toUserName != null)
			map.put("to_user_name", toUserName);
		else if (keepNull)
			map.put("to_user_name", null);
		if (city != null)
			map.put("city", city);
		else if (keepNull)
			map.put("city", null);
		if (praiseCount != null)
			map.put("praise_count", praiseCount);
		else if (keepNull)
			map.put("praise_count", null);
		if (topicGroupId != null)
			map.put("topic_group_id", topicGroupId);
		else if (keepNull)
			map.put("topic_group_id", null);
		if (vote != null)
			map.put("vote", vote.getJsonMap());
		else if (keepNull)
			map.put("vote", null);
		if (post != null)
			map.put("post", post.getJsonMap());
		else if (keepNull)
			map.put("post", null);
		if (redPackage != null)
			map.put("red_package", redPackage.getJsonMap());
		else if (keepNull)
			map.put("red_package", null);
		if (recommendTopic != null)
			map.put("recommend_topic", recommendTopic.getJsonMap());
		else if (keepNull)
			map.put("recommend_topic", null);
	if (club != null)
			map.put("club", club.getJsonMap());
		else if (keepNull)
			map.put("club", null);
	return map;
	}

	@SuppressWarnings("rawtypes")
	public Map getJsonMap() {
		// The common form, which drops every null field.
		return getJsonMap(false);
	}

	@SuppressWarnings("rawtypes")
	public static List<Map> getJsonArrayMap(List<ChatMessage> array) {
		List<Map> ret = new ArrayList<Map>();
		for (ChatMessage e: array)
			ret.add(e.getJsonMap());
		return ret;
	}

	@SuppressWarnings("rawtypes")
	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<String, Class>();
		return ret;
	}

	


	
	/**
	 * Each pair of clauses makes a field match only when both sides are null or both are equal; a
	 * messageId of 5 against null fails at once. Nested models are compared with their own equals.
	 * The subject and subscribers take no part, and instanceof lets a subclass instance compare
	 * equal.
	 */
	public boolean equals(Object obj) {
		return obj != null &&
			(obj instanceof ChatMessage) &&
			(messageId != null || ((ChatMessage)obj).messageId == null) &&
			(messageId == null || messageId.equals(((ChatMessage)obj).messageId)) &&
			(user != null || ((ChatMessage)obj).user == null) &&
			(user == null || user.equals(((ChatMessage)obj).user)) &&
			(isAdmin != null || ((ChatMessage)obj).isAdmin == null) &&
			(isAdmin == null || isAdmin.equals(((ChatMessage)obj).isAdmin)) &&
			(commentType != null || ((ChatMessage)obj).commentType == null) &&
			(commentType == null || commentType.equals(((ChatMessage)obj).commentType)) &&
			(comment != null || ((ChatMessage)obj).comment == null) &&
			(comment == null || comment.equals(((ChatMessage)obj).comment)) &&
			(image != null || ((ChatMessage)obj).image == null) &&
			(image == null || image.equals(((ChatMessage)obj).image)) &&
			(voiceSeconds != null || ((ChatMessage)obj).voiceSeconds == null) &&
			(voiceSeconds == null || voiceSeconds.equals(((ChatMessage)obj).voiceSeconds)) &&
			(isVoiceChecked != null || ((ChatMessage)obj).isVoiceChecked == null) &&
			(isVoiceChecked == null || isVoiceChecked.equals(((ChatMessage)obj).isVoiceChecked)) &&
			(createdAt != null || ((ChatMessage)obj).createdAt == null) &&
			(createdAt == null || createdAt.equals(((ChatMessage)obj).createdAt)) &&
			(active != null || ((ChatMessage)obj).active == null) &&
			(active == null || active.equals(((ChatMessage)obj).active)) &&
			(toUserId != null || ((ChatMessage)obj).toUserId == null) &&
			(toUserId == null || toUserId.equals(((ChatMessage)obj).toUserId)) &&
			(toUserName != null || ((ChatMessage)obj).toUserName == null) &&
			(toUserName == null || toUserName.equals(((ChatMessage)obj).toUserName)) &&
			(city != null || ((ChatMessage)obj).city == null) &&
			(city == null || city.equals(((ChatMessage)obj).city)) &&
			(praiseCount != null || ((ChatMessage)obj).praiseCount == null) &&
			(praiseCount == null || praiseCount.equals(((ChatMessage)obj).praiseCount)) &&
			(topicGroupId != null || ((ChatMessage)obj).topicGroupId == null) &&
			(topicGroupId == null || topicGroupId.equals(((ChatMessage)obj).topicGroupId)) &&
			(vote != null || ((ChatMessage)obj).vote == null) &&
			(vote == null || vote.equals(((ChatMessage)obj).vote)) &&
			(post != null || ((ChatMessage)obj).post == null) &&
			(post == null || post.equals(((ChatMessage)obj).post)) &&
			(redPackage != null || ((ChatMessage)obj).redPackage == null) &&
			(redPackage == null || redPackage.equals(((ChatMessage)obj).redPackage)) &&
			(recommendTopic != null || ((ChatMessage)obj).recommendTopic == null) &&
			(recommendTopic == null || recommendTopic.equals(((ChatMessage)obj).recommendTopic)) &&
			(club != null || ((ChatMessage)obj).club == null) &&
			(club == null || club.equals(((ChatMessage)obj).club));
	}

	/**
	 * Built with the no-arg constructor, so the copy has its own empty subject and no binders;
	 * only field state is carried over.
	 */
	public ChatMessage clone() {
		ChatMessage copy = new ChatMessage();
		cloneTo(copy);
		return copy;
	}

	/**
	 * Copies the base-class state first, then each field through cloneField, keeping null as null.
	 * The target must be a ChatMessage, or the cast throws ClassCastException.
	 */
	final protected void cloneTo(Object target) {
		ChatMessage other = (ChatMessage)target;
		super.cloneTo(other);
		other.messageId = messageId != null ? cloneField(messageId) : null;
		other.user = user != null ? cloneField(user) : null;
		other.isAdmin = isAdmin != null ? cloneField(isAdmin) : null;
		other.commentType = commentType != null ? cloneField(commentType) : null;
		other.comment = comment != null ? cloneField(comment) : null;
		other.image = image != null ? cloneField(image) : null;
		other.voiceSeconds = voiceSeconds != null ? cloneField(voiceSeconds) : null;
		other.isVoiceChecked = isVoiceChecked != null ? cloneField(isVoiceChecked) : null;
		other.createdAt = createdAt != null ? cloneField(createdAt) : null;
		other.active = active != null ? cloneField(active) : null;
		other.toUserId = toUserId != null ? cloneField(toUserId) : null;
		other.toUserName = toUserName != null ? cloneField(toUserName) : null;
		other.city = city != null ? cloneField(city) : null;
		other.praiseCount = praiseCount != null ? cloneField(praiseCount) : null;
		other.topicGroupId = topicGroupId != null ? cloneField(topicGroupId) : null;
		other.vote = vote != null ? cloneField(vote) : null;
		other.post = post != null ? cloneField(post) : null;
		other.redPackage = redPackage != null ? cloneField(redPackage) : null;
		other.recommendTopic = recommendTopic != null ? cloneField(recommendTopic) : null;
		other.club = club != null ? cloneField(club) : null;
	}

	/**
	 * Replaces every field, not just the non-null ones: a null toUserName in other sets this
	 * toUserName to null. Nested setters adopt objects from the clone, not from other directly.
	 * The single trigger at the end means binders see one emission for the whole update.
	 */
	public void updateFrom(ChatMessage other) {
		ChatMessage message = other.clone();
		setMessageIdImpl(message.messageId);
		setUserImpl(message.user);
		setIsAdminImpl(message.isAdmin);
		setCommentTypeImpl(message.commentType);
		setCommentImpl(message.comment);
		setImageImpl(message.image);
		setVoiceSecondsImpl(message.voiceSeconds);
		setIsVoiceCheckedImpl(message.isVoiceChecked);
		setCreatedAtImpl(message.createdAt);
		setActiveImpl(message.active);
		setToUserIdImpl(message.toUserId);
		setToUserNameImpl(message.toUserName);
		setCityImpl(message.city);
		setPraiseCountImpl(message.praiseCount);
		setTopicGroupIdImpl(message.topicGroupId);
		setVoteImpl(message.vote);
		setPostImpl(message.post);
		setRedPackageImpl(message.redPackage);
		setRecommendTopicImpl(message.recommendTopic);
		setClubImpl(message.club);
		triggerSubscription();
	}

	/**
	 * Writes only the listed values, starting with the base class's _created_at, and readObject
	 * must read them in exactly this order and with matching types; nested models must be
	 * Serializable for this to succeed.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException{
		out.writeObject(_created_at);
		
	out.writeObject(messageId);
	out.writeObject(user);
	out.writeObject(isAdmin);
	out.writeObject(commentType);
	out.writeObject(comment);
	out.writeObject(image);
	out.writeObject(voiceSeconds);
	out.writeObject(isVoiceChecked);
	out.writeObject(createdAt);
	out.writeObject(active);
	out.writeObject(toUserId);
	out.writeObject(toUserName);
	out.writeObject(city);
	out.writeObject(praiseCount);
	out.writeObject(topicGroupId);
	out.writeObject(vote);
	out.writeObject(post);
	out.writeObject(redPackage);
	out.writeObject(recommendTopic);
	out.writeObject(club);
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Field initializers do not run during deserialization, so _subject is created again here;
		// without it triggerSubscription and registerUpdateBinder would throw
		// NullPointerException. The restored instance has no binders and has emitted nothing.
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		
	// Same order as writeObject; a stream written with a different field order would make these
	// casts throw ClassCastException.
	messageId = (Long)in.readObject();
	user = (CommonUserInfo)in.readObject();
	isAdmin = (Boolean)in.readObject();
	commentType = (CommentType)in.readObject();
	comment = (String)in.readObject();
	image = (Image)in.readObject();
	voiceSeconds = (Integer)in.readObject();
	isVoiceChecked = (Boolean)in.readObject();
	createdAt = (Long)in.readObject();
	active = (Boolean)in.readObject();
	toUserId = (Long)in.readObject();
	toUserName = (String)in.readObject();
	city = (String)in.readObject();
	praiseCount = (Integer)in.readObject();
	topicGroupId = (Long)in.readObject();
	vote = (Vote)in.readObject();
	post = (Post)in.readObject();
	redPackage = (RedPackage)in.readObject();
	recommendTopic = (BriefTopic)in.readObject();
	club = (ClubBasic)in.readObject();
	}

}
