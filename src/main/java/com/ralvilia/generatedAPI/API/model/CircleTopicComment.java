/*
 * Holds one comment in a topic thread, built from a server JSON object and written back to a
 * JSON-ready map. The JSON constructor checks six required keys and sets any missing optional key
 * to null. Each public setter stores its value through a matching protected set...Impl method and
 * then calls triggerSubscription, which pushes this instance into a BehaviorSubject so registered
 * binders see the new state. Nested models such as the user or vote are merged in place rather
 * than replaced. updateFrom, clone, equals and the custom writeObject/readObject pair each walk
 * all 22 fields in the same declared order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.CommentType;
import com.ralvilia.generatedAPI.API.enums.LectureSpeakerType;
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
 * The class is both the parsed shape of the comment and an observable holder, so one instance is
 * meant to be kept and mutated while binders watch it.
 */
@SuppressWarnings("ALL")
public class CircleTopicComment extends APIModelBase<CircleTopicComment> implements Serializable,Cloneable {

	/**
	 * Filled from the required key comment_id by the JSON constructor; only the no-arg constructor
	 * or a setter can leave it null.
	 */
	protected Long commentId;
	protected Long topicId;
	/**
	 * Required in JSON; its setter merges new data into the existing instance, so references to
	 * the old object held elsewhere stay current.
	 */
	protected CommonUserInfo user;
	/**
	 * Parsed from an int through LectureSpeakerType.fromValue and written back as that enum's
	 * value field.
	 */
	protected LectureSpeakerType speakerType;
	protected String comment;
	protected com.ralvilia.generatedAPI.API.model.Image image;
	protected CommentType commentType;
	/**
	 * Required key comment_at, read with getLong and written back unchanged.
	 */
	protected Long commentAt;
	/**
	 * Required key floor.
	 */
	protected Integer floor;
	/**
	 * Read with the inherited parseBoolean helper and written back as 1 or 0, not as a JSON
	 * boolean.
	 */
	protected Boolean active;
	protected Integer voiceSeconds;
	protected Boolean isVoiceChecked;
	protected String beRepliedName;
	/**
	 * Paired with beRepliedName; both are optional and parsed independently, so either may be null
	 * while the other is set.
	 */
	protected Long beRepliedUserId;
	protected String city;
	protected Integer praiseCount;
	protected Boolean isSpeakerPraised;
	protected Long topicGroupId;
	/**
	 * The four nested objects below are optional and use the same merge-in-place setter pattern as
	 * user and image.
	 */
	protected Vote vote;
	protected Post post;
	protected RedPackage redPackage;
	protected BriefTopic recommendTopic;

	/**
	 * Leaves every field null and emits nothing, which is why clone can use it as a blank target
	 * without waking any binder.
	 */
	public CircleTopicComment() {
		super();
	}

	/**
	 * Fails fast: a missing comment_id, topic_id, user, comment, comment_at or floor throws
	 * ParameterCheckFailException at that point, so the half-filled object never escapes. A key
	 * that is present with a value of the wrong type makes the org.json getter throw instead.
	 */
	public CircleTopicComment(final JSONObject obj) throws Exception {
		if (!obj.has("comment_id")) {
			throw new ParameterCheckFailException("commentId is missing in model CircleTopicComment");
		}
		this.commentId = obj.getLong("comment_id");
		if (!obj.has("topic_id")) {
			throw new ParameterCheckFailException("topicId is missing in model CircleTopicComment");
		}
		this.topicId = obj.getLong("topic_id");
		if (!obj.has("user")) {
			throw new ParameterCheckFailException("user is missing in model CircleTopicComment");
		}
		// An empty JSONArray is swapped for an empty JSONObject so the cast below succeeds and
		// builds a CommonUserInfo from no keys; a non-empty array or any other non-object value
		// makes the cast throw ClassCastException.
		Object userValue = obj.get("user");
		if (userValue instanceof JSONArray && ((JSONArray)userValue).length() == 0)
			userValue = new JSONObject();
		this.user = new CommonUserInfo((JSONObject)userValue);
		// What fromValue returns for an int that matches no constant is decided inside
		// LectureSpeakerType.
		if (obj.has("speaker_type")) {
			this.speakerType = obj.has("speaker_type") ? LectureSpeakerType.fromValue(obj.getInt("speaker_type")) :  null;
		}
		else {
			this.speakerType = null;
		}
		if (!obj.has("comment")) {
			throw new ParameterCheckFailException("comment is missing in model CircleTopicComment");
		}
		this.comment = obj.getString("comment");
		if (obj.has("image")) {
			// Same empty-array-to-empty-object substitution as for user, applied to each optional
			// nested object below.
			Object imageValue = obj.get("image");
			if (imageValue instanceof JSONArray && ((JSONArray)imageValue).length() == 0)
				imageValue = new JSONObject();
			this.image = new com.ralvilia.generatedAPI.API.model.Image((JSONObject)imageValue);
		}
		else {
			this.image = null;
		}
		if (obj.has("comment_type")) {
			this.commentType = obj.has("comment_type") ? CommentType.fromValue(obj.getInt("comment_type")) :  null;
		}
		else {
			this.commentType = null;
		}
		if (!obj.has("comment_at")) {
			throw new ParameterCheckFailException("commentAt is missing in model CircleTopicComment");
		}
		this.commentAt = obj.getLong("comment_at");
		if (!obj.has("floor")) {
			throw new ParameterCheckFailException("floor is missing in model CircleTopicComment");
		}
		this.floor = obj.getInt("floor");
		if (obj.has("active")) {
			// The three boolean keys go through parseBoolean rather than getBoolean, so what forms
			// they accept is set by that inherited helper.
			this.active = parseBoolean(obj,"active");
		}
		else {
			this.active = null;
		}
		if (obj.has("voice_seconds")) {
			this.voiceSeconds = obj.getInt("voice_seconds");
		}
		else {
			this.voiceSeconds = null;
		}
		if (obj.has("is_voice_checked")) {
			this.isVoiceChecked = parseBoolean(obj,"is_voice_checked");
		}
		else {
			this.isVoiceChecked = null;
		}
		if (obj.has("be_replied_name")) {
			this.beRepliedName = obj.getString("be_replied_name");
		}
		else {
			this.beRepliedName = null;
		}
		if (obj.has("be_replied_user_id")) {
			this.beRepliedUserId = obj.getLong("be_replied_user_id");
		}
		else {
			this.beRepliedUserId = null;
		}
		if (obj.has("city")) {
			this.city = obj.getString("city");
		}
		else {
			this.city = null;
		}
		if (obj.has("praise_count")) {
			this.praiseCount = obj.getInt("praise_count");
		}
		else {
			this.praiseCount = null;
		}
		if (obj.has("is_speaker_praised")) {
			this.isSpeakerPraised = parseBoolean(obj,"is_speaker_praised");
		}
		else {
			this.isSpeakerPraised = null;
		}
		if (obj.has("topic_group_id")) {
			this.topicGroupId = obj.getLong("topic_group_id");
		}
		else {
			this.topicGroupId = null;
		}
		if (obj.has("vote")) {
			Object voteValue = obj.get("vote");
			if (voteValue instanceof JSONArray && ((JSONArray)voteValue).length() == 0)
				voteValue = new JSONObject();
			this.vote = new Vote((JSONObject)voteValue);
		}
		else {
			this.vote= null;
		}
		if (obj.has("post")) {
			Object postValue = obj.get("post");
			if (postValue instanceof JSONArray && ((JSONArray)postValue).length() == 0)
				postValue = new JSONObject();
			this.post = new Post((JSONObject)postValue);
		}
		else {
			this.post= null;
		}
		if (obj.has("red_package")) {
			Object redPackageValue = obj.get("red_package");
			if (redPackageValue instanceof JSONArray && ((JSONArray)redPackageValue).length() == 0)
				redPackageValue = new JSONObject();
			this.redPackage = new RedPackage((JSONObject)redPackageValue);
		}
		else {
			this.redPackage= null;
		}
		if (obj.has("recommend_topic")) {
			Object recommendTopicValue = obj.get("recommend_topic");
			if (recommendTopicValue instanceof JSONArray && ((JSONArray)recommendTopicValue).length() == 0)
				recommendTopicValue = new JSONObject();
			this.recommendTopic = new BriefTopic((JSONObject)recommendTopicValue);
		}
		else {
			this.recommendTopic= null;
		}

		// Runs last so the first emission carries fully parsed state. _subject already exists here
		// because field initializers run before the constructor body, and the BehaviorSubject
		// keeps this value, so a binder registered later receives it at once.
		triggerSubscription();
	}

	/**
	 * Keeps the latest emitted value and replays it to each new subscriber. Package-visible so
	 * models that contain this one can push null into it when clearing it. It is not written by
	 * writeObject and is rebuilt in readObject.
	 */
	BehaviorSubject<CircleTopicComment> _subject = BehaviorSubject.create();
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleTopicComment> modelUpdateBinder) {

		return _subject.subscribe(new Subscriber<CircleTopicComment>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(CircleTopicComment value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * If a value was already emitted, the subscription itself delivers it, so with triggerNow true
	 * the binder runs twice: once from the replay and once from the direct call. With false, a
	 * never-emitted instance gives no initial call.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleTopicComment> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow)
			modelUpdateBinder.bind(this);
		return ret;
	}

	/**
	 * Called by every public setter and by updateFrom after the field change, never by the
	 * set...Impl methods, so batched updates can emit once.
	 */
	void triggerSubscription() {
		_subject.onNext(this);
	}


	/**
	 评论ID
	*/
	public Long getCommentId() {
		return commentId;
	}

	/**
	 话题ID
	*/
	public Long getTopicId() {
		return topicId;
	}

	/**
	 用户
	*/
	public CommonUserInfo getUser() {
		return user;
	}

	/**
	 发言人身份类型
	*/
	public LectureSpeakerType getSpeakerType() {
		return speakerType;
	}

	/**
	 评论
	*/
	public String getComment() {
		return comment;
	}

	/**
	 图片
	*/
	public com.ralvilia.generatedAPI.API.model.Image getImage() {
		return image;
	}

	/**
	 评论类型
	*/
	public CommentType getCommentType() {
		return commentType;
	}

	/**
	 创建时间
	*/
	public Long getCommentAt() {
		return commentAt;
	}

	/**
	 楼层数
	*/
	public Integer getFloor() {
		return floor;
	}

	/**
	 是否有效
	*/
	public Boolean getActive() {
		return active;
	}

	/**
	 是否有效
	*/
	public Boolean isActive() {
		return getActive();
	}
	/**
	 语音时长
	*/
	public Integer getVoiceSeconds() {
		return voiceSeconds;
	}

	/**
	 语音是否被审核通过
	*/
	public Boolean getIsVoiceChecked() {
		return isVoiceChecked;
	}

	/**
	 语音是否被审核通过
	*/
	public Boolean isIsVoiceChecked() {
		return getIsVoiceChecked();
	}
	/**
	 被回复用户名
	*/
	public String getBeRepliedName() {
		return beRepliedName;
	}

	/**
	 被回复用户id
	*/
	public Long getBeRepliedUserId() {
		return beRepliedUserId;
	}

	/**
	 城市
	*/
	public String getCity() {
		return city;
	}

	/**
	 点赞数
	*/
	public Integer getPraiseCount() {
		return praiseCount;
	}

	/**
	 发言者是否已赞
	*/
	public Boolean getIsSpeakerPraised() {
		return isSpeakerPraised;
	}

	/**
	 发言者是否已赞
	*/
	public Boolean isIsSpeakerPraised() {
		return getIsSpeakerPraised();
	}
	/**
	 分组id
	*/
	public Long getTopicGroupId() {
		return topicGroupId;
	}

	/**
	 投票对象
	*/
	public Vote getVote() {
		return vote;
	}

	/**
	 帖子对象
	*/
	public Post getPost() {
		return post;
	}

	/**
	 红包对象
	*/
	public RedPackage getRedPackage() {
		return redPackage;
	}

	/**
	 推荐话题
	*/
	public BriefTopic getRecommendTopic() {
		return recommendTopic;
	}

	/**
	 * The set...Impl methods change state silently; only their public wrappers notify.
	 */
	protected void setCommentIdImpl(final Long commentId) {
		this.commentId = commentId;
	}

	/**
	 评论ID
	*/
	public void setCommentId(final Long commentId) {
		setCommentIdImpl(commentId);
		triggerSubscription();
	}

	protected void setTopicIdImpl(final Long topicId) {
		this.topicId = topicId;
	}

	/**
	 话题ID
	*/
	public void setTopicId(final Long topicId) {
		setTopicIdImpl(topicId);
		triggerSubscription();
	}

	/**
	 * Four cases. Setting null when a user exists first emits null through the old user's subject
	 * so its binders see the removal, then drops it. A non-null value with an existing user is
	 * merged via updateFrom, so the argument itself is not stored and getUser keeps returning the
	 * original object; for example, with user u1 set, setUser(u2) leaves getUser()==u1 holding
	 * u2's values. With no existing user, the argument instance is stored directly and is shared
	 * with the caller.
	 */
	protected void setUserImpl(final CommonUserInfo user) {
		if (user == null) {
			if (this.user != null) {
				this.user._subject.onNext(null);
			}
			this.user = null;
		}
		else {
			if (this.user != null) {
				this.user.updateFrom(user);
			}
			else {
				this.user = user;
			}
		}
	}

	/**
	 用户
	*/
	public void setUser(final CommonUserInfo user) {
		setUserImpl(user);
		triggerSubscription();
	}

	protected void setSpeakerTypeImpl(final LectureSpeakerType speakerType) {
		this.speakerType = speakerType;
	}

	/**
	 发言人身份类型
	*/
	public void setSpeakerType(final LectureSpeakerType speakerType) {
		setSpeakerTypeImpl(speakerType);
		triggerSubscription();
	}

	protected void setCommentImpl(final String comment) {
		this.comment = comment;
	}

	/**
	 评论
	*/
	public void setComment(final String comment) {
		setCommentImpl(comment);
		triggerSubscription();
	}

	/**
	 * Same four-case merge-or-clear logic as setUserImpl, applied to the image.
	 */
	protected void setImageImpl(final com.ralvilia.generatedAPI.API.model.Image image) {
		if (image == null) {
			if (this.image != null) {
				this.image._subject.onNext(null);
			}
			this.image = null;
		}
		else {
			if (this.image != null) {
				this.image.updateFrom(image);
			}
			else {
				this.image = image;
			}
		}
	}

	/**
	 图片
	*/
	public void setImage(final com.ralvilia.generatedAPI.API.model.Image image) {
		setImageImpl(image);
		triggerSubscription();
	}

	protected void setCommentTypeImpl(final CommentType commentType) {
		this.commentType = commentType;
	}

	/**
	 评论类型
	*/
	public void setCommentType(final CommentType commentType) {
		setCommentTypeImpl(commentType);
		triggerSubscription();
	}

	protected void setCommentAtImpl(final Long commentAt) {
		this.commentAt = commentAt;
	}

	/**
	 创建时间
	*/
	public void setCommentAt(final Long commentAt) {
		setCommentAtImpl(commentAt);
		triggerSubscription();
	}

	protected void setFloorImpl(final Integer floor) {
		this.floor = floor;
	}

	/**
	 楼层数
	*/
	public void setFloor(final Integer floor) {
		setFloorImpl(floor);
		triggerSubscription();
	}

	protected void setActiveImpl(final Boolean active) {
		this.active = active;
	}

	/**
	 是否有效
	*/
	public void setActive(final Boolean active) {
		setActiveImpl(active);
		triggerSubscription();
	}

	protected void setVoiceSecondsImpl(final Integer voiceSeconds) {
		this.voiceSeconds = voiceSeconds;
	}

	/**
	 语音时长
	*/
	public void setVoiceSeconds(final Integer voiceSeconds) {
		setVoiceSecondsImpl(voiceSeconds);
		triggerSubscription();
	}

	protected void setIsVoiceCheckedImpl(final Boolean isVoiceChecked) {
		this.isVoiceChecked = isVoiceChecked;
	}

	/**
	 语音是否被审核通过
	*/
	public void setIsVoiceChecked(final Boolean isVoiceChecked) {
		setIsVoiceCheckedImpl(isVoiceChecked);
		triggerSubscription();
	}

	protected void setBeRepliedNameImpl(final String beRepliedName) {
		this.beRepliedName = beRepliedName;
	}

	/**
	 被回复用户名
	*/
	public void setBeRepliedName(final String beRepliedName) {
		setBeRepliedNameImpl(beRepliedName);
		triggerSubscription();
	}

	protected void setBeRepliedUserIdImpl(final Long beRepliedUserId) {
		this.beRepliedUserId = beRepliedUserId;
	}

	/**
	 被回复用户id
	*/
	public void setBeRepliedUserId(final Long beRepliedUserId) {
		setBeRepliedUserIdImpl(beRepliedUserId);
		triggerSubscription();
	}

	protected void setCityImpl(final String city) {
		this.city = city;
	}

	/**
	 城市
	*/
	public void setCity(final String city) {
		setCityImpl(city);
		triggerSubscription();
	}

	protected void setPraiseCountImpl(final Integer praiseCount) {
		this.praiseCount = praiseCount;
	}

	/**
	 点赞数
	*/
	public void setPraiseCount(final Integer praiseCount) {
		setPraiseCountImpl(praiseCount);
		triggerSubscription();
	}

	protected void setIsSpeakerPraisedImpl(final Boolean isSpeakerPraised) {
		this.isSpeakerPraised = isSpeakerPraised;
	}

	/**
	 发言者是否已赞
	*/
	public void setIsSpeakerPraised(final Boolean isSpeakerPraised) {
		setIsSpeakerPraisedImpl(isSpeakerPraised);
		triggerSubscription();
	}

	protected void setTopicGroupIdImpl(final Long topicGroupId) {
		this.topicGroupId = topicGroupId;
	}

	/**
	 分组id
	*/
	public void setTopicGroupId(final Long topicGroupId) {
		setTopicGroupIdImpl(topicGroupId);
		triggerSubscription();
	}

	/**
	 * Same merge-or-clear logic as setUserImpl; clearing emits null to binders of the old vote.
	 */
	protected void setVoteImpl(final Vote vote) {
		if (vote == null) {
			if (this.vote != null) {
				this.vote._subject.onNext(null);
			}
			this.vote = null;
		}
		else {
			if (this.vote != null) {
				this.vote.updateFrom(vote);
			}
			else {
				this.vote = vote;
			}
		}
	}

	/**
	 投票对象
	*/
	public void setVote(final Vote vote) {
		setVoteImpl(vote);
		triggerSubscription();
	}

	/**
	 * Same merge-or-clear logic as setUserImpl, for the post.
	 */
	protected void setPostImpl(final Post post) {
		if (post == null) {
			if (this.post != null) {
				this.post._subject.onNext(null);
			}
			this.post = null;
		}
		else {
			if (this.post != null) {
				this.post.updateFrom(post);
			}
			else {
				this.post = post;
			}
		}
	}

	/**
	 帖子对象
	*/
	public void setPost(final Post post) {
		setPostImpl(post);
		triggerSubscription();
	}

	/**
	 * Same merge-or-clear logic as setUserImpl, for the red package.
	 */
	protected void setRedPackageImpl(final RedPackage redPackage) {
		if (redPackage == null) {
			if (this.redPackage != null) {
				this.redPackage._subject.onNext(null);
			}
			this.redPackage = null;
		}
		else {
			if (this.redPackage != null) {
				this.redPackage.updateFrom(redPackage);
			}
			else {
				this.redPackage = redPackage;
			}
		}
	}

	/**
	 红包对象
	*/
	public void setRedPackage(final RedPackage redPackage) {
		setRedPackageImpl(redPackage);
		triggerSubscription();
	}

	/**
	 * Same merge-or-clear logic as setUserImpl, for the recommended topic.
	 */
	protected void setRecommendTopicImpl(final BriefTopic recommendTopic) {
		if (recommendTopic == null) {
			if (this.recommendTopic != null) {
				this.recommendTopic._subject.onNext(null);
			}
			this.recommendTopic = null;
		}
		else {
			if (this.recommendTopic != null) {
				this.recommendTopic.updateFrom(recommendTopic);
			}
			else {
				this.recommendTopic = recommendTopic;
			}
		}
	}

	/**
	 推荐话题
	*/
	public void setRecommendTopic(final BriefTopic recommendTopic) {
		setRecommendTopicImpl(recommendTopic);
		triggerSubscription();
	}

	/**
	 * Uses the same snake_case keys the JSON constructor reads, so the map can be parsed back. A
	 * null field is omitted unless keepNull is true, in which case the key maps to null. Enums
	 * become their value field, booleans become 1 or 0, and nested models use their own no-arg
	 * getJsonMap, so keepNull does not reach inside them. Example: active true and city null with
	 * keepNull false give "active" mapped to 1 and no "city" key.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		if (commentId != null) {
			map.put("comment_id", commentId);
		}
		else if (keepNull) {
			map.put("comment_id", null);
		}
		if (topicId != null) {
			map.put("topic_id", topicId);
		}
		else if (keepNull) {
			map.put("topic_id", null);
		}
		if (user != null) {
			map.put("user", user.getJsonMap());
		}
		else if (keepNull) {
			map.put("user", null);
		}
		if (speakerType != null) {
			map.put("speaker_type", speakerType.value);
		}
		else if (keepNull) {
			map.put("speaker_type", null);
		}
		if (comment != null) {
			map.put("comment", comment);
		}
		else if (keepNull) {
			map.put("comment", null);
		}
		if (image != null) {
			map.put("image", image.getJsonMap());
		}
		else if (keepNull) {
			map.put("image", null);
		}
		if (commentType != null) {
			map.put("comment_type", commentType.value);
		}
		else if (keepNull) {
			map.put("comment_type", null);
		}
		if (commentAt != null) {
			map.put("comment_at", commentAt);
		}
		else if (keepNull) {
			map.put("comment_at", null);
		}
		if (floor != null) {
			map.put("floor", floor);
		}
		else if (keepNull) {
			map.put("floor", null);
		}
		if (active != null) {
			// Written as an int, which the constructor must turn back into a Boolean through
			// parseBoolean.
			map.put("active", (active.booleanValue() ? 1 : 0) );
		}
		else if (keepNull) {
			map.put("active", null);
		}
		if (voiceSeconds != null) {
			map.put("voice_seconds", voiceSeconds);
		}
		else if (keepNull) {
			map.put("voice_seconds", null);
		}
		if (isVoiceChecked != null) {
			map.put("is_voice_checked", (isVoiceChecked.booleanValue() ? 1 : 0) );
		}
		else if (keepNull) {
			map.put("is_voice_checked", null);
		}
		if (beRepliedName != null) {
			map.put("be_replied_name", beRepliedName);
		}
		else if (keepNull) {
			map.put("be_replied_name", null);
		}
		if (beRepliedUserId != null) {
			map.put("be_replied_user_id", beRepliedUserId);
		}
		else if (keepNull) {
			map.put("be_replied_user_id", null);
		}
		if (city != null) {
			map.put("city", city);
		}
		else if (keepNull) {
			map.put("city", null);
		}
		if (praiseCount != null) {
			map.put("praise_count", praiseCount);
		}
		else if (keepNull) {
			map.put("praise_count", null);
		}
		if (isSpeakerPraised != null) {
			map.put("is_speaker_praised", (isSpeakerPraised.booleanValue() ? 1 : 0) );
		}
		else if (keepNull) {
			map.put("is_speaker_praised", null);
		}
		if (topicGroupId != null) {
			map.put("topic_group_id", topicGroupId);
		}
		else if (keepNull) {
			map.put("topic_group_id", null);
		}
		if (vote != null) {
			map.put("vote", vote.getJsonMap());
		}
		else if (keepNull) {
			map.put("vote", null);
		}
		if (post != null) {
			map.put("post", post.getJsonMap());
		}
		else if (keepNull) {
			map.put("post", null);
		}
		if (redPackage != null) {
			map.put("red_package", redPackage.getJsonMap());
		}
		else if (keepNull) {
			map.put("red_package", null);
		}
		if (recommendTopic != null) {
			map.put("recommend_topic", recommendTopic.getJsonMap());
		}
		else if (keepNull) {
			map.put("recommend_topic", null);
		}
		return map;
	}

	/**
	 * Default form drops null fields.
	 */
	public Map getJsonMap() {
		return getJsonMap(false);
	}

	/**
	 * Each element uses the null-dropping form; a null list or a null element throws
	 * NullPointerException in the loop.
	 */
	public static List<Map> getJsonArrayMap(List<CircleTopicComment> array) {
		List<Map> ret = new ArrayList<Map>();
		for (CircleTopicComment e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	/**
	 * Returns a new empty map on every call, matching the fact that none of this model's fields is
	 * a list.
	 */
	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<String, Class>();
		return ret;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof CircleTopicComment) {
			CircleTopicComment other = (CircleTopicComment)o;
			result = true;
			result = result && (commentId != null || other.commentId == null);
			result = result && (commentId == null || commentId.equals(other.commentId));
			result = result && (topicId != null || other.topicId == null);
			result = result && (topicId == null || topicId.equals(other.topicId));
			result = result && (user != null || other.user == null);
			result = result && (user == null || user.equals(other.user));
			result = result && (speakerType != null || other.speakerType == null);
			result = result && (speakerType == null || speakerType.equals(other.speakerType));
			result = result && (comment != null || other.comment == null);
			result = result && (comment == null || comment.equals(other.comment));
			result = result && (image != null || other.image == null);
			result = result && (image == null || image.equals(other.image));
			result = result && (commentType != null || other.commentType == null);
			result = result && (commentType == null || commentType.equals(other.commentType));
			result = result && (commentAt != null || other.commentAt == null);
			result = result && (commentAt == null || commentAt.equals(other.commentAt));
			result = result && (floor != null || other.floor == null);
			result = result && (floor == null || floor.equals(other.floor));
			result = result && (active != null || other.active == null);
			result = result && (active == null || active.equals(other.active));
			result = result && (voiceSeconds != null || other.voiceSeconds == null);
			result = result && (voiceSeconds == null || voiceSeconds.equals(other.voiceSeconds));
			result = result && (isVoiceChecked != null || other.isVoiceChecked == null);
			result = result && (isVoiceChecked == null || isVoiceChecked.equals(other.isVoiceChecked));
			result = result && (beRepliedName != null || other.beRepliedName == null);
			result = result && (beRepliedName == null || beRepliedName.equals(other.beRepliedName));
			result = result && (beRepliedUserId != null || other.beRepliedUserId == null);
			result = result && (beRepliedUserId == null || beRepliedUserId.equals(other.beRepliedUserId));
			result = result && (city != null || other.city == null);
			result = result && (city == null || city.equals(other.city));
			result = result && (praiseCount != null || other.praiseCount == null);
			result = result && (praiseCount == null || praiseCount.equals(other.praiseCount));
			result = result && (isSpeakerPraised != null || other.isSpeakerPraised == null);
			result = result && (isSpeakerPraised == null || isSpeakerPraised.equals(other.isSpeakerPraised));
			result = result && (topicGroupId != null || other.topicGroupId == null);
			result = result && (topicGroupId == null || topicGroupId.equals(other.topicGroupId));
			result = result && (vote != null || other.vote == null);
			result = result && (vote == null || vote.equals(other.vote));
			result = result && (post != null || other.post == null);
			result = result && (post == null || post.equals(other.post));
			result = result && (redPackage != null || other.redPackage == null);
			result = result && (redPackage == null || redPackage.equals(other.redPackage));
			result = result && (recommendTopic != null || other.recommendTopic == null);
			result = result && (recommendTopic == null || recommendTopic.equals(other.recommendTopic));
		}
		return result;
	}

	@Override
	public CircleTopicComment clone() {
		CircleTopicComment copy = new CircleTopicComment();
		cloneTo(copy);
		return copy;
	}

	@Override
	protected final void cloneTo(Object o) {
		CircleTopicComment other = (CircleTopicComment)o;
		super.cloneTo(other);
		other.commentId = commentId != null ? cloneField(commentId) : null;
		other.topicId = topicId != null ? cloneField(topicId) : null;
		other.user = user != null ? cloneField(user) : null;
		other.speakerType = speakerType != null ? cloneField(speakerType) : null;
		other.comment = comment != null ? cloneField(comment) : null;
		other.image = image != null ? cloneField(image) : null;
		other.commentType = commentType != null ? cloneField(commentType) : null;
		other.commentAt = commentAt != null ? cloneField(commentAt) : null;
		other.floor = floor != null ? cloneField(floor) : null;
		other.active = active != null ? cloneField(active) : null;
		other.voiceSeconds = voiceSeconds != null ? cloneField(voiceSeconds) : null;
		other.isVoiceChecked = isVoiceChecked != null ? cloneField(isVoiceChecked) : null;
		other.beRepliedName = beRepliedName != null ? cloneField(beRepliedName) : null;
		other.beRepliedUserId = beRepliedUserId != null ? cloneField(beRepliedUserId) : null;
		other.city = city != null ? cloneField(city) : null;
		other.praiseCount = praiseCount != null ? cloneField(praiseCount) : null;
		other.isSpeakerPraised = isSpeakerPraised != null ? cloneField(isSpeakerPraised) : null;
		other.topicGroupId = topicGroupId != null ? cloneField(topicGroupId) : null;
		other.vote = vote != null ? cloneField(vote) : null;
		other.post = post != null ? cloneField(post) : null;
		other.redPackage = redPackage != null ? cloneField(redPackage) : null;
		other.recommendTopic = recommendTopic != null ? cloneField(recommendTopic) : null;
	}

	/**
	 * A full overwrite, not a patch: every field, including nulls, is applied, so a null city in
	 * other clears this.city and a null vote emits null to the old vote's binders. Nested models
	 * are merged in place through the set...Impl methods. Only one notification is sent, at the
	 * end.
	 */
	public void updateFrom(final CircleTopicComment other) {
		// Works from a clone of other. The local is named comment, so comment.comment below is the
		// clone's text field, not this object's.
		final CircleTopicComment comment = other.clone();
		setCommentIdImpl(comment.commentId);
		setTopicIdImpl(comment.topicId);
		setUserImpl(comment.user);
		setSpeakerTypeImpl(comment.speakerType);
		setCommentImpl(comment.comment);
		setImageImpl(comment.image);
		setCommentTypeImpl(comment.commentType);
		setCommentAtImpl(comment.commentAt);
		setFloorImpl(comment.floor);
		setActiveImpl(comment.active);
		setVoiceSecondsImpl(comment.voiceSeconds);
		setIsVoiceCheckedImpl(comment.isVoiceChecked);
		setBeRepliedNameImpl(comment.beRepliedName);
		setBeRepliedUserIdImpl(comment.beRepliedUserId);
		setCityImpl(comment.city);
		setPraiseCountImpl(comment.praiseCount);
		setIsSpeakerPraisedImpl(comment.isSpeakerPraised);
		setTopicGroupIdImpl(comment.topicGroupId);
		setVoteImpl(comment.vote);
		setPostImpl(comment.post);
		setRedPackageImpl(comment.redPackage);
		setRecommendTopicImpl(comment.recommendTopic);

		// One emission after all fields are applied, so binders never see a half-updated comment.
		triggerSubscription();
	}

	/**
	 * Writes _created_at and then the 22 fields in declared order; readObject must read them in
	 * exactly this order and with matching types. Adding a field means adding it at the same
	 * position in both methods, and streams written before such a change no longer read back.
	 * _subject is not written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(this.commentId);
		out.writeObject(this.topicId);
		out.writeObject(this.user);
		out.writeObject(this.speakerType);
		out.writeObject(this.comment);
		out.writeObject(this.image);
		out.writeObject(this.commentType);
		out.writeObject(this.commentAt);
		out.writeObject(this.floor);
		out.writeObject(this.active);
		out.writeObject(this.voiceSeconds);
		out.writeObject(this.isVoiceChecked);
		out.writeObject(this.beRepliedName);
		out.writeObject(this.beRepliedUserId);
		out.writeObject(this.city);
		out.writeObject(this.praiseCount);
		out.writeObject(this.isSpeakerPraised);
		out.writeObject(this.topicGroupId);
		out.writeObject(this.vote);
		out.writeObject(this.post);
		out.writeObject(this.redPackage);
		out.writeObject(this.recommendTopic);
	}

	/**
	 * Recreates _subject first because deserializing a Serializable class skips its field
	 * initializers, which would leave the subject null. Nothing is emitted after reading, so the
	 * first binder registered on a deserialized instance gets no initial call until a setter or
	 * updateFrom runs. A cast throws ClassCastException if the stream's order or types differ from
	 * writeObject.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		this.commentId = (Long)in.readObject();
		this.topicId = (Long)in.readObject();
		this.user = (CommonUserInfo)in.readObject();
		this.speakerType = (LectureSpeakerType)in.readObject();
		this.comment = (String)in.readObject();
		this.image = (com.ralvilia.generatedAPI.API.model.Image)in.readObject();
		this.commentType = (CommentType)in.readObject();
		this.commentAt = (Long)in.readObject();
		this.floor = (Integer)in.readObject();
		this.active = (Boolean)in.readObject();
		this.voiceSeconds = (Integer)in.readObject();
		this.isVoiceChecked = (Boolean)in.readObject();
		this.beRepliedName = (String)in.readObject();
		this.beRepliedUserId = (Long)in.readObject();
		this.city = (String)in.readObject();
		this.praiseCount = (Integer)in.readObject();
		this.isSpeakerPraised = (Boolean)in.readObject();
		this.topicGroupId = (Long)in.readObject();
		this.vote = (Vote)in.readObject();
		this.post = (Post)in.readObject();
		this.redPackage = (RedPackage)in.readObject();
		this.recommendTopic = (BriefTopic)in.readObject();
	}
}
